/*
 * Shows a grid of device images for multi-selection, with a camera tile first, then returns the
 * chosen file paths to the caller as the "selectedImage" string list. Setup runs in onCreate, but
 * image loading waits for PermissionSuccess. A background thread queries MediaStore, collects each
 * image folder once and remembers the most recently modified one, then the handler binds that
 * folder's files to the grid on the main thread. The selection list comes from the PhotoUtil
 * singleton, is prefilled with any "addimagelist" extra, is capped at MAX_SIZE and is cleared in
 * onDestroy. A camera capture is written to a DCIM file, rotated, saved again, appended to the
 * selection and returned at once.
 */
package com.iflytek.cip.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.R;
import com.iflytek.cip.base.CircleBaseActivity;
import com.iflytek.cip.base.MyBaseFragmentActivity;
import com.iflytek.cip.customview.IndiTextView;
import com.iflytek.cip.customview.SinglePopupWindow;
import com.iflytek.cip.domain.ImageFloder;
import com.iflytek.cip.domain.PhotoTypeBean;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.ImageLoader;
import com.iflytek.cip.util.ImageUtil;
import com.iflytek.cip.util.LogUtil;
import com.iflytek.cip.util.PhotoUtil;
import com.iflytek.cip.util.TimeUtil;
import com.iflytek.cip.util.ToastUtil;
import com.iflytek.cip.util.SysCode;
import com.squareup.otto.Subscribe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Acts as its own click listener and as the permission callback the base activity holds; nothing
 * is read from storage until PermissionSuccess runs.
 */
public class CameraFilmActivity extends CircleBaseActivity implements OnClickListener, MyBaseFragmentActivity.PermissionInter {

	private TextView mCenterArrow;
	/**
	 * Full paths of the chosen images, taken from the PhotoUtil singleton; the grid, the counters
	 * and every returned Intent read this one list.
	 */
	private ArrayList<String> mSelectedImage;
	private ArrayList<String> mAddimageList;
	/**
	 * File names, not paths, of the folder being shown, newest name first; null until a folder is
	 * bound.
	 */
	private List<String> mImgs;
	private ProgressDialog mProgressDialog;
	/**
	 * 最近修改的图片文件夹
	 */
	private File mImgDir;
	private ImageAdapter mAdapter;
	GridView mShowPictrue;
	/**
	 * Any message, here only 0x110 from getImages, means the scan thread has ended, so the loading
	 * dialog is closed and the folder it picked is bound on the main thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			mProgressDialog.dismiss();
			bindingData();

		}

	};

	LinearLayout mImagePreview;
	ImageView mIvChoiceArtWork;
	IndiTextView mTvImageChoiceCountAnother;
	TextView mSelectedImageCount;
	private Dialog dialog;
	/**
	 * 文件夹展示的弹窗
	 */
	private SinglePopupWindow mPopupWindow;
	/**
	 * 图片总数
	 */
	private int mPicsSize;
	/**
	 * Largest folder lastModified seen during the scan; it starts at 0, so the first folder is
	 * taken until a later-modified one replaces it.
	 */
	private long mLastUpdate;
	private ProgressDialog progressDialog;
	private static final int PHOTO_RESOULT = 13;
	private ImageUtil imageUtil;
	public static final int START_PERMISSION_ACTIVITY = 1043;
	public static final int SELECT_PIC_BY_TACK_PHOTO = 3;
	/**
	 * 相机选中被保存的地址
	 */
	private String CAMERA_IMAGE_SAVE_PATH = "";
	View centerRoot = null;
	/**
	 * Static, so every instance shares the last value read from the "size" extra.
	 */
	public static int MAX_SIZE; // 最多选择图片数量
	/**
	 * Set once a capture is launched; getImages then skips the rescan and shows a permission hint
	 * instead.
	 */
	private boolean isGotoTakePhoto = false;
	/**
	 * Absolute path of the DCIM file the camera writes to, read back for its rotation.
	 */
	private String mTakePhotoPath;
	/**
	 * 界面显示已经选中的图片的数量
	 */
	LinearLayout mShowSelectedImageCount;
	private boolean isClicked = false;
	private static final String IMAGE_UNSPECIFIED = "image/*";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// These base-class fields are set before the permission flow runs; the permissions array
		// is already filled here because field initializers run before onCreate, even though it is
		// declared further down.
		isNeedPermissions = true;
		callPermissions = permissions;
		permissionInter = this;
		permissionDialogNotice = "手机相机、读写存储sd卡";

		setContentView(R.layout.activity_camera_film);
		init();

	}

	private String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, };

	@SuppressWarnings("unchecked")
	private void init() {

		mSelectedImage = PhotoUtil.getsInstance().getDatas();
		mAddimageList = getIntent().getStringArrayListExtra("addimagelist");
		// Falls back to 1 when the extra is not numeric, e.g. "9" gives 9 while "abc" gives 1.
		MAX_SIZE = CommUtil.isNumeric(getIntent().getStringExtra("size")) ? Integer.parseInt(getIntent().getStringExtra("size")) : 1; // 默认可选择多少张图片
		imageUtil = new ImageUtil();

		if (mAddimageList != null) {
			// Inserted at index 0 so images passed in by the caller come before any picked here.
			mSelectedImage.addAll(0, mAddimageList);
		}

		initView();

	}

	private void initView() {
		mShowPictrue = (GridView) findViewById(R.id.gv_pictrue_stream);
		mIvChoiceArtWork = (ImageView) findViewById(R.id.iv_choice_artwork);
		mImagePreview = (LinearLayout) findViewById(R.id.ll_preview);
		mSelectedImageCount = (TextView) findViewById(R.id.tv_image_choice_count);
		mShowSelectedImageCount = (LinearLayout) findViewById(R.id.ll_show_selected_count);
		initInFlate();
		initClickEvent();

	}

	/**
	 * Runs only from PermissionSuccess; displayDialog must run before the limit checks can show
	 * the dialog, which they skip while it is null.
	 */
	private void initData() {
		getImages();
		initEvent();
		displayDialog();
		if (mAddimageList != null && mAddimageList.size() > 0) {
			mShowSelectedImageCount.setVisibility(View.VISIBLE);
			mSelectedImageCount.setText(mAddimageList.size() + "");
		}
		initProgressDialog();

	}

	private void bindingData() {
		// Null when the scan found no folder, failed or was skipped; the grid then gets only the
		// camera tile.
		if (mImgDir == null) {
			mAdapter = new ImageAdapter(CameraFilmActivity.this, mImgs, "");
			mShowPictrue.setAdapter(mAdapter);
			Toast.makeText(getApplicationContext(), "一张图片也没有", Toast.LENGTH_SHORT).show();
			return;
		}
		String[] names = mImgDir.list(new FilterPictrue());
		mImgs = names == null ? new ArrayList<String>() : Arrays.asList(names);

		/**
		 * 倒序一下
		 */
		Collections.sort(mImgs);
		// Sorting then reversing gives descending name order, e.g. a.jpg, c.jpg, b.png becomes
		// c.jpg, b.png, a.jpg.
		Collections.reverse(mImgs);

		mAdapter = new ImageAdapter(CameraFilmActivity.this, mImgs, mImgDir.getAbsolutePath());
		mShowPictrue.setAdapter(mAdapter);
	}

	private void initProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("图片压缩中...");
		progressDialog.setCancelable(true);
	}

	@Override
	public void setContentView(int layoutResId) {
		// initActionBar runs before the layout is attached through the base class's
		// setAbContentView.
		initActionBar();
		setAbContentView(layoutResId);
	}

	class ViewHolderDisplay {
		ImageView ivImage;
		ImageView ibSelect;

	}

	class ViewHolderCamera {
		ImageView ivCamera;
	}

	/**
	 * Position 0 is always the camera tile, backed by an empty-string placeholder, so image i of
	 * the folder sits at position i + 1; rows build paths as dirPath + "/" + name.
	 */
	public class ImageAdapter extends BaseAdapter implements OnClickListener {
		final int TYPE_CAMERA = 0;
		final int TYPE_DISPLAY_IMAGE = 1;
		private LayoutInflater inflater;
		private Context mContext;
		private List<String> mImageList;
		private String mDirPath;
		/**
		 * Set by takePhoto and read back by onActivityResult through mAdapter, so the capture is
		 * found only if this adapter is still the current one.
		 */
		private Uri imageUri;

		public ImageAdapter(Context context, List<String> mDatas, String dirPath) {

			this.mContext = context;
			this.mDirPath = dirPath;

			mImageList = new ArrayList<>();
			mImageList.add("");
			if (mDatas != null) {
				mImageList.addAll(mDatas);
			}

			inflater = LayoutInflater.from(mContext);
		}

		public Uri getImageUri() {
			return imageUri;
		}

		@Override
		public int getCount() {

			return mImageList == null ? 0 : mImageList.size();
		}

		@Override
		public Object getItem(int position) {
			return mImageList.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public int getItemViewType(int position) {
			if (position == 0) {
				return TYPE_CAMERA;
			}
			return TYPE_DISPLAY_IMAGE;
		}

		@Override
		public int getViewTypeCount() {

			return 2;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolderCamera holderCamera = null;
			ViewHolderDisplay holderDisplay = null;
			int type = getItemViewType(position);
			// Two view types keep a recycled view of one layout from being reused for the other,
			// so each tag cast matches its holder.
			if (convertView == null) {
				if (type == TYPE_CAMERA) {
					convertView = inflater.inflate(R.layout.item_camera, parent, false);
					holderCamera = new ViewHolderCamera();
					holderCamera.ivCamera = (ImageView) convertView.findViewById(R.id.iv_camera);
					convertView.setTag(holderCamera);
				} else if (type == TYPE_DISPLAY_IMAGE) {
					convertView = inflater.inflate(R.layout.grid_item, parent, false);
					holderDisplay = new ViewHolderDisplay();
					holderDisplay.ivImage = (ImageView) convertView.findViewById(R.id.id_item_image);
					holderDisplay.ibSelect = (ImageView) convertView.findViewById(R.id.id_item_select);
					convertView.setTag(holderDisplay);
				}
			} else {
				if (type == TYPE_CAMERA) {
					holderCamera = (ViewHolderCamera) convertView.getTag();
				} else if (type == TYPE_DISPLAY_IMAGE) {
					holderDisplay = (ViewHolderDisplay) convertView.getTag();
				}
			}

			switch (type) {
			case TYPE_CAMERA:
				holderCamera.ivCamera.setOnClickListener(this);
				break;
			case TYPE_DISPLAY_IMAGE:
				// Recycled rows are reset to the placeholder image and unchecked state before
				// loading, otherwise a previous image's check mark would carry over.
				holderDisplay.ivImage.setImageResource(R.drawable.default_image);
				holderDisplay.ibSelect.setImageResource(R.drawable.img_no_choiced);
				final String path = mDirPath + "/" + mImageList.get(position);
				// Shared loader with 3 threads in LIFO order, so the rows scrolled into view most
				// recently load first.
				ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(path, holderDisplay.ivImage);
				holderDisplay.ivImage.setColorFilter(null);
				holderDisplay.ivImage.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens a single-image preview with the grid position, which counts the
						// camera tile, and the full path.
						final String path = mDirPath + "/" + mImageList.get(position);
						Intent intent = new Intent(CameraFilmActivity.this, PreviewActivity.class);
						intent.putExtra("position", position);
						intent.putExtra("imageurl", path);
						startActivity(intent);
					}
				});
				final ViewHolderDisplay finalHolderDisplay = holderDisplay;
				holderDisplay.ibSelect.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mShowSelectedImageCount.setVisibility(View.VISIBLE);
						// Selection is keyed by full path, so the same name in two folders counts
						// as two images.
						if (mSelectedImage.contains(mDirPath + "/" + mImageList.get(position))) {
							mSelectedImage.remove(mDirPath + "/" + mImageList.get(position));
							finalHolderDisplay.ibSelect.setImageResource(R.drawable.img_no_choiced);
							finalHolderDisplay.ivImage.setColorFilter(null);
							mSelectedImageCount.setText(mSelectedImage.size() + "");
						} else {
							// At the cap the tap is refused and the limit dialog shown;
							// unselecting is always allowed.
							if (mSelectedImage.size() >= MAX_SIZE) {
								if (dialog != null) {
									dialog.show();
								}
								return;
							}
							mSelectedImage.add(mDirPath + "/" + mImageList.get(position));
							finalHolderDisplay.ibSelect.setImageResource(R.drawable.icon_checked);
							finalHolderDisplay.ivImage.setColorFilter(Color.parseColor("#77000000"));
							mSelectedImageCount.setText(mSelectedImage.size() + "");
						}

						// After any accepted toggle the size is within the cap, so the done button
						// shows the count against MAX_SIZE, e.g. 2 of 9; the next block overrides
						// this when the list is empty.
						if (mSelectedImage.size() <= MAX_SIZE) {
							mTvImageChoiceCountAnother.setTitle(mSelectedImage.size(), MAX_SIZE);
							mTvImageChoiceCountAnother.setTextColor(Color.parseColor("#ffffff"));
							mTvImageChoiceCountAnother.setClickable();
						}

						if (mSelectedImage.size() == 0) {
							mTvImageChoiceCountAnother.setComplete();
							mTvImageChoiceCountAnother.setTextColor(Color.parseColor("#77000000"));
							mTvImageChoiceCountAnother.setUnClickable();
							mShowSelectedImageCount.setVisibility(View.INVISIBLE);
						}

					}
				});
				// 恢复已选中图片的状态
				if (mSelectedImage.contains(mDirPath + "/" + mImageList.get(position))) {
					holderDisplay.ibSelect.setImageResource(R.drawable.icon_checked);
					holderDisplay.ivImage.setColorFilter(Color.parseColor("#77000000"));
				}
				break;
			}
			return convertView;
		}

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.iv_camera:
				// The camera tile keeps the same cap, since the captured photo is appended to the
				// selection.
				if (mSelectedImage.size() >= MAX_SIZE) {
					if (dialog != null) {
						dialog.show();
					}
					return;
				}
				takePhoto();
				break;
			}

		}

		public void takePhoto() {
			isGotoTakePhoto = true;
			// Path of the processed copy; CommUtil.checkFile must accept it before the capture
			// starts.
			CAMERA_IMAGE_SAVE_PATH = CommUtil.getImgFilePath() + TimeUtil.getDate() + "/userHead.jpg";
			/**
			 * 判断是否插入SD卡
			 */
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				BaseToast.showToastNotRepeat(CameraFilmActivity.this, "sd卡不可用，请重新安装sd卡", SysCode.TOAST_TIME);
				return;
			}
			if (!CommUtil.checkFile(CAMERA_IMAGE_SAVE_PATH)) {
				BaseToast.showToastNotRepeat(CameraFilmActivity.this, "拍照上传出错", SysCode.TOAST_TIME);
				return;
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			// The name carries the time to the second, so two captures in the same second share a
			// file and the older one is deleted first.
			String filename = "suishou_pai" + sdf.format(new Date(System.currentTimeMillis()));
			File outFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM); // 获取外部存储的DCIM目录
			File f = new File(outFilePath, filename + ".jpg");
			mTakePhotoPath = f.getAbsolutePath();
			if (f.exists()) {
				f.delete();
			}
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// From Android 7.0 a file URI may not be handed to another app, so a content URI from
			// the FileProvider whose authority is the package name is used, with read and write
			// grants for the camera app.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				/**
				 * 7.0 及以上通过FileProvider提供拍照输出的Uri
				 */
				imageUri = FileProvider.getUriForFile(CameraFilmActivity.this, getPackageName(), f);
				// 授予uri读写权限
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			} else {
				imageUri = Uri.fromFile(f);
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			// The result arrives in onActivityResult under request code 3.
			CameraFilmActivity.this.startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
		}

	}

	/**
	 * Called from scanImages once the folder list is complete; picking a folder builds a new
	 * adapter, so selections persist only through mSelectedImage.
	 */
	private void initPopupWindow() {
		mPopupWindow = new SinglePopupWindow(mImageFloders, this);
		mPopupWindow.setOnItemSelectedListener(new SinglePopupWindow.OnItemSelectedListener() {
			@Override
			public void onSelected(String value, String value1, int postion) {

				// Entries are added as ImageFloder in scanImages, which makes this cast hold.
				ImageFloder imageFloder = (ImageFloder) mImageFloders.get(postion);
				mImgDir = new File(imageFloder.getDir());
				String[] names = mImgDir.list(new FilterPictrue());
				mImgs = names == null ? null : Arrays.asList(names);
				// If the folder cannot be listed, mImgDir changes but the grid and title keep the
				// previous folder.
				if (mImgs != null) {
					Collections.sort(mImgs);
					Collections.reverse(mImgs);
					mCenterArrow.setText(value1);
					mAdapter = new ImageAdapter(CameraFilmActivity.this, mImgs, mImgDir.getAbsolutePath());
					mShowPictrue.setAdapter(mAdapter);
				}

			}
		});
	}

	/**
	 * Folder paths already seen, so each folder enters mImageFloders once; it is set to null after
	 * the first scan.
	 */
	private HashSet<String> mDirPaths = new HashSet<String>();

	/**
	 * Shows the loading dialog, then scans on a new thread; the handler closes the dialog when the
	 * thread ends.
	 */
	private void getImages() {
		if (isGotoTakePhoto) {
			ToastUtil.show(this, "请检测您的拍照权限是否开启");
			return;
		}
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}

		mProgressDialog = ProgressDialog.show(this, null, "正在加载");
		new Thread(new Runnable() {
			@Override
			public void run() {
				scanImages();
				// Clearing it makes later scanImages calls return at once, so the folder list is
				// never appended twice.
				mDirPaths = null;
				mHandler.sendEmptyMessage(0x110);
			}
		}).start();

	}

	private List<PhotoTypeBean> mImageFloders = new ArrayList<PhotoTypeBean>();

	public void scanImages() {
		if (mDirPaths == null) {
			return;
		}

		try {
			// 使用MediaStore这个工具类，开启一个子线程，去获取sd卡上所有的图片根据内容提供者获得手机设备上的所有图片对象；
			Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			ContentResolver mContentResolver = getContentResolver();
			LogUtil.getInstance().i("授权成功回调mImageUri=" + mImageUri + "mContentResolver=" + mContentResolver);
			// Ordered by DATE_MODIFIED ascending; any exception from the query or the loop is
			// caught below and only logged, leaving the folder list as far as it got.
			Cursor cursor = mContentResolver.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or "
					+ MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "= ? or "
					+ MediaStore.Images.Media.MIME_TYPE + "= ?", new String[] { "image/jpeg", "image/png",
					"image/gif" }, MediaStore.Images.Media.DATE_MODIFIED);
			LogUtil.getInstance().i("授权成功回调cursor=" + cursor);
			if (cursor == null) {
				return;
			}

			// 准备扫描,初始化数据
			while (cursor.moveToNext()) {
				// 获取图片的路径
				String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				// 拿到父路径
				File parentFile = path == null ? null : new File(path).getParentFile();
				if (parentFile == null) {
					continue;
				}

				String dirPath = parentFile.getAbsolutePath();
				// Many rows share a parent folder; only the first adds it.
				if (mDirPaths.contains(dirPath)) {
					continue;
				} else {
					mDirPaths.add(dirPath);
				}

				ImageFloder imageFloder = new ImageFloder();
				imageFloder.setDir(dirPath);
				// Name and dir are both the absolute path.
				imageFloder.setName(dirPath);

				// 拿到图片的数量
				String[] pictures = parentFile.list(new FilterPictrue());
				if (pictures != null) {
					int picSize = pictures.length;
				}
				mImageFloders.add(imageFloder);
				// 记录最近修改的文件夹
				if (parentFile.lastModified() > mLastUpdate) {
					mLastUpdate = parentFile.lastModified();
					mImgDir = parentFile;
				}
			}

			// 释放资源
			cursor.close();
			// Runs on the scan thread after the list is final; the popup is shown later from the
			// title tap.
			initPopupWindow();
		} catch (Exception e) {
			LogUtil.getInstance().i("授权成功回调errorMessage=" + e.getMessage());
		}

	}

	private void initInFlate() {

		// mInflater, titleTextLayout and text_color_id come from the base activity.
		centerRoot = mInflater.inflate(R.layout.photo_arrow_down_icon, null);

		mCenterArrow = (TextView) centerRoot.findViewById(R.id.center_down_tv);
		mCenterArrow.setText("相机胶卷");
		mCenterArrow.setTextColor(getResources().getColor(text_color_id));
		mCenterArrow.setTextSize(20);

		titleTextLayout.addView(centerRoot);

		View leftView = mInflater.inflate(R.layout.btn_back, null);
		leftView.setOnClickListener(this);
		addLeftView(leftView);

		View rightView3 = mInflater.inflate(R.layout.choice_img_complete, null);
		mTvImageChoiceCountAnother = (IndiTextView) rightView3.findViewById(R.id.tv_image_choice_count_another);
		rightView3.setOnClickListener(this);

		addRightView3(rightView3);

	}

	private void initClickEvent() {

		// The done button starts disabled unless the caller passed images in, in which case it
		// shows that count against MAX_SIZE.
		if (mAddimageList == null || mAddimageList.size() == 0) {
			mTvImageChoiceCountAnother.setUnClickable();
			mTvImageChoiceCountAnother.setComplete();
			mTvImageChoiceCountAnother.setTextColor(Color.parseColor("#77000000"));
		} else {
			mTvImageChoiceCountAnother.setTitle(mAddimageList.size(), MAX_SIZE);
			mTvImageChoiceCountAnother.setTextColor(Color.parseColor("#ffffff"));
		}

		mImagePreview.setOnClickListener(this);
		mIvChoiceArtWork.setOnClickListener(this);
	}

	private void initEvent() {

		// Before the popup is built, tapping the title does nothing.
		centerRoot.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPopupWindow != null) {
					mPopupWindow.show(titleLayout);
				}

			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancle:
			finish();
			break;
		case R.id.tv_image_choice_count_another:
			switchActivity();
			break;
		case R.id.ll_preview:
			// Browsing the selection is skipped when nothing is chosen.
			if (mSelectedImage.size() == 0) {
				return;
			}
			Intent intent = new Intent(CameraFilmActivity.this, BrowseActivity.class);
			intent.putStringArrayListExtra("seletedImage", mSelectedImage);
			// Reuses request code 3, so onActivityResult sees browse and camera results under one
			// code and tells them apart only by result code.
			startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
			break;

		case R.id.iv_choice_artwork:
			selectArtWork();
			break;
		case R.id.tv_know:
			dialog.dismiss();
			break;

		}

	}

	private void selectArtWork() {
		if (!isClicked) {
			isClicked = true;
			mIvChoiceArtWork.setImageResource(R.drawable.icon_checked);
		} else {
			isClicked = false;
			mIvChoiceArtWork.setImageResource(R.drawable.circle_choose);

		}

	}

	/**
	 * Returns the selection to the caller under "selectedImage" and closes.
	 */
	private void switchActivity() {

		Intent intent = new Intent();
		intent.putStringArrayListExtra("selectedImage", mSelectedImage);
		setResult(RESULT_OK, intent);
		finish();

	}

	private static final int PHOTO_ZOOM = 2; // 缩放

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A result code of 3 returns the current selection; finish does not stop this method, but
		// the check below then returns, since 3 is not RESULT_OK (-1).
		if (requestCode == SELECT_PIC_BY_TACK_PHOTO && resultCode == SELECT_PIC_BY_TACK_PHOTO) {
			Intent intent = new Intent();
			intent.putStringArrayListExtra("selectedImage", mSelectedImage);
			setResult(RESULT_OK, intent);
			finish();
		}
		if (resultCode != RESULT_OK) {
			return;
		}

		if (requestCode == SELECT_PIC_BY_TACK_PHOTO) {
			// The dialog, built in initData, stays up while the photo is decoded and saved; each
			// exit path below dismisses it.
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.show();
			}
			if (mAdapter == null) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				return;
			}
			try {
				Uri mImageUri = mAdapter.getImageUri();
				if (mImageUri != null) {
					Bitmap bitmap = ImageUtil.getBitmapFormUri(this, mImageUri);
					if (bitmap != null) {
						// 将图片的拍摄角度纠正
						int rotate = ImageUtil.getBitmapDegree(mTakePhotoPath);
						bitmap = ImageUtil.rotateBitmapByDegree(ImageUtil.getBitmapFormUri(this, mAdapter.getImageUri()), rotate);
						// 将bitmap转化为file 便于压缩
						CAMERA_IMAGE_SAVE_PATH = imageUtil.bitmapToFile(bitmap, CAMERA_IMAGE_SAVE_PATH);
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						Intent intent = new Intent();
						// Appended after earlier selections; the cap was checked before the
						// capture was launched.
						mSelectedImage.add(CAMERA_IMAGE_SAVE_PATH);

						LogUtil.getInstance().i("拍照新保存的图片的path==" + CAMERA_IMAGE_SAVE_PATH);
						intent.putStringArrayListExtra("selectedImage", mSelectedImage);
						setResult(RESULT_OK, intent);
						finish();
					} else {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}
				} else {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}

			}
		} else if (requestCode == PHOTO_RESOULT) {
			// Reads a bitmap from the "data" extra and saves it as a capture is saved, then
			// returns the selection the same way.
			Bundle extras = data.getExtras();
			if (extras != null) {
				Bitmap bitmap = (Bitmap) extras.getParcelable("data");
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
				// 将bitmap转化为file 便于压缩
				CAMERA_IMAGE_SAVE_PATH = imageUtil.bitmapToFile(bitmap, CAMERA_IMAGE_SAVE_PATH);
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				Intent intent = new Intent();
				mSelectedImage.add(CAMERA_IMAGE_SAVE_PATH);
				LogUtil.getInstance().i("拍照新保存的图片的path==" + CAMERA_IMAGE_SAVE_PATH);
				intent.putStringArrayListExtra("selectedImage", mSelectedImage);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		}

	}

	/**
	 * Built once per load in initData; the text fixes MAX_SIZE at that moment.
	 */
	public void displayDialog() {
		View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_prompt, null);
		TextView textview = (TextView) dialogView.findViewById(R.id.et_edit_info);
		textview.setText("您最多只能选择" + MAX_SIZE + "张图片");
		dialog = new Dialog(this, R.style.edit_dialog);
		Window window = dialog.getWindow();
		window.getAttributes().gravity = Gravity.CENTER;
		// Transparent window background, so only the layout's own shape shows.
		window.setBackgroundDrawable(new ColorDrawable(0));
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(dialogView);
		initTextView(dialogView);
	}

	private void initTextView(View dialogView) {
		TextView textView = (TextView) dialogView.findViewById(R.id.tv_know);
		textView.setOnClickListener(this);
	}

	/**
	 * Otto delivers String events here; "send_pic_success" closes the screen, while
	 * "del_pic_success" re-syncs the counters and grid with the current mSelectedImage.
	 */
	@Subscribe
	public void updateData(String value) {
		if ("send_pic_success".equals(value)) {
			// 图片发送成功后关闭界面
			finish();
		} else if ("del_pic_success".equals(value)) {
			if (mSelectedImage.size() == 0) {
				mShowSelectedImageCount.setVisibility(View.INVISIBLE);
				mTvImageChoiceCountAnother.setComplete();
				mTvImageChoiceCountAnother.setTextColor(Color.parseColor("#77000000"));
				mTvImageChoiceCountAnother.setUnClickable();
			} else {
				mSelectedImageCount.setText(mSelectedImage.size() + "");
				mTvImageChoiceCountAnother.setTitle(mSelectedImage.size(), MAX_SIZE);
				mTvImageChoiceCountAnother.setTextColor(Color.parseColor("#ffffff"));
				mTvImageChoiceCountAnother.setClickable();
				mShowSelectedImageCount.setVisibility(View.VISIBLE);
			}
			// Redraws rows so the check marks match the list, through the restore step in getView.
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 图片文件过滤器
	 */
	public static class FilterPictrue implements FilenameFilter {
		/**
		 * Suffix match is case-sensitive, so photo.jpg and photo.JPG pass but photo.Jpg or
		 * photo.JPEG do not.
		 */
		@Override
		public boolean accept(File dir, String filename) {
			if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg") || filename.endsWith(".JPG") || filename.endsWith(".PNG") || filename.endsWith(".bmp") || filename.endsWith(".BMP") || filename.endsWith(".gif") || filename.endsWith(".GIF")) {
				return true;
			} else {
				return false;
			}

		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Empties the singleton list so the next opening starts with no carried-over selection.
		PhotoUtil.getsInstance().clearDatas();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	@Override
	public void PermissionSuccess() {
		LogUtil.getInstance().i("授权成功回调");
		initData();
	}

	@Override
	public void PermissionFailed() {

	}

}
