// Stands in for the WeChat SDK's com.tencent.mm.opensdk.modelbase.BaseResp (the served SDK fails
// bytecode verification on this JVM).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String transaction;

    public interface ErrCode {
        int ERR_OK = 0;
    }
}
