/*
 * Runs the home screen's two account requests and passes results back to the view. syncAccount
 * puts uid and the current time in seconds into JSON, encrypts it with AESUtil, sends it through
 * HttpApi.syncLoginInfo, stores the returned UserInfo and calls resultInfo with success or failure
 * on every path. getAccountInfo fetches account data and merges only vip and quan into the cached
 * user, reporting nothing to the view.
 */
package com.taltatia.shaomiao.ui.home;

import com.taltatia.common.config.AppCache;
import com.taltatia.common.config.AppUser;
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

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends BasePresenter<HomeActivity> {

    public void syncAccount() {
        JSONObject jsonObject = new JSONObject();
        String body;
        try {
            // Whole seconds, not milliseconds: for example, 5999 ms becomes 5.
            long time = System.currentTimeMillis()/1000L;
            jsonObject.put("uid", AppCache.getUserUid());
            jsonObject.put("time",time);
            // The encrypted string, not the plain JSON, becomes the request body.
            String sign = AESUtil.enAppAes(jsonObject.toString());
            body = sign;
        }catch (JSONException e){
            e.printStackTrace();
            ToastUtil.show(getView(),e.getMessage());
            getView().resultInfo(false);
            return;
        }

        HttpApi.syncLoginInfo(this, body, new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                ResponseEntity entity = (ResponseEntity)data;
                // entity.onResult picks onSuccess or onError; the handler gets the view cast to
                // BaseActivity.
                entity.onResult(new HttpEventHandle((BaseActivity) getView()) {
                    @Override
                    public void onSuccess() {
                        // The whole cached user is replaced by the server's data before the view
                        // hears of success.
                        AppUser.setUserInfo((UserInfo) entity.getData());
                        getView().resultInfo(true);
                    }

                    @Override
                    public void onError() {
                        getView().resultInfo(false);
                        ToastUtil.show(getView(),entity.getMsg());
                    }
                });
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
                // On a request failure the view is told first, then the exception message is shown
                // as a toast.
                getView().resultInfo(false);
                ToastUtil.show(getView(),e.getMessage());
            }

            @Override
            public void onComplete(int code) {

            }
        });
    }

    public void getAccountInfo() {
        HttpApi.getAccountInfo(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                ResponseEntity entity = (ResponseEntity)data;
                entity.onResult(new HttpEventHandle((BaseActivity) getView()) {
                    @Override
                    public void onSuccess() {
                        // Keeps the cached user and copies in only vip and quan, so its other
                        // fields survive; a user must already be cached, since the fields are
                        // assigned on it directly.
                        UserInfo vuserInfo = AppUser.getUserInfo();
                        UserInfo nuserInfo = (UserInfo) entity.getData();
                        vuserInfo.vip= nuserInfo.vip;
                        vuserInfo.quan = nuserInfo.quan;
                        AppUser.setUserInfo(vuserInfo);
                    }

                    @Override
                    public void onError() {

                    }
                });
            }

            @Override
            public void onComplete(int code) {

            }

            // Errors and failures from this refresh are dropped without notifying the view.
            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {

            }
        });
    }
}
