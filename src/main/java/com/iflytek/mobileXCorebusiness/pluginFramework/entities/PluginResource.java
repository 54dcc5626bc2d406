/*
 * Holds the file-system paths of a plugin's lib, picture, audio and file resources and its install
 * path. The getters are private, so outside code reads these paths only through the
 * IPluginResource methods at the end. The five strings cross a Parcel in a fixed order that
 * CREATOR reads back field for field.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.IPluginData;
import com.iflytek.mobileXCorebusiness.pluginFramework.plugin.IPluginResource;

public final class PluginResource implements IPluginData, IPluginResource, Parcelable {
	private String mLibResPath;
	private String mPicResPath;
	private String mAudioResPath;
	private String mFileResPath;
	private String mInstallPath;

	/**
	 * Kept private; callers read this path through getPluginLibPath. The other private getters
	 * follow the same pattern.
	 */
	private String getLibResPath() {
		return mLibResPath;
	}

	private String getPicResPath() {
		return mPicResPath;
	}

	private String getAudioResPath() {
		return mAudioResPath;
	}

	private String getFileResPath() {
		return mFileResPath;
	}

	public void setLibResPath(String libResPath) {
		this.mLibResPath = libResPath;
	}

	public void setPicResPath(String picResPath) {
		this.mPicResPath = picResPath;
	}

	public void setAudioResPath(String audioResPath) {
		this.mAudioResPath = audioResPath;
	}

	public void setFileResPath(String fileResPath) {
		this.mFileResPath = fileResPath;
	}

	private String getInstallPath() {
		return mInstallPath;
	}

	public void setInstallPath(String installPath) {
		this.mInstallPath = installPath;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(mLibResPath);
		parcel.writeString(mPicResPath);
		parcel.writeString(mAudioResPath);
		parcel.writeString(mFileResPath);
		parcel.writeString(mInstallPath);
	}

	public static final Parcelable.Creator<PluginResource> CREATOR = new Creator<PluginResource>() {
		@Override
		public PluginResource[] newArray(int size) {
			return new PluginResource[size];
		}

		@Override
		public PluginResource createFromParcel(Parcel source) {
			PluginResource info = new PluginResource();
			info.setLibResPath(source.readString());
			info.setPicResPath(source.readString());
			info.setAudioResPath(source.readString());
			info.setFileResPath(source.readString());
			info.setInstallPath(source.readString());
			return info;
		}
	};

	/**
	 * The interface accessors forward to the private getters and return null for any path that was
	 * never set.
	 */
	@Override
	public String getPluginInstallPath() {
		return getInstallPath();
	}

	@Override
	public String getPluginLibPath() {
		return getLibResPath();
	}

	@Override
	public String getPluginPicResPath() {
		return getPicResPath();
	}

	@Override
	public String getPluginAudioPath() {
		return getAudioResPath();
	}

	@Override
	public String getPluginFilePath() {
		return getFileResPath();
	}
}
