/*
 * Empty presenter that only binds BasePresenter to PdfTurnActivity.
 */
package com.taltatia.shaomiao.ui.pdf.presenter;

import com.taltatia.common.mvp.BasePresenter;
import com.taltatia.shaomiao.ui.pdf.PdfTurnActivity;

public class PdfTurnPresenter extends BasePresenter<PdfTurnActivity> {

}
