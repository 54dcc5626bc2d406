/*
 * Holds the integer status codes shown to users, and getMessage turns one code into its Chinese
 * display text. The constants fall into number ranges: small values for general errors, 2001 to
 * 2014 for password, captcha and phone checks, 3001 to 3002 for apps, the 20000s for the user
 * service, the 30000s for identity certification, 40001 to 40005 for request and token checks,
 * 50001 for the entered captcha, and the 100000s for connection problems. getMessage is a pure
 * lookup with no shared state, so it can be called from any thread.
 */
package com.iflytek.cip.util;

/**
 * 错误状态码
 * 后台返回的可显示信息
 * */
public class ErrorMessage {
	// 1：参数错误；1001：服务端错误；500：数据载入错误
	public static final int PARAM_ERROR = 1;
	public static final int SERVER_ERROR = 1001;
	public static final int NUMLOAD_ERROR = 500;
	//用户服务错误
	public static final int USERSERVICE_ERROR = 20000;
	//用户已存在
	public static final int USERIN_ERROR = 20001;
	//用户登录失败
	public static final int USERLOGIN_ERROR = 20002;
	//账号或者密码错误
	public static final int USER_ERROR = 20003;
	//用户不存在
	public static final int USEROUT_ERROR = 20004;
	//用户名或者验证码错误
	public static final int USERORYZ_ERROR = 20005;
	//登录密码错误次数过多，请等待15分钟后再登录
	public static final int LOGIN_LIMIT = 20006;
	//服务端验证密码失败
	public static final int CHECK_PSW_FIAL = 20007;
	//用户信息失效
	public static final int TOKEN_LOSE = 20008;
	//新旧密码相同错误状态码
	public static final int NEW_AND_OLD_ERROR = 2001;
	//旧密码错误状态码
	public static final int OLDPWD_ERROR = 2002;
	//用户不存在状态码
	public static final int USERNOTEXIST_ERROR = 2003;
	//密码错误状态码
	public static final int PASSWORD_ERROR = 2004;
	//验证码错误状态码
	public static final int VALIDATECODE_ERROR = 2005;
	//手机验证码已失效
	public static final int VALIDATECODETIMEOUT_ERROR = 2006;
	//手机号未注册
	public static final int PHONENOTREGISTER_ERROR = 2007;
	//手机号已注册
	public static final int PHONEALREADYREGISTER_ERROR = 2008;
	//手机号已被绑定
	public static final int PHONEALREADY_ERROR = 2011;
	//验证码请求过于频繁
	public static final int CAPTCHA_LIMIT = 2013;
	//密码错误次数过多
	public static final int PSD_LIMIT = 2014;
	//未找到对应应用
	public static final int APP_NOT_SUCH = 3001;
	//应用已停用
	public static final int APP_DISABLE = 3002;
	//输入的验证码错误
	public static final int VERIFY_CODE_ERROR = 50001;
	// 个人认证
	public static final int CENTIFY_FAIL = 30000;
	// 此身份证正在审核中
	public static final int CENTIFING = 30001;
	// 此身份证已认证
	public static final int CENTIFIED = 30002;
	// 身份证信息有误
	public static final int CENTIFY_FORMAT_ERROR = 30003;
	// 身份证被使用
	public static final int SFZH_IS_USED = 30004;
	// 上传图片格式错误
	public static final int IMAG_FAIL = 30005;
	// 图片中没有人脸照片
	public static final int IMAG_NO_FACE = 30006;
	// 图片大小超限制
	public static final int IMAG_BEYOND_LIMIT = 30007;
	// 该用户未在用户中心
	public static final int CENTIFY_NO_USER_CENTER = 30008;
	// 网络异常错误编码
	// 通用错误
	public static final int UNKNOWEN_ERROR = 100000;
	// 服务端连接错误
	public static final int CONNECT_ERROR = 100001;
	// 服务器地址无法访问
	public static final int SOCKET_ERROR = 100002;
	// 连接超时
	public static final int TIMEOUT_ERROR = 100003;
	// 网络未连接
	public static final int NET_NOT_CONNECT = 100004;
	//参数解析错误
	public static final int CSJX_ERROR = 40001;
	//请求过期
	public static final int QQGQ_ERROR = 40002;
	//Token过期
	public static final int TOKENOUT_ERROR = 40003;
	//签名不匹配
	public static final int QMBPP_ERROR = 40004;
	//Token生成错误
	public static final int TOKENSC_ERROR = 40005;

	/**
	 * 获取错误信息
	 *
	 * @param errorCode 错误码
	 * @return 错误信息，未知错误码返回空字符串
	 */
	public static String getMessage(int errorCode) {
		// Starts as an empty string, so a code with no matching case below yields "" rather than
		// null; callers can test isEmpty to tell that a code has no text.
		String errorMessage = "";
		// Every case label is a compile-time constant, so a new constant that reuses an existing
		// value and gets its own case will not compile; the order of the cases does not affect the
		// result.
		switch (errorCode) {
			case PARAM_ERROR:
				errorMessage = "参数错误";
				break;
			case SERVER_ERROR:
				errorMessage = "服务端错误";
				break;
			case NUMLOAD_ERROR:
				errorMessage = "数据加载错误";
				break;
			case USERSERVICE_ERROR:
				errorMessage = "用户服务错误";
				break;
			case USERIN_ERROR:
				errorMessage = "用户已存在";
				break;
			case USERLOGIN_ERROR:
				errorMessage = "用户登录失败";
				break;
			case USER_ERROR:
				errorMessage = "账号或密码错误，请重新输入";
				break;
			case USEROUT_ERROR:
				errorMessage = "用户不存在";
				break;
			case USERORYZ_ERROR:
				errorMessage = "用户名或验证码错误";
				break;
			case LOGIN_LIMIT:
				// LOGIN_LIMIT, CHECK_PSW_FIAL and PSD_LIMIT all report five wrong passwords and a
				// 15-minute wait; only LOGIN_LIMIT ends with 再登录, while the other two return
				// exactly the same text.
				errorMessage = "您已连续五次输入错误密码，请15分钟后再登录";
				break;
			case CHECK_PSW_FIAL:
				errorMessage = "您已连续五次输入错误密码，请15分钟后再试";
				break;
			case TOKEN_LOSE:
				errorMessage = "用户信息失效,请重新登录";
				break;
			case CAPTCHA_LIMIT:
				errorMessage = "您发送验证码太频繁了，请15分钟后再试";
				break;
			case PSD_LIMIT:
				errorMessage = "您已连续五次输入错误密码，请15分钟后再试";
				break;
			case NEW_AND_OLD_ERROR:
				errorMessage = "新原密码不能相同";
				break;
			case OLDPWD_ERROR:
				errorMessage = "原密码错误，请重新输入";
				break;
			case USERNOTEXIST_ERROR:
				errorMessage = "该账号还未注册";
				break;
			case PASSWORD_ERROR:
				errorMessage = "密码错误";
				break;
			case VALIDATECODE_ERROR:
				errorMessage = "验证码错误";
				break;
			case VALIDATECODETIMEOUT_ERROR:
				errorMessage = "验证码已失效，请重新获取";
				break;
			case PHONENOTREGISTER_ERROR:
				errorMessage = "手机号未注册";
				break;
			case PHONEALREADYREGISTER_ERROR:
				errorMessage = "该手机号已被注册";
				break;
			case VERIFY_CODE_ERROR:
				errorMessage = "您输入的验证码错误";
				break;
			case CENTIFY_FAIL:
				errorMessage = "认证失败";
				break;
			case CENTIFING:
				errorMessage = "该身份证号正在审核中，不能重复认证";
				break;
			case CENTIFIED:
				errorMessage = "该身份证号已认证，不能重复认证";
				break;
			case CENTIFY_FORMAT_ERROR:
				errorMessage = "认证图片格式出现了错误，请重新上传";
				break;
			case CENTIFY_NO_USER_CENTER:
				errorMessage = "该认证用户不在用户中心，认证失败";
				break;
			case IMAG_FAIL:
				errorMessage = "认证图片出现格式错误，请重新上传";
				break;
			case IMAG_NO_FACE:
				errorMessage = "图片没有识别出人脸的信息，请重新上传";
				break;
			case IMAG_BEYOND_LIMIT:
				errorMessage = "认证图片大小超过了限制，请重新上传";
				break;
			case SFZH_IS_USED:
				errorMessage = "该身份证号已经被使用，您不能再重复使用";
				break;
			case PHONEALREADY_ERROR:
				errorMessage = "该手机号已被绑定";
				break;
			case CONNECT_ERROR:
				errorMessage = "服务端连接错误！";
				break;
			case SOCKET_ERROR:
				errorMessage = "服务器地址无法访问！";
				break;
			case TIMEOUT_ERROR:
				errorMessage = "服务器连接超时，请检查网络！";
				break;
			// UNKNOWEN_ERROR (100000) has its own text here and is distinct from the default
			// branch, which returns an empty string for codes that have no case.
			case UNKNOWEN_ERROR:
				errorMessage = "未知的错误，请联系管理员！";
				break;
			case NET_NOT_CONNECT:
				errorMessage = "网络未连接，请先连接网络！";
				break;
			case CSJX_ERROR:
				errorMessage = "参数解析错误";
				break;
			case QQGQ_ERROR:
				errorMessage = "请求已过期";
				break;
			case TOKENOUT_ERROR:
				errorMessage = "Token过期，请重新登录";
				break;
			case QMBPP_ERROR:
				errorMessage = "签名不匹配";
				break;
			case APP_NOT_SUCH:
				errorMessage = "未找到对应应用";
				break;
			// Code 2018 has no named constant above and is matched by its literal value, so
			// changing the constants never affects this case.
			case 2018:
				errorMessage = "亲，对不起，您不是本社区居民";
				break;
			default:
				// Assigns the same empty string as the initial value; for example, getMessage(0)
				// or getMessage(42) returns "".
				errorMessage = "";
				break;
		}
		// Every branch only assigns errorMessage, so this single return never yields null.
		return errorMessage;
	}
}
