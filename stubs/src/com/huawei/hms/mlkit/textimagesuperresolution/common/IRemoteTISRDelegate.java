package com.huawei.hms.mlkit.textimagesuperresolution.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

/**
 * Stands in for HMS ML's IRemoteTISRDelegate AIDL interface (not served): the text
 * super-resolution engine. Only local (in-process) delegates exist here.
 */
public interface IRemoteTISRDelegate extends IInterface {

    int initialize(IObjectWrapper wrapper, TISROptionsParcel options) throws RemoteException;

    TISRResultParcel detect(TISRFrameParcel frame, TISROptionsParcel options) throws RemoteException;

    int destroy() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteTISRDelegate {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
