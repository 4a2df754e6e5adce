package com.taltatia.common.network.http.result;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * Turns a failed request into a message the user can read.
 */
public class HttpExceptionHandler {

    public static ResponseThrowable handleException(Throwable e) {
        if (e instanceof HttpException) {
            return new ResponseThrowable("访问服务失败:" + ((HttpException) e).code(), e);
        }
        if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable("网络连接超时，请稍后重试", e);
        }
        if (e instanceof IOException) {
            return new ResponseThrowable("网络连接失败，请检查网络", e);
        }
        if (e instanceof JsonParseException) {
            return new ResponseThrowable("数据解析错误", e);
        }
        return new ResponseThrowable("未知错误", e);
    }

    public static class ResponseThrowable extends Exception {

        public String message;

        public ResponseThrowable(String message, Throwable cause) {
            super(message, cause);
            this.message = message;
        }
    }
}
