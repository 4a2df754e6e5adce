package com.taltatia.shaomiao;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A test of the app's screens: it starts fresh and ends the screens it opened. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startFresh() throws Exception {
        Screens.fresh();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }
}
