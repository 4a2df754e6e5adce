package com.taltatia.shaomiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.taltatia.common.config.AppCache;
import com.taltatia.common.config.AppUser;
import com.taltatia.common.utils.ClickTool;
import com.taltatia.shaomiao.ui.home.HomeActivity;
import com.taltatia.shaomiao.ui.user.UserLoginActivity;
import com.taltatia.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J4: the account login screen as SettingMyActivity.resultOut starts it, registering and logging in. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void server() throws Exception {
        StubServer.start();
        AppCache.setAppMark(RuntimeEnvironment.getApplication());
    }

    // Screens subscribe to the app-wide EventBus until destroyed; none may outlive its test.
    @After
    public void close() {
        for (ActivityController<?> controller : opened) controller.destroy();
    }

    /** The login screen once its form token has come. */
    private UserLoginActivity page() {
        ActivityController<UserLoginActivity> controller = Robolectric.buildActivity(UserLoginActivity.class).setup();
        opened.add(controller);
        UserLoginActivity page = controller.get();
        Screens.waitUntil(() -> Screens.loaded(page), 20000);
        return page;
    }

    /** Fills the form on the given tab (0 login, 1 register) and sends it. */
    private static void submit(UserLoginActivity page, int tab, String account, String... passwords) {
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        tap(tabs.getTabAt(tab).view);
        ((EditText) page.findViewById(R.id.iv_account)).setText(account);
        ((EditText) page.findViewById(R.id.iv_password)).setText(passwords[0]);
        ((EditText) page.findViewById(R.id.iv_agree_password)).setText(passwords[passwords.length - 1]);
        tap(page.findViewById(R.id.iv_submit));
    }

    /** A tap. ClickTool drops one within 500 ms of the last by SystemClock, which a new test may set back. */
    private static void tap(View view) {
        while (!ClickTool.isFastClick()) idle(1000);
        idle(600);
        assertTrue(view.performClick());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Home, started on a new task that clears the login screens. */
    private static Intent home() {
        Intent[] started = new Intent[1];
        Screens.waitUntil(() -> (started[0] = Screens.nextIntent()) != null, 20000);
        assertEquals(HomeActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started[0].getFlags());
        return started[0];
    }

    @Test
    public void aNewAccountRegistersAndLogsInAgain() {
        String name = "reader" + System.nanoTime();
        UserLoginActivity page = page();
        page.findViewById(R.id.iv_check).performClick();
        submit(page, 1, name, "secret", "secret");
        Intent home = home();
        String token = AppUser.getUserInfo().getToken();
        assertEquals(token, AppCache.getUserUid());

        // Home syncs the account it was given.
        ActivityController<HomeActivity> started = Robolectric.buildActivity(HomeActivity.class, home).setup();
        opened.add(started);
        Screens.waitUntil(() -> Screens.loaded(started.get()), 20000);
        assertEquals(token, AppUser.getUserInfo().getToken());

        UserLoginActivity again = page();
        again.findViewById(R.id.iv_check).performClick();
        submit(again, 0, name, "wrong");
        Screens.waitUntil(() -> Screens.texts(again).contains("账号或密码错误"), 20000);
        submit(again, 0, name, "secret");
        home();
        assertEquals(token, AppUser.getUserInfo().getToken());
    }

    @Test
    public void theFormChecksItsOwnFields() {
        UserLoginActivity page = page();
        submit(page, 0, "reader", "secret");
        Screens.waitUntil(() -> Screens.texts(page).contains("请勾选同意隐私协议"), 5000);

        page.findViewById(R.id.iv_check).performClick();
        submit(page, 0, "", "secret");
        assertEquals("请输入账号名", ((EditText) page.findViewById(R.id.iv_account)).getError().toString());

        submit(page, 1, "reader", "secret", "secret2");
        assertEquals("两次输入密码不一致", ((EditText) page.findViewById(R.id.iv_agree_password)).getError().toString());
        idle(1000);
        assertNull(Screens.nextIntent());
    }
}
