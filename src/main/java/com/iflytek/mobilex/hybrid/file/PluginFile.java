/*
 * Offers three file operations to the web layer through execute. choose lists files under a
 * directory whose names match a regex, open launches an app for a file, and unzip extracts an
 * archive with progress updates. Unzip keeps state: mCacheContext holds the caller's callback
 * while a task runs, and a second unzip meanwhile gets the duplicate-task result. The end of a
 * task sends a result and sets mCacheContext back to null. Storage permission and password entry
 * pause the flow; mZipFilePath keeps the path so onRequestPermissionResult can resume with
 * startUnzip.
 */
package com.iflytek.mobilex.hybrid.file;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.InputType;
import android.widget.EditText;

import com.iflytek.croods.zip.UnzipListener;
import com.iflytek.croods.zip.ZipUtils;
import com.iflytek.logger.UnicLog;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.PluginResult;
import com.iflytek.mobilex.hybrid.Result;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;
import com.iflytek.mobilex.utils.FileUtils;
import com.iflytek.mobilex.utils.JsonUtil;
import com.iflytek.mobilex.utils.OpenFile;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginFile extends AbsPlugin {

	public static final String PLUGIN_NAME = "FilePlugin";

	// 权限请求码
	private static final int REQUEST_PERMISSION_SDCARD = generateRequestCode();
	// method
	private static final String METHOD_CHOOSE = "choose";
	private static final String METHOD_OPEN = "open";
	private static final String METHOD_UNZIP = "unzip";
	// 请求参数
	private static final String PARAM_FILE_PATH = "filePath";

	static {
		// Registers the four unzip result codes with their keys and messages, which the unzip
		// paths below send through callbackContext.result.
		Result.add(70045, new Result.ResultMessage(
				"croods_duplicate_unzip_task",
				"duplicate unzip task"));
		Result.add(70046, new Result.ResultMessage(
				"croods_invalid_zip_file",
				"zip is Invalid"));
		Result.add(70047, new Result.ResultMessage(
				"croods_error_unzip_pwd",
				"unzip Pwd error"));
		Result.add(70048, new Result.ResultMessage(
				"croods_unzip_fail",
				"unzip fail"));
	}

	/**
	 * Callback of the running unzip; non-null means a task is in progress.
	 */
	private CallbackContext mCacheContext = null;
	/**
	 * Path kept while the storage permission answer is pending.
	 */
	private String mZipFilePath = null;


	@Override
	public boolean execute(String method, String args,
	                       CallbackContext callbackContext) throws JSONException {
		if (METHOD_CHOOSE.equals(method)) {
			chooseFile(args, callbackContext);
		} else if (METHOD_OPEN.equals(method)) {
			openFile(args, callbackContext);
		} else if (METHOD_UNZIP.equals(method)) {
			// Only one unzip at a time: a second call gets 70045 and the running task is left
			// alone.
			if (mCacheContext != null) {
				callbackContext.result(70045);
			} else {
				// keep for response
				unzip(args, callbackContext);
			}
		} else {
			// False tells the caller this plugin did not handle the method.
			return false;
		}
		return true;
	}

	private void unzip(String args, CallbackContext callbackContext) throws JSONException {

		// Claimed before the argument checks, so unzip calls from here on are rejected until this
		// task ends.
		mCacheContext = callbackContext;
		JSONObject jsonObject = new JSONObject(args);

		// isNull is true for a missing key and for JSON null; the error carries the parameter
		// name.
		if (jsonObject.isNull(PARAM_FILE_PATH)) {
			mCacheContext.result(20004, PARAM_FILE_PATH);
			mCacheContext = null;
			return;
		}

		mZipFilePath = jsonObject.getString(PARAM_FILE_PATH);
		// Without storage write permission the work is deferred; mCacheContext and mZipFilePath
		// stay set for onRequestPermissionResult.
		if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			requestPermissions(REQUEST_PERMISSION_SDCARD);
			return;
		} else {
			startUnzip(mZipFilePath);
		}
	}

	private void startUnzip(String zipFilePath) {

		// A null from ZipUtils ends the task with the invalid-zip result.
		ZipFile zipFile = ZipUtils.getValidZipFile(zipFilePath);
		if (zipFile == null) {
			mCacheContext.result(70046);
			mCacheContext = null;
			return;
		}

		try {
			// Encrypted archives first need a password from the user, and the result is sent later
			// from the dialog.
			if (zipFile.isEncrypted()) {
				showInputPasswordDialog(zipFile);
			} else {
				exeUnzip(zipFile, null);
			}
		} catch (ZipException e) {
			UnicLog.e(PLUGIN_NAME, e.getMessage(), e.getCause());
			mCacheContext.result(99999, e.getMessage());
			mCacheContext = null;
		}
	}

	private void showInputPasswordDialog(final ZipFile zipFile) {

		final Activity activity = activityInterface.getActivity();
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityInterface.getActivity());
		alertDialogBuilder.setMessage(R.string.input_password);

		final EditText input = new EditText(activity);
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		input.setBackgroundDrawable(null);
		alertDialogBuilder.setView(input);
		// Not cancelable, so it closes only through OK or Cancel, and both reset mCacheContext.
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				String password = input.getText().toString();
				// A wrong password ends the task with 70047; there is no retry.
				if (ZipUtils.verifyPassword(zipFile, password)) {
					exeUnzip(zipFile, password);
				} else {
					mCacheContext.result(70047);
					mCacheContext = null;
				}
			}
		});

		alertDialogBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Cancel ends the task with result 10007.
				mCacheContext.result(10007);
				mCacheContext = null;
			}
		});
		alertDialogBuilder.show();
	}

	private void exeUnzip(ZipFile zipFile, String password) {

		// Extracts next to the archive, into its parent folder joined with
		// FileUtils.getFileNameWithoutExtension of the archive's absolute path.
		final String destPath = zipFile.getFile().getParent() + File.separator + FileUtils.getFileNameWithoutExtension(zipFile.getFile().getAbsolutePath());

		try {
			ZipUtils.unZip(zipFile, password, destPath, new UnzipListener() {

				// 解压开始
				@Override
				public void start() {
					UnicLog.i(PLUGIN_NAME, "unzip start");
				}

				// 解压过程
				@Override
				public void progress(int progress) {
					UnzipResponse response = new UnzipResponse();
					response.setProcess(progress);
					final PluginResult pluginResult = new PluginResult(10000, JsonUtil.toJson(response));
					// keepCallback keeps the web-side callback alive for more progress updates and
					// the final success; each update carries code 10000.
					pluginResult.setKeepCallback(true);
					mCacheContext.sendPluginResult(pluginResult);
				}

				// 解压完成
				@Override
				public void success(String destPath) {
					UnzipResponse response = new UnzipResponse();
					// Completion reports progress 100 and the extraction directory, then frees the
					// slot for a new unzip.
					response.setProcess(100);
					response.setDestPath(destPath);
					mCacheContext.success(JsonUtil.toJson(response));
					mCacheContext = null;
				}

				// 解压失败
				@Override
				public void fail() {
					mCacheContext.result(70048);
					mCacheContext = null;
				}
			});
		} catch (ZipException e) {
			UnicLog.e(PLUGIN_NAME, e.getMessage(), e.getCause());
			mCacheContext.result(70048);
			mCacheContext = null;
		}
	}

	private void openFile(String args, CallbackContext callbackContext) throws JSONException {
		JSONObject jsonObject = new JSONObject(args);
		if (jsonObject.isNull(PARAM_FILE_PATH)) {
			callbackContext.result(20004, PARAM_FILE_PATH);
			return;
		}
		String filePath = jsonObject.getString(PARAM_FILE_PATH);
		// A null intent, or no activity able to handle it, gives 30004 with the path.
		if (!openFile(filePath)) {
			callbackContext.result(30004, filePath);
		} else {
			callbackContext.success();
		}
	}

	private void chooseFile(String args, final CallbackContext callbackContext) throws JSONException {

		Request request = JsonUtil.fromJson(args, Request.class);
		// When JsonUtil yields null, a default Request is used instead.
		if (request == null) {
			UnicLog.w(PLUGIN_NAME, "Request is Null");
			request = new Request();
		}
		final Request finalRequest = request;

		// The directory walk and the callback reply both run on the activity interface's thread
		// pool.
		activityInterface.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				List<File> files;
				try {
					files = findFiles(finalRequest);
				} catch (RuntimeException e) {
					UnicLog.e(PLUGIN_NAME, e.getMessage(), e.getCause());
					callbackContext.result(99999, e.getMessage());
					return;
				}
				// Null means the root is missing, not a directory, or not listable; the error
				// carries the root path.
				if (files == null) {
					callbackContext.result(30006, finalRequest.getRootDir());
					return;
				}

				List<Response> responses = new ArrayList<Response>();
				int type;
				String filePath;
				Response response;
				for (File tmp : files) {
					type = FileType.getFileType(tmp);
					filePath = tmp.getAbsolutePath();

					response = new Response();
					response.setFilePath(tmp.getAbsolutePath());
					response.setFileSize(tmp.length());
					response.setFileName(tmp.getName());
					response.setModifyTime(tmp.lastModified());
					response.setFileType(type);
					// The MIME type is set only for regular files; directories leave it unset.
					if (FileType.FILE == FileType.getFileType(tmp)) {
						response.setMimeType(FileUtils.getMimeType(filePath));
					}
					responses.add(response);
				}
				callbackContext.success(JsonUtil.toJson(responses));
			}
		});
	}

	/**
	 * True only if an intent was built and startActivity did not throw ActivityNotFoundException.
	 */
	private boolean openFile(String filePath) {
		Intent intent = OpenFile.getFileIntent(filePath);
		if (intent != null) {
			try {
				activityInterface.getActivity().startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	private List<File> findFiles(Request request) {
		String rootDirPath = request.getRootDir();
		// 判断是文件夹是否存在
		File dir = new File(rootDirPath);
		if (!dir.exists() || !dir.isDirectory()) {
			UnicLog.i(PLUGIN_NAME,
					"Directory:" + dir.getAbsolutePath() + " is not exist or not directory.");
			return null;
		}

		// listFiles returns null when the directory cannot be read, and that is treated like a
		// missing directory.
		File[] files = dir.listFiles();
		if (files == null) {
			UnicLog.i(PLUGIN_NAME, "Cannot list root files.");
			return null;
		}
		/** 正则匹配文件名 */
		final Pattern pattern = Pattern.compile(request.getRegular());
		/** 目标文件列表 */
		List<File> fileList = new ArrayList<File>();

		// An empty directory yields an empty list, not null, so the caller answers success with no
		// entries.
		if (files.length == 0) {
			return fileList;
		}

		// 非递归时直接匹配当前层级文件,否则进行递归匹配文件
		if (!request.isRecursive()) {
			lookupFiles(fileList, dir, pattern);
		} else {
			// checkMatch false keeps the root itself out of the results while its contents are
			// still searched.
			lookupFilesRecursive(fileList, dir, pattern, false);
		}
		return fileList;
	}

	/**
	 * Depth-first pre-order walk. Each entry, file or directory, is added when find() locates the
	 * regex anywhere in its name, and directories are descended whether or not they matched. With
	 * regex txt, a folder txtdocs is added along with the matching files inside it.
	 */
	private void lookupFilesRecursive(List<File> fileList, File root, Pattern pattern,
	                                  boolean checkMatch) {
		if (!root.exists()) {
			return;
		}
		String name = root.getName();
		if (checkMatch && pattern.matcher(name).find()) {
			fileList.add(root);
		}
		if (!root.isDirectory()) {
			return;
		}
		File[] files = root.listFiles();
		if (files == null || files.length == 0) {
			return;
		}
		for (File tmp : files) {
			lookupFilesRecursive(fileList, tmp, pattern, true);
		}
	}

	private void lookupFiles(List<File> fileList, File dir, final Pattern pattern) {
		File[] files = dir.listFiles(new FilenameFilter() {

			@Override
			public boolean accept(File dir, String filename) {
				// find() accepts a match anywhere in the name, so pattern pdf also keeps
				// report.pdf.bak; only direct children are checked.
				return pattern.matcher(filename).find();
			}
		});
		// An unreadable directory gives an empty result instead of null.
		if (files == null) {
			files = new File[0];
		}
		fileList.addAll(new ArrayList<File>(Arrays.asList(files)));
	}

	private boolean hasPermission(String permission) {
		return activityInterface.hasPermission(permission);
	}

	@Override
	public void requestPermissions(int requestCode) {
		// Only the storage request code is handled; other codes are ignored.
		if (REQUEST_PERMISSION_SDCARD == requestCode) {
			activityInterface.requestPermissions(this, requestCode, new String[]{
					Manifest.permission.WRITE_EXTERNAL_STORAGE
			});
		}
	}

	@Override
	public void onRequestPermissionResult(int requestCode, String[] permissions,
	                                      int[] grantResults) {
		super.onRequestPermissionResult(requestCode, permissions, grantResults);
		if (REQUEST_PERMISSION_SDCARD == requestCode) {
			// Granted resumes the deferred unzip with the stored path; anything else ends the task
			// with 60004.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startUnzip(mZipFilePath);
			} else {
				mCacheContext.result(60004);
				mCacheContext = null;
			}
		}
	}


}
