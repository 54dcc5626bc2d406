/*
 * Compile-time application settings held as static fields: the development mode, encryption
 * switches, server base addresses, logging switches, storage and file names, and share texts. The
 * only logic is the mapping from mode code to label in DevMode.
 */
package com.iflytek.cip.util;

/**
 * 全局配置信息（共同配置信息）
 */
public class ConfigUtil {

    /**开发和发布模式  0:发布模式  1:常规开发模式  2:快速开发模式*/
    public static final int DEV_MODE = DevMode.PUBLISH;

    /**
     * Integer codes for the three modes, with parseMode turning a code into a lowercase label.
     */
    public static class DevMode {
        public static final int PUBLISH = 0;
        public static final int NORMAL_DEV = 1;
        public static final int FAST_DEV = 2;

        public static String parseMode(int num) {
            // Any code outside 0–2 falls through the switch and keeps "unknown"; for example,
            // parseMode(1) returns "normal_dev" and parseMode(7) returns "unknown".
            String retVal = "unknown";
            switch (num) {
                case PUBLISH:
                    retVal = "publish";
                    break;
                case NORMAL_DEV:
                    retVal = "normal_dev";
                    break;
                case FAST_DEV:
                    retVal = "fast_dev";
                    break;
            }
            return retVal;
        }
    }

    /**
     * IS_SECURITY：是否使用企信加密
     * ROUTE_ENC：路由是否加密
     */
    public static final boolean IS_SECURITY = true;
    public static final boolean ROUTE_ENC = true;

    /**企业信息*/
    public static final String DEFAULT_AREACODE = "2c9f81985a7e35ee015a83dce2360001";//地区
    public static final String DEFAULT_IVERSION = "1.0";//版本号

    /**
     * Matches the package prefix of this class, com.iflytek.cip.
     */
    public static final String PACKAGE_NAME = "com.iflytek.cip";

    /**版本号更新（并查询）*/
    public static final String HTML_VERSION = "1004";
    public static final int HTML_VERSION_DEL = 4;

    /**
     * PORTAL_IP below is this value with /rest/ms/ appended. PORTAL_IP is not final, so the portal
     * base can be replaced at runtime while ROUTE_URL stays fixed.
     */
    public static final String ROUTE_URL = "http://portal.example:8800/mserver";

    /** 主门户地址 ****/
        public static String PORTAL_IP = "http://portal.example:8800/mserver/rest/ms/";

    /**显示日志*/
    public static final boolean ERROR_LOG = false;//正式版设置为false(关)，开发或测试版true(开)
    public static final boolean ERROR_OPEN = true;//正式版和测试版均设置为true，否则无法定位错误信息

    public static final String ROOT_FILE = "Vendor_LYCIP";//整个软件在sd卡的根目录
    public static final String UPDATE_NAME = "CIP.apk";
    public static final String DATABASE = "CIP";
    public static final int DATABASE_VERSION = 3;

    public static final String CERTIFY_DIR = "certifyImg";//身份证（基于项目的文件目录）
    public static final String CERTIFY_IMG = "certify.jpg";//身份证图片

    public static final String FILE_UNZIP = "unzip";
    public static final String FILE_TEMP = "temp";//原始图片文件名
    public static final String FILE_IMG = "img";//压缩图片文件名
    public static final String FILE_DOWNLOAD = "download";//下载文件名

    public static final int IMG_SIZE = 1024;

    /**头像图片名字*/
    public static final String HEAD_IMAGE = "userHead.jpg";
    /**剪切后，头像图片名字*/
    public static final String CUT_HEAD_IMAGE = "cutUserHead.jpg";

    public static final String DEFAULT_IMG_TYPE = ".jpg";

    /**分享地址*/
    public static final String SHARE_TITLE = "缴费、办事、出行，尽在洛快办";//标题
    public static final String SHARE_CONTENT = "缴费、办事、出行，洛快办轻松开启智慧城市新生活";//内容
    public static final String SHARE_IP = "http://portal.example:8800/download/mobile-share/share.html";//网址
    public static final String SHARE_IMAGE = "http://portal.example:8800/download/mobile-share/images/logo.png";//图片
    /**
     * The %1$s placeholder takes the first argument of String.format; formatting with ABC123, for
     * example, puts that code right after 使用邀请码. The field is not final, so the template can be
     * reassigned at runtime.
     */
    public static String INVITE_CONTENT = "使用邀请码%1$s，注册后即可获得积分，快来加入洛快办吧";

}
