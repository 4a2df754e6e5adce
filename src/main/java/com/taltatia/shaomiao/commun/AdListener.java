/*
 * Base listener whose callbacks for load, display, click, close, exposure and reward events all do
 * nothing, so callers override just the events they need.
 */
package com.taltatia.shaomiao.commun;

public class AdListener {
    public void onFail(String msg){

    }
    public void onAppFail(String msg){

    }
    public void onSuccess(){

    }
    public void onAppSuccess(){

    }
    public void onExposure(String order){

    }
    public void onClick(){

    }
    public void onClose(){

    }
    public void onDismiss(){

    }
    public void onRewardVerify(boolean isSuccess){

    }

    public void onRewardVideoCached() {
    }
}
