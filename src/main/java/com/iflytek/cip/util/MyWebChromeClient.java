/*
 * Connects a WebView's file-upload requests to Android pickers and the camera, and also starts
 * system downloads. Each request from the page is stored in a pending callback: uploadMessage for
 * the single-Uri openFileChooser overloads, or uploadMessageMore for onShowFileChooser. A dialog
 * then offers a gallery image, the camera or any file. The activity starts the chosen intent under
 * one of three request codes. The result returns through chooseTakePhotoCallBack,
 * choosePhotoCallBack or chooseFileCallBack, which answer the pending callback and set its field
 * to null. The camera path first goes through PermissionUtils, and its grant callback opens the
 * camera. Static helpers hide zoom controls by reflection and queue DownloadManager requests,
 * whose completion broadcast opens the file.
 */
package com.iflytek.cip.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.CrossActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Every path that answers a pending callback also sets its field to null, so a later result finds
 * nothing left to answer and cannot answer the same callback twice.
 */
public class MyWebChromeClient extends WebChromeClient implements PermissionsResultCallback,
        PermissionUtils.PermissionGrant{

    /**
     * Pending callback from the single-Uri openFileChooser overloads. Wherever both fields are
     * checked in an if/else chain, this one is tested first, except in choosePhotoCallBack.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser. It is answered with an array of Uris, or with null
     * on cancel or failure.
     */
    private ValueCallback<Uri[]> uploadMessageMore;
    /**
     * Request codes passed to startActivityForResult. The host's result for each code has to reach
     * the matching public callback method below, or the pending callback is never answered.
     */
    public static final int FILE_CHOOSE_PHOTO_REQUEST_CODE = 112;
    public static final int FILE_CHOOSE_FILE_REQUEST_CODE = 113;
    public static final int FILE_TAKE_PHOTO_REQUEST_CODE = 111;

    private Activity activity;
    private Bitmap bitmap;

    private TextView titleTv;

    private Handler mHandler;
    /**
     * Uri handed to the camera as EXTRA_OUTPUT. It is a FileProvider content Uri on N and later
     * and a file Uri before that. The photo thread later decodes the captured image through it.
     */
    private Uri imageUri;
    /**
     * Absolute path of the same DCIM file as imageUri. The photo threads use it only to read the
     * rotation degree.
     */
    private String cameraFilePath;



    private final ProgressDialog progressDialog;

    /**
     * Static, so it is shared by all instances. The camera setup sets it to a userHead.jpg path,
     * and it is replaced by the path bitmapToFile returns once the photo is saved.
     */
    private static String CAMERA_IMAGE_SAVE_PATH;

    /**
     * Becomes true on the first permission grant and is never reset. Only the first grant of this
     * object's life delays the camera.
     */
    private boolean firstOne = false;

    /**
     * Only a CrossActivity host registers this object as its permission callback. With other
     * hosts, the permission answers handled below are not delivered through that link.
     */
    public MyWebChromeClient(Activity activity, TextView titleTv) {
        this.activity = activity;
        this.titleTv = titleTv;

        mHandler = new Handler();

        if (activity instanceof CrossActivity){
            ((CrossActivity) activity).setPermissionCallBack(this);
        }

        //初始化进度条
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("图片压缩中...");
        progressDialog.setCancelable(true);
    }

    /**
     * Single-Uri entry point. This overload and the two below ignore any accept type and capture
     * hint and all open the same dialog.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg){
        uploadMessage = uploadMsg;
        openImageChooserActivity();
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        uploadMessage = uploadMsg;
        openImageChooserActivity();
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        uploadMessage = uploadMsg;
        openImageChooserActivity();
    }

    /*
    filePathCallback：文件选择器回调，该回调方法必须被调用(调用onReceiveValue)，
    用来告知文件选择结果
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true tells the WebView that the callback is now handled here. From then on,
        // every path has to end in onReceiveValue, even if the value is null.
        uploadMessageMore = filePathCallback;
        openImageChooserActivity();
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Only pages whose URL contains needTitle=1 change the title bar. A title that is empty or
        // still contains an http or https prefix leaves the old text in place.
        if (view.getUrl().contains("needTitle=1")){
            if (titleTv != null && !StringUtils.isEmpty(title) &&
                    !title.contains("http://") &&
                    !title.contains("https://"))
                titleTv.setText(title);
        }

    }

    /**
     * The single-Uri callback takes priority. If neither callback is set, no dialog appears.
     */
    private void openImageChooserActivity() {
        if(uploadMessage!=null){
            gotoChoose(uploadMessage);
        }else if(uploadMessageMore!=null){
            gotoChooseMore(uploadMessageMore);
        }
    }

    private void gotoChoose(final ValueCallback<Uri> valueCallback) {
        // Returns without showing a dialog when there is no live activity to host it.
        if (activity == null || activity.isFinishing()){
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Back or an outside tap cancels the dialog. The cancel answers null and clears the field,
        // so the WebView is not left waiting.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                valueCallback.onReceiveValue(null);
                uploadMessage = null;
            }
        });
        builder.setTitle(R.string.options_choose);
        builder.setItems(R.array.options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Item 0 opens the image gallery. Item 1 only requests runtime permissions; the
                // camera starts from the permission callbacks. Any other index opens a generic
                // file picker.
                if(which==0){
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    try {
                        // If no app can handle the pick intent, the exception path answers null at
                        // once.
                        activity.startActivityForResult(i, FILE_CHOOSE_PHOTO_REQUEST_CODE);
                    } catch (Exception e) {
                        valueCallback.onReceiveValue(null);
                        uploadMessage = null;
                    }
                }else if(which==1){

                    //权限获取
                    int[] permissionCodes = { 6, 9, 1, 3 };
                    // The camera is not started here. onPermissionGranted opens it, while
                    // permissionCallBack or onPermissionFailed answer null when permission is
                    // missing.
                    PermissionUtils.requestMultiPermissions(activity, permissionCodes, MyWebChromeClient.this);

                }else{
                    // Accepts any MIME type, limited to items that can be opened as a stream.
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT)
                            .setType("*/*")
                            .addCategory(Intent.CATEGORY_OPENABLE);

                    try {
                        // Wrapped in a system chooser. A failure here means no app can pick files,
                        // so the user gets a toast as well as a null answer.
                        activity.startActivityForResult(Intent.createChooser(i, "请选择一个要上传的文件"),FILE_CHOOSE_FILE_REQUEST_CODE);
                    } catch (Exception e) {
                        valueCallback.onReceiveValue(null);
                        uploadMessage = null;
                        BaseToast.showToastNotRepeat(activity,"请安装文件管理器",SysCode.TOAST_TIME);
                    }
                }
            }
        });
        builder.show();
    }

    private void toCamera() {
        // Works only for the single-Uri callback. It prepares cameraFilePath, imageUri and the
        // save path that takePhoto reads after the capture.
        if (uploadMessage == null) {
            return;
        }

        // Target path for the processed copy: image folder, then DateUtil.getDate(), then
        // /userHead.jpg. Two photos taken while getDate returns the same value share one file
        // name.
        CAMERA_IMAGE_SAVE_PATH = CommUtil.getImgFilePath() + DateUtil.getDate() + "/userHead.jpg";
        // Raw capture name: suishou_pai, then the 14-digit yyyyMMddHHmmss stamp, then .jpg. Two
        // shots within the same second get the same name.
        String timeStamp = "suishou_pai"
                + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(
                System.currentTimeMillis()));

        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File outPutFile = new File(dir, timeStamp + ".jpg");
        cameraFilePath = outPutFile.getAbsolutePath();
        // A file left over with the same name is deleted and an empty one created. A failed create
        // is only logged, and the camera intent is still sent.
        if (outPutFile.exists())
            outPutFile.delete();

        try {
            outPutFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From N on, passing a file Uri to another app throws FileUriExposedException. So a
        // FileProvider content Uri with read and write grants is used, with the package name as
        // the authority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(activity, activity.getPackageName(), outPutFile);//通过FileProvider创建一个content类型的Uri
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(outPutFile);
        }

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        try {
            activity.startActivityForResult(cameraIntent,
                    FILE_TAKE_PHOTO_REQUEST_CODE);
        } catch (Exception e) {
            // If no camera app can take the intent, the page is answered with null right away.
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    /**
     * Same dialog as gotoChoose, but it answers and clears uploadMessageMore. It returns false
     * only when no activity can host the dialog.
     */
    private boolean gotoChooseMore(final ValueCallback<Uri[]> filePathCallback) {
        if (activity == null || activity.isFinishing())
            return false;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                filePathCallback.onReceiveValue(null);
                uploadMessageMore = null;
            }
        });
        builder.setTitle(R.string.options_choose);
        builder.setItems(R.array.options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if(which==0){
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    try {
                        activity.startActivityForResult(i, FILE_CHOOSE_PHOTO_REQUEST_CODE);
                    } catch (Exception e) {
                        filePathCallback.onReceiveValue(null);
                        uploadMessageMore = null;
                    }
                }else if(which==1){

                    //权限获取
                    int[] permissionCodes = { 6, 9, 1, 3 };
                    // As in gotoChoose, the camera opens later from onPermissionGranted, and a
                    // refusal answers null through recycleCallBackInter.
                    PermissionUtils.requestMultiPermissions(activity, permissionCodes, MyWebChromeClient.this);

                }else{
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT)
                            .setType("*/*")
                            .addCategory(Intent.CATEGORY_OPENABLE);

                    try {
                        activity.startActivityForResult(Intent.createChooser(i, "请选择一个要上传的文件"), FILE_CHOOSE_FILE_REQUEST_CODE);
                    } catch (Exception e) {
                        filePathCallback.onReceiveValue(null);
                        uploadMessageMore = null;
                        BaseToast.showToastNotRepeat(activity,"请安装文件管理器",SysCode.TOAST_TIME);
                    }
                }
            }
        });
        builder.show();

        return true;
    }

    private void toCameraMore() {
        // Mirrors toCamera but guards on uploadMessageMore. Both methods write the same imageUri,
        // cameraFilePath and static save path.
        if (uploadMessageMore == null) {
            return;
        }

        CAMERA_IMAGE_SAVE_PATH = CommUtil.getImgFilePath() + DateUtil.getDate() + "/userHead.jpg";
        String timeStamp = "suishou_pai"
                + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(
                System.currentTimeMillis()));

        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File outPutFile = new File(dir, timeStamp + ".jpg");
        cameraFilePath = outPutFile.getAbsolutePath();
        if (outPutFile.exists())
            outPutFile.delete();

        try {
            outPutFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(activity, activity.getPackageName(), outPutFile);//通过FileProvider创建一个content类型的Uri
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(outPutFile);
        }

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        try {
            activity.startActivityForResult(cameraIntent,
                    FILE_TAKE_PHOTO_REQUEST_CODE);
        } catch (Exception e) {
            uploadMessageMore.onReceiveValue(null);
            uploadMessageMore = null;
        }
    }

    /**
     * Decodes, rotates and re-saves the photo on a new thread. The pending callback is answered
     * from that worker thread, not the main thread.
     */
    private void takePhoto(){

        new Thread(new Runnable() {
            @Override
            public void run() {
                // 拍照压缩,防止拍的大图，造成oom
                int degree = 0;
                try {
                    // The path of the camera output file is used to read the rotation degree, and
                    // the image is rotated upright before it is saved.
                    String path = cameraFilePath;

                    // The rotation comes from the raw file path, but the pixels are decoded
                    // through imageUri. Both refer to the same DCIM file set up in toCamera.
                    degree = ImageUtil.getBitmapDegree(path);
                    Bitmap tmpBitmap = ImageUtil.getBitmapFormUri(activity, imageUri);
                    bitmap = ImageUtil.rotateBitmapByDegree(tmpBitmap, degree);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A decode or rotate failure leaves bitmap null, and the page is answered with
                // null instead of a Uri.
                if (bitmap != null && bitmap.getByteCount() > 0) {

                    ImageUtil iUtl = new ImageUtil();
                    // The returned path replaces the static field, so the Uri below points at the
                    // file bitmapToFile actually wrote.
                    CAMERA_IMAGE_SAVE_PATH = iUtl.bitmapToFile(bitmap, CAMERA_IMAGE_SAVE_PATH);

                    // A file Uri of the processed copy, not of the camera's original DCIM file.
                    Uri uri = Uri.fromFile(new File(CAMERA_IMAGE_SAVE_PATH));
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(uri);
                        uploadMessage = null;
                    }

                    // The bitmap is recycled only after the Uri is handed over. The page receives
                    // the file, so the pixels are no longer needed.
                    if (!bitmap.isRecycled()){
                        bitmap.recycle();
                    }
                    bitmap = null;

                } else {
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                }
            }
        }).start();

    }

    /**
     * Same flow as takePhoto, but the single Uri is wrapped in a one-element array for the array
     * callback.
     */
    private void takePhotoMore(){

        new Thread(new Runnable() {
            @Override
            public void run() {
                // 拍照压缩,防止拍的大图，造成oom
                int degree = 0;
                try {
                    String path = cameraFilePath;

                    degree = ImageUtil.getBitmapDegree(path);
                    Bitmap tmpBitmap = ImageUtil.getBitmapFormUri(activity, imageUri);
                    bitmap = ImageUtil.rotateBitmapByDegree(tmpBitmap, degree);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (bitmap != null && bitmap.getByteCount() > 0) {

                    ImageUtil iUtl = new ImageUtil();
                    // The saved path again replaces the shared static field before the Uri is
                    // built.
                    CAMERA_IMAGE_SAVE_PATH = iUtl.bitmapToFile(bitmap, CAMERA_IMAGE_SAVE_PATH);

                    Uri uri = Uri.fromFile(new File(CAMERA_IMAGE_SAVE_PATH));
                    if (uploadMessageMore != null && uri != null) {
                        uploadMessageMore.onReceiveValue(new Uri[]{uri});
                        uploadMessageMore = null;
                    }

                    if (!bitmap.isRecycled()){
                        bitmap.recycle();
                    }
                    bitmap = null;

                } else {
                    if (uploadMessageMore != null) {
                        uploadMessageMore.onReceiveValue(null);
                        uploadMessageMore = null;
                    }
                }
            }
        }).start();

    }

    /**
     * The size limit applies only when uri.getPath() names an existing file. Otherwise the Uri is
     * answered without any size check.
     */
    private void fileChoose(Intent intent){
        if(intent != null && intent.getData() != null){

            Uri uri = intent.getData();
            // 判断文件大小不能超过10M
            File file = new File(uri.getPath());
            if (file.exists()){
                long fileSize = file.length(); //单位byte
                LogUtil.getInstance().i("选择的文件大小==" + fileSize);
                // The limit is 10 * 1024 * 1024 = 10485760 bytes. A file of exactly that size is
                // accepted; one byte more gets a toast and a null answer.
                if (fileSize > 10 * 1024 * 1024){
                    BaseToast.showToastNotRepeat(activity,"请上传小于10MB的文件",SysCode.TOAST_TIME);

                    if(uploadMessage!=null){
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }

                    return;
                }
            }

            LogUtil.getInstance().i("选择的文件的uri==" + uri.getPath());
            if(uploadMessage!=null){
                uploadMessage.onReceiveValue(uri);
                uploadMessage = null;
            }
        }else{
            if(uploadMessage!=null){
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

        }
    }

    /**
     * Same checks as fileChoose, but the accepted Uri is wrapped in a one-element array.
     */
    private void fileChooseMore(Intent intent){
        if(intent != null && intent.getData() != null){

            Uri uri = intent.getData();
            // 判断文件大小不能超过10M
            File file = new File(uri.getPath());
            if (file.exists()){
                long fileSize = file.length(); //单位byte
                LogUtil.getInstance().i("选择的文件大小==" + fileSize);
                // The same 10485760-byte limit. A larger file gets a toast, and the array callback
                // is answered null.
                if (fileSize > 10 * 1024 * 1024){
                    BaseToast.showToastNotRepeat(activity,"请上传小于10MB的文件",SysCode.TOAST_TIME);

                    if(uploadMessageMore!=null){
                        uploadMessageMore.onReceiveValue(null);
                        uploadMessageMore = null;
                    }

                    return;
                }
            }

            LogUtil.getInstance().i("选择的文件的uri==" + uri.getPath());
            if(uploadMessageMore!=null){
                uploadMessageMore.onReceiveValue(new Uri[]{uri});
                uploadMessageMore = null;
            }
        }else{
            if(uploadMessageMore!=null){
                uploadMessageMore.onReceiveValue(null);
                uploadMessageMore = null;
            }
        }
    }

    //选择拍照回调方法
    public void chooseTakePhotoCallBack() {
        // Takes no result code. It processes whatever takePhoto can decode from imageUri,
        // single-Uri callback first.
        if(uploadMessage != null){
            takePhoto();
        }else if(uploadMessageMore != null){
            takePhotoMore();
        }
    }

    //选择文件回调方法
    public void chooseFileCallBack(Intent intent) {
        // Sends a file-picker result to the handler of whichever callback is pending, single-Uri
        // first.
        if(uploadMessage != null){
            fileChoose(intent);
        }else if(uploadMessageMore != null){
            fileChooseMore(intent);
        }
    }

    //选择相册回调方法
    public void choosePhotoCallBack(int requestCode, int resultCode, Intent data) {

        // No pending callback means there is nothing to answer, and the result is dropped.
        if(uploadMessage==null && uploadMessageMore==null){
            return;
        }

        // A null intent answers null through recycleCallBackInter. When data is present, the array
        // callback is checked first here, unlike elsewhere in the class.
        if (data != null){

            Uri uri = data.getData();
            if (uploadMessageMore != null) {

                onActivityResultAboveL(requestCode, resultCode, data);
            }else if(uploadMessage!=null){

                uploadMessage.onReceiveValue(uri);
                uploadMessage = null;
            }

        }else{

            recycleCallBackInter();
        }
    }

    //相册选择回调方法
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {

        // Answers the array callback only for the gallery request code. A result other than
        // RESULT_OK, or no intent, answers null.
        if(requestCode==FILE_CHOOSE_PHOTO_REQUEST_CODE & uploadMessageMore!=null){
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    // For a multiple pick, each ClipData item's Uri is copied in order; three
                    // items give a three-element array.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            Uri uri = item.getUri();
                            results[i] = uri;
                        }
                    }
                    // When the intent carries a data string, the answer is set to that single
                    // parsed Uri.
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }
            uploadMessageMore.onReceiveValue(results);
            uploadMessageMore = null;
        }
    }

    @Override
    public void permissionCallBack(int requestCode, String[] permissions, int[] results) {

        LogUtil.getInstance().i("权限申请，被拒绝");

        // The results are passed on first. Afterwards, if any permission was refused, the pending
        // callback is answered with null.
        PermissionUtils.requestMultiResult(activity, permissions, results, this);

        if (!allGranted(results)) {
            recycleCallBackInter();
        }
    }

    /**
     * Returns true only if every entry is PERMISSION_GRANTED and there is at least one. An empty
     * array counts as refused, and one denied entry among four is enough to return false.
     */
    private static boolean allGranted(int[] results) {
        for (int result : results) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return results.length > 0;
    }

    @Override
    public void onPermissionGranted(int requestCode) {

        LogUtil.getInstance().i("拿到权限，临时权限获取成功");

        // The first grant does not open the camera directly. It posts MyRunnable with a 1500 ms
        // delay, and every later grant opens the camera at once.
        if (firstOne){
            LogUtil.getInstance().i("第二次拿到权限，走跳转，拿到权限，临时权限获取成功");
            if(uploadMessage != null){
                toCamera();
            }else if(uploadMessageMore != null){
                toCameraMore();
            }
        }else{
            LogUtil.getInstance().i("第一次拿到权限，不做跳转，拿到权限，临时权限获取成功");
            firstOne = true;
            if (mHandler != null){
                myRunnable = new MyRunnable();
                mHandler.postDelayed(myRunnable, 1500);
            }
        }
    }

    private MyRunnable myRunnable;
    /**
     * Runs on the handler's thread, the one that built this object. It picks the camera method by
     * whichever callback is still pending when the delay ends.
     */
    class MyRunnable implements Runnable {
        @Override
        public void run() {
            if(uploadMessage != null){
                toCamera();
            }else if(uploadMessageMore != null){
                toCameraMore();
            }
        }
    }

    /**
     * Cancels a posted delayed camera start and then drops the handler. It acts only after a
     * runnable has been posted, so it does nothing before the first grant.
     */
    public void recycleRunnable(){
        if (mHandler != null && myRunnable != null){
            mHandler.removeCallbacks(myRunnable);
            mHandler.removeCallbacksAndMessages(MyWebChromeClient.this);
            mHandler = null;
            myRunnable = null;
        }
    }

    @Override
    public void onPermissionFailed() {
        recycleCallBackInter();
    }

    /**
     * Answers at most one pending callback with null, single-Uri first. Any exception thrown by
     * the callback is swallowed.
     */
    public void recycleCallBackInter(){

        try {
            if(uploadMessage != null){
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }else if (uploadMessageMore != null) {
                uploadMessageMore.onReceiveValue(null);
                uploadMessageMore = null;

            }
        }catch (Exception e){

        }
    }

    //隐藏系统的zoom控件的方法1
    @SuppressWarnings("rawtypes")
    public static void setZoomControlGoneX(WebSettings webSettings, Object[] objArgs){

        // Finds the first public method named setDisplayZoomControls and calls it with false. A
        // null objArgs or null element throws inside the try, and the exception is logged, so
        // nothing is hidden.
        Class<? extends WebSettings> webSettingsClass = webSettings.getClass();
        try {
            Class[] clsArgs = new Class[objArgs.length];
            int length = objArgs.length;
            for (int i = 0; i < length; i++) {
                clsArgs[i] = objArgs[i].getClass();
            }
            Method[] methods = webSettingsClass.getMethods();
            for (int i = 0; i < methods.length; i++) {
                String methodName = methods[i].getName();
                if (methodName.equals("setDisplayZoomControls")) {

                    try {
                        methods[i].invoke(webSettings, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //隐藏WEBVIEW的系统的zoom控件的方法2
    public static void setZoomControlGone(View webView) {
        // Puts into the WebView's private mZoomButtonsController field a new controller whose zoom
        // controls are already hidden.
        Field zoomComponent;
        try {
            zoomComponent = WebView.class
                    .getDeclaredField("mZoomButtonsController");
            // The field is private, so access must be opened before set can write it.
            zoomComponent.setAccessible(true);
            ZoomButtonsController zoomButtonsController = new ZoomButtonsController(
                    webView);
            zoomButtonsController.getZoomControls().setVisibility(View.GONE);// 只隐藏控制控件
            try {
                // If webView is not a WebView, set throws IllegalArgumentException, which is only
                // logged.
                zoomComponent.set(webView, zoomButtonsController);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            // When the field does not exist on this platform, the exception is logged and the
            // WebView keeps its own controller.
            e.printStackTrace();
        }
    }

    public static void downloadBySystem(Context activity, String downloadUrl, String contentDisposition, String mimeType) {
        // DownloadManager.Request accepts only http and https Uris and throws otherwise. Nothing
        // in this method catches that exception.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //设置是否允许计费网络
        request.setAllowedOverMetered(false);
        //设置是否显示在系统下载界面
        request.setVisibleInDownloadsUi(false);
        // 设置是否允许漫游
        request.setAllowedOverRoaming(true);
        //设置下载的网络类型
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);


        // 下载保存到公共目录
        String fileName = URLUtil.guessFileName(downloadUrl, contentDisposition, mimeType);
        // The file name is guessed from the URL, the Content-Disposition header and the MIME type.
        // A clash with an existing file in Downloads is left to DownloadManager.
        LogUtil.getInstance().i("fileName:{}" + fileName);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                fileName);
        // 通过系统服务启动下载
        DownloadManager downloadManager = (DownloadManager) activity.
                getSystemService(
                activity.DOWNLOAD_SERVICE);
        // The returned id is only logged. Completion arrives as an ACTION_DOWNLOAD_COMPLETE
        // broadcast carrying this id, which DownloadCompleteReceiver handles.
        long downloadId = downloadManager.enqueue(request);
        LogUtil.getInstance().i("downloadId:{}" + downloadId);

    }


    /**
     * 下载完成后打开下载的文件。
     */
    public static class DownloadCompleteReceiver extends BroadcastReceiver {

        //监听系统广播中的下载完成广播，并打开下载好的文件
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.getInstance()
                    .i("onReceive. intent:{}" + (intent == null ? null : intent.toUri(0)));
            // Ignores a null intent and any action other than download-complete.
            if (intent == null || !DownloadManager.ACTION_DOWNLOAD_COMPLETE
                    .equals(intent.getAction())) {
                return;
            }
            // -1 is the fallback when the extra is missing. With no matching download, the lookups
            // below return null and nothing is opened.
            long downloadId = intent
                    .getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            LogUtil.getInstance().i("downloadId:{}" + downloadId);

            DownloadManager downloadManager = (DownloadManager) context
                    .getSystemService(context.DOWNLOAD_SERVICE);

            String mimeType = downloadManager.getMimeTypeForDownloadedFile(downloadId);
            LogUtil.getInstance().i("getMimeTypeForDownloadedFile:{}" + mimeType);
            mimeType = TextUtils.isEmpty(mimeType) ? "*/*" : mimeType;
            final Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
            LogUtil.getInstance().i("UriForDownloadedFile:{}" + uri);
            if (uri != null) {
                Intent handlerIntent = new Intent(Intent.ACTION_VIEW);
                handlerIntent.setDataAndType(uri, mimeType);
                // NEW_TASK is required because a receiver's context is not an activity.
                handlerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(handlerIntent);
            }
        }
    }

}
