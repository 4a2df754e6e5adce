package com.taltatia.common.network.http.result;

import com.taltatia.common.network.http.base.HttpEventHandle;

/**
 * The server's envelope: {"code":..,"msg":..,"data":..}.
 */
public class ResponseEntity<T> {

    // The one code the server answers on success; any other code is an error shown by msg.
    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Routes to onSuccess or onError by the code. Nothing is called once the handle's host page
     * is finishing or gone.
     */
    public void onResult(HttpEventHandle<?> handle) {
        if (!handle.isHostAlive()) {
            return;
        }
        if (code == CODE_SUCCESS) {
            handle.onSuccess();
        } else {
            handle.onError();
        }
    }
}
