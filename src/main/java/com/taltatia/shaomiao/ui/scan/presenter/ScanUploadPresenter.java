/*
 * Runs two requests for ScanUploadActivity and hands each outcome to its own view callback.
 * getWord streams a raw ResponseBody into a given file; img2word returns a String taken from a
 * ResponseEntity. Both show a toast and pass null to the view when they fail, so the activity has
 * to treat null as the failed case.
 */
package com.taltatia.shaomiao.ui.scan.presenter;

import com.taltatia.common.mvp.BasePresenter;
import com.taltatia.common.network.http.base.HttpEventHandle;
import com.taltatia.common.network.http.result.HttpExceptionHandler;
import com.taltatia.common.network.http.result.ResponseCallback;
import com.taltatia.common.network.http.result.ResponseEntity;
import com.taltatia.common.utils.DownloadUtils;
import com.taltatia.common.view.toast.ToastUtil;
import com.taltatia.shaomiao.other.api.HttpApi;
import com.taltatia.shaomiao.ui.scan.ScanUploadActivity;

import java.io.File;

import okhttp3.ResponseBody;

public class ScanUploadPresenter extends BasePresenter<ScanUploadActivity> {

  /**
   * Saves the raw response body for id into outFile. getWordResult receives the file, or null if
   * the request or saving fails.
   */
  public void getWord(String id, File outFile) {
    // Here the callback object is a ResponseBody itself, not a Response, so there is no
    // content-type check and whatever the body holds is written to outFile.
    HttpApi.getWord(this, id, new ResponseCallback() {
			@Override
			public void onSuccess(int iReqCode, Object o) {
				ResponseBody body = (ResponseBody) o;
				// Progress updates are ignored; only completion with the saved File or failure
				// reaches the view.
				DownloadUtils.downByResponseBody(getDisposable(), body, outFile, new DownloadUtils.OnDownloadListener() {
					@Override
					public void onSuccess(File file) {
						getView().getWordResult(file);
					}

					@Override
					public void onProgress(int progress) {
					}

					@Override
					public void onFail(String err) {
						ToastUtil.show(getView(), err);
						getView().getWordResult(null);
					}
				});
			}

			@Override
			public void onFail(int iReqCode, HttpExceptionHandler.ResponseThrowable throwable) {
				ToastUtil.show(getView(), throwable.getMessage());
				getView().getWordResult(null);
			}

			@Override
			public void onComplete(int iReqCode) {

			}
		});
  }

  /**
   * Sends image with type and gives the entity data, cast to String, to img2wordResult.
   */
  public void img2word(String image, String type) {
    HttpApi.img2word(this, image, type, new ResponseCallback() {
      @Override
      public void onSuccess(int iReqCode, Object o) {
          ResponseEntity entity = (ResponseEntity) o;
          // entity.onResult chooses between onSuccess and onError; both branches end in
          // img2wordResult, so the view is answered either way.
          entity.onResult(new HttpEventHandle(getView()) {
              @Override
              public void onSuccess() {
                  getView().img2wordResult((String) entity.getData());
              }

              @Override
              public void onError() {
                  ToastUtil.show(getView(), entity.getMsg());
                  getView().img2wordResult(null);
              }
          });
      }

      @Override
      public void onFail(int iReqCode, HttpExceptionHandler.ResponseThrowable throwable) {
        ToastUtil.show(getView(), throwable.getMessage());
        getView().img2wordResult(null);
      }

      @Override
      public void onComplete(int iReqCode) {

      }
    });
  }


}
