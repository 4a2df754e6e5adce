package com.taltatia.common.config;

/**
 * 消息code
 */
public interface EventCode {
    /**
     * Message codes. Keep every value distinct.
     */
    int account = 1;  //账户信息
    int wechat = 2;  //微信
    int csjInit = 3;  //穿山甲
}
