/*
 * An empty Serializable type whose instances carry nothing but their class.
 */
package com.iflytek.cip.domain;

import java.io.Serializable;

public class ZipSuccess implements Serializable{
}
