/*
 * Receives WeChat SDK callbacks. On creation it passes its launching intent to the API from
 * WechatManger, with itself as the handler. Each response then becomes an EventBus Message, and
 * the activity closes. Incoming requests are ignored, and only responses are forwarded.
 */
package com.taltatia.shaomiao.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.taltatia.shaomiao.R;
import com.taltatia.shaomiao.other.WechatManger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        new WechatManger().getApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        EventBus eventBus = EventBus.getDefault();
        WechatManger wechatManger = new WechatManger();
        String transaction = baseResp.transaction;
        Message msg = Message.obtain();
        // The value what = 2 marks the message kind for subscribers. A transaction matching none
        // of the three known values leaves arg1 at the 0 that Message.obtain starts with.
        msg.what = 2;
        // arg1 tells subscribers which WeChat action this response belongs to
        if (transaction.equals(wechatManger.trans_login)) {
            msg.arg1 = 1001;
        } else if (transaction.equals(wechatManger.trans_share)) {
            msg.arg1 = 1002;
        } else if (transaction.equals(wechatManger.trans_bind)) {
            msg.arg1 = 1003;
        }
        msg.obj = baseResp;
        eventBus.post(msg);
        // The activity closes right after posting, so it never stays open once the response has
        // been handed on.
        finish();
    }

}
