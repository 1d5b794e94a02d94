/*
 * Client-side wrapper that the stub returns for a binder from another process; it hands the binder
 * and descriptor to its base class.
 */
package dynamic;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class ObjectWrapperProxy extends zza implements ObjectWrapper {
    public ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
