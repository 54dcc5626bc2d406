/*
 * Drives the profile screens end to end against a StandInServer started fresh for each test. The
 * tests sign in, then change the nickname, password and phone, upload ID photos, and have a legal
 * person sign out. Unqualified helpers such as home, idle, text, click, type and tapForResult come
 * from the static import of AppRun, and JobRun does the touching and the sign-in. The local
 * helpers judge layout by comparing on-screen rectangles. classicProfile and legalProfile need the
 * server to be running, so startServer runs first, and later checks read the state those sign-ins
 * leave in CIPApplication.sApp.
 */
package com.iflytek.cip.activity;

import static com.iflytek.cip.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.provider.MediaStore;
import android.view.View;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.fragment.OriginalMineFragmentTest;
import com.iflytek.cip.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The classic profile (route MyInfo) after the usual sign-in: a new nickname (an empty one is
 * refused); 认证等级 → 身份证认证 uploads three ID photos, each previewed full size and confirmed with
 * 确定, then 确认提交 sends them (CERTIFY); type "1" asks for the hand-held one alone. A legal person
 * signs out from its own 企业信息 page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {

    /**
     * Kept for the whole test so changesThePhone can read the last SMS code the backend recorded.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
        OriginalMineFragmentTest.freshClicks();
    }

    @After
    public void stopServer() {
        // Stops the same instance startServer returned.
        AppRun.stopServer(server);
    }

    /** The usual sign-in, then the classic profile (route MyInfo). */
    private static MyInfoActivity classicProfile() throws Exception {
        // home() runs first and gives the context the login intent is built from.
        HomeActivity home = home();
        JobRun.signIn(new Intent(home, NewLoginActivity.class), "13800000001", "abc12345");
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class,
                new Intent(CIPApplication.sApp, MyInfoActivity.class)).setup().get();
        // Gives the new profile screen one idle pass to fill in the signed-in user's data before
        // it is read.
        idle(1);
        return info;
    }

    /** The legal person's sign-in, then its company profile (route MyInfo). */
    public static MyInfoActivity legalProfile() {
        // Uses the legal person's own account, which the classic sign-in above does not touch.
        legalSignIn("13800000002", "abc12345");
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class,
                new Intent(CIPApplication.sApp, MyInfoActivity.class)).setup().get();
        idle(1);
        return info;
    }

    /** The value stands in one row with the word naming it, at its right. */
    public static boolean besideItsLabel(Activity screen, String label, int value) {
        ArrayList<View> words = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects every view whose text contains the label, not only exact
        // matches.
        screen.getWindow().getDecorView().findViewsWithText(words, label, View.FIND_VIEWS_WITH_TEXT);
        View shown = screen.findViewById(value);
        Rect q = onScreen(shown);
        for (View word : words) {
            Rect p = onScreen(word);
            // The label must end at or left of the value's left edge and overlap it vertically;
            // for a label spanning 10–100 by 50–80 and a value at left 120, top 55, bottom 85, 100
            // ≤ 120, 50 < 85 and 55 < 80 all hold.
            if (word != shown && shown.isShown() && p.right <= q.left && p.top < q.bottom && q.top < p.bottom) {
                return true;
            }
        }
        // Also false when no view carries the label text or the value is not shown.
        return false;
    }

    @Test
    public void changesTheNickname() throws Exception {
        MyInfoActivity info = classicProfile();
        assertEquals("张三", text(info, R.id.tv_person_info_nickname));
        // each value beside its label, the marks in their rows, a readable 未认证, one 退出登录
        assertTrue(besideItsLabel(info, "昵称", R.id.tv_person_info_nickname)
                && besideItsLabel(info, "手机号", R.id.tv_person_info_telephone));
        assertTrue(inOneRow(info, R.id.tv_person_info_certify, R.id.iv_certify_state)
                && inOneRow(info, R.id.tv_person_info_gender, R.id.person_info_arrow_iv));
        assertEquals("未认证", text(info, R.id.tv_person_info_certify));
        // 4.5 is the WCAG minimum contrast ratio for normal-size text.
        assertTrue(contrast(info.findViewById(R.id.tv_person_info_certify)) >= 4.5);
        assertTrue(info.findViewById(R.id.person_info_exitlogin).isShown());
        assertTrue(contrast(info.findViewById(R.id.person_info_exitlogin)) >= 4.5);
        // A classic user gets the ordinary sign-out button, and the legal person's button must be
        // hidden.
        assertFalse(info.findViewById(R.id.legal_person_info_exitlogin).isShown());
        NickNameActivity nick = tapForResult(info, R.id.person_info_nickname, NickNameActivity.class);
        // the field takes the row, its clear beside it
        assertTrue(inOneRow(nick, R.id.nickname, R.id.nickname_delete));
        // The input field must take more than half the row's width.
        assertTrue(nick.findViewById(R.id.nickname).getWidth() > nick.findViewById(R.id.ll_nickname).getWidth() / 2);
        JobRun.touch(nick, nick.findViewById(R.id.nickname_delete));
        assertEquals("", text(nick, R.id.nickname));
        // Submitting the field just cleared must be refused with the empty-nickname toast.
        click(nick, R.id.nickname_submit);
        assertEquals("昵称不能为空", toast());
        type(nick, R.id.nickname, "小张");
        click(nick, R.id.nickname_submit);
        awaitToast("修改昵称成功");
        // Returns from the nickname screen to the profile, which then has to show the new name.
        finishTo(info, nick);
        assertEquals("小张", text(info, R.id.tv_person_info_nickname));

        // a new profile screen shows it again
        MyInfoActivity again = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // A fresh screen with no intent must load the saved nickname after one idle pass, not just
        // show the first screen's copy.
        idle(1);
        assertEquals("小张", text(again, R.id.tv_person_info_nickname));
    }

    /** Opened by its route with no one signed in: an empty profile. */
    @Test
    public void opensEmptyWithNoOneSignedIn() {
        // home() sets the app up without signing anyone in, so the profile fields stay empty.
        home();
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        assertEquals("", text(info, R.id.tv_person_info_nickname));
    }

    @Test
    public void legalPersonSignsOutFromTheCompanyProfile() throws Exception {
        MyInfoActivity info = legalProfile();
        assertTrue(besideItsLabel(info, "手机号", R.id.legal_tv_person_info_telephone)
                && inOneRow(info, R.id.legal_tv_person_info_certify, R.id.legal_iv_certify_state));
        // For the legal person only the company page's sign-out button is shown.
        assertFalse(info.findViewById(R.id.person_info_exitlogin).isShown());
        pause();
        JobRun.touch(info, info.findViewById(R.id.legal_person_info_exitlogin));
        // Confirms the dialog; signing out must then clear the login state and close the screen.
        clickInPopup(R.id.dialog_btnOK);
        awaitToast("退出成功");
        assertFalse(CIPApplication.sApp.isLogin());
        assertTrue(info.isFinishing());
    }

    @Test
    public void uploadsTheIdPhotos() throws Exception {
        MyInfoActivity info = classicProfile();
        // Each step opens the next screen for result: the certify options, then the ID-card
        // certification.
        CertifyConfirmListActivity ways = tapForResult(info, R.id.person_info_certify, CertifyConfirmListActivity.class);
        CertifyActivity certify = tapForResult(ways, R.id.sfz_setting_rl, CertifyActivity.class);

        // Each slot has its own save path, which is where the photo file for that slot is written.
        takePhoto(certify, R.id.certify_photo01, CertifyActivity.CAMERA_IMAGE_SAVE_PATH1);
        takePhoto(certify, R.id.certify_photo02, CertifyActivity.CAMERA_IMAGE_SAVE_PATH2);
        takePhoto(certify, R.id.certify_photo03, CertifyActivity.CAMERA_IMAGE_SAVE_PATH3);
        JobRun.touch(certify, certify.findViewById(R.id.certify_sure));
        awaitToast("提交成功");
        // Finishing the certification screen also closes the options list.
        finishTo(ways, certify);
        assertTrue(ways.isFinishing());
        // After the submit the stored certification state is "0".
        assertEquals("0", CIPApplication.sApp.getString("user_certify"));
    }

    @Test
    public void typeOneAsksForTheHandHeldPhotoAlone() throws Exception {
        // Only the encoded user id is seeded, with no network sign-in, which is enough for this
        // screen to open.
        MediaRun.signedIn();
        CertifyActivity certify = Robolectric.buildActivity(CertifyActivity.class,
                new Intent(CIPApplication.sApp, CertifyActivity.class).putExtra("type", "1")).setup().get();
        idle(1);
        // With type "1" only the first photo slot is shown.
        assertTrue(certify.findViewById(R.id.certify_photo01).isShown());
        assertFalse(certify.findViewById(R.id.certify_photo02).isShown());
        assertFalse(certify.findViewById(R.id.certify_photo03).isShown());
        takePhoto(certify, R.id.certify_photo01, CertifyActivity.CAMERA_IMAGE_SAVE_PATH1);
        // One photo is enough for the submit button to be clickable.
        assertTrue(certify.findViewById(R.id.certify_sure).isClickable());
    }

    /**
     * A finger on the slot, the camera writing its picture where the screen asked, the full-size
     * preview, and 确定.
     */
    private static void takePhoto(Activity certify, int slot, String path) throws Exception {
        JobRun.touch(certify, certify.findViewById(slot));
        // The slot touch must have started an activity for result, which the test treats as the
        // camera.
        ShadowActivity.IntentForResult camera = shadowOf(certify).getNextStartedActivityForResult();
        assertNotNull("no camera started", camera);
        // A plain 300×400 grey picture, written as a quality-90 JPEG.
        Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        // The camera intent must carry an output URI, and the test writes its file to the slot's
        // path itself.
        assertNotNull(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // the camera writes the picture to the slot's file, which the output uri names
        try (OutputStream out = new FileOutputStream(path)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The data is null because the picture is already in the output file, as with a real
        // camera using EXTRA_OUTPUT.
        shadowOf(certify).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle(1);

        View page = certify.getWindow().getDecorView();
        View preview = certify.findViewById(R.id.certify_img);
        assertTrue("preview not shown", preview.isShown());
        // The preview must be as wide as the window and taller than half of it.
        assertEquals(page.getWidth(), preview.getWidth());
        assertTrue("preview not full size", preview.getHeight() > page.getHeight() / 2);
        JobRun.touch(certify, certify.findViewById(R.id.sure));
        // 确定 hides the whole preview layer again.
        assertEquals(View.GONE, certify.findViewById(R.id.img_layout).getVisibility());
    }

    /** 修改密码: the old and the new password; the new one then signs in. */
    @Test
    public void changesThePassword() throws Exception {
        MyInfoActivity info = classicProfile();
        PswActivity psw = tapForResult(info, R.id.person_info_change_password, PswActivity.class);
        // Each label sits before its field in the same row, and each eye icon shares its field's
        // row.
        assertTrue(before(psw, R.id.new_psw_tv, R.id.new_psw));
        assertTrue(before(psw, R.id.old_psw_tv, R.id.old_psw));
        assertTrue(inOneRow(psw, R.id.new_psw, R.id.new_imageEye));
        assertTrue(inOneRow(psw, R.id.old_psw, R.id.old_imageEye));
        type(psw, R.id.old_psw, "abc12345");
        type(psw, R.id.new_psw, "xyz98765");
        JobRun.touch(psw, psw.findViewById(R.id.new_imageEye));
        // HideReturnsTransformationMethod means the new password now shows in plain text after the
        // eye touch.
        assertEquals(android.text.method.HideReturnsTransformationMethod.getInstance(),
                ((android.widget.EditText) psw.findViewById(R.id.new_psw)).getTransformationMethod());
        JobRun.touch(psw, psw.findViewById(R.id.psw_submit));
        // The new password field is emptied once the reply arrives, which marks the change as
        // done.
        await("the reply", () -> text(psw, R.id.new_psw).isEmpty());
        clickInPopup(R.id.dialog_btnOK);    // 返回上一级
        assertTrue(psw.isFinishing());

        // Signing out and back in with the new password shows the server accepted the change.
        signOut(home());
        signIn("13800000001", "xyz98765");
    }

    /** 手机号: the password, then the new number and its SMS code; signed in with it, the profile shows it. */
    @Test
    public void changesThePhone() throws Exception {
        MyInfoActivity info = classicProfile();
        PhonePswActivity check = tapForResult(info, R.id.person_info_telephone, PhonePswActivity.class);
        type(check, R.id.edt_psw, "abc12345");
        JobRun.touch(check, check.findViewById(R.id.psw_submit));
        // peek does not consume the started intent, so it is still there for startedForResult
        // below.
        await("the password checked", () -> ModifyTelephoneActivity.class.getName().equals(
                shadowOf(check).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        ModifyTelephoneActivity tel = startedForResult(check, ModifyTelephoneActivity.class);
        assertTrue(inOneRow(tel, R.id.telephone_number, R.id.login_userImage));
        assertTrue(inOneRow(tel, R.id.verification_code, R.id.btn_send_code));
        // Checks that the button's top is at or below the code field's bottom.
        assertTrue("确定 above the fields", onScreen(tel.findViewById(R.id.person_info_determine)).top
                >= onScreen(tel.findViewById(R.id.verification_code)).bottom);
        type(tel, R.id.telephone_number, "13900000032");
        JobRun.touch(tel, tel.findViewById(R.id.btn_send_code));
        awaitToast("验证码已发送，请耐心等待");
        // The SMS code is read back from the server's backend for the new number.
        type(tel, R.id.verification_code, server.backend().lastSmsCode("13900000032"));
        JobRun.touch(tel, tel.findViewById(R.id.person_info_determine));
        awaitToast("手机号修改成功");
        // A successful phone change leaves the user signed out.
        assertFalse(CIPApplication.sApp.isLogin());

        JobRun.signIn(new Intent(home(), NewLoginActivity.class), "13900000032", "abc12345");
        MyInfoActivity again = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        idle(1);
        // The number is shown masked: the first three and last four digits are kept, so
        // 13900000032 reads 139****0032.
        assertEquals("139****0032", text(again, R.id.tv_person_info_telephone));
    }

    /** The label stands in its field's row, before it. */
    private static boolean before(Activity screen, int label, int field) {
        // The label and the field must share a row, and the label's left edge must be further left
        // than the field's.
        return inOneRow(screen, field, label)
                && onScreen(screen.findViewById(label)).left < onScreen(screen.findViewById(field)).left;
    }
}
