/*
 * Shared constants: a local H5 root built from the app's files directory, photo folders on
 * external storage, a mobile-number pattern, advert and deletion flags, H5 route names, server
 * request codes, event-bus keys and service aliases. Several values are computed during class
 * initialization, so the first access to this class must come after CIPApplication.mAppContext is
 * set.
 */
package com.iflytek.cip.util;

import android.os.Environment;

import com.iflytek.cip.application.CIPApplication;

import java.io.File;

/**
 * The static initializers read the application context and the external storage directory. If
 * mAppContext is null, the class fails to load with an ExceptionInInitializerError.
 */
public class Constant {
	/** 主页面路径 **/
	public static  String MAIN_H5_PATH = "file://"
			+ CIPApplication.mAppContext.getFilesDir()
			.getAbsolutePath();
	/**
	 * SQ0012 is also the value of PATH_FOR_PHOTO_TYPE and PATH_FOR_SELECT_CIRCLE, so comparing
	 * codes cannot tell these three apart.
	 */
	public static final String PATH_PATH_FOR_HOME = "SQ0012";//首页数据
	/**
	 * Resolves to the external storage root followed by DCIM and Camera, joined with
	 * File.separator. It is fixed once at class load.
	 */
	public static final String CAMERA_PATH = Environment.getExternalStorageDirectory().getPath()
															+ File.separator
															+ Environment.DIRECTORY_DCIM
															+ File.separator + "Camera";// 相机照相图片存放路径
	/**
	 * A VendorPhoto_TMP folder at the external storage root, likewise fixed when the class loads.
	 */
	public static final String PHOTO_TEMP_PATH = Environment.getExternalStorageDirectory().getPath() +
															File.separator +"VendorPhoto_TMP";
	
    public static final int PAGE_SIZE = 20;
    /**
     * Matches exactly 11 digits starting with 13, 15, 17 or 18: 13800000000 matches, while
     * 14800000000 and 1380000000 do not.
     */
    public static final String V_MOBILE = "^(13|15|18|17)[0-9]{9}$"; // 手机正则表达式
	/**
	 * The advert state flags are String values, so checks must use equals against text such as "1"
	 * rather than an int.
	 */
	public static final String ADV_IS_CAN_SHOW = "1";
	public static final String ADV_IS_DRAFT = "2";
	public static final String ADV_IS_CANNOT_SHOW = "3";
	/**
	 * H5页面的业务路径
	 */
	public interface crossActivityNeedPer {
		/**
		 * 业务查询
		 */
		String BUS_QUERY = "dist/sq/index.htm";

		/**
		 * 就近医疗点
		 */
		String APPOINTED_MEDICAL = "appointed-medical-index";

		/**
		 * Interface members are implicitly public static final, so these route names are constants
		 * like the fields of the outer class.
		 */
		String FIND_POLICE = "find-police-index";

		/**
		 * 如厕搜索
		 */
		String TOILET_SEARCH_URL = "toilet-search";
	}
	
	public static final String PATH_FOR_LOOP_IMAGE_BEAN = "NAFC0101";// 轮播图
	public static final String PATH_FOR_NEWCONTENT_IMAGE = "SQ0001";// 最新资讯
	public static final String PATH_FOR_PHOTO_TYPE = "SQ0012";// 类型
	public static final String PATH_FOR_LABLE_BEAN = "SQ0013"; // 首页标签
	/**
	 * SQ0026 is shared with PATH_FOR_PLATE and PATH_FOR_CIRCLE_LABEL. Other codes below repeat too
	 * (SQ0009, NAFC0901, NAFC0903), so a code value alone does not identify one named request.
	 */
	public static final String PATH_FOR_IMAGELABLE_BEAN = "SQ0026";
	public static final String PATH_FOR_PHOTO_FALL = "SQ0023"; // 图片墙
	public static final String PATH_FOR_PLATE = "SQ0026"; // 板块
	public static final String PATH_FOR_SEND_MSG = "SQ0009";
	public static final String PATH_FOR_SELECT_CIRCLE = "SQ0012";
	public static final String PATH_FOR_FOR_POST = "SQ0016"; // 发表说说
	public static final String PATH_FOR_FOR_DETAIL = "SQ0027"; // 说说详情
	public static final String PATH_FOR_PERSONG_CIRCLE = "NAFC0901"; // 个人圈子
	public static final String PATH_FOR_PRIASE = "NAFC0401"; // 点赞
	public static final String PATH_FOR_POST_REICVE_COMMENT = "NAFC0302"; // 评论
	public static final String PATH_FOR_POST_COMMENT = "NAFC0301"; // 评论
	public static final String PATH_FOR_POST_DELETE_COMMENT = "NAFC0303"; // 删除评论
	public static final String PATH_FOR_POST_ACTIVITY = "SQ0019";//活动
	public static final String PATH_FOR_DELETE_ACTIVE = "NAFC0804"; //删除活动
	public static final String PATH_FOR_ACTIVE = "NAFC0802"; //发布活动
	public static final String PATH_FOR_APPLY = "NAFC0805"; //参加活动
	public static final String PATH_FOR_APPLYER_LIST = "NAFC0803"; //报名人员列表
	public static final String PATH_FOR_CANCEL_APPLY = "NAFC0806";//取消报名活动
	public static final String PATH_FOR_ATTENTION = "NAFC0501";//关注
	public static final String PATH_FOR_DELETE_TOPIC = "NAFC0809"; //删除话题
	public static final String PATH_FOR_PERSONG_RELEVANT = "NAFC0903"; //我的相关
	public static final String PATH_FOR_MY_PUBLISH = "NAFC0903";
	public static final String PATH_FOR_PERSON_CIRCLE = "NAFC0901"; //我的圈子
	public static final String PATH_FOR_ATTENTION_CLASSIFY_LIST = "NAFC0907"; //我关注的类别列表
	public static final String PATH_FOR_CLASSIFY_INFO = "NAFC0706"; //类别资料
	public static final String PATH_FOR_PERSON_BEAN = "NAFC0904"; //个人资料bean
	public static final String PATH_FOR_CLASSIFY_CIRCLE_LIST = "NAFC0707"; //发现，类别圈子列表
	public static final String PATH_FOR_FOR_HOME_CIRCLE_WATCH = "NAFC0701"; //首页左边圈子列表
	public static final String PATH_FOR_FOR_HOME_CIRCLE_MINE = "NAFC0702"; //首页右边圈子列表
	public static final String PATH_FOR_STROLL_JOIN = "NAFC0711"; //发现，参加闲逛
	public static final String PATH_FOR_STROLL_CLASS = "SQ0009"; //一级闲逛列表
	public static final String PATH_FOR_STROLL_MAIN = "NAFC0705"; //闲逛列表
	public static final String PATH_FOR_STROLL_MY_MAIN = "NAFC0905"; //我的主页--闲逛列表
	public static final String PATH_FOR_CAMERABEAN = "SQ0025";
	public static final String PATH_FOR_CIRCLE_IMG = "NAFC0716"; //圈子数据
	public static final String PATH_FOR_RENAME = "NAFC0717"; //圈子数据
	public static final String PATH_FOR_RENAME_CIRCLE_LIST = "NAFC0718"; //圈子重命名请求
	public static final String PATH_FOR_CHECK_CIRCLE = "NAFC0721";//审核圈子请求地址
	public static final String PATH_FOR_TRANSFER_CIECLE = "NAFC0722";//转让圈子请求
	public static final String PATH_FOR_DISSOLVE_CIRCLE = "NAFC0719";//解散圈子请求
	public static final String PATH_FOR_REMOVE_CIECLE = "NAFC0723";//移除圈子请求

	public static final String PATH_FOR_MEMBER_LIST = "NAFC0724"; //成员列表
	public static final String PATH_FOR_NEW_CIRCLE = "NAFC0720"; //圈子列表
	public static final String PATH_FOR_FIRST_TIME = "NAFC0726";  //是否第一次登陆
	public static final String PATH_FOR_FRIEND_LIST = "NAFC0727"; //好友分组
	public static final String PATH_FOR_INVITE = "NAFC0713"; //邀请
	public static final String PATH_FOR_EXIT_CIRCLE = "NAFC0714"; //退出圈子
	public static final String PATH_FOR_CLASSIFY_LIST = "NAFC0715";//类别列表
	public static final String PATH_FOR_CIRCLE = "SQ0015";//加入圈子
	public static final String PATH_FOR_CIRCLE_LABEL = "SQ0026";//话题列表
	public static final String PATH_FOR_CIRCLE_DETAIL = "NAFC0708"; //圈子详情
	public static final String PATH_FOR_TOPIC = "NAFC0810"; //话题
	public static final String PATH_FOR_TOPIC_DETAIL = "SQ0017"; //话题详情
	public static final String PATH_FOR_TOPIC_ROW = "NAFC0703"; //话题详情
	
	/**
	 * These two event keys are not final and can be reassigned at runtime, unlike the four that
	 * follow.
	 */
	public static String BUS_EVENT_LOGFIN_AFTER_REFRESH = "login_after_refresh";
	public static String BUS_EVENT_COMMENT_AFTER_REFRESH = "comment_after_refresh";
	public static final String BUS_EVENT_CIRCLE_MANAGER = "bus_event_circle_manager";
	public static final String BUS_EVENT_CIRCLE_MANAGER_JOIN = "bus_event_circle_manager_join";
	public static final String BUS_EVENT_CIRCLE_MANAGER_TRANSFER = "bus_event_circle_manager_transfer";
	public static final String BUS_EVENT_CIRCLE_MANAGER_DISSOLVE = "bus_event_circle_manager_dissolve";
	public static final String CUSTOM_SERVICES_ALIAS = "DZFW";  //  自定义服务
	public static final String RECOMMENT_SERVICES_ALIAS = "TJFW"; // 推荐服务
	public static final String QUERY_SERVICES_ALIAS = "CXJF"; //查询缴费
	public static final String DJDZB_SERVICES_ALIAS = "DJDZB";//党建数字后台
	public static final String LYLY_SERVICES_ALIAS = "LYLY";//旅游数字后台

	/**
	 * These share their names with ROOT_FILE, CERTIFY_DIR and CERTIFY_IMG in ConfigUtil but hold
	 * different values, so the resulting path depends on which class is referenced.
	 */
	public static final String ROOT_FILE = "Vendor_TLIP";//整个软件在sd卡的根目录
	public static final String CERTIFY_DIR = "certificateImg";//身份证（基于项目的文件目录）
	public static final String CERTIFY_IMG = "certificate.jpg";//身份证图片

	/**
	 * Deletion flags are the strings "0" and "1", with "1" marking an item as deletable.
	 */
	public static final String IS_CANNOT_DELETE = "0";
	public static final String IS_CAN_DELETE = "1";

	public static final String AEAR_CODE = "340111030001";
}
