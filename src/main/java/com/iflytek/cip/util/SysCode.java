/*
 * Holds shared constants as literals: storage keys, request and message codes, server request
 * identifiers, date patterns, file names and prompt texts. Nothing here computes a value, so each
 * field keeps its literal for the life of the program, apart from the four non-final keys at the
 * top. Fields inside the nested interfaces are implicitly public, static and final, and the nested
 * interfaces are implicitly static, so they are reached as SysCode.GROUP.FIELD without an
 * instance. Several groups give one value to more than one name, which matters wherever a value is
 * matched back to a meaning.
 */
package com.iflytek.cip.util;

/**
 * Every member is static and no instance state exists, so the class serves only as a namespace.
 * The String fields inside it must be compared with equals, since == on String tests identity
 * rather than text.
 */
public class SysCode {
	/**
	 * Unlike the other top-level fields, this one and the next three are not final. Any code can
	 * reassign them at runtime, and because they are not compile-time constants they cannot be
	 * switch case labels.
	 */
	public static String GESTURES_STATUS = "gestures_status";
	public static String GESTURES_SETTING = "gestures_setting";
	public static String GESTURES_OBJECTID = "gestures_objectid";
	public static String GESTURES_DID = "gestures_did";
	/**
	 * The same simple name appears three times with different types and values: this storage-style
	 * key, REQUEST_CODE.HTML_VERSION (a String identifier) and HANDLE_MSG.HTML_VERSION (the int
	 * 0x3057). A reference has to be qualified by its group to pick the intended one.
	 */
	public static final String HTML_VERSION = "html_version";
	/**
	 * A literal that does not match this class's own package, and it is not derived from it, so
	 * moving or renaming packages leaves it unchanged.
	 */
	public static final String PACKAGE_NAME = "com.iflytek.tlip";
	public static final String OLD_CARE_ID = "luoyang";
	public static final String DE_AREA_CODE = "4";
	public static final String HOME_SHOW_PERMISSION_REMIND = "home_show_permission_remind";
	public static final String BASICBUS_LOGIN = "login";
	public static final String BASICBUS_EXIT_LOGIN = "exit_login";
	public static final String BASICBUS_CANCEL_ATTENTION = "cancel_attention";
	public static final String BASICBUS_CANCEL_USER = "cancel_user";
	public static final String TL_AREA = "340700000000000000";
	public static final String BHAREACODE = "340111030001";
	/**
	 * Date patterns in the usual Java letter convention, where MM is month, mm minute, HH the
	 * 24-hour clock and SSS milliseconds. This pattern yields 14 digits with no separators: four
	 * for the year, then two each for month, day, hour, minute and second. Text in this form sorts
	 * in time order.
	 */
	public static final String DEAFULTFORMAT = "yyyyMMddHHmmss";
	/**
	 * Eight digits for year, month and day. For the same instant this is exactly the first eight
	 * characters of DEAFULTFORMAT's output, so cutting a full stamp to length 8 gives this text.
	 */
	public static final String DEAFULTFORMATDATE = "yyyyMMdd";
	/**
	 * Six digits for year and month, a prefix of both patterns above for the same instant.
	 */
	public static final String TASK_MONTH = "yyyyMM";
	/**
	 * The output is always 23 characters: 4 for the year, 2 each for month, day, hour, minute and
	 * second, 3 for milliseconds, and 6 separators (two dashes, a space, two colons and a dot).
	 */
	public static final String WORK_SCHEDULE = "yyyy-MM-dd HH:mm:ss.SSS";
	/**
	 * The two CJK characters are not pattern letters (only A–Z and a–z are), so they pass into the
	 * output as literal text after the year and after the month. Parsing with this pattern expects
	 * them exactly.
	 */
	public static final String TASK_FORMAT = "yyyy年MM月";
	public static final String DEFAULT_EMPTY = "";
	/**
	 * The four-letter word, not a null reference. A field holding this text is non-null and is
	 * unequal to DEFAULT_EMPTY.
	 */
	public static final String DEFAULT_NULL = "null";
	/**
	 * Text forms of booleans. Boolean.parseBoolean returns true for the first ignoring case, and
	 * false for anything else, including null.
	 */
	public static final String DEFAULT_TRUE = "true";
	public static final String DEFAULT_FALSE = "false";
	public static final String HEAD_DIR = "headImg";
	/**
	 * This name and the two below already end in .jpg, so appending IMAGE_FORMAT to them would
	 * give a double extension.
	 */
	public static final String IMAGE_FIlE = "image.jpg";
	public static final String HEAD_IMAGE = "userHead.jpg";
	public static final String CUT_HEAD_IMAGE = "cutUserHead.jpg";
	/**
	 * DOWN_APK_PATH starts with this same text but repeats it as a literal instead of
	 * concatenating this field. Changing this value alone leaves the download path under the old
	 * directory name.
	 */
	public static final String ROOT_FILE = "iFlytek_TLIP";
    /**
     * Uppercase text. SHAREDPREFERENCES.MEDICAL_POLICE_TAG holds the lowercase form, and string
     * keys are case-sensitive, so the two never address the same entry.
     */
    public static final String MEDICAL_POLICE_TAG = "MEDICAL_POLICE_TAG";
	/**
	 * A relative path ending in a slash, so a file name can be appended directly. It has no
	 * leading slash, so it is relative until joined to a base directory.
	 */
	public static final String DOWN_APK_PATH = "iFlytek_TLIP/download/";

	public static final int DEGREE = 10;
	/**
	 * Four consecutive, distinct codes from 0 to 3. They can index a four-element array or serve
	 * as switch case labels.
	 */
	public static final int REQUEST_GET = 0;
	public static final int REQUEST_POST = 1;
	public static final int REQUEST_PUT = 2;
	public static final int REQUEST_DELETE = 3;
	/**
	 * Includes the leading dot, so it is appended to a bare base name as is.
	 */
	public static final String IMAGE_FORMAT = ".jpg";
	public static final int TOAST_TIME = 2000;

	public static final int GESTURES_MIN_LENGTH = 4;
	public static final int GESTURES_MAX_ERROR_LENGTH = 5;
	public static final int MAX_PICTURE = 5;

	public static final String FEEDBACKTYPE = "feedback";
	public static final String QUESTIONTYPE = "question";

	/**
	 * Integer codes, mostly hex literals grouped by their leading digits. Values are not all
	 * unique: REQUEST_SELECT_FILE, SWITCH_CERTIFY_01 and SWITCH_CERTIFY_02 are all 0x6003;
	 * INTENT_REGISTER and INTENT_FOURTH are both 0x1004; SETTING_GESTURE_2 and SWITCH_NOVICE are
	 * both 0x5004. Code that matches on the value alone receives each such group as one code. Two
	 * equal constants cannot both be case labels in one switch.
	 */
	public static interface INTENT_CODE{
		/**
		 * 0x3001 is 12289. This block runs without gaps from 0x3001 to 0x3009 and then from 0x3010
		 * to 0x3017, with 0x300A–0x300F unused because the next codes were written as 0x3010
		 * onward.
		 */
		public int INTENT_NICKNAME = 0x3001;
		public int INTENT_GENDER = 0x3002;
		public int INTENT_MODIFY_TELEPHONE = 0x3003;
		public int CHOOSE_ZONE = 0x3004;
		public int CAMERA = 0x3005;
		public int PICTURE_PICK = 0x3006;
		public int CAMERA_CROP = 0x3007;
		public int CERTIFY_BEGIN = 0x3008;
		public int CERTIFY = 0x3009;
		/**
		 * Codes 0x6001 to 0x6005 appear in this group. 0x6003 is reused further down by both
		 * certify switch codes.
		 */
		public int FILECHOOSER_RESULTCODE = 0x6002;
        public int REQUEST_SELECT_FILE = 0X6003;
        public int SCORE_INITENT = 0X6001;
        public int QRCODE = 0x6004;
		public int LONGIN_TO_MSG = 0x6005;

		/**
		 * Written with six hex digits: 0x010001 is 65537, the largest code in this interface.
		 */
		public int INTENT_FIRST = 0x010001;
		public int INTENT_MODIFY_ADDRESS = 0x3010;
		// 城镇位置搜索页面（切换城市，重新定位）
		public int INTENT_SEARCH_ZOME = 0x3011;
		// 各种条件查询页面(各种列表)
		public int INTENT_SHOW_DETAIL = 0x3012;
		public int INTENT_LOGIN = 0x3013;
		public int INTENT_EXITLOGIN = 0x3014;
		public int INTENT_MINE_TO_LOGIN = 0x3015;
		public int INTENT_SELECT_LOCATION = 0x3016;
		public int INTENT_ADD_AREA = 0x3017;
		public int USER_AUTHORIZATION = 0x7778;

		/**
		 * The 0X prefix means the same as 0x. INTENT_SECOND to INTENT_FOURTH run from 0x1002 to
		 * 0x1004, but 0x1004 is also this register code's value, and no field here holds 0x1001.
		 */
		public int INTENT_FORGET_PASSWORD = 0X1005;
		public int INTENT_REGISTER = 0X1004;
		public int INTENT_SECOND = 0X1002;
		public int INTENT_THIRD = 0X1003;
		public int INTENT_FOURTH = 0X1004;
		/**
		 * UPDATA at 0x4001 and GET_TRANS_AREA at 0x4000 form the 0x40xx block of this interface.
		 */
		public int UPDATA = 0x4001;
		public int GET_TRANS_AREA = 0x4000;
		/**
		 * The gesture codes occupy 0x5001 to 0x5004 (setting, check, setting_1, setting_2). The
		 * last of these is shared with SWITCH_NOVICE.
		 */
		public int CHECK_GESTURE = 0X5002;
		public int SETTING_GESTURE = 0x5001;
		public int SETTING_GESTURE_1 = 0x5003;
		/**
		 * Equal to SWITCH_CERTIFY_02 and REQUEST_SELECT_FILE. A result carrying 0x6003 does not by
		 * itself say which of the three was meant.
		 */
		public int SWITCH_CERTIFY_01 = 0x6003;
		public int SWITCH_CERTIFY_02 = 0x6003;
		public int SETTING_GESTURE_2 = 0x5004;
        public int SWITCH_NOVICE = 0x5004;
        /**
         * 0x7007 and 0x7008 sit apart from the other blocks, along with USER_AUTHORIZATION at
         * 0x7778.
         */
        public int SWITCH_THIRD_URL = 0X7007;
        public int SWITCH_LABEL = 0X7008;
    }

	/**
	 * String keys, and all 25 values in this interface are distinct. Because they are constants, a
	 * sender and a receiver agree on a key only while both refer to the same field, or both type
	 * the identical text.
	 */
	public static interface INTENT_PARAM{
		public String USER_INFO = "user_info";
		public String LINK_URL = "linkUrl";
		public String TYPE = "type";
		public String CODE = "code";
		public String NAME = "name";
		public String URL = "url";
		public String INDEX = "index";
		/**
		 * Same text as SHAREDPREFERENCES.AREA_CODE. The two belong to different groups, and they
		 * only meet if one store is read with the other group's key.
		 */
		public String ARAECODE = "area_code";
		public String FRAGMENT_TYPE_1 = "fragment_type_1";
		public String FRAGMENT_TYPE_2 = "fragment_type_2";
		/**
		 * These three detail values share the type_ prefix, while TYPE above is the plain text
		 * type. Each is a separate whole string, so a prefix match on type would catch all four.
		 */
		public String SPECIAL_DETAIL_TYPE = "type_special";
		public String NOTIFY_DETAIL_TYPE = "type_notify";
		public String BROKE_DETAIL_TYPE = "type_broke";
		public String ACTIVITY = "activity";
		public String TITLE = "title";
		public String GESTURE_PASSWORD = "gesture_password";
		public String GESTURE_PASSWORD_CBS = "gesture_password_cbs";
        public String STATE = "state";
		public String ID = "id";
		public String CONTENT = "content";
        public String SFZH = "sfzh";
		public String EXTRA_ACTION = "extra_action";
        public String LABELS = "labels";

		public String HOME_NOVICE_RECT_1 = "home_novice_rect_1";
		public String HOME_NOVICE_RECT_2 = "home_novice_rect_2";
	}

	/**
	 * Five message texts whose field names match ERROR_CODE's one to one, so one name finds both
	 * the text and the code for a failure. The texts report a connection timeout, an unreachable
	 * server address, a server connection error, no network connection, and an unknown error with
	 * a request to contact the administrator.
	 */
	public static interface ERROR_NAME{
		public String TIMEOUT_ERROR = "服务器连接超时，请检查网络！";
		public String SOCKET_ERROR = "服务器地址无法访问！";
		public String CONNECT_ERROR = "服务端连接错误！";
		public String NET_NOT_CONNECT = "网络未连接，请先连接网络！";
		public String UNKNOWEN_ERROR = "未知的错误，请联系管理员！";
	}

	/**
	 * Six-digit text, all distinct: unknown error 100000, connection 100001, socket 100002,
	 * timeout 100003, no network 100004. Because these are Strings, a numeric comparison needs
	 * parsing first, for example Integer.parseInt on the timeout value gives 100003.
	 */
	public static interface ERROR_CODE{
		public String TIMEOUT_ERROR = "100003";
		public String SOCKET_ERROR = "100002";
		public String CONNECT_ERROR = "100001";
		public String NET_NOT_CONNECT = "100004";
		public String UNKNOWEN_ERROR = "100000";
	}

	//成长值任务编码
	public static interface SCORECODE{
		/**
		 * Eight distinct opaque task codes, kept verbatim, where any single changed character
		 * makes a different code. All are uppercase, so none equals any lowercase identifier in
		 * REQUEST_CODE.
		 */
		public String ADDRESS_SCORE = "0B9EF37C408DA9F797515B9ECC2AF68C";
		public String CERTIFY_SCORE = "ED7E9EBF623ABF13A4D3223EB234AC22";
		public String HEADURL_SCORE = "180134E71020FC7D61438951AAADC682";
		public String LOGIN_SCORE = "29C478853EF4F219AF736A868D6E400F";
		public String NICK_SCORE = "0D6E73AA79F9B8C11623BCA8BBCC3535";
		public String PHONE_SCORE = "F6B3ED1D2DB58B4EEF24E3D1973EEAD5";
		public String REGISTER_SCORE = "0CD4A4ED57C674E21DB59A0FA7491476";
		public String SHARE_SCORE = "BCC23A0BE4CBD48CD048C72B5A291255";
	}

	//本地存储的键名
	public static interface SHAREDPREFERENCES{
		/**
		 * Storage key names, with fields in ASCII order of their names, where '_' sorts after
		 * letters (USERNAME precedes USER_AUTHORIZATION). Keys are case-sensitive text, so the
		 * uppercase values of KEFU_NUMBER and IS_REFRESH_MINE differ from any lowercase spelling.
		 * TOKEN_COUPON holds the same text, area_bean, as AREA_BEAN: within one store both names
		 * address a single entry, and a write through either replaces what the other reads.
		 */
		public String ALIPY_AUTH_CODE = "alipy_auth_code";
		public String AREA_BEAN = "area_bean";
		public String AREA_CODE = "area_code";
		public String AREA_ENCODE = "area_encode";
		public String AUTO_LOGIN_VALUE = "auto_login";
		public String COMMUNITY_CODE = "community_code";
		public String COMMUNITY_NAME = "community_name";
		public String DID = "did";
		public String GESTURE_FIRST = "gesture_first";
		public String GESTURE_ID = "gesture_id";
		public String GESTURE_VERTIFY = "gesture_vertify";
		//微信的邀请码
		public String INVITE_CODE = "invite_code";
		/**
		 * The stored text is refresh, which does not echo the field name. A search of stored data
		 * for invite will not find this entry.
		 */
		public String INVITE_MINE = "refresh";
		public String IS_CHANGED_DATABASE = "is_changed_database";
		public String IS_FORCED_UPDATE = "is_forced_update";
		public String IS_NEED_CERTIFY = "isNeedCertify";
		public String IS_NEED_UPDATE = "is_need_update";
		public String IS_REFRESH = "isRefresh";
		public String IS_REFRESH_COMPLETEINFO = "isRefreshCompleteInfo";
		public String IS_REFRESH_MINE = "IS_REFRESH_MINE";
		public String IS_REFRESH_MSG = "isRefreshMsg";
		public String IS_REFRESH_USER = "isRefreshUser";
		public String IS_VOLUNTEEL = "is_volunteer";
		public String KEFU_NUMBER = "KEFU_NUMBER";
		public String LEGAL_LOGIN_NAME = "legal_login_name";
		public String LEGAL_PASSWORD = "legal_password";
		public String LOGIN_NAME = "loginName";
		public String MEDICAL_POLICE_TAG = "medical_police_tag";
		public String OLD_STATUS = "old_status";
		public String PASSWORD = "password_value";
		public String POSITIONX = "positionX";
		public String POSITIONY = "positionY";
		public String REMEMBER_PSD_VALUE = "remember_psd";
		public String TOKEN_COUPON = "area_bean";
		public String USERNAME = "login_name_value";
		public String USER_AUTHORIZATION = "user_authorization";
		public String USER_CERTIFY = "user_certify";
		public String USER_CERTIFY_TYPE = "user_certify_type";
		public String USER_ID = "userId";
		/**
		 * userId and userId_1 are separate whole keys. A store matches the full text, so neither
		 * lookup reaches the other's entry.
		 */
		public String USER_ID_1 = "userId_1";
		public String USER_LEVEL = "user_level";
		public String USER_LOGIN_NAME = "user_login_name";
		public String USER_PASSWORD = "user_password";
		public String USER_PHONE = "userPhone";
		public String USER_REFRESH_TOKEN = "user_refresh_token";
		public String USER_TOKEN = "user_token";
		public String USER_TYPE = "new_login_user_type";
		public String VOLUNTEER_ID = "volunteer_id";
	}

	//手势密码状态
	public static interface GESTURES_STATUS_TYPE{
		/**
		 * Three states held as text: set is 0, not set is -1, frozen is 1. They must be compared
		 * with equals; Integer.parseInt turns them into 0, -1 and 1 if a numeric test is wanted.
		 */
		public String TYPE_FREEZE = "1";
		public String TYPE_NOT_SET = "-1";
		public String TYPE_SET = "0";
	}

	//新版请求地址
	public static interface REQUEST_CODE{
		//登陆
		public String LOGIN = "739be3fb0dcb4e64b54c2878c6fc9090";

		//快速登录
		public String FAST_LOGIN = "6857af75ae484e4f967be0bbeb65d7be";

		//第三方登陆
		public String THIRD_LOGIN = "00658ede13054e7cafd4ed13d3afcf50";

		//注册
		public String REGISTER = "4eed61d17ea54bfa8d7e34fd0ac8747f";
		//检查md5
		public String CHECK_MD5 = "b3a4d932eda04748a19f32d451e06146";
		//获取验证码
		public String CAPTCHA = "698ac47c920944ecad342428ccd3e40e";

		//获取自定义服务信息
       public String CUSTOM_SERVICES = "56f59e4d95d940faa2a7f2a112d166d6";
		/********************服务区域*********************************************************************************/
		//获取我的服务
		public String GET_MY_SERVICE = "6af1fcecbeb244f59ff8f8f075b2215e";
		//获取个人服务
		public String GET_PERSONAL_SERVICE = "ecbb302ca6ab4c4d9375fd24dea612d1";
		//保存我的服务
		public String SAVE_MY_SERVICE = "fe673a1232284fe2876544bde8bc4218";
		//获取设置默认服务
		public String SETTING_DEFAULT = "a82cb13cd26b44d0a0dbf86305cb1df3";
		//获取市便民服务
		public String GET_SB_SERVICE = "296883920c0a45e09d15914fafd042cb";
		//获取全部服务
		public String ALL_SERVICE = "0a1d48306bba45a8b237d0db5586dcb7";
		//获取查询服务
		public String QUERY_SERVICES = "717079b217844cd990d272f1b6c959b1";
		//获取推荐服务
		public String RECOMMEND_SERVICE = "56f59e4d95d940faa2a7f2a112d166d6";

		/***********************************自定义服务*******************************************************/
		public String GET_CUSTOM_SERVICES = "717079b217844cd990d272f1b6c959b1";
		/**
		 * Unlike GET_CUSTOM_SERVICES just above, which repeats QUERY_SERVICES' value, this save
		 * identifier is unique. In this first section other names also share one value:
		 * CUSTOM_SERVICES with RECOMMEND_SERVICE, ATTENTBUTTON with HOME_ATTENTION, HOME_AREA with
		 * DEL_AREA, HOME_ATTENTIONAREALIST with ATTENTION_AREA_LIST, and CHECK_UPDATE with
		 * HTML_VERSION. Mapping a value back to a name cannot tell such a pair apart, and editing
		 * one member leaves its partner on the old value.
		 */
		public String SAVE_CUSTOM_SERVICES = "8d269e7128a548f0ac940c3caa20299c";
        //获取缓存信息
        public String GET_CACHE = "8d8878fa8fad42f3b49cece1847056b1";

		//退出登陆
		public String EXIT_LOGIN = "ed1ffc3dca99434cab0d40630159c973";

		//获取首页横幅
		public String GET_HOME_BANNER = "05f22992df4f44409d4d6dc0f29a3fde";

		//获取我的关注区域列表
		public String HOME_ATTENTIONAREALIST = "37c5fe0bf8d646b4bbe3b4a267c95275";

		//判断是否关注
		public String ATTENTBUTTON = "06a4fa6e4a0345848e4cf237e414b26a";

		//取消关注
		public String HOME_ATTENTION = "06a4fa6e4a0345848e4cf237e414b26a";

		//获取事项状态
		public String GET_TJZT = "55077de587794b06a31a394bd40d3bea";

		//取消用户关注
		public String CANCEL_USER = "265b17b524934e5297fa6aa3659bdf3d";
		//绑定号码
		public String SEND_PHONE_NUMBER = "878ca99fa20042309ff208d6df17a394";
		//个人认证信息
		public String GET_CERTIFY_INFO = "89fc7d87964b440282ee99cfeb73b67c";
		//获取用户头像
		public String USER_HEAD = "ae3f4d4cd7144f08b5513a5249802966";

		//编辑昵称
		public String NICK_NAME = "9c6d70331ff3451c8f160cf082cba5ee";

		//编辑地址
		public String CHANGE_ADDRESS = "77c36e08f0614a3eba9fcf1d3bc24312";
		//编辑性别
		public String CHANGE_SEX = "1fe7b024fb4346f8bb16598a3084c277";
		//用户修改头像
		public String CHANGE_USER_HEAD = "adf0c672784e41048d510002533e3845";

		//修改手机号
		public String CHANGE_MOBILE = "47b33e9b60074d0186f576d6195c2319";
		//获取用户认证信息
		public String FIND_USER_CERTIFY = "5eaaef1ea4dd48258e28910ab8b42ae6";
		//首页面地区id
		public String HOME_AREA = "3149ec3257a04a6c9be0c46cdd32abb3";
		//删除关注区域
		public String DEL_AREA = "3149ec3257a04a6c9be0c46cdd32abb3";
		//实名认证
		public String CERTIFY = "d179dd9e2da94b83a99f58577c817a3d";
		//获取我的标签
		public String GET_MY_LABELS = "b37625c5088941caa75333a96d28389a";

		//获取标签
		public String GET_LABELS = "f10157b6d71f42a68a2c080cdb760ade";

		//首页天气
		public String HOME_WEATHE = "9bb6ddce800d492ab2f727b8db5422d5";
		//获取区域列表
		public String ATTENTION_AREA_LIST = "37c5fe0bf8d646b4bbe3b4a267c95275";

		//获取热门社区
		public String ATTENTION_ARES = "3f4e8498a1f8435d907fa191606090b3";
		//获取反馈列表
		public String HANDCLAP_BACK = "1c639bc71c4644eab90741beffb75357";
		//找搜索区域
		public String SEARCH_AREA = "cd237a886eda4fa39a881910641bd937";
		//筛选区域
		public String SELECT_AREA = "f0c11bdfa39142048981f186bb9c4036";
		//获取多个消息状态
		public String GET_NEW_READ = "5cc4bd609b334c4bb864550a15c2f885";
		//统计未阅读消息数量
		public String GET_READ = "822ce04590ba4a70a0cab65eb685f29d";

		//检查模块是否需要升级
		public String CHECK_UPDATE = "7ee87ff61dcf418caeca4fa8ff750ccf";
        //html模板升级
        public String HTML_VERSION = "7ee87ff61dcf418caeca4fa8ff750ccf";

		/**
		 * Holds the same identifier as MESSAGE_CAPTCHA further down: two names, one value.
		 */
		public String LOGIN_CODE = "d13e6e922bef44a884104d1352727f75";
		public String JOON_CODE = "2c86bba67a3c422d8af57fa01ff01e14";

		/**
		 * From here to the end of this interface the fields are in ASCII order of their names,
		 * with '_' after letters. For example, NEW_CHANGEINFO_CODE precedes NEW_CHANGE_HEAD, and
		 * NEW_MSGLOGIN_VERTIFY_CODE precedes NEW_MSG_LOGIN_CODE.
		 */
		public String ADV_INFO = "eee790f06c394ccc8f8c9aac65485498";
		public String ALIPY_AUTH_INFO = "3afa4c45cb494a379d6a95d1a824f8f9";
		public String ALIPY_SAVE_AUTH_INFO = "404fe669c88848568ec5556bf0c25b87";
		public String ALIPY_SIGN_INFO = "dbe4712851c4468096f5f098d428e1dc";
		public String AUTH_SERVICE_DETAIL = "331b19d82f26404a96f2bb6e5027adad";
		public String CANCEL_AUTH_SERVICE = "8a4b8ddc3ef046ff938f90ccbf3de760";
		public String CANCEL_USER_CODE = "c29238d277094641b81d60e285a3a35f";
		public String CERTIFY_SFZH = "080d6ff90d4745968a9881899f4187bd";
		public String CHECK_ALL_UPDATA = "664ac566508d4f8c8719e2f75013a2c9";
		public String CHECK_PSW = "3cbfc5b346fd40cc848fc8d1d007888f";
		public String FEED_BACK = "558a17545e11473a879f8e42d9306532";
		public String FORGETPASSWORD = "586f70826477e90f85417e23a430e74a";
		public String GAIN_LABEL = "ef6315409026477ca5d382781b6330ff";
		public String GESTURE_GET = "edb715cf1e174cd595dbe9103ecbcad5";
		public String GESTURE_SET = "bae39ca0539741679003fabb46100dd2";
		public String GESURE_LOGIN = "71207e5da6f14acb9d912c226bd074cb";
		public String GET_ADD_LABELS = "a0b4facd846740ba8ead21599ad2f336";
		public String GET_CARD_STATUS = "51ac0d525b7e4481ae6dc707ab180ba7";
		public String GET_HOME_RECOMMAND = "b5585e92748d442a99038fd3f12d0c3d";
		public String GET_LOGINWAY = "76015cb3363d42ceb175b5ccda802806";
		public String GET_MAILI_SCORE = "408f8744b8764eee8d674be348018271";
		public String GET_MINE_PAGE = "3fd5a463499142769a45e4810038d27b";
		public String GET_MSG_STATUS = "1f7abc88b0084c68a646623b1fc7882e";
		public String GET_NO_SHOW_LIST = "9544467f8aa141e7bc4ddff2ebc59c6a";
		//成长体系
		public String GET_SCORE = "ec8d0dccc5984f60ad2131736ad3f003";
		public String GET_SQTT_DATA = "f361fbd899324a678528e3c97703844a";
		public String GET_YXSQ_DATA = "e42ea5c0217e431ab52d2859b417449c";
		public String HANDLER_JUDGE_SIGN = "8f101a43707243e69416339459f86f54";
		public String IS_SFZH = "9492652c553e475791b72c36eb3c5578";
		public String LEGAL_CERTIFY = "b9cd95494b2745b8a156db42352d1b67";
		public String LEGAL_FORGETPASSWORD = "5c8b0be4778b707eefc7569bb2032f7e";
		public String LEGAL_REGISTER = "91072fc46bd14e4e9bf73c953a311e16";
		public String LOAD_COMMUNITY = "89a757594f5443518b39b4b30e34894d";
		public String LOAD_COUNTY = "04957090137b427fba244b475a95d88d";
		public String MESSAGE_CAPTCHA = "d13e6e922bef44a884104d1352727f75";
		public String MODIFY_PSW = "b585e8c568c64328800659a6a5fc0e79";
		/**
		 * Identical to NEW_PHONE_CODE below. An identifier received back cannot say which of the
		 * two names it came from.
		 */
		public String NEW_CHANGEINFO_CODE = "c29348d8e903442da003a5c993cbcf07";
		public String NEW_CHANGE_HEAD = "67e549425eef444ab855ebcabdbacd19";
		public String NEW_CHANGE_PHONE_CODE = "7b8610a268de431eb8ca23427728b0bc";
		public String NEW_CHANGE_PSW_CODE = "3b1135c8789045a3ae756da863a4273f";
		public String NEW_CHANGE_USERNAME_CODE = "8c78ede758cf4bcda62b35c7352155d2";
		public String NEW_CHANGE_USER_HEAD_CODE = "2ed9d9411462490f993831fcc6c4ecde";
		public String NEW_CHECKPHONE_CODE = "568e9cc4246f42ec84f358884e8ed05e";
		public String NEW_COMPLETE_CODE = "12547deb4be04047bec31ebaf7063fc3";
		//获取排行榜信息列表
		public String NEW_GET_RANK_INFOLIST_CODE = "8de3614b3f1c46d8b34da955b39b917d";
		//获取排行榜信息
		public String NEW_GET_RANK_INFO_CODE = "21c28112f0f7436d96fe3f656658302b";
		//获取用户基本信息
		public String NEW_GET_USERINFO = "c20528d532a6433491eee8a13b28ede9";
		public String NEW_KEFU_PHONE = "3c0dd94871a7460e83d428dd292b0e7c";
		//公安业务
		public String NEW_LEGAL_BUSINESS_CERTIFY = "112b7027ab2c4a16be5d870808c32912";
		/**
		 * Differs from the LOGIN identifier at the top of the interface. The NEW_ names and the
		 * older names are separate identifiers, not aliases.
		 */
		public String NEW_LOGIN = "efe20cfc438d4c38b21982be48f0bdbd";
		public String NEW_MODIFY_PHONE_CODE = "fcff111e5699400e8cf0218ba748cd6a";
		public String NEW_MSGLOGIN_VERTIFY_CODE = "6c1aa77da9bc47779f1bd6a46df7600f";
		public String NEW_MSG_LOGIN_CODE = "486f0ddcaa9a45c7aea139b2d3e0e4ff";
		public String NEW_PHONE_CODE = "c29348d8e903442da003a5c993cbcf07";
		//刷新access_token
		public String NEW_REFRESH_TOKEN = "811d0bb7bd084ea38a264c99bb516e7a";
		public String NEW_REGISTER_COMMIT_CODE = "b594a17179644666bb19c827d6fd1ca0";
		public String NEW_REGISTER_VERTIFY_CODE = "15e4d3df803747b9960b8adfcb63eb64";
		public String NEW_SINGLE_VERTIFY_CODE = "7e00c105e6e14dd68fcaf36adef66075";
		public String NEW_USER_INFO_CODE = "4f35da0b45da45878ffb1d0fad507b09";
		public String OLD_SINGLE_VERTIFY_CODE = "c10b5decb8e04558ba053d8e3059a2ec";
		//获取消息日志列表
		public String PERSONAL_MSG_CONTENT_LIST = "6bb7338ea3e44c72853b1415853ac1f0";
		//新的隐私协议更新
		public String PRIVACY_CODE = "c1997936f59f45e4a62e709479dbfd22";
		public String PRIVACY_UPDATE_CODE = "dc9e030a5c244163b03e247693bdf36c";
		public String QUERY_AUTH_SERVICE = "1ab39c1f87d44a059426084c70592ef9";
		public String QUERY_TITLE = "efabd7ed0406421983c41e5da6218129";
		public String SEND_INVITATION = "66c432b3cb92402f9f51ee3df64f0199";
		public String SERVICE_CLICK = "973ab0a540f444a5aa5754ed49e9d723";
		public String SERVICE_DETAIL = "b981d53963b947ba80343e33ab0ebf5b";
		//更改消息状态
		public String SET_MSG_STATUS = "6800f1fb6c7941b8bc938dc8d01322a1";
		public String SPEECH_HELP = "b2147b88e09e443ab57578c9da80b67f";
		public String SPEECH_SEARCH = "e06bc9c7ced94c9f8f644b24c096c1fa";
		public String STORAGE_LABEL = "eac784bd427f4fb889938a74c7403da3";
		public String SUBMIT_COMMENT = "b91d4ec5f8234e449c983e105a7f6082";
		public String SUBMIT_FEEDBACK_IMAGE = "5799520ff62e43dd85128a7ace740e16";
		public String SUBMIT_HANDCLAP_IMAGE = "7c05cfc89c4c48f29144ced5c2b322dd";
		public String SYSTEM_MSG_LIST = "69ea625c77b042e68e648ee39df9d6f1";
		public String TAKE_AUTH_SERVICE = "b19a2397ede444a09d7a371f2822c1ca";
		public String THIRD_BIND = "b64c801f027f48028b7618f04183b943";
		public String USER_OPERATION_NEW = "c092152de36d415fa166326cf02de954";
		public String USER_OPERATION_RECORD_CODE = "37f1aa75f3564f27b2c10b44e41bbe98";
		//绑定身份证
		public String VERIFY_NEW_CARDS = "f62d28686e4346c0b1f21bfcff628133";
		//验证易身办卡状态是否开通
		public String VERIFY_YSBK = "3fd2ed617f4f45ffac6d502dec1f0b49";
	}
	//登录类型
	public static interface THIRD_LOGIN{
		/**
		 * Four login types as text, "1" to "4", each distinct. THIRD_LOGIN_VOLLY_TYPE below
		 * repeats the same four names with the same values, so the two agree only while both are
		 * edited together.
		 */
		public String WEIBO = "2";
		public String ALIPAY = "4";
		public String QQ = "1";
		public String WECHAT = "3";
	}
	//登录类型
	public static interface THIRD_LOGIN_VOLLY_TYPE{
		public String WEIBO = "2";
		public String ALIPAY = "4";
		public String QQ = "1";
		public String WECHAT = "3";
	}

	/**
	 * Integer message codes in one flat namespace, mostly hex with a few decimal literals. Many
	 * values repeat under different names: each of 0x4001–0x4009, 0x4010 and 0x4011 is held by
	 * exactly two names, as are 0x3006, 0x3031, 0x3059, 0x3078 and 0x6014. A dispatcher switching
	 * on the value can route only one meaning per value, and the compiler rejects two equal
	 * constants as case labels in one switch.
	 */
	public static interface HANDLE_MSG{
		public int INSUREDINFO = 0X4003;
		public int POPULAR_COMMUNITY = 0X3020;
		public int ATTENTION_COMMUNITY = 0X3019;
		public int ADDCAR = 0X4007;
		public int ALTERCAR = 0X4009;
		public int DELETECAR = 0X4008;
		public int MYCARLIST = 0X4006;
		public int DELETE_QUERY_ITEM = 0X4007;
		public int HANDLER_JUDGE_SIGN = 0X601C;
		//代办查询个数
		public int VIOLATION_TOTAL = 0X4001;
		//同名查询
		public int SEARCH_SAME_NAME = 0X4001;
		public int SEARCH_SELF_SCORE = 0X4002;
		//个人信息
		public int PERSONAL_ACCOUNT_LIST = 0X4003;
		//交税信息
		public int PAYINFO = 0X4004;
		//增加
		public int ADD_PERSONAL_ACCOUNT = 0X4004;
		//修改
		public int CHANGE_PERSONAL_ACCOUNT = 0X4008;
		//删除
		public int DELETE_PERSONAL_ACCOUNT = 0X4006;
		//我的车辆列表个数获取
		public int CHECK_ACCOUNT_COUNT = 0X4009;
		//关系选择
		public int CHOOSE_RELATIONSHIP = 0x4005;
		//病例信息
		public int MEDICALINFO = 0x4005;
		//社保卡
		public int SOCIAL_SECURITY_CARD = 0x4013;
		//贷款支持
		public int LOAN_DETAIL = 0x4015 ;
		//证卡状态
		public int CARD_INFO = 0x4014 ;
		/**
		 * 0x4011 is 16401, the same value as SPEECH_HELP further down. The trailing comments here
		 * and on the next line describe only their own field.
		 */
		public int TESTSOCIAL = 0x4011 ; //漫游申请测试
		/**
		 * 0x4002, shared with SEARCH_SELF_SCORE above.
		 */
		public int VIOLATION_LIST = 0x4002;//车辆违章处理

		/**
		 * Five hex digits, unlike its neighbours: 0x30676 is 198262. That is far above the
		 * 0x3064–0x3085 run used by the other LODE codes, so it never meets them.
		 */
		public int LODEISWDA_CODE00 = 0X30676;
		public int LODEISWDA_CODE01 = 0X3069;
		public int LODESF_CODE = 0X3068;

		/**
		 * LODEHF_CODE1 and LODEHFA_CODE1 are both 0x3078. LODEHF_CODE is 0x3077 and LODEHFA_CODE
		 * is 0x3066, so the suffixed and unsuffixed names are not paired by value.
		 */
		public int LODEHF_CODE1 = 0X3078;
		public int LODEHFA_CODE1 = 0X3078;

		public int LODEHFA_CODE2 = 0X3080;
		public int LODEHFA_CODE3 = 0X3081;
		public int LODEHFA_CODE4 = 0X3082;
		public int LODEHFA_CODE5 = 0X3085;

		public int LODEISWDA_CODE02 = 0X3070;
		public int LODEUP_CODE = 0X3071;
		public int LODEMCA_CODE1 = 0X3072;
		public int LODEMCA_CODE2 = 0X3073;
		public int LODESSA_CODE = 0X3074;
		public int LODESMDA_CODE = 0X3075;
		public int LODEWVP_CODE = 0X3076;
		public int LODEHF_CODE = 0X3077;

		public int LODEHFA_CODE = 0X3066;

		public int LODECP_CODE = 0X3083;
		public int LODECA_CODE = 0X3084;

		public int LODEHOME_CODE = 0X3065;
		public int LODEPLUSMD_CODE = 0X3064;

		/**
		 * Same value, 0x3059, as GET_READ below.
		 */
		public int LOGIN_CODE = 0X3059;
		public int GET_BSDT = 0X6036;
		public int GET_OTHER_USER_INFO = 0X3001;

		public int SQTT = 0X5068;
		public int YXSQ = 0X5067;
		public int MAILI_SCORE = 0X5072;
		public int ISSHOWGUIDE = 0X5065;
		public int GET_CUSTOM_SERVICE_CODE = 0X5061;
		public int GETSCORE = 0X5066;
		public int COPY_DONE = 0x5050;
		public int GESTURE_HANDLER_LOGIN = 0X2010;
		public int GESTURE_SET = 0X5052;
		public int GESTURE_GET = 0X5051;
		public int GESTURE_PASSWORD_SET = 0X5053;
		/**
		 * Equal to LOGIN_CODE above, so the two arrive as one code.
		 */
		public int GET_READ = 0X3059;

		public int FORGETPASSWORD = 0X3052;
		public int JOON_CODE = 0X3053;

		/**
		 * HTML_WELCOME_VERSION further down is a separate code, 0x3089.
		 */
		public int HTML_VERSION = 0X3057;
		//反馈分数
		public int HANDCLAP_BACK = 0x3029;
		//提交反馈信息
		public int SUBMIT_FEEDBACK = 0x3028;
		//提交反馈图片
		public int SUBMIT_HANDCLAP_IMAGE =0X3333;
		/**
		 * Written in decimal: 12339 is 0x3033. Together with WEATHER_INFO 12338 (0x3032),
		 * FEEDBACK_DETAIL 12336 (0x3030), My_FEEDBACK_REDDOT 12340 (0x3034) and the two 0x3031
		 * codes below, these fill 0x3030–0x3034 completely. Any new hex code in that block
		 * collides with one of them.
		 */
		public int SUBMIT_FEEDBACK_IMAGE = 12339;
		public int WEATHER_INFO = 12338;

		//意见正文反馈
		public int FEEDBACK_DETAIL =12336;
		public int My_FEEDBACK_REDDOT  = 12340;
		/**
		 * HANDLER_CANCLE_MSG_STATUS and HANDLER_GET_MSG_STATUS are both 0x3031.
		 */
		public int HANDLER_CANCLE_MSG_STATUS = 0X3031;
		public int HANDLER_GET_MSG_STATUS = 0X3031;

		/**
		 * Library and newer service codes use the 0xA0xx block from 0xA000 to 0xA016, with no
		 * value repeated there. These are hex, so 0xA010 is 40976 and follows 0xA009 directly.
		 */
		public int SEARCH_BOOK = 0XA010;
		public int GET_LIBRARY_SEARCH_TYPE = 0XA009;
		public int CHECK_MD5 = 0X5064;
		public int ADV_INFO_CALLBACK = 0X9004;

		//图书馆搜索
		public int SEARCH_BOOK_DETAIL = 0XA011;
		public int MODIFY_LIB_PSW = 0XA004;
        public int GET_CONSULT = 0XA003;

		 //获取读者卡列表
	    public int GET_MY_READER_CARD = 0XA007;
	    //绑定读者卡
	    public int BIND_READER_CARD = 0XA005;
	    //解绑读者卡
	    public int UNBIND_READER_CARD = 0XA006;
	    //借阅查询
	    public int GET_MY_BORROW_RECORD = 0XA008;

	    public int RENEW_BOOK = 0XA012;
		/********************新版微服务******/
		public int GET_AREA = 0XA000;
		public int GET_TRANSATION_ALL = 0XA001;
		public int GET_TRANSATION_LIST = 0XA002;
		public int SERVICE_CONFIG = 0XA016;
		public int WORK_LIST_AREA = 0XA014;
		//限制区域
		public int GET_SX_AREAID = 0XA015;
		/**
		 * VIOLATION_CAR and SPEECH_SEARCH are both 0x4010 (16400). The next code, SPEECH_HELP at
		 * 0x4011, repeats TESTSOCIAL.
		 */
		public int VIOLATION_CAR = 0X4010;//车辆违章查询
		public int SPEECH_SEARCH = 0X4010;//语音搜索
		public int SPEECH_HELP = 0X4011 ;//查询帮助
		public int GET_NOTICE_LIST = 0X9097;
		public int GET_SPECIAL_LIST = 0X9096;
		public int GET_BREAK_NEWS_LIST = 0X9098;
		public int GET_BREAK_NEWS_TYPE = 0X9099;

		/**
		 * A login code placed in the 0xA0xx block, between RENEW_BOOK at 0xA012 and WORK_LIST_AREA
		 * at 0xA014.
		 */
		public int FAST_LOGIN = 0XA013;
		public int ALIPY_AUTH_INFO = 0X5055;
		//授权支付宝信息回传服务器
		public int ALIPY_SAVE_AUTH_INFO = 0X5056;
		//授权签名
		public int ALIPY_SIGN_INFO = 0X5054;
		//获取授权服务详情
		public int AUTH_SERVICE_DETAIL = 0X6031;
		//查询授权服务
		public int QUERY_AUTH_SERVICE = 0X6030;
		//收回授权服务
		public int CANCEL_AUTH_SERVICE = 0X6032;
		public int CANCEL_USER = 0X6033;
		//权限读取
		public int PRIVACY_UPDATE = 0X6034;
		public int PRIVACY_FALSE = 0X6035;

		/**
		 * 0x1001 to 0x1005 are consecutive. The fifth, 0x1005, belongs to SET_MSG_STATUS rather
		 * than to a fifth handler step.
		 */
		public int HANDLER_FIRST = 0X1001;
		public int HANDLER_SECOND = 0x1002;
		public int HANDLER_THIRD = 0x1003;
		public int HANDLER_FOURTH = 0x1004;
		public int SET_MSG_STATUS = 0X1005;

		/**
		 * The 0x20xx codes run 0x2000–0x2003, then 0x2006–0x200A. 0x200A follows 0x2009 in hex,
		 * and GESTURE_HANDLER_LOGIN's 0x2010 is 16 past 0x2000, not 10.
		 */
		public int HANDLER_HOME = 0x2000;

		//首页退出
		public int HOME_EXIT = 0x2001;
		public int HANDLER_TELEPHONE = 0x2002;

		public int HOME_DIALOG_END = 0X2003;
		public int HANDLER_LOGIN = 0x2006;
		public int HANDLER_THIRD_LOGIN = 0X2007;
		public int HANDLER_REGISTER = 0X2008;
		public int HANDLER_RESET_PSW = 0X2009;
		public int HANDLER_APP_CONFIG = 0X200A;
		public int HOME_PICTURE = 0X3005;
		//工作搜索
		public int HANDLER_WORKSEARCH = 0x3025;
		//发送消息出错
		public int HANDLER_SEND_MSG = 0x3026;
		//获取社区
		public int HANDLER_COMMUNITY = 0X3006;
		/**
		 * Same value, 0x3006, as HANDLER_COMMUNITY just above.
		 */
		public int HANDLER_ACTIVITY = 0x3006;
		//切换社区
		public int HANDLER_ADD_COMMUNITY = 0X3007;

		public int HANDLER_CHANGE_MOBILE = 0X3008;
		public int HANDLER_FANS_FOLLOW_COUNT = 0X3015;
		public int ZONE_COUNT = 0X3016;
		public int HANDLER_DELETE_CHAT = 0X3045;
		//身份证校验
		public int HANDLER_ELECTRONIC_SERVICE_CODE_FIRST = 0X601D;
		//首页活动
		public int HANDLER_SEVEN =0X6027;
		//首页头部推荐服务
		public int HOME_HEAD_RECOMMAND = 0X6028;
		public int TAKE_AUTH_SERVICE = 0X6029;

		public int SERVICE_CLICK = 0X3061;
		public int SERVICE_DETAIL = 0X3054;
		public int HTML_WELCOME_VERSION = 0X3089;
		//电子卡
		public int DISCOVER_CODE = 0x3063;
		//热门议题类型
		public int ISSUE_TYPE =0X3022;
		//热门议题
		public int HOT_ISSUES =0x3021;
		public int SEARCH_ISSUE = 0X3024;
		public int TZGG = 0x5069;
		public int GET_PARTY_INFO = 0x3038;
		//举报
		public int SUBMIT_FORM = 0X3062;
		public int GET_QUERY_SERVICES_CODE = 0X5063;
		public int SUBMIT_COMMENT = 0X3060;
		public int ISSUE_DETAIL = 0x3027;
		public int ISSUE_SETBYTYPE = 0x3023;
		//搜索区域
		public int SEARCH_AREA = 0x3051;
		//选择区域
		public int SELECT_AREA = 0X3050;
		//我的服务
		public int GET_MY_SERVICE = 0X6026;
		public int TJFW = 0x3055;
		//获取全部服务
		public int ALL_SERVICE = 0x3056;
		//审核状态
		public int GET_TJZT = 0X6021;
		//删除服务
		public int DEL_AREA = 0X3058;
		public int HOME_WEATHE = 0X3046;
		public int HOME_AREA = 0X3047;
		//检查更新接口
		public int HANDLER_CHECK_UPDATE = 0x3096;
		//是否关注
		public int HOME_ATTENTION = 0X3049;
		//关注列表
		public int HOME_ATTENTIONAREALIST = 0X3048;
		/**
		 * The NEW_ codes count up in hex from 0x6000, jump from 0x6009 to 0x6010 (leaving
		 * 0x600A–0x600F unused), then continue through 0x601A–0x601F into the 0x602x and 0x603x
		 * codes.
		 */
		public int NEW_LOGIN = 0X6000;
		public int NEW_LOGIN_HANDLER_CODE = 0X6001;
		public int NEW_VERTIFY_CODE = 0X6002;
		public int NEW_COMPLETE_CODE = 0X6003;
		public int NEW_REGISTER_VERTIFY_CODE = 0X6004;
		public int NEW_REGISTER_COMMIT_CODE = 0X6005;
		public int NEW_CHANGEINFO_CODE = 0X6006;
		public int NEW_CHANGE_PSW_CODE = 0X6007;
		public int NEW_CHANGE_USERNAME_CODE = 0X6008;
		public int NEW_CHANGE_PHONE_CODE = 0X6009;
		//获取排行榜信息
		public int NEW_GET_RANK_INFO_CODE = 0X6010;
		public int NEW_SINGLE_VERTIFY_CODE = 0X6011;
		public int NEW_CHANGE_USER_HEAD_CODE = 0X6012;
		public int USER_OPERATION_RECORD_CODE = 0X6013;
		/**
		 * Equal to NEW_USER_INFO_CODE on the next line; both are 0x6014.
		 */
		public int USER_OPERATION_NEW =0X6014;
		public int NEW_USER_INFO_CODE = 0X6014;
		public int NEW_MSG_LOGIN_CODE = 0X6015;
		public int NEW_MSGLOGIN_VERTIFY_CODE = 0X6016;
		//是否是老用户
		public int NEW_CHECK_OLDUSER_CODE = 0X6017;
		public int NEW_KEFU_PHONE = 0X6018;
		public int NEW_CHECKPHONE_CODE = 0X6019;
		//公安业务
		public int NEW_LEGAL_BUSINESS_CERTIFY = 0X601A;
		//刷新access_token
		public int NEW_REFRESH_TOKEN = 0X601B;
		//绑定身份证
		public int VERIFY_NEW_CARDS = 0X601E;
		public int GET_CARD_STATUS = 0X601F;
		//验证易身办卡状态是否开通
		public int VERIFY_YSBK = 0X6020;
		//获取标签
		public int GET_LABELS = 0X6022;
		//获取我的标签
		public int GET_MY_LABELS = 0X6023;
		//保存标签
		public int SAVE_LABELS = 0X6024;
		//保存我的微服务
		public int SAVE_MY_SERVICE = 0X6025;
		//保存自定义模块服务
		public int SAVE_CUSTOM_SERVICE_CODE = 0X5062;
		//获取推荐服务
		public int GET_RECOMMENT_LIST_CODE = 0X5060;
		/**
		 * The lowest of the distinct 0x5059–0x5072 run shared by the service, score and list
		 * codes.
		 */
		public int GET_NO_SHOW_LIST_CODE = 0X5059;
		//我的微服务
		public int MY_LIFE = 0X5070;
		//我的服务
		public int PERSONAL_SERVICE = 0X5071;
	}

	/**
	 * Mostly Chinese prompt and status texts, plus three ASCII tags at the top. Some texts repeat
	 * under different names: TELLPHONE_EMPTY and PHONE_EMPTY are identical, as are LOADING and
	 * MY_INFO_LOADING. Editing one leaves its twin unchanged.
	 */
	public static interface STRING{
		/**
		 * _SYS_NOTICE begins with an underscore. The two gesture tags use the PASSWARD spelling in
		 * their values, so any match must use that exact text.
		 */
		public String SYSTEM_NOTICE_TYPE = "_SYS_NOTICE";
		public String SYSTEM_GESTURE_PASSWARD = "GESTURE_PASSWARD";
		public String SYSTEM_GESTURE_USER_PASSWARD = "GESTURE_USER_PASSWARD";
		/**
		 * Empty-input prompts asking for a user name, password, phone number, confirmation
		 * password and verification code.
		 */
		public String USERNAME_EMPTY = "请输入用户名";
		public String PASSWORD_EMPTY = "请输入密码";
		public String TELLPHONE_EMPTY = "请输入手机号";
		public String SAME_PASSWORD_EMPTY = "请输入确认密码";
		public String VALIFY_EMYTY = "请输入验证码";
		public String PSW_SURE = "请再次输入新密码";
		public String PSW_CHECKING = "验证密码中，请稍后...";

		/**
		 * Shares its name with the int HANDLE_MSG.HOME_EXIT. The group qualifier decides whether
		 * this text, press again to exit, or the message code is meant.
		 */
		public String HOME_EXIT = "再按一次退出程序";

		public String LOAD_COMMUNITY = "加载社区";
		public String ADDED_AREA = "该区域已经关注";
		public String NO_DATA = "暂无数据";
		public String LOAD_COMMUNITY_FAIL = "加载社区失败";
		public String HEAD_LOADING = "修改头像中，请稍后...";
		public String NAME_LOADING = "修改昵称中，请稍后...";
		public String GENDER_LOADING = "修改性别中，请稍后...";
		public String CERTIFY_IMG_LOADING = "正在上传认证信息，请稍后...";
		public String ADDRESS_LOADING = "修改住址中，请稍后...";
		public String COUNTY_TIP = "请选择地区";
		public String LOAD_COUNTY = "加载地区";
		public String PROVICE_TIP = "请选择省份";
		public String CITY_TIP = "请选择城市";
		public String STREET_TIP = "请选择街道";
		public String Add_LOAD_ATTENTION_AREA = "加载关注区域中";
		public String LOAD_ATTENTION_FAIL = "加载关注区域失败";

		public String LOAD_COUNTY_FAIL = "加载地区失败";
		public String COUNTY_NO_DATA = "当前区县无街道";
		public String STREET_NO_DATA = "当前街道无社区";
		public String PHONE_EMPTY = "请输入手机号";
		public String PHONE_CORRECT = "请输入正确的手机号";
		public String PSW_OLD = "请输入原密码";
		public String PHONE_SAME = "已经是当前手机号";
		public String PHONE_OLD_NEWPSW = "原密码和新密码不能一样";
		public String PSW_NEW = "请输入新密码";

		public String SUBMITING = "正在提交信息，请稍后...";

		public String PLEASE_LOGIN = "请先进行登录";
		public String PSW_LOADING = "修改密码中，请稍后...";
		public String PSW_CERTIFY = "确认密码中，请稍后...";

		public String PSW_OLD_NEW_SAME = "新密码不能与原密码相同";
		public String PSW_ERROR = "密码错误，请重新输入";
		public String PSW_NO_SAME = "两次密码不一致，请重新输入";
		public String STORAGE_LABEL = "正在保存信息，请稍后...";
		public String PSW_FAIL = "修改密码失败";
		//获取图书馆搜索类型
		public String GET_LIBRARY_SEARCH_TYPE = "获取搜索类型中,请稍候";
		/**
		 * The text states 6 to 20 characters, and the library variant below states 4 to 20.
		 * Nothing here ties these numbers to a check, so the limits exist only as message text.
		 */
		public String PSW_LENGTH_ERROR = "密码长度需在6-20位之间";
		public String LIB_PSW_LENGTH_ERROR = "密码长度需在4-20位之间";
		public String PSW_NOT_MATCHE_ERROR = "密码不符合要求";
		public String PSW_MATCHE_FAIL = "密码只能输入数字、字母、符号";
		public String NAME_SUCCESS = "修改昵称成功";
		public String GENDER_SUCCESS = "修改性别成功";
		public String ADDRESS_SUCCESS = "修改住址成功";
		public String PSW_SUCCESS = "密码修改成功";
		public String EXIT_SUCCESS = "退出成功";
		public String EXIT_FAIL = "退出登录失败";
		public String CODE_EMPTY = "验证码为空";
		public String HEAD_CHANGE_FAIL = "修改头像失败";
		public String LOAD_SYSTEM_MSG = "加载系统通知";
		public String LOAD_PERSONAL_MSG = "加载私信列表";

		public String RELOAD = "轻点屏幕重试";
		public String LOADING = "正在加载，请稍后...";
		public String LOADING_ALL = "已全部加载";

		public String LOADING_FALSE = "获取信息失败";

		public String LOAD_SYSTEM_MSG_DETAIL_FIAL = "加载详情失败";
		public String LOAD_SYSTEM_MSG_DETAIL = "加载详情中..";
		//人脸
		public String CERTIFY_TIP1 = "图片没有人脸信息";
		/**
		 * Identity-check failure texts: the first reports an image with no face, then a wrong
		 * image size, a wrong image format, an ID card already bound, and an ID card already
		 * verified.
		 */
		public String CERTIFY_TIP2 = "图片大小错误";
		public String CERTIFY_TIP3 = "图片格式错误";
		public String CERTIFY_TIP4 = "该身份证已被绑定，无法认证";
		public String CERTIFY_TIP5 = "该身份证已被实名认证,不能重复认证";

		public String NAME_FAIL = "修改昵称失败";
		public String GENDER_FAIL = "修改性别失败";
		public String ADDRESS_FAIL = "修改住址失败";
		public String SENDING = "正在发送，请稍后...";
		public String INSTALLING = "正在安装，请稍后...";

		public String HEAD_IMAGE_FAIL = "头像获取失败";
		public String HEAD_CHANGE_SUCCESS = "修改头像成功";

		public String UPDATE_FAIL = "修改信息失败";
		public String UPADATING = "正在上传信息，请稍后...";
		public String UPDATE_SUCCESS = "修改信息成功";

		public String SUBMIT_FAIL = "提交信息失败";
		public String SUBMIT_SUCCESS = "提交信息成功";
		public String SUREGIVEUPEDIT = "是否放弃当前编辑？";

		public String CERTIFYING = "实名认证正在进行中,请稍后";
		public String CERTIFY_FAIL = "认证信息获取失败";
		public String CERTIFY_NO_NO = "请输入证件号码";
		public String CERTIFY_NO_ERROR = "请输入正确的证件号码";
		public String CERTIFY_NO_NAME = "请输入真实姓名";
		public String CERTIFY_NO_IMG = "图片地址为空";
		public String CERTIFY_IMG_FAIL = "认证失败";
		public String CERTIFY_IMG_ILLAGE = "图片不符合规范，请重新拍照";
		public String MY_INFO_LOADING = "正在加载，请稍后...";
		public String MY_INFO_CERTIFY_FAIL = "获取认证信息失败";
		public String CERTIFY_IMG_SUCCESS = "提交成功";
		public String CERTIFY_AGREE = "您需要同意《洛快办实名认证服务协议》才能进行实名认证";
		public String PSW = "请输入账户密码";

		public String STH_WRONG = "出错了";
		public String NO_INTERNET = "世界上最遥远的距离就是没有网络~";
		public String NO_SEARCH_DATA = "没有相关内容，换个试试~";
		public String NO_SEARCH_DATA_1 = "未找到搜索区域";
		public String CERTIFY_NO_CARD = "请上传证件照片";
		public String CHECK_UPDATE_ING = "正在检查更新...";
		public String CHECK_UPDATE_NEW = "已是最新版本";
		public String PLEASE_CERTIFY = "请先进行实名认证";

		public String PLEASE_INPUT_CORRECT = "请输入正确的格式";

		public String ADD_COMMUNITY = "关注社区";
		public String ADD_COMMUNITY_SUCCESS = "关注社区成功";

		public String ADD_AREA_SUCCESS = "关注成功";
		public String NAME_NO_EMPTY = "昵称不能为空";
		public String GAIN_LABEL = "获取标签信息中...";
		public String SEARCH_FAIL = "查询失败";
		//图书馆
		public String INPUT_READER_NUMBER = "请输入读者卡号";
		public String GET_READER_CARD = "获取读书卡中,请稍候";
		/**
		 * Several library texts share their field names with HANDLE_MSG codes: SEARCH_BOOK,
		 * BIND_READER_CARD, UNBIND_READER_CARD, GET_MY_BORROW_RECORD, SEARCH_BOOK_DETAIL,
		 * RENEW_BOOK and GET_LIBRARY_SEARCH_TYPE above. The same name gives a wait text here or an
		 * int code there, depending on the qualifier.
		 */
		public String BIND_READER_CARD = "绑定中,请稍候";
		public String UNBIND_READER_CARD = "解除绑定中,请稍候";
         public String SEARCH_BOOK = "馆藏查询中,请稍候";
		public String INPUT_READER_PWD = "请输入读者卡密码";
		 public String GET_MY_BORROW_RECORD = "获取借阅记录中,请稍候";
         public String SEARCH_BOOK_DETAIL = "馆藏明细查询中,请稍候";
		/**
		 * Only a generic please-wait, unlike the other library texts, which name the operation in
		 * progress.
		 */
		public String RENEW_BOOK = "请稍候";
	}
}
