/*
 * Provides the client side of a Binder interface with one call, setParameter, which sends two
 * strings to a remote audio engine service. asInterface returns null for a null binder. It returns
 * the local object when the binder lives in this process and implements the interface, and a Proxy
 * otherwise. The Proxy writes the interface token and both strings, runs transaction 3 and
 * rethrows any exception the remote side reported.
 */
package audio.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IHwAudioEngine extends IInterface {
    void setParameter(String name, String value) throws RemoteException;

    public static abstract class Stub extends Binder implements IHwAudioEngine {
        public static IHwAudioEngine asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.huawei.multimedia.audioengine.IHwAudioEngine");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IHwAudioEngine)) ? new Proxy(iBinder) : (IHwAudioEngine) queryLocalInterface;
        }

        public static class Proxy implements IHwAudioEngine {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // audio.aidl.IHwAudioEngine
            public void setParameter(String name, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioEngine");
                    data.writeString(name);
                    data.writeString(value);
                    // Flag 0 makes this a blocking call that waits for the reply.
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels are recycled in finally, so they return to the pool even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
