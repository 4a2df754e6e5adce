/*
 * Wraps the dynamically loaded text super-resolution delegate from TisrInitializer and tracks
 * whether it is initialized. loadModule prepares the module and asks for a download when needed,
 * and initialize passes the dynamic context and options to the delegate. detect checks
 * availability, initializes lazily, enforces the frame size limits and calls the delegate. release
 * destroys the delegate and frees the adapter and initializer. Every public instance method is
 * synchronized on the single instance, so the flag and the delegate calls are serialized.
 */
package com.huawei.hms.mlsdk.textimagesuperresolution;

import android.content.Context;
import android.os.IInterface;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.textimagesuperresolution.common.IRemoteTISRDelegate;
import com.huawei.hms.mlkit.textimagesuperresolution.common.TISRFrameParcel;
import com.huawei.hms.mlkit.textimagesuperresolution.common.TISROptionsParcel;
import com.huawei.hms.mlkit.textimagesuperresolution.common.TISRResultParcel;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.dynamic.IInitializer;
import com.huawei.hms.mlsdk.internal.client.adapter.AvailableAdapterManager;

public class RemoteTisrAnalyzer {

    /**
     * Set only when the delegate's initialize returns 0 and cleared by release, so after release
     * the next initialize or detect initializes again.
     */
    private boolean initialized = false;

    private RemoteTisrAnalyzer() {
    }

    public static RemoteTisrAnalyzer getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Initializes the remote delegate.
     *
     * @return 0 on success, 1 on failure.
     */
    public synchronized int initialize(TISROptionsParcel optionsParcel) {
        if (initialized) {
            return 0;
        }
        IInitializer instance = TisrInitializer.getInstance();
        IInterface dynamicDelegate = instance.getDynamicDelegate();
        if (dynamicDelegate == null) {
            return 1;
        }
        try {
            IObjectWrapper wrap = ObjectWrapper.wrap(instance.getDynamicContext());
            // A delegate of another type counts as failure, as do an exception and a non-zero
            // return; each of these yields 1.
            int ret = (dynamicDelegate instanceof IRemoteTISRDelegate)
                    ? ((IRemoteTISRDelegate) dynamicDelegate).initialize(wrap, optionsParcel) : 1;
            if (ret == 0) {
                initialized = true;
                return ret;
            }
            return 1;
        } catch (Exception e) {
            SmartLog.e("SDK_REMOTE_TISR_Analyzer", "initialize Exception e: " + e);
            return 1;
        }
    }

    public synchronized void release(Context context) {
        // destroy runs only if initialization had succeeded, while the adapter and initializer
        // release run in either case.
        if (initialized) {
            initialized = false;
            destroy();
        }
        AvailableAdapterManager.getInstance().release(context);
        TisrInitializer.getInstance().release();
    }

    public synchronized int destroy() {
        IInterface dynamicDelegate = TisrInitializer.getInstance().getDynamicDelegate();
        if (dynamicDelegate == null) {
            return 1;
        }
        try {
            return (dynamicDelegate instanceof IRemoteTISRDelegate) ? ((IRemoteTISRDelegate) dynamicDelegate)
                    .destroy() : 1;
        } catch (Exception e) {
            SmartLog.e("SDK_REMOTE_TISR_Analyzer", "Destroy failed: " + e);
            return 1;
        }
    }

    public synchronized void loadModule(Context context) {
        TisrInitializer.getInstance().initial(context);
        AvailableAdapterManager.getInstance().notifyDownloadIfNeeded(context, TisrInitializer.getInstance());
    }

    public synchronized TISRResultParcel detect(Context context, TISRFrameParcel frame, TISROptionsParcel options)
            throws MLException {
        // First, check whether the dynamic plug-in is loaded successfully.
        if (!AvailableAdapterManager.getInstance().isAvailable(context, TisrInitializer.getInstance())) {
            // The dynamic plug-in fails to be loaded.
            throw new MLException("An internal exception occurred, Context is unavailable.",
                    2);
        }
        // Lazy initialization lets detect recover when the initialize call made from getAnalyzer
        // failed.
        if (!initialized && initialize(options) == 0) {
            initialized = true;
        }

        if(!initialized) {
            throw new MLException("Service initialization failed.", 2);
        }

        int width = frame.width;
        int height = frame.height;

        // Only the longer side is checked against the range 64 to 800. For example, 1024x600 gives
        // 1024 and is rejected, 640x480 passes, 50x40 gives 50 and is rejected, and 30x700 passes
        // because its short side is not checked.
        int maxLength = Math.max(width, height);
        SmartLog.i("SDK_REMOTE_TISR_Analyzer", "width = " + width +
                ", height = " + height);
        SmartLog.i("SDK_REMOTE_TISR_Analyzer", "maxLength = " + maxLength);

        if (maxLength > 800) {
            throw new MLException("Image size exceeds for max.", 5);
        }
        if (maxLength < 64) {
            throw new MLException("Image size exceeds for min.", 5);
        }

        IInterface dynamicDelegate = TisrInitializer.getInstance().getDynamicDelegate();
        if (dynamicDelegate == null) {
            throw new MLException("An internal exception occurred, Dynamic delegate is null.",
                    2);
        }

        // The MLException thrown for a non-zero resCode is caught below and rethrown with the
        // internal-exception message prefix; a delegate of another type falls through to the final
        // Unknown error.
        try {
            if (dynamicDelegate instanceof IRemoteTISRDelegate) {
                TISRResultParcel result = ((IRemoteTISRDelegate) dynamicDelegate).detect(frame, options);
                if (result.resCode != 0) {
                    throw new MLException("Image Super resolution failed.", 2);
                }
                return result;
            }
        } catch (Exception e) {
            SmartLog.e("SDK_REMOTE_TISR_Analyzer", "An internal exception occurred. " + e);
            throw new MLException("An internal exception occurred." + e.getMessage(), 2);
        }
        throw new MLException("Unknown error.", 2);
    }

    /**
     * The holder's instance is created on first getInstance call, and class initialization makes
     * that creation thread-safe.
     */
    private static final class SingletonHolder {
        static final RemoteTisrAnalyzer instance = new RemoteTisrAnalyzer();
    }
}
