/*
 * Stand-in for the maker's view-injection annotation (com.iflytek.android.framework, not served by
 * any registry). A field marked with it is set from findViewById(id) by BaseInject; with
 * listenerName "onClick" the view's click goes to the target's method named methodName(View).
 */
package com.iflytek.android.framework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {

	/** 控件id */
	int id();

	/** 监听类型，目前为 "onClick" */
	String listenerName() default "";

	/** 监听回调的方法名，方法参数为 View */
	String methodName() default "";
}
