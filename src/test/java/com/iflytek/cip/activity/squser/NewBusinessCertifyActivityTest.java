/*
 * Each test gets its own server, started before and stopped after it, and freshClicks is called
 * during setup. The first test signs in a legal person and goes from the Mine tab through the
 * certification level list and the intro to the business form. It checks the layout, gets a
 * refusal for a short ID number, submits, and reads the masked company data back from the profile.
 * The second starts from the legal profile, fills LegalPersonInfoActivity, and tests the
 * expiry-date rules. It then supplies three photos by writing JPEG files at the screen's save
 * paths and returning RESULT_OK. Last, it backs out through the result screen.
 */
package com.iflytek.cip.activity.squser;

import static com.iflytek.cip.AppRun.*;
import static com.iflytek.cip.activity.squser.CertifyRun.belowAll;
import static com.iflytek.cip.activity.squser.CertifyRun.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.HomeActivity;
import com.iflytek.cip.activity.JobRunAccess;
import com.iflytek.cip.activity.LegalPersonCertifyActivity;
import com.iflytek.cip.activity.LegalPersonCertifyResultActivity;
import com.iflytek.cip.activity.LegalPersonInfoActivity;
import com.iflytek.cip.activity.MyInfoActivity;
import com.iflytek.cip.activity.MyInfoActivityTest;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.fragment.OriginalMineFragmentTest;
import com.iflytek.cip.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

/** A legal person certifies the company from the Mine tab, or from the classic profile with licence photos. */
@RunWith(RobolectricTestRunner.class)
public class NewBusinessCertifyActivityTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test, so the certified state reached in one test is not seen by
        // the other.
        server = AppRun.startServer();
        OriginalMineFragmentTest.freshClicks();
    }

    @After
    public void stopServer() {
        AppRun.stopServer(server);
    }

    @Test
    public void legalPersonCertifiesTheCompany() throws Exception {
        legalSignIn("shifanqiye", "abc12345");

        HomeActivity home = home();
        OriginalMineFragmentTest.mineTab(home);
        NewMyCertification levels = tap(home, R.id.weirenzheng, NewMyCertification.class);
        LinearLayout rows = levels.findViewById(R.id.container);
        assertEquals("工商认证", text(levels, R.id.channel_name));
        rows.findViewById(R.id.channelClick).performClick();
        // The level list starts the intro with startActivityForResult, so the intent comes from
        // the for-result queue, not from getNextStartedActivity.
        NewLegalCertifyActivity intro = start(shadowOf(levels).getNextStartedActivityForResult().intent, NewLegalCertifyActivity.class);
        JobRunAccess.touch(intro, intro.findViewById(R.id.goVer));
        NewBusinessCertifyActivity form = start(shadowOf(intro).getNextStartedActivityForResult().intent,
                NewBusinessCertifyActivity.class);
        // Each label shares a row with its input; belowAll then requires the next-step button's
        // top to be at or below the bottom of every listed field.
        assertTrue(inOneRow(form, R.id.user_name, R.id.edt_name));
        assertTrue(inOneRow(form, R.id.credit_code_tv, R.id.credit_code_et));
        assertTrue(inOneRow(form, R.id.user_name_tv, R.id.user_name_et));
        assertTrue(inOneRow(form, R.id.user_idcard, R.id.edt_card));
        assertTrue(belowAll(form, R.id.next_step, R.id.edt_name, R.id.credit_code_et, R.id.legal_type_rl,
                R.id.user_name_et, R.id.edt_card, R.id.sex_rel, R.id.nation_rel));

        type(form, R.id.edt_name, "示范科技有限公司");
        type(form, R.id.credit_code_et, "91410300MA44XXXX0X");
        type(form, R.id.user_name_et, "李四");
        pick(form, R.id.sex_rel, "男");
        pick(form, R.id.nation_rel, "汉族");
        // Seventeen characters, one short of an 18-character ID number, so next step is refused
        // with the format toast; the line after fixes it with all 18.
        type(form, R.id.edt_card, "41030219850202345");
        click(form, R.id.next_step);
        assertEquals("身份证格式不正确", toast());
        type(form, R.id.edt_card, "410302198502023459");
        // The valid submit needs a server reply, so the success toast is awaited rather than read
        // at once.
        JobRunAccess.touch(form, form.findViewById(R.id.next_step));
        awaitToast("认证成功");

        home = home();
        OriginalMineFragmentTest.mineTab(home);
        NewMyInfoActivity info = tap(home, R.id.login, NewMyInfoActivity.class);
        assertEquals("示范科技有限公司", text(info, R.id.legal_company));
        // The profile shows the credit code masked: the first four and last four characters are
        // kept and the middle is starred.
        assertEquals("9141***********XX0X", text(info, R.id.legal_code));
    }

    /** 法人认证: 提交 waits for an expiry date or 长期有效, a past date is refused; the form and the licence photos are sent. */
    @Test
    public void legalPersonFillsTheCompanyCertificationForm() throws Exception {
        MyInfoActivity info = MyInfoActivityTest.legalProfile();
        pause();
        LegalPersonInfoActivity form = tap(info, R.id.legal_person_info_certify, LegalPersonInfoActivity.class);
        assertTrue(MyInfoActivityTest.besideItsLabel(form, "企业名称", R.id.legal_person_company_name)
                && MyInfoActivityTest.besideItsLabel(form, "统一社会信用代码", R.id.legal_person_company_shxydmz)
                && MyInfoActivityTest.besideItsLabel(form, "法人姓名", R.id.legal_person_name)
                && MyInfoActivityTest.besideItsLabel(form, "身份证号", R.id.legal_person_card)
                && MyInfoActivityTest.besideItsLabel(form, "有效期至", R.id.toWhen));
        type(form, R.id.legal_person_name, "李四");
        type(form, R.id.legal_person_card, "410302199001011235");
        type(form, R.id.legal_person_company_shxydmz, "91350100M000100Y43");
        View submit = form.findViewById(R.id.register_btnRegister);
        // Name, ID number and credit code are filled, but with no expiry chosen the submit button
        // is not clickable and keeps the disabled background.
        assertFalse(submit.isClickable());
        assertEquals(R.drawable.bg_login_btn_unable, shadowOf(submit.getBackground()).getCreatedFromResId());

        // Touching chooseTime opens an AlertDialog, so the latest dialog is the date picker.
        JobRunAccess.touch(form, form.findViewById(R.id.chooseTime));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // the picker shown is the one whose date the form takes
        DatePicker shown = picker.findViewById(R.id.datePickerStart);
        // Asserts that the datePickerStart picker is the visible, sized one, since its date is
        // what lands in toWhen.
        assertTrue(shown.isShown() && shown.getWidth() > 0);
        // updateDate months are zero-based, so 0 is January: toWhen reads 2020-01-01, which the
        // form refuses as an expired validity date.
        shown.updateDate(2020, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        assertEquals("2020-01-01", text(form, R.id.toWhen));
        JobRunAccess.touch(form, submit);
        awaitToast("请输入正确有效期");

        // Choosing 长期有效 hides the date row (ly) and lets submit go through; the expiry extra then
        // arrives as an empty string, and the credit code is passed on as its own extra.
        JobRunAccess.touch(form, form.findViewById(R.id.isLongTerm));
        assertFalse(form.findViewById(R.id.ly).isShown());
        JobRunAccess.touch(form, submit);
        LegalPersonCertifyActivity photos = startedForResult(form, LegalPersonCertifyActivity.class);
        assertEquals("91350100M000100Y43", photos.getIntent().getStringExtra("legal_person_shxydmz"));
        assertEquals("", photos.getIntent().getStringExtra("legal_person_time"));

        assertTrue(MyInfoActivityTest.besideItsLabel(photos, "营业执照", R.id.yyzz));
        assertEquals(R.drawable.bg_login_btn_unable,
                shadowOf(photos.findViewById(R.id.commitBtn).getBackground()).getCreatedFromResId());
        // the licence photos, then 提交 sends them with the form (LEGAL_CERTIFY) and the review is pending
        int[] slots = {R.id.idcard_zm, R.id.idcard_fm, R.id.yyzz};
        // Save paths are paired by index with the three slots; each slot's camera result is read
        // from its own file.
        String[] paths = {LegalPersonCertifyActivity.CAMERA_IMAGE_SAVE_PATH1,
                LegalPersonCertifyActivity.CAMERA_IMAGE_SAVE_PATH2, LegalPersonCertifyActivity.CAMERA_IMAGE_SAVE_PATH3};
        for (int i = 0; i < slots.length; i++) {
            JobRunAccess.touch(photos, photos.findViewById(slots[i]));
            // No camera runs: a 300×200 JPEG is written at the slot's path and RESULT_OK is
            // returned with null data, so the image can only come from that file.
            Intent camera = shadowOf(photos).getNextStartedActivityForResult().intent;
            try (OutputStream out = new FileOutputStream(paths[i])) {
                Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, null);
            idle(1);
        }
        // Cleared so that the for-result start awaited after commit is the result screen, not a
        // leftover camera intent.
        shadowOf(photos).clearNextStartedActivities();
        JobRunAccess.touch(photos, photos.findViewById(R.id.commitBtn));
        // Commit sends the form and the photos to the server; polling until a for-result start is
        // queued waits for that reply.
        JobRunAccess.waitFor(() -> shadowOf(photos).peekNextStartedActivityForResult() != null);
        LegalPersonCertifyResultActivity result = startedForResult(photos, LegalPersonCertifyResultActivity.class);
        assertEquals("提交认证申请成功", text(result, R.id.legal_status));
        // The status line must end at or above the top of the note, so the two don't overlap.
        assertTrue(onScreen(result.findViewById(R.id.legal_status)).bottom <= onScreen(result.findViewById(R.id.legal_note)).top);
        JobRunAccess.touch(result, result.findViewById(R.id.legal_back));
        finishTo(photos, result);
        finishTo(form, photos);
        assertTrue(form.isFinishing());
        // After backing out, the stored user_certify value is 0, the state left by a submitted
        // application awaiting review.
        assertEquals("0", CIPApplication.sApp.getString("user_certify"));
    }
}
