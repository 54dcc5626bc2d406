/*
 * Lets the user crop a picture and upload it as their profile photo. The source path arrives in
 * the "IMAGE_PATH" extra. The bitmap is loaded, shrunk with ImageUtil.compressBitmap and handed to
 * a CropImage that works on the CropImageView. Pressing confirm crops, Base64-encodes and uploads
 * on a worker thread, then writes the crop to savePath. Replies come back through mHandler: what
 * 4097 carries the server result, and CANCLE_DIALOG only closes the loading dialog. On success
 * savePath is returned to the caller with RESULT_OK.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.CropImage.CropImage;
import com.iflytek.cip.customview.CropImage.CropImageView;
import com.iflytek.cip.customview.LoadingDialog;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.ImageUtil;
import com.iflytek.cip.util.NetStateUtil;
import com.iflytek.cip.util.NewUserVolleyUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.Util;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;

import java.util.HashMap;
import java.util.Map;

/**
 * 切图程序功能
 */
public class CropImageActivity extends MyBaseActivity implements Handler.Callback, View.OnClickListener{

    public static final int CANCLE_DIALOG = 0x0079;
    private static final String TAG = "CropImageActivity";
    private ImageUtil imageUtil;
    private CIPApplication application;
    private NetStateUtil netStateUtil;
    private VolleyUtil mVolleyUtil;
    private NewUserVolleyUtil mNewVolleyUtil;
    private Handler mHandler;

    private CropImageView mImageView;//图片编辑区域
    private CropImage mCrop;//图片裁剪

    private Bitmap myBitmap;
    private static final String CROP_IMAGE_SAVE_PATH = "CropImageSavePath";
    private static final String IMAGE_PATH = "imagePath";
    private LinearLayout cropImage_ok;//确定
    private LinearLayout cropImage_cancel;//取消
    private LoadingDialog pDialog;

    /**
     * Built once per instance from the app image directory plus a fixed file name; the same path
     * is written locally and returned to the caller.
     */
    private String savePath = CommUtil.getImgFilePath()+"cutUserHead.jpg";
    private LoadingDialog loadingAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image);
        application = (CIPApplication) getApplication();
        // Messages posted here, both from the worker thread and from the Volley helpers, are
        // handled in handleMessage on the thread that ran onCreate.
        mHandler = new Handler(this);
        imageUtil = new ImageUtil();
        loadingAnimation = new LoadingDialog(this, "");
        mVolleyUtil = new VolleyUtil(this, mHandler);
        mNewVolleyUtil = new NewUserVolleyUtil(this, mHandler);
        init();
        // Created after init(); onClick and handleMessage depend on it.
        pDialog = new LoadingDialog(this, "");
    }

    /**
     * 初始化方法
     */
    @Override
    public void init() {
        mImageView = (CropImageView) findViewById(R.id.cropImage_image);
        cropImage_ok = (LinearLayout) findViewById(R.id.cropImage_ok);
        cropImage_ok.setOnClickListener(this);
        cropImage_cancel = (LinearLayout) findViewById(R.id.cropImage_btnLayout_cancel);
        cropImage_cancel.setOnClickListener(this);
        // 获取原始图片存放的地址，注意此地址字段名与Activity和Service中的值要匹配
        String imgPath = getIntent().getStringExtra("IMAGE_PATH");
        // The image is read from the path supplied by the caller.
        myBitmap = imageUtil.getImage(imgPath);
        // 压缩bitmap  如果bitmap尺寸过大的话，进行压缩
        myBitmap = ImageUtil.compressBitmap(myBitmap);
        mImageView.setImageBitmap(myBitmap);
        mImageView.setImageBitmapResetBase(myBitmap, true);
        // 初始化剪切
        mCrop = new CropImage(this, mImageView);
        // The crop is set up on the compressed bitmap, and cropAndSave later cuts from that same
        // bitmap.
        mCrop.crop(myBitmap);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //取消
            case R.id.cropImage_btnLayout_cancel:
                mCrop.cropCancel();
                CropImageActivity.this.finish();
                break;
            //保存
            case R.id.cropImage_ok:
                pDialog.setText("修改头像中，请稍后...");
                pDialog.setCancelable(false);
                pDialog.show();
                // Cropping, encoding and the network check run off the UI thread. Any dialog
                // closing from this thread goes through mHandler as CANCLE_DIALOG.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String mSavePath = savePath;
                        String imgStr = ImageUtil.BitmapToBase64(mCrop.cropAndSave(myBitmap));
                        if(StringUtils.isNotBlank(mSavePath)){
                            if(StringUtils.isNotBlank(imgStr)){
                                if (NetStateUtil.isNetworkConnected(CropImageActivity.this)) {
                                    // A call treated as a quick repeat sends no upload.
                                    if (!Util.isFastDoubleClick())
                                        submitToWeb(imgStr);
                                } else {
                                    // Without a network the dialog is closed but no toast is
                                    // shown.
                                    mHandler.sendEmptyMessage(CANCLE_DIALOG);
                                }
                            }else{
                                mHandler.sendEmptyMessage(CANCLE_DIALOG);
                                BaseToast.showToastNotRepeat(CropImageActivity.this, "头像获取失败", SysCode.TOAST_TIME);
                            }
                        }else{
                            mHandler.sendEmptyMessage(CANCLE_DIALOG);
                            BaseToast.showToastNotRepeat(CropImageActivity.this, "头像获取失败", SysCode.TOAST_TIME);
                        }
                        // cropAndSave runs a second time here to write the local file. This
                        // happens whether or not the upload was sent or succeeded, and only after
                        // submitToWeb has queued its request.
                        mCrop.saveToLocal(mCrop.cropAndSave(myBitmap), mSavePath);
                    }
                }).start();
                break;
		default:
			break;
        }
    }

    /**
     * 上传头像
     *
     * @param imgStr
     *【必传】 Base64,JPG格式的图片字符串
     */
    private void submitToWeb(final String imgStr) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("photo", imgStr);
        // The application flag picks which helper sends the request. Both use the same service
        // identifier and the same reply code 4097.
        if(application.isNewUser){
            mNewVolleyUtil.init("adf0c672784e41048d510002533e3845", param,
                    4097, false, false, "修改头像中，请稍后...");
        }else {
            mVolleyUtil.init("adf0c672784e41048d510002533e3845", param,
                    4097, false, false, "修改头像中，请稍后...");
        }
    }

    /**
     * 执行服务器响应
     */
    @Override
    public boolean handleMessage(Message arg0) {
        // For CANCLE_DIALOG the message comes from sendEmptyMessage, so obj is null and result is
        // unused.
        final SoapResult result = (SoapResult) arg0.obj;
        switch (arg0.what) {
            // 关闭加载对话框
            case CANCLE_DIALOG:
                if (pDialog.isShow())
                    pDialog.dismiss();
                break;
            //修改头像
            case 4097:
                // A successful upload returns the path written by saveToLocal. A failed upload
                // only shows a toast and the screen stays open.
                pDialog.dismiss();
                if (result.isFlag()) {
                    Intent intent = new Intent();
                    // 存放裁剪后图片的地址
                    intent.putExtra("IMAGE_PATH", savePath);
                    CropImageActivity.this.setResult(RESULT_OK, intent);
                    CropImageActivity.this.finish();
                }else{
                    BaseToast.showToastNotRepeat(CropImageActivity.this, "修改头像失败", SysCode.TOAST_TIME);
                }
                break;
            default:
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bitmap is recycled and dropped so its pixel memory is released with the activity.
        if(myBitmap!=null){
            myBitmap.recycle();
            myBitmap = null;
        }
    }
}
