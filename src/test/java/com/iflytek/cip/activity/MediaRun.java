/*
 * Static helpers shared by the media job tests. They start and stop a StandInServer whose address
 * goes into the server.url system property, seed CIPApplication.sApp with a signed-in user, and
 * push a made-up QR frame into a Robolectric camera. waitFor drives the main looper until a
 * condition holds. call and signInPerson build on it to turn the reply that NewUserVolleyUtil
 * posts to a Handler into a returned SoapResult. The static server field is shared state:
 * startServer must run before anything that uses it, and stopServer afterwards, which also clears
 * the property.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.server.StandInServer;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.NewUserVolleyUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.SysCode;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.croods.cross.core.webcore.SystemWebViewEngine;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Shared steps of the camera, photo and voice job tests: the stand-in, a signed-in user, a camera frame. */
final class MediaRun {

    /**
     * Set by startServer and read by stopServer, so stopServer needs startServer to have run
     * first.
     */
    static StandInServer server;

    private MediaRun() {
    }

    static void startServer() throws Exception {
        // Port 0 is passed, so the real address is not known in advance and is taken from
        // baseUrl() afterwards.
        server = StandInServer.start(0);
        // The property stays set for the rest of the run until stopServer clears it.
        System.setProperty("server.url", server.baseUrl());
    }

    static void stopServer() {
        server.stop();
        System.clearProperty("server.url");
    }

    /** What the sign-in screens leave behind for the seeded user. */
    static CIPApplication signedIn() {
        // Works on the shared static instance, so every setting written here stays for later code
        // that reads CIPApplication.sApp.
        CIPApplication app = CIPApplication.sApp;
        // 启动页在用户同意隐私协议后的初始化
        app.initConfigure();
        // The remaining init steps follow initConfigure, in the same order the launch screen uses.
        app.init();
        app.initDb();
        app.initBdLocation();
        // Only the encoded user id is stored here, with no tokens; signInPerson adds the tokens,
        // user type and user.
        app.setString("userId", AESEncryptorUtils.encode("zhangsan"));
        return app;
    }

    /** Runs the main looper until the condition holds (15 s at most). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is 15000 ms from now, and the loop also ends as soon as the condition turns
        // true.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each pass runs the pending main-looper messages, such as Handler replies, and the 10
            // ms sleep gives other threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checks the condition once more after the loop, so a timeout fails the test with a
        // message instead of returning quietly.
        assertTrue("condition not reached", done.getAsBoolean());
    }

    /** The device's back camera. */
    static void addBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers the camera as id 0, so code that opens the first camera gets a back-facing
        // one.
        ShadowCamera.addCameraInfo(0, info);
    }

    /** Shows the scanner's camera a QR code holding text. */
    static void showQrCode(Activity scanner, String text) throws Exception {
        // QRCodeView keeps its camera in the private field mCamera, which is read by reflection
        // from the first QRCodeView under the decor view.
        Field field = QRCodeView.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        showQrCode((Camera) field.get(find(scanner.getWindow().getDecorView(), QRCodeView.class)), text);
    }

    /** Shows the camera a QR code holding text: one NV21 preview frame of the open camera's size. */
    static void showQrCode(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width;
        int h = size.height;
        // The code square is three quarters of the shorter side; for a 640×480 preview, side =
        // 480*3/4 = 360, left = (640-360)/2 = 140 and top = (480-360)/2 = 60.
        int side = Math.min(w, h) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds w*h luma bytes followed by w*h/2 chroma bytes, so 640×480 needs 460800 bytes;
        // only the luma plane is filled, and chroma stays 0.
        byte[] frame = new byte[w * h * 3 / 2];
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // A pixel is dark (0) only inside the centred square where the matrix bit is set;
                // every other pixel, margin included, is 255.
                boolean dark = x >= left && x < left + side && y >= top && y < top + side && code.get(x - left, y - top);
                frame[y * w + x] = (byte) (dark ? 0 : 255);
            }
        }
        // Hands the frame to the preview callback registered on the shadow camera, as a single
        // preview frame.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /** A page in the container asks the router (CIPRoutePlugin "action") for a local route with its params. */
    static Intent route(String name, String params) throws Exception {
        // The page is opened in CrossActivityTwo through the extra_url extra, and the route
        // request is made from its web view.
        Intent intent = new Intent(CIPApplication.sApp, CrossActivityTwo.class).putExtra("extra_url", "http://127.0.0.1/page/life.html");
        CrossActivityTwo page = Robolectric.buildActivity(CrossActivityTwo.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SystemWebView webView = find(page.getWindow().getDecorView(), SystemWebView.class);
        Object bridge = shadowOf(webView).getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME);
        bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class)
                .invoke(bridge, "CIPRoutePlugin", "action", "cb1",
                        "{\"type\":\"1\",\"jumpUrl\":\"ct://LocalService@app@" + name + "@\",\"params\":" + params + "}");
        // Idles again so work the plugin posted to the main looper finishes before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the route started no activity.
        return shadowOf(page).getNextStartedActivity();
    }

    /** The first view of a type in a tree. */
    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first and pre-order: the root itself is tested first, then each child subtree in
        // index order, and the result is null when nothing matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** One call to the stand-in through the app's NewUserVolleyUtil, as the user-centre screens make it. */
    static SoapResult call(Activity activity, String method, Map<String, String> params) throws InterruptedException {
        // A one-element array lets the anonymous Handler store the reply that the lambda below
        // polls.
        final SoapResult[] answer = new SoapResult[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Any message on this handler counts as the reply, and its obj must be a
                // SoapResult for the cast to succeed.
                answer[0] = (SoapResult) msg.obj;
            }
        };
        new NewUserVolleyUtil(activity, handler).init(method, params, 1, false, false, "");
        // Fails the test if no reply arrives within waitFor's 15 s.
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** Signs the seeded person in and keeps what NewLoginActivity keeps: tokens, user type and user. */
    static CIPApplication signInPerson(Activity activity) throws InterruptedException {
        // Starts from the same seeded state as signedIn, then adds what the login reply gives.
        CIPApplication app = signedIn();
        Map<String, String> params = new HashMap<>();
        params.put("username", "zhangsan");
        params.put("pwd", "abc12345");
        params.put("type", "1");
        // The NEW_LOGIN reply data is parsed as a JSON object and must hold both accessToken and
        // refreshToken.
        JsonObject tokens = JsonParser.parseString(call(activity, SysCode.REQUEST_CODE.NEW_LOGIN, params).getData()).getAsJsonObject();
        app.setString("user_token", tokens.get("accessToken").getAsString());
        app.setString("user_refresh_token", tokens.get("refreshToken").getAsString());
        // Matches the type "1" sent with the login request.
        app.setString("new_login_user_type", "1");
        // Fetched after the tokens are stored; the raw data string of the user-info reply is kept
        // as new_user_bean.
        app.setString("new_user_bean", call(activity, SysCode.REQUEST_CODE.NEW_GET_USERINFO, new HashMap<String, String>()).getData());
        return app;
    }
}
