/*
 * Callback for display requests: it receives the loaded resource as an untyped object, or a
 * failure message.
 */
package com.taltatia.common.imageload;

public interface RequestListener {
    void onSuccess(Object resource);

    void onFail(String message);
}
