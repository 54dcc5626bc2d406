/*
 * Static Android helpers that share no state. One clears views tied to a given context from
 * private fields of the input method service by reflection. One refreshes and reads the connection
 * receiver's network flag, showing a toast when offline. One sets a ListView's height to fit every
 * adapter row, and one derives an age from the birth date inside an 18-character ID number.
 */
package com.iflytek.cip.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.iflytek.cip.receiver.ConnectionChangeReceiver;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 系统常用方法工具类
 */
public class CommonUtil {
    /**
     * 解决leak InputMethodManager持有Activity上下文问题
     * @param destContext 需要释放的上下文
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Fields are checked in this order. The loop stops at the first one that holds a View from
        // a different context, so any later fields are left untouched. A null or non-View value is
        // skipped and the next field is tried.
        String arr[] = new String[] { "mCurRootView", "mServedView", "mNextServedView" };
        Field f = null;
        Object obj_get = null;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                f = imm.getClass().getDeclaredField(param);
                if (f.isAccessible() == false) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == destContext) {
                        f.set(imm, null);
                    } else {
                        break;
                    }
                }
            } catch (Throwable t) {
            	// A field missing on the running platform throws here; the stack trace is printed
            	// and the loop goes on with the next name.
            	t.printStackTrace();
            }
        }
    }
    
    /**
     * 监测网络
     */
    public static boolean getIsNetwork(Context context){
    	// The state is refreshed before it is read; otherwise getIsNeting would report the
    	// previously stored result.
    	ConnectionChangeReceiver.checkNetState(context);
        if(!ConnectionChangeReceiver.getIsNeting()){
        	ToastUtil.show(context, "网络连接断开，请检查您的网络连接");
        	return false;
        }else{
        	return true;
        }
    }
    
    public static void setListViewHeightBasedOnChildren(ListView listView) {   
        if (listView == null) {   
            return;   
        }   
        // 获取listview的adapter   
        ListAdapter listAdapter = listView.getAdapter();   
        if (listAdapter == null) {   
            return;   
        }   
        int totalHeight = 0;   
        // listAdapter.getCount()返回数据项的数目   
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {   
            View listItem = listAdapter.getView(i, null, listView);   
            // 计算子项View 的宽高   
            listItem.measure(0, 0); 
            // 计算所有子项的高度和   
            totalHeight += listItem.getMeasuredHeight();   
        }   
  
        ViewGroup.LayoutParams params = listView.getLayoutParams();   
        // listView.getDividerHeight()获取子项间分隔符占用的高度   
        // params.height最后得到整个ListView完整显示需要的高度   
        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);   
        listView.setLayoutParams(params);   
    }  
    
    /**
     * 根据身份证号算年龄的方法
     * @param personIDcard 身份证号
     * @return 年龄
     */
    public static Integer getAgeByIdCard(String personIDcard) throws ParseException {
        // Drops the first 6 and the last 4 characters, which in the 18-character layout leaves the
        // 8 birth digits yyyyMMdd. A null argument throws NullPointerException, and a string too
        // short for these bounds throws from substring.
        char[] strDate = personIDcard.substring(6,personIDcard.length()-4).toCharArray();
        char y = '-';
        StringBuffer result = new StringBuffer();
        for (int i = 0;i < strDate.length;i++){
            result.append(strDate[i]);
            // Dashes are added after index 3 and index 5, so 19900515 becomes 1990-05-15 for the
            // yyyy-MM-dd pattern; text that does not parse throws ParseException.
            if(i==3||i==5){
                result.append(y);
            }
        }
        final String pattern = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date date = new Date();
        int nowYear=1900+date.getYear();
        int nowMonth=date.getMonth()+1;
        int now_day=date.getDate();
    	Date date2 = simpleDateFormat.parse(String.valueOf(result));
    	//获取年
    	int year = 1900+date2.getYear();
    	//计算年龄
    	int age=nowYear-year;
    	
    	//获取月和日
    	int day = date2.getDate();
    	int month = date2.getMonth()+1;
    	//本年生日未到则减一
    	if(month>nowMonth){
    		age--;
    	}else if(day>now_day&&month==nowMonth){
    		age--;
    	}
    	
        return age;
    }
}
