/*
 * Gathers static helpers used across the app: regex and check-digit validators for phone numbers,
 * passwords, ID numbers and registration codes, plus WebView font scaling and JavaScript URL
 * builders. It also fixes image orientation and assembles request bodies. The only shared state is
 * the context captured by getInstance, which getFontSize reads, and a click timestamp used by
 * isFastClick. requestData flattens parameters into JSON, wraps them with RequestData and either
 * encrypts the result or passes it in clear. requestScore sends a score report through VolleyUtil
 * and ignores the reply.
 */
package com.iflytek.cip.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.iflytek.cip.BuildConfig;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionService;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionVO;
import com.iflytek.mobilex.uniform.domain.RequestData;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 公共工具：输入校验、字体缩放、JS 回调拼接、报文组装、图片方向、积分上报等。
 */
public class CommUtil {

    /** 积分上报服务编号（SysCode.GET_SCORE） */
    private static final String GET_SCORE = "ec8d0dccc5984f60ad2131736ad3f003";

    private static CommUtil sInstance;

    /**
     * Overwritten on every getInstance call and null until the first one, which is why getFontSize
     * falls back to 0.
     */
    private static Context sContext;

    /**
     * Separate from ClickCountUtil's timestamp, so the two throttles never block each other.
     */
    private static long lastClickTime = 0;

    public CommUtil() {
    }

    public static CommUtil getInstance(Context context) {
        // Storing the application context means no Activity is held by this static field.
        sContext = context.getApplicationContext();
        if (sInstance == null) {
            sInstance = new CommUtil();
        }
        return sInstance;
    }

    /**
     * 系统字体缩放比例（未初始化时为 0，调用方不做缩放）
     */
    public static float getFontSize() {
        if (sContext == null) {
            return 0;
        }
        return sContext.getResources().getConfiguration().fontScale;
    }

    /**
     * 字体缩放比例转换为 WebView 文字缩放百分比
     */
    public static int exchangeFontSize(float fontSize) {
        // For example, a scale of 1.3 becomes 130, and the uninitialized scale of 0 gives 0.
        return Math.round(fontSize * 100);
    }

    /**
     * 拼接 JS 回调：javascript:method(data)
     */
    public static String formatJsMethod(String method, String data) {
        // With method "cb" and data "{a:1}" this yields javascript:cb({a:1}). The data is inserted
        // raw, so it must already be valid script, and null gives an empty argument list.
        return "javascript:" + method + "(" + (data == null ? "" : data) + ")";
    }

    /**
     * 拼接跨域容器 JS 回调，data 为 JSON 文本，作为字符串参数传入
     */
    public static String formatCrossJsMethod(String method, String data) {
        // Gson turns the text into a quoted, escaped string literal, so data abc yields
        // javascript:cb("abc") and null yields javascript:cb("").
        return "javascript:" + method + "(" + new Gson().toJson(data == null ? "" : data) + ")";
    }

    /**
     * 拼接跨域容器 JS 回调，参数转为 JSON 对象
     */
    public static String formatCrossJsMethod(String method, Map<String, String> params) {
        // A map {k=v} yields javascript:cb({"k":"v"}), so the page receives an object rather than
        // a string.
        return "javascript:" + method + "(" + new Gson().toJson(params) + ")";
    }

    /**
     * 防止重复点击：距上次有效点击超过 1 秒时返回 true（本次点击有效），否则返回 false
     */
    public static synchronized boolean isFastClick() {
        // Synchronized so two threads cannot both pass the check within the same second; exactly
        // 1000 ms later counts as a new click.
        long time = System.currentTimeMillis();
        if (time - lastClickTime >= 1000) {
            lastClickTime = time;
            return true;
        }
        return false;
    }

    /**
     * 应用是否已安装
     */
    public static boolean checkApkExist(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept; an
            // unknown name raises NameNotFoundException, which is mapped to false.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 已安装应用中是否有该包名
     */
    public static boolean isMobileApp(Context context, String packageName) {
        // Scans every installed package; a null packageName never matches because equals is called
        // on the installed name.
        List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
        if (infos != null) {
            for (PackageInfo info : infos) {
                if (info.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检查文件路径可用：所在目录不存在时创建，目录可写时返回 true
     */
    public static boolean checkFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // A bare name such as "a.txt" has no parent, so the check fails instead of using the
        // working directory.
        File dir = new File(path).getParentFile();
        if (dir == null) {
            return false;
        }
        // mkdirs creates all missing ancestors; the result is false when creation fails or the
        // path is not a writable directory.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        return dir.isDirectory() && dir.canWrite();
    }

    /**
     * 隐藏软键盘
     */
    public static void disappearKeybaroad(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when no view has focus, since there is then no window token to hide the
        // keyboard from.
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 图片缓存目录（以 / 结尾）
     */
    public static String getImgFilePath() {
        // The trailing slash lets callers append a file name directly.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + BuildConfig.ROOT_FILE + "/img/";
    }

    /**
     * 字符长度：汉字计 2，其他计 1
     */
    public static int getRealLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only U+4E00 to U+9FA5 counts double, so "ab中" gives 4, while full-width punctuation
            // counts 1.
            length += (c >= 0x4E00 && c <= 0x9FA5) ? 2 : 1;
        }
        return length;
    }

    /**
     * 是否全为字母
     */
    public static boolean isChar(String text) {
        return text != null && Pattern.matches("[a-zA-Z]+", text);
    }

    /**
     * 是否全为数字
     */
    public static boolean isNumeric(String text) {
        return text != null && Pattern.matches("[0-9]+", text);
    }

    /**
     * 手机号（1 开头的 11 位数字）
     */
    public static boolean isMobilePhone(String phone) {
        // Exactly 11 digits with a second digit of 3 to 9; 13812345678 matches, 12812345678 does
        // not.
        return phone != null && Pattern.matches("1[3-9]\\d{9}", phone);
    }

    /**
     * 密码只能为数字、字母、符号
     */
    public static boolean isMatcherPassword(String password) {
        // 0x21 to 0x7E is printable ASCII without the space, so any space or non-ASCII character
        // fails.
        return password != null && Pattern.matches("[\\x21-\\x7E]+", password);
    }

    /**
     * 新用户中心密码：6-20 位字母和数字组合（须同时包含字母和数字）
     */
    public static boolean vertifyNewPassword(String password) {
        // The lookaheads demand at least one letter and one digit anywhere; the body allows only
        // letters and digits, 6 to 20 in total, so any symbol fails.
        return password != null
                && Pattern.matches("(?=.*[a-zA-Z])(?=.*\\d)[a-zA-Z\\d]{6,20}", password);
    }

    /**
     * 组织机构代码：8 位本体 + 校验码（可带 -），按 GB 11714 校验
     */
    public static boolean isZZJGDM(String code) {
        if (code == null) {
            return false;
        }
        // Hyphens are removed and letters upper-cased first, so "12345678-8" and "123456788" are
        // checked alike.
        code = code.replace("-", "").toUpperCase();
        if (!Pattern.matches("[0-9A-Z]{8}[0-9X]", code)) {
            return false;
        }
        // Body 12345678 gives 3+14+27+40+25+48+28+16 = 201, and 201 % 11 = 3, so c = 8 and the
        // last character must be '8'. A c of 10 maps to 'X' and 11 to '0'.
        int[] w = {3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 8; i++) {
            sum += charValue(code.charAt(i)) * w[i];
        }
        int c = 11 - sum % 11;
        char check = c == 10 ? 'X' : (c == 11 ? '0' : (char) ('0' + c));
        return check == code.charAt(8);
    }

    /**
     * 工商注册号：15 位数字，按 ISO 7064 MOD 11,10 校验
     */
    public static boolean isGSZCH(String code) {
        if (code == null || !Pattern.matches("\\d{15}", code)) {
            return false;
        }
        // The chain starts at p = 10 and runs over the first 14 digits. For example, digits 1 then
        // 0 give s = 1, p = 2, then s = 2, p = 4. A zero s becomes 10 before doubling.
        int p = 10;
        for (int i = 0; i < 14; i++) {
            int s = (p + (code.charAt(i) - '0')) % 10;
            if (s == 0) {
                s = 10;
            }
            p = (s * 2) % 11;
        }
        // A final p of 4 requires check digit 7, and p = 1 requires 0.
        int check = (11 - p) % 10;
        return check == code.charAt(14) - '0';
    }

    /**
     * 统一社会信用代码：18 位，按 GB 32100 校验
     */
    public static boolean isSHXYDM(String code) {
        if (code == null) {
            return false;
        }
        code = code.toUpperCase();
        // A character's index in this 31-symbol alphabet is its value; I, O, S, V and Z are
        // absent.
        String chars = "0123456789ABCDEFGHJKLMNPQRTUWXY";
        if (!Pattern.matches("[0-9A-HJ-NPQRTUWXY]{2}\\d{6}[0-9A-HJ-NPQRTUWXY]{10}", code)) {
            return false;
        }
        int[] w = {1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += chars.indexOf(code.charAt(i)) * w[i];
        }
        // c = 31 means the sum is a multiple of 31 and maps to index 0. A sum of 62 requires '0',
        // and 63 gives c = 30, so it requires 'Y'.
        int c = 31 - sum % 31;
        return chars.charAt(c == 31 ? 0 : c) == code.charAt(17);
    }

    /**
     * 税务登记号：15 位（6 位行政区划 + 9 位组织机构代码）或 18、20 位
     */
    public static boolean isSWDJZH(String code) {
        if (code == null) {
            return false;
        }
        code = code.toUpperCase();
        // For 15 characters, the last nine are checked as an organization code; 18- and
        // 20-character numbers get a format check only.
        if (code.length() == 15) {
            return Pattern.matches("\\d{6}[0-9A-Z]{8}[0-9X]", code) && isZZJGDM(code.substring(6));
        }
        return Pattern.matches("[0-9A-Z]{18}|[0-9A-Z]{20}", code);
    }

    private static int charValue(char c) {
        // Digits map to 0-9 and letters A-Z to 10-35; callers pass upper-case text.
        return Character.isDigit(c) ? c - '0' : c - 'A' + 10;
    }

    /**
     * 身份证号：18 位（校验码）或 15 位老号码
     */
    public static boolean checkIdcard(String idCard) {
        if (idCard == null) {
            return false;
        }
        idCard = idCard.toUpperCase();
        // 15-digit numbers are accepted on format alone, with no check digit.
        if (Pattern.matches("\\d{15}", idCard)) {
            return true;
        }
        if (!Pattern.matches("\\d{17}[0-9X]", idCard)) {
            return false;
        }
        // Each of the first 17 digits is weighted and summed, and sum % 11 indexes the table, so a
        // remainder of 2 requires 'X' and 0 requires '1'.
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * w[i];
        }
        return checks[sum % 11] == idCard.charAt(17);
    }

    /**
     * 读取图片旋转角度
     */
    public static int readPictureDegree(String path) {
        // Any failure reading EXIF, such as a missing file, yields 0; mirrored orientations also
        // fall to 0.
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 旋转图片
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The source is recycled whenever a new bitmap was made, so callers must use only the
        // returned one.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * 组装请求报文：k 为 RSA 加密的密钥，d 为 AES 加密的报文；不加密时 k 为空，d 为报文明文
     */
    public static Map<String, String> requestData(boolean needEncryption, String method,
                                                  Map<String, String> params, Context context) {
        // Each entry becomes a string property; a null map gives an empty object.
        JsonObject jo = new JsonObject();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                jo.addProperty(entry.getKey(), entry.getValue());
            }
        }
        String json = new Gson().toJson(RequestData.createRequestData(context, method, jo));
        Map<String, String> result = new HashMap<String, String>();
        // Both keys k and d are always present, so the caller sends the same two fields either
        // way.
        if (needEncryption) {
            EncryptionVO vo = EncryptionService.encrypt(json, context);
            result.put("k", vo.getKey());
            result.put("d", vo.getData());
        } else {
            result.put("k", "");
            result.put("d", json);
        }
        return result;
    }

    /**
     * 需要用户身份的请求：在参数中加入当前用户令牌
     */
    public void requestDataUser(boolean needEncryption, String method, Map<String, String> params, Context context) {
        // The application context must be a CIPApplication, and params must be non-null and
        // mutable because the token is written into it. Nothing is added when no user is logged
        // in.
        CIPApplication app = (CIPApplication) context.getApplicationContext();
        if (app.isLogin()) {
            params.put("token", app.getString("user_token"));
        }
    }

    /**
     * 积分任务上报（结果不处理）
     *
     * @param scoreCode 积分任务编码
     * @param token     用户令牌
     * @param type      上报类型
     */
    public static void requestScore(Activity activity, String scoreCode, String token, int type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("scoreCode", scoreCode);
        params.put("token", token);
        params.put("type", String.valueOf(type));
        // The empty handleMessage discards whatever VolleyUtil reports, so success and failure are
        // both ignored.
        VolleyUtil volleyUtil = new VolleyUtil(activity, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
            }
        });
        volleyUtil.initNoAuth(GET_SCORE, params, 0, false, false, "", "");
    }
}
