/*
 * Drives HomeActivity against StubServer to check how Home syncs the device account. A failed or
 * refused sync leaves a retry, which loads once the server answers. The loading overlay survives
 * being detached and attached again, and a posted EventBus message makes Home read the quota
 * again. Every test but the last calls AppCache.setAppMark first; the last leaves it out, as its
 * own comment explains.
 */
package com.taltatia.shaomiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.view.ViewGroup;

import com.taltatia.common.config.AppCache;
import com.taltatia.common.config.AppUser;
import com.taltatia.common.view.loading.LoadingLayout;
import com.taltatia.common.view.loading.LoadingView;
import com.taltatia.shaomiao.ui.home.HomeActivity;
import com.taltatia.stub.server.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J2: Home waits for the device account from the server. */
public class HomeTest extends AppTest {

    /**
     * Opens a fresh HomeActivity through Screens and hands back the instance, so a test can read
     * its views and wait on its text.
     */
    private static HomeActivity home() {
        return Screens.open(HomeActivity.class, null).get();
    }

    @Test
    public void withTheServerDownHomeOffersARetryThatOpensIt() throws Exception {
        AppCache.setAppMark(RuntimeEnvironment.getApplication());
        // Stopping the stub server before Home opens makes the first sync fail, which brings up
        // the failed state with its retry text.
        StubServer.stop();
        HomeActivity home = home();
        Screens.waitUntil(() -> Screens.texts(home).contains("点击重新加载"), 20000);
        assertTrue(Screens.texts(home).contains("网络连接失败"));

        // The server is back before the tap, so the retry on tv_msg can succeed.
        StubServer.start();
        Screens.tap(home.findViewById(com.taltatia.common.R.id.tv_msg));
        Screens.waitUntil(() -> Screens.loaded(home), 20000);
        // After a successful sync, the signed-in user's token equals the device UID cached by
        // AppCache.
        assertEquals(AppCache.getUserUid(), AppUser.getUserInfo().getToken());
    }

    @Test
    public void theFailedOverlayKeepsItsStateWhenHomeIsDetachedAndAttachedAgain() throws Exception {
        AppCache.setAppMark(RuntimeEnvironment.getApplication());
        StubServer.stop();
        HomeActivity home = home();
        Screens.waitUntil(() -> Screens.texts(home).contains("点击重新加载"), 20000);
        LoadingLayout layout = home.findViewById(R.id.iv_loading);
        ViewGroup parent = (ViewGroup) layout.getParent();
        // Removing and re-adding the layout runs its detach and attach path while the failed
        // overlay is showing.
        parent.removeView(layout);
        parent.addView(layout);
        int overlays = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof LoadingView) overlays++;
        }
        // Exactly one LoadingView child means that attaching again added no second overlay.
        assertEquals(1, overlays);
        // The overlay stayed in its failed state instead of going back to the "请稍等..." loading
        // text.
        assertFalse(Screens.texts(home).contains("请稍等..."));

        StubServer.start();
        Screens.tap(home.findViewById(com.taltatia.common.R.id.tv_msg));
        Screens.waitUntil(() -> Screens.loaded(home), 20000);
        assertFalse(layout.isLoading());
    }

    @Test
    public void anAccountEventRefreshesQuotaFromTheServer() {
        AppCache.setAppMark(RuntimeEnvironment.getApplication());
        HomeActivity home = home();
        Screens.waitUntil(() -> Screens.loaded(home), 20000);
        // The quota changes on the stub account only after Home has loaded, so 3 can reach AppUser
        // only through the refresh that the posted message starts.
        StubServer.account(AppCache.getUserUid()).quan = 3;

        Message message = new Message();
        message.what = 1;
        EventBus.getDefault().post(message);
        Screens.waitUntil(() -> AppUser.getUserInfo().getQuan() == 3, 20000);
    }

    @Test
    public void aRefusedSyncShowsTheServersMessage() {
        // Without the consent no device UID is made, and the server refuses an empty one.
        HomeActivity home = home();
        Screens.waitUntil(() -> Screens.texts(home).contains("参数错误"), 20000);
        // The refused sync also leaves the retry on screen.
        assertTrue(Screens.texts(home).contains("点击重新加载"));
    }
}
