/*
 * Requests an applet's detail by name through HttpApi.getAppletDetail and passes it to
 * WebAppActivity.resultPage. On a server error or a request failure it passes null instead and
 * shows a toast with the message. The activity then shows its failure state, and its retry
 * listener can call getPage again.
 */
package com.taltatia.shaomiao.ui.web;

import com.taltatia.common.mvp.BasePresenter;
import com.taltatia.common.network.http.base.HttpEventHandle;
import com.taltatia.common.network.http.result.HttpExceptionHandler;
import com.taltatia.common.network.http.result.ResponseCallback;
import com.taltatia.common.network.http.result.ResponseEntity;
import com.taltatia.common.view.toast.ToastUtil;
import com.taltatia.common.view.web.model.AppletModel;
import com.taltatia.shaomiao.other.api.HttpApi;

public class WebAppPresenter extends BasePresenter<WebAppActivity> {
    public void getPage(String name) {
        // The name is the one from the activity's intent, and the literal 1 is passed as given.
        HttpApi.getAppletDetail(this, 1, name, new ResponseCallback<ResponseEntity<AppletModel>>() {
            @Override
            public void onSuccess(int requestId, ResponseEntity<AppletModel> entity) {
                entity.onResult(new HttpEventHandle<ResponseEntity<AppletModel>>(getView()) {
                    @Override
                    public void onSuccess() {
                        // The model goes to resultPage, which starts the package download.
                        getView().resultPage(entity.getData());
                    }

                    @Override
                    public void onError() {
                        // Null puts the activity's loading layout into its failure state before
                        // the toast appears.
                        getView().resultPage(null);
                        ToastUtil.show(getView(), entity.getMsg());
                    }
                });
            }

            @Override
            public void onFail(int requestId, HttpExceptionHandler.ResponseThrowable error) {
                getView().resultPage(null);
                ToastUtil.show(getView(), error.message);
            }

            @Override
            public void onComplete(int requestId) {

            }
        });
    }
}
