/*
 * Plugin-side client for the main app's remote login service. Construction binds by the action
 * com.remote.service.remote.login. On connection the callback stores the binder, sets isConnected
 * and calls the subclass's connected(); a disconnect clears the flag and calls disConnected().
 * Once connected, getUserInfo and perferUserInfo ask the service for a token by app id, package
 * and activity name. They may open the main app's login activity and finish the calling activity.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.iflytek.mobilex_coreframework.IRemoteLogin;

public abstract class UserInfoLoader
{
	private Context mContext;
	private IRemoteLogin mService;
	private String mAppId;
	/**
	 * Set only by the service callbacks; while it is false, both lookup methods return a
	 * not-opened result without calling the service.
	 */
	private boolean isConnected = false;
    private ServiceConnection mServiceConnection;

    /**
     * 构造方法
     * @param context 插件上下文，需使用插件的上下文{@link PluginCommunication#getBaseContext()}
     * @param appid 主应用分配给插件的appid
     */
    public UserInfoLoader(Context context, String appid)
	{
		mContext = context;
		mAppId = appid;
		if (null == mService)
		{
			initConnection();
		}
		else
		{
			//connect方法才是该类服务连接状态方法
			connected();
		}
	}

	/**
	* 用于设定回调接口并绑定主应用的登录服务
	*/
	private void initConnection()
	{
        mServiceConnection = new ServiceConnection()
		{

			@Override
			public void onServiceDisconnected(ComponentName name)
			{
				isConnected = false;
				disConnected();
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service)
			{
				mService = IRemoteLogin.Stub.asInterface(service);
				isConnected = true;
				connected();
			}
		};

		// bindService only starts the binding and onServiceConnected arrives later, so isConnected
		// is still false right after construction.
		if (mService == null)
		{
			Intent inIntent = new Intent();
			inIntent.setAction("com.remote.service.remote.login");
			mContext.bindService(inIntent, mServiceConnection,
					Context.BIND_AUTO_CREATE);
		}
	}

	/**
	 * 用于取得用户信息，如用户未登录，则会将用户带回主应用登录,并关闭插件
	 * @param activity 插件当前页的上下文，用于执行startActivity方法
	 * @return 返回具有状态码和状态消息的 ResultInfo对象，
	 * @return 状态码含义：false：主应用未打开或未登录 / true ：已取得用户信息
	 * @return 状态消息：主应用未打开 / 主应用未登录 / 用户信息（登录名，token等用户信息）
	 */
	public ResultInfo getUserInfo(final Activity activity)
	{
		ResultInfo result = new ResultInfo();
		if (isConnected)
		{
			String token = "";
			try
			{
				// A RemoteException is printed and leaves token empty, which is then handled the
				// same as a user who is not logged in.
				token = mService.getLoginInfo(mAppId, activity.getPackageName(), activity.getLocalClassName());
			}
			catch (RemoteException e)
			{
				e.printStackTrace();
			}

			// Only the empty string counts as not logged in; in that case gotoLogin may leave the
			// plugin by starting the main app's login page.
			if ("".equals(token))
			{
				gotoLogin(activity);
				result.setResCode(false);
				result.setResultStr("\u4e3b\u5e94\u7528\u5c1a\u672a\u767b\u5f55");
			}
			else
			{
				result.setResCode(true);
				result.setResultStr(token);
			}
		}
		else
		{
			result.setResCode(false);
			result.setResultStr("\u4e3b\u5e94\u7528\u5c1a\u672a\u6253\u5f00");
		}
		return result;
	}

	/**
	 * 用于用户取得用户信息
	 * 1、该方法会先判断是否有登录，如未登录，则会跳转到登录页
	 * 2、如已登录，且能取得主应用的包名和指定页，则跳转到主应用指定页并带回sdk传过去的信息（activity名、包名、提示和代码），并关闭当前页
	 * 3、已连接时返回取得的token
	 *
	 * @param activity Sdk跳转时的上下文
	 * @param activityName 传给主应用的提示信息（HINT）
	 * @param activityCode 传给主应用的代码（ICODE）
	 * @return 返回具有状态码和状态消息的 ResultInfo对象，
	 * @return 状态码含义：false：主应用未打开 / true ：主应用已打开
	 * @return 状态消息：主应用未打开 / 用户信息（登录名，token等用户信息）
	 */
	public ResultInfo perferUserInfo(final Activity activity, String activityName, int... activityCode)
	{
		ResultInfo result = new ResultInfo();
		if (isConnected)
		{
			String token = "";
			String pkg = "";
			String receiver = "";
			try
			{
				token = mService.getLoginInfo(mAppId, activity.getPackageName(), activity.getLocalClassName());
				pkg = mService.getMainAppPackageName();
				receiver = mService.getMainAppLoginActivityName();
			}
			catch (RemoteException e)
			{
				e.printStackTrace();
			}

			// Unlike getUserInfo, the result code here only reports that the service is connected:
			// it is true even when the token is empty and a login redirect was attempted.
			if ("".equals(token))
			{
				gotoLogin(activity);
			}
			else
			{
				// When logged in and both names are known, the main app's activity is opened with
				// the caller's package, class name, hint and codes, and the caller is finished;
				// otherwise nothing is launched.
				if (!TextUtils.isEmpty(pkg) && (!TextUtils.isEmpty(receiver)))
				{
					Intent intent = new Intent();
					intent.setComponent(new ComponentName(pkg, receiver));
					intent.putExtra("ISFROMSDK", true);
					intent.putExtra("PACKAGENAME", activity.getPackageName());
					intent.putExtra("ACTIVITYNAME", activity.getLocalClassName());
					// The varargs arrive as an int array, so a call with no codes puts an empty
					// array in the extra.
					intent.putExtra("ICODE", activityCode);
					intent.putExtra("HINT", activityName);
					activity.startActivity(intent);
					activity.finish();
				}
			}

			result.setResCode(true);
			result.setResultStr(token);
		}
		else
		{
			result.setResCode(false);
			result.setResultStr("\u4e3b\u5e94\u7528\u5c1a\u672a\u6253\u5f00");
		}

		return result;
	}

	/**
	 * 跳到登录页
	 *
	 * @param activity
	 */
	private void gotoLogin(final Activity activity)
	{
		// Resolves the main app's login activity through the service; if either name is empty or
		// the call throws, no activity starts and the caller stays open.
		String pkg = "";
		String receiver = "";
		try
		{
			pkg = mService.getMainAppPackageName();
			receiver = mService.getMainAppLoginActivityName();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}

		if (!TextUtils.isEmpty(pkg) && (!TextUtils.isEmpty(receiver)))
		{
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(pkg, receiver));
			intent.putExtra("ISFROMSDK", true);
			intent.putExtra("PACKAGENAME", activity.getPackageName());
			intent.putExtra("ACTIVITYNAME", activity.getLocalClassName());
			activity.startActivity(intent);
			activity.finish();
		}
	}

	public abstract void connected();

	public abstract void disConnected();

}
