/*
 * Sends a local image to a server for processing or document conversion and reports the outcome to
 * ScanFilterActivity. imgToImg and imgToOffice get a raw retrofit Response and branch on its
 * Content-Type: a JSON body carries a "msg" shown as a toast, and any other body is streamed into
 * outFile. autoClear and imgAutoToOffice get a ResponseEntity whose data is a download URL; on
 * success they lower the stored user's quan by one and then download that URL into outFile. On
 * each failure path the view gets a null file after a toast, so the activity can stop waiting.
 * Downloads get the presenter's getDisposable().
 */
package com.taltatia.shaomiao.ui.scan.presenter;

import com.taltatia.common.config.AppUser;
import com.taltatia.common.config.UserInfo;
import com.taltatia.common.mvp.BasePresenter;
import com.taltatia.common.network.http.base.HttpEventHandle;
import com.taltatia.common.network.http.result.HttpExceptionHandler;
import com.taltatia.common.network.http.result.ResponseCallback;
import com.taltatia.common.network.http.result.ResponseEntity;
import com.taltatia.common.utils.DownloadUtils;
import com.taltatia.common.view.toast.ToastUtil;
import com.taltatia.shaomiao.other.api.HttpApi;
import com.taltatia.shaomiao.other.pline.HttpApi2;
import com.taltatia.shaomiao.ui.scan.ScanFilterActivity;

import java.io.File;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Keeps no fields of its own; each call's arguments are captured by its anonymous callbacks, so
 * calls do not share state inside this class.
 */
public class ScanFilterPresenter extends BasePresenter<ScanFilterActivity> {

    /**
     * 图片处理，返回 JSON 时为错误信息，否则为处理后的文件
     */
    public void imgToImg(String path, File outFile, String type) {
        // The callback object is the raw Response rather than a parsed entity, which is why
        // onSuccess casts it and reads the headers itself.
        HttpApi.imgToImg(this, path, type, new ResponseCallback() {
            @Override
            public void onSuccess(int iReqCode, Object o) {
                Response response = (Response) o;
                String contentType = response.headers().get("Content-Type");
                // indexOf matches a substring, so a header such as "application/json;
                // charset=utf-8" still takes the message branch.
                if (contentType.indexOf("application/json") >= 0) {
                    try {
                        // string() reads the whole body, so it is read into a String once and
                        // parsed from there.
                        String    string = ((ResponseBody) response.body()).string();
                        JSONObject json   = new JSONObject(string);
                        String    msg    = json.get("msg").toString();
                        ToastUtil.show(getView(), msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while reading or parsing, including a missing "msg" key
                        // (JSONObject.get throws), ends in this fixed toast instead.
                        ToastUtil.show(getView(), "响应错误");
                    }
                    // This runs after the try/catch whether parsing worked or not, so the JSON
                    // branch always answers the view with null.
                    getView().resultImgToImg(null, type);
                } else {
                    ResponseBody body = (ResponseBody) response.body();
                    // Progress is ignored; only the saved File or an error string comes back, and
                    // the caller's type is passed along so the view can tell which operation
                    // finished.
                    DownloadUtils.downByResponseBody(getDisposable(), body, outFile, new DownloadUtils.OnDownloadListener() {
                        @Override
                        public void onSuccess(File file) {
                            getView().resultImgToImg(file, type);
                        }

                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onFail(String err) {
                            ToastUtil.show(getView(), err);
                            getView().resultImgToImg(null, type);
                        }
                    });
                }
            }

            @Override
            public void onFail(int iReqCode, HttpExceptionHandler.ResponseThrowable throwable) {
                ToastUtil.show(getView(), throwable.getMessage());
                getView().resultImgToImg(null, type);
            }

            @Override
            public void onComplete(int iReqCode) {
                // Only the "clear" type removes the source image at path once the request
                // completes; other types leave it on disk.
                if (type.equals("clear")) {
                    File filepath = new File(path);// 根据文件路径获取文件
                    if (filepath.exists()) { // 存在该文件
                        filepath.delete(); // 删除文件
                    }
                }
            }
        });
    }

    /**
     * 提交处理请求，成功后扣减一张券并下载结果文件
     */
    public void autoClear(String path2, File outFile) {
        // This API answers with a ResponseEntity, so success or error is decided by
        // entity.onResult rather than by a content-type check.
        HttpApi2.qushou(this, path2, new ResponseCallback() {
            @Override
            public void onSuccess(int iReqCode, Object o) {
                ResponseEntity entity = (ResponseEntity) o;
                entity.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        // On success the entity data is the URL of the finished file.
                        String url = (String) entity.getData();
                        UserInfo userInfo = AppUser.getUserInfo();
                        // The count is lowered and saved before the download starts, so it changes
                        // as soon as the server reports success: a quan of 3 is stored as 2
                        // whatever the download does next.
                        userInfo.setQuan(userInfo.quan - 1);
                        AppUser.setUserInfo(userInfo);
                        DownloadUtils.download(getDisposable(), url, outFile.getAbsolutePath(), new DownloadUtils.OnDownloadListener() {
                            @Override
                            public void onSuccess(File file) {
                                // The fixed type "handler" lets the view tell this result apart
                                // from imgToImg results, which carry the caller's type.
                                getView().resultImgToImg(file, "handler");
                            }

                            @Override
                            public void onProgress(int progress) {
                            }

                            @Override
                            public void onFail(String err) {
                                getView().resultImgToImg(null, "handler");
                                ToastUtil.show(getView(), err);
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        // The entity's message explains why the server rejected the request; the
                        // view still gets null.
                        ToastUtil.show(getView(), entity.getMsg());
                        getView().resultImgToImg(null, "handler");
                    }
                });
            }

            @Override
            public void onFail(int iReqCode, HttpExceptionHandler.ResponseThrowable throwable) {
                ToastUtil.show(getView(), throwable.getMessage());
                getView().resultImgToImg(null, "handler");
            }

            // The source file path2 is not deleted here, unlike imgToImg with "clear".
            @Override
            public void onComplete(int iReqCode) {
            }
        });
    }

    /**
     * 图片转文档，成功后扣减一张券并下载生成的文档
     */
    public void imgAutoToOffice(String path, File outFile, String office_type) {
        // Same flow as autoClear, but the result goes to resultImgToAutoOffice, which takes only
        // the file; office_type is sent to the server and not passed back.
        HttpApi2.toImgDocx(this, path, office_type, new ResponseCallback() {
            @Override
            public void onSuccess(int iReqCode, Object o) {
                ResponseEntity entity = (ResponseEntity) o;
                entity.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        String url = (String) entity.getData();
                        // Lowers quan by one and saves it before the document download, as
                        // autoClear does.
                        UserInfo userInfo = AppUser.getUserInfo();
                        userInfo.setQuan(userInfo.quan - 1);
                        AppUser.setUserInfo(userInfo);
                        DownloadUtils.download(getDisposable(), url, outFile.getAbsolutePath(), new DownloadUtils.OnDownloadListener() {
                            @Override
                            public void onSuccess(File file) {
                                getView().resultImgToAutoOffice(file);
                            }

                            @Override
                            public void onProgress(int progress) {
                            }

                            @Override
                            public void onFail(String err) {
                                getView().resultImgToAutoOffice(null);
                                ToastUtil.show(getView(), err);
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        getView().resultImgToAutoOffice(null);
                        ToastUtil.show(getView(), entity.getMsg());
                    }
                });
            }

            @Override
            public void onFail(int iReqCode, HttpExceptionHandler.ResponseThrowable throwable) {
                getView().resultImgToAutoOffice(null);
                ToastUtil.show(getView(), throwable.getMessage());
            }

            // Unlike imgToOffice, this method keeps the source image at path after the request.
            @Override
            public void onComplete(int iReqCode) {
            }
        });

    }

    /**
     * Converts the image at path through HttpApi.imgToOffice with the same content-type branching
     * as imgToImg, and reports to resultImgToOffice together with office_type.
     */
    public void imgToOffice(String path, File outFile, final String office_type) {
        HttpApi.imgToOffice(this, path, office_type, new ResponseCallback() {
            @Override
            public void onSuccess(int iReqCode, Object o) {
                Response response = (Response) o;
                String contentType = response.headers().get("Content-Type");
                // A JSON body is an error message here as well; any other content type is the
                // converted document itself.
                if (contentType.indexOf("application/json") >= 0) {
                    try {
                        String    string = ((ResponseBody) response.body()).string();
                        JSONObject json   = new JSONObject(string);
                        String    msg    = json.get("msg").toString();
                        ToastUtil.show(getView(), msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show(getView(), "响应错误");
                    }
                    getView().resultImgToOffice(null, office_type);
                } else {
                    ResponseBody body = (ResponseBody) response.body();
                    DownloadUtils.downByResponseBody(getDisposable(), body, outFile, new DownloadUtils.OnDownloadListener() {
                        @Override
                        public void onSuccess(File file) {
                            getView().resultImgToOffice(file, office_type);
                        }

                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onFail(String err) {
                            ToastUtil.show(getView(), err);
                            getView().resultImgToOffice(null, office_type);
                        }
                    });
                }
            }

            @Override
            public void onFail(int iReqCode, HttpExceptionHandler.ResponseThrowable throwable) {
                ToastUtil.show(getView(), throwable.getMessage());
                getView().resultImgToOffice(null, office_type);
            }

            @Override
            public void onComplete(int iReqCode) {
                // Unlike imgToImg, the source image is deleted in onComplete whatever office_type
                // is.
                File filepath = new File(path);// 根据文件路径获取文件
                if (filepath.exists()) { // 存在该文件
                    filepath.delete(); // 删除文件
                }
            }
        });
    }

}
