package com.iflytek.cip.util;

public class Constants {
	
	/**
	 * 请求H5地址 ****
	 */
	public static final String REQUEST_H5 = "request_h51.1.23";
	/** 广告地址 ****/
	public static final String ADV_TAG = "adv_tag1.1.23";
	/**
	 * All three values end in the same "1.1.23" suffix as separate literals, so changing it means
	 * editing each one.
	 */
	public static final String DOWNLOAD_SERVER = "download_server1.1.23";

	/**
     * 微博应用的 APP_KEY
     */
    public static final String APP_KEY      = "YOUR_WEIBO_APP_KEY";

    /**
     * 微博授权回调页。
     * <p>
     * 注：关于授权回调页对移动客户端应用来说对用户是不可见的，所以定义为何种形式都将不影响，
     * 但是没有定义将无法使用 SDK 认证登录。
     * </p>
     */
    public static final String REDIRECT_URL = "http://open.weibo.com/apps/YOUR_WEIBO_APP_KEY/privilege/oauth?forcelogin=false";

    /**
     * Scope 是 OAuth2.0 授权机制中 authorize 接口的一个参数，
     * 支持传入多个 Scope 权限，用逗号分隔。
     */
    public static final String SCOPE = 
        "email,direct_messages_read,direct_messages_write,"
        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
        + "follow_app_official_microblog,invitation_write";
    

	/*微信分享所用到的app_id*/
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
