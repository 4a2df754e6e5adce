// Stands in for the WeChat SDK's com.tencent.mm.opensdk.openapi.IWXAPIEventHandler (the served SDK fails
// bytecode verification on this JVM).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
