package com.taltatia.common.network.http.result;

/**
 * Results of one request; blockId is the id the caller gave HttpResultHandler.
 */
public interface ResponseCallback<T> {

    void onSuccess(int blockId, T data);

    void onFail(int blockId, HttpExceptionHandler.ResponseThrowable e);

    void onComplete(int blockId);
}
