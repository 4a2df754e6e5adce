/*
 * Plain activity that only inflates activity_change_wechat and attaches no listeners or presenter.
 */
package com.taltatia.shaomiao.ui.user;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.taltatia.shaomiao.R;

public class ChangeWechatActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_wechat);
    }
}
