/*
 * Square center crop for avatars: centerSquare finds the largest centered square of a bitmap, crop
 * shows it on the CropImageView as an outline, cropAndSave cuts that square into a new bitmap, and
 * saveToLocal writes a bitmap as a JPEG file.
 */
package com.iflytek.cip.customview.CropImage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像裁剪：取图片中央最大的正方形区域
 */
public class CropImage {

	private final CropImageView mImageView;

	public CropImage(Activity activity, CropImageView imageView) {
		this.mImageView = imageView;
	}

	private static Rect centerSquare(Bitmap bitmap) {
		// For 800x600: size 600, left (800 - 600) / 2 = 100, top 0, giving Rect(100, 0, 700, 600).
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		int left = (bitmap.getWidth() - size) / 2;
		int top = (bitmap.getHeight() - size) / 2;
		return new Rect(left, top, left + size, top + size);
	}

	/**
	 * 开始裁剪：在预览上框出裁剪区域
	 */
	public void crop(Bitmap bitmap) {
		if (bitmap != null) {
			// A null bitmap leaves the current outline unchanged.
			mImageView.setCropRect(centerSquare(bitmap));
		}
	}

	public void cropCancel() {
		// Null removes the outline from the preview.
		mImageView.setCropRect(null);
	}

	/**
	 * 返回裁剪后的图片
	 */
	public Bitmap cropAndSave(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		Rect rect = centerSquare(bitmap);
		return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
	}

	/**
	 * 裁剪结果保存为 jpg
	 */
	public void saveToLocal(Bitmap bitmap, String path) {
		if (bitmap == null || path == null || path.length() == 0) {
			return;
		}
		File file = new File(path);
		// getParentFile is null for a bare file name, so path needs a directory part.
		file.getParentFile().mkdirs();
		FileOutputStream out = null;
		boolean saved = false;
		try {
			out = new FileOutputStream(file);
			// Quality 90 on the 0 to 100 JPEG scale.
			saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			// Closed inside the try so a failed flush counts as a failed save; out is set to null
			// so finally does not close it a second time.
			out.close();
			out = null;
		} catch (IOException e) {
			saved = false;
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
			// A failed or partial write deletes the file, so no truncated image is left at path.
			if (!saved) {
				file.delete();
			}
		}
	}
}
