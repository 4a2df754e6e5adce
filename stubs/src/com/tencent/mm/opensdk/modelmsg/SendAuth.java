// Stands in for the WeChat SDK's com.tencent.mm.opensdk.modelmsg.SendAuth (the served SDK fails
// bytecode verification on this JVM).
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        // the one-time code the app's server exchanges for the user's identity
        public String code;
        public String state;
    }
}
