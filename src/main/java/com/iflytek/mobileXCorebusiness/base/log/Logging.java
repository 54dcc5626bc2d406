/*
 * Holds a static switch, off by default, that gates every method here. When it is on, the logcat
 * wrappers return Log's result; when it is off they return 0 and the two file writers return
 * without writing. Unlike DebugLog, the file writers run on the caller's thread and use a fixed
 * /sdcard/ViaFly/ path rather than one resolved from the storage API.
 */
package com.iflytek.mobileXCorebusiness.base.log;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Logging {
	public static final String DIR_EXT_VIAFLY = "/sdcard/ViaFly/";
	private static final String FILE_AUTH_LOG = "AuthInfo.log";
    /**
     * Shared by all callers, including DebugLog's wrappers; nothing is logged until
     * setDebugLogging(true) is called.
     */
    protected static boolean mLoggingEnabled;

    public static void setDebugLogging(boolean enabled) {
        mLoggingEnabled = enabled;
    }

    public static boolean isDebugLogging() {
        return mLoggingEnabled;
    }

    /**
     * Every wrapper below follows this shape: it returns Log's result when enabled and 0 when
     * disabled.
     */
    public static int v(String tag, String msg) {
        if (mLoggingEnabled) {
            return Log.v(tag, msg);
        }
        return 0;
    }

    public static int v(String tag, String msg, Throwable throwable) {
        if (mLoggingEnabled) {
            return Log.v(tag, msg, throwable);
        }
        return 0;
    }

    public static int d(String tag, String msg) {
        if (mLoggingEnabled) {
            return Log.d(tag, msg);
        }
        return 0;
    }

    public static int d(String tag, String msg, Throwable throwable) {
        if (mLoggingEnabled) {
            return Log.d(tag, msg, throwable);
        }
        return 0;
    }

    public static int i(String tag, String msg) {
        if (mLoggingEnabled) {
            return Log.i(tag, msg);
        }
        return 0;
    }

    public static int i(String tag, String msg, Throwable throwable) {
        if (mLoggingEnabled) {
            return Log.i(tag, msg, throwable);
        }
        return 0;
    }

    public static int w(String tag, String msg) {
        if (mLoggingEnabled) {
            return Log.w(tag, msg);
        }
        return 0;
    }

    public static int w(String tag, String msg, Throwable throwable) {
        if (mLoggingEnabled) {
            return Log.w(tag, msg, throwable);
        }
        return 0;
    }

    public static int w(String tag, Throwable throwable) {
        if (mLoggingEnabled) {
            return Log.w(tag, throwable);
        }
        return 0;
    }

    public static int e(String tag, String msg) {
        if (mLoggingEnabled) {
            return Log.e(tag, msg);
        }
        return 0;
    }

    public static int e(String tag, String msg, Throwable throwable) {
        if (mLoggingEnabled) {
            return Log.e(tag, msg, throwable);
        }
        return 0;
    }
    
    /**
     * Echoes through d, then appends a timestamp line, a blank line, "tag | content" and another
     * blank line to AuthInfo.log. I/O errors are printed, not thrown.
     */
    public static void saveAuthLog(final String tag, final String logContent) {
        if (!mLoggingEnabled) {
            return;
        }
        d(tag, logContent);
        File file = new File(DIR_EXT_VIAFLY);
        File Logfile = null;

        Logfile = new File(DIR_EXT_VIAFLY + FILE_AUTH_LOG);

        FileOutputStream fOutputStream = null;
        try {
            file.mkdirs();
            fOutputStream = new FileOutputStream(Logfile, true);
            fOutputStream.write(getDate().getBytes());
            fOutputStream.write('\n');
            fOutputStream.write('\n');
            // A null tag or content is written as the text "null".
            String msg = tag + " | " + logContent;
            fOutputStream.write(msg.getBytes());
            fOutputStream.write('\n');
            fOutputStream.write('\n');
            fOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fOutputStream != null) {
                try {
                    fOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Appends the content plus a newline to DIR_EXT_VIAFLY + fileName, with fileName used exactly
     * as given.
     */
    public static void saveCustomLog(final String fileName, final String logContent) {
        if (!mLoggingEnabled) {
            return;
        }
        File file = new File(DIR_EXT_VIAFLY);
        File Logfile = new File(DIR_EXT_VIAFLY + fileName);
        FileOutputStream fOutputStream = null;
        try {
            file.mkdirs();
            fOutputStream = new FileOutputStream(Logfile, true);
            fOutputStream.write(logContent.getBytes());
            fOutputStream.write('\n');
            fOutputStream.close();
        } catch (IOException e) {
            // Reached only while logging is enabled because of the early return above, so this
            // error always reaches logcat with an empty tag.
            Logging.e("", "", e);
        } finally {
            if (fOutputStream != null) {
                try {
                    fOutputStream.close();
                } catch (IOException e) {
                    Logging.e("", "", e);
                }
            }
        }
    }
 
    /**
     * Seconds precision in the default locale, unlike DebugLog.getDate, which fixes
     * Locale.CHINESE.
     */
    private static String getDate() {
        Calendar ca = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(ca.getTime());
    }
}
