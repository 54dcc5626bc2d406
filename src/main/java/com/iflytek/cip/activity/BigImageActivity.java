/*
 * Shows a swipeable, zoomable gallery of the image paths passed in the launching intent, lets the
 * user delete pages, and returns the remaining list as the activity result. The "addimagelist"
 * extra backs the ViewPager adapter. The "currentpage" extra is read as a 1-based page number for
 * both the start page and the position label. Each page builds a PhotoView. Strings containing
 * "http" load through Universal Image Loader and others through the app's own loader, and each
 * finished load dismisses the dialog opened in onCreate. The back arrow, the hardware Back key and
 * deleting the last image each return the list under "selectedImage" with RESULT_OK.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.base.CircleBaseActivity;
import com.iflytek.cip.customview.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class BigImageActivity extends CircleBaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private TextView mTextViewPosition;//位置
    private TextView mTextViewCount;//总数
    /**
     * Adapter data and the returned result at once, so every deletion here is what the caller
     * receives.
     */
    private ArrayList<String> mSelectedImageList;
    /**
     * 1-based page number from the intent, 0 when the extra is absent.
     */
    private int currentpage;
    private LoadingDialog dialog;
    private ImageView   imageViewDelete;
    private AutoLinearLayout titleLl;
    private TextView titleTv;
    private String title;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Network-image options: the default drawable while loading, for an empty URI and on failure,
     * with memory-only caching and RGB_565 at 2 bytes per pixel instead of 4.
     */
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_image)
            .showImageForEmptyUri(R.drawable.default_image).showImageOnFail(R.drawable.default_image)
            .cacheInMemory(true).cacheOnDisc(false).bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build(); // 创建配置过的DisplayImageOption对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bigimage);
        // Shown before any page exists; the adapter dismisses it when a page's load completes,
        // fails or is cancelled, or right after handing off a local path.
        dialog = new LoadingDialog(this, "加载中", this);
        dialog.show();
        initView();
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp_big_image);
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleLl = (AutoLinearLayout) findViewById(R.id.ll_title);
        mTextViewPosition = (TextView) findViewById(R.id.tv_position);
        mTextViewCount = (TextView) findViewById(R.id.tv_count);
        LinearLayout imageViewBack = (LinearLayout) findViewById(R.id.iv_back);
        imageViewDelete = (ImageView) findViewById(R.id.iv_delete_image);
        mSelectedImageList = getIntent().getStringArrayListExtra("addimagelist");
        currentpage = getIntent().getIntExtra("currentpage", 0);
        title = getIntent().getStringExtra("title");
        // A non-empty title switches to a read-only header: the position/count bar and the delete
        // icon are hidden.
        if (!StringUtils.isEmpty(title)) {
            titleLl.setVisibility(View.GONE);
            imageViewDelete.setVisibility(View.GONE);
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }
        // Without the list extra no adapter is attached and the pager stays empty.
        if (mSelectedImageList != null) {
            mTextViewCount.setText(mSelectedImageList.size() + "");
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.addOnPageChangeListener(this);
            mTextViewPosition.setText(currentpage + "");
            // The pager is 0-based, so currentpage 3 selects item 2 while the label shows 3.
            mViewPager.setCurrentItem(currentpage - 1);
        }
        imageViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visible item is removed and the adapter reattached, so the pager rebuilds
                // its pages from the shortened list.
                int currentItem = mViewPager.getCurrentItem();
                mSelectedImageList.remove(currentItem);
                mViewPager.setAdapter(pagerAdapter);
                // Deleting the only remaining image returns the now-empty list at once.
                if (mSelectedImageList.size() == 0) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("selectedImage", mSelectedImageList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                mViewPager.setCurrentItem(currentItem);
                // If the removed item was last, the old index equals the new size and the pager
                // falls back to the new last page, so the index itself is already that page's
                // 1-based number; otherwise the next image slid into the index and the label shows
                // index + 1. Example: 4 images, delete index 3 gives size 3 and label 3; delete
                // index 1 gives label 2.
                if (currentItem == mSelectedImageList.size()) {
                    mTextViewPosition.setText(currentItem + "");
                } else {
                    mTextViewPosition.setText((++currentItem) + "");
                }
                mTextViewCount.setText(mSelectedImageList.size() + "");
            }
        });
        // Returns the possibly edited list so the caller can sync its own selection.
        imageViewBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("selectedImage", mSelectedImageList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * getCount and instantiateItem read mSelectedImageList live, so the adapter can only be
     * attached once that list is non-null.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mSelectedImageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is the PhotoView itself, as returned by instantiateItem.
            return view == o;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView view = new PhotoView(BigImageActivity.this);
            view.enable();
            String url = mSelectedImageList.get(position);
            // Any path containing "http" counts as remote; everything else goes to the app's local
            // loader.
            if (url.contains("http")) {
                // The loader is initialised with its default configuration and given a default
                // listener on each remote page; that listener only closes the loading dialog.
                imageLoader.init(ImageLoaderConfiguration.createDefault(BigImageActivity.this));
                imageLoader.setDefaultLoadingListener(new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        dialog.dismiss();

                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        dialog.dismiss();
                    }
                });
                imageLoader.displayImage(url, view, mOption);
            } else {
                // Local loads close the dialog at once instead of waiting for the image.
                com.iflytek.cip.util.ImageLoader.getInstance().loadImage(url, view);
                dialog.dismiss();
            }
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages leaving the offscreen window are removed and rebuilt by instantiateItem when
            // reached again.
            container.removeView((View) object);
        }
    };


    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Converts the 0-based page index to the 1-based label.
        mTextViewPosition.setText((position + 1) + "");
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Mirrors the back arrow by setting the result with the current list before finishing; the
        // event is still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("selectedImage", mSelectedImageList);
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }

}
