/*
 * Opens the pay page the same way as the other pay test and calls CBBPayPlugin's doPay. doPay must
 * start SDKWebViewActivity with Bsn_Data and Tprt_Parm copied from its JSON arguments. The test
 * then registers two observers, the ListenerUtil singleton's listener and SDKWebViewActivity's
 * static callback, builds the cashier screen from the recorded intent, and clicks its btn view.
 * One shared list records each call with a prefix, so the assertions check the count, the order
 * (listener before callback) and the reported state. They also check that the screen returns
 * RESULT_OK with that state and is finishing.
 */
package com.iflytek.cip.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.cip.activity.CommonWebActivity;
import com.iflytek.cip.activity.HomeActivity;
import com.iflytek.cip.activity.JobRunAccess;
import com.iflytek.cip.domain.AppInfo;
import com.iflytek.cip.util.OriginalRootManager;
import com.iflytek.mobilex.hybrid.IFlyWebView;
import com.iflytek.mobilex.hybrid.base.BaseWebActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import renvevex.ccb.llbt.ccbpaylibrary.ListenerUtil;
import renvevex.ccb.llbt.ccbpaylibrary.R;
import renvevex.ccb.llbt.ccbpaylibrary.SDKWebViewActivity;
import renvevex.ccb.llbt.ccbpaylibrary.utils.PayResultCallback;

/**
 * A page asks CBBPayPlugin to pay through the bank's cashier; the cashier screen opens
 * with the order, and leaving it without paying (the floating button) reports the order state
 * "未知状态" to the caller's listeners and as the screen's result.
 */
@RunWith(RobolectricTestRunner.class)
public class BankPayTest {

    @BeforeClass
    public static void startServer() throws Exception {
        JobRunAccess.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobRunAccess.stopServer();
    }

    @Test
    public void leavingTheCashierUnpaidReportsTheState() throws Exception {
        HomeActivity home = JobRunAccess.startHome();
        String page = JobRunAccess.baseUrl() + "/h5/pay/index.html";
        OriginalRootManager.routeUrl(home, "ct://LocalService@app@CommonWebUrl@url=" + page, new AppInfo(), "");
        Intent intent = shadowOf(home).getNextStartedActivity();
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        Field field = BaseWebActivity.class.getDeclaredField("mAppView");
        field.setAccessible(true);
        IFlyWebView appView = (IFlyWebView) field.get(web);

        appView.getPluginManager().exec("CBBPayPlugin", "doPay", "cb1",
                "{\"Bsn_Data\":\"ORDER-20261217-01\",\"Tprt_Parm\":\"TP-01\"}");
        // The cashier intent is read immediately after exec, with no waiting, so doPay is expected
        // to start the screen synchronously.
        Intent cashier = shadowOf(web).getNextStartedActivity();
        assertEquals(SDKWebViewActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("ORDER-20261217-01", cashier.getStringExtra("Bsn_Data"));
        assertEquals("TP-01", cashier.getStringExtra("Tprt_Parm"));

        final List<String> told = new ArrayList<>();
        // Both observers are registered before the screen is built and clicked, so they are in
        // place when the click reports the result.
        ListenerUtil.getInstance().setListener(new ListenerUtil.PayResultListener() {
            @Override
            public void payResultCallBack(String result) {
                told.add("listener:" + result);
            }
        });
        SDKWebViewActivity.setListener(new PayResultCallback() {
            @Override
            public void getSDKResult(String result) {
                told.add("callback:" + result);
            }
        });
        // The screen is built from the very intent doPay recorded, so it receives the same order
        // extras that were just asserted.
        SDKWebViewActivity screen = Robolectric.buildActivity(SDKWebViewActivity.class, cashier).setup().get();
        screen.findViewById(R.id.btn).performClick();

        // Exactly two entries means each observer was called once, and the assertions below fix
        // which one was called first.
        assertEquals(2, told.size());
        assertEquals("listener:未知状态", told.get(0));
        assertEquals("callback:未知状态", told.get(1));
        // The result code and result intent are whatever the screen passed to setResult.
        // isFinishing confirms that finish was called after the click.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("未知状态", shadowOf(screen).getResultIntent().getStringExtra("result"));
        assertTrue(screen.isFinishing());
    }
}
