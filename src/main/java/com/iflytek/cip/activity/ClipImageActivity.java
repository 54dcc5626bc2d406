/*
 * Lets the user crop a head image. onCreate loads the bitmap named by the IMAGE_PATH extra and
 * turns it upright by the rotation degree that ImageUtil reads from that file. Each rotate tap
 * turns the current bitmap a further 90 degrees. Confirming clips the framed area from
 * ClipImageLayout, writes it to a fixed file under the app image folder, and returns the path that
 * bitmapToFile gives back as IMAGE_PATH with RESULT_OK.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.iflytek.cip.R;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.ClipImageLayout;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.ImageUtil;

/**
 * 头像裁剪：传入 IMAGE_PATH，可旋转，确定后把框内图像保存并以 IMAGE_PATH 返回
 */
public class ClipImageActivity extends MyBaseActivity implements View.OnClickListener {

    private ClipImageLayout mClipImageLayout;
    private Bitmap mBitmap;
    private ImageUtil imageUtil = new ImageUtil();
    /**
     * The output file name is fixed, so each confirmed crop overwrites the previous one.
     */
    private String savePath = CommUtil.getImgFilePath() + "clipUserHead.jpg";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        mClipImageLayout = (ClipImageLayout) findViewById(R.id.clipImageLayout);
        findViewById(R.id.cropImage_ok).setOnClickListener(this);
        findViewById(R.id.cropImage_btnLayout_cancel).setOnClickListener(this);
        findViewById(R.id.rotate_img_btn).setOnClickListener(this);
        String imgPath = getIntent().getStringExtra("IMAGE_PATH");
        mBitmap = ImageUtil.rotateBitmapByDegree(imageUtil.getImage(imgPath), ImageUtil.getBitmapDegree(imgPath));
        mClipImageLayout.setImageBitmap(mBitmap);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cropImage_btnLayout_cancel:
                finish();
                break;
            case R.id.rotate_img_btn:
                // Rotation adds up: four taps bring the image back to where it started, and the
                // layout gets the new bitmap after every tap.
                mBitmap = ImageUtil.rotateBitmapByDegree(mBitmap, 90);
                mClipImageLayout.setImageBitmap(mBitmap);
                break;
            case R.id.cropImage_ok:
                Intent intent = new Intent();
                intent.putExtra("IMAGE_PATH", imageUtil.bitmapToFile(mClipImageLayout.clip(), savePath));
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
