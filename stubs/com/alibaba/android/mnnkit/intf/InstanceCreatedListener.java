// Stand-in for MNN Kit's com.alibaba.android.mnnkit.intf.InstanceCreatedListener (MNN Kit is not served
// by Maven Central): only the members the app calls.
package com.alibaba.android.mnnkit.intf;

public interface InstanceCreatedListener<T> {

    void onSucceeded(T instance);

    void onFailed(int code, Error error);
}
