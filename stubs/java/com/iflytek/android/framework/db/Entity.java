/*
 * Stand-in for the maker's ORM table annotation (com.iflytek.android.framework, not served by any
 * registry): marks a bean stored by DbHelper in the given table.
 */
package com.iflytek.android.framework.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Entity {

	/** 表名，缺省为类名 */
	String table() default "";
}
