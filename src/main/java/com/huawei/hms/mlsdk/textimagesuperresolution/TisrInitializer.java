/*
 * Gives AbstractInitializer the creator class, module name and minimum APK version of the text
 * super-resolution module. It turns the binder it receives into a delegate by asking the
 * IRemoteTISRCreator stub for a new IRemoteTISRDelegate. One instance is held in SingletonHolder.
 */
package com.huawei.hms.mlsdk.textimagesuperresolution;

import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.mlkit.textimagesuperresolution.common.IRemoteTISRCreator;
import com.huawei.hms.mlsdk.dynamic.AbstractInitializer;

public class TisrInitializer extends AbstractInitializer {

    private TisrInitializer() {
    }

    public static TisrInitializer getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    protected IInterface generateDynamicDelegateBridge(IBinder binder) throws Exception {
        IRemoteTISRCreator tisrCreator = IRemoteTISRCreator.Stub.asInterface(binder);
        return tisrCreator.newRemoteTISRDelegate();
    }

    @Override
    public synchronized IInterface getDynamicDelegate() {
        return super.getDynamicDelegate();
    }

    @Override
    public String getCreatorClass() {
        return "com.huawei.hms.mlkit.textimagesuperresolution.TextSuperResolutionCreator";
    }

    @Override
    protected String getModuleName() {
        return "huawei_module_mlkit_tisr";
    }

    @Override
    protected int getMinApkVersion() {
        return 10000300;
    }

    /**
     * The body is empty, so the release call from RemoteTisrAnalyzer.release does no work in this
     * class.
     */
    @Override
    public void release() {
    }

    static final class SingletonHolder {
        static final TisrInitializer instance = new TisrInitializer();
    }
}
