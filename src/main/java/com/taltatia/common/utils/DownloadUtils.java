/*
 * Copies a byte stream into a file on the RxJava IO scheduler and reports progress, success or
 * failure to an optional OnDownloadListener. downByResponseBody reads an OkHttp ResponseBody into
 * a temporary file beside the target and renames it when the stream ends; the two download methods
 * open an HttpURLConnection to the URL and write straight to the given path. Each method
 * subscribes before returning, so calling it starts the transfer. The first two deliver callbacks
 * on the Android main thread and register their subscription in the supplied CompositeDisposable;
 * the last delivers on an IO thread and keeps no handle.
 */
package com.taltatia.common.utils;

import android.os.Build;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.ResponseBody;

/**
 * Progress values are percentages derived from the reported content length, with one event per
 * 2048-byte chunk read; without a reported length there are none.
 */
public class DownloadUtils {


    /**
     * 获取响应后直接下载
     *
     * @param disposable     事件
     * @param responseBody   响应体
     * @param target         文件
     * @param onDownloadListener 回调监听
     */
    public static void downByResponseBody(CompositeDisposable disposable, ResponseBody responseBody, File target, OnDownloadListener onDownloadListener) {
        // Synchronous failures here, such as a target with no parent directory, are reported to
        // onFail.
        try {
            // 父目录
            File parentFile = target.getParentFile();
            // The directory is created on the caller's thread before the Observable is built; if
            // it can't be created, the error surfaces later when the temp file is written, through
            // onError.
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            // The millisecond suffix gives each call its own temp name in target's directory, e.g.
            // target a.apk becomes a.apk, then the current millis, then .temp.
            File newFile = new File(parentFile, target.getName() + System.currentTimeMillis() + ".temp");
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                    // Whichever branch runs, the FileOutputStream below creates or truncates the
                    // file, so no old bytes survive.
                    if (!newFile.exists()) {
                        newFile.createNewFile();
                    } else {
                        newFile.delete();
                    }

                    // 文件总长度
                    long total = responseBody.contentLength();
                    // 缓冲区
                    byte[] buffer = new byte[2048];
                    // 文件读流, 文件写入流: both closed, and the body with them, however the read ends
                    try (InputStream inputStream = responseBody.byteStream();
                         FileOutputStream outputStream = new FileOutputStream(newFile)) {

                        // 已读取长度
                        long readLength = 0;
                        // 每次读取长度
                        int len;
                        // read returns -1 only at end of stream, so every chunk is written,
                        // including a last one shorter than 2048 bytes.
                        while ((len = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, len);
                            readLength += len;
                            // For example, 1024 bytes read of 4096 gives 25. With no length
                            // given (-1) no progress is reported.
                            if (total > 0) {
                                // The cast truncates, e.g. 3000 of 4096 bytes gives 73; 100 is
                                // sent only once every byte has been read.
                                int value = (int) (readLength * 1f / total * 100);
                                emitter.onNext(value);
                            }
                        }
                        outputStream.flush();
                    }
                    // 重命名
                    newFile.renameTo(target);
                    // renameTo moves the finished temp file onto target; this delete then only
                    // finds a file if the rename left it behind.
                    newFile.delete();
                    //下载完成，发送消息
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // A null container is allowed; the transfer then runs untracked until
                            // the stream ends.
                            if (disposable == null) {
                                return;
                            }
                            disposable.add(d);
                        }
                        @Override
                        public void onNext(Integer integer) {
                            // Progress arrives on the main thread, and a null listener turns each
                            // callback into a no-op.
                            if (onDownloadListener != null) {
                                onDownloadListener.onProgress(integer);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors come from the copy, before any rename, so only the temp file
                            // is removed and whatever was at target stays as it was.
                            newFile.delete();
                            if (onDownloadListener != null) {
                                onDownloadListener.onFail(e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {

                            if (onDownloadListener != null) {
                                // Receives target, not the temp file, because the rename has
                                // already run.
                                onDownloadListener.onSuccess(target);
                            }
                        }
                    });
        } catch (Exception e) {
            // e.getMessage() may be null, so onFail can receive null here and in the other failure
            // paths.
            if (onDownloadListener != null) {
                onDownloadListener.onFail(e.getMessage());
            }
        }

    }

    /**
     * 下载
     *
     * @param disposable     事件
     * @param url            网络地址
     * @param path           本地保存文件路径
     * @param onDownloadListener 回调监听
     */
    public static void download(CompositeDisposable disposable, String url, String path, OnDownloadListener onDownloadListener) {
        // Both checks throw on the caller's thread before any work starts; an empty path raises
        // IllegalAccessError, an Error rather than an Exception, so catch (Exception) won't
        // intercept it.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalStateException("网络地址为空!");
        }
        if (TextUtils.isEmpty(path)) {
            throw new IllegalAccessError("保存文件为空!");
        }
        File file = new File(path);
        // 父目录
        File parentFile = file.getParentFile();
        // path must have a parent directory; a bare name such as a.apk makes getParentFile return
        // null and throws here, on the caller's thread.
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // An existing file at path is removed up front, so after a failed download the old
                // copy is gone too.
                if (!file.exists()) {
                    file.createNewFile();
                } else {
                    file.delete();
                }

                // 下载网络文件
                URL mUrl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) mUrl.openConnection();
                // connect and getResponseCode block; they run on the IO scheduler chosen by
                // subscribeOn below.
                connection.connect();
                // 获取响应码
                int errorCode = connection.getResponseCode();
                // Only 200 counts as success; any other code, 206 or 404 for example, disconnects
                // and ends in onError with the code in the message, which then deletes the file.
                if (errorCode == HttpURLConnection.HTTP_OK) {
                    // 文件总长度
                    long total;
                    // getContentLengthLong needs API level 24 (N); the int variant used below that
                    // reports -1 for bodies over Integer.MAX_VALUE bytes, which turns progress
                    // off.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        total = connection.getContentLength();
                    } else {
                        total = connection.getContentLengthLong();
                    }
                    // 缓冲区
                    byte[] buffer = new byte[2048];
                    // 文件读流, 文件写入流: both closed and the connection let go, however the read ends
                    try (InputStream inputStream = connection.getInputStream();
                         FileOutputStream outputStream = new FileOutputStream(file)) {

                        // 已读取长度
                        long readLength = 0;
                        // 每次读取长度
                        int len;
                        while ((len = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, len);
                            readLength += len;
                            // With no length given (-1) no progress is reported.
                            if (total > 0) {
                                int value = (int) (readLength * 1f / total * 100);
                                emitter.onNext(value);
                            }
                        }
                        outputStream.flush();
                    } finally {
                        // The finally disconnects even when reading or writing throws, after the
                        // try-with-resources has closed both streams.
                        connection.disconnect();
                    }
                    //下载完成，发送消息
                    emitter.onComplete();
                } else {
                    connection.disconnect();
                    emitter.onError(new Exception("连接错误：代码:" + errorCode));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposable == null) {
                            return;
                        }
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (onDownloadListener != null) {
                            onDownloadListener.onProgress(integer);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Removes the partial or empty file, so after a failure nothing remains at
                        // path.
                        file.delete();
                        if (onDownloadListener != null) {
                            onDownloadListener.onFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (onDownloadListener != null) {
                            // Gets the same File object built from path.
                            onDownloadListener.onSuccess(file);
                        }
                    }
                });
    }

    /**
     * 下载
     *
     * @param url            网络地址
     * @param path           本地保存文件路径
     * @param onDownloadListener 回调监听
     */
    public static void download(String url, String path, OnDownloadListener onDownloadListener) {
        // Same transfer as the overload above, but with no CompositeDisposable and with callbacks
        // delivered on an IO thread.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalStateException("网络地址为空!");
        }
        if (TextUtils.isEmpty(path)) {
            throw new IllegalAccessError("保存文件为空!");
        }
        File file = new File(path);
        // 父目录
        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                if (!file.exists()) {
                    file.createNewFile();
                } else {
                    file.delete();
                }

                // 下载网络文件
                URL mUrl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) mUrl.openConnection();
                connection.connect();
                // 获取响应码
                int errorCode = connection.getResponseCode();
                if (errorCode == HttpURLConnection.HTTP_OK) {
                    // 文件总长度
                    long total;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        total = connection.getContentLength();
                    } else {
                        total = connection.getContentLengthLong();
                    }
                    // 缓冲区
                    byte[] buffer = new byte[2048];
                    // 文件读流, 文件写入流: both closed and the connection let go, however the read ends
                    try (InputStream inputStream = connection.getInputStream();
                         FileOutputStream outputStream = new FileOutputStream(file)) {

                        // 已读取长度
                        long readLength = 0;
                        // 每次读取长度
                        int len;
                        while ((len = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, len);
                            readLength += len;
                            // With no length given (-1) no progress is reported.
                            if (total > 0) {
                                int value = (int) (readLength * 1f / total * 100);
                                emitter.onNext(value);
                            }
                        }
                        outputStream.flush();
                    } finally {
                        connection.disconnect();
                    }
                    //下载完成，发送消息
                    emitter.onComplete();
                } else {
                    connection.disconnect();
                    emitter.onError(new Exception("连接错误：代码:" + errorCode));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Integer>() {
                    // Callbacks run on an IO thread, so a listener that touches views must post to
                    // the main thread itself; the Disposable is dropped, so no caller holds a
                    // handle to stop this download once started.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (onDownloadListener != null) {
                            onDownloadListener.onProgress(integer);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As above, failure deletes whatever was written at path.
                        file.delete();
                        if (onDownloadListener != null) {
                            onDownloadListener.onFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (onDownloadListener != null) {
                            onDownloadListener.onSuccess(file);
                        }
                    }
                });
    }

    /**
     * 下载回调
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         *
         * @param file
         */
        void onSuccess(File file);

        /**
         * @param progress 下载进度
         */
        void onProgress(int progress);

        /**
         * 下载失败
         */
        void onFail(String msg);
    }
}
