/*
 * Shows one remote image full screen behind a loading dialog, with an optional title. onCreate
 * binds the views, shows the dialog, then hands the "imageUrl" extra to Universal Image Loader.
 * The default loading listener dismisses the dialog when the load completes, fails or is
 * cancelled. The back view just finishes the activity.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class BigPictureActivity extends MyBaseActivity implements View.OnClickListener{
    private LinearLayout backView;
    private TextView titleTv;
    private ImageView bigPicture;
    private LoadingDialog dialog;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * White placeholder while loading, for an empty URL and on failure; cached in memory only,
     * decoded as RGB_565.
     */
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder().showStubImage(R.color.white)
            .showImageForEmptyUri(R.color.white).showImageOnFail(R.color.white)
            .cacheInMemory(true).cacheOnDisc(false).bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build(); // 创建配置过的DisplayImageOption对象
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_picture);
        // Must run before titleTv and bigPicture are used below.
        initView();
        dialog = new LoadingDialog(BigPictureActivity.this,"加载中");
        dialog.show();
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // Without a title extra the layout's own title text stays.
        if(!StringUtils.isEmpty(title)){
            titleTv.setText(title);
        }
        // The loader is initialised with its default configuration before the first displayImage
        // call.
        imageLoader.init(ImageLoaderConfiguration.createDefault(BigPictureActivity.this));
        String url = intent.getStringExtra("imageUrl");
        // Registered before displayImage so this load's end, whether success, failure or
        // cancellation, closes the dialog.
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

        // A missing imageUrl extra falls under the empty-URI placeholder option.
        imageLoader.displayImage(url,bigPicture,mOption);

    }

    public void initView() {
        backView = (LinearLayout)findViewById(R.id.back);
        backView.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.title);
        bigPicture = (ImageView) findViewById(R.id.iv_big_picture);
    }

    @Override
    public void onClick(View view) {
        // Only the back view has this listener, so it is the only click handled here.
        if(view.getId()==R.id.back){
            finish();
        }
    }
}
