/*
 * Produces a softened image in four stages. It blurs the input with a vertical pass followed by a
 * horizontal pass, then feeds the original and the blurred copy into three two-input filters, each
 * drawn to its own pooled texture. A three-input filter merges those three into the result.
 * applyStrength sets the blur radius and setMatrices sets the transforms, and both should be
 * called before process. Every intermediate texture is returned to the context pool, and the
 * caller must recycle the returned texture.
 */
package app.filter8;

import app.math.ContextHolder;

import app.math.Texture;

public class SoftFocusPipeline {

    public VerticalBlurFilter verticalBlur = new VerticalBlurFilter();
    public HorizontalBlurFilter horizontalBlur = new HorizontalBlurFilter();
    public DualInputFilterA dualInputA = new DualInputFilterA();
    public DualInputFilterB dualInputB = new DualInputFilterB();
    public DualInputFilterC dualInputC = new DualInputFilterC();
    public TripleInputFilter tripleInput = new TripleInputFilter();

    /**
     * Each stage binds a fresh pooled texture as the render target, draws, and then unbinds so the
     * next stage starts from the default framebuffer.
     */
    public Texture process(int input, int width, int height) {
        Texture blurredTex = blurPass(input, width, height, 1f);

        Texture texA = ContextHolder.getCurrentContext().obtainTexture(width, height);
        ContextHolder.getCurrentContext().bindFramebuffer(texA);
        dualInputA.draw(input, blurredTex.getTextureId(), width, height);
        ContextHolder.getCurrentContext().unbindFramebuffer();

        Texture texB = ContextHolder.getCurrentContext().obtainTexture(width, height);
        ContextHolder.getCurrentContext().bindFramebuffer(texB);
        dualInputB.draw(input, blurredTex.getTextureId(), width, height);
        ContextHolder.getCurrentContext().unbindFramebuffer();

        Texture texC = ContextHolder.getCurrentContext().obtainTexture(width, height);
        ContextHolder.getCurrentContext().bindFramebuffer(texC);
        dualInputC.draw(input, blurredTex.getTextureId(), width, height);
        ContextHolder.getCurrentContext().unbindFramebuffer();

        Texture finalTex = ContextHolder.getCurrentContext().obtainTexture(width, height);
        ContextHolder.getCurrentContext().bindFramebuffer(finalTex);
        tripleInput.draw(texA.getTextureId(), texB.getTextureId(), texC.getTextureId(), width, height);
        ContextHolder.getCurrentContext().unbindFramebuffer();

        // Intermediates are recycled only after the final draw, because the triple-input pass
        // still reads texA, texB and texC.
        ContextHolder.getCurrentContext().recycleTexture(blurredTex);
        ContextHolder.getCurrentContext().recycleTexture(texA);
        ContextHolder.getCurrentContext().recycleTexture(texB);
        ContextHolder.getCurrentContext().recycleTexture(texC);

        // Ownership of finalTex passes to the caller, who must hand it back with recycleTexture.
        return finalTex;
    }

    public void release() {
        verticalBlur.release();
        horizontalBlur.release();
        dualInputA.release();
        dualInputB.release();
        dualInputC.release();
        tripleInput.release();
    }

    // Separable blur: vertical pass first, then horizontal pass on its result.
    public final Texture blurPass(int input, int width, int height, float radius) {
        Texture vTex = ContextHolder.getCurrentContext().obtainTexture(width, height);
        ContextHolder.getCurrentContext().bindFramebuffer(vTex);
        verticalBlur.draw(input, width, height);
        ContextHolder.getCurrentContext().unbindFramebuffer();

        Texture hTex = ContextHolder.getCurrentContext().obtainTexture(width, height);
        ContextHolder.getCurrentContext().bindFramebuffer(hTex);
        horizontalBlur.draw(vTex.getTextureId(), width, height);
        ContextHolder.getCurrentContext().unbindFramebuffer();

        ContextHolder.getCurrentContext().recycleTexture(vTex);
        return hTex;
    }

    /**
     * Radius is max(1, min(height*left, width*top) / 1080), and each blur uses 2.5 times that. For
     * example, 1080x1920 with left = top = 1 gives 1, so 2.5. Halving both factors still clamps to
     * 1, so 2.5. At 2160x3840 with both factors at 1 it gives 2, so 5.
     */
    public void applyStrength(int width, int height, float left, float top) {
        float radius = Math.max(1f, Math.min(height * left, width * top) / 1080f);
        verticalBlur.setRadius(radius * 2.5f);
        horizontalBlur.setRadius(radius * 2.5f);
    }

    /**
     * The same vertex and texture matrices go to all six filters, so every pass samples and writes
     * with matching geometry.
     */
    public void setMatrices(float[] vertex, float[] texture) {
        verticalBlur.setMatrices(vertex, texture);
        horizontalBlur.setMatrices(vertex, texture);
        dualInputA.setMatrices(vertex, texture);
        dualInputB.setMatrices(vertex, texture);
        dualInputC.setMatrices(vertex, texture);
        tripleInput.setMatrices(vertex, texture);
    }
}
