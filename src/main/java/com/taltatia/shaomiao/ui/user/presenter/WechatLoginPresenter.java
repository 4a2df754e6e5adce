/*
 * Sends a code to HttpApi.wechatLogin and, while the request runs, shows a loading dialog that is
 * closed in both the success and the failure callback. On a successful response it stores the
 * user's token as the app uid, saves the user info, sets the openid flag and finishes the
 * activity. On a server error or a request failure it shows a toast and leaves the activity open,
 * so the user can try again.
 */
package com.taltatia.shaomiao.ui.user.presenter;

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
import com.taltatia.shaomiao.ui.user.WechatLoginActivity;

public class WechatLoginPresenter extends BasePresenter<WechatLoginActivity> {
       public void toLogin(String code) {
         getView().showLoadingDialog("请稍等");
          // The raw ResponseCallback type delivers the result as Object, so onSuccess casts it to
          // ResponseEntity<UserInfo> itself.
          HttpApi.wechatLogin(this, code, new ResponseCallback() {
              @Override
              public void onSuccess(int requestId, Object obj) {
                  getView().dismissLoadingDialog();
                  ResponseEntity<UserInfo> entity = (ResponseEntity) obj;
                  entity.onResult(new HttpEventHandle<ResponseEntity<UserInfo>>(getView()) {
                      @Override
                      public void onSuccess() {
                          // The session is stored in this order: the token as app uid, then the
                          // full user info, then the openid flag.
                          AppCache.setAppUid(entity.getData().getToken());
                          AppUser.setUserInfo(entity.getData());
                          AppCache.setOpenidOk(true);
                          // The activity closes only after a successful login; the error paths
                          // keep it open.
                          getView().finish();
                      }

                      @Override
                      public void onError() {

                          ToastUtil.show(getView(), entity.getMsg());
                      }
                  });
              }

              @Override
              public void onFail(int requestId, HttpExceptionHandler.ResponseThrowable error) {
                  getView().dismissLoadingDialog();
                  // Reads the public message field of the throwable directly.
                  ToastUtil.show(getView(), error.message);
              }

              @Override
              public void onComplete(int requestId) {

              }
          });
      }
}
