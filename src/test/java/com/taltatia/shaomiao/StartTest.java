/*
 * Opens the launcher MainActivity and checks both answers to its consent panel. Agreeing records
 * the app mark, finishes after the splash and starts Home, whose account sync leaves a quota of 0
 * and a token equal to the cached uid. Refusing finishes at once without the mark and starts
 * nothing.
 */
package com.taltatia.shaomiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.taltatia.common.config.AppCache;
import com.taltatia.common.config.AppUser;
import com.taltatia.shaomiao.ui.home.HomeActivity;

import org.junit.Test;

/** J1 and J2: the launcher's consent, the splash, and the account sync that opens Home. */
public class StartTest extends AppTest {

    @Test
    public void agreeingLeadsThroughTheSplashToAUsableHome() {
        MainActivity main = Screens.open(MainActivity.class, null).get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_cons).getVisibility());
        // Clicked directly rather than through Screens.tap, so the mark is checked before any
        // looper time passes.
        main.findViewById(R.id.iv_ok).performClick();
        assertTrue(AppCache.getAppMark());
        // The splash runs on the main looper clock, which waitUntil advances 100 ms at a time.
        Screens.waitUntil(main::isFinishing, 10000);

        HomeActivity home = Screens.follow(HomeActivity.class);
        Screens.waitUntil(() -> Screens.loaded(home), 20000);
        assertEquals(0, AppUser.getUserInfo().getQuan());
        assertEquals(AppCache.getUserUid(), AppUser.getUserInfo().getToken());
    }

    @Test
    public void refusingClosesTheApp() {
        MainActivity main = Screens.open(MainActivity.class, null).get();
        main.findViewById(R.id.iv_no).performClick();
        assertTrue(main.isFinishing());
        assertFalse(AppCache.getAppMark());
        // Null means no activity was started.
        assertNull(Screens.nextIntent());
    }
}
