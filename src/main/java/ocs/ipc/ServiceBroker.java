/*
 * Defines a Binder interface that registers an AuthenticationListener and fetches a service
 * binder, both by client and service name. Stub.asInterface returns the local object when the
 * binder lives in this process; otherwise it wraps the binder in Proxy, which marshals each call
 * as transaction 1 or 2. When the remote side does not handle a transaction and Proxy.defaultImpl
 * is set, the call goes to that object instead. Each Proxy call obtains two Parcels and recycles
 * them in a finally block.
 */
package ocs.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * OCS服务代理接口
 */
//Broker[ˈbrəʊkə(r) /]
public interface ServiceBroker extends IInterface {
    // 注册鉴权监听
    void registerListener(String clientName, String serviceName, AuthenticationListener authenticationListener)
            throws RemoteException;

    // 获取对应服务的IBinder
    IBinder getService(String clientName, String serviceName) throws RemoteException;

    abstract class Stub extends Binder implements ServiceBroker {

        public static ServiceBroker asInterface(IBinder obj) {
            if(obj == null) return null;

            // 根据token查找是否有对应的本地实现
            IInterface iin = obj.queryLocalInterface("com.coloros.ocs.base.IServiceBroker");

            // 同进程时直接使用本地实现，否则通过Proxy跨进程调用
            if(iin != null && iin instanceof ServiceBroker) {
                return (ServiceBroker)iin;
            } else {
                return new ServiceBroker.Stub.Proxy(obj);
            }
        }

        public static ServiceBroker getDefaultImpl() {
            return ServiceBroker.Stub.Proxy.defaultImpl;
        }

        public static class Proxy implements ServiceBroker {
            /**
             * Static fallback used only when transact returns false; it is null unless assigned,
             * and in that case the reply is read as usual.
             */
            public static ServiceBroker defaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public void registerListener(String clientName, String serviceName, AuthenticationListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.coloros.ocs.base.IServiceBroker");
                    data.writeString(clientName);
                    data.writeString(serviceName);
                    // A null listener is written as a null binder rather than causing a failure.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean handled = this.mRemote.transact(1, data, reply, 0);
                    if (!handled && ServiceBroker.Stub.getDefaultImpl() != null) {
                        ServiceBroker.Stub.getDefaultImpl().registerListener(clientName, serviceName, listener);
                    } else {
                        // readException rethrows any exception the remote side wrote into the
                        // reply.
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public IBinder getService(String clientName, String serviceName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                IBinder result;
                try {
                    data.writeInterfaceToken("com.coloros.ocs.base.IServiceBroker");
                    data.writeString(clientName);
                    data.writeString(serviceName);
                    boolean handled = this.mRemote.transact(2, data, reply, 0);
                    // When the call was handled, or there is no default to fall back to, the reply
                    // is read: first any remote exception, then the returned binder, which may be
                    // null.
                    if (handled || ServiceBroker.Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readStrongBinder();
                        return result;
                    }

                    // Falls back to the default implementation; the finally block still recycles
                    // both Parcels before the result is returned.
                    result = ServiceBroker.Stub.getDefaultImpl().getService(clientName, serviceName);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }
        }
    }

}
