/*
 * Shows short messages in one of three ways: a plain system toast, a custom toast kept in a shared
 * field so that each new one cancels the last, or a snackbar on the activity's window. show picks
 * the custom toast on API level Q and below and the snackbar above it. Empty or null messages are
 * dropped, except by toast and snackToast.
 */
package com.taltatia.common.view.toast;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.taltatia.common.Init;
import com.taltatia.common.R;

public class ToastUtil {

    /**
     * Holds the last custom toast so the next call can cancel it; the synchronized methods keep
     * the cancel-and-replace step atomic.
     */
    protected volatile static Toast toast = null;

    public synchronized static void showToast(String msg) {
        showToast(Init.getContext(),msg);
    }

    /**
     * Not stored in the shared field, so it is never cancelled by later calls.
     */
    public static void toast(String msg){
        Toast.makeText(Init.getContext(),msg, Toast.LENGTH_SHORT).show();
    }

    public synchronized static void showToast(Context context, String msg) {
        if (TextUtils.isEmpty(msg))
            return;

        if (toast != null)
            toast.cancel();
        toast = new CustomToast(context);
        toast.setText(msg);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Shows the message in a snackbar over the activity's window.
     */
    public static void snackToast(Activity mActivity, String message) {
        // setDuration replaces the 3000 ms given to make.
        Snackbar.make(mActivity.getWindow().getDecorView(), message, 3000).setBackgroundTint(mActivity.getBaseContext().getColor(R.color.colorDefaultTheme)).setDuration(Snackbar.LENGTH_LONG).show();
    }

    public static void show(Activity activity,String message){
        if (TextUtils.isEmpty(message))
            return;
       if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q){
            showToast(activity.getApplicationContext(),message);
        }else{
            snackToast(activity,message);
        }
    }

    public static void show(Fragment fragment,String message){
        if (TextUtils.isEmpty(message))
            return;
        // Hands the message on to the Activity overload with the fragment's host activity.
        show(fragment.getActivity(),message);
    }
}
