package com.iflytek.cip.util;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FilesCopyUtil {
	/**
	 * assets 模板拷贝，如果是文件夹则递归调用
	 *
	 * @param context
	 * @param assetDir 需要从 assets 拷贝文件的文件夹路径，相对 assets 的目录
	 * @param dir      目标文件夹路径
	 */
	public static void CopyAssets(Context context, String assetDir, String dir) {
		// dir should end with a path separator, because nested folders are built as dir + name +
		// "/". For example, "/sdcard/t/" with folder "a" gives "/sdcard/t/a/". Any IOException
		// ends the whole copy and is only printed.
		try {
			String[] files = context.getResources().getAssets().list(assetDir);
			File mWorkingPath = new File(dir);
			// if this directory does not exists, make one.
			if (!mWorkingPath.exists()) {
				mWorkingPath.mkdirs();
			}
			for (int i = 0; i < files.length; i++) {
				String fileName = files[i];
				String[] fileNames = context.getResources().getAssets()
						.list(0 == assetDir.length() ? fileName : assetDir + "/" + fileName);
				// an entry without children is copied as a file
				if (fileNames.length == 0) {
					// An empty asset folder also lists no children, so it takes this branch too.
					File outFile = new File(mWorkingPath, fileName);
					if (outFile.exists())
						outFile.delete();
					InputStream in = null;
					// An empty assetDir means the assets root, where a leading "/" would not match
					// any asset.
					if (0 != assetDir.length()) {
						in = context.getAssets().open(assetDir + "/" + fileName);
					} else
						in = context.getAssets().open(fileName);
					try {
						OutputStream out = new FileOutputStream(outFile);
						try {
							// Transfer bytes from in to out
							byte[] buf = new byte[1024];
							int len;
							while ((len = in.read(buf)) > 0) {
								out.write(buf, 0, len);
							}
						} finally {
							out.close();
						}
					} finally {
						in.close();
					}
				} else {
					// if this is a folder
					if (0 == assetDir.length()) {
						CopyAssets(context, fileName, dir + fileName + "/");
					} else {
						CopyAssets(context, assetDir + "/" + fileName, dir + fileName
								+ "/");
					}
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
