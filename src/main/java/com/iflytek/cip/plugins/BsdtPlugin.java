/*
 * Serves three H5 actions. appInfo returns fixed app settings plus the decrypted user id, userInfo
 * returns the logged-in profile or opens the login screen, and exit closes the host activity on
 * request. Profile data is loaded from application storage at initialization and reloaded before
 * each userInfo reply and after login returns; it fills the shared userId, userType and cipAccount
 * fields. The latest execute callback is kept so onActivityResult can answer the request that
 * opened login.
 */
package com.iflytek.cip.plugins;

import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.activity.squser.squserbean.NewUserBean;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.PluginResult;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * @fileName BsdtPlugin.java
 * @des 向H5提供应用信息、用户信息及退出页面
 */
public class BsdtPlugin extends AbsPlugin {
    private static final String APP = "appInfo";// app 信息
    private static final String HALL = "userInfo";// 用户信息
    private static final String EXIT = "exit";
    private CIPApplication application;
    private CIPAccountDao cipAccountDao;

    private CIPAccount cipAccount;
    private String mBsdtUrl;
    /**
     * Overwritten by every execute call, so a login result goes to whichever call came last.
     */
    private CallbackContext callbackContext;

    /**
     * Start empty and keep their previous value when decoding or parsing fails.
     */
    private String userId = "";
    private String userType = "";

    @Override
    protected void pluginInitialize() {
        super.pluginInitialize();
        application = (CIPApplication) activityInterface.getActivity().getApplication();
        cipAccountDao = new CIPAccountDao(activityInterface.getActivity());
        initCipAccount();
    }

    /**
     * Decodes the stored user id with AES and parses the stored user bean JSON with Gson; both
     * steps print and swallow exceptions. If parsing yields null, for example when nothing is
     * stored, cipAccount is left as it was. Otherwise cipAccount is created if needed and filled
     * from the bean's base info, with the token read separately from storage.
     */
    private void initCipAccount() {
        try {
            userId = AESEncryptorUtils.decode(application.getString("userId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        String userInfo = application.getString("new_user_bean");
        NewUserBean newUserBean = null;
        try {
            newUserBean = gson.fromJson(userInfo, new TypeToken<NewUserBean>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (newUserBean != null) {
            if (cipAccount == null) {
                cipAccount = new CIPAccount();
            }
            cipAccount.setId(newUserBean.getBaseInfo().getUserId());
            cipAccount.setLoginName(newUserBean.getBaseInfo().getAccount());
            cipAccount.setName(newUserBean.getBaseInfo().getRealName());
            cipAccount.setNickName(newUserBean.getBaseInfo().getAccount());
            cipAccount.setUSER_TYPE(newUserBean.getBaseInfo().getUserType());
            userType = newUserBean.getBaseInfo().getUserType();
            cipAccount.setToken(application.getString("user_token"));
            cipAccount.setMOBILE_PHONE(newUserBean.getBaseInfo().getMobile());
            cipAccount.setSfzh(newUserBean.getBaseInfo().getIdCode());
        }
    }

    @Override
    public boolean execute(String action, String data, CallbackContext clxt) throws JSONException {
        callbackContext = clxt;
        if (APP.equals(action)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("loadtype", "2");
            map.put("color", "#b81c21");
            map.put("userId", userId);
            map.put("orgCode", "411400000000");
            Gson gson = new Gson();
            String result = gson.toJson(map);
            if (result != null) {
                // Sent with status 10000 and keepCallback set, unlike the success replies
                // elsewhere, so the H5 callback stays registered after this reply.
                PluginResult pluginResult = new PluginResult(10000, result);
                pluginResult.setKeepCallback(true);
                clxt.sendPluginResult(pluginResult);
            }
            return true;
        } else if (HALL.equals(action)) {
            // The profile is reloaded first so the reply matches current storage. cipAccount can
            // still be null if parsing failed and no earlier account exists, so an empty account
            // fills the map in that case.
            if (application.isLogin()) {
                initCipAccount();
                if (cipAccount == null) {
                    cipAccount = new CIPAccount();
                }
                Map<String, String> map = new HashMap<String, String>();
                map.put("usertype", cipAccount.getUSER_TYPE());
                map.put("userId", userId);
                map.put("loadtype", "2");
                map.put("color", "#ff7f29");
                map.put("loginName", cipAccount.getLoginName());
                map.put("name", cipAccount.getName());
                map.put("zjhm", cipAccount.getSfzh());
                map.put("phone", cipAccount.getMOBILE_PHONE());
                map.put("token", cipAccount.getToken());
                Gson gson = new Gson();
                String result = gson.toJson(map);
                clxt.success(result);
            } else {
                // No reply is sent now. After 800 ms the login activity starts with request code
                // 100, and onActivityResult answers the saved callback. new Handler() binds to the
                // calling thread's Looper.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Intent intent = new Intent(activityInterface.getActivity(), NewLoginActivity.class);
                        activityInterface.startActivityForResult(BsdtPlugin.this, intent, 100);
                    }
                }, 800);
            }
            return true;
        } else if (EXIT.equals(action)) {
            JsonParser parser = new JsonParser();
            // Expects a JSON object with an exit field. The activity finishes only when that value
            // is exactly "true".
            JsonObject jsonObject = (JsonObject) parser.parse(data);
            String exit = jsonObject.getAsJsonPrimitive("exit").getAsString();
            if ("true".equals(exit)) {
                activityInterface.getActivity().finish();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100) {
            if (application.isLogin()) {
                // 更新cipaccount
                initCipAccount();
                Map<String, String> map = new HashMap<String, String>();
                map.put("usertype", userType);
                map.put("userId", userId);
                map.put("loadtype", "2");
                map.put("color", "#b81c21");
                Gson gson = new Gson();
                String result = gson.toJson(map);
                if (result != null) {
                    callbackContext.success(result);
                }
            }
        }
    }
}
