/*
 * Builds and shows a two-button dialog that asks the user to go to a settings screen, and offers a
 * static check of whether location is switched on. Callers get an instance from create, chain the
 * optional title and content setters, then call openSettingSwitch. That method reads the stored
 * text when it runs, so the setters must be called first. The settings button fires Success and
 * cancel fires Failed; the class opens no settings screen itself.
 */
package com.iflytek.cip.util;

import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.customview.CommonContentDialog;

public class GetSettingPermissionUtil {
	private String dialogTitle;
	private String dialogContent;
	private Context context;
	
	private GetSettingPermissionUtil(Context context){
		this.context = context;
	}
	
	public static GetSettingPermissionUtil create(Context context){
		return new GetSettingPermissionUtil(context);
	}

	/**
	 * 设置dialog标题
	 * @param title
	 * @return
	 */
	public GetSettingPermissionUtil setDialogTitle(String title){
		this.dialogTitle = title;
		return this;
	}
	
	/**
	 * 设置dialog内容
	 * @param content
	 * @return
	 */
	public GetSettingPermissionUtil setDialogContent(String content){
		this.dialogContent = content;
		return this;
	}

	/**
	 * 设置dialog标题
	 * @param title
	 * @return
	 */
	public GetSettingPermissionUtil setDialogTitle(int title){
		// getText returns a CharSequence, and the cast holds only for plain string resources; a
		// styled resource gives a value that is not a String, and the cast throws
		// ClassCastException.
		this.dialogTitle = (String) context.getResources().getText(title);
		return this;
	}
	
	/**
	 * 设置dialog内容
	 * @param content
	 * @return
	 */
	public GetSettingPermissionUtil setDialogContent(int content){
		this.dialogContent = (String) context.getResources().getText(content);
		return this;
	}
	
	/**
	 * 判断定位有没有打开
	 * @param context
	 * @return true GPS 与网络定位均已开启，false 定位没有开启
	 */
	public static boolean isSettingLocationOpen(Context context){
		if(context == null){
			return false;
		}
		LocationManager locManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if(locManager == null){
			return false;
		}
		// True only when both the GPS and network providers are enabled; a device with just one of
		// them on counts as location off.
		return locManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}
	
	public void openSettingSwitch(final Success success, final Failed failed){
		// With no context, no dialog is shown and neither callback runs.
		if(context == null){
			return;
		}
		String title = StringUtils.isBlank(dialogTitle) ? "提示" : dialogTitle;
		String content = StringUtils.isBlank(dialogContent) ? "获取系统权限" : dialogContent;
		final CommonContentDialog dialog = new CommonContentDialog(context);
		TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
		TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_message);
		final TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
		TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);

		// The back key and outside taps cannot close the dialog, so it closes only through the two
		// buttons, each of which calls its callback before dismissing.
		dialog.setCancelable(false);
		tvTitle.setText(title);
		tvMessage.setText(content);
		tvCancel.setText(R.string.cancel);
		tvOk.setText(R.string.txt_mine_setting);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(failed != null){
					failed.onFailed();
				}
				dialog.dismiss();
			}
		});
		tvOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(success != null){
					success.onSuccess();
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	public interface Success{
		void onSuccess();
	}
	
	public interface Failed{
		void onFailed();
	}
}
