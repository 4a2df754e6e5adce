/*
 * Wraps the ad SDK with a static, once-guarded init plus per-instance loaders for banner, feed,
 * splash, full-screen interstitial and rewarded video ads. Each loader builds an AdSlot, requests
 * the ad, and forwards SDK callbacks to a caller-supplied AdListener. An instance serves one ad at
 * a time: loaders keep weak references to the activity and container and, for express ads, the
 * loaded ad in mTTAd, which bindAdListener then wires up. dismiss sets isDestroy, which many
 * callbacks test before notifying the listener, and disposes the splash subscription; isDestroy is
 * never reset, so a dismissed instance should be replaced rather than reused.
 */
package com.taltatia.shaomiao.commun;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.taltatia.common.Init;
import com.taltatia.common.config.AppCache;
import com.taltatia.common.config.AppConfig;
import com.taltatia.common.utils.LogUtils;
import com.taltatia.common.utils.Md5Util;
import com.taltatia.common.utils.SizeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;

public class CsjManger {
    /**
     * Express ad from the latest banner or feed load; bindAdListener wires and renders it, and
     * dismiss destroys it.
     */
    private TTNativeExpressAd mTTAd;

    /**
     * Static, so only one pending init callback exists process-wide; it is invoked once and then
     * cleared, and a second setAdCallBack before init reports replaces the first.
     */
    private static AdCallBack adCallBack;

    /**
     * Holds the splash subscription; dismiss disposes it and sets it to null, so loadSplash must
     * not be called on this instance after dismiss.
     */
    public CompositeDisposable compositeDisposable=new CompositeDisposable();
    /**
     * Returns the raw init state code kept in isInit.
     */
    public static int isIsInit(){
        return isInit;
    }
    /**
     * Register before calling init: the callback fires when the running init succeeds or fails, or
     * at once if init is called after a success.
     */
    public static void setAdCallBack(AdCallBack adCallBack) {
        CsjManger.adCallBack = adCallBack;
    }
    // 0: not started, 1: failed, 2: succeeded, 3: in progress
    public static volatile int isInit = 0;
    /**
     * State 2 only reports success to a pending callback; state 3 returns and leaves the callback
     * for the running init to report; states 0 and 1 start a new init, so a failed init can be
     * retried. Setting 3 before TTAdSdk.init keeps a second caller from starting another init
     * meanwhile.
     */
    public static synchronized void init() {
        if (isInit == 2) {
            if (adCallBack != null) {
                adCallBack.onInit(true);
                adCallBack = null;
            }
            return;
        }
        if (isInit == 3){
            return;
        }
        isInit = 3;
        // The outcome arrives through InitCallback, which moves the state to 2 or 1 and hands the
        // result to the pending callback.
        TTAdSdk.init(Init.getContext(),
                new TTAdConfig.Builder()
                        .appId("YOUR_CSJ_APP_ID")
                        .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .appName("示例应用")
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .debug(AppConfig.isIsDebug())  //测试阶段打开，可以通过日志排查问题
                        .supportMultiProcess(false) //是否支持多进程
                        .asyncInit(true)
                        .build(), new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        isInit = 2;
                        if (adCallBack != null) {
                            adCallBack.onInit(true);
                            adCallBack = null;
                        }
                        LogUtils.log("wzpdd", "穿山甲初始化成功");
                    }
                    @Override
                    public void fail(int code, String msg) {
                        isInit = 1;
                        if (adCallBack != null) {
                            adCallBack.onInit(false);
                            adCallBack = null;
                        }
                        LogUtils.log("wzpdd", "穿山甲初始化失败" + msg);
                    }
                });
    }
    /**
     * Weak so that a pending SDK callback doesn't keep a finished activity or container alive;
     * every use calls get() and stops on null.
     */
    public WeakReference<Activity> mActivityRef;
    public WeakReference<FrameLayout> mContainerRef;
    /**
     * Clears the container and asks for one banner as wide as the container with a 4:1 ratio in
     * dp, then stores the first returned ad and renders it; the ad view is added later in
     * bindAdListener's onRenderSuccess. For example, if px2dp yields 360, the slot asks for 360 by
     * 90 dp.
     */
    public void loadBanner(Activity activity, AdListener adListener, FrameLayout container,
                           int screenWidth){
        container.removeAllViews();
        mContainerRef = new WeakReference<>(container);
        mActivityRef = new WeakReference<>(activity);
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(container.getContext());

        int dpWidth = SizeUtil.px2dp(screenWidth);
        // Integer division truncates, so 361 dp also gives a height of 90.
        int height = dpWidth / 4;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_BANNER_CODE_ID")
                .setAdCount(1) //请求广告数量为1到3条
                .setAdLoadType(TTAdLoadType.LOAD)//推荐使用，用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载，方便后续为开发者优化相关策略
                .setExpressViewAcceptedSize(dpWidth, height)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (isDestroy){
                    return;
                }
                adListener.onFail(message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (isDestroy){
                    return;
                }
                // An empty result counts as a failure here, unlike loadFeed, which returns without
                // telling the listener.
                if (list==null||list.size()==0){
                    adListener.onFail("没有广告");
                    return;
                }
                mTTAd = list.get(0);
                bindAdListener(adListener);
                // Render results arrive through the interaction listener bound just above, so
                // binding has to come before render.
                mTTAd.render();
            }
        });
    }
    /**
     * Requests a full-screen splash ad and turns the SDK callbacks into a stream of CsjNext events
     * (show, click, close) handled on the main thread. Render success emits show, which puts the
     * splash view into the container and reports onSuccess; close emits and then completes the
     * stream; load or render failure becomes onError, which reports onFail. Unlike the banner and
     * feed loaders, it doesn't clear the container first.
     */
    public void loadSplash(AdListener adListener, FrameLayout container) {
        mContainerRef = new WeakReference<>(container);
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(container.getContext());
        int screenWidth = SizeUtil.getScreenWidth();
        int dpWidth = SizeUtil.px2dp(screenWidth);
        int screenHeight = SizeUtil.getScreenHeight();
        int dpHeight = SizeUtil.px2dp(screenHeight);
        // The express size is in dp and the image size in pixels, both taken from the full screen
        // size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_SPLASH_CODE_ID")
                .setExpressViewAcceptedSize(dpWidth, dpHeight)
                .setImageAcceptedSize(screenWidth, screenHeight)//单位像素
                .build();
        // subscribeOn io runs the load request off the main thread, while observeOn delivers every
        // event to the Observer on the main thread, where the splash view can be added to the
        // container.
        Observable.create(new ObservableOnSubscribe<CsjNext>() {
            @Override
            public void subscribe(ObservableEmitter<CsjNext> emitter) throws Exception {
                mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                    @Override
                    public void onSplashLoadSuccess() {

                    }
                    @Override
                    public void onSplashLoadFail(CSJAdError csjAdError) {
                        if (isDestroy){
                            return;
                        }
                        emitter.onError(new Throwable(csjAdError.getMsg()));
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                        if (isDestroy){
                            return;
                        }
                        // The listener is attached before show is emitted so clicks and closes are
                        // captured; these two don't test isDestroy themselves because onNext does.
                        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                            @Override
                            public void onSplashAdShow(CSJSplashAd csjSplashAd) {

                            }

                            @Override
                            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                                CsjNext csjNext = new CsjNext();
                                csjNext.type = "click";
                                csjNext.ad = csjSplashAd;
                                emitter.onNext(csjNext);
                            }

                            @Override
                            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                                CsjNext csjNext = new CsjNext();
                                csjNext.type = "close";
                                csjNext.ad = csjSplashAd;
                                csjNext.other = closeType;
                                emitter.onNext(csjNext);
                                // Close ends the stream, since nothing more is expected from this
                                // splash.
                                emitter.onComplete();
                            }
                        });
                        CsjNext csjNext = new CsjNext();
                        csjNext.type = "show";
                        csjNext.ad = csjSplashAd;
                        emitter.onNext(csjNext);
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                        if (isDestroy){
                            return;
                        }
                        emitter.onError(new Throwable(csjAdError.getMsg()));
                    }
                }, 3000);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CsjNext>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(CsjNext csjNext) {
                        if (isDestroy){
                            return;
                        }
                        // If the container has been collected since the load began, every event
                        // type is dropped, including close and click.
                        if (mContainerRef.get()==null){
                            return;
                        }
                        if (csjNext.type.equals("show")){
                            csjNext.ad.showSplashView(mContainerRef.get());
                            adListener.onSuccess();
                        }
                        if (csjNext.type.equals("close")){
                            // Every close reason leads to the same onClose call below.
                            if (csjNext.other==1){
                                // 广告倒计时结束关闭
                            } else if (csjNext.other==2){
                                // 广告被点击开屏广告
                            }else {
                                // 其他关闭原因
                            }
                            adListener.onClose();
                        }
                        if (csjNext.type.equals("click")){
                            adListener.onClick();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No isDestroy test is needed here: the fail callbacks return early after
                        // dismiss, and disposing the subscription stops delivery.
                        adListener.onFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Set only by dismiss and never cleared; callbacks test it so a listener whose view is gone
     * stops hearing about the ad.
     */
    private boolean isDestroy;
    /**
     * Can run more than once, since each resource is null-checked and nulled. Requests already
     * sent are not cancelled; their callbacks return early on isDestroy instead.
     */
    public void dismiss(){
        isDestroy = true;
        if (compositeDisposable!=null){
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
        if (mTTAd!=null){
             mTTAd.destroy();
             mTTAd = null;
        }
    }
    /**
     * Both interstitial entry points share loadCha and differ only in the code id.
     */
    public void loadInteraction(Activity activity, AdListener adListener) {
            loadCha(activity, adListener, "YOUR_CSJ_INTERACTION_CODE_ID");
    }

    public void loadFullInteraction(Activity activity, AdListener adListener) {
        loadCha(activity, adListener, "YOUR_CSJ_FULL_INTERACTION_CODE_ID");
    }

    /**
     * Loads a full-screen video ad for the given code id and shows it as soon as it loads, if the
     * activity is still alive. Show, click and close map to onSuccess, onClick and onClose, so
     * onSuccess here means the ad was displayed, not just loaded.
     */
    public void loadCha(Activity activity, AdListener adListener, String codeid) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        mActivityRef = new WeakReference<>(activity);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeid)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (isDestroy) {
                    return;
                }
                adListener.onFail(message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (isDestroy) {
                    return;
                }
                // Set before showing so the first onAdShow reaches the listener.
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (isDestroy) {
                            return;
                        }
                        adListener.onSuccess();
                    }
                    @Override
                    public void onAdVideoBarClick() {
                        if (isDestroy) {
                            return;
                        }
                        adListener.onClick();
                    }

                    @Override
                    public void onAdClose() {
                        if (isDestroy) {
                            return;
                        }
                        adListener.onClose();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                // If the activity was collected during loading, the ad is dropped and the listener
                // hears nothing further.
                Activity activity = mActivityRef.get();
                if (activity==null) {
                    return;
                }
                ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }

    /**
     * Works like loadBanner but with a native express ad that requests only a width and passes 0
     * as the height. A load error also clears the container before reporting onFail.
     */
    public void loadFeed(Activity activity, AdListener adListener, FrameLayout container,
                         int screenWidth) {
        container.removeAllViews();
        mActivityRef = new WeakReference<>(activity);
        mContainerRef = new WeakReference<>(container);
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(container.getContext());
        int dpWidth = SizeUtil.px2dp(screenWidth);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_FEED_CODE_ID")
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(dpWidth, 0) //期望模板广告view的size,单位dp
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (isDestroy){
                    return;
                }
                FrameLayout frameLayout = mContainerRef.get();
                if (frameLayout != null){
                    frameLayout.removeAllViews();
                }
                adListener.onFail(message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (isDestroy){
                    return;
                }
                // Unlike loadBanner, an empty result is not reported, so the caller gets neither
                // onSuccess nor onFail.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                bindAdListener(adListener);
                mTTAd.render();
            }
        });
    }

    /**
     * Stamps the model with a new order id, sends it as JSON media extra along with the user id,
     * and shows the ad as soon as it loads. Here onSuccess fires on load rather than on display;
     * onExposure then reports the order id, and the validity flag from onRewardArrived becomes
     * onRewardVerify.
     */
    public void loadRewardVideo(Activity mActivity, RewardExtraModel rewardExtraModel, final AdListener adSuccess) {
        String userId = AppCache.getUserUid();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        mActivityRef = new WeakReference<>(mActivity);
        final RewardExtraModel extraModel = rewardExtraModel;
        // Writes into the caller's object, so the caller sees the new order afterwards; this must
        // stay before toJson so the order is included in extraJson. UUID plus time plus user id
        // gives each call a distinct input to Md5Util.encode.
        rewardExtraModel.order = Md5Util.encode(UUID.randomUUID().toString() + System.currentTimeMillis() + userId);
        Gson gson = new Gson();
        String extraJson = gson.toJson(rewardExtraModel);
        int screenWidth = SizeUtil.getScreenWidth();
        int dpWidth = SizeUtil.px2dp(screenWidth);
        int screenHeight = SizeUtil.getScreenHeight();
        int dpHeight = SizeUtil.px2dp(screenHeight);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_REWARD_CODE_ID")
                .setAdLoadType(TTAdLoadType.LOAD)
                .setUserID(userId)
                .setMediaExtra(extraJson)
                .setExpressViewAcceptedSize(dpWidth, dpHeight)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (isDestroy){
                    return;
                }
                adSuccess.onFail(message);
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                if (isDestroy){
                    return;
                }
                adSuccess.onSuccess();
                // These callbacks forward without testing isDestroy, so show, click, close and
                // reward events still reach the listener after dismiss.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        adSuccess.onExposure(extraModel.order);

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        adSuccess.onClick();
                    }

                    @Override
                    public void onAdClose() {
                        adSuccess.onClose();
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                                               int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        // Only the validity flag is passed on; rewardType and extraInfo are not
                        // forwarded.
                        adSuccess.onRewardVerify(isRewardValid);
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });

                Activity activity = mActivityRef.get();
                if (activity==null) {
                    return;
                }
                ad.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {

            }

            // Only the no-argument cached callback is forwarded to the listener, and without an
            // isDestroy test.
            @Override
            public void onRewardVideoCached() {
                adSuccess.onRewardVideoCached();
            }
        });
    }


    /**
     * Works on mTTAd, so it must run after mTTAd is assigned. Render success swaps the container's
     * content for the ad view and reports onSuccess, render failure reports onFail, and clicks
     * report onClick. When the SDK shows the custom dislike dialog, it is dismissed at once, the
     * container is emptied and onClose is reported.
     */
    private void bindAdListener(final AdListener adListener) {
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (isDestroy){
                    return;
                }
                adListener.onClick();
            }
            @Override
            public void onAdShow(View view, int type) {

            }
            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (isDestroy){
                    return;
                }
                adListener.onFail(msg);
            }
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (isDestroy){
                    return;
                }
                FrameLayout frameLayout = mContainerRef.get();
                if (frameLayout == null) {
                    return;
                }
                // Clearing first leaves the ad view as the container's only child.
                frameLayout.removeAllViews();
                frameLayout.addView(view);
                adListener.onSuccess();
            }
        });
        // Without a live activity no dislike dialog is set, so the close-by-dislike path below is
        // never wired.
        Activity activity = mActivityRef.get();
        if (activity==null){
            return;
        }
        final DislikeDialog dislikeDialog = new DislikeDialog(activity);
        dislikeDialog.setmOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
            @Override
            public void onShow() {
                dislikeDialog.dismiss();
                FrameLayout frameLayout = mContainerRef.get();
                if (frameLayout==null||isDestroy){
                    return;
                }
                frameLayout.removeAllViews();
                adListener.onClose();
            }
        });
        mTTAd.setDislikeDialog(dislikeDialog);
    }
}
