/*
 * Declares a Binder interface under the IObjectWrapper descriptor. Its stub base class turns a raw
 * IBinder into an ObjectWrapper: the in-process object when one is registered under that
 * descriptor, otherwise a proxy.
 */
package dynamic;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.zzb;

public interface ObjectWrapper extends IInterface {

    public static abstract class ObjectWrapperStub extends zzb implements ObjectWrapper {

        public static ObjectWrapper asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A null binder has already returned null above. queryLocalInterface finds an
            // implementation only when the binder belongs to this process.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) queryLocalInterface;
            }
            return new ObjectWrapperProxy(iBinder);
        }

        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }
    }
}
