package com.taltatia.shaomiao;

import android.app.Activity;
import android.view.ViewGroup;

import com.taltatia.shaomiao.ui.home.HomeActivity;
import com.taltatia.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start (README): the launcher as a user meets it, with the stand-in server. Each screen is
 * drawn to target/screens and its texts are printed. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + StubServer.start());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        show(main, "1-consent");
        main.findViewById(R.id.iv_ok).performClick();
        ViewGroup ad = main.findViewById(R.id.iv_ad_container);
        Screens.waitUntil(() -> ad.getChildCount() > 0, 10000);
        show(main, "2-splash");
        Screens.waitUntil(main::isFinishing, 10000);
        HomeActivity home = Screens.follow(HomeActivity.class);
        Screens.waitUntil(() -> Screens.loaded(home), 20000);
        show(home, "3-home");
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ") -> "
                + Screens.snapshot(activity, name));
        System.out.print(Screens.texts(activity));
    }
}
