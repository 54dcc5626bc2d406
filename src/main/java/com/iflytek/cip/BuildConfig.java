package com.iflytek.cip;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.iflytek.luoshiban";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.1.23";
  public static final int VERSION_CODE = 1123;
  /** 缓存文件根目录*/
  public static final String ROOT_FILE = "iFlytek_LYCIP";
  /** html版本号*/
  public static final String HTML_VERSION = "1004";
  public static final int HTML_VERSION_DEL = 4;
  /** 是否为开发模式*/
  public static final int DEV_MODE = 0; 
  public static final boolean ERROR_OPEN = true; 
  public static final boolean ERROR_LOG = false; 
  public static final boolean CROSS_LOG = true; 
  
  /** 路由服务器地址*/
  public static final boolean ROUTE_ENC = true;
  public static final String ROUTE_URL = "http://gateway.example:8800/mserver";

  /** 本地AES秘钥*/
  public static final String AESKEY = "YOUR_AES_KEY";
  public static final String AreaId = "2c9f81985a7e35ee015a83dce2360001";

  public static final String CSL_WEB = "http://gateway.example:8800/";
  
  public static final String BSWB_URL_LOGIN = "http://gateway.example:8800/bsdt-h5/user/appLoginForLy.do?";
  public static final String BSWB_URL = "http://gateway.example:8800/";

  /** 数据库版本**/
  public static final int DATABASE_VERSION = 3;
}
