/*
 * Fragment alternative to the account form inside UserLoginActivity. Clicks on ivToTel and
 * ivWechat are routed to this fragment's onClick through ClickTool.
 */
package com.taltatia.shaomiao.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taltatia.common.mvp.BaseFragment;
import com.taltatia.common.utils.ClickTool;
import com.taltatia.common.view.text.DrawableTextView;
import com.taltatia.shaomiao.R;
import com.taltatia.shaomiao.ui.user.presenter.LoginWechatPresenter;

public class LoginWechatFragment extends BaseFragment<LoginWechatPresenter> implements View.OnClickListener{

    @BindView(R.id.iv_wechat)
    DrawableTextView ivWechat;

    @BindView(R.id.iv_to_tel)
    TextView ivToTel;

    private String wechatState;


    @Override
    public void onClick(View v) {
        // A tap on ivToTel asks the host activity to swap back to the account page, which requires
        // the host to be UserLoginActivity.
        if (v == ivToTel) {
            ((UserLoginActivity) getActivity()).toChangePage("tel");
        }
    }

    @Override
    public void setEventListener() {

        // Registers this fragment as the click handler for both views in one call.
        ClickTool.setViewClicks(this, ivToTel,ivWechat);

    }

    @Override
    public LoginWechatPresenter newPresenter() {
        return new LoginWechatPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_login_wechat;
    }


    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {

    }
}
