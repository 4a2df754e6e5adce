package com.huawei.hms.mlkit.textimagesuperresolution.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stands in for HMS ML's IRemoteTISRCreator AIDL interface (not served): makes text
 * super-resolution delegates. Only local (in-process) creators exist here, so there is no proxy.
 */
public interface IRemoteTISRCreator extends IInterface {

    IRemoteTISRDelegate newRemoteTISRDelegate() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteTISRCreator {

        private static final String DESCRIPTOR = "com.huawei.hms.mlkit.textimagesuperresolution.common.IRemoteTISRCreator";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the creator behind a binder of this process, or null for any other binder.
         */
        public static IRemoteTISRCreator asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IRemoteTISRCreator ? (IRemoteTISRCreator) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
