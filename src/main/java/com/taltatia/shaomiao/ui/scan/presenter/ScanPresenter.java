/*
 * Presenter for ScanActivity that adds nothing to BasePresenter.
 */
package com.taltatia.shaomiao.ui.scan.presenter;

import com.taltatia.common.mvp.BasePresenter;
import com.taltatia.shaomiao.ui.scan.ScanActivity;

public class ScanPresenter extends BasePresenter<ScanActivity> {
}
