/*
 * Receives WeChat SDK callbacks and turns them into broadcasts limited to this app's package, then
 * finishes. onCreate and onNewIntent hand each incoming intent to IWXAPI.handleIntent, which calls
 * back onReq or onResp on this activity. onResp sends response type 1 to onRespAuth, which
 * broadcasts ACTION_LOGIN_SUCCESS with the code on ERR_OK, or ACTION_LOGIN_FAILURE through
 * sendAuthData(null) otherwise. Type 2 just finishes, and any other type broadcasts failure. Auth
 * and UserData are Parcelable holders whose fields can travel as Intent extras.
 */
package com.iflytek.cip.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
	private static final String TAG = "WXEntryActivity";
    /**
     * Receivers match on these. Failure broadcasts carry no extras, and KEY_AUTH_DATA is filled
     * only when sendAuthData gets a non-null Auth.
     */
    public static final String KEY_AUTH_DATA = "wechatAuthData";
    public static final String ACTION_LOGIN_SUCCESS = "wechat.login.success";
    public static final String ACTION_LOGIN_FAILURE = "wechat.login.failure";
    public static final String CODE_OK = "wx.code";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // handleIntent parses the launching intent and dispatches to onReq or onResp on this same
        // handler.
        api.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent rather than the one that first
		// created this instance.
		setIntent(intent);
        api.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq req) {
        
    }

	@Override
	public void onResp(BaseResp resp) {
        // Only type 1 is cast to SendAuth.Resp; routing any other type there would throw
        // ClassCastException.
        if (resp.getType() == 1) {
            onRespAuth(resp);
        } else if (resp.getType() == 2) {
            onRespSend(resp);
        } else {
			// Unrecognised types are reported as failures, so a registered receiver still gets an
			// answer before the activity closes.
			sendAuthData(null);
			finish();
		}
	}
	
	private void onRespSend(BaseResp resp) {
		finish();
	}
	// 授权回调
    private void onRespAuth(BaseResp resp) {
        SendAuth.Resp newResp = (SendAuth.Resp)resp;
        JSONObject jsonobject = new JSONObject();
        
        try {
            jsonobject.put("code", newResp.code);
            jsonobject.put("state", newResp.state);
            jsonobject.put("errCode", newResp.errCode);
            jsonobject.put("type", newResp.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String code = newResp.code;
        String state = newResp.state;
        int errCode = newResp.errCode;
        int type = newResp.getType();

        // A non-OK result shows a toast, broadcasts a failure and closes.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
            sendAuthData(null);
            finish();
            return;
        }
        
        final String authCode = newResp.code;

        Intent intent = new Intent();
        intent.setAction(ACTION_LOGIN_SUCCESS);
        // Success puts the raw code under CODE_OK rather than an Auth under KEY_AUTH_DATA, so
        // receivers of ACTION_LOGIN_SUCCESS from this path must read CODE_OK.
        intent.putExtra(CODE_OK,authCode);
        // setPackage limits delivery to receivers inside this app's own package.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        finish();
    }
    private void sendAuthData(Auth authData) {
        Intent intent = new Intent();
        if (authData != null) {
            intent.setAction(ACTION_LOGIN_SUCCESS);
            intent.putExtra(KEY_AUTH_DATA, authData);
        } else {
            intent.setAction(ACTION_LOGIN_FAILURE);
        }
        intent.setPackage(getPackageName());
        
        sendBroadcast(intent);
    }
    /**
     * writeToParcel and createFromParcel must handle the six strings in the same order. Swapping
     * two writes would silently move each value into the other field on the receiving side.
     */
    public static class Auth implements Parcelable {
        public String access_token;
        public String expires_in;
        public String refresh_token;
        public String openid;
        public String scope;
        public String unionid;
        public static final Creator<Auth> CREATOR = new Creator<Auth>() {
            @Override
            public Auth createFromParcel(Parcel source) {
                Auth auth = new Auth();
                auth.access_token = source.readString();
                auth.expires_in = source.readString();
                auth.refresh_token = source.readString();
                auth.openid = source.readString();
                auth.scope = source.readString();
                auth.unionid = source.readString();
                return auth;
            }
            @Override
            public Auth[] newArray(int size) {
                return new Auth[size];
            }
        };
        
        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are flattened, so CONTENTS_FILE_DESCRIPTOR is
            // not set.
            return 0;
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(access_token);
            dest.writeString(expires_in);
            dest.writeString(refresh_token);
            dest.writeString(openid);
            dest.writeString(scope);
            dest.writeString(unionid);
        }
        
    }
    /**
     * Follows the same order contract as Auth, but mixes types. sex and errcode are ints, so the
     * reader must call readInt at exactly the third and ninth positions, or every later field
     * misreads.
     */
    public static class UserData implements Parcelable {
        public String openid;
        public String nickname;
        public int sex;
        public String province;
        public String city;
        public String country;
        public String headimgurl;
        public String unionid;
        public int errcode;
        public String errmsg;
        public static final Creator<UserData> CREATOR = new Creator<UserData>() {
            @Override
            public UserData createFromParcel(Parcel source) {
                UserData userData = new UserData();
                userData.openid = source.readString();
                userData.nickname = source.readString();
                userData.sex = source.readInt();
                userData.province = source.readString();
                userData.city = source.readString();
                userData.country = source.readString();
                userData.headimgurl = source.readString();
                userData.unionid = source.readString();
                userData.errcode = source.readInt();
                userData.errmsg = source.readString();
                return userData;
            }
            @Override
            public UserData[] newArray(int size) {
                return new UserData[size];
            }
        };
        
        @Override
        public int describeContents() {
            return 0;
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(openid);
            dest.writeString(nickname);
            dest.writeInt(sex);
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(country);
            dest.writeString(headimgurl);
            dest.writeString(unionid);
            dest.writeInt(errcode);
            dest.writeString(errmsg);
        }
        
    }
}
