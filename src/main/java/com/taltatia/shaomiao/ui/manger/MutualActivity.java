/*
 * Screen that toggles a WzHttpServer and loads an interaction ad after a delay. Tapping the button
 * first requests the all-files storage permission, and only a full grant reaches toOpen. toOpen
 * starts or stops the server depending on whether server is set, then updates the button label and
 * an http address built from the device IP and port 5001. destory stops any running server and
 * dismisses the ad.
 */
package com.taltatia.shaomiao.ui.manger;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.taltatia.common.mvp.BaseActivity;
import com.taltatia.common.utils.ClickTool;
import com.taltatia.common.utils.NetUtils;
import com.taltatia.common.view.text.RounTextView;
import com.taltatia.common.view.toast.ToastUtil;
import com.taltatia.shaomiao.R;
import com.taltatia.shaomiao.commun.AdListener;
import com.taltatia.shaomiao.commun.CsjManger;
import com.taltatia.shaomiao.ui.manger.presenter.MutualPresenter;

import java.util.List;

public class MutualActivity extends BaseActivity<MutualPresenter> {
    @BindView(R.id.iv_open)
    RounTextView ivOpen;
    @BindView(R.id.iv_ip)
    TextView ivIp;

    /**
     * Non-null from the moment toOpen starts a server until it is stopped; toOpen uses it as the
     * on/off state.
     */
    WzHttpServer server;
    private CsjManger csjManger;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_mutual;
    }

    @Override
    public void setEventListener() {
        ivOpen.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View pView) {
                toPermissions();
            }
        });
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        // The ad loads 20 seconds after setup; the null check skips it if unbind has already
        // cleared the view fields.
        ivOpen.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ivOpen == null) {
                    return;
                }
                csjManger = new CsjManger();
                csjManger.loadInteraction(MutualActivity.this, new AdListener() {
                });
            }
        }, 20000);
    }

    private void toPermissions() {
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant is handled the same way as a denial.
                        if (!all) {
                            ToastUtil.show(MutualActivity.this, "请开启存储权限");
                            return;
                        }
                        toOpen();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtil.show(MutualActivity.this, "请开启存储权限");
                        // When the permission can no longer be requested through the dialog, the
                        // settings page for it is opened instead.
                        if (never) {
                            XXPermissions.startPermissionActivity(MutualActivity.this, permissions);
                        }
                    }
                });
    }

    private void toOpen() {
        // A second tap stops the running server, restores the idle label and hides the address.
        if (server != null) {
            server.stop();
            server = null;
            ivOpen.setText("开启传输服务");
            ivIp.setVisibility(View.GONE);
            return;
        }
        server = new WzHttpServer(this);
        server.start();
        ivOpen.setText("关闭服务");
        String ip = NetUtils.getIp(this);
        // The address uses the device IP from NetUtils and the fixed port 5001.
        ivIp.setText(String.format("在电脑浏览器里访问地址\n http://%s:5001", ip));
        ivIp.setVisibility(View.VISIBLE);
    }

    @Override
    public MutualPresenter newPresenter() {
        return new MutualPresenter();
    }

    @Override
    public void destory() {
        super.destory();
        // Stops the server and dismisses the ad so that neither outlives the screen.
        if (server != null) {
            server.stop();
            server = null;
        }
        if (csjManger != null) {
            csjManger.dismiss();
            csjManger = null;
        }
    }
}
