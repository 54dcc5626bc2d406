/*
 * Binder stub the main app receives when it binds the plugin's service. It returns the raw bytes
 * of the plugin's plugin.ini asset, and forwards version-check and enter-intent calls to whichever
 * PluginCommunication is registered in the ViaFlyPlugin singleton when the call arrives.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.iflytek.mobilex_coreframework.IRemotePlugin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 由于插件启动的时候，需要做插件的动态加载，所以此类需要主应用和插件共有的（主应用和插件在同一层次的路径下）
 * 主应用启动的时候默认进行 绑定服务，绑定服务的返回Binder对象，由此类产生。
 */
class PluginRemoteBinder extends IRemotePlugin.Stub
{
	private static final String ASSET_PLUGIN_FILE = "plugin.ini";

	private static final String TAG = "PluginRemoteBinder";

	private Context mContext;
	private ViaFlyPlugin mPlugin;

	public PluginRemoteBinder(Context context)
	{
		mContext = context;
		mPlugin = ViaFlyPlugin.getInstance();
	}

	@Override
	public byte[] getPluginInfo() throws RemoteException
	{
		return parseAssetsIniFile();
	}

	/**
	 * Reads the whole asset into memory in 4096-byte chunks; any failure, including a missing
	 * asset, is printed and yields null instead of bytes.
	 */
	private byte[] parseAssetsIniFile()
	{
		InputStream is = null;
		ByteArrayOutputStream bout = null;
		try
		{
			is = mContext.getAssets().open(ASSET_PLUGIN_FILE);
			if (is != null)
			{
				bout = new ByteArrayOutputStream(4096);
				byte[] b = new byte[4096];
				for (int len = -1; (len = is.read(b)) != -1;)
				{
					bout.write(b, 0, len);
				}
				return bout.toByteArray();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (is != null)
				{
					is.close();
				}
				if (bout != null)
				{
					bout.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public void onVersionCheck(boolean update) throws RemoteException
	{
		// If no communication is registered, the call is dropped silently; getEnterPluginIntent
		// likewise returns null.
		if (mPlugin.getCommunication() != null)
		{
			mPlugin.getCommunication().onPluginVersionCheck(update);
		}
	}

	@Override
	public Intent getEnterPluginIntent() throws RemoteException
	{
		if (mPlugin.getCommunication() != null)
		{
			return mPlugin.getCommunication().getEnterPluginIntent();
		}
		return null;
	}
}
