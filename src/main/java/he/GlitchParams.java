package he;

/**
 * The glitch settings a camera's render params hold (CameraInvarRenderParams). Its callers only
 * pass it along; they read no member of it.
 */
public class GlitchParams {
}
