/*
 * Runs UserLoginActivity against the server: registering a new name, refusing a wrong password,
 * logging in again, and the form's own field checks. page() opens the screen and waits for its
 * loading overlay to go. submit() switches tab, fills the three fields and taps send. home() waits
 * for the started Home intent and checks its task flags. A successful submit stores the server's
 * token both as the user info token and as the cached uid.
 */
package com.taltatia.shaomiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.taltatia.common.config.AppCache;
import com.taltatia.common.config.AppUser;
import com.taltatia.shaomiao.ui.home.HomeActivity;
import com.taltatia.shaomiao.ui.user.UserLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J4: the account login screen as SettingMyActivity.resultOut starts it, registering and logging in. */
public class UserLoginTest extends AppTest {

    /**
     * Each test gets a new app, so the consent mark is set before any screen opens.
     */
    @Before
    public void marked() throws Exception {
        AppCache.setAppMark(RuntimeEnvironment.getApplication());
    }

    /** The login screen once its form token has come. */
    private UserLoginActivity page() {
        UserLoginActivity page = Screens.open(UserLoginActivity.class, null).get();
        Screens.waitUntil(() -> Screens.loaded(page), 20000);
        return page;
    }

    /** Fills the form on the given tab (0 login, 1 register) and sends it. */
    private static void submit(UserLoginActivity page, int tab, String account, String... passwords) {
        // The password field takes the first element of passwords and the confirm field the last.
        // One value therefore fills both fields, while two values, such as secret and secret2, can
        // differ.
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        // The tab is tapped before the fields are filled, so whatever the tab change does to the
        // form happens first.
        Screens.tap(tabs.getTabAt(tab).view);
        ((EditText) page.findViewById(R.id.iv_account)).setText(account);
        ((EditText) page.findViewById(R.id.iv_password)).setText(passwords[0]);
        ((EditText) page.findViewById(R.id.iv_agree_password)).setText(passwords[passwords.length - 1]);
        Screens.tap(page.findViewById(R.id.iv_submit));
    }

    /** Home, started on a new task that clears the login screens. */
    private static Intent home() {
        Intent[] started = new Intent[1];
        // The array lets the lambda keep the intent it polled, because nextIntent() removes it
        // from the queue. Polling yields null until the submit has started a screen.
        Screens.waitUntil(() -> (started[0] = Screens.nextIntent()) != null, 20000);
        assertEquals(HomeActivity.class.getName(), started[0].getComponent().getClassName());
        // Flags are compared exactly: NEW_TASK and CLEAR_TASK and nothing else.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started[0].getFlags());
        return started[0];
    }

    @Test
    public void aNewAccountRegistersAndLogsInAgain() {
        // nanoTime gives each run a name not registered before.
        String name = "reader" + System.nanoTime();
        UserLoginActivity page = page();
        // Ticks the privacy checkbox, without which the form refuses to send, as
        // theFormChecksItsOwnFields shows.
        page.findViewById(R.id.iv_check).performClick();
        submit(page, 1, name, "secret", "secret");
        Intent home = home();
        String token = AppUser.getUserInfo().getToken();
        assertEquals(token, AppCache.getUserUid());

        // Home syncs the account it was given.
        HomeActivity started = Screens.open(HomeActivity.class, home).get();
        // Home opened with the login's intent must keep the registered token through its sync.
        Screens.waitUntil(() -> Screens.loaded(started), 20000);
        assertEquals(token, AppUser.getUserInfo().getToken());

        UserLoginActivity again = page();
        again.findViewById(R.id.iv_check).performClick();
        // With a single password argument, both fields get "wrong".
        submit(again, 0, name, "wrong");
        Screens.waitUntil(() -> Screens.texts(again).contains("账号或密码错误"), 20000);
        submit(again, 0, name, "secret");
        home();
        assertEquals(token, AppUser.getUserInfo().getToken());
    }

    @Test
    public void theFormChecksItsOwnFields() {
        UserLoginActivity page = page();
        // The checkbox is still unticked, so the first refusal is the privacy prompt.
        submit(page, 0, "reader", "secret");
        Screens.waitUntil(() -> Screens.texts(page).contains("请勾选同意隐私协议"), 5000);

        page.findViewById(R.id.iv_check).performClick();
        // An empty account with the box ticked puts the error on the account field itself.
        submit(page, 0, "", "secret");
        assertEquals("请输入账号名", ((EditText) page.findViewById(R.id.iv_account)).getError().toString());

        submit(page, 1, "reader", "secret", "secret2");
        assertEquals("两次输入密码不一致", ((EditText) page.findViewById(R.id.iv_agree_password)).getError().toString());
        // A second of idling with no started screen shows that none of the refused submits logged
        // in.
        Screens.idle(1000);
        assertNull(Screens.nextIntent());
    }
}
