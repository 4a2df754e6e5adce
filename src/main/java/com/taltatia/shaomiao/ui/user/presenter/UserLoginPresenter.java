/*
 * Presenter for UserLoginActivity that adds nothing to BasePresenter.
 */
package com.taltatia.shaomiao.ui.user.presenter;

import com.taltatia.common.mvp.BasePresenter;
import com.taltatia.shaomiao.ui.user.UserLoginActivity;

public class UserLoginPresenter extends BasePresenter<UserLoginActivity> {
}
