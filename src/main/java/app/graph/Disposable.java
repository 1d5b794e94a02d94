package app.graph;

/**
 * Type a node output target must implement so that it can be released.
 */
public interface Disposable {
	/**
	 * Disposes the underlying resource.
	 * 释放底层资源。
	 */
	void dispose();
}
