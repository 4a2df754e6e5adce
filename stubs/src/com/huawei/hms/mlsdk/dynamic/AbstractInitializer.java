package com.huawei.hms.mlsdk.dynamic;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.ml.common.utils.SmartLog;

/**
 * Stands in for HMS ML's AbstractInitializer (not served). HMS loads a module's creator from HMS
 * Core; here the creator class is part of the app, so it is made in this process.
 */
public abstract class AbstractInitializer implements IInitializer {

    private Context context;

    public void initial(Context context) {
        this.context = context;
    }

    /**
     * Turns the creator's binder into the module's delegate.
     */
    protected abstract IInterface generateDynamicDelegateBridge(IBinder binder) throws Exception;

    public abstract String getCreatorClass();

    protected abstract String getModuleName();

    protected abstract int getMinApkVersion();

    public abstract void release();

    /**
     * Makes the creator named by getCreatorClass (a binder, being an AIDL stub) and asks it for the
     * delegate. Returns null when that fails.
     */
    @Override
    public IInterface getDynamicDelegate() {
        try {
            IBinder creator = (IBinder) Class.forName(getCreatorClass()).getDeclaredConstructor().newInstance();
            return generateDynamicDelegateBridge(creator);
        } catch (Exception e) {
            SmartLog.e("AbstractInitializer", "Creating " + getCreatorClass() + " failed: " + e);
            return null;
        }
    }

    /**
     * The module runs in the app, so its context is the app context given to initial.
     */
    @Override
    public Context getDynamicContext() {
        return context;
    }
}
