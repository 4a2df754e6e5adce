/*
 * Shows the account settings screen: a device ID label and a set of tabs that open other screens
 * or dialogs, with account operations handed to SettingMyPresenter. onResume sends a logged-out
 * user to WechatLoginActivity once and closes the screen if they come back still logged out. The
 * switch tab calls sendTokenCode, and onReceiveEvent is the handler here that takes a SendAuth
 * response off EventBus and passes its code to presenter.changeLogin. The public result methods
 * update or close the screen after account operations.
 */
package com.taltatia.shaomiao.ui.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taltatia.common.config.AppCache;
import com.taltatia.common.config.AppUser;
import com.taltatia.common.config.UserInfo;
import com.taltatia.common.dialog.NormalDialog;
import com.taltatia.common.mvp.BaseActivity;
import com.taltatia.common.utils.ClickTool;
import com.taltatia.common.view.layout.MyListTabView;
import com.taltatia.shaomiao.R;
import com.taltatia.shaomiao.other.WechatManger;
import com.taltatia.shaomiao.ui.manger.MangerFileActivity;
import com.taltatia.shaomiao.ui.setting.presenter.SettingMyPresenter;
import com.taltatia.shaomiao.ui.user.UserLoginActivity;
import com.taltatia.shaomiao.ui.user.WechatLoginActivity;
import com.taltatia.shaomiao.variety.RouterVar;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.security.SecureRandom;

public class SettingMyActivity extends BaseActivity<SettingMyPresenter> implements View.OnClickListener {


    /**
     * All nine view fields are filled in by SettingMyActivity_ViewBinding and set to null again on
     * unbind, so they can only be used between those two calls.
     */
    @BindView(R.id.iv_account)
    TextView    ivAccount;
    @BindView(R.id.iv_vip)
    MyListTabView ivVip;
    @BindView(R.id.iv_kefu)
    MyListTabView ivKefu;
    @BindView(R.id.iv_man)
    MyListTabView ivMan;
    @BindView(R.id.iv_xieyi)
    MyListTabView ivXieyi;
    @BindView(R.id.iv_change)
    MyListTabView ivChange;
    @BindView(R.id.iv_xiao)
    MyListTabView ivXiao;
    @BindView(R.id.iv_quan)
    MyListTabView ivQuan;
    @BindView(R.id.iv_tui)
    MyListTabView ivTui;


    /**
     * Records that the login screen has already been launched once, so the next logged-out
     * onResume closes this screen instead of opening login again and again.
     */
    private boolean isToLogin;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_setting_my;
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    public void setEventListener() {
        // Only the eight tabs are registered with this listener; ivAccount is not.
        ClickTool.setViewClicks(this, new View[]{ivVip, ivKefu, ivMan, ivXieyi, ivChange, ivXiao, ivQuan, ivTui});
    }

    @Override
    public SettingMyPresenter newPresenter() {
        return new SettingMyPresenter();
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs rather than else-if; each compares against a different
        // field, so a click on one tab runs one branch.
        if (v == ivVip) {
            RouterVar.toVip(SettingMyActivity.this);
        }
        if (v == ivQuan) {
            RouterVar.toQuan(SettingMyActivity.this);
        }
        if (v == ivKefu) {
            new NormalDialog(this)
                    .setDialogTitle("客服QQ")
                    .setDialogContent("客服QQ：123456789")
                    .showWithCancel();
        }
        if (v == ivMan) {
            launchActivity(MangerFileActivity.class);
        }
        if (v == ivXieyi) {
            RouterVar.toService(SettingMyActivity.this);
        }
        if (v == ivChange) {
            WechatManger wechatManger = new WechatManger();
            // Masking with Long.MAX_VALUE clears the sign bit so the suffix is never negative: a
            // raw value of -5 becomes 9223372036854775803, giving the string
            // "change9223372036854775803".
            long         rand         = new SecureRandom().nextLong() & Long.MAX_VALUE;
            wechatManger.sendTokenCode("change" + rand, wechatManger.trans_bind);
        }
        if (v == ivXiao) {
            NormalDialog dialog = new NormalDialog(this);
            // presenter.toZhu runs only after the user confirms, and the dialog is dismissed
            // first.
            dialog.setDialogTitle("注销账号")
                    .setDialogContent("确定注销账号？")
                    .setOkButton("确定", new ClickTool.OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            dialog.dismiss();
                            presenter.toZhu();
                        }
                    })
                    .showWithCancel();
        }
        if (v == ivTui) {
            NormalDialog dialog = new NormalDialog(this);
            dialog.setDialogTitle("提示")
                    .setDialogContent("确定退出当前账号吗？")
                    .setOkButton("确定", new ClickTool.OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            dialog.dismiss();
                            // This logout only clears the openid flag and closes the screen;
                            // unlike resultOut it leaves the stored user in AppUser and opens no
                            // login screen.
                            AppCache.setOpenidOk(false);
                            finish();
                        }
                    })
                    .showWithCancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserInfo userInfo = AppUser.getUserInfo();
        // Three cases: a logged-in user gets the face value shown as device ID; the first
        // logged-out resume opens WechatLoginActivity; a later logged-out resume, such as coming
        // back from login without signing in, finishes this screen.
        if (!userInfo.isLogin()) {
            if (!isToLogin) {
                isToLogin = true;
                launchActivity(WechatLoginActivity.class);
            } else {
                finish();
            }
        } else {
            ivAccount.setText("设备ID：" + userInfo.face);
        }
    }

    /**
     * Rereads the stored user so the label shows the account after switching.
     */
    public void resultChange() {
        UserInfo userInfo = AppUser.getUserInfo();
        ivAccount.setText("设备ID：" + userInfo.face);
        successDialog("切换成功");
    }

    /**
     * Clears the stored user and login cache first, then opens UserLoginActivity before closing
     * this screen.
     */
    public void resultOut() {
        AppUser.setUserInfo(null);
        AppCache.loginOut();
        launchActivity(UserLoginActivity.class);
        finish();
    }

    public void resultToZhu() {
        // The dismiss listener is registered before successDialog is shown, so that closing the
        // dialog is meant to finish this screen.
        setDialogDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        successDialog("等待客服审核");
    }

    @Override
    protected boolean isBindEventBus() {
        // onReceiveEvent relies on this returning true to get Message events through EventBus.
        return true;
    }

    /**
     * Runs on the main thread. Only a message with what 2, arg1 1003 and a non-null SendAuth.Resp
     * whose errCode is ERR_OK gets through; any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Message event) {
        if (event.what != 2) {
            return;
        }
        if (event.arg1 != 1003) {
            return;
        }
        SendAuth.Resp resp = (SendAuth.Resp) event.obj;
        if (resp == null) {
            return;
        }
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            return;
        }

        //登录转换
        String code = resp.code;
        presenter.changeLogin(code);
    }

}
