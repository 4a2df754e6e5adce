/*
 * Drives the settings screen (我的) the way a user reaches it and checks what the server and
 * AppCache hold afterwards: WeChat sign-in, changing the account, a deletion request, logout, the
 * customer-service dialog and the file manager. Most tests start with settings(), which marks the
 * app, sets the sign-in flag, waits for Home to load and taps its 我的 button. follow() then opens
 * whatever activity the app asked for last, so each step must come in the order the app starts its
 * screens. Dialog buttons are pressed on the newest ShadowDialog, and dialogText() reads a dialog
 * only while it is showing.
 */
package com.taltatia.shaomiao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltatia.common.config.AppCache;
import com.taltatia.common.config.AppUser;
import com.taltatia.shaomiao.ui.home.HomeActivity;
import com.taltatia.shaomiao.ui.manger.MangerFileActivity;
import com.taltatia.shaomiao.ui.setting.SettingMyActivity;
import com.taltatia.shaomiao.ui.user.WechatLoginActivity;
import com.taltatia.shaomiao.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** J3, J5-J7, J10, J11: WeChat sign-in and the settings screen (我的) with its rows. */
public class SettingsTest extends AppTest {

    /**
     * Set by settings(); the logout test taps this Home's 我的 button again after the settings
     * screen has closed.
     */
    private HomeActivity home;

    /**
     * Goes through Screens.open, so the activity is tracked and then ended by closeAll().
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        return Screens.open(cls, intent);
    }

    /**
     * Unlike Screens.follow, this returns the controller, so a test can pause and resume the
     * screen. It fails if the app started another class, or started nothing, since nextIntent() is
     * then null and getComponent() throws.
     */
    private static <T extends Activity> ActivityController<T> follow(Class<T> cls) {
        Intent intent = Screens.nextIntent();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /** Home with its device account, then 我的; signed in or not. */
    private ActivityController<SettingMyActivity> settings(boolean signedIn) {
        // Marking the app records the consent MainActivity asks for, so Home opens without the
        // launcher. signedIn decides whether 我的 stops at settings or goes on to
        // WechatLoginActivity.
        AppCache.setAppMark(RuntimeEnvironment.getApplication());
        AppCache.setOpenidOk(signedIn);
        home = open(HomeActivity.class, null).get();
        // Waits up to 20 s for Home's loading overlay to go, so the device account is synced
        // before 我的 is tapped.
        Screens.waitUntil(() -> Screens.loaded(home), 20000);
        Screens.tap(home.findViewById(R.id.iv_my));
        return follow(SettingMyActivity.class);
    }

    /**
     * Taps a button of the newest dialog through Screens.tap, so ClickTool's debounce is
     * respected.
     */
    private static void press(int button) {
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(button));
    }

    /**
     * An empty string while the newest dialog is closed keeps waitUntil polling rather than
     * matching a dismissed dialog's old text.
     */
    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.isShowing() ? ((TextView) dialog.findViewById(id)).getText().toString() : "";
    }

    /**
     * The account row, which reads 设备ID： followed by the user info's face field.
     */
    private static String account(Activity settings) {
        return ((TextView) settings.findViewById(R.id.iv_account)).getText().toString();
    }

    /**
     * settings(false) sends 我的 on to WechatLoginActivity, the binding dialog is confirmed, and
     * WXEntryActivity is opened with the intent the app started for it. The WeChat account then
     * replaces the device account from Home. After a pause and resume, the settings screen must
     * still be open and show the new account.
     */
    @Test
    public void theFirstVisitSignsInWithWechat() {
        ActivityController<SettingMyActivity> settings = settings(false);
        // The device uid that Home synced, read before sign-in so the test can check that sign-in
        // replaced it.
        String device = AppCache.getUserUid();
        WechatLoginActivity login = follow(WechatLoginActivity.class).get();
        Screens.tap(login.findViewById(R.id.iv_wechat));
        press(com.taltatia.common.R.id.dl_ok);// 确认绑定
        follow(WXEntryActivity.class);
        // The asserts below run only once WechatLoginActivity is finishing, that is, after the
        // sign-in result has been handled.
        Screens.waitUntil(login::isFinishing, 20000);

        assertNotEquals(device, AppCache.getUserUid());
        assertEquals(AppCache.getUserUid(), AppUser.getUserInfo().getToken());
        // Pausing and resuming runs the screen's resume path again; the screen must then still be
        // open and show the new face value.
        settings.pause().resume();
        assertFalse(settings.get().isFinishing());
        assertEquals("设备ID：" + AppUser.getUserInfo().face, account(settings.get()));
    }

    /**
     * Opens the login screen directly, then hands WXEntryActivity a cancelled response. The
     * response carries the state and transaction from the intent the app started, so it answers
     * the pending request.
     */
    @Test
    public void aCancelledSignInChangesNothing() {
        WechatLoginActivity login = open(WechatLoginActivity.class, null).get();
        Screens.tap(login.findViewById(R.id.iv_wechat));
        press(com.taltatia.common.R.id.dl_ok);
        Intent asked = Screens.nextIntent();// the stand-in's answer carries the request's state
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = -2;// the user cancelled in WeChat
        cancelled.state = asked.getStringExtra("wx_state");
        cancelled.transaction = asked.getStringExtra("wx_transaction");
        // onResp is called directly, so the response handled is exactly the one built above.
        open(WXEntryActivity.class, new Intent()).get().onResp(cancelled);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());// no 请稍等: nothing sent
        assertFalse(login.isFinishing());
        assertFalse(AppCache.getOpenidOk());
    }

    /**
     * Taps the change row, then opens WXEntryActivity twice with the same started intent. The
     * first time, the account switches and 切换成功 shows; the second time, the same WeChat user is
     * sent again.
     */
    @Test
    public void changingTheWechatAccountShowsTheNewOneAndARepeatIsRefused() {
        SettingMyActivity settings = settings(true).get();
        String before = account(settings);
        Screens.tap(settings.findViewById(R.id.iv_change));
        // Kept so the second open below sends the identical answer.
        Intent answer = Screens.nextIntent();
        open(WXEntryActivity.class, answer);
        // Waits on the dialog's message because the switch ends only after a server round trip.
        Screens.waitUntil(() -> "切换成功".equals(dialogText(com.taltatia.common.R.id.tv_msg)), 20000);
        assertNotEquals(before, account(settings));
        assertEquals("设备ID：" + AppUser.getUserInfo().face, account(settings));
        assertEquals(AppCache.getUserUid(), AppUser.getUserInfo().getToken());

        // The same WeChat user again: the server refuses, the screen shows why and keeps the account.
        String token = AppCache.getUserUid();
        open(WXEntryActivity.class, answer);
        Screens.waitUntil(() -> Screens.texts(settings).contains("已是当前微信账号"), 20000);
        // The refused repeat leaves the stored token unchanged.
        assertEquals(token, AppCache.getUserUid());
    }

    /**
     * Confirms the deletion dialog. After 等待客服审核 shows, the settings screen must finish on its own
     * within 5 s.
     */
    @Test
    public void askingForDeletionWaitsForCustomerServiceAndCloses() {
        SettingMyActivity settings = settings(true).get();
        Screens.tap(settings.findViewById(R.id.iv_xiao));
        press(com.taltatia.common.R.id.dl_ok);
        Screens.waitUntil(() -> "等待客服审核".equals(dialogText(com.taltatia.common.R.id.tv_msg)), 20000);
        Screens.waitUntil(settings::isFinishing, 5000);
    }

    /**
     * Logging out closes settings, and the next 我的 tap from the same Home goes through settings on
     * to WechatLoginActivity, as on a first visit.
     */
    @Test
    public void afterLogoutTheNextVisitAsksForASignIn() {
        SettingMyActivity settings = settings(true).get();
        Screens.tap(settings.findViewById(R.id.iv_tui));
        press(com.taltatia.common.R.id.dl_ok);
        // Checked without waiting, because the finish happens inside the dialog's click.
        assertTrue(settings.isFinishing());

        Screens.tap(home.findViewById(R.id.iv_my));
        follow(SettingMyActivity.class);
        follow(WechatLoginActivity.class);
    }

    /**
     * Right after the tap, with no wait for a server answer, the dialog's content view must hold
     * exactly this text.
     */
    @Test
    public void customerServiceShowsItsContact() {
        SettingMyActivity settings = settings(true).get();
        Screens.tap(settings.findViewById(R.id.iv_kefu));
        assertEquals("客服QQ：123456789", dialogText(com.taltatia.common.R.id.dl_content));
    }

    /**
     * Three documents get modified times of 1,000,000, 3,000,000 and 2,000,000 ms and must list as
     * b.pdf, c.xlsx, a.docx: newest first across the type folders. Sharing starts a chooser whose
     * ACTION_SEND stream reads back the file's content. Deleting removes the file at once and the
     * row after a short wait.
     */
    @Test
    public void myFilesListsNewestFirstSharesAndDeletes() throws Exception {
        File docx = office("word", "a.docx", 1000_000L);
        File pdf = office("pdf", "b.pdf", 3000_000L);
        office("xlsx", "c.xlsx", 2000_000L);
        SettingMyActivity settings = settings(true).get();
        Screens.tap(settings.findViewById(R.id.iv_man));
        RecyclerView list = follow(MangerFileActivity.class).get().findViewById(R.id.iv_recycler);
        assertArrayEquals(new String[]{"b.pdf", "c.xlsx", "a.docx"}, titles(list));

        Screens.tap(list.getChildAt(0).findViewById(R.id.dp_share));
        // The started intent is a chooser, and the send intent sits in its EXTRA_INTENT.
        Intent send = Screens.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading through the content resolver shows that the URI points at b.pdf itself, whose
        // content is its own name as office() writes it.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            assertEquals("b.pdf", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // Sharing leaves the file in place.
        assertTrue(pdf.exists());
        Screens.tap(list.getChildAt(1).findViewById(R.id.dp_share));
        send = Screens.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        // Row 1 is c.xlsx, so the type is the spreadsheet MIME type for that extension.
        assertEquals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", send.getType());

        Screens.tap(list.getChildAt(2).findViewById(R.id.dp_delete));
        // The file is gone right after the tap, but the list updates later, hence the wait.
        assertFalse(docx.exists());
        Screens.waitUntil(() -> titles(list).length == 2, 5000);
        assertArrayEquals(new String[]{"b.pdf", "c.xlsx"}, titles(list));
    }

    /** A converted document under filesDir/office, its content its name. */
    private static File office(String type, String name, long time) throws Exception {
        // type is the subfolder, so for example b.pdf lands at office/pdf/b.pdf; each call in the
        // test uses its own folder.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "office/" + type);
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
        // setLastModified must succeed, or the newest-first order asserted above would not really
        // be tested.
        assertTrue(file.setLastModified(time));
        return file;
    }

    /**
     * Reads dp_title from each child the RecyclerView has attached, in screen order.
     */
    private static String[] titles(RecyclerView list) {
        String[] titles = new String[list.getChildCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((TextView) list.getChildAt(i).findViewById(R.id.dp_title)).getText().toString();
        }
        return titles;
    }
}
