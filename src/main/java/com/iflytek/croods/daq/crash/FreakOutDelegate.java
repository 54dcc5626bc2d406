/*
 * Records a crash log whenever a proxied call receives a Throwable as its first argument. The hook
 * runs before the call reaches its target. It builds an ExpLog from the Throwable and adds device
 * details read by reflection, the app's memory limit, a version string and the package name. The
 * log is then handed to the data source for storage. Nothing happens after the call returns.
 */
package com.iflytek.croods.daq.crash;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.croods.daq.IDataSource;
import com.iflytek.croods.daq.model.ExpLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

public class FreakOutDelegate implements IDelegate {

    private Context mContext;
    private IDataSource mDataSource;

    public FreakOutDelegate(Context context, IDataSource dataSource) {
        mContext = context;
        mDataSource = dataSource;
    }

    /**
     * Reads each declared field of Build by reflection into a map keyed by field name. The per-app
     * memory class from ActivityManager goes in under "AppMemoryLimit". A field whose read or
     * toString throws, such as one holding null, is silently left out.
     */
    private static HashMap<String, String> collectDeviceInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am.getMemoryClass();
        HashMap<String, String> infos = new HashMap<>();
        infos.put("AppMemoryLimit", memoryClass + "");
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                infos.put(field.getName(), field.get(null).toString());
            } catch (Exception ignored) {
            }
        }
        return infos;
    }

    @Override
    public void beforeInvoke(Object receiver, Method method, Object[] args) {
        // Calls with no arguments pass straight through without logging.
        if (args == null || args.length == 0) return;
        // Only the first argument is checked, so a Throwable passed in any later position is not
        // recorded.
        if (args[0] instanceof Throwable) {
            ExpLog log = ExpLog.build(((Throwable) args[0]));
            log.setExtraData(collectDeviceInfo(mContext));
            log.setAppVersion(getFullVersion(mContext));
            log.setPackageName(mContext.getPackageName());
            mDataSource.store(log);
        }
    }

    private static String getFullVersion(Context context) {
        if (context == null) {
            return "unknown";
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return "unknown";
        }

        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            if (pi != null) {
                return (TextUtils.isEmpty(pi.versionName) ? "" : pi.versionName + ".") + pi.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "unknown";
    }

    /**
     * Does nothing, so storage happens only before the target call.
     */
    @Override
    public void afterInvoke(Object receiver, Method method, Object[] args) {

    }
}
