/*
 * WeChat login screen. After the user confirms the privacy dialog, it asks WechatManger to start
 * an authorization carrying a fresh state value. The authorization result comes back as an
 * EventBus Message, and is passed on as a code to presenter.toLogin only if several checks hold.
 * wechatState is the only state shared between the button handler and the event handler.
 */
package com.taltatia.shaomiao.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taltatia.common.dialog.NormalDialog;
import com.taltatia.common.mvp.BaseActivity;
import com.taltatia.common.utils.ClickTool;
import com.taltatia.common.view.text.DrawableTextView;
import com.taltatia.shaomiao.R;
import com.taltatia.shaomiao.other.WechatManger;
import com.taltatia.shaomiao.ui.user.presenter.WechatLoginPresenter;
import com.taltatia.shaomiao.variety.RouterVar;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigInteger;
import java.security.SecureRandom;

public class WechatLoginActivity extends BaseActivity<WechatLoginPresenter> {


    @BindView(R.id.iv_wechat)
    DrawableTextView ivWechat;

    @BindView(R.id.iv_xieyi)
    TextView ivXieyi;


    private String wechatState;

    @Override
    public void setEventListener() {

        ivXieyi.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {

                RouterVar.toService(WechatLoginActivity.this);
            }
        });


        ivWechat.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {

                NormalDialog normalDialog = new NormalDialog(WechatLoginActivity.this);
                normalDialog
                        .setDialogTitle("提示")
                        .setDialogContent("请仔细阅读隐私协议，点击绑定则代表已同意协议内容")
                        .setOkButton("确认绑定", new ClickTool.OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {

                        // The dialog is closed before the authorization request is sent.
                        normalDialog.dismiss();


                        // wechatState is assigned before sendTokenCode, so the value is already
                        // stored when a response event can arrive.
                        WechatManger wechatManger = new WechatManger();
                        // OAuth state checked again when the auth response arrives
                        wechatState = "login" + new BigInteger(160, new SecureRandom()).toString(16);
                        // 160 random bits in hex, so no one can guess the state of a request.
                        wechatManger.sendTokenCode(wechatState,wechatManger.trans_login);
                    }
                })
                        .showWithCancel();


            }
        });


    }

    @Override
    public WechatLoginPresenter newPresenter() {
        return new WechatLoginPresenter();
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_wechat_login;
    }


    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
    }

    /**
     * Returning true subscribes this activity to EventBus, which onReceiveEvent needs in order to
     * be called.
     */
    @Override
    protected boolean isBindEventBus() {
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Message message) {

        // Only messages with what 2 and arg1 1001 are handled here, and any other Message is
        // ignored.
        if (message.what == 2 && message.arg1 == 1001) {
            SendAuth.Resp response = (SendAuth.Resp) message.obj;

            if (response == null) {
                return;
            }

            // Drops responses whose state differs from the last one sent. If no request was made
            // yet, wechatState is null, equals returns false and the response is ignored.
            if (!response.state.equals(wechatState)) {
                return;
            }

            // A cancelled or failed authorization returns quietly without a toast or any call to
            // the presenter.
            if (response.errCode != BaseResp.ErrCode.ERR_OK) {
                return;
            }

            String code = response.code;
            presenter.toLogin(code);
        }
    }
}
