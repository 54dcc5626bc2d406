/*
 * Serves two bridge actions: "generate" turns text into a QR bitmap, saves it as a JPEG and
 * returns its file URL, while "scanCode" checks camera access, asks for the camera permission if
 * needed, opens ZbarActivity and reports the decoded text from onActivityResult. The scan flow
 * keeps its callback in mCallbackContext, and the permission result and the activity result both
 * reply through it. scan must store the callback before it requests the permission or opens the
 * scan page, so those later callbacks can answer the caller.
 */
package com.iflytek.croods.cross.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.iflytek.croods.qrcode.activity.ZbarActivity;
import com.iflytek.croods.qrcode.generate.WriterException;
import com.iflytek.logger.UnicLog;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.CrossFileURL;
import com.iflytek.mobilex.hybrid.Result;
import com.iflytek.mobilex.hybrid.constants.CrossConstants;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;
import com.iflytek.mobilex.utils.AndroidVersion;
import com.iflytek.mobilex.utils.BitmapUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginQRCode extends AbsPlugin {

    /**
     * The stored value may be absolute (starts with the file separator) or relative to
     * CrossConstants.SDCARD_DIR; getImageFileDir resolves both.
     */
    private static final String PREFER_KEY_NAME = "cc_qrcode_dir";

    /**
     * 二维码生成的图片文件目录
     */
    private String mImageFileDir;

    private static final String PLUGIN_NAME = "QRCodePlugin";

    private static final String METHOD_GENERATE = "generate";

    private static final String METHOD_SCAN = "scanCode";

    private static final String PARAM_CONTENT = "content";

    private static final String PARAM_SIZE = "size";

    private static final String PARAM_PATH = "QRCodePath";

    private static final String PARAM_SCAN_RESULT = "result";

    private static final int START_SCAN_REQUEST_CODE = 2;

    /**
     * Request code for the camera permission request; onRequestPermissionResult matches on it to
     * decide whether to start scanning.
     */
    private static final int REQUEST_PERMISSIONS_CAMERA = generateRequestCode();

    /**
     * Callback of the pending scan. Each scan call overwrites it, so only the latest scan receives
     * the permission or scan outcome.
     */
    private CallbackContext mCallbackContext;

    static {
        // Registered once when the class loads: 70040 is used when a scan returns no text, and
        // 70041 when QR encoding or saving the image fails.
        Result.add(70040, new Result.ResultMessage("croods_invalid_qrcode", "Invalid QRCode"));
        Result.add(70041, new Result.ResultMessage("croods_generate_qrcode_image_fail", "generate QRCode image fail"));
    }

    @Override
    protected void pluginInitialize() {
        mImageFileDir = getImageFileDir();
    }

    /**
     * A missing preference falls back to SysCode.DEFAULT_QRCODE_DIR, "qr/" becomes SDCARD_DIR +
     * "qr/", and "/data/qr/" is kept as is. generate appends the file name directly to this
     * string.
     */
    private String getImageFileDir() {
        String dir = mPreferences.getString(PREFER_KEY_NAME, null);
        if (dir == null) {
            dir = SysCode.DEFAULT_QRCODE_DIR;
        } else {
            if (!dir.startsWith(File.separator)) {
                // 相对目录
                dir = CrossConstants.SDCARD_DIR + dir;
            }
        }
        return dir;
    }

    @Override
    public boolean execute(String action, String rawArgs, CallbackContext callback) throws JSONException {
        // Returns false for any action other than the two known ones, which tells the caller the
        // action was not handled.
        boolean rtn = true;
        if (METHOD_SCAN.equals(action)) { // 扫一扫
            scan(callback, rawArgs);
        } else if (METHOD_GENERATE.equals(action)) { // 生成二维码
            generate(callback, rawArgs);
        } else {
            rtn = false;
        }

        return rtn;
    }

    private void generate(CallbackContext callback, String rawArgs) throws JSONException {
        UnicLog.i(PLUGIN_NAME, "rawArgs=" + rawArgs);
        // Size is checked before content, so a request missing both reports only "size". isNull is
        // true both for an absent key and for a JSON null, and an empty content string is rejected
        // as well, each with result 20004 and the parameter name.
        JSONObject json = new JSONObject(rawArgs);
        // 参数校验
        if (json.isNull(PARAM_SIZE)) {
            callback.result(20004, PARAM_SIZE);
            return;
        }

        if (json.isNull(PARAM_CONTENT)) {
            callback.result(20004, PARAM_CONTENT);
            return;
        }

        String content = json.getString(PARAM_CONTENT);
        if (TextUtils.isEmpty(content)) {
            callback.result(20004, PARAM_CONTENT);
            return;
        }

        // getInt throws JSONException for a non-numeric size, and that exception propagates out of
        // execute.
        int size = json.getInt(PARAM_SIZE);
        // The name has one-second resolution, so two generate calls within the same second write
        // to the same path.
        String path = getImageFileDir() + getFileName();
        Bitmap bitmap;
        try {
            bitmap = QRUtils.encodeToQRWidth(content, size);
        } catch (WriterException e) {
            UnicLog.e(PLUGIN_NAME, "encoder format error");
            callback.result(70041);
            return;
        }

        // Saves as JPEG at quality 90. A false return is reported as 70041, the same code as an
        // encoding failure.
        boolean isSuccess = BitmapUtils.saveTo(path, bitmap, 90, Bitmap.CompressFormat.JPEG);
        if (!isSuccess) {
            callback.result(70041);
            UnicLog.e(PLUGIN_NAME, "generate image fail");
        } else {
            //生成成功
            try {
                JSONObject result = new JSONObject();
                result.put(PARAM_PATH, CrossFileURL.fromPath(path));
                callback.success(result.toString());
                UnicLog.i(PLUGIN_NAME, "generate image success");
            } catch (JSONException e) {
                UnicLog.e(PLUGIN_NAME, "json error");
            }
        }
    }

    private void scan(CallbackContext callback, String rawArgs) throws JSONException {
        // OS<m版本且无摄像头权限
        if (AndroidVersion.isBeforeMarshmallow() && !hasCameraPermission()) {
            callback.result(60003);
            return;
        }

        // Stored before the permission request so onRequestPermissionResult can report a denial or
        // start scanning.
        this.mCallbackContext = callback;
        if (!hasPermission()) {
            requestPermissions(REQUEST_PERMISSIONS_CAMERA);
            return;
        }

        startScanPage();
    }

    private void startScanPage() {
        Intent intent = new Intent();
        intent.setClass(activityInterface.getActivity(), ZbarActivity.class);
        // START_SCAN_REQUEST_CODE routes the scan page's result back to onActivityResult.
        activityInterface.startActivityForResult(this, intent, START_SCAN_REQUEST_CODE);
    }

    @Override
    public boolean hasPermission() {
        return ActivityCompat.checkSelfPermission(activityInterface.getActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermissions(int requestCode) {
        activityInterface.requestPermissions(this, requestCode, new String[]{Manifest.permission.CAMERA});
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);

        // has cameraPermission
        if (REQUEST_PERMISSIONS_CAMERA == requestCode) {
            // An empty grantResults array is treated as a denial and answered with 60003.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanPage();
            } else {
                mCallbackContext.result(60003);
            }
        }
    }


    /**
     * Opens the default camera and writes its parameters back; any exception means the camera is
     * unusable. This includes Camera.open returning null, which makes getParameters throw. A
     * camera that was opened is always released.
     */
    private boolean hasCameraPermission() {
        boolean flag = true;
        Camera camera = null;
        try {
            camera = Camera.open();
            Camera.Parameters mParameters = camera.getParameters();
            camera.setParameters(mParameters);
        } catch (Exception e) {
            flag = false;
        }

        if (camera != null) {
            camera.release();
        }

        return flag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case START_SCAN_REQUEST_CODE:
                // 扫一扫返回
                if (resultCode == Activity.RESULT_OK) {
                    // RESULT_OK without a "result" extra is reported as 70040. Result codes other
                    // than OK and CANCELED are ignored, so the callback is never answered for
                    // them.
                    final String result = data.getStringExtra(PARAM_SCAN_RESULT);
                    if (mCallbackContext != null) {
                        if (result != null) {
                            try {
                                JSONObject obj = new JSONObject();
                                obj.put(PARAM_SCAN_RESULT, result);
                                mCallbackContext.success(obj.toString());
                                UnicLog.i(PLUGIN_NAME, "scan success");
                            } catch (JSONException e) {
                                UnicLog.e(PLUGIN_NAME, "json error");
                            }
                        } else {
                            mCallbackContext.result(70040);
                            UnicLog.e(PLUGIN_NAME, "scan fail");
                        }
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    if (mCallbackContext != null) {
                        // A cancelled scan is answered with 10007.
                        mCallbackContext.result(10007);
                        UnicLog.i(PLUGIN_NAME, "scan cancel");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 文件名称
     *
     * @return yyyyMMddHHmmss.jpg
     */
    private String getFileName() {
        // Produces names such as "20240101093005.jpg" from the current local time.
        final SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(new Date()) + ".jpg";
    }
}
