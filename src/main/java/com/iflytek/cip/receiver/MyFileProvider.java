package com.iflytek.cip.receiver;

import android.support.v4.content.FileProvider;

/**
 * 自定义FileProvider
 *
 */
public class MyFileProvider extends FileProvider {
}
