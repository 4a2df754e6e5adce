/*
 * Screen that only declares its layout, activity_image_clarity; it registers no listeners, does no
 * setup and creates no presenter, so everything it shows comes from that layout.
 */
package com.taltatia.shaomiao.ui.image;

import android.content.Intent;
import android.os.Bundle;

import com.taltatia.common.mvp.BaseActivity;
import com.taltatia.shaomiao.R;

public class ImageClarityActivity extends BaseActivity {
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_image_clarity;
    }

    @Override
    public void setEventListener() {

    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    public Object newPresenter() {
        return null;
    }
}
