/*
 * Stores the Application given to init for later lookup; getContext returns null until init runs.
 */
package com.taltatia.common;

import android.app.Application;

public class Init {

    public static volatile Application application;

    public static void init(Application context) {
        application = context;
    }

    public static Application getContext() {
        return application;
    }
}
