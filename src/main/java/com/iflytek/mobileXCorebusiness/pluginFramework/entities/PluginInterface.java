/*
 * Carries the class paths a plugin exposes, which are a bundle class path, a list of ability class
 * paths and a skin class path, and lets them cross a Parcel. writeToParcel and CREATOR handle the
 * three fields in the same order, because a Parcel is read back strictly in sequence. A new field
 * must be added at the same position in both.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.IPluginData;

import java.util.ArrayList;

public final class PluginInterface implements IPluginData, Parcelable {
	private String mBundleClassPath;
	private ArrayList<String> mPluginAbilityClassPaths;
	private String mSkinClassPath;

	public String getBundleClassPath() {
		return mBundleClassPath;
	}

	public ArrayList<String> getPluginAbilityClassPaths() {
		return mPluginAbilityClassPaths;
	}

	public String getSkinClassPath() {
		return mSkinClassPath;
	}

	public void setBundleClassPath(String bundleClassPath) {
		this.mBundleClassPath = bundleClassPath;
	}

	public void setPluginAbilityClassPaths(ArrayList<String> pluginAbilityClassPaths) {
		this.mPluginAbilityClassPaths = pluginAbilityClassPaths;
	}

	public void setSkinClassPath(String skinClassPath) {
		this.mSkinClassPath = skinClassPath;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(mBundleClassPath);
		// writeList records a null list so that readArrayList returns null again. An empty list
		// comes back empty.
		parcel.writeList(mPluginAbilityClassPaths);
		parcel.writeString(mSkinClassPath);
	}

	public static final Parcelable.Creator<PluginInterface> CREATOR = new Creator<PluginInterface>() {
		@Override
		public PluginInterface[] newArray(int size) {
			return new PluginInterface[size];
		}

		@Override
		public PluginInterface createFromParcel(Parcel source) {
			PluginInterface info = new PluginInterface();
			info.setBundleClassPath(source.readString());
			// The ArrayList class loader is passed for unmarshalling elements. The elements
			// written here are Strings, which need no custom loader.
			info.setPluginAbilityClassPaths(source.readArrayList(ArrayList.class.getClassLoader()));
			info.setSkinClassPath(source.readString());
			return info;
		}
	};
}
