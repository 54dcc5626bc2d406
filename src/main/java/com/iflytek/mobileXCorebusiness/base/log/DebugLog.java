/*
 * Routes app logging two ways: the v/d/i/w/e wrappers add a "ViaFly_" tag prefix and hand off to
 * Logging, which prints to logcat only while its debug switch is on, and the save* methods append
 * records to files under the ViaFly folder on external storage. saveExceptionTrace, saveLog,
 * saveLogtoFile and the crash handler do their file work on ThreadPoolManager.EXECUTOR, so callers
 * return before anything is written and write failures never reach them. saveLog is the shared
 * appender: the sms, user, auth, schedule and stat methods each check a TestHelper flag and then
 * pass it a file name. logUncaughtException installs a process-wide handler that writes a crash
 * record and then kills the process.
 */
package com.iflytek.mobileXCorebusiness.base.log;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.mobileXCorebusiness.base.utils.FileManager;
import com.iflytek.mobileXCorebusiness.base.utils.TestHelper;
import com.iflytek.mobileXCorebusiness.base.utils.ThreadPoolManager;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DebugLog {
	public static final String APP_PREFIX = "ViaFly_";
	/**
	 * Resolved once when the class loads: the external storage root plus "/ViaFly/". The trailing
	 * slash lets file names be appended directly, and DIR_EXT_VIAFLY holds the same string.
	 */
	public static final String PATH_STORAGE_CARD = Environment.getExternalStorageDirectory() + "/ViaFly/";
	public static final String DIR_EXT_VIAFLY = PATH_STORAGE_CARD;

    /**
     * 5 * 1024 * 1024 = 5,242,880, compared against the value FileManager.writeString returns in
     * the operation, speech, tts, cmcc and location writers.
     */
    private static final int MAX_FILE_SIZE = 5 * 1024 * 1024;
    private static final String FILE_OPLOG = "operation.log";
    private static final String FILE_CMCCLOG = "cmcc.log";
    private static final String FILE_TTSLOG = "tts.log";
    public static final String FILE_SMSLOG = "sms.log";
    private static final String FILE_LOCATION = "location.log";
    public static final String FILE_ADB_LOG = "adb.log";
    public static final String FILE_USER_LOG = "UseInfo.log";
    public static final String FILE_AUTH_LOG = "AuthInfo.log";
	public static final String FILE_EXCEPITON_LOG = "UncaughtException.log";
    public static final String FILE_CALLLOG = "call.log";
    /**
     * These three names carry a schedule/ subfolder below DIR_EXT_VIAFLY.
     */
    public static final String SCHEDULE_RUN_LOG_FILE_NAME = "schedule/ScheduleRunLog.log";
    public static final String SCHEDULE_CASE_FILE_NAME = "schedule/ScheduleCaseLog.log";
    public static final String SCHEDULE_RESULT_FILE_NAME = "schedule/ScheduleResultLog.log";
    public static final String FILE_STAT_LOG = "stat.log";
    /**
     * Separator and field labels for the crash record built in saveUncaughtException; each field
     * after the first starts on a new line indented by one space.
     */
    private static final String SEPARATE = "\n ";
    private static final String CREATE_TIME = "createtime:";
    private static final String VERSION = "version:";
    private static final String APCODE = "apcode:";
    private static final String DF = "df:";
    private static final String USED_APP = "usedapp:";
    private static final String OSID = "osid:";
    private static final String UA = "ua:";
    private static final String ERROR_MSG = "errormsg:";

    public static final boolean DEBUG_LOG_FLAG = false;
    private static final boolean mLoggingEnabled = false;

    /**
     * Each wrapper prepends APP_PREFIX, so tag "Net" is logged as "ViaFly_Net", and returns
     * Logging's result, which is 0 while Logging's switch is off.
     */
    public static int v(String tag, String msg) {
        return Logging.v(APP_PREFIX + tag, msg);
    }

    public static int v(String tag, String msg, Throwable e) {
        return Logging.v(APP_PREFIX + tag, msg, e);
    }

    public static int d(String tag, String msg) {
        return Logging.d(APP_PREFIX + tag, msg);
    }

    public static int d(String tag, String msg, Throwable e) {
        return Logging.d(APP_PREFIX + tag, msg, e);
    }

    public static int i(String tag, String msg) {
        return Logging.i(APP_PREFIX + tag, msg);
    }

    public static int i(String tag, String msg, Throwable e) {
        return Logging.i(APP_PREFIX + tag, msg, e);
    }

    public static int w(String tag, String msg) {
        return Logging.w(APP_PREFIX + tag, msg);
    }

    public static int w(String tag, String msg, Throwable e) {
        return Logging.w(APP_PREFIX + tag, msg, e);
    }

    public static int w(String tag, Throwable e) {
        return Logging.w(APP_PREFIX + tag, e);
    }

    public static int e(String tag, String msg) {
        return Logging.e(APP_PREFIX + tag, msg);
    }

    public static int e(String tag, String msg, Throwable e) {
        return Logging.e(APP_PREFIX + tag, msg, e);
    }

    /**
     * Renders the full printStackTrace output, including any cause chain, into a string, and
     * returns null for a null throwable.
     */
    public static String getExceptionTrace(Throwable e) {
        if (null != e) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            return sw.toString();
        }
        return null;
    }

    /**
     * Appends the exception trace together with basic app information
     * to the exception log file.
     *
     * @param context context used to read the app configuration
     * @param e exception to save
     */
    public static void saveExceptionTrace(final Context context, final Throwable e) {
        // The write is queued on the shared executor, so this returns at once. The appended record
        // is version, OSID|download-from id, user agent, then the trace followed by a blank line.
        ThreadPoolManager.EXECUTOR.execute(new Runnable() {

            @Override
            public void run() {
                String errMsg = getExceptionTrace(e);

                File file = new File(DIR_EXT_VIAFLY);
                File logcatFile = null;
                logcatFile = new File(DIR_EXT_VIAFLY
                        + FILE_EXCEPITON_LOG);

                FileOutputStream fOutputStream = null;
                try {
                    file.mkdirs();
                    // Append mode, so records from every call accumulate in UncaughtException.log.
                    fOutputStream = new FileOutputStream(logcatFile, true);

                    fOutputStream.write(com.iflytek.mobileXCorebusiness.base.environment.Environment.getInstance(context)
                            .getAppConfig().getVersion().getBytes());
                    fOutputStream.write('\n');
                    fOutputStream.write((com.iflytek.mobileXCorebusiness.base.environment.Environment.getInstance(context)
                            .getAppConfig().getOSID()
                            + "|"
                            + com.iflytek.mobileXCorebusiness.base.environment.Environment.getInstance(context)
                                    .getAppConfig().getDownloadFromId())
                            .getBytes());
                    fOutputStream.write('\n');
                    fOutputStream.write(com.iflytek.mobileXCorebusiness.base.environment.Environment.getInstance(context)
                            .getAppConfig().getUserAgent().getBytes());
                    fOutputStream.write('\n');
                    fOutputStream.write(errMsg.getBytes());
                    fOutputStream.write('\n');
                    fOutputStream.write('\n');
                    fOutputStream.close();
                } catch (Exception e1) {

                } finally {
                    // Runs whether or not the file write succeeded, so the exception reaches
                    // logcat with an empty tag either way, without the Logging switch.
                    Log.e("", "", e);
                    try {
                        if (fOutputStream != null) {
                            fOutputStream.close();
                        }
                    } catch (IOException e2) {
                    }
                }
            }
        });
    }

    /**
     * Writes the line through FileManager with flag false; only when the returned value exceeds
     * MAX_FILE_SIZE is the same line written a second time with flag true. saveSpeechLog,
     * saveTtsLog and saveCmccLog follow the same two-step pattern on their own files.
     */
    public static void saveOpLog(String log) {
        String fileName = DIR_EXT_VIAFLY + FILE_OPLOG;
        if (FileManager.writeString(fileName, log + "\n", false) > MAX_FILE_SIZE) {
            FileManager.writeString(fileName, log + "\n", true);
        }
    }

    public static void saveSpeechLog(String log) {
        String fileName = DIR_EXT_VIAFLY + "speech.log";
        if (FileManager.writeString(fileName, log + "\n", false) > MAX_FILE_SIZE) {
            FileManager.writeString(fileName, log + "\n", true);
        }

    }

    public static void saveTtsLog(String log) {
        String fileName = DIR_EXT_VIAFLY + FILE_TTSLOG;
        if (FileManager.writeString(fileName, log + "\n", false) > MAX_FILE_SIZE) {
            FileManager.writeString(fileName, log + "\n", true);
        }

    }

    public static void saveCmccLog(String log) {
        String fileName = DIR_EXT_VIAFLY + FILE_CMCCLOG;
        if (FileManager.writeString(fileName, log + "\n", false) > MAX_FILE_SIZE) {
            FileManager.writeString(fileName, log + "\n", true);
        }
    }

    /**
     * Echoes non-empty content to logcat through DebugLog.d, then on the executor appends a
     * millisecond timestamp line and a tag|content line to DIR_EXT_VIAFLY + path.
     */
    public static void saveLog(final Context context, final String path, final String tag, final String logContent) {
        ThreadPoolManager.EXECUTOR.execute(new Runnable() {

            @Override
            public void run() {
                File file = new File(DIR_EXT_VIAFLY);
                File Logfile = null;

                Logfile = new File(DIR_EXT_VIAFLY + path);

                if (!TextUtils.isEmpty(logContent)) {
                    DebugLog.d(tag, logContent);
                }
                FileOutputStream fOutputStream = null;
                try {
                    file.mkdirs();
                    // Append mode keeps existing content, so the length check below still counts
                    // earlier records.
                    fOutputStream = new FileOutputStream(Logfile, true);

                    // The header (version, OSID|download-from id, user agent, IMEI|uid) is written
                    // only when the file is still empty and a context is given. The schedule and
                    // stat save calls pass null, so for schedule files the header comes only from
                    // the matching init call made while the file is empty.
                    if (Logfile.length() == 0 && null != context) {
                        fOutputStream.write(com.iflytek.mobileXCorebusiness.base.environment.Environment.getInstance(context).getAppConfig().getVersion().getBytes());
                        fOutputStream.write('\n');
                        fOutputStream.write((com.iflytek.mobileXCorebusiness.base.environment.Environment.getInstance(context).getAppConfig().getOSID() + "|"
                                + com.iflytek.mobileXCorebusiness.base.environment.Environment.getInstance(context).getAppConfig().getDownloadFromId()).getBytes());
                        fOutputStream.write('\n');
                        fOutputStream.write(com.iflytek.mobileXCorebusiness.base.environment.Environment.getInstance(context).getAppConfig().getUserAgent().getBytes());
                        fOutputStream.write('\n');
                        fOutputStream.write((com.iflytek.mobileXCorebusiness.base.environment.Environment.getInstance(context).getAppConfig().getIMEI() + "|"
                                + com.iflytek.mobileXCorebusiness.base.environment.Environment.getInstance(context).getAppConfig().getUid()).getBytes());
                        fOutputStream.write('\n');
                    }

                    fOutputStream.write(getFormatDate().getBytes());
                    fOutputStream.write('\n');
                    // String concatenation turns null into the text "null", so the init calls,
                    // which pass a null tag and content, add a line reading null|null after their
                    // timestamp.
                    String msg = tag + "|" + logContent;
                    if (msg != null) {
                        fOutputStream.write(msg.getBytes());
                    }
                    fOutputStream.write('\n');
                    fOutputStream.close();
                } catch (Exception e1) {

                } finally {
                    try {
                        if (fOutputStream != null) {
                            fOutputStream.close();
                        }
                    } catch (IOException e2) {
                    }
                }
            }
        });
    }

    public static void saveLbsLog(final Context context, final String tag, final Exception e) {
    }

    /**
     * Returns without writing unless TestHelper's SMS flag is set. The user, auth, schedule and
     * stat methods below gate on their own TestHelper flags in the same way.
     */
    public static void saveSmsLog(final Context context, final String tag, final String logContent) {
        if (!TestHelper.getInstance().getSmsLogFlag()) {
            return;
        }
        saveLog(context, FILE_SMSLOG, tag, logContent);
    }

    /**
     * Same two-step FileManager pattern as saveOpLog, but each line is prefixed with a millisecond
     * timestamp and " : ". getFormatDate is called separately for each write, so the two writes
     * can carry different times.
     */
    public static void saveLocationLog(String log) {
        String fileName = DIR_EXT_VIAFLY + FILE_LOCATION;
        if (FileManager.writeString(fileName, getFormatDate() + " : " + log + "\n", false) > MAX_FILE_SIZE) {
            FileManager.writeString(fileName, getFormatDate() + " : " + log + "\n", true);
        }
    }

    public static void saveUserLog(final Context context, final String tag, final String logContent) {
        if (!TestHelper.getInstance().getMscLogFlag()) {
            return;
        }
        saveLog(context, FILE_USER_LOG, tag, logContent);
    }
    
    public static void saveAuthLog(final Context context, final String tag, final String logContent) {
        if (!TestHelper.getInstance().getAuthLogFlag()) {
            return;
        }
        saveLog(context, FILE_AUTH_LOG, tag, logContent);
    }

    /**
     * Unlike saveScheduleRunLog, this passes the context, so it is the call that can write the
     * file header. Call it before the first saveScheduleRunLog while the file is still empty; the
     * case and result pairs below work the same way.
     */
    public static void initScheduleRunFile(final Context context) {
        if (!TestHelper.getInstance().getScheduleLogFlag()) {
            return;
        }
        saveLog(context, SCHEDULE_RUN_LOG_FILE_NAME, null, null);
    }

    public static void saveScheduleRunLog(final String tag, final String logContent) {
        if (!TestHelper.getInstance().getScheduleLogFlag()) {
            return;
        }
        saveLog(null, SCHEDULE_RUN_LOG_FILE_NAME, tag, logContent);
    }

    public static void initScheduleCaseFile(final Context context) {
        if (!TestHelper.getInstance().getScheduleLogFlag()) {
            return;
        }
        saveLog(context, SCHEDULE_CASE_FILE_NAME, null, null);
    }

    public static void saveScheduleCaseLog(final String tag, final String logContent) {
        if (!TestHelper.getInstance().getScheduleLogFlag()) {
            return;
        }
        saveLog(null, SCHEDULE_CASE_FILE_NAME, tag, logContent);
    }

    public static void initScheduleResultFile(final Context context) {
        if (!TestHelper.getInstance().getScheduleLogFlag()) {
            return;
        }
        saveLog(context, SCHEDULE_RESULT_FILE_NAME, null, null);
    }

    public static void saveScheduleResultLog(final String tag, final String logContent) {
        if (!TestHelper.getInstance().getScheduleLogFlag()) {
            return;
        }
        saveLog(null, SCHEDULE_RESULT_FILE_NAME, tag, logContent);
    }

    public static void saveStatLog(final String tag, final String logContent) {
        if (!TestHelper.getInstance().getStatLogFlag()) {
            return;
        }
        saveLog(null, FILE_STAT_LOG, tag, logContent);
    }

    /**
     * Replaces the default handler for every thread in the process. The context given here is kept
     * and used for each later crash record.
     */
    public static void logUncaughtException(Context context) {
        Thread.UncaughtExceptionHandler lUncaughtExceptionHandler = new MyUncaughtExceptionHandler(context);
        Thread.setDefaultUncaughtExceptionHandler(lUncaughtExceptionHandler);
    }

    private static class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
        private Context mContext;

        public MyUncaughtExceptionHandler(Context context) {
            mContext = context;
        }

        /**
         * Only queues the write and returns; the queued task writes the record and then kills the
         * process.
         */
        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            saveUncaughtException(mContext, e);
        }
        private void  saveUncaughtException (final Context context,final Throwable ex){
			ThreadPoolManager.EXECUTOR.execute(new Runnable() {
				
				@Override
				public void run() {
		            File logcatFile = null;
		            FileOutputStream fOutputStream = null;
		            
		            File file = new File(DIR_EXT_VIAFLY);
		            logcatFile = new File(DIR_EXT_VIAFLY + FILE_EXCEPITON_LOG);
		            StringBuilder exceptionStr = new StringBuilder();
		            try {
		                file.mkdirs();
		                String lString = getDate();
		                // Builds text such as "createtime:<date>\n version:<v>\n apcode:<apn>" and
		                // so on, one labelled field per line. The usedapp field is always the
		                // fixed package string set below.
		                exceptionStr.append(CREATE_TIME).append(lString).append(SEPARATE);
		                String lVersion = com.iflytek.mobileXCorebusiness.base.environment.Environment.getInstance(context).getAppConfig().getVersion();
		                exceptionStr.append(VERSION).append(lVersion).append(SEPARATE);
		                // mContext is the same object as context here, because uncaughtException
		                // passes mContext in.
		                String lApnType = com.iflytek.mobileXCorebusiness.base.environment.Environment.getInstance(mContext).getAppConfig().getApnType().toString();
		                exceptionStr.append(APCODE).append(lApnType).append(SEPARATE);
		                String lDownloadFromId = com.iflytek.mobileXCorebusiness.base.environment.Environment.getInstance(context).getAppConfig().getDownloadFromId();
		                exceptionStr.append(DF).append(lDownloadFromId).append(SEPARATE);
		                lString = "com.iflytek.cmcc";
		                exceptionStr.append(USED_APP).append(lString).append(SEPARATE);
		                lString = com.iflytek.mobileXCorebusiness.base.environment.Environment.getInstance(context).getAppConfig().getOSID();
		                exceptionStr.append(OSID).append(lString).append(SEPARATE);
		                lString = com.iflytek.mobileXCorebusiness.base.environment.Environment.getInstance(context).getAppConfig().getUserAgent();
		                exceptionStr.append(UA).append(lString).append(SEPARATE);
		                 lString = Log.getStackTraceString(ex);
		                if (!TextUtils.isEmpty(lString)) {
		                	// Every colon in the trace becomes a space, so
		                	// "java.lang.NullPointerException: boom" is stored as
		                	// "java.lang.NullPointerException  boom".
		                	lString = lString.replace(':', ' ');
		                }
		                exceptionStr.append(ERROR_MSG).append(lString).append("\n\n").append(SEPARATE);
		                fOutputStream = new FileOutputStream(logcatFile, true);
		                fOutputStream.write(exceptionStr.toString().getBytes());
		                fOutputStream.flush();
		                fOutputStream.close();
		            } catch (FileNotFoundException e) {
		            } catch (IOException e) {
		            } catch (Exception e) {
		            } finally{
		            	
		            	// Runs after the write attempt whether or not it succeeded. It logs the
		            	// crash to logcat, then kills the current process by pid, so a successful
		            	// record is already on disk before the kill.
		            	Log.e("", "", ex);
		            	android.os.Process.killProcess(android.os.Process.myPid());
		            	try {
		            		if (fOutputStream != null){
		            			fOutputStream.close();
		            		}
		            	} catch (IOException e) {
		            		e.printStackTrace();
		            	}
		            }
				}
			});
		}
    }



    /**
     * Second precision with Locale.CHINESE. It is package-private so ExceptionTraceWriter can
     * stamp its records. A fresh SimpleDateFormat is built on each call, so concurrent executor
     * tasks share no formatter state.
     */
    static String getDate() {
        Calendar ca = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        return dateFormat.format(ca.getTime());
    }

    /**
     * Millisecond precision (yyyy-MM-dd HH:mm:ss.SSS), used by saveLog and the location log.
     */
    private static String getFormatDate() {
        long currentTime = System.currentTimeMillis();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINESE);
        return dateFormat.format(currentTime);
    }

    /**
     * Gated by TestHelper's adb flag. On the executor it starts "logcat -v time" and copies that
     * output into adb.log.
     */
    public static void saveLogtoFile(Context context) {
    	if (!TestHelper.getInstance().getAdbLogFlag()) {
    		return;
    	}
		ThreadPoolManager.EXECUTOR.execute(new Runnable() {
			
			@Override
			public void run() {
		        try {
		            java.lang.Process p = Runtime.getRuntime().exec("logcat -v time");
		            InputStream in = p.getInputStream();
		            File f = new File(DIR_EXT_VIAFLY + FILE_ADB_LOG);
		            if (!f.exists()) {
		                f.createNewFile();
		            }
		            byte[] buffer = new byte[1024];

		            // 20 * 1024 * 1024 = 20,971,520 bytes. Math.min stops the last read from going
		            // past this budget, so the loop ends after exactly this many bytes.
		            int length = 20 * 1024 * 1024;
		            try {
		            	// Requires more than 20 MB free on external storage. The early return
		            	// still runs the finally that closes the logcat stream, and adb.log may
		            	// already have been created above.
		            	if (!isAvaiableSpace(20)) {
		            		return ;
		            	}
		                // Opened without append, so each call overwrites the previous adb.log.
		                FileOutputStream out = new FileOutputStream(f);
		                try {
		                    while (length > 0) {
		                        int count = in.read(buffer, 0, Math.min(length, buffer.length));
		                        if (count == -1) {
		                            // If logcat's output ends before the budget is used up, this
		                            // is caught by the outer catch and only printed; bytes already
		                            // copied stay in the file.
		                            throw new EOFException("Unexpected end of data");
		                        }
		                        out.write(buffer, 0, count);
		                        length -= count;
		                    }
		                } finally {
		                    out.close();
		                }
		            } finally {
		                in.close();
		            }
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
			}
		});
   

    }

    /**
     * Returns false unless external storage is mounted. Free space is available blocks times block
     * size, integer-divided to whole MiB and compared strictly. For example, 5,000 blocks of 4,096
     * bytes is 20,480,000 bytes, which truncates to 19 MiB, so a request for 20 fails.
     */
    public static boolean isAvaiableSpace(int sizeMb) {
        boolean isAvailable = false;
        String sdcard = Environment.getExternalStorageState();
        if (sdcard.equals(Environment.MEDIA_MOUNTED)) {
            File pathFile = Environment.getExternalStorageDirectory();
            StatFs statfs = new StatFs(pathFile.getPath());
            long blockSize = statfs.getBlockSize();
            long blocks = statfs.getAvailableBlocks();
            long availableSpare = (blocks * blockSize) / (1024 * 1024);
            Log.d("剩余空间", "availableSpare = " + availableSpare);
            if (availableSpare > sizeMb) {
                isAvailable = true;
            }
        }
        return isAvailable;
    }

    public static boolean isEnabled() {
        return mLoggingEnabled;
    }

    public static int getElapsedRealtime(String tag, String msg) {
        return 0;
    }

    public static int getSystemCurrentTime(String tag, String msg) {
        return 0;
    }
}
