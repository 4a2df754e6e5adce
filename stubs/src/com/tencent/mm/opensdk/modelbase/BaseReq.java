// Stands in for the WeChat SDK's com.tencent.mm.opensdk.modelbase.BaseReq (the served SDK fails
// bytecode verification on this JVM).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    // handed back unchanged in the response
    public String transaction;
}
