/*
 * Contract for a draw step: use the program, set textures, draw, unuse, then destroy. renderTo
 * wraps draw in a target's bind2 and unbind; with a null target it draws into whatever is bound.
 */
package graphics;

public interface RenderPass {

    boolean isValid();
    void setViewport(int x, int y, int width, int height);

    /**
     * 使用shaderProgram，配置所有entity之间不变的参数变量
     * 激活
     */
    void use();

    /**
     * 准备就绪，填充纹理
     */
    void setTexture(String name, Texture tex);

    /**
     * 执行draw call
     */
    void draw();

    void unuse();

    /**
     * 全部填充完事,可以销毁了
     */
    void destroy();

    default void renderTo(BindableTarget target) {
        if (target != null)
            target.bind2();
        draw();
        if (target != null)
            target.unbind();
    }

    boolean isInitialized();

}
