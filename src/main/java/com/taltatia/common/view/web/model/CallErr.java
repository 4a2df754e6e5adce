/*
 * Error payload that Gson turns into the page's error reply as an object with code and msg.
 */
package com.taltatia.common.view.web.model;

public class CallErr {
    public int code;
    public String msg;
    public CallErr(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
