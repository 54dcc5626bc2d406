/*
 * Home-page weather data: description, temperature, sunrise and sunset as HH:mm text, and a
 * weather type string.
 */
package com.iflytek.cip.domain;

/**
 * 首页天气
 */
public class WeatherBean {

	private String weather;// 天气描述
	/**
	 * A primitive float, so an unset temperature reads 0 rather than null.
	 */
	private float temp;// 温度
	private String sunrise;// 日出时间 HH:mm
	private String sunset;// 日落时间 HH:mm
	private String weatherType;// 天气类型

	public String getWeather() {
		return weather;
	}

	public float getTemp() {
		return temp;
	}

	public String getSunrise() {
		return sunrise;
	}

	public String getSunset() {
		return sunset;
	}

	public String getWeatherType() {
		return weatherType;
	}
}
