/*
 * Device description filled through setters and sent with client requests. Every value is a
 * string, screen sizes included. The class has no getters, so reading its private fields requires
 * reflection, for example by a serializer.
 */
package com.iflytek.mobileXCorebusiness.businessFramework.domain;

/**
 * 设备信息，随客户端请求发送
 */
public class DeviceInfo {

	private String OS;// 操作系统，A表示Android
	private String CPU;
	private String deviceModelNo;// 设备型号
	private String IMEI;
	private String MAC;
	private String OSVersion;
	private String screenHeight;
	private String screenWidth;
	private String UUID;// MAC与IMEI的MD5

	public DeviceInfo() {
	}

	public void setOS(String OS) {
		this.OS = OS;
	}

	public void setCPU(String CPU) {
		this.CPU = CPU;
	}

	public void setDeviceModelNo(String deviceModelNo) {
		this.deviceModelNo = deviceModelNo;
	}

	public void setIMEI(String IMEI) {
		this.IMEI = IMEI;
	}

	public void setMAC(String MAC) {
		this.MAC = MAC;
	}

	public void setOSVersion(String OSVersion) {
		this.OSVersion = OSVersion;
	}

	public void setScreenHeight(String screenHeight) {
		this.screenHeight = screenHeight;
	}

	public void setScreenWidth(String screenWidth) {
		this.screenWidth = screenWidth;
	}

	public void setUUID(String UUID) {
		this.UUID = UUID;
	}
}
