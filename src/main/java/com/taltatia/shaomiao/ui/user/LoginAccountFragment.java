/*
 * Account form shown inside UserLoginActivity, used for both login and registration depending on
 * the selected tab. On start it makes a random ivt value and asks the presenter for a page token.
 * resultPage stores that token, or switches the loading layout to its failed state so the user can
 * retry. Submit validates the fields in order, then passes account, password, ivt, token and type
 * to presenter.registerAccount. The fragment casts getActivity() to UserLoginActivity, so it must
 * be hosted there.
 */
package com.taltatia.shaomiao.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.taltatia.common.mvp.BaseFragment;
import com.taltatia.common.utils.ClickTool;
import com.taltatia.common.utils.Md5Util;
import com.taltatia.common.view.loading.LoadingLayout;
import com.taltatia.common.view.text.ExEditText;
import com.taltatia.shaomiao.R;
import com.taltatia.shaomiao.ui.user.presenter.LoginAccountPresenter;

import java.util.UUID;

public class LoginAccountFragment extends BaseFragment<LoginAccountPresenter> {

    @BindView(R.id.iv_account)
    ExEditText ivAccount;
    @BindView(R.id.iv_password)
    ExEditText ivPassword;
    @BindView(R.id.iv_agree_password)
    ExEditText ivAgreePassword;

    @BindView(R.id.iv_to_wechat)
    TextView ivToWechat;

    @BindView(R.id.tab_layout)
    TabLayout ivTab;
    @BindView(R.id.iv_loading)
    LoadingLayout ivLoading;
    @BindView(R.id.iv_submit)
    TextView ivSubmit;


    /**
     * ivt is sent to getPage and later to registerAccount, so each token is paired with the ivt it
     * was requested with. getPage replaces both on every retry.
     */
    private String ivt;
    private String token;
    private int type;//0登录；1注册


    @Override
    public void setEventListener() {


        ivTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The tab index is stored directly as type, so tab order in the layout decides the
                // mode. Only position 1 shows and checks the confirm-password field.
                type = tab.getPosition();

                if (type == 1) {
                    ivAgreePassword.setVisibility(View.VISIBLE);
                } else {
                    ivAgreePassword.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        ivToWechat.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                ((UserLoginActivity) getActivity()).toChangePage("wechat");
            }
        });

        ivSubmit.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {

                // The protocol check runs first. When the box is unchecked the activity shows its
                // own toast and no field errors appear.
                if (!((UserLoginActivity) getActivity()).isAgreeProtocol()) {
                    return;
                }

                String account = ivAccount.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    ivAccount.setError("请输入账号名");
                    ivAccount.requestFocus();
                    return;
                }

                String password = ivPassword.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ivPassword.setError("请输入密码");
                    ivPassword.requestFocus();
                    return;
                }

                // Example: with type 1, password "abc" and confirm "abd", the mismatch error is
                // set on the confirm field and no request is sent. With type 0 the confirm field
                // is ignored even if filled.
                if (type == 1) {
                    String agreePassword = ivAgreePassword.getText().toString();
                    if (TextUtils.isEmpty(agreePassword)) {
                        ivAgreePassword.setError("请再次输入密码");
                        ivAgreePassword.requestFocus();
                        return;
                    } else if (!password.equals(agreePassword)) {
                        ivAgreePassword.setError("两次输入密码不一致");
                        ivAgreePassword.requestFocus();
                        return;
                    }
                }


                // The same presenter call handles both modes, and type tells them apart.
                presenter.registerAccount(account, password, ivt, token, type);

            }
        });
    }

    @Override
    public LoginAccountPresenter newPresenter() {
        return new LoginAccountPresenter();
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_login_account;
    }


    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {

        // Retry puts the layout back into loading and requests a fresh ivt and token pair.
        ivLoading.addReLoadingListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                ivLoading.onLoading();
                getPage();
            }
        });

        getPage();
    }

    /**
     * A new UUID is hashed with Md5Util on every call, so each page request carries its own ivt.
     */
    private void getPage() {
        ivt = Md5Util.encode(UUID.randomUUID().toString());
        presenter.getPage(ivt);
    }


    /**
     * Callback for presenter.getPage. An empty or null token marks the loading layout as failed
     * and leaves the previous token field untouched. Otherwise the layout finishes and the token
     * is kept for the next submit.
     */
    public void resultPage(String token) {
        if (TextUtils.isEmpty(token)) {
            ivLoading.finishFail();
            return;
        }

        ivLoading.finishOk();

        this.token = token;
    }



}
