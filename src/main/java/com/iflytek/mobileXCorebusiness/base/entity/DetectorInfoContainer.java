/*
 * Collects per-category lists of device model or flag strings: SIM info, call, text message, data
 * message, outbox flags and inbox flags. Each add method appends to its list, each getter hands
 * back the live list, and each setter swaps in the caller's list.
 */
package com.iflytek.mobileXCorebusiness.base.entity;

import java.util.ArrayList;

public class DetectorInfoContainer {
	/**
	 * Lists start empty at declaration, so a fresh container never holds a null list unless a
	 * setter passes one.
	 */
	public DetectorInfoContainer() {
		
	}

	//以下为各应用不同属性的机型列表
	private ArrayList<String> mSimInfoAdapters=new ArrayList<String>();
	private ArrayList<String> mCallAdapters=new ArrayList<String>();
	private ArrayList<String> mTextMsgAdapters=new ArrayList<String>();
	private ArrayList<String> mDataMsgAdapters=new ArrayList<String>();		
	private ArrayList<String> mCommonOutBoxFlags=new ArrayList<String>();
	private ArrayList<String> mCommonInBoxFlags=new ArrayList<String>();

	/**
	 * Appends without checking, so duplicates and null are kept in insertion order.
	 */
	public void addSimInfoAdapter(String message){
		mSimInfoAdapters.add(message);
	}
	
	public void addCallAdapter(String model){
		mCallAdapters.add(model);
	}
	
	public void addTextMsgAdater(String model){
		mTextMsgAdapters.add(model);
	}
	
	public void addDataMsgAdater(String model){
		mDataMsgAdapters.add(model);
	}
	
	public void addOutBoxFlags(String model){
		mCommonOutBoxFlags.add(model);
	}
	
	public void addInBoxFlags(String model){
		mCommonInBoxFlags.add(model);	
	}
	
	//以下添加取值函数
	public ArrayList<String> getSimInfoAdapters() {
		// Returns the internal list itself, so a caller's changes alter this container.
		return mSimInfoAdapters;
	}
	public void setSimInfoAdapters(ArrayList<String> simInfoAdapters) {
		// Keeps the given reference; a null argument makes the matching add method throw
		// NullPointerException.
		this.mSimInfoAdapters = simInfoAdapters;
	}
	
	public ArrayList<String> getCallAdapters() {
		return mCallAdapters;
	}
	public void setCallAdapters(ArrayList<String> callAdapters) {
		this.mCallAdapters = callAdapters;
	}
	
	public ArrayList<String> getTextMsgAdapters() {
		return mTextMsgAdapters;
	}
	public void setTextMsgAdapters(ArrayList<String> textMsgAdapters) {
		this.mTextMsgAdapters = textMsgAdapters;
	}
	
	public ArrayList<String> getDataMsgAdapters() {
		return mDataMsgAdapters;
	}
	public void setDataMsgAdapters(ArrayList<String> dataMsgAdapters) {
		this.mDataMsgAdapters = dataMsgAdapters;
	}
	
	public ArrayList<String> getCommonOutBoxFlags() {
		return mCommonOutBoxFlags;
	}
	public void setCommonOutBoxFlags(ArrayList<String> commonOutBoxFlags) {
		this.mCommonOutBoxFlags = commonOutBoxFlags;
	}

	public ArrayList<String> getCommonInBoxFlags() {
		return mCommonInBoxFlags;
	}

	public void setCommonInBoxFlags(ArrayList<String> commonInBoxFlags) {
		this.mCommonInBoxFlags = commonInBoxFlags;
	}
}
