/*
 * Login host screen. It holds the protocol checkbox and link, and swaps LoginAccountFragment and
 * LoginWechatFragment inside iv_container. The account fragment is shown first. Fragments call
 * toChangePage to switch and isAgreeProtocol before submitting. The protocol link opens the
 * service page through RouterVar.
 */
package com.taltatia.shaomiao.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.taltatia.common.mvp.BaseActivity;
import com.taltatia.common.view.toast.ToastUtil;
import com.taltatia.shaomiao.R;
import com.taltatia.shaomiao.ui.user.presenter.UserLoginPresenter;
import com.taltatia.shaomiao.variety.RouterVar;

public class UserLoginActivity extends BaseActivity<UserLoginPresenter> {


    @BindView(R.id.iv_protocol)
    TextView ivProtocol;
    @BindView(R.id.iv_container)
    FrameLayout ivContainer;
    @BindView(R.id.iv_check)
    CheckBox ivCheck;




    @Override
    public void setEventListener() {

        ivProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterVar.toService(UserLoginActivity.this);
            }
        });

    }

    @Override
    public UserLoginPresenter newPresenter() {
        return new UserLoginPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {

        toFragment(new LoginAccountFragment());

    }


    /**
     * "wechat" shows the wechat fragment and "tel" shows a new account fragment. Any other
     * non-null value changes nothing, and a null type would throw on equals. Each switch builds a
     * fresh fragment, so the account form fetches a new token again.
     */
    public void toChangePage(String type){

        if (type.equals("wechat")) {

            toFragment(new LoginWechatFragment());
        } else if (type.equals("tel")) {

            toFragment(new LoginAccountFragment());
        }

    }

    /**
     * Returns the checkbox state and, as a side effect, shows a toast when it is unchecked, so
     * callers need not warn the user themselves.
     */
    public boolean isAgreeProtocol() {
        boolean isCheck = ivCheck.isChecked();
        if (!isCheck) {
            ToastUtil.show(this, "请勾选同意隐私协议");
        }
        return isCheck;
    }

    private void toFragment(Fragment fragment) {
        // replace drops whatever fragment is in the container, and commitNow applies the change
        // synchronously before returning.
        getSupportFragmentManager().beginTransaction().replace(R.id.iv_container, fragment).commitNow();
    }

    @Override
    protected boolean isEnableKeyboard() {
        return true;
    }
}
