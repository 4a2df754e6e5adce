/*
 * Callback contract for string responses: the raw body on success, a message on failure.
 */
package com.taltatia.common.view.web.network;

public interface ICallback {

    void onSuccess(String response);

    void onFailure(String message);
}
