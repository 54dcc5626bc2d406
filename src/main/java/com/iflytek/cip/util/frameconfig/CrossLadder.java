/*
 * Runs a background upgrade check, one at a time. It first unpacks the bundled web assets when the
 * installed app version is newer than the one last unpacked. It then asks Renovator for an
 * UpgradeVO using the stored last upgrade time and hands the result to an IVersionHandler on the
 * main thread. CrossVersionHandler writes LAST_UPGRADE_TIME.
 */
package com.iflytek.cip.util.frameconfig;

import android.content.Context;
import android.os.AsyncTask;

import com.iflytek.croods.cross.update.IVersionHandler;
import com.iflytek.croods.cross.update.Renovator;
import com.iflytek.croods.cross.update.vo.UpgradeVO;
import com.iflytek.mobilex.hybrid.ConfigParser;
import com.iflytek.mobilex.utils.PackageUtils;
import com.iflytek.mobilex.utils.PreferencesUtils;
import com.iflytek.mobilex.utils.ZipUtil;

import java.io.IOException;

public class CrossLadder {

    private static final String TAG = CrossLadder.class.getSimpleName();

    private CheckVersion mVersionTask = null;

    public final static String LAST_VERSION = "last_version_code";
    private static final String ASSETS_NAME = "cross_web.zip";
    public static final String LAST_UPGRADE_TIME = "last_upgrade_time";

    /**
     * A call made while an earlier check is still pending or running is dropped. A finished task
     * is replaced, because an AsyncTask can execute only once.
     */
    public void upgrade(Context mContext, IVersionHandler mVersionHandler) {
        if ((null != mVersionTask)
                && (mVersionTask.getStatus() != AsyncTask.Status.FINISHED)) {
            return;
        }
        mVersionTask = new CheckVersion(mContext, mVersionHandler);
        mVersionTask.execute();
    }

    private static class CheckVersion extends AsyncTask<Void, Void, UpgradeVO> {
        private IVersionHandler mVersionHandler = null;
        private Context mContext;

        public CheckVersion(Context context, IVersionHandler versionHandler) {
            mContext = context;
            mVersionHandler = versionHandler;
        }

        @Override
        protected UpgradeVO doInBackground(Void... params) {
            // Unzipping runs before the server check on the same background thread, so the assets
            // are in place before any handler reacts to the result.
            checkAndUnzip(mContext);
            long lastUpgradeTime = PreferencesUtils.getLong(mContext,
                    LAST_UPGRADE_TIME);
            Renovator renovator = new Renovator();
            UpgradeVO vo = renovator.checkFromServer(mContext, lastUpgradeTime,
                    10);
            return vo;
        }

        @Override
        protected void onPostExecute(UpgradeVO vo) {
            // Only a missing handler stops delivery; a null vo is passed on unchanged.
            if (null == mVersionHandler) {
                return;
            }
            mVersionHandler.handleVersion(vo);
        }

        private void checkAndUnzip(Context paramContext) {
            // Example: a stored 0 (never unzipped) and app version code 5 unzip the assets and
            // store 5, and the next run sees 5 >= 5 and skips. The version is stored only after a
            // successful unzip, so an IOException leaves it unchanged and the unzip runs again on
            // the next check.
            int lastVer = PreferencesUtils.getInt(paramContext, LAST_VERSION, 0);
            int curVer = PackageUtils.getAppVersionCode(paramContext);
            if (lastVer >= curVer) {
                return;
            }
            String targetDir = ConfigParser.getDestinationDir();
            try {
                ZipUtil.unzipAssets(paramContext, ASSETS_NAME, targetDir);
                PreferencesUtils.putInt(paramContext, LAST_VERSION, curVer);
            } catch (IOException localIOException) {
            }
        }
    }
}
