package com.iflytek.cip.activity.squser;

import static com.iflytek.cip.AppRun.*;
import static com.iflytek.cip.activity.squser.CertifyRun.belowAll;
import static com.iflytek.cip.activity.squser.CertifyRun.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.HomeActivity;
import com.iflytek.cip.activity.JobRunAccess;
import com.iflytek.cip.fragment.OriginalMineFragmentTest;
import com.iflytek.cip.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J46: a legal person certifies the company from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class NewBusinessCertifyActivityTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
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
        NewLegalCertifyActivity intro = start(shadowOf(levels).getNextStartedActivityForResult().intent, NewLegalCertifyActivity.class);
        JobRunAccess.touch(intro, intro.findViewById(R.id.goVer));
        NewBusinessCertifyActivity form = start(shadowOf(intro).getNextStartedActivityForResult().intent,
                NewBusinessCertifyActivity.class);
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
        type(form, R.id.edt_card, "41030219850202345");
        click(form, R.id.next_step);
        assertEquals("身份证格式不正确", toast());
        type(form, R.id.edt_card, "410302198502023459");
        JobRunAccess.touch(form, form.findViewById(R.id.next_step));
        awaitToast("认证成功");

        home = home();
        OriginalMineFragmentTest.mineTab(home);
        NewMyInfoActivity info = tap(home, R.id.login, NewMyInfoActivity.class);
        assertEquals("示范科技有限公司", text(info, R.id.legal_company));
        assertEquals("9141***********XX0X", text(info, R.id.legal_code));
    }
}
