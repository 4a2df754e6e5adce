/*
 * Binder stub whose factory method gives every caller the same process-wide
 * TextSuperResolutionImpl singleton, so all remote delegates share one native instance and its
 * state.
 */
package com.huawei.hms.mlkit.textimagesuperresolution;

import android.os.RemoteException;

import com.huawei.hms.mlkit.textimagesuperresolution.common.IRemoteTISRCreator;
import com.huawei.hms.mlkit.textimagesuperresolution.common.IRemoteTISRDelegate;

public class TextSuperResolutionCreator extends IRemoteTISRCreator.Stub {
    @Override
    public IRemoteTISRDelegate newRemoteTISRDelegate() throws RemoteException {
        return TextSuperResolutionImpl.getInstance();
    }
}
