package com.huawei.hms.feature.dynamic;

import android.os.Binder;
import android.os.IBinder;

/**
 * Stands in for HMS's ObjectWrapper (not served). Modules run in this process, so the wrapper
 * simply holds the reference.
 */
public final class ObjectWrapper extends Binder implements IObjectWrapper {

    private final Object object;

    private ObjectWrapper(Object object) {
        this.object = object;
    }

    public static IObjectWrapper wrap(Object object) {
        return new ObjectWrapper(object);
    }

    public static Object unwrap(IObjectWrapper wrapper) {
        return ((ObjectWrapper) wrapper).object;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
