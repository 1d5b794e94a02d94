package app.shader;

import com.accordion.pro.camera.R;

/**
 * Raw resource ids of the mesh program's shaders (app.render3.ShaderProgram), loaded through ShaderLoader.
 */
public final class ShaderResources {
    private ShaderResources() {
    }

    public static final int VERTEX_SHADER = R.raw.mesh_vs;
    public static final int FRAGMENT_SHADER = R.raw.mesh_fs;
}
