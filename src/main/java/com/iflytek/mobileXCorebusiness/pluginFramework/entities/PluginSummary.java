/*
 * Describes one plugin's metadata, such as its name, id, author, version, package, icon, required
 * app and OS levels, map of required plugins, install path, entry type, kind, visibility and
 * custom data, and carries it across a Parcel. writeToParcel and CREATOR form a matched pair: the
 * reader calls typed read methods in exactly the writer's sequence. That sequence differs from
 * field declaration order, so a new field must be added at the same position in both methods.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.IPluginData;

import java.util.HashMap;

public final class PluginSummary implements IPluginData, Parcelable {
	private String mName;
	private String mId;
	private String mAuthor;
	private String mDescription;
	private String mPlatform;
	private int mVersion;
	private String mPackageName;
	private String mIcon;
	private int mRequireAppMinVersion;
	private int mRequireOSApi;
	/**
	 * May be null. The Parcel round trip keeps null because writeMap and readHashMap both handle
	 * it.
	 */
	private HashMap<String, String> mRequirePluginMap;
	private String mInstallPath;
	private String mEntryType;
	private int mIsApk;
	private int mVisibility;
	private String mCustom;
	private String mKind;

	public String getKind() {
		return mKind;
	}

	public void setKind(String kind) {
		this.mKind = kind;
	}

	public String getInstallPath() {
		return mInstallPath;
	}

	public void setInstallPath(String installPath) {
		this.mInstallPath = installPath;
	}

	public String getName() {
		return mName;
	}

	public String getId() {
		return mId;
	}

	public String getAuthor() {
		return mAuthor;
	}

	public String getDescription() {
		return mDescription;
	}

	public String getPlatform() {
		return mPlatform;
	}

	public int getVersion() {
		return mVersion;
	}

	public String getPackageName() {
		return mPackageName;
	}

	public int getRequireAppMinVersion() {
		return mRequireAppMinVersion;
	}

	public int getRequireOSApi() {
		return mRequireOSApi;
	}

	public String getIcon() {
		return mIcon;
	}

	public HashMap<String, String> getRequirePluginMap() {
		return mRequirePluginMap;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public void setId(String id) {
		this.mId = id;
	}

	public void setAuthor(String author) {
		this.mAuthor = author;
	}

	public void setDescription(String description) {
		this.mDescription = description;
	}

	public void setPlatform(String platform) {
		this.mPlatform = platform;
	}

	public void setVersion(int version) {
		this.mVersion = version;
	}

	public void setPackageName(String packageName) {
		this.mPackageName = packageName;
	}

	public void setRequireAppMinVersion(int requireAppMinVersion) {
		this.mRequireAppMinVersion = requireAppMinVersion;
	}

	public void setRequireOSApi(int requireOSApi) {
		this.mRequireOSApi = requireOSApi;
	}

	public void setIcon(String icon) {
		this.mIcon = icon;
	}

	public void setRequirePluginMap(HashMap<String, String> requirePluginMap) {
		this.mRequirePluginMap = requirePluginMap;
	}

	public int getIsApk() {
		return mIsApk;
	}

	public void setIsApk(int isApk) {
		this.mIsApk = isApk;
	}

	public String getCustom() {
		return mCustom;
	}

	public void setCustom(String custom) {
		this.mCustom = custom;
	}

	public String getEntryType() {
		return mEntryType;
	}

	public void setEntryType(String entryType) {
		this.mEntryType = entryType;
	}

	public int getVisibility() {
		return mVisibility;
	}

	public void setVisibility(int visibility) {
		this.mVisibility = visibility;
	}

	/**
	 * No file descriptors are written, so 0 is returned.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(mName);
		parcel.writeString(mId);
		parcel.writeString(mAuthor);
		parcel.writeString(mDescription);
		parcel.writeString(mPlatform);
		parcel.writeInt(mVersion);
		parcel.writeString(mPackageName);
		parcel.writeString(mIcon);
		parcel.writeInt(mRequireAppMinVersion);
		parcel.writeInt(mRequireOSApi);
		parcel.writeMap(mRequirePluginMap);
		parcel.writeString(mInstallPath);
		parcel.writeInt(mIsApk);
		parcel.writeString(mCustom);
		parcel.writeString(mEntryType);
		parcel.writeString(mKind);
		parcel.writeInt(mVisibility);
	}

	public static final Parcelable.Creator<PluginSummary> CREATOR = new Creator<PluginSummary>() {
		// The unchecked cast is needed because readHashMap returns a raw map. The entries are not
		// checked at runtime to be Strings.
		@SuppressWarnings("unchecked")
		@Override
		public PluginSummary createFromParcel(Parcel source) {
			PluginSummary pluginSummary = new PluginSummary();
			pluginSummary.setName(source.readString());
			pluginSummary.setId(source.readString());
			pluginSummary.setAuthor(source.readString());
			pluginSummary.setDescription(source.readString());
			pluginSummary.setPlatform(source.readString());
			pluginSummary.setVersion(source.readInt());
			pluginSummary.setPackageName(source.readString());
			pluginSummary.setIcon(source.readString());
			pluginSummary.setRequireAppMinVersion(source.readInt());
			pluginSummary.setRequireOSApi(source.readInt());
			// HashMap's class loader is enough here because, as written by this class, the map
			// holds only String keys and values.
			pluginSummary.setRequirePluginMap((HashMap<String, String>) source.readHashMap(HashMap.class
					.getClassLoader()));
			pluginSummary.setInstallPath(source.readString());
			pluginSummary.setIsApk(source.readInt());
			pluginSummary.setCustom(source.readString());
			pluginSummary.setEntryType(source.readString());
			pluginSummary.setKind(source.readString());
			pluginSummary.setVisibility(source.readInt());
			return pluginSummary;
		}

		@Override
		public PluginSummary[] newArray(int size) {
			return new PluginSummary[size];
		}
	};
}
