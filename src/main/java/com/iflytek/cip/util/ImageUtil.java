/*
 * Turns files, content Uris and Base64 text into bitmaps whose longest side is kept near 1280
 * pixels, corrects EXIF rotation, and writes bitmaps back out as JPEG files, Base64 strings or a
 * JSON list for upload. Decoding goes through readBitmap or getBitmapFormUri, which both size a
 * sample with sampleSize before the real decode. Encoding uses JPEG at QUALITY unless
 * bitmapToString is given another quality. The display helpers pass a uri and DisplayImageOptions
 * to the shared Universal Image Loader singleton, which has to be initialised before they run.
 * getImage, bitmapToFile, saveNewPictureFromWeb and compressPicture are instance methods and need
 * an ImageUtil object.
 */
package com.iflytek.cip.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 图片处理：读取、旋转、压缩、转 Base64、保存到文件，以及网络/本地图片的显示
 */
public class ImageUtil {

	/** 压缩后的最大边长 */
	private static final int MAX_SIZE = 1280;
	/** 压缩质量 */
	private static final int QUALITY = 80;

	/**
	 * 显示图片：localPath 非空时显示本地图片，否则显示网络图片 url，圆角半径 radius
	 */
	public static void loadRoundImg(Context context, int defaultRes, int radius, String localPath, String url,
			ImageView imageView) {
		String uri = TextUtils.isEmpty(localPath) ? url : "file://" + localPath;
		// Memory and disk caching are switched on whenever url is non-empty, even when the local
		// file is the one shown. The one defaultRes covers loading, an empty uri and failure, and
		// radius is passed to RoundedBitmapDisplayer as the corner radius in pixels.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(defaultRes)
				.showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes).cacheInMemory(!TextUtils.isEmpty(url))
				.cacheOnDisk(!TextUtils.isEmpty(url)).displayer(new RoundedBitmapDisplayer(radius)).build();
		ImageLoader.getInstance().displayImage(uri, imageView, options);
	}

	/**
	 * 显示网络图片，加载中与失败时显示默认图
	 */
	public static void loadDefaltImage(Context context, String url, int loadingRes, int failRes, ImageView imageView) {
		// An empty url shows failRes rather than loadingRes, and every result is cached in memory
		// and on disk.
		ImageLoader.getInstance().displayImage(url, imageView, new DisplayImageOptions.Builder()
				.showImageOnLoading(loadingRes).showImageForEmptyUri(failRes).showImageOnFail(failRes)
				.cacheInMemory(true).cacheOnDisk(true).build());
	}

	/**
	 * Builds options without displaying anything, for callers that pass them to ImageLoader
	 * themselves. defaultRes serves as the loading, empty-uri and failure image, and the caller
	 * chooses both cache switches and the scale type.
	 */
	public static DisplayImageOptions getImageOption(int defaultRes, boolean cacheInMemory, boolean cacheOnDisk,
			ImageScaleType scaleType) {
		return new DisplayImageOptions.Builder().showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes)
				.showImageOnFail(defaultRes).cacheInMemory(cacheInMemory).cacheOnDisk(cacheOnDisk)
				.imageScaleType(scaleType).build();
	}

	/**
	 * 圆形显示位图
	 */
	public static void roundBitmap(Context context, ImageView imageView, Bitmap bitmap) {
		// A null bitmap leaves the view's current image unchanged.
		if (bitmap == null) {
			return;
		}
		RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
		// The circle's diameter is the bitmap's shorter side, so a non-square image loses its
		// edges.
		drawable.setCircular(true);
		imageView.setImageDrawable(drawable);
	}

	/**
	 * 按比例缩小读取本地图片
	 */
	public static Bitmap readBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// Example: a 4000x3000 photo gets a sample size of 4 and decodes to about 1000x750.
		options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
		options.inJustDecodeBounds = false;
		// BitmapFactory returns null here when the file is missing or is not a decodable image.
		return BitmapFactory.decodeFile(path, options);
	}

	public Bitmap getImage(String path) {
		return readBitmap(path);
	}

	/**
	 * 从 Uri 读取图片（按比例缩小）
	 */
	public static Bitmap getBitmapFormUri(Activity activity, Uri uri) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// The Uri is opened a second time at 111 because the bounds pass has already consumed
			// this stream.
			InputStream input = activity.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(input, null, options);
			input.close();
			options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
			options.inJustDecodeBounds = false;
			input = activity.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
			input.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			// Any IOException, including a Uri that cannot be opened, gives null instead of a
			// bitmap.
			return null;
		}
	}

	/**
	 * The size doubles until the longest side, integer-divided by it, is at most MAX_SIZE.
	 * Example: 2600 gives 1, then 2 (1300 is still above 1280), then stops at 4 (650). Sides of
	 * 1280 or less keep the size at 1.
	 */
	private static int sampleSize(int width, int height) {
		int size = 1;
		while (Math.max(width, height) / size > MAX_SIZE) {
			size *= 2;
		}
		return size;
	}

	/**
	 * 读取照片的旋转角度
	 */
	public static int getBitmapDegree(String path) {
		try {
			// A photo without the orientation tag reads as ORIENTATION_NORMAL.
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			// Mirrored and any other unlisted orientations are treated as 0.
			default:
				return 0;
			}
		} catch (IOException e) {
			// A file that cannot be read also gives 0, so the caller then skips rotation.
			return 0;
		}
	}

	public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
		// The same instance is returned when there is nothing to rotate.
		if (bitmap == null || degree == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// A rotation of 90 or 270 swaps width and height in the new bitmap; filtering smooths the
		// result.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 尺寸过大时按比例缩小
	 */
	public static Bitmap compressBitmap(Bitmap bitmap) {
		// A bitmap already within the limit is returned as the same instance.
		if (bitmap == null || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= MAX_SIZE) {
			return bitmap;
		}
		// Example: 2560x1440 gives a scale of 0.5 and a 1280x720 result; the int casts truncate.
		float scale = (float) MAX_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale),
				(int) (bitmap.getHeight() * scale), true);
	}

	/**
	 * 位图保存为 jpg 文件，返回文件路径
	 */
	public String bitmapToFile(Bitmap bitmap, String path) {
		File file = new File(path);
		// Missing parent directories are created before the stream is opened.
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The absolute path is returned whether or not the write succeeded, so it cannot serve as
		// a success signal.
		return file.getAbsolutePath();
	}

	/**
	 * 保存网络返回的图片到应用图片目录下的 name，返回文件路径
	 */
	public String saveNewPictureFromWeb(Bitmap bitmap, String name) {
		// name is appended directly to CommUtil.getImgFilePath(), with no separator added.
		return bitmapToFile(bitmap, CommUtil.getImgFilePath() + name);
	}

	public static String BitmapToBase64(Bitmap bitmap) {
		// A null bitmap gives an empty string rather than an exception.
		if (bitmap == null) {
			return "";
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
		// NO_WRAP produces one line with no line breaks.
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	public static Bitmap getBMFromBase64(String base64) {
		// DEFAULT decoding accepts line breaks in the text; bytes that are not an image give a
		// null bitmap.
		byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/**
	 * 本地图片压缩后转为 Base64
	 */
	public static String imgToBase64(String path) {
		// The image is first reduced by readBitmap; an unreadable file gives an empty string.
		return BitmapToBase64(readBitmap(path));
	}

	/**
	 * 本地图片按质量 quality 压缩后转为 Base64
	 */
	public static String bitmapToString(String path, int quality) {
		Bitmap bitmap = readBitmap(path);
		if (bitmap == null) {
			return "";
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// quality is passed to compress unchanged; the method decodes the same way as readBitmap.
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	/**
	 * Base64 内容保存为 dir 下的 fileName，并通知相册
	 */
	public static void base64ToFile(String base64, String fileName, String dir, Context context) {
		File file = new File(dir, fileName);
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			// The decoded bytes are written exactly as they are, without going through a bitmap.
			out.write(Base64.decode(base64, Base64.DEFAULT));
			out.close();
			// The media-scan broadcast lets the gallery see the new file; it is skipped when the
			// write throws.
			context.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.fromFile(file)));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 逐张压缩图片，返回 [{content: Base64, address: 文件名}]
	 */
	public JSONArray compressPicture(ArrayList<String> paths) {
		JSONArray array = new JSONArray();
		for (String path : paths) {
			try {
				JSONObject object = new JSONObject();
				// An image that cannot be read still gets an entry, with empty content.
				object.put("content", imgToBase64(path));
				// address holds only the file name, not its directory.
				object.put("address", new File(path).getName());
				array.put(object);
			} catch (JSONException e) {
				// An entry that fails JSON building is dropped and the loop moves on to the next
				// path.
				e.printStackTrace();
			}
		}
		return array;
	}
}
