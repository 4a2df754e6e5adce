/*
 * Empty presenter that only ties BasePresenter to MutualActivity as its view type.
 */
package com.taltatia.shaomiao.ui.manger.presenter;

import com.taltatia.common.mvp.BasePresenter;
import com.taltatia.shaomiao.ui.manger.MutualActivity;

public class MutualPresenter extends BasePresenter<MutualActivity> {
}
