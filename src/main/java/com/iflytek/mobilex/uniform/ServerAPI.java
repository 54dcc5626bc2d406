/*
 * Sends business requests to one routing server and turns the replies into ResponseData. init
 * builds the single shared instance from a route URL and an encryption flag, and getInstance may
 * only be called after that. Each request goes through two steps before VolleyWrapper posts it.
 * buildUrl appends the request path to the route URL and applies any server.url override. pack
 * serialises the RequestData with Gson into the k/d form fields. Replies arrive as text;
 * parseResponse decrypts them when they carry a key and then maps them to ResponseData.
 */
package com.iflytek.mobilex.uniform;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionService;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionVO;
import com.iflytek.mobilex.uniform.domain.RequestData;
import com.iflytek.mobilex.uniform.domain.ResponseData;
import com.iflytek.mobilex.volley.toolbox.RequestFuture;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 统一路由接口：把 RequestData 序列化、加密（k = RSA 加密的 AES 密钥，d = AES 加密的报文）后
 * POST 到 路由地址 + 请求路径，并把响应解密为 ResponseData。
 * <p>
 * 应用启动时调用 {@link #init(Context, String, boolean)} 设置路由地址；
 * 系统属性 server.url（如 http://127.0.0.1:8800）存在时替换发送地址的协议、主机和端口。
 */
public class ServerAPI {

    /** 替换服务器地址的系统属性 */
    public static final String SERVER_URL_PROPERTY = "server.url";

    /** 同步请求的网络超时（毫秒） */
    private static final int SYNC_TIMEOUT = 30 * 1000;

    /**
     * Set by init and replaced by every later init call; getInstance throws while it is still
     * null.
     */
    private static ServerAPI sInstance;

    private final Context mContext;
    private final String mRouteUrl;
    private final boolean mRouteEnc;
    private final VolleyWrapper mWrapper;
    private final Gson mGson = new Gson();

    private ServerAPI(Context context, String routeUrl, boolean routeEnc) {
        // The application context is kept when there is one, so the shared instance does not keep
        // the passed Context, such as an Activity. This context is later handed to
        // EncryptionService and VolleyWrapper.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mRouteUrl = routeUrl;
        mRouteEnc = routeEnc;
        mWrapper = new VolleyWrapper(mContext);
    }

    /**
     * 初始化路由
     *
     * @param context  上下文（读取 assets 中的密钥）
     * @param routeUrl 路由地址，如 http://host:port/mserver
     * @param routeEnc 报文是否加密
     */
    public static synchronized void init(Context context, String routeUrl, boolean routeEnc) {
        // Builds a fresh instance on each call, including a new VolleyWrapper with its own started
        // queues.
        sInstance = new ServerAPI(context, routeUrl, routeEnc);
    }

    public static synchronized ServerAPI getInstance() {
        // Callers that reach the API before init fail here, not later on a null field.
        if (sInstance == null) {
            throw new IllegalStateException("ServerAPI.init has not been called");
        }
        return sInstance;
    }

    /**
     * 按系统属性 server.url 替换地址的协议、主机和端口；未设置时原样返回
     */
    public static String applyServerUrl(String url) {
        String server = System.getProperty(SERVER_URL_PROPERTY);
        // With no override set, or no url given, the address is returned unchanged.
        if (TextUtils.isEmpty(server) || TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            URI target = URI.create(server.trim());
            URI origin = URI.create(url);
            StringBuilder sb = new StringBuilder();
            sb.append(target.getScheme()).append("://").append(target.getRawAuthority());
            if (origin.getRawPath() != null) {
                sb.append(origin.getRawPath());
            }
            if (origin.getRawQuery() != null) {
                sb.append('?').append(origin.getRawQuery());
            }
            if (origin.getRawFragment() != null) {
                sb.append('#').append(origin.getRawFragment());
            }
            return sb.toString();
        } catch (IllegalArgumentException e) {
            // URI.create throws IllegalArgumentException for malformed text in either string, and
            // the original url is then kept.
            return url;
        }
    }

    /**
     * 异步请求，结果在主线程回调
     */
    public void httpPost(RequestData requestData, int timeout, VolleyWrapper.IResponseListener listener) {
        // The url and form fields are computed on the calling thread, so any encryption runs here
        // before the request is queued.
        mWrapper.post(buildUrl(requestData), pack(requestData), timeout, listener);
    }

    /**
     * 同步请求，配合 {@link #getSyncResponse(RequestFuture, int)} 在工作线程等待结果
     */
    public RequestFuture syncHttpPost(RequestData requestData) {
        // Always uses the fixed 30-second network timeout; the caller's own wait limit is passed
        // separately to getSyncResponse.
        return mWrapper.syncPost(buildUrl(requestData), pack(requestData), SYNC_TIMEOUT);
    }

    /**
     * 等待同步请求结果，超时或失败返回 null
     */
    public ResponseData getSyncResponse(RequestFuture future, int timeoutSec) {
        try {
            // Blocks the calling thread for up to timeoutSec seconds. A timeout, a network error
            // wrapped in ExecutionException, an interruption or a parse failure all end as null,
            // so callers cannot tell them apart.
            Object body = future.get(timeoutSec, TimeUnit.SECONDS);
            return body == null ? null : parseResponse(body.toString());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解析（解密）响应报文，失败返回 null
     */
    public ResponseData parseResponse(String response) {
        try {
            JsonElement element = JsonParser.parseString(response);
            if (!element.isJsonObject()) {
                return null;
            }
            JsonObject body = element.getAsJsonObject();
            // A reply with a non-empty key and a data field is decrypted first. A reply without
            // them, or with a null or empty key, is read directly as plain ResponseData JSON.
            if (body.has("key") && body.has("data") && !body.get("key").isJsonNull()
                    && !TextUtils.isEmpty(body.get("key").getAsString())) {
                EncryptionVO vo = new EncryptionVO(body.get("key").getAsString(), body.get("data").getAsString());
                String plain = EncryptionService.decrypt(vo, mContext);
                // An empty decryption result is reported as null rather than parsed into an empty
                // object.
                if (TextUtils.isEmpty(plain)) {
                    return null;
                }
                return mGson.fromJson(plain, ResponseData.class);
            }
            return mGson.fromJson(body, ResponseData.class);
        } catch (Exception e) {
            // Any exception yields null, such as non-JSON text, a data field that is not a string,
            // or a decryption failure.
            return null;
        }
    }

    private String buildUrl(RequestData requestData) {
        String path = requestData.getRequestPath();
        // setRequestPath(null) falls back to the default path, so the URL never ends in the text
        // null.
        if (path == null) {
            path = RequestData.DEFAULT_REQUEST_PATH;
        }
        return applyServerUrl(mRouteUrl + path);
    }

    private Map<String, String> pack(RequestData requestData) {
        // The transient requestPath is left out of this JSON, so only the payload fields are sent.
        String json = mGson.toJson(requestData);
        Map<String, String> params = new HashMap<String, String>();
        if (mRouteEnc) {
            // With encryption on, k holds the encrypted key and d the encrypted JSON, both taken
            // from the EncryptionVO.
            EncryptionVO vo = EncryptionService.encrypt(json, mContext);
            params.put("k", vo.getKey());
            params.put("d", vo.getData());
        } else {
            // With encryption off, k is sent as an empty string and d carries the plain JSON, so
            // the form always has both fields.
            params.put("k", "");
            params.put("d", json);
        }
        return params;
    }
}
