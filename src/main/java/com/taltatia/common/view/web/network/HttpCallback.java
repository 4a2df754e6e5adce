/*
 * Turns ICallback's raw string success into a typed result. The generic argument of the concrete
 * subclass is read by reflection, Gson parses the response into that class, and the abstract
 * onSuccess(Result) receives it. It must be subclassed directly with a plain class argument, as in
 * an anonymous HttpCallback<SomeModel>. A parameterized argument like List<X> fails the Class
 * cast. Failures are ignored unless onFailure is overridden.
 */
package com.taltatia.common.view.web.network;

import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class HttpCallback<Result> implements ICallback {

    private static final String TAG = "HttpCallback";

    @Override
    public void onSuccess(String response) {
        Class<?> clazz = parseClassInfo(this);
        onSuccess((Result) new Gson().fromJson(response, clazz));
    }
    private Class<?> parseClassInfo(Object object) {
        Type superclass = object.getClass().getGenericSuperclass();
        Log.d(TAG, "parseClassInfo 1: " + superclass);
        Type[] types = ((ParameterizedType) superclass).getActualTypeArguments();

        Log.d(TAG, "parseClassInfo 2: " + types.toString());
        return ((Class<?>) types[0]);
    }

    @Override
    public void onFailure(String message) {

    }

    public abstract void onSuccess(Result result);
}
