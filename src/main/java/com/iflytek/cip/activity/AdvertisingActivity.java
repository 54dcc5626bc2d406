/*
 * Shows a splash carousel of advertising images before the home screen. startAction filters the
 * given ads by date and image address, then either launches this activity with cached image paths
 * or goes straight to HomeActivity, forwarding the caller's link_data either way. Inside the
 * activity, a runnable on imgHandler swaps images every DURATION ms while a CountDownView counts
 * down the total show time. When the countdown ends, the user taps it or presses back,
 * recyleSources stops the timers and opens HomeActivity. Images not yet cached are downloaded in
 * the background and are not shown in that run.
 */
package com.iflytek.cip.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.customview.CountDownView;
import com.iflytek.cip.domain.AdvInfo;
import com.iflytek.cip.util.LogUtil;
import com.iflytek.cip.util.TimeUtil;
import com.iflytek.cip.util.download.DownLoadUtil;
import com.iflytek.cip.util.download.DownloadService;
import com.iflytek.cip.util.download.IDownLoadListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.cache.MD5FileNameGenerator;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description：广告页面
 */
@ContentView(R.layout.activity_advertising)
public class AdvertisingActivity extends FragmentActivity {
    /**
     * Static; set from each launch intent and read when opening HomeActivity.
     */
    private static String linkData;
    /** 广告页面的显示时，固定每张图片显示时间 */
    private final int DURATION = 2000;
    /**
     * Injected by ViewUtils.inject in onCreate, which must run before loadAdvImg uses it.
     */
    @ViewInject(R.id.countdown_view)
    private CountDownView countDownView;

    private ImageSwitcher imageSwitcher;
    private Handler mHandler;
    private List<ImageView> viewList = new ArrayList<>();

    /**
     * Starts at 1 because init shows image 0 directly; the runnable shows the image at mIndex and
     * then advances.
     */
    private int mIndex = 1;
    private Handler imgHandler = new Handler();
    /**
     * For three files: image 0 at start, image 1 after 2000 ms, image 2 after 4000 ms, then mIndex
     * equals 3 and the next run stops rescheduling.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mIndex != fileNameList.size()) {
                imgHandler.postDelayed(runnable, DURATION);
                imageSwitcher.setImageURI(Uri.parse(fileNameList.get(mIndex)));
                mIndex++;
            } else {
                imgHandler.removeCallbacks(runnable);
            }
        }
    };

    private ArrayList<String> fileNameList;

    /**
     * Requires fileNameList to be non-empty, which loadAdvImg checks before calling.
     */
    private void init() {
        imageSwitcher = (ImageSwitcher) findViewById(R.id.adver_layout);
        // The factory supplies the ImageViews the switcher alternates between and must be set
        // before setImageURI.
        imageSwitcher.setFactory(new ViewFactoryImpl());
        // 初始化获取文件夹集合和显示第一张图片
        imageSwitcher.setImageURI(Uri.parse(fileNameList.get(0)));
        // 设置动画
        imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in));
        imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_out));
        // 定时轮播
        imgHandler.postDelayed(runnable, DURATION);
    }

    private class ViewFactoryImpl implements ViewSwitcher.ViewFactory {

        @Override
        public View makeView() {
            ImageView img = new ImageView(AdvertisingActivity.this);
            img.setBackgroundColor(Color.WHITE);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setLayoutParams(new ImageSwitcher.LayoutParams(ImageSwitcher.LayoutParams.MATCH_PARENT, ImageSwitcher.LayoutParams.MATCH_PARENT));
            return img;
        }
    }

    /**
     * 启动活动
     *
     * @param context
     */
    public static void startAction(final Context context, List<AdvInfo> advInfos) {
        List<AdvInfo> infos = new ArrayList<>();
        final ArrayList<String> pathList = new ArrayList<>();
        // The context must be an Activity; its own intent supplies the link_data forwarded to
        // whichever screen opens next.
        String callerLinkData = ((Activity) context).getIntent().getStringExtra("link_data");
        //首选判断 时间是否有效
        for (AdvInfo info : advInfos) {
            // An ad qualifies when TimeUtil.TimeCompare accepts today's date, formatted
            // yyyy-MM-dd, against its start and end dates, and its image address is not empty.
            boolean availableTime = TimeUtil.TimeCompare(info.getStartDate(), info.getEndDate(), TimeUtil.getTimeByPattern("yyyy-MM-dd"));
            if (availableTime && !StringUtils.isEmpty(info.getAdvBitmapAddress())) {
                infos.add(info);
            }
        }
        //如果list的size大于0的情况  并且本地文件的时候  这个时候进入到广告页面
        if (infos.size() > 0) {
            for (final AdvInfo info : infos) {
                if (info != null) {
                    final String urlAddress = info.getAdvBitmapAddress();
                    LogUtil.getInstance().i("广告链接地址=" + urlAddress);
                    //如果不为空 先去判断 本地是否缓存了
                    MD5FileNameGenerator MD5 = new MD5FileNameGenerator();
                    // Cached files are named by the MD5 of the URL under
                    // DownLoadUtil.download_file, so the same URL always maps to the same file.
                    File cache_file = new File(DownLoadUtil.download_file + MD5.generate(urlAddress));
                    if (cache_file.exists()) {
                        pathList.add(cache_file.getAbsolutePath());
                    } else {
                        //本地没有缓存则下载
                        IDownLoadListener listener = new IDownLoadListener() {
                            @Override
                            public void onLoading(long total, long current, boolean isUploading) {
                                LogUtil.getInstance().i("正在下载资源total=" + total + "current=" + current);
                            }

                            @Override
                            public void onSuccess(ResponseInfo<File> arg0) {
                                LogUtil.getInstance().i("下载成功");
                            }

                            @Override
                            public void onFailure(HttpException arg0, String arg1) {
                                LogUtil.getInstance().i("下载失败");
                            }

                            @Override
                            public void onCancel() {
                                LogUtil.getInstance().i("下载关闭");
                            }
                        };
                        // The download is only started. Its listener just logs, and the file is
                        // not added to pathList.
                        DownloadService.getDownloadUtil(CIPApplication.mAppContext).startDownLoad(urlAddress, DownLoadUtil.download_file, listener);
                    }
                }
            }
            // The carousel starts only when every qualifying ad has a cached file; for example,
            // two ads with one cached give sizes 2 and 1, so HomeActivity opens instead.
            if (infos.size() > 0 && pathList.size() > 0 && infos.size() == pathList.size()) {
                //直接启动广告页面
                Intent intent = new Intent(context, AdvertisingActivity.class);
                intent.putStringArrayListExtra("imgFile", pathList);
                intent.putExtra("link_data", callerLinkData);
                context.startActivity(intent);
                ((Activity) context).finish();
            } else {
                //直接启动首页就可以
                Intent intent = new Intent(context, HomeActivity.class);
                intent.putExtra("link_data", callerLinkData);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        } else {
            //直接启动首页就可以
            Intent intent = new Intent(context, HomeActivity.class);
            intent.putExtra("link_data", callerLinkData);
            context.startActivity(intent);
            ((Activity) context).finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        // Stored before loadAdvImg, because recyleSources can run from the countdown at any point
        // after it.
        linkData = getIntent().getStringExtra("link_data");
        ViewUtils.inject(this);
        loadAdvImg();
    }

    private void loadAdvImg() {
        //广告的条数
        int adv_count = 0;
        // A missing or empty list leaves adv_count at 0 and skips init.
        try {
            fileNameList = getIntent().getStringArrayListExtra("imgFile");
            if (fileNameList != null && fileNameList.size() > 0) {
                // The total show time is count times DURATION; for example, 3 images give 6000 ms.
                adv_count = fileNameList.size();
                //开始轮播展示图片
                init();
            }
        } catch (Exception e) {

        }
        //如果adv_count不等于0 说明本地有图片资源
        if (adv_count != 0) {
            //设置倒计时 广告结束时间
            countDownView.setTime(adv_count * DURATION);
        }
        //倒计时 结束的事件
        countDownView.setCountDownTimerListener(new CountDownView.CountDownTimerListener() {
            @Override
            public void onStartCount() {

            }

            @Override
            public
            void onFinishCount() {
                // The end of the countdown leads to the home screen.
                recyleSources();
            }
        });
        // The countdown starts even when adv_count is 0, in which case setTime is not called.
        countDownView.start();
    }

    /**
     * 点击事件，开始启动主界面
     */
    @OnClick(R.id.countdown_view)
    private void clickCountDown(View v) {
        recyleSources();
    }


    /**
     * 回收广告页面DrawingCache图片
     */
    private void recyleSources() {
        //去除所有消息事件和消息
        mHandler.removeCallbacksAndMessages(null);
        // Stopping the carousel keeps the runnable from swapping images after the activity
        // finishes.
        imgHandler.removeCallbacks(runnable);
        //回收集合图片
        if (viewList != null && viewList.size() > 0) {
            for (ImageView imageView : viewList) {
                imageView.destroyDrawingCache();
            }
        }
        if (countDownView != null) {
            // Stopped so it cannot fire onFinishCount again after this screen has handed off.
            countDownView.stop();
            countDownView = null;
        }
        //直接启动首页就可以
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("link_data", linkData);
        startActivity(intent);
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the home screen through recyleSources, and the event still goes on to
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            recyleSources();
        }

        return super.onKeyDown(keyCode, event);
    }


}
