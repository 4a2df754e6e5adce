/*
 * Presenter for the "my settings" screen: each public method sends one request through HttpApi and
 * reports back to SettingMyActivity through getView(). logout and toZhu pass request code 1,
 * changeLogin passes the account string. toZhu and changeLogin show a loading dialog before the
 * request and dismiss it first in both onSuccess and onFail, so the dialog never outlives the
 * call. A successful transport response is then handed to response.onResult, whose HttpEventHandle
 * picks the onSuccess or onError branch. onError shows the server message as a toast. Every
 * onComplete is left empty.
 */
package com.taltatia.shaomiao.ui.setting.presenter;

import com.taltatia.common.config.AppCache;
import com.taltatia.common.config.AppUser;
import com.taltatia.common.config.UserInfo;
import com.taltatia.common.mvp.BasePresenter;
import com.taltatia.common.network.http.base.HttpEventHandle;
import com.taltatia.common.network.http.result.HttpExceptionHandler;
import com.taltatia.common.network.http.result.ResponseCallback;
import com.taltatia.common.network.http.result.ResponseEntity;
import com.taltatia.common.view.toast.ToastUtil;
import com.taltatia.shaomiao.other.api.HttpApi;
import com.taltatia.shaomiao.ui.setting.SettingMyActivity;

public class SettingMyPresenter extends BasePresenter<SettingMyActivity> {


    /**
     * Sends the loginAccount request with no loading dialog. resultOut runs from both onSuccess
     * and onFail, so the view moves on whatever the server answers and whether or not the request
     * reaches it.
     */
    public void logout(){
        HttpApi.loginAccount(this, 1, new ResponseCallback<ResponseEntity>() {
            @Override
            public void onSuccess(int requestCode, ResponseEntity response) {
                getView().resultOut();
            }

            @Override
            public void onFail(int requestCode, HttpExceptionHandler.ResponseThrowable throwable) {
                getView().resultOut();
            }

            @Override
            public void onComplete(int requestCode) {

            }
        });
    }

    /**
     * Unlike logout, the view only gets resultToZhu when the response passes HttpEventHandle. A
     * transport failure or a server-side error only shows a toast, with throwable.message or
     * response.getMsg() respectively.
     */
    public void toZhu(){
        getView().showLoadingDialog("请稍等");
        HttpApi.toZhu(this, 1, new ResponseCallback<ResponseEntity<String>>() {
            @Override
            public void onSuccess(int requestCode, ResponseEntity<String> response) {
                // Dismissed before onResult runs, so the dialog closes even when the handler takes
                // its error branch.
                getView().dismissLoadingDialog();
                response.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        getView().resultToZhu();
                    }

                    @Override
                    public void onError() {
                        ToastUtil.show(getView(),response.getMsg());
                    }
                });
            }

            @Override
            public void onFail(int requestCode, HttpExceptionHandler.ResponseThrowable throwable) {
                getView().dismissLoadingDialog();
                ToastUtil.show(getView(),throwable.message);
            }

            @Override
            public void onComplete(int requestCode) {

            }
        });
    }


    /**
     * Switches to the given account. On success the returned UserInfo replaces the stored session
     * exactly as UserToLogin.loginSuccess does: token into AppCache, then the whole record into
     * AppUser.
     */
    public void changeLogin(String account){

        getView().showLoadingDialog("请稍等");
        HttpApi.changeLogin(this,account, new ResponseCallback<ResponseEntity<UserInfo>>() {
            @Override
            public void onSuccess(int requestCode, ResponseEntity<UserInfo> response) {
                getView().dismissLoadingDialog();
                response.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        // Both stores are written before resultChange, so the view already sees
                        // the new user when it reacts.
                        AppCache.setAppUid(response.getData().getToken());
                        AppUser.setUserInfo(response.getData());
                        getView().resultChange();
                    }

                    @Override
                    public void onError() {
                        ToastUtil.show(getView(),response.getMsg());
                    }
                });
            }

            @Override
            public void onFail(int requestCode, HttpExceptionHandler.ResponseThrowable throwable) {
                getView().dismissLoadingDialog();
                ToastUtil.show(getView(),throwable.message);
            }

            @Override
            public void onComplete(int requestCode) {

            }
        });
    }
}
