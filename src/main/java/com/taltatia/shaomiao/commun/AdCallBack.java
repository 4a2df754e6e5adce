/*
 * Receives the outcome of ad SDK initialization as a single success flag.
 */
package com.taltatia.shaomiao.commun;

public interface AdCallBack {
    void onInit(boolean isOk);
}
