/*
 * Reads test settings from an INI file on external storage and answers lookups by section and key,
 * plus a few helpers that send fixed broadcasts and cache a session id. The single instance is
 * created on the first getInstance call, which parses the file once in the constructor, so later
 * changes to the file are not picked up. Every getter goes through getValue. A missing file,
 * section or key therefore gives null from the string getters and false from the flag getters.
 */
package com.iflytek.mobileXCorebusiness.base.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.mobileXCorebusiness.base.log.DebugLog;
import com.iflytek.mobileXCorebusiness.base.log.Logging;
import com.iflytek.mobileXCorebusiness.pluginFramework.parser.IniParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

public class TestHelper {

    private static final String TAG = "TestHelper";

    /**
     * Maps each section name to that section's properties, as returned by IniParser. It stays null
     * when the file is absent or reading fails, and getValue treats that as having no values.
     */
    private Map<String,Properties> mIniFile;
    private final String INI_FILE = DebugLog.DIR_EXT_VIAFLY + "speech.ini";
    private static TestHelper mInstance;
    private String mCacheSessionId;
    private static final String PRO_ADDRESS = "ADDRESS";
    private static final String PRO_MSC = "MSC";
    private static final String PRO_LOG= "LOGFLAG";
    private static final String PRO_VAD = "VAD";
    private static final String PRO_STAT = "STAT";
    private TestHelper(){
        init();
    }

    /**
     * Builds the instance lazily on the first call. Later calls return the same object and do not
     * reread the file.
     */
    public static TestHelper getInstance() {
        if(null == mInstance) {
            mInstance = new TestHelper();
        }
        return mInstance;
    }

    private void init(){
        File ini = new File(INI_FILE);
        // A missing file is logged and leaves mIniFile null, so every later lookup returns null or
        // false.
        if(!ini.exists()) {
            Logging.e(TAG, "FileNotFound  " + INI_FILE);
            return;
        }

        InputStream in;
        try {
            in = new FileInputStream(ini);
            mIniFile = IniParser.readFile(in);
            Logging.e(TAG, "init file ok " + INI_FILE);
            in.close();
        } catch (FileNotFoundException e) {
            mIniFile = null;
            Logging.e(TAG, "FileNotFoundException " + INI_FILE);
        } catch(IOException e) {
            mIniFile = null;
            Logging.e(TAG, "IOException " + INI_FILE);
        }
    }

    public String getURL() {
        return getValue(PRO_MSC, "URL");
    }
    public boolean getVadLogFlag() {
        String log = getValue(PRO_VAD, "VAD_LOG");
        // Only the text true, in any letter case, turns the flag on; a value such as 1 or yes
        // gives false.
        if(null != log && log.equalsIgnoreCase("true")) {
            return true;
        } else {
            return false;
        }
    }

    public String getIMEI(){
        return getValue(PRO_MSC, "IMEI");
    }

    public String getIMSI() {
    	return getValue(PRO_MSC, "IMSI");
    }

    /**
     * Returns null when no file was loaded, when the section is absent, or when the key is absent
     * within that section.
     */
    private String getValue(String section, String key){
        String value = null;

        if(mIniFile != null) {
            if(null != mIniFile.get(section)) {
                value = mIniFile.get(section).getProperty(key);
            }
        }
        return value;
    }
    public boolean getCallLogFlag() {
        String log = getValue(PRO_LOG, "UPLOAD_CALL_LOG");
        if(null != log && log.equalsIgnoreCase("true")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean getSmsLogFlag() {
        String log = getValue(PRO_LOG, "UPLOAD_SMS_LOG");
        if(null != log && log.equalsIgnoreCase("true")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean getMscLogFlag() {
        // Reads the UPLOAD_CONTACT_LOG key of the LOGFLAG section.
        String log = getValue(PRO_LOG, "UPLOAD_CONTACT_LOG");
        if(null != log && log.equalsIgnoreCase("true")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean getAuthLogFlag() {
        String log = getValue(PRO_LOG, "UPLOAD_AUTH_LOG");
        if(null != log && log.equalsIgnoreCase("true")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean getStatLogFlag() {
        // Reads from the STAT section, not from LOGFLAG as the upload flags do.
        String log = getValue(PRO_STAT, "STAT_LOG");
        if(null != log && log.equalsIgnoreCase("true")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean getScheduleLogFlag() {
    	String log = getValue(PRO_LOG, "UPLOAD_SCHEDULE_LOG");
		if(null != log && log.equalsIgnoreCase("true")) {
			return true;
		} else {
			return false;
		}
    }
    
    public boolean getAdbLogFlag() {
		String log = getValue(PRO_LOG, "UPLOAD_ADB_LOG");
		if(null != log && log.equalsIgnoreCase("true")) {
			return true;
		} else {
			return false;
		}
	}
	
	public void sendPlayBeginBroadcast(Context context, int playMode) {
		Intent intent = new Intent("com.iflytek.cmcc.PLAYBEGIN");
		// The play mode travels as an int extra named playMode for receivers of this action.
		intent.putExtra("playMode", playMode);
		context.sendBroadcast(intent);
	}
	
	public void sendPlayInterruptBroadcast(Context context) {
		Intent intent = new Intent("com.iflytek.cmcc.PLAYINTERRUPT");
		context.sendBroadcast(intent);
	}
	
	public void sendPluginInstallBroadcast(Context context) {
		Intent intent = new Intent("com.iflytek.cmcc.PLUGININSTALL");
		context.sendBroadcast(intent);
	}
	
	public void sendPluginUninstallBroadcast(Context context) {
		Intent intent = new Intent("com.iflytek.cmcc.PLUGINUNINSTALL");
		context.sendBroadcast(intent);
	}
	
	public void setMscSessionId(String sessionId) {
		// A null or empty id is ignored, leaving any earlier cached id in place. getMscSessionId
		// returns null until a non-empty id has been set.
		if(!TextUtils.isEmpty(sessionId)) {
			mCacheSessionId = new String(sessionId);
		}
	}
	
	public String getMscSessionId() {
		return mCacheSessionId;
	}
}
