/*
 * Appends crash text to a log file in the app's external files directory, framing each entry with
 * begin and end markers and a timestamp, then asks the media scanner to index the file. Also reads
 * asset files into strings. The static isWrite switch, set through init on the shared instance,
 * decides whether writeLogToSdCard writes at all.
 */
package com.iflytek.cip.util;

import android.content.Intent;
import android.net.Uri;

import com.iflytek.cip.application.CIPApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * 系统异常日志 管理
 */
public class CrashFileUtil {
	public static final String logName = "luoyang_crash_log.txt";
	/**
	 * Evaluated at class load from CIPApplication.sApp, so the application object must exist
	 * before any member of this class is touched.
	 */
	public static  final String mainPath = CIPApplication.sApp.getExternalFilesDir(null).getAbsolutePath();
	private static CrashFileUtil fileUtil;
	
	/**是否写入sd卡*/
	public static boolean isWrite = true;
	
	public static CrashFileUtil getInstance(){
		if (fileUtil == null) {
			// The double-checked creation locks on the FileUtil class object rather than on this
			// class.
			synchronized(FileUtil.class){
				if (fileUtil == null) {
					fileUtil = new CrashFileUtil();
				}
			}
		}
		return fileUtil;
	}
	
	/**设置初始值*/
	public void init(boolean bool){
		isWrite = bool;
	}
	
	/**
	 * 写入sd卡（系统错误信息）
	 * 
	 */
	public void writeLogToSdCard(String data) { 
		if (!isWrite) {
			//不写日志
			return;
		}
		try {
			//目录
			File fp = new File(mainPath);
			if(!fp.exists()){
				fp.mkdirs();
			}
			//文件
			File f = new File(mainPath + File.separator + logName);
			if (!f.exists()) {
				f.createNewFile();
			}
			String time = "时间:"+DateUtil.getNowDate()+"\r\n";
			String datas = data+"\n";
			String begin = "======一次日志记录===begin========\r\n";
			String residue = "======一次日志记录===end========\r\n\r\n\r\n";
			RandomAccessFile raf;
			//不覆盖
			raf = new RandomAccessFile(f, "rwd");
            try {
                // Seeking to the current length makes the write append instead of overwrite; mode
                // "rwd" writes the content synchronously to the device.
                raf.seek(f.length());
                raf.write((begin+time+datas+residue).getBytes());
            } finally {
                raf.close();
            }
						
			this.fileScan(f.getAbsolutePath());//扫描
			
		}catch (Exception ex) {
        	// Any failure is logged and not rethrown, so callers never see a write error.
        	LogUtil.getInstance().i("写入sd卡异常="+ex.getMessage());
		}
	}
	/**
	 * 文件扫描到系统数据库里面
	 */
	public static void fileScan(String fName) {
		Uri data = Uri.parse("file:///" + fName);
		CIPApplication.sApp.sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
	}
	/**
	 * 读取assets文件
	 * @param fname 文件名
	 * @return 文件内容，读取失败返回null
	 */
	public static String readAssetFile(String fname) {             
		String result = "";
		try {
			StringBuilder buf=new StringBuilder(); 
			InputStream in=CIPApplication.sApp.getAssets().open(fname);  
			try {
				byte[] buffer=new byte[1024]; 
				ByteArrayOutputStream bytes=new ByteArrayOutputStream();
				//是否有剩余数据
				int len=0;  
				// Reads in 1024-byte chunks until read returns -1 or 0, and bytes.toString()
				// decodes with the platform default charset. An empty asset yields "", and an
				// IOException yields null.
				while((len=in.read(buffer))>0){
					bytes.write(buffer,0,len);
				}
				//将buffer转经编码转化成数据
				result=bytes.toString();
				buf.append(result);  
			} finally {
				in.close();
			}
			result=buf.toString();  
		} catch (IOException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
}
