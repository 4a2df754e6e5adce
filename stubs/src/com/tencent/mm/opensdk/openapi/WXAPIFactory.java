// Stands in for the WeChat SDK's com.tencent.mm.opensdk.openapi.WXAPIFactory (the served SDK fails
// bytecode verification on this JVM, and the WeChat app is not here). The API it creates plays the WeChat
// app: it grants every sign-in request at once.
package com.tencent.mm.opensdk.openapi;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi();
    }

    private static class StandInApi implements IWXAPI {
        private static final String CODE = "wx_code";
        private static final String STATE = "wx_state";
        private static final String TRANSACTION = "wx_transaction";
        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        /**
         * Answers a sign-in request as WeChat would: opens the app's .wxapi.WXEntryActivity with a
         * granted response carrying a fresh code. The app sends no other request.
         */
        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof SendAuth.Req)) {
                return false;
            }
            // The process's application, as the given one is on a device: the host here makes a new
            // application for each test while the app keeps this API in a static.
            Context context = ActivityThread.currentApplication();
            Intent intent = new Intent()
                    .setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(CODE, UUID.randomUUID().toString().replace("-", ""))
                    .putExtra(STATE, ((SendAuth.Req) req).state)
                    .putExtra(TRANSACTION, req.transaction);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (!intent.hasExtra(CODE)) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = intent.getStringExtra(CODE);
            resp.state = intent.getStringExtra(STATE);
            resp.transaction = intent.getStringExtra(TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
