package graphics;

public interface Texture {

	int getTarget();

	int getBindingQuery();

	/**
	 * 释放gpu共享内存
	 * 释放后，调用isInitialized会返回false
	 */
	void destroy();

	void setUserData(Object data);

	int id();

	boolean isInitialized();

	/**
	 * bind specified target
	 * 将此纹理绑定到GPU某个位置target。 如GL_TEXTURE_2D
	 */
	void bind();

	Object getUserData();

	void unbind();

	/**
	 *  新建一个纹理
	 */
	boolean init(CameraPageState p);

	// target can only be attached to one frame buffer each time
	void setAttachingFrameBuf(RenderTarget target);

	default boolean isAttached() {
		return getAttachingFrameBuf() != null;
	}

	RenderTarget getAttachingFrameBuf();
}
