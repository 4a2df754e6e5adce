/*
 * Presenter for the account login fragment, with two server calls. registerAccount builds a JSON
 * payload of the account, password, a seconds timestamp, ivt, token and the cached user uid, then
 * encrypts it and sends it with the type. Its loading dialog is dismissed in both the success and
 * the failure callback, and a successful user record is handed to UserToLogin. getPage asks
 * HttpApi.getLoginToken for a string and reports it to the fragment through resultPage, passing
 * null on a server error or a request failure.
 */
package com.taltatia.shaomiao.ui.user.presenter;

import com.taltatia.common.config.AppCache;
import com.taltatia.common.config.UserInfo;
import com.taltatia.common.mvp.BaseActivity;
import com.taltatia.common.mvp.BasePresenter;
import com.taltatia.common.network.http.base.HttpEventHandle;
import com.taltatia.common.network.http.result.HttpExceptionHandler;
import com.taltatia.common.network.http.result.ResponseCallback;
import com.taltatia.common.network.http.result.ResponseEntity;
import com.taltatia.common.utils.AESUtil;
import com.taltatia.common.view.toast.ToastUtil;
import com.taltatia.shaomiao.other.api.HttpApi;
import com.taltatia.shaomiao.ui.user.LoginAccountFragment;
import com.taltatia.shaomiao.ui.user.UserToLogin;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAccountPresenter extends BasePresenter<LoginAccountFragment> {

    /**
     * Dialogs and toasts need BaseActivity methods, so the fragment's host activity is cast here;
     * a host of another type makes the cast throw.
     */
    public BaseActivity getActivity() {
        return (BaseActivity) getView().getActivity();
    }

    /**
     * Encrypts the JSON payload with AESUtil.enAppAes and sends type as a separate argument. If
     * building the JSON fails, it toasts and returns before the loading dialog is shown, so no
     * dialog is left open.
     */
    public void registerAccount(String account, String pwd, String ivt, String token, int type) {
        JSONObject json = new JSONObject();
        String params = "";
        try {
            // Whole seconds, not milliseconds: for example 1,700,000,000,123 ms becomes
            // 1,700,000,000.
            long time = System.currentTimeMillis() / 1000L;
            json.put("account", account);
            json.put("password", pwd);
            json.put("time", time);
            json.put("ivt", ivt);
            json.put("token", token);
            // The uuid comes from AppCache, not from the caller.
            json.put("uuid", AppCache.getUserUid());
            params = AESUtil.enAppAes(json.toString());
        } catch(JSONException e){
            e.printStackTrace();
            ToastUtil.show(getActivity(), e.getMessage());
            return;
        }
        // Shown only after encryption succeeded, so the early return above never leaves a dialog
        // open.
        getActivity().showLoadingDialog("请稍等");
        HttpApi.registerLoginAccount(LoginAccountPresenter.this, params, type, new ResponseCallback<ResponseEntity<UserInfo>>() {
            @Override
            public void onSuccess(int requestId, ResponseEntity<UserInfo> entity) {
                // The dialog is closed before onResult runs, so neither the success nor the error
                // branch has to close it.
                getActivity().dismissLoadingDialog();
                entity.onResult(new HttpEventHandle<ResponseEntity<UserInfo>>(getView()) {
                    @Override
                    public void onSuccess() {
                        UserToLogin utl = new UserToLogin();
                        // A success response without data is treated as an error: it shows a toast
                        // and does not log in.
                        if(entity.getData() == null) {
                            ToastUtil.show(getActivity(), "登录错误");
                            return;
                        }
                        //登录成功
                        utl.loginSuccess(getActivity(),entity.getData());
                    }
                    @Override
                    public void onError() {

                        // The server's own message is shown when the response reports an error.
                        ToastUtil.show(getView(), entity.getMsg());
                    }
                });
            }

            @Override
            public void onFail(int requestId, HttpExceptionHandler.ResponseThrowable error) {
                getActivity().dismissLoadingDialog();
                // Transport or parse failures show the exception message instead.
                ToastUtil.show(LoginAccountPresenter.this.getActivity(), error.getMessage());
            }

            @Override
            public void onComplete(int requestId) {

            }
        });
    }

    /**
     * Unlike registerAccount, this request shows no loading dialog, so the fragment's resultPage
     * handles both the waiting and the result.
     */
    public void getPage(String ivt) {
        HttpApi.getLoginToken(LoginAccountPresenter.this, ivt, new ResponseCallback<ResponseEntity<String>>() {
            @Override
            public void onSuccess(int requestId, ResponseEntity<String> entity) {
                entity.onResult(new HttpEventHandle<ResponseEntity<String>>(getView()) {
                    @Override
                    public void onSuccess() {
                        getView().resultPage(entity.getData());
                    }

                    @Override
                    public void onError() {
                        // Null tells the fragment there is no page, and the toast gives the
                        // server's reason.
                        getView().resultPage(null);
                        ToastUtil.show(getView(), entity.getMsg());
                    }
                });
            }

            @Override
            public void onFail(int requestId, HttpExceptionHandler.ResponseThrowable error) {
                getView().resultPage(null);
                ToastUtil.show(LoginAccountPresenter.this.getView(), error.getMessage());
            }

            @Override
            public void onComplete(int requestId) {

            }
        });
    }
}
