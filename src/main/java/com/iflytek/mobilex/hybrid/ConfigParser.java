/*
 * Reads XML configuration resources into a launch URL, a list of enabled plugin service names and
 * a preference map with lowercase keys. Two pieces of static state are shared by all instances: a
 * registry mapping service names to class names, filled by registerPlugins or
 * registerDefaultPlugins, and a base URL set by openDebugger, openPublish or setLaunchUrlPrefix.
 * The base URL must be chosen before construction, because the constructor derives the default
 * launch URL from it, and parseUrl resolves relative welcome files against its current value.
 * Parsing walks pull-parser events, and a context-param tag names further XML resources that are
 * parsed recursively into the same instance.
 */
package com.iflytek.mobilex.hybrid;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.iflytek.logger.UnicLog;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ConfigParser {

    private static String logTag = "ConfigParser";

    private static boolean debugMode = false;

    /**
     * Service name to class name; a later registration under the same name replaces the earlier
     * class.
     */
    private static Map<String, String> pluginClasses = new HashMap<String, String>();

    private static String baseUrl = "file:///android_asset/croods/";

    /**
     * Names of resources already parsed by name on this instance, checked so context-param
     * references do not parse a file twice or loop; parsing by resource id does not record here.
     */
    private List<String> parsedXmlNames = new ArrayList<String>();

    private HashMap<String, String> preferences;

    private ArrayList<String> pluginNames;

    private String launchUrl;

    /**
     * True between a plugins start tag with mode="all" and its end tag; while set, individual
     * plugin tags are ignored.
     */
    private boolean allPluginsMode = false;

    public static void registerDefaultPlugins() {
        // 授权
        registerPlugins("CrossPermStorage", "com.iflytek.croods.perms.storage.PluginStoragePerms");
        // 安全
        registerPlugins("PluginWhiteList", "com.iflytek.mobilex.plugin.whitelist.PluginWhiteList");
        // 离线包
        registerPlugins("PluginWebCache", "com.iflytek.croods.cross.webCache.CrossWebResCache");
        // 路由
        registerPlugins("RoutePlugin", "com.iflytek.mobilex.plugin.uniform.PluginUniform");
        // 图片
        registerPlugins("ImagePlugin", "com.iflytek.mobilex.plugin.image.PluginImage");
        // 存储
        registerPlugins("StoragePlugin", "com.iflytek.mobilex.hybrid.prefer.PluginPrefer");
        // 录音
        registerPlugins("AudioPlugin", "com.iflytek.mobilex.hybrid.audio.PluginAudio");
        // 文件
        registerPlugins("FilePlugin", "com.iflytek.mobilex.hybrid.file.PluginFile");
        // Geo
        registerPlugins("GeoPlugin", "com.iflytek.croods.cross.geo.PluginGeo");
        // 分享
        registerPlugins("SharePlugin", "com.iflytek.croods.cross.share.PluginShare");
        // 下载
        registerPlugins("DownloadPlugin", "com.iflytek.croods.cross.download.PluginDownload");
        // Liveness
        registerPlugins("LivenessPlugin", "com.iflytek.croods.cross.liveness.PluginLiveness");
        // 识别
        registerPlugins("SpeechPlugin", "com.iflytek.croods.cross.speech.PluginSpeech");
        // 上传
        registerPlugins("UploadPlugin", "com.iflytek.croods.cross.upload.PluginUpload");
        // 二维码
        registerPlugins("QRCodePlugin", "com.iflytek.croods.cross.qrcode.PluginQRCode");
        // 通讯录
        registerPlugins("ContactsPlugin", "com.iflytek.croods.cross.contacts.PluginContacts");
        // 视频
        registerPlugins("VideoPlugin", "com.iflytek.croods.cross.video.PluginVideo");
        // 本地链接
        registerPlugins("PluginLocalLink", "com.iflytek.croods.cross.localLink.CrossLocalLink");
        // URL路由
        registerPlugins("UrlRouterPlugin", "com.iflytek.croods.cross.router.PluginUrlRouter");
        // 文件选择
        registerPlugins("FileChooserPlugin", "com.iflytek.mobilex.hybrid.plugin.CrossFileChooser");
    }

    public static void openDebugger() {
        debugMode = true;
        baseUrl = "file:///mnt/sdcard/iflytek_cct/croods/";
    }

    public static void openPublish(Context context) {
        debugMode = false;
        // Points at a croods folder inside the app's private data directory.
        baseUrl = String.format("file://%s/croods/", context.getApplicationInfo().dataDir);
    }

    public static void setLaunchUrlPrefix(String urlPrefix) {
        baseUrl = urlPrefix;
    }

    public static String getDestinationDir() {
        try {
            URI uri = new URI(baseUrl);
            return new File(uri).getAbsolutePath() + File.separator;
        } catch (URISyntaxException e) {
            UnicLog.w(logTag, e.getMessage(), e);
        }
        return baseUrl;
    }

    public static boolean isPubD() {
        return debugMode;
    }

    public ConfigParser() {
        preferences = new HashMap<String, String>(50);
        pluginNames = new ArrayList<String>(50);
        // Captured at construction, so later base URL changes do not alter this instance's
        // default.
        launchUrl = baseUrl + "index.html";
    }

    public HashMap getPreferences() {
        return this.preferences;
    }

    public String getLaunchUrl() {
        return this.launchUrl;
    }

    public List<String> getPlugins() {
        return this.pluginNames;
    }

    public static void registerPlugins(String serviceName, String className) {
        // Null or empty service names are dropped without notice; a null class name is still
        // stored.
        if (TextUtils.isEmpty(serviceName)) {
            return;
        }
        pluginClasses.put(serviceName, className);
    }

    public static String findPlugin(String serviceName) {
        return pluginClasses.get(serviceName);
    }

    public int getXMLId(Context context, String xmlName) {
        // Looks first in the package of the context's Java class, then in the application package
        // name, since the two can differ; 0 means it was found in neither.
        int id = context.getResources().getIdentifier(xmlName, "xml", context.getClass()
                .getPackage().getName());
        if (id == 0) {
            id = context.getResources().getIdentifier(xmlName, "xml", context.getPackageName());
        }
        return id;
    }

    public void parse(Context context, int resId) {
        if (resId <= 0) {
            UnicLog.e(logTag, "xml is illegal!");
            return;
        }
        XmlResourceParser parser = context.getResources().getXml(resId);
        try {
            parse(context, parser);
        } finally {
            parser.close();
        }
    }

    public void parse(Context context, String identifier) {
        int id = getXMLId(context, identifier);
        if (id == 0) {
            UnicLog.e(logTag, "xml is missing, xml name:" + identifier);
            return;
        }
        // Recorded before parsing, so a file that references itself, directly or through others,
        // stops at the second visit.
        parsedXmlNames.add(identifier);
        XmlResourceParser parser = context.getResources().getXml(id);
        try {
            parse(context, parser);
        } finally {
            parser.close();
        }
    }

    public void parse(Context context, XmlPullParser xmlPullParser) {
        // Starts at -1, which matches no case, so the first pass only advances to the first real
        // event.
        int eventType = -1;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    handleStartTag(context, xmlPullParser);
                    break;
                case XmlPullParser.END_TAG:
                    handleEndTag(context, xmlPullParser);
                    break;
            }
            try {
                eventType = xmlPullParser.next();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                eventType = XmlPullParser.END_DOCUMENT;
            } catch (IOException e) {
                e.printStackTrace();
                eventType = XmlPullParser.END_DOCUMENT;
            }
        }
    }

    protected String nextText(XmlPullParser xmlPullParser) {
        try {
            return xmlPullParser.nextText();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Any read error yields an empty string, so a broken welcome-file falls back to index.html
        // and a broken plugin entry is skipped.
        return "";
    }

    protected void handleEndTag(Context context, XmlPullParser xmlPullParser) {
        String strNode = xmlPullParser.getName();
        if ("plugins".equals(strNode) && allPluginsMode) {
            // At the closing plugins tag in all-mode, every registered service name is appended,
            // without the duplicate check that single plugin tags get.
            pluginNames.addAll(pluginClasses.keySet());
            allPluginsMode = false;
        }
    }

    protected void handleStartTag(Context context, XmlPullParser xmlPullParser) {
        String strNode = xmlPullParser.getName();
        if ("context-param".equals(strNode)) {
            String xmlName = nextText(xmlPullParser);
            // E.g. "a.xml, b" gives a and b: the .xml suffix is cut only when it is not at
            // position 0, then whitespace is trimmed, and empty or already parsed names are
            // skipped.
            String[] names = xmlName.split(",");
            for (String name : names) {
                int index = name.indexOf(".xml");
                if (index > 0) {
                    name = name.substring(0, index);
                }
                name = name.trim();
                if (!TextUtils.isEmpty(name) && !parsedXmlNames.contains(name)) {
                    // Recurses into the named resource at once, so its settings are merged before
                    // the rest of this file is read.
                    parse(context, name);
                }
            }
        } else if ("welcome-file".equals(strNode)) {
            String value = nextText(xmlPullParser);
            launchUrl = parseUrl(value);
        } else if ("plugins".equals(strNode)) {
            String mode = xmlPullParser.getAttributeValue(null, "mode");
            // Any mode other than "all", including a missing attribute, turns all-mode off.
            allPluginsMode = "all".equals(mode);
        } else if ("plugin".equals(strNode) && !allPluginsMode) {
            String serviceName = nextText(xmlPullParser);
            if (!TextUtils.isEmpty(serviceName) && !pluginNames.contains(serviceName)) {
                pluginNames.add(serviceName);
            }
        } else if ("preference".equals(strNode)) {
            // The tag must carry a name attribute; keys are lowercased with an English locale so
            // lookups ignore case and do not depend on the device locale.
            String key = xmlPullParser.getAttributeValue(null, "name").toLowerCase(Locale.ENGLISH);
            String value = nextText(xmlPullParser);
            preferences.put(key, value);
        }
    }

    public static String parseUrl(String value) {
        if (TextUtils.isEmpty(value)) {
            value = baseUrl + "index.html";
        } else if (!Pattern.compile("^[a-z-]+://").matcher(value).find()) {
            if (value.charAt(0) != '/') {
                value = baseUrl + value;
            }
        }
        return value;
    }
}
