/*
 * Wraps the WeChat open SDK for sign-in requests. A single IWXAPI is held in a static field shared
 * by every WechatManger, created lazily from the app ID that ComNative supplies, and registered
 * with WeChat. getApi and sendTokenCode both run initApi first, so either may be the first call. A
 * broadcast receiver registers the app ID again each time the WeChat refresh action arrives.
 */
package com.taltatia.shaomiao.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.taltatia.common.ComNative;
import com.taltatia.common.Init;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatManger {

    /**
     * Read from Init once per instance when the object is created; initApi uses it both to create
     * the API and to register the receiver.
     */
    private Context context = Init.getContext();
    public String trans_login = "trans_login";
    public String trans_share = "trans_share";
    public String trans_bind = "trnas_bind";
    private static IWXAPI api ;

    private void initApi(){
        // Only the call that finds api null creates it and registers the receiver; later calls
        // reuse the static instance, whichever WechatManger makes them.
        if(api == null){
            final String appId = ComNative.getWechatAppId();
            api = WXAPIFactory.createWXAPI(context, appId,true);
            api.registerApp(appId);
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Registers the same app ID captured when the API was created, each time the
                    // refresh broadcast is received.
                    api.registerApp(appId);
                }
            };
            IntentFilter filter = new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
            // From Android 13 a receiver must say whether other apps may reach it; WeChat is another app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
    }

    public IWXAPI getApi(){
        initApi();
        return api;
    }

    public void sendTokenCode(String state,String transaction){
        initApi();
        // send oauth request
        final SendAuth.Req req = new SendAuth.Req();
        // Requests the user-info scope; state and transaction are returned with WeChat's reply, so
        // a caller can match the reply to this request.
        req.scope = "snsapi_userinfo";
        req.state = state;
        req.transaction = transaction;
        api.sendReq(req);
    }

    public void sendWeb(int wxSceneSession, String title, String desc, String url, Bitmap bitmap, String blockId) {


    }

    public void sendViewToSessionWeb(String title, String desc, String url, View view,String blockId){


    }

    public void sendViewToTimeWeb(String title, String desc, String url, View view,String blockId){

    }

    public void sendImageToTime(String timeStr, String imgUrl, View view,String blockId) {


    }


    public void sendImage(int wxSceneSession,String imgUrl, String timeStr, Bitmap localPath,String blockId) {

    }
}
