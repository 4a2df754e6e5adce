/*
 * Finishes a successful login by saving the session and opening the home screen.
 */
package com.taltatia.shaomiao.ui.user;

import android.app.Activity;
import android.content.Intent;

import com.taltatia.common.config.AppCache;
import com.taltatia.common.config.AppUser;
import com.taltatia.common.config.UserInfo;
import com.taltatia.shaomiao.ui.home.HomeActivity;

public class UserToLogin {

    public void loginSuccess(Activity activity, UserInfo userInfo){

        AppCache.setAppUid(userInfo.getToken());
        AppUser.setUserInfo(userInfo);

        Intent intent=new Intent(activity,HomeActivity.class);
        // CLEAR_TASK together with NEW_TASK removes the current task's activities, so back does
        // not return to the login screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);


    }

}
