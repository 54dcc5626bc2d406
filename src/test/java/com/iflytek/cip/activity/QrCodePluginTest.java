/*
 * Exercises the page's QR plugin through PageBridge. Each test opens a fresh CROSS container page,
 * calls generate or scanCode with a callback id, and reads the JSON result, which holds a code and
 * a message. generate is checked by decoding its PNG with ZXing, and also with empty content and
 * with content too long for one code. scanCode is checked by feeding a result, OK or cancelled,
 * back to the activity that started the scanner. One test drives ZbarActivity directly with a back
 * camera across pause and resume. GraphicsMode NATIVE makes Robolectric render real bitmaps, so
 * the generated PNG can be decoded.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.iflytek.croods.qrcode.activity.ZbarActivity;
import com.iflytek.mobilex.hybrid.CrossFileURL;

import java.lang.reflect.Field;
import java.util.EnumMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * A page generates a QR code (PluginQRCode "generate") and scans one ("scanCode").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodePluginTest {

    private Activity activity;
    private PageBridge page;

    @Before
    public void openPage() {
        // @Before runs before every test, so each one gets a new activity and a new bridge.
        activity = PageBridge.open(HybridContainerTest.CROSS,
                new Intent().putExtra("extra_url", "http://service-portal.example:8800/h5/page/qr.html"));
        page = new PageBridge(activity);
    }

    @Test
    public void generatedCodeDecodesToItsText() throws Exception {
        // Non-ASCII text and a query string check that the content survives encoding; the
        // CHARACTER_SET hint of UTF-8 below reads it back the same way.
        String text = "http://service-portal.example:8800/h5/page/任务?id=42";
        JSONObject result = page.call("QRCodePlugin", "generate", "q1",
                new JSONObject().put("content", text).put("size", 300).toString());
        assertEquals(10000, result.getInt("code"));
        // message is itself a JSON string, so it is parsed again to reach QRCodePath, a file URL
        // that CrossFileURL turns into a local path.
        String url = new JSONObject(result.getString("message")).getString("QRCodePath");
        String path = CrossFileURL.toPath(url);
        byte[] png = java.nio.file.Files.readAllBytes(new java.io.File(path).toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertNotNull(bitmap);
        // RGBLuminanceSource takes packed ARGB ints row by row, so the stride is the bitmap width;
        // a 300 by 300 bitmap gives 90000 ints.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER makes ZXing spend more effort locating the code, which lowers the chance of a
        // spurious failure on a rendered image.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))), hints).getText();
        assertEquals(text, decoded);
    }

    @Test
    public void generateWithoutContentIsRefused() throws Exception {
        // An empty content string, even with a valid size, is enough to get code 20004 and the
        // exact message checked below.
        JSONObject result = page.call("QRCodePlugin", "generate", "q2", "{\"size\":200,\"content\":\"\"}");
        assertEquals(20004, result.getInt("code"));
        assertEquals("parameter content is required", result.getString("message"));
    }

    @Test
    public void contentTooLongForACodeIsReportedAsAFailure() throws Exception {
        // new char[3000] is all NUL characters, and replace turns them into 3000 'a'. That is more
        // than the 2953 bytes the largest QR version holds in byte mode at the lowest error
        // correction, so the plugin cannot produce a code.
        String text = new String(new char[3000]).replace('\0', 'a');
        JSONObject result = page.call("QRCodePlugin", "generate", "q5",
                new JSONObject().put("content", text).put("size", 300).toString());
        assertEquals(70041, result.getInt("code"));
    }

    @Test
    public void scanReturnsTheScannedText() throws Exception {
        // Camera permission is granted first, so that right after idling the test can expect an
        // intent started for a result.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        page.send("QRCodePlugin", "scanCode", "q3", "{}");
        // send does not wait for a reply; idling the main looper lets the plugin start
        // ZbarActivity.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ZbarActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner's reply is handed back under the extra "result", and page.await on q3 then
        // returns the plugin's callback.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("result", "http://127.0.0.1/x"));
        JSONObject result = page.await("q3");
        assertEquals(10000, result.getInt("code"));
        assertEquals("http://127.0.0.1/x", new JSONObject(result.getString("message")).getString("result"));
    }

    @Test
    public void scannerStillScansAfterAPauseAndResume() throws Exception {
        // A back camera is registered before setup, so the scanner finds one to open during its
        // lifecycle.
        MediaRun.addBackCamera();
        ActivityController<ZbarActivity> controller = Robolectric.buildActivity(ZbarActivity.class).setup();
        ZbarActivity scanner = controller.get();
        // surfaceCreated is called by hand with the holder of the activity's SurfaceView, and then
        // pause().resume() runs the lifecycle the test is about.
        scanner.surfaceCreated(MediaRun.find(scanner.getWindow().getDecorView(), SurfaceView.class).getHolder());
        controller.pause().resume();
        // mCamera is private, so reflection reads the camera the scanner holds after resume;
        // MediaRun then shows it a frame containing the code.
        Field camera = ZbarActivity.class.getDeclaredField("mCamera");
        camera.setAccessible(true);
        MediaRun.showQrCode((Camera) camera.get(scanner), "http://127.0.0.1/y");
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("http://127.0.0.1/y", shadowOf(scanner).getResultIntent().getStringExtra(ZbarActivity.EXTRA_RESULT));
    }

    @Test
    public void cancelledScanIsReported() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        page.send("QRCodePlugin", "scanCode", "q4", "{}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancel with no data intent must still complete callback q4, with code 10007.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals(10007, page.await("q4").getInt("code"));
    }
}
