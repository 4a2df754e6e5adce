/*
 * Presenter for LoginWechatFragment that adds nothing to BasePresenter.
 */
package com.taltatia.shaomiao.ui.user.presenter;

import com.taltatia.common.mvp.BasePresenter;
import com.taltatia.shaomiao.ui.user.LoginWechatFragment;

public class LoginWechatPresenter extends BasePresenter<LoginWechatFragment> {
}
