/*
 * Defines a Binder callback that receives either a CapabilityInfo or an int status. Stub checks
 * the interface token and turns each incoming transaction into one of these calls, then writes
 * no-exception into the reply. It answers the descriptor query with the token string and passes
 * other codes to Binder's default handling.
 */
package ocs.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.coloros.ocs.base.common.CapabilityInfo;

/**
 * 鉴权结果的回调接口
 */
public interface AuthenticationListener extends IInterface {
    void onCapability(CapabilityInfo capabilityInfo);

    void onStatus(int status);

    abstract class Stub extends Binder implements AuthenticationListener {
        public Stub() {
            this.attachInterface(this, "com.coloros.ocs.base.IAuthenticationListener");
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
            case 1:
                data.enforceInterface("com.coloros.ocs.base.IAuthenticationListener");
                CapabilityInfo result;
                // A nonzero int means a parcelled CapabilityInfo follows; zero means the sender
                // wrote null, and onCapability receives null.
                if (data.readInt() != 0) {
                    result = (CapabilityInfo)CapabilityInfo.CREATOR.createFromParcel(data);
                } else {
                    result = null;
                }
                this.onCapability(result);
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.coloros.ocs.base.IAuthenticationListener");
                this.onStatus(data.readInt());
                reply.writeNoException();
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
            // Case order in a switch does not affect matching, so this code is still handled here
            // even though it follows default.
            case 1598968902:
                reply.writeString("com.coloros.ocs.base.IAuthenticationListener");
                return true;
            }
        }
    }
}
