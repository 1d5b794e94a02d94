/*
 * Single-method callback that receives a loaded value.
 */
package com.weltetec.depthEditor.app.serviceManager.config;

public interface ResultCallback<T> {

    void onResult(final T result);

}
