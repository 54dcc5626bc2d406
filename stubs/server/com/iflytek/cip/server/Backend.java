/*
 * Answers the app's service calls from state kept only in this process's memory, seeded from the
 * seed JSON when the object is built and lost when the process ends. No outside service is
 * reached: SMS codes are printed and logged rather than delivered, and uploads and generated
 * downloads sit in the files map. The constructor fills the calls table through table(). call()
 * looks up the handler for a service id and wraps its value in a flag/errCode/errMsg/data
 * envelope; a Fail keeps its own code, and any RuntimeException becomes BAD_REQUEST. SYS0001 skips
 * that envelope. call and the test-facing query and control methods are synchronized on the
 * instance, so the handlers share the maps without any further locking.
 */
package com.iflytek.cip.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.iflytek.cip.util.SysCode.REQUEST_CODE;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The stand-in backend's state and service handlers (see {@link StandInServer}): accounts, SMS
 * codes, tokens, services, areas, messages and the rest, kept in memory and seeded from seed.json.
 * Each service id (SysCode.REQUEST_CODE) maps to one handler in {@link #calls}; every answer is
 * computed from the request and the state.
 */
public class Backend {

    /** Lifetime of an access token; a test may shorten it or call {@link #expireTokens()}. */
    public volatile long tokenLifetimeMs = 2 * 60 * 60 * 1000L;

    /** Reply codes the app reacts to. */
    static final int TOKEN_EXPIRED = 2000;      // NewUserVolleyUtil refreshes and replays
    static final int TOKEN_INVALID = 2001;      // NewUserVolleyUtil logs out
    static final int SMS_FAILED = 2008;         // code screens stop their countdown
    static final int PHONE_REGISTERED = 20001;  // legacy register
    static final int LOGIN_INVALID = 20008;     // VolleyUtil logs out
    static final int BAD_REQUEST = 10001;
    static final int UNKNOWN_SERVICE = 10404;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private String baseUrl = "http://127.0.0.1:8800";

    interface Call {
        Object handle(Req r) throws Fail;
    }

    static class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its service id and flat string parameters. */
    static class Req {
        final String method;
        final JsonObject params;

        Req(String method, JsonObject params) {
            this.method = method;
            this.params = params;
        }

        String p(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        boolean has(String key) {
            return params.has(key) && !params.get(key).isJsonNull();
        }

        /** A parameter that itself holds JSON text (loginInfo, registerInfo, ...). */
        JsonObject json(String key) throws Fail {
            try {
                return JsonParser.parseString(p(key)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(BAD_REQUEST, "参数格式错误：" + key);
            }
        }

        String need(String key) throws Fail {
            String v = p(key);
            if (v.isEmpty()) {
                throw new Fail(BAD_REQUEST, "缺少参数：" + key);
            }
            return v;
        }
    }

    /** A user account (person "1" or legal person "2"). */
    static class Account {
        String id = UUID.randomUUID().toString().replace("-", "");
        String userType = "1";
        String account = "";
        String mobile = "";
        String password = "";
        String realName = "";
        String idCode = "";
        String gender = "";
        String nation = "";
        String nickName = "";
        String photoUrl = "";
        String enterpriseName = "";
        String creditCode = "";
        String authStatus = "-1";   // legacy: -1 none, 0 pending, 1 passed, 2 refused, 4 expired
        String authLevel = "0";     // new user centre: 0 not certified
        String gesturePassword = "";
        String gestureCbStatus = "1";
        String did = "";
        String invitedCode = "";
        String areaId = "";
        String userTag = "";
        boolean updateName = true;
        int loginCount = 0;
        int privacyVersion = 1;         // the policy version the user has seen
        String cardStatus = "1";
        final Set<String> followedAreas = new LinkedHashSet<>();
        final List<String> labels = new ArrayList<>();
        final List<String> myServices = new ArrayList<>();
        final List<String> customServices = new ArrayList<>();
        final Map<String, String> authorized = new LinkedHashMap<>();
        final Set<String> readMessages = new LinkedHashSet<>();
        final Map<String, String> legal = new HashMap<>();
        int score = 0;
    }

    static class Session {
        final String userId;
        long expiresAt;

        Session(String userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    static class SmsCode {
        final String phone;
        final String code;
        final long expiresAt;

        SmsCode(String phone, String code, long expiresAt) {
            this.phone = phone;
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    // ---------------------------------------------------------------- state
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    final List<JsonObject> smsLog = new ArrayList<>();
    final Map<String, Integer> clicks = new HashMap<>();
    final List<JsonObject> operations = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> chats = new ArrayList<>();
    final List<JsonObject> invitations = new ArrayList<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    int uploads = 0;
    int privacyVersion = 1;            // current privacy policy version

    final Map<String, Call> calls = new HashMap<>();

    Backend(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.userType = s(o, "userType");
            a.account = s(o, "account");
            a.mobile = s(o, "mobile");
            a.password = s(o, "password");
            a.realName = s(o, "realName");
            a.idCode = s(o, "idCode");
            a.gender = s(o, "gender");
            a.nickName = s(o, "nickName");
            a.enterpriseName = s(o, "enterpriseName");
            a.creditCode = s(o, "creditCode");
            a.areaId = area().get("areaId").getAsString();
            a.followedAreas.add(a.areaId);
            accounts.put(a.id, a);
        }
        table();
    }

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    // ---------------------------------------------------------------- entry points

    /** Answers one call: the text of ResponseData.result. */
    synchronized String call(String method, JsonObject params, boolean sys) {
        Req r = new Req(method, params);
        if ("SYS0001".equals(method)) {
            return gson.toJson(upgrade(r));
        }
        JsonObject result = new JsonObject();
        Call call = calls.get(method);
        try {
            if (call == null) {
                throw new Fail(UNKNOWN_SERVICE, "服务不存在：" + method);
            }
            Object data = call.handle(r);
            result.addProperty("flag", true);
            result.addProperty("errCode", 0);
            result.addProperty("errMsg", "");
            result.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        } catch (RuntimeException e) {
            result.addProperty("flag", false);
            result.addProperty("errCode", BAD_REQUEST);
            result.addProperty("errMsg", "参数错误");
            result.add("data", JsonNull.INSTANCE);
        } catch (Fail f) {
            result.addProperty("flag", false);
            result.addProperty("errCode", f.code);
            result.addProperty("errMsg", f.getMessage());
            result.add("data", JsonNull.INSTANCE);
        }
        return gson.toJson(result);
    }

    /** Makes every access token issued so far expired (refresh tokens stay valid). */
    public synchronized void expireTokens() {
        for (Session s : sessions.values()) {
            s.expiresAt = 0;
        }
    }

    /** Publishes a new app release (CHECK_UPDATE type 5 offers it to older clients). */
    public synchronized void publishAppRelease(int versionCode, String versionName, boolean force) {
        JsonObject app = seed.getAsJsonObject("version").getAsJsonObject("app");
        app.addProperty("versionCode", versionCode);
        app.addProperty("versionName", versionName);
        app.addProperty("force", force);
    }

    /** Publishes a new privacy policy: every user is asked again (PRIVACY_UPDATE_CODE). */
    public synchronized void publishPrivacyUpdate() {
        privacyVersion++;
    }

    /** Drops every session and refresh token, as a server-side forced logout does. */
    public synchronized void revokeTokens() {
        sessions.clear();
        refreshTokens.clear();
    }

    /** The last SMS code issued to a phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        SmsCode c = smsCodes.get(phone);
        return c == null ? null : c.code;
    }

    /** Hall single sign-on: the user token must be a live session; answers where to go next. */
    synchronized String hallLogin(String userToken, String redirectUrl) {
        Session session = sessions.get(userToken);
        if (session == null || session.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        return redirectUrl.startsWith("http") ? redirectUrl : baseUrl + "/bsdt-h5/" + redirectUrl.replaceFirst("^/+", "");
    }

    synchronized List<JsonObject> smsLog() {
        return new ArrayList<>(smsLog);
    }

    /** The feedback received so far (FEED_BACK), oldest first. */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The disclosure reports received so far (HANDCLAP_BACK), oldest first. */
    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    /** The comments received so far (SUBMIT_COMMENT), oldest first. */
    public synchronized List<JsonObject> comments() {
        return new ArrayList<>(comments);
    }

    /** The home services a user chose (SAVE_CUSTOM_SERVICES), by mobile number. */
    public synchronized List<String> customServices(String mobile) {
        return new ArrayList<>(byMobile(mobile).customServices);
    }

    /** The usage records received so far (USER_OPERATION_RECORD_CODE, USER_OPERATION_NEW), oldest first. */
    public synchronized List<JsonObject> operations() {
        return new ArrayList<>(operations);
    }

    /** How often each service was opened (SERVICE_CLICK), by service id. */
    public synchronized Map<String, Integer> clicks() {
        return new HashMap<>(clicks);
    }

    /** A stored file (uploaded images among them), or null. */
    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".zip")) {
            return "application/zip";
        }
        if (name.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        if (name.endsWith(".html")) {
            return "text/html; charset=UTF-8";
        }
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------- dispatch table

    private void table() {
        // accounts, login, register, SMS, passwords, tokens
        calls.put(REQUEST_CODE.LOGIN_CODE, r -> sendSms(r.need("phone"), r.p("type")));
        calls.put(REQUEST_CODE.REGISTER, this::register);
        calls.put(REQUEST_CODE.LEGAL_REGISTER, this::legalRegister);
        calls.put(REQUEST_CODE.LOGIN, this::login);
        calls.put(REQUEST_CODE.FAST_LOGIN, this::fastLogin);
        calls.put(REQUEST_CODE.THIRD_BIND, this::thirdBind);
        calls.put(REQUEST_CODE.GESURE_LOGIN, this::gestureLogin);
        calls.put("5c9b2eb2fdc764abee3445e55f77cd57", this::forgotPassword); // legal person (not in SysCode)
        calls.put("589ec966404fdfa16ccd8b6be19feac7", this::forgotPassword); // person (not in SysCode)
        calls.put(REQUEST_CODE.CHECK_PSW, this::checkPassword);
        calls.put(REQUEST_CODE.MODIFY_PSW, this::modifyPassword);
        calls.put(REQUEST_CODE.CHANGE_MOBILE, this::changeMobile);
        calls.put(REQUEST_CODE.EXIT_LOGIN, this::exitLogin);
        calls.put(REQUEST_CODE.NEW_LOGIN, this::newLogin);
        calls.put(REQUEST_CODE.NEW_GET_USERINFO, r -> newUserBean(newUser(r), r.p("token")));
        calls.put(REQUEST_CODE.NEW_REFRESH_TOKEN, this::refresh);
        calls.put("YOUR_CLIENT_ID", this::refresh);
        calls.put(REQUEST_CODE.NEW_MSGLOGIN_VERTIFY_CODE, r -> sendSms(r.need("mobile"), "1"));
        calls.put(REQUEST_CODE.NEW_MSG_LOGIN_CODE, this::newSmsLogin);
        calls.put(REQUEST_CODE.NEW_REGISTER_VERTIFY_CODE, r -> sendSms(r.need("mobile"), "2"));
        calls.put(REQUEST_CODE.NEW_REGISTER_COMMIT_CODE, this::newRegister);
        calls.put(REQUEST_CODE.NEW_CHANGEINFO_CODE, r -> sendSms(r.need("mobile"), "4"));
        calls.put("YOUR_SEND_CODE_APP_ID", r -> sendSms(r.need("mobile"), "3"));
        calls.put(REQUEST_CODE.NEW_COMPLETE_CODE, this::newResetPassword);
        calls.put(REQUEST_CODE.NEW_CHECKPHONE_CODE, this::checkPhoneCode);
        calls.put("YOUR_CHECK_PHONE_APP_ID", this::checkPhoneCode);
        calls.put("YOUR_CHANGE_PHONE_APP_ID", this::newChangePhone);
        calls.put(REQUEST_CODE.NEW_CHANGE_PSW_CODE, this::newChangePassword);
        calls.put(REQUEST_CODE.CANCEL_USER_CODE, r -> sendSms(r.need("mobile"), "5"));
        calls.put(REQUEST_CODE.CANCEL_USER, this::cancelUser);
        calls.put(REQUEST_CODE.GESTURE_GET, r -> {
            Account a = legacyUser(r);
            JsonObject o = new JsonObject();
            o.addProperty("gesturePassword", a.gesturePassword);
            o.addProperty("gestureCbStatus", a.gestureCbStatus);
            return o;
        });
        calls.put(REQUEST_CODE.GESTURE_SET, r -> {
            Account a = legacyUser(r);
            if (r.has("gesturePassword")) {
                a.gesturePassword = r.p("gesturePassword");
            }
            if (r.has("gestureCbStatus")) {
                a.gestureCbStatus = r.p("gestureCbStatus");
            }
            return true;
        });
        calls.put(REQUEST_CODE.GET_SCORE, r -> {
            Account a = legacyUser(r);
            a.score += 1;
            return a.score;
        });

        // profile and labels
        calls.put(REQUEST_CODE.FIND_USER_CERTIFY, r -> {
            Account a = legacyUser(r);
            JsonObject o = legacyAccount(a, r.p("token"));
            // UserPlugin reads this reply as the user-centre bean: give it its baseInfo too
            o.add("baseInfo", newUserBean(a, r.p("token")).get("baseInfo"));
            return o;
        });
        calls.put(REQUEST_CODE.NICK_NAME, r -> {
            legacyUser(r).nickName = r.need("nickName");
            return true;
        });
        calls.put(REQUEST_CODE.CHANGE_SEX, r -> {
            legacyUser(r).gender = r.need("sex");
            return true;
        });
        calls.put(REQUEST_CODE.CHANGE_USER_HEAD, r -> setHead(anyUser(r), r.need("photo")));
        calls.put(REQUEST_CODE.NEW_CHANGE_USER_HEAD_CODE, r -> setHead(newUser(r), r.need("photo")));
        calls.put(REQUEST_CODE.NEW_CHANGE_USERNAME_CODE, r -> {
            Account a = newUser(r);
            String name = r.need("userName");
            if (!a.updateName) {
                throw new Fail(BAD_REQUEST, "用户名只能修改一次");
            }
            for (Account o : accounts.values()) {
                if (o != a && name.equals(o.account)) {
                    throw new Fail(BAD_REQUEST, "用户名已存在");
                }
            }
            a.account = name;
            a.updateName = false;
            return true;
        });
        calls.put(REQUEST_CODE.STORAGE_LABEL, r -> {
            legacyUser(r).userTag = r.p("userTag");
            return true;
        });
        calls.put(REQUEST_CODE.GET_LABELS, r -> {
            JsonArray arr = new JsonArray();
            for (JsonElement l : seed.getAsJsonArray("labels")) {
                JsonObject o = new JsonObject();
                o.addProperty("dictName", l.getAsString());
                o.addProperty("isDelete", "0");
                arr.add(o);
            }
            return arr;
        });
        calls.put(REQUEST_CODE.GET_MY_LABELS, r -> {
            Account a = byId(r.need("userId"));
            return a.labels.isEmpty() ? JsonNull.INSTANCE : gson.toJsonTree(a.labels);
        });
        calls.put(REQUEST_CODE.GET_ADD_LABELS, r -> {
            Account a = byId(r.need("userId"));
            a.labels.clear();
            for (String t : r.p("tag").split(",")) {
                if (!t.trim().isEmpty()) {
                    a.labels.add(t.trim());
                }
            }
            return true;
        });

        // certification
        calls.put(REQUEST_CODE.CERTIFY, r -> {
            Account a = legacyUser(r);
            certify(a, r.need("name"), r.need("idCard"), a.gender, "");
            return true;
        });
        calls.put(REQUEST_CODE.LEGAL_CERTIFY, r -> {
            Account a = legacyUser(r);
            JsonObject info = r.json("authInfo");
            for (String k : new String[]{"orgCode", "uscCode", "taxCode", "aicCode", "otherCode", "officePhone",
                    "legalRepresentativeName", "legalRepresentativeIdcard", "unitType", "licenseType"}) {
                a.legal.put(k, s(info, k));
            }
            a.enterpriseName = s(info, "name");
            a.creditCode = s(info, "uscCode");
            a.authStatus = "0";
            return true;
        });
        calls.put(REQUEST_CODE.NEW_SINGLE_VERTIFY_CODE, r -> {
            certify(newUser(r), r.need("realName"), r.need("idCode"), r.p("gender"), r.p("nation"));
            return true;
        });
        calls.put(REQUEST_CODE.OLD_SINGLE_VERTIFY_CODE, r -> {
            certify(newUser(r), r.need("realName"), r.need("idCode"), r.p("gender"), r.p("nation"));
            return true;
        });
        calls.put(REQUEST_CODE.NEW_LEGAL_BUSINESS_CERTIFY, r -> {
            Account a = newUser(r);
            if (!"2".equals(a.userType)) {
                throw new Fail(BAD_REQUEST, "仅法人用户可进行企业认证");
            }
            certify(a, r.need("realName"), r.need("idCode"), r.p("gender"), r.p("nation"));
            a.enterpriseName = r.need("entname");
            a.creditCode = r.need("uniscid");
            return true;
        });

        // social-security card
        calls.put(REQUEST_CODE.GET_SB_SERVICE, r -> {
            JsonArray arr = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("sbServices")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("iconUrl", fileUrl(ensureImage(o.remove("icon").getAsString())));
                arr.add(o);
            }
            return arr;
        });
        calls.put(REQUEST_CODE.HANDLER_JUDGE_SIGN, r -> {
            String card = r.need("perCard");
            for (Account a : accounts.values()) {
                if (card.equalsIgnoreCase(a.idCode) && r.p("perName").equals(a.realName) && "1".equals(a.authStatus)) {
                    return a.id;
                }
            }
            return "";
        });
        // these three answer a JSON string holding the card record (the page gets it as ?parms=)
        calls.put(REQUEST_CODE.VERIFY_NEW_CARDS, r -> cardInfo(legacyUser(r)));
        calls.put(REQUEST_CODE.GET_CARD_STATUS, r -> cardInfo(legacyUser(r)));
        calls.put(REQUEST_CODE.VERIFY_YSBK, r -> cardInfo(legacyUser(r)));

        // service authorisation
        calls.put(REQUEST_CODE.QUERY_AUTH_SERVICE, r -> {
            Account a = legacyUser(r);
            JsonArray arr = new JsonArray();
            for (Map.Entry<String, String> e : a.authorized.entrySet()) {
                JsonObject svc = service(e.getKey());
                JsonObject o = new JsonObject();
                o.addProperty("id", e.getKey());
                o.addProperty("serviceName", svc == null ? "" : s(svc, "serviceName"));
                o.addProperty("icon", fileUrl(ensureImage(e.getKey() + ".png")));
                o.addProperty("createTime", e.getValue());
                arr.add(o);
            }
            return arr;
        });
        calls.put(REQUEST_CODE.AUTH_SERVICE_DETAIL, r -> {
            JsonObject svc = needService(r.need("serviceId"));
            JsonArray arr = new JsonArray();
            JsonObject o = new JsonObject();
            o.addProperty("allParamsName", s(svc, "params"));
            arr.add(o);
            return arr;
        });
        calls.put(REQUEST_CODE.TAKE_AUTH_SERVICE, r -> {
            Account a = legacyUser(r);
            needService(r.need("id"));
            a.authorized.put(r.p("id"), now("yyyy-MM-dd HH:mm:ss"));
            return true;
        });
        calls.put(REQUEST_CODE.CANCEL_AUTH_SERVICE, r -> {
            Account a = legacyUser(r);
            if (a.authorized.remove(r.need("id")) == null) {
                throw new Fail(BAD_REQUEST, "该服务未授权");
            }
            return true;
        });

        // privacy policy
        calls.put(REQUEST_CODE.PRIVACY_UPDATE_CODE, r -> legacyUser(r).privacyVersion < privacyVersion);
        calls.put(REQUEST_CODE.PRIVACY_CODE, r -> {
            legacyUser(r).privacyVersion = privacyVersion;
            return true;
        });

        // services
        calls.put(REQUEST_CODE.QUERY_SERVICES, r -> {
            String alias = r.p("alias");
            Account a = optionalUser(r);
            JsonArray arr = new JsonArray();
            if ("DZFW".equals(alias) && a != null && !a.customServices.isEmpty()) {
                for (String id : a.customServices) {
                    arr.add(serviceBean(needService(id)));
                }
                return arr;
            }
            for (JsonElement e : seed.getAsJsonArray("services")) {
                if (alias.isEmpty() || alias.equals(s(e.getAsJsonObject(), "channelName"))) {
                    arr.add(serviceBean(e.getAsJsonObject()));
                }
            }
            return arr;
        });
        calls.put(REQUEST_CODE.ALL_SERVICE, r -> {
            // the search pages: a service whose name holds the words, or two characters of whose
            // name the words hold ("我要查社保" finds 社保查询)
            String words = r.p("keywords").trim();
            JsonArray arr = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("services")) {
                String name = s(e.getAsJsonObject(), "serviceName");
                boolean hit = words.isEmpty() || name.contains(words);
                for (int i = 0; !hit && i + 2 <= name.length(); i++) {
                    hit = words.contains(name.substring(i, i + 2));
                }
                if (hit) {
                    arr.add(serviceBean(e.getAsJsonObject()));
                }
            }
            return arr;
        });
        calls.put(REQUEST_CODE.GET_NO_SHOW_LIST, r -> {
            JsonArray arr = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("categories")) {
                JsonObject cat = new JsonObject();
                cat.addProperty("name", s(e.getAsJsonObject(), "name"));
                JsonArray list = new JsonArray();
                for (JsonElement id : e.getAsJsonObject().getAsJsonArray("services")) {
                    list.add(serviceBean(needService(id.getAsString())));
                }
                cat.add("serviceList", list);
                arr.add(cat);
            }
            return arr;
        });
        calls.put(REQUEST_CODE.SAVE_CUSTOM_SERVICES, r -> {
            Account a = legacyUser(r);
            a.customServices.clear();
            // the home tab sends its "更多" tile too (an id of null): only known services are kept
            for (String id : r.p("serviceIds").split(",")) {
                if (service(id.trim()) != null) {
                    a.customServices.add(id.trim());
                }
            }
            return true;
        });
        calls.put(REQUEST_CODE.GET_TJZT, r -> {
            JsonArray arr = new JsonArray();
            JsonElement ids = seed.getAsJsonObject("topics").get(r.need("columnCode"));
            if (ids != null) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    JsonObject svc = needService(id.getAsString());
                    JsonObject o = new JsonObject();
                    o.addProperty("serviceName", s(svc, "serviceName"));
                    o.addProperty("sourceId", s(svc, "id"));
                    o.addProperty("picUrl", fileUrl(ensureImage(s(svc, "id") + ".png")));
                    o.add("serviceAndroidDetail", androidDetail(svc));
                    arr.add(o);
                }
            }
            return arr;
        });
        calls.put(REQUEST_CODE.GET_MY_SERVICE, r -> {
            JsonArray arr = new JsonArray();
            for (String id : byId(r.need("userId")).myServices) {
                arr.add(serviceBean(needService(id)));
            }
            return arr;
        });
        calls.put(REQUEST_CODE.GET_PERSONAL_SERVICE, r -> {
            Account a = legacyUser(r);
            JsonArray arr = new JsonArray();
            for (String id : a.authorized.keySet()) {
                arr.add(androidDetail(needService(id)));
            }
            return arr;
        });
        calls.put(REQUEST_CODE.GET_MINE_PAGE, r -> {
            JsonArray arr = new JsonArray();
            for (JsonElement id : seed.getAsJsonArray("mine")) {
                arr.add(serviceBean(needService(id.getAsString())));
            }
            return arr;
        });
        calls.put(REQUEST_CODE.SAVE_MY_SERVICE, r -> {
            Account a = byId(r.need("userId"));
            String id = needService(r.need("serviceId")).get("id").getAsString();
            if (!a.myServices.contains(id)) {
                a.myServices.add(id);
            }
            return true;
        });
        calls.put(REQUEST_CODE.SERVICE_CLICK, r -> clicks.merge(r.need("serviceId"), 1, Integer::sum));
        calls.put(REQUEST_CODE.USER_OPERATION_RECORD_CODE, r -> record(operations, r));
        calls.put(REQUEST_CODE.USER_OPERATION_NEW, r -> record(operations, r));

        // home configuration
        calls.put(REQUEST_CODE.GET_HOME_BANNER, r -> {
            JsonArray arr = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("name", s(b, "name"));
                o.addProperty("imgUrl", fileUrl(ensureImage(s(b, "img"))));
                o.addProperty("htmlUrl", baseUrl + s(b, "htmlUrl"));
                arr.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("scroll", arr);
            return o;
        });
        calls.put(REQUEST_CODE.ADV_INFO, r -> {
            String since = r.p("dateTime");
            JsonArray arr = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("adverts")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", s(a, "id"));
                o.addProperty("pUrl", fileUrl(ensureImage(s(a, "img"))));
                o.addProperty("startDate", s(a, "startDate"));
                o.addProperty("endDate", s(a, "endDate"));
                o.addProperty("sort", s(a, "sort"));
                o.addProperty("publicationStatus", "1");
                o.addProperty("publicationStatusText", "已发布");
                o.addProperty("isDelete", "0");
                o.addProperty("operationDate", s(a, "startDate") + " 00:00:00");
                o.addProperty("guidePageName", s(a, "guidePageName"));
                o.addProperty("effectiveDtae", s(a, "endDate"));
                o.addProperty("tag", "");
                arr.add(o);
            }
            // the app sends the last operationDate it holds: only adverts changed since then
            JsonArray changed = new JsonArray();
            for (JsonElement e : arr) {
                if (since.isEmpty() || since.compareTo(e.getAsJsonObject().get("operationDate").getAsString()) < 0) {
                    changed.add(e);
                }
            }
            return changed;
        });
        calls.put(REQUEST_CODE.GET_SQTT_DATA, r -> {
            // the alias ends in the column: <areaAlias>-TZGG notices, <areaAlias>-BZWD help documents
            String column = r.p("alias").substring(r.p("alias").lastIndexOf('-') + 1);
            JsonArray arr = new JsonArray();
            int n = 0;
            for (JsonElement e : seed.getAsJsonArray("notices")) {
                JsonObject m = e.getAsJsonObject();
                n++;
                if (!column.isEmpty() && !column.equals(m.has("column") ? s(m, "column") : "TZGG")) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", "n" + n);
                o.addProperty("title", s(m, "title"));
                if (m.has("file")) {
                    ensureFile(s(m, "file"), (s(m, "title") + "\n").getBytes(StandardCharsets.UTF_8));
                    o.addProperty("fileName", s(m, "file"));
                    o.addProperty("downloadUrl", fileUrl(s(m, "file")));
                }
                o.addProperty("appLinkUrl", m.has("file") ? fileUrl(s(m, "file")) : baseUrl + s(m, "appLinkUrl"));
                arr.add(o);
            }
            return arr;
        });
        calls.put(REQUEST_CODE.HOME_AREA, r -> {
            Account a = optionalUser(r);
            return a == null || a.areaId.isEmpty() ? area() : needArea(a.areaId);
        });
        calls.put(REQUEST_CODE.GET_LOGINWAY, r -> {
            JsonObject o = new JsonObject();
            Account a = optionalUser(r);
            o.addProperty("loginCount", String.valueOf(a == null ? 0 : a.loginCount));
            return o;
        });
        calls.put(REQUEST_CODE.HOME_WEATHE, r -> seed.getAsJsonObject("weather").deepCopy());

        // version and upgrade
        calls.put(REQUEST_CODE.CHECK_UPDATE, this::checkUpdate);

        // messages
        calls.put(REQUEST_CODE.GET_READ, r -> {
            Account a = optionalUser(r);
            int unread = 0;
            for (JsonElement e : seed.getAsJsonArray("messages")) {
                if (a == null || !a.readMessages.contains(s(e.getAsJsonObject(), "mid"))) {
                    unread++;
                }
            }
            return unread;
        });
        calls.put(REQUEST_CODE.GET_NEW_READ, r -> {
            Account a = byId(r.need("userId"));
            for (JsonElement e : seed.getAsJsonArray("messages")) {
                if (!a.readMessages.contains(s(e.getAsJsonObject(), "mid"))) {
                    return true;
                }
            }
            return false;
        });
        calls.put(REQUEST_CODE.SYSTEM_MSG_LIST, r -> {
            Account a = optionalUser(r);
            int page = Math.max(1, intOf(r.p("currentPageNo"), 1));
            int size = Math.max(1, intOf(r.p("pageSize"), 10));
            String kw = r.p("keywords");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (kw.isEmpty() || s(m, "title").contains(kw) || s(m, "content").contains(kw)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("mid", s(m, "mid"));
                    o.addProperty("title", s(m, "title"));
                    o.addProperty("content", s(m, "content"));
                    JsonObject ext = new JsonObject();
                    ext.addProperty("resource", s(m, "resource"));
                    o.addProperty("extend", ext.toString());
                    o.addProperty("createTime", s(m, "createTime"));
                    o.addProperty("readStatus", a != null && a.readMessages.contains(s(m, "mid")) ? "1" : "0");
                    hits.add(o);
                }
            }
            JsonArray arr = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
                arr.add(hits.get(i));
            }
            return arr;
        });
        calls.put(REQUEST_CODE.SET_MSG_STATUS, r -> {
            // the app marks read without a token (initNoAuth): the message then counts as read for everyone
            Account a = optionalUser(r);
            for (String id : r.need("msgIds").split(",")) {
                for (Account x : a != null ? java.util.Collections.singletonList(a) : accounts.values()) {
                    x.readMessages.add(id.trim());
                }
            }
            return true;
        });
        calls.put(REQUEST_CODE.PERSONAL_MSG_CONTENT_LIST, r -> {
            JsonObject page = r.has("pageJson") ? r.json("pageJson") : new JsonObject();
            int no = Math.max(1, intOf(s(page, "currentPageNo"), 1));
            int size = Math.max(1, intOf(s(page, "pageSize"), 10));
            String a = r.p("sender");
            String b = r.p("reciver");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject c : chats) {
                if ((a.equals(s(c, "userFrom")) && b.equals(s(c, "userTo")))
                        || (b.equals(s(c, "userFrom")) && a.equals(s(c, "userTo")))) {
                    hits.add(0, c);     // newest first: the app turns each page round
                }
            }
            JsonArray arr = new JsonArray();
            for (int i = (no - 1) * size; i < Math.min(hits.size(), no * size); i++) {
                arr.add(hits.get(i));
            }
            JsonObject o = new JsonObject();
            o.add("result", arr);
            return o;
        });

        // feedback, reports, comments
        calls.put(REQUEST_CODE.SUBMIT_FEEDBACK_IMAGE, r -> {
            JsonArray images = JsonParser.parseString(r.need("imageJson")).getAsJsonArray();
            String id = "img-" + (++uploads);
            files.put(id + ".jpg", java.util.Base64.getMimeDecoder().decode(
                    stripDataUrl(s(images.get(0).getAsJsonObject(), "content"))));
            return id;
        });
        calls.put(REQUEST_CODE.FEED_BACK, r -> {
            JsonObject dto = r.json("feedbackDto");
            if (s(dto, "questionContent").trim().isEmpty()) {
                throw new Fail(BAD_REQUEST, "反馈内容不能为空");
            }
            return record(feedback, dto);
        });
        calls.put(REQUEST_CODE.SUBMIT_HANDCLAP_IMAGE, r -> {
            String id = "img-" + (++uploads);
            files.put(id + ".jpg", java.util.Base64.getMimeDecoder().decode(stripDataUrl(r.need("imgContent"))));
            return id;
        });
        calls.put(REQUEST_CODE.HANDCLAP_BACK, r -> record(reports, r.json("brokeNews")));
        calls.put(REQUEST_CODE.SUBMIT_COMMENT, r -> {
            Account a = legacyUser(r);
            if (!r.has("content")) {
                return myComments(a);   // the my-comments page asks without a content
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", "c" + (comments.size() + 1));
            c.addProperty("userId", a.id);
            for (String k : new String[]{"content", "isAdmin", "majorId", "majorType", "toCommentId"}) {
                c.addProperty(k, r.p(k));
            }
            c.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
            comments.add(c);
            return true;
        });

        // areas
        calls.put(REQUEST_CODE.HOME_ATTENTIONAREALIST, r -> {
            JsonArray arr = new JsonArray();
            for (String id : legacyUser(r).followedAreas) {
                arr.add(needArea(id));
            }
            return arr;
        });
        calls.put(REQUEST_CODE.ATTENTBUTTON, r -> {
            Account a = legacyUser(r);
            String id = needArea(r.need("areaId")).get("areaId").getAsString();
            return a.followedAreas.add(id) ? JsonNull.INSTANCE : new JsonPrimitive("已关注");
        });
        calls.put(REQUEST_CODE.SEARCH_AREA, r -> {
            JsonArray arr = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("areas")) {
                if (s(e.getAsJsonObject(), "areaName").contains(r.p("areaName"))) {
                    arr.add(e.deepCopy());
                }
            }
            return arr;
        });
        calls.put(REQUEST_CODE.SETTING_DEFAULT, r -> {
            Account a = legacyUser(r);
            a.areaId = needArea(r.need("areaId")).get("areaId").getAsString();
            a.followedAreas.add(a.areaId);
            return true;
        });
        calls.put(REQUEST_CODE.ATTENTION_ARES, r -> {
            Account a = legacyUser(r);
            if (r.p("areaId").equals(a.areaId)) {
                throw new Fail(BAD_REQUEST, "默认区域不能取消关注");
            }
            if (!a.followedAreas.remove(r.p("areaId"))) {
                throw new Fail(BAD_REQUEST, "未关注该区域");
            }
            return true;
        });
        calls.put(REQUEST_CODE.LOAD_COMMUNITY, r -> {
            int page = Math.max(1, intOf(r.p("currentPage"), 1));
            int size = Math.max(1, intOf(r.p("pageSize"), 10));
            List<JsonObject> hits = new ArrayList<>();
            int n = 0;
            for (JsonElement e : seed.getAsJsonArray("communities")) {
                n++;
                if (e.getAsString().contains(r.p("name"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("areaId", area().get("areaId").getAsString() + "-c" + n);
                    o.addProperty("areaCode", area().get("areaCode").getAsString().substring(0, 9) + String.format("%03d", n));
                    o.addProperty("areaName", e.getAsString());
                    o.addProperty("areaAlias", "SQ" + n);
                    hits.add(o);
                }
            }
            JsonArray arr = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
                arr.add(hits.get(i));
            }
            return arr;
        });

        // contacts
        calls.put(REQUEST_CODE.SEND_PHONE_NUMBER, r -> {
            JsonArray arr = new JsonArray();
            for (String phone : r.p("mailList").split(",")) {
                if (byMobile(phone.trim()) != null) {
                    arr.add(phone.trim());
                }
            }
            return arr;
        });
        calls.put(REQUEST_CODE.SEND_INVITATION, r -> {
            for (String entry : r.need("mailList").split(",")) {
                JsonObject o = new JsonObject();
                o.addProperty("from", r.p("token"));
                o.addProperty("to", entry);
                invitations.add(o);
                String[] parts = entry.split("\\|");
                String phone = parts[parts.length - 1];
                // Nothing is actually delivered for an invitation. Each entry is stored in
                // invitations, and its last "|"-separated part is treated as the phone number and
                // passed to logSms. That puts it in smsLog and on standard output, the same way
                // the code texts are handled.
                logSms(phone, "邀请您使用本应用", "invite");
            }
            return true;
        });
    }

    /** A user's comments and the replies to them, newest first. */
    private JsonArray myComments(Account a) {
        Set<String> mine = new LinkedHashSet<>();
        for (JsonObject c : comments) {
            if (a.id.equals(s(c, "userId"))) {
                mine.add(s(c, "id"));
            }
        }
        JsonArray arr = new JsonArray();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i);
            if (mine.contains(s(c, "id")) || mine.contains(s(c, "toCommentId"))) {
                Account by = accounts.get(s(c, "userId"));
                JsonObject o = c.deepCopy();
                o.addProperty("name", by == null ? "用户" : !by.nickName.isEmpty() ? by.nickName
                        : !by.realName.isEmpty() ? by.realName : by.account);
                o.addProperty("mine", mine.contains(s(c, "id")));
                arr.add(o);
            }
        }
        return arr;
    }

    // ---------------------------------------------------------------- accounts and tokens

    private Account byMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (mobile.equals(a.mobile)) {
                return a;
            }
        }
        return null;
    }

    private Account byName(String name) {
        for (Account a : accounts.values()) {
            if (name.equals(a.account) || name.equals(a.mobile)) {
                return a;
            }
        }
        return null;
    }

    private Account byId(String id) throws Fail {
        Account a = accounts.get(id);
        if (a == null) {
            throw new Fail(BAD_REQUEST, "用户不存在");
        }
        return a;
    }

    private String issueToken(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(a.id, System.currentTimeMillis() + tokenLifetimeMs));
        return token;
    }

    /** Token check for the legacy calls (VolleyUtil): any bad token is 20008. */
    private Account legacyUser(Req r) throws Fail {
        Session s = sessions.get(r.p("token"));
        if (s == null || s.expiresAt < System.currentTimeMillis() || !accounts.containsKey(s.userId)) {
            throw new Fail(LOGIN_INVALID, "登录已失效，请重新登录");
        }
        return accounts.get(s.userId);
    }

    /** Token check for the user-centre calls (NewUserVolleyUtil): 2000 expired, 2001 unknown. */
    private Account newUser(Req r) throws Fail {
        String token = r.has("accessToken") ? r.p("accessToken") : r.p("token");
        Session s = sessions.get(token);
        if (s == null || !accounts.containsKey(s.userId)) {
            throw new Fail(TOKEN_INVALID, "用户token失效，请重新登录");
        }
        if (s.expiresAt < System.currentTimeMillis()) {
            throw new Fail(TOKEN_EXPIRED, "token已过期");
        }
        return accounts.get(s.userId);
    }

    private Account anyUser(Req r) throws Fail {
        return legacyUser(r);
    }

    private Account optionalUser(Req r) {
        Session s = sessions.get(r.p("token"));
        return s == null || s.expiresAt < System.currentTimeMillis() ? null : accounts.get(s.userId);
    }

    private Object sendSms(String phone, String type) throws Fail {
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(SMS_FAILED, "手机号格式不正确");
        }
        Account a = byMobile(phone);
        if ("2".equals(type) && a != null) {
            throw new Fail(SMS_FAILED, "该手机号已注册");
        }
        if (("1".equals(type) || "4".equals(type) || "5".equals(type)) && a == null) {
            throw new Fail(SMS_FAILED, "该手机号未注册");
        }
        if ("3".equals(type) && a != null) {
            throw new Fail(SMS_FAILED, "该手机号已被使用");
        }
        // The code is drawn here and never sent to a handset. nextInt(1000000) gives a value from
        // 0 to 999999, and %06d pads it to six digits, so 42 becomes 000042. A new code for the
        // same phone replaces the old one in smsCodes, and only the latest code can pass useSms.
        String code = String.format("%06d", random.nextInt(1000000));
        // Valid for 5 × 60 × 1000 = 300,000 ms. useSms removes the code once it has been used, so
        // each code works only once.
        smsCodes.put(phone, new SmsCode(phone, code, System.currentTimeMillis() + 5 * 60 * 1000L));
        logSms(phone, code, type);
        return true;
    }

    private void logSms(String phone, String text, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("phone", phone);
        o.addProperty("text", text);
        o.addProperty("type", type);
        o.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
        smsLog.add(o);
        // This printout and the smsLog entry are the only way the code ever leaves the server. A
        // test reads it back through lastSmsCode or smsLog instead of receiving a text message.
        System.out.println("[stand-in] SMS to " + phone + " (" + type + "): " + text);
    }

    /** Checks and uses up the SMS code last sent to the phone. */
    private void useSms(String phone, String code) throws Fail {
        SmsCode c = smsCodes.get(phone);
        if (c == null || c.expiresAt < System.currentTimeMillis() || !c.code.equals(code)) {
            throw new Fail(SMS_FAILED, "验证码错误或已过期");
        }
        smsCodes.remove(phone);
    }

    private void notRegistered(String mobile) throws Fail {
        if (byMobile(mobile) != null) {
            throw new Fail(PHONE_REGISTERED, "该手机号已注册");
        }
    }

    private Account newAccount(String userType, String account, String mobile, String password) throws Fail {
        if (byMobile(mobile) != null) {
            throw new Fail(PHONE_REGISTERED, "该手机号已注册");
        }
        if (!account.isEmpty() && byName(account) != null) {
            throw new Fail(PHONE_REGISTERED, "该账号已注册");
        }
        Account a = new Account();
        a.userType = userType;
        a.account = account.isEmpty() ? mobile : account;
        a.mobile = mobile;
        a.password = password;
        a.nickName = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        a.privacyVersion = privacyVersion;
        a.areaId = area().get("areaId").getAsString();
        a.followedAreas.add(a.areaId);
        accounts.put(a.id, a);
        return a;
    }

    private Object register(Req r) throws Fail {
        JsonObject info = r.json("registerInfo");
        notRegistered(s(info, "phone"));
        useSms(s(info, "phone"), s(info, "code"));
        Account a = newAccount("1", "", s(info, "phone"), s(info, "password"));
        a.invitedCode = s(info, "invitedCode");
        if (!s(info, "areaId").isEmpty()) {
            a.areaId = s(info, "areaId");
        }
        return true;
    }

    private Object legalRegister(Req r) throws Fail {
        JsonObject info = r.json("registerInfoDto");
        notRegistered(s(info, "phone"));
        useSms(s(info, "phone"), s(info, "code"));
        Account a = newAccount("2", s(info, "loginName"), s(info, "phone"), s(info, "password"));
        a.enterpriseName = s(info, "name");
        a.creditCode = s(info, "identityCode");
        a.legal.put("identityType", s(info, "identityType"));
        a.invitedCode = s(info, "invitedCode");
        return true;
    }

    private JsonObject loggedIn(Account a, String did) {
        a.loginCount++;
        if (!did.isEmpty()) {
            a.did = did;
        }
        return legacyAccount(a, issueToken(a));
    }

    /** LOGIN: password login; the same id also sends a chat message (chatDetail) or reads certification (userId). */
    private Object login(Req r) throws Fail {
        if (r.has("chatDetail")) {
            JsonObject chat = r.json("chatDetail");
            if (!chat.has("createTime")) {
                chat.addProperty("createTime", now("yyyyMMddHHmmss"));
            }
            chats.add(chat);
            return true;
        }
        if (r.has("userId") && !r.has("loginInfo")) {
            Account a = byId(r.p("userId"));
            JsonObject o = new JsonObject();
            String code = "1".equals(a.authStatus) ? "USER_AUTHED" : "0".equals(a.authStatus) ? "USER_AUTH_CHECKING"
                    : "2".equals(a.authStatus) ? "USER_AUTH_DENYCHECKING" : "4".equals(a.authStatus) ? "USER_AUTH_TIMEOUT"
                    : "USER_NOTAUTH";
            o.addProperty("code", code);
            o.addProperty("value", a.photoUrl);
            o.addProperty("name", a.realName);
            o.addProperty("sfzh", a.idCode);
            o.addProperty("sfzhfront", "");
            o.addProperty("sfzhopposite", "");
            o.addProperty("type", "1");
            o.addProperty("validType", "1".equals(a.authStatus) ? "2" : "0");
            o.addProperty("nickName", a.nickName);
            o.addProperty("photoUrl", a.photoUrl);
            return o;
        }
        JsonObject info = r.json("loginInfo");
        Account a = byName(s(info, "userName"));
        if (a == null || !a.password.equals(s(info, "password"))) {
            throw new Fail(BAD_REQUEST, "用户名或密码错误");
        }
        String type = s(info, "type");
        if (!type.isEmpty() && !type.equals(a.userType)) {
            throw new Fail(BAD_REQUEST, "用户类型不匹配");
        }
        return loggedIn(a, s(info, "did"));
    }

    private Object fastLogin(Req r) throws Fail {
        JsonObject info = r.json("loginInfo");
        Account a = byMobile(s(info, "phone"));
        useSms(s(info, "phone"), s(info, "code"));
        if (a == null) {
            throw new Fail(BAD_REQUEST, "该手机号未注册");
        }
        return loggedIn(a, s(info, "did"));
    }

    private Object thirdBind(Req r) throws Fail {
        String phone = r.need("phone");
        useSms(phone, r.need("code"));
        Account a = byMobile(phone);
        if (a == null) {
            a = newAccount("1", "", phone, "");
        }
        return loggedIn(a, r.p("did"));
    }

    private Object gestureLogin(Req r) throws Fail {
        Account a = byMobile(r.need("phone"));
        if (a == null || a.gesturePassword.isEmpty() || !a.gesturePassword.equals(r.p("gesturePassword"))
                || !"0".equals(a.gestureCbStatus)) {
            throw new Fail(BAD_REQUEST, "手势密码错误");
        }
        return loggedIn(a, r.p("did"));
    }

    private Object forgotPassword(Req r) throws Fail {
        String phone = r.need("phone");
        Account a = byMobile(phone);
        if (a == null) {
            throw new Fail(BAD_REQUEST, "该手机号未注册");
        }
        useSms(phone, r.need("code"));
        a.password = r.need("newPassword");
        revoke(a);
        return true;
    }

    private Object checkPassword(Req r) throws Fail {
        Account a = byName(r.need("userName"));
        if (a == null || !a.password.equals(r.p("password"))) {
            throw new Fail(BAD_REQUEST, "密码错误");
        }
        return true;
    }

    private Object modifyPassword(Req r) throws Fail {
        Account a = legacyUser(r);
        if (!a.password.equals(r.p("oldPassword"))) {
            throw new Fail(BAD_REQUEST, "原密码错误");
        }
        a.password = r.need("newPassword");
        return true;
    }

    private Object changeMobile(Req r) throws Fail {
        Account a = legacyUser(r);
        if (!a.password.equals(r.p("password"))) {
            throw new Fail(BAD_REQUEST, "密码错误");
        }
        String phone = r.need("phone");
        if (byMobile(phone) != null) {
            throw new Fail(BAD_REQUEST, "该手机号已被使用");
        }
        useSms(phone, r.need("code"));
        a.mobile = phone;
        revoke(a);
        return true;
    }

    private Object exitLogin(Req r) {
        sessions.remove(r.p("token"));
        return true;
    }

    private void revoke(Account a) {
        sessions.values().removeIf(s -> s.userId.equals(a.id));
        refreshTokens.values().removeIf(id -> id.equals(a.id));
    }

    private JsonObject loginResult(Account a) {
        String refresh = UUID.randomUUID().toString().replace("-", "");
        refreshTokens.put(refresh, a.id);
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", issueToken(a));
        o.addProperty("refreshToken", refresh);
        return o;
    }

    private Object newLogin(Req r) throws Fail {
        Account a = byName(r.need("username"));
        if (a == null || !a.password.equals(r.p("pwd"))) {
            throw new Fail(BAD_REQUEST, "用户名或密码错误");
        }
        if (!r.p("type").isEmpty() && !r.p("type").equals(a.userType)) {
            throw new Fail(BAD_REQUEST, "1".equals(r.p("type")) ? "请使用法人登录" : "请使用个人登录");
        }
        a.loginCount++;
        if (!r.p("did").isEmpty()) {
            a.did = r.p("did");
        }
        return loginResult(a);
    }

    private Object refresh(Req r) throws Fail {
        String id = refreshTokens.remove(r.need("refreshToken"));
        if (id == null || !accounts.containsKey(id)) {
            throw new Fail(TOKEN_INVALID, "用户token失效，请重新登录");
        }
        return loginResult(accounts.get(id));
    }

    private Object newSmsLogin(Req r) throws Fail {
        String phone = r.need("mobile");
        useSms(phone, r.need("captcha"));
        Account a = byMobile(phone);
        if (a == null) {
            throw new Fail(BAD_REQUEST, "该手机号未注册");
        }
        a.loginCount++;
        if (!r.p("did").isEmpty()) {
            a.did = r.p("did");
        }
        return newUserBean(a, issueToken(a));
    }

    private Object newRegister(Req r) throws Fail {
        String phone = r.need("mobile");
        if (!r.need("passwd").equals(r.p("passwdConfirm"))) {
            throw new Fail(BAD_REQUEST, "两次输入的密码不一致");
        }
        notRegistered(phone);
        useSms(phone, r.need("captcha"));
        newAccount(r.p("type").isEmpty() ? "1" : r.p("type"), "", phone, r.p("passwd"));
        return true;
    }

    private Object newResetPassword(Req r) throws Fail {
        String phone = r.need("mobile");
        Account a = byMobile(phone);
        if (a == null) {
            throw new Fail(BAD_REQUEST, "该手机号未注册");
        }
        if (!r.need("passwd").equals(r.p("passwdConfirm"))) {
            throw new Fail(BAD_REQUEST, "两次输入的密码不一致");
        }
        useSms(phone, r.need("captcha"));
        a.password = r.p("passwd");
        revoke(a);
        return true;
    }

    private Object checkPhoneCode(Req r) throws Fail {
        Account a = newUser(r);
        String phone = r.need("mobile");
        if (!phone.equals(a.mobile)) {
            throw new Fail(BAD_REQUEST, "手机号与当前账号不一致");
        }
        useSms(phone, r.need("captcha"));
        return true;
    }

    private Object newChangePhone(Req r) throws Fail {
        Account a = newUser(r);
        String phone = r.need("mobile");
        if (byMobile(phone) != null) {
            return "该手机号已被使用";
        }
        try {
            useSms(phone, r.need("captcha"));
        } catch (Fail f) {
            return f.getMessage();
        }
        a.mobile = phone;
        return true;
    }

    private Object newChangePassword(Req r) throws Fail {
        Account a = newUser(r);
        if (!a.password.equals(r.p("oldPassword"))) {
            throw new Fail(BAD_REQUEST, "原密码错误");
        }
        a.password = r.need("password");
        return true;
    }

    private Object cancelUser(Req r) throws Fail {
        Account a = newUser(r);
        if (!a.mobile.equals(r.p("phone"))) {
            throw new Fail(BAD_REQUEST, "手机号与当前账号不一致");
        }
        if (!a.password.equals(r.p("pwd"))) {
            throw new Fail(BAD_REQUEST, "密码错误");
        }
        useSms(a.mobile, r.need("captcha"));
        revoke(a);
        accounts.remove(a.id);
        return true;
    }

    private Object setHead(Account a, String photo) throws Fail {
        byte[] data;
        try {
            data = java.util.Base64.getMimeDecoder().decode(stripDataUrl(photo));
        } catch (IllegalArgumentException e) {
            throw new Fail(BAD_REQUEST, "图片格式错误");
        }
        String name = "head-" + a.id + "-" + System.currentTimeMillis() + ".jpg";
        files.put(name, data);
        a.photoUrl = fileUrl(name);
        return true;
    }

    private void certify(Account a, String name, String idCode, String gender, String nation) throws Fail {
        if (!idCode.toUpperCase().matches("\\d{17}[0-9X]")) {
            throw new Fail(BAD_REQUEST, "身份证号格式不正确");
        }
        a.realName = name;
        a.idCode = idCode.toUpperCase();
        a.gender = gender;
        a.nation = nation;
        a.authStatus = "1";
        a.authLevel = "2";
    }

    private JsonPrimitive cardInfo(Account a) throws Fail {
        if (!"1".equals(a.authStatus)) {
            throw new Fail(BAD_REQUEST, "未查询到社保卡");
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", a.cardStatus);
        o.addProperty("name", a.realName);
        o.addProperty("idCard", a.idCode);
        return new JsonPrimitive(o.toString());
    }

    /** The legacy account payload (LOGIN, FAST_LOGIN, FIND_USER_CERTIFY ...). */
    private JsonObject legacyAccount(Account a, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("did", a.did);
        o.addProperty("id", a.id);
        o.addProperty("loginName", a.account);
        o.addProperty("name", a.realName);
        o.addProperty("nickName", a.nickName);
        o.addProperty("password", "");
        o.addProperty("photoUrl", a.photoUrl);
        o.addProperty("sfzh", a.idCode);
        o.addProperty("token", token);
        o.addProperty("phone", a.mobile);
        JsonObject ext = new JsonObject();
        ext.addProperty("USER_ID", a.id);
        ext.addProperty("USER_TYPE", a.userType);
        ext.addProperty("MOBILE_PHONE", a.mobile);
        ext.addProperty("AUTHENTICATE_LEVEL", a.authLevel);
        ext.addProperty("REALNAME_CODE", a.idCode);
        ext.addProperty("SEX", a.gender);
        ext.addProperty("AREA_CODE", needAreaOrDefault(a.areaId).get("areaCode").getAsString());
        ext.addProperty("AUTH_STATUS", a.authStatus);
        ext.addProperty("AUTH_TYPE", "1");
        ext.addProperty("AUTH_STATUS_ALL", a.authStatus);
        ext.addProperty("AUTH_TYPE_ALL", "1");
        ext.addProperty("INVITED_CODE", a.invitedCode);
        ext.addProperty("gestureCbStatus", a.gestureCbStatus);
        ext.addProperty("gesturePassword", a.gesturePassword);
        ext.addProperty("nickName", a.nickName);
        ext.addProperty("LAST_LOGINTIME", now("yyyy-MM-dd HH:mm:ss"));
        if ("2".equals(a.userType)) {
            ext.addProperty("LEGAL_PERSON_TYPE", a.legal.getOrDefault("unitType", "1"));
            ext.addProperty("LEGAL_REPRESENTATIVE_NAME", a.legal.getOrDefault("legalRepresentativeName", a.realName));
            ext.addProperty("LEGAL_REPRESENTATIVE_IDCARD", a.legal.getOrDefault("legalRepresentativeIdcard", a.idCode));
            ext.addProperty("USC_CODE", a.creditCode);
            ext.addProperty("ORG_CODE", a.legal.getOrDefault("orgCode", ""));
            ext.addProperty("TAX_CODE", a.legal.getOrDefault("taxCode", ""));
            ext.addProperty("AIC_CODE", a.legal.getOrDefault("aicCode", ""));
            ext.addProperty("OTHER_CODE", a.legal.getOrDefault("otherCode", ""));
            ext.addProperty("OFFICE_PHONE", a.legal.getOrDefault("officePhone", ""));
        }
        o.add("extInfo", ext);
        return o;
    }

    /** The user-centre payload (NEW_GET_USERINFO, NEW_MSG_LOGIN_CODE). */
    private JsonObject newUserBean(Account a, String token) {
        JsonObject base = new JsonObject();
        base.addProperty("id", a.id);
        base.addProperty("userId", a.id);
        base.addProperty("account", a.account);
        base.addProperty("userName", a.account);
        base.addProperty("updateName", a.updateName ? "1" : "0");
        base.addProperty("mobile", a.mobile);
        base.addProperty("realName", a.realName);
        // no ID number before certification: null, as the Mine tab checks it
        base.addProperty("idCode", a.idCode.isEmpty() ? null : a.idCode);
        base.addProperty("gender", a.gender);
        base.addProperty("authLevel", a.authLevel);
        base.addProperty("userType", a.userType);
        base.addProperty("imgAddr", a.photoUrl);
        base.addProperty("enterpriseName", a.enterpriseName);
        base.addProperty("creditCode", a.creditCode);
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.add("baseInfo", base);
        return o;
    }

    // ---------------------------------------------------------------- catalogue, areas, files

    private JsonObject area() {
        return seed.getAsJsonObject("area");
    }

    private JsonObject needArea(String id) throws Fail {
        for (JsonElement e : seed.getAsJsonArray("areas")) {
            if (id.equals(s(e.getAsJsonObject(), "areaId"))) {
                return e.getAsJsonObject().deepCopy();
            }
        }
        throw new Fail(BAD_REQUEST, "区域不存在");
    }

    private JsonObject needAreaOrDefault(String id) {
        try {
            return needArea(id);
        } catch (Fail f) {
            return area();
        }
    }

    private JsonObject service(String id) {
        for (JsonElement e : seed.getAsJsonArray("services")) {
            if (id.equals(s(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject needService(String id) throws Fail {
        JsonObject svc = service(id);
        if (svc == null) {
            throw new Fail(BAD_REQUEST, "服务不存在");
        }
        return svc;
    }

    private JsonObject androidDetail(JsonObject svc) {
        String id = s(svc, "id");
        String type = s(svc, "serviceAddrType");
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("serviceId", id);
        d.addProperty("serviceName", s(svc, "serviceName"));
        d.addProperty("iconUrl", fileUrl(ensureImage(id + ".png")));
        d.addProperty("serviceAddrType", type);
        String addr = s(svc, "serviceAddr");
        if ("2".equals(type)) {
            ensureServiceZip(id, s(svc, "startPage"));
        }
        d.addProperty("serviceAddr", addr.startsWith("/") ? baseUrl + addr : addr);
        d.addProperty("packageName", "");
        d.addProperty("installPackageName", "2".equals(type) ? id + ".zip" : "");
        d.addProperty("startPage", s(svc, "startPage"));
        d.addProperty("serviceJoinType", type);
        d.addProperty("serviceVersion", "1");
        d.addProperty("versionName", "1.0");
        d.addProperty("authType", s(svc, "authType"));
        d.addProperty("isAddHeader", "0");
        return d;
    }

    private JsonObject serviceBean(JsonObject svc) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(svc, "id"));
        o.addProperty("serviceName", s(svc, "serviceName"));
        o.addProperty("iconUrl", fileUrl(ensureImage(s(svc, "id") + ".png")));
        o.addProperty("channelName", s(svc, "channelName"));
        o.add("androidDetail", androidDetail(svc));
        return o;
    }

    private Object checkUpdate(Req r) {
        JsonObject v = seed.getAsJsonObject("version");
        JsonObject o = new JsonObject();
        boolean update;
        if ("2".equals(r.p("type"))) {
            JsonObject html = v.getAsJsonObject("html");
            update = intOf(r.p("version"), 0) < intOf(s(html, "version"), 0);
            String name = "html-" + s(html, "version") + ".zip";
            ensureHtmlZip(name, s(html, "version"));
            o.addProperty("downloadUrl", fileUrl(name));
            o.addProperty("upkName", name);
            o.addProperty("upkVersion", s(html, "version"));
            o.addProperty("upkDescripton", s(html, "description"));
            o.addProperty("updateForce", false);
        } else {
            JsonObject app = v.getAsJsonObject("app");
            update = intOf(r.p("version"), 0) < app.get("versionCode").getAsInt();
            String name = "app-" + s(app, "versionName") + ".apk";
            // The app "package" offered for download is only a short UTF-8 text naming the
            // version. It is not an installable archive, and putIfAbsent keeps the first bytes
            // stored under that name.
            ensureFile(name, ("stand-in package " + s(app, "versionName")).getBytes(StandardCharsets.UTF_8));
            o.addProperty("downloadUrl", fileUrl(name));
            o.addProperty("upkName", name);
            o.addProperty("upkVersion", s(app, "versionName"));
            o.addProperty("upkDescripton", s(app, "description"));
            o.addProperty("updateForce", update && app.get("force").getAsBoolean());
        }
        o.addProperty("update", update);
        o.addProperty("isUpdate", update);
        o.addProperty("isUpdateForce", o.get("updateForce").getAsBoolean());
        return o;
    }

    /** SYS0001: the framework upgrade record (result is the UpgradeVO itself). */
    private JsonObject upgrade(Req r) {
        JsonObject fw = seed.getAsJsonObject("version").getAsJsonObject("framework");
        long latest = fw.get("latestUpdateTime").getAsLong();
        long since = r.has("updatetime") ? r.params.get("updatetime").getAsLong() : -1;
        JsonObject o = new JsonObject();
        o.addProperty("latestUpdateTime", latest);
        JsonArray res = new JsonArray();
        if (since < latest) {
            String apk = "framework-" + s(fw, "updateVer") + ".apk";
            // Like the app download, the framework "apk" is a line of text. The cross-resource zip
            // next to it holds a single index.html naming the version.
            ensureFile(apk, ("stand-in framework " + s(fw, "updateVer")).getBytes(StandardCharsets.UTF_8));
            JsonObject app = new JsonObject();
            app.addProperty("updateVer", s(fw, "updateVer"));
            app.addProperty("updateDesc", s(fw, "updateDesc"));
            app.addProperty("updateName", apk);
            app.addProperty("updateAddr", fileUrl(apk));
            app.addProperty("updateMode", fw.get("updateMode").getAsInt());
            o.add("appVO", app);
            String zip = "cross-res-" + s(fw, "updateVer") + ".zip";
            ensureFile(zip, zip(new String[]{"index.html"},
                    new String[]{"<html><body>cross " + s(fw, "updateVer") + "</body></html>"}));
            JsonObject rv = new JsonObject();
            rv.addProperty("updateAddr", fileUrl(zip));
            res.add(rv);
        }
        o.add("resVOs", res);
        return o;
    }

    private String fileUrl(String name) {
        return baseUrl + "/files/" + name;
    }

    private void ensureFile(String name, byte[] data) {
        files.putIfAbsent(name, data);
    }

    private String ensureImage(String name) {
        if (!files.containsKey(name)) {
            // Images are not kept for real icons, banners or adverts. Each missing name gets a
            // generated one-pixel PNG whose colour comes from the name's hash, so the same name
            // always gets the same picture during a run.
            files.put(name, png(Math.abs(name.hashCode())));
        }
        return name;
    }

    private void ensureServiceZip(String id, String startPage) {
        if (!files.containsKey(id + ".zip")) {
            // A service of address type 2 gets a generated zip. It holds one entry, named by the
            // service's start page, containing a page headed with the service id.
            files.put(id + ".zip", zip(new String[]{startPage},
                    new String[]{"<html><body><h1>" + id + "</h1></body></html>"}));
        }
    }

    /**
     * The H5 bundle update: the app's own pages (its assets/cip folder, found beside the stand-in's
     * source tree) packed as the download, so an update leaves the same pages in place.
     */
    private void ensureHtmlZip(String name, String version) {
        if (files.containsKey(name)) {
            return;
        }
        // The H5 bundle is built from files on the host's disk rather than from a published
        // release. The folder comes from the standin.assets system property, or from
        // src/main/assets when the property is unset. If that folder lacks a cip directory, or
        // reading it fails, the bundle falls back to a single generated my.html.
        java.nio.file.Path assets = java.nio.file.Paths.get(System.getProperty("standin.assets", "src/main/assets"));
        List<String> names = new ArrayList<>();
        List<String> contents = new ArrayList<>();
        if (java.nio.file.Files.isDirectory(assets.resolve("cip"))) {
            try (java.util.stream.Stream<java.nio.file.Path> walk = java.nio.file.Files.walk(assets.resolve("cip"))) {
                for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) walk.filter(java.nio.file.Files::isRegularFile)::iterator) {
                    names.add(assets.relativize(f).toString().replace('\\', '/'));
                    contents.add(new String(java.nio.file.Files.readAllBytes(f), StandardCharsets.UTF_8));
                }
            } catch (java.io.IOException e) {
                names.clear();
                contents.clear();
            }
        }
        if (names.isEmpty()) {
            String page = "cip/public/wcportal/0.0.1/page/";
            names.add(page + "my.html");
            contents.add("<html><body>my " + version + "</body></html>");
        }
        files.put(name, zip(names.toArray(new String[0]), contents.toArray(new String[0])));
    }

    private static byte[] zip(String[] names, String[] contents) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zos = new ZipOutputStream(out)) {
                for (int i = 0; i < names.length; i++) {
                    zos.putNextEntry(new ZipEntry(names[i]));
                    zos.write(contents[i].getBytes(StandardCharsets.UTF_8));
                    zos.closeEntry();
                }
            }
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 1x1 PNG in a colour taken from the seed. */
    private static byte[] png(int seed) {
        // The picture is built by hand, one pixel in size, from the low three bytes of the seed.
        // That keeps the generated files small and means each name needs no image library.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0});
            byte[] raw = {0, (byte) (seed >> 16), (byte) (seed >> 8), (byte) seed};
            java.util.zip.Deflater d = new java.util.zip.Deflater();
            d.setInput(raw);
            d.finish();
            byte[] buf = new byte[64];
            int n = d.deflate(buf);
            chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---------------------------------------------------------------- helpers

    private Object record(List<JsonObject> list, Req r) {
        JsonObject o = r.params.deepCopy();
        o.remove("token");
        o.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
        list.add(o);
        return true;
    }

    private Object record(List<JsonObject> list, JsonObject o) {
        o.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
        list.add(o);
        return true;
    }

    private static String stripDataUrl(String s) {
        int i = s.indexOf("base64,");
        return i >= 0 ? s.substring(i + 7) : s;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int intOf(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
