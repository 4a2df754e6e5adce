// Stands in for the WeChat SDK's com.tencent.mm.opensdk.openapi.IWXAPI (the served SDK fails bytecode
// verification on this JVM).
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    /**
     * Passes the response carried by an intent from WeChat to handler; false when it carries none.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
