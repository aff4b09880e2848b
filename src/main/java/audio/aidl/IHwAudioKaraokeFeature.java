/*
 * Provides the client side of a Binder interface for a remote karaoke audio feature: a readiness
 * check, a mode switch, a status read, a parameter query and source selection. asInterface hands
 * back the in-process implementation when the binder provides one and wraps any other binder in a
 * Proxy. Each Proxy method obtains a request parcel and a reply parcel and writes the interface
 * token and its arguments. It then makes a blocking transact with its own code, lets readException
 * rethrow a remote failure, reads any int result, and recycles both parcels in finally.
 */
package audio.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IHwAudioKaraokeFeature extends IInterface {
    int getStatus() throws RemoteException;

    boolean isReady() throws RemoteException;

    int queryParameter(String str, int i) throws RemoteException;

    void setSource(String str) throws RemoteException;

    int setMode(boolean z) throws RemoteException;

    public static abstract class Stub extends Binder implements IHwAudioKaraokeFeature {
        public static IHwAudioKaraokeFeature asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // queryLocalInterface returns null unless a local object was registered under exactly
            // this descriptor, and in that case a Proxy is built.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IHwAudioKaraokeFeature)) ? new Proxy(iBinder) : (IHwAudioKaraokeFeature) queryLocalInterface;
        }

        public static class Proxy implements IHwAudioKaraokeFeature {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // audio.aidl.IHwAudioKaraokeFeature
            public boolean isReady() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                    // Transaction codes are isReady 1, setMode 2, getStatus 3, queryParameter 4
                    // and setSource 5. They do not follow the order in which the interface
                    // declares the methods, and the remote side must use the same numbering.
                    this.remote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    // Booleans travel as ints, so any nonzero reply, such as 1 or -1, reads as
                    // true.
                    return obtain2.readInt() != 0;
                } finally {
                    // The reply is recycled before the request, and both are recycled whether the
                    // call returns or throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // audio.aidl.IHwAudioKaraokeFeature
            public int setMode(boolean z) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                    // true is sent as 1 and false as 0, matching how isReady decodes its reply.
                    obtain.writeInt(z ? 1 : 0);
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                    // The int goes back exactly as the remote side wrote it, with no
                    // interpretation here.
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // audio.aidl.IHwAudioKaraokeFeature
            public int getStatus() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                    this.remote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // audio.aidl.IHwAudioKaraokeFeature
            public int queryParameter(String str, int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                    // Arguments are written in parameter order, string first and then int, and the
                    // service must read them in that same order.
                    obtain.writeString(str);
                    obtain.writeInt(i);
                    this.remote.transact(4, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // audio.aidl.IHwAudioKaraokeFeature
            public void setSource(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                    obtain.writeString(str);
                    // No reply value is read. Only a remote exception is checked for.
                    this.remote.transact(5, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
