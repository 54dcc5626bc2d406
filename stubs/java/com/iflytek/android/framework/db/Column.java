/*
 * Stand-in for the maker's ORM column annotation (com.iflytek.android.framework, not served by any
 * registry): marks a bean field stored by DbHelper in the column of the same name; pk marks the key
 * that update() matches on.
 */
package com.iflytek.android.framework.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

	/** 是否主键：整型主键自增 */
	boolean pk() default false;
}
