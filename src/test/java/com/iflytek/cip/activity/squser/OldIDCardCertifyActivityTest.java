/*
 * Tests personal real-name certification. The path starts at the uncertified badge on the Mine tab
 * and goes through the levels screen and the intro screen to the ID form. Each screen started for
 * a result is taken from Robolectric's shadow and built from the intent that was actually sent.
 * After a wrong check digit and a short number are refused, a valid number certifies the account.
 * A new home then shows the certified badge, user_certify holds "2", and the certified page shows
 * the name and the number. The second test builds the form alone and shows that next stays
 * disabled until nation is picked.
 */
package com.iflytek.cip.activity.squser;

import static com.iflytek.cip.AppRun.*;
import static com.iflytek.cip.activity.MyInfoActivityTest.besideItsLabel;
import static com.iflytek.cip.activity.squser.CertifyRun.belowAll;
import static com.iflytek.cip.activity.squser.CertifyRun.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.CertifySuccessActivity;
import com.iflytek.cip.activity.HomeActivity;
import com.iflytek.cip.activity.JobRunAccess;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.fragment.OriginalMineFragmentTest;
import com.iflytek.cip.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Personal real-name certification from the Mine tab's badge; an ID number of the wrong form is refused. */
@RunWith(RobolectricTestRunner.class)
public class OldIDCardCertifyActivityTest {

    /**
     * Per-test server; the certification request is answered by it.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
        // Resets CommUtil's tap throttle so this test's first tap is not dropped.
        OriginalMineFragmentTest.freshClicks();
    }

    @After
    public void stopServer() {
        AppRun.stopServer(server);
    }

    @Test
    public void certifiesWithNameAndIdNumber() throws Exception {
        signIn("zhangsan", "abc12345");
        HomeActivity home = home();
        OriginalMineFragmentTest.mineTab(home);
        // Tapping the weirenzheng badge on the Mine tab opens the certification levels screen.
        NewMyCertification levels = tap(home, R.id.weirenzheng, NewMyCertification.class);
        LinearLayout rows = levels.findViewById(R.id.container);
        // each value beside its label, the head picture in the level's row
        assertTrue(besideItsLabel(levels, "认证等级", R.id.rank_level) && besideItsLabel(levels, "姓名", R.id.user_name)
                && besideItsLabel(levels, "性别", R.id.user_sex) && besideItsLabel(levels, "身份证号", R.id.user_sfzh));
        assertTrue(inOneRow(levels, R.id.user_icon, R.id.rank_level));
        // The single channel row starts out as not certified (未认证) before the form is sent.
        assertEquals("未认证", ((android.widget.TextView) rows.findViewById(R.id.channel_status)).getText().toString());
        // The row's click starts the intro screen for a result, and the next line builds that
        // screen from the recorded intent.
        rows.findViewById(R.id.channelClick).performClick();
        NewCertifyActivity intro = start(shadowOf(levels).getNextStartedActivityForResult().intent, NewCertifyActivity.class);
        JobRunAccess.touch(intro, intro.findViewById(R.id.goVer));
        OldIDCardCertifyActivity form = start(shadowOf(intro).getNextStartedActivityForResult().intent,
                OldIDCardCertifyActivity.class);
        assertTrue(inOneRow(form, R.id.user_name, R.id.edt_name));
        assertTrue(inOneRow(form, R.id.user_idcard, R.id.edt_card));
        // next_step must sit below all four inputs: name, card, sex and nation.
        assertTrue(belowAll(form, R.id.next_step, R.id.edt_name, R.id.edt_card, R.id.sex_rel, R.id.nation_rel));

        type(form, R.id.edt_name, "张三");
        pick(form, R.id.sex_rel, "男");
        pick(form, R.id.nation_rel, "汉族");
        // the last digit is a check digit: this one is wrong
        type(form, R.id.edt_card, "410302199001011234");
        click(form, R.id.next_step);
        assertEquals("身份证格式不正确", toast());
        idle(3); // the same toast is not repeated within two seconds
        // A 14-digit number gets the same toast, so the length is checked as well as the check
        // digit.
        type(form, R.id.edt_card, "41030219900101");
        click(form, R.id.next_step);
        assertEquals("身份证格式不正确", toast());

        // Only the last digit changes. Under the national ID check-digit rule, the weights 7 9 10
        // 5 8 4 2 1 6 3 7 9 10 5 8 4 2 over the first seventeen digits give 161. Since 161 mod 11
        // = 7, and 7 maps to check digit 5, this number is valid.
        type(form, R.id.edt_card, "410302199001011235");
        JobRunAccess.touch(form, form.findViewById(R.id.next_step));
        awaitToast("认证成功");
        // On success the form starts HomeActivity as its next activity.
        assertEquals(HomeActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // A new home rebuilds the Mine tab, which now shows yirenzheng and hides weirenzheng.
        View mine = OriginalMineFragmentTest.mineTab(home());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.yirenzheng).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.weirenzheng).getVisibility());
        assertEquals("2", CIPApplication.sApp.getString("user_certify"));

        // the certified page (the classic profile opens it for a certified account): name and ID number beside their labels
        CertifySuccessActivity done = org.robolectric.Robolectric.buildActivity(CertifySuccessActivity.class).setup().get();
        assertEquals("张三", text(done, R.id.tv_certify_name));
        assertTrue(besideItsLabel(done, "姓名", R.id.tv_certify_name) && besideItsLabel(done, "身份证号", R.id.tv_certify_no));
    }

    @Test
    public void emptyFieldsKeepNextDisabled() throws Exception {
        // Built alone, without signing in or going through the earlier screens; only the local
        // enabling of next_step is checked.
        OldIDCardCertifyActivity form = org.robolectric.Robolectric.buildActivity(OldIDCardCertifyActivity.class).setup().get();
        type(form, R.id.edt_name, "张三");
        type(form, R.id.edt_card, "410302199001011235");
        pick(form, R.id.sex_rel, "男");
        // Name, card and sex are set but nation is not, and next_step stays disabled.
        assertEquals(false, form.findViewById(R.id.next_step).isEnabled());
        pick(form, R.id.nation_rel, "回族");
        assertEquals(true, form.findViewById(R.id.next_step).isEnabled());
    }
}
