/*
 * Shows a swipeable full-screen image pager in one of two modes picked by the launching intent's
 * action. For the ImageDetailActivity and TopicDetailActivity actions, a comma-separated URL list
 * and a 0-based position string arrive; pages load through BitmapUtils, and the download button
 * saves the current page's image under /sdcard/myFolder. Any other action supplies a local file
 * path instead, and the pager lists the files in that file's folder that
 * CameraFilmActivity.FilterPictrue accepts, in descending name order. The title bar shows a
 * 1-based current page and the total, updated as pages change. onCreate's order matters:
 * initInFlate must create the title text views before initData writes into them.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.library.PhotoView;
import com.iflytek.cip.R;
import com.iflytek.cip.base.CircleBaseActivity;
import com.iflytek.cip.base.SmartXYProgressDialog;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PreviewActivity extends CircleBaseActivity implements ViewPager.OnPageChangeListener{

    private static final String TAG="PreviewActivity";
    private ViewPager mImageViewPager;
    private ImageView mImageViewLoad;
    private PhotoView imagePreView;

    private TextView mTvPosition;
    private TextView mTvCount;
    private List<String> mImgs;
    private File parentFile;
    /**
     * Kept 1-based: URL modes add 1 to the received index, local mode uses its int extra as is,
     * and setCurrentItem subtracts 1.
     */
    private int mImgposition;
    private String imageUrl; // 详情页传过来的

    /**
     * True only in the two URL modes; it decides how pages are displayed and whether the download
     * button does anything.
     */
    private boolean isImageDetail;
    private BitmapUtils bitmapUtils;

    private SmartXYProgressDialog smartXYProgressDialog;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new FadeInBitmapDisplayer(500))
            .build();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        smartXYProgressDialog = new SmartXYProgressDialog(this,"正在下载图片");
        smartXYProgressDialog.setCancelable();
        initInFlate();
        initView();
        initData();
    }

    /*
    初始化控件
     */
    private void initView() {
        mImageViewPager = (ViewPager) findViewById(R.id.vp_imageView);
        mImageViewLoad = (ImageView) findViewById(R.id.preview_load_iv);
        mImageViewLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smartXYProgressDialog.show();
                // getCurrentItem is the 0-based index into mImgs, which holds URLs in this mode.
                int position = mImageViewPager.getCurrentItem();
                // Downloading happens only in the URL-list modes. The progress dialog is dismissed
                // when the download completes, fails or is cancelled.
                if (isImageDetail){
                    final String imgUrl = mImgs.get(position);
                    // The image is fetched asynchronously, so saving and dismissing the dialog
                    // happen in these callbacks, not in onClick.
                    mImageLoader.loadImage(imgUrl, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            smartXYProgressDialog.dismiss();
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // The file is written before the dialog is dismissed, so the dialog
                            // stays up for the save.
                            LoadImage(loadedImage,imgUrl);
                            smartXYProgressDialog.dismiss();
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            smartXYProgressDialog.dismiss();
                        }
                    });
                }
            }

        });
    }

    /**
     * Set the content to the given layout id
     *
     * @param layoutResID
     */
    @Override
    public void setContentView(int layoutResID) {
        // Routing through initActionBar first means the title bar exists before the layout is
        // attached, which initInFlate relies on.
        initActionBar();
        setAbContentView(layoutResID);
    }

    /*
    初始化数据
     */
    private void initData() {
        bitmapUtils = new BitmapUtils(this);
        Intent intent = getIntent();

        // Both detail actions carry the same extras and are handled identically.
        if ("ImageDetailActivity".equals(intent.getAction())){
            isImageDetail = true;
            String url = intent.getStringExtra("url");
            String index = intent.getStringExtra("position");
            // A missing or non-numeric position extra makes Integer.valueOf throw
            // NumberFormatException here.
            int position = Integer.valueOf(index);
            // For example "a.jpg,b.jpg" with position "1" gives two pages and mImgposition 2;
            // Arrays.asList makes a fixed-size list backed by the split array.
            mImgs = Arrays.asList(url.split(","));
            mImgposition = position + 1;
        }else if ("TopicDetailActivity".equals(intent.getAction())){
            isImageDetail = true;
            String url = intent.getStringExtra("url");
            String index = intent.getStringExtra("position");
            int position = Integer.valueOf(index);
            mImgs = Arrays.asList(url.split(","));
            mImgposition = position + 1;

        }
        else {
            mImgposition = intent.getIntExtra("position", 0);
            imageUrl = intent.getStringExtra("imageurl");
            // Here the path is a local file; only its folder is used, to page through its sibling
            // pictures.
            File file = new File(imageUrl);
            parentFile = file.getParentFile();
            // If the folder cannot be listed, File.list returns null and Arrays.asList throws
            // NullPointerException.
            mImgs = Arrays.asList(parentFile.list(new CameraFilmActivity.FilterPictrue()));
            // Sorting then reversing gives descending names, e.g. IMG_1, IMG_3, IMG_2 becomes
            // IMG_3, IMG_2, IMG_1.
            Collections.sort(mImgs);
            Collections.reverse(mImgs);
        }
        mTvCount.setText(""+mImgs.size());
        mImageViewPager.setAdapter(pagerAdapter);
        mImageViewPager.addOnPageChangeListener(this);
        // Example: URL mode with position "2" gives mImgposition 3, page index 2, and the title
        // shows "3".
        mImageViewPager.setCurrentItem(mImgposition - 1);
        mTvPosition.setText(""+mImgposition);
    }

    /*
    初始化标题栏
     */
    private void initInFlate() {
        // 标题
        View inflate = mInflater.inflate(R.layout.choice_img_count, null);
        mTvCount = (TextView) inflate.findViewById(R.id.tv_count);
        mTvPosition = (TextView) inflate.findViewById(R.id.tv_position);
        titleTextLayout.addView(inflate);
        // 左侧返回
        View inflateLeft = mInflater.inflate(R.layout.photo_back_icon, null);
        inflateLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addLeftView(inflateLeft);
    }
    /*
    pagerAdapter
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {

            // Each page's key object is its PhotoView itself, as returned by instantiateItem.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            // Guards against being queried before initData has filled mImgs.
            return mImgs == null ? 0 : mImgs.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view lets the pager drop pages that have scrolled out of its retained
            // range.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            PhotoView view = new PhotoView(PreviewActivity.this);
            view.enable();
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            final String imgName = mImgs.get(position);
            if (isImageDetail){
                // The download area is revealed only in URL mode; repeating this for each page is
                // harmless.
                findViewById(R.id.preview_rl).setVisibility(View.VISIBLE);
                bitmapUtils.display(view, imgName);
            }else {
                // In local mode entries are bare file names, so the folder path is prefixed to
                // load the file.
                final String imgPath = parentFile.getAbsolutePath() + "/" + imgName;

                com.iflytek.cip.util.ImageLoader.getInstance().loadImage(imgPath,view);
            }
            container.addView(view);
            return view;
        }

    };

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The pager reports a 0-based index; the title shows it 1-based.
        mTvPosition.setText(""+(position + 1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Saves the bitmap under /sdcard/myFolder using the URL's last path segment as the file name;
     * an extension starting with "j" (jpg, jpeg) selects JPEG, anything else such as png or gif is
     * written as PNG, where the quality value 100 has no effect.
     */
    private void LoadImage(Bitmap bmp, String imgUrl) {
        //创建目录
        File f = new File("/sdcard/myFolder");
        // mkdir creates only the last level, so this relies on /sdcard already existing.
        if (!f.exists()){
            f.mkdir();
        }
        //定义文件路径变量
        String fName ;
        //定义流
        FileOutputStream fOut = null;
        //截取文件扩展名
        String filetype = imgUrl.substring(imgUrl.lastIndexOf(".")+1);
        //截取文件名称
        fName = imgUrl.substring(imgUrl.lastIndexOf("/")+1);
        // The path toast appears before the write, so a failure shows it followed by the failure
        // toast.
        Toast.makeText(PreviewActivity.this, "保存至/sdcard/myFolder/"+fName,Toast.LENGTH_SHORT).show();
        File file = new File("/sdcard/myFolder/" + fName);
        // createNewFile returns false for an existing file, and the stream then overwrites that
        // file.
        try {
            //创建文件、打开文件流
            file.createNewFile();
            fOut = new FileOutputStream(file);
            // 根据图片的后缀名，决定压缩格式
            if (filetype.startsWith("j")) {
                //后缀名为j, 使用JPEG保存
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            } else {
                //否则使用PNG格式
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            }
            //执行保存
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(PreviewActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
        } finally {
            //关闭文件流
            if (fOut != null) {
                try {
                    // Closed in finally so the stream is released whether compress succeeded or
                    // threw.
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on each resume so the title bar is black whenever this screen is visible.
        setTitleLayoutBackground(R.color.black);
    }

    @Override
    public int getStatuBgColor() {
        return R.color.black;
    }
}
