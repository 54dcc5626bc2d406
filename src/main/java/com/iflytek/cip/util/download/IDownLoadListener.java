/*
 * Callbacks through which DownLoadUtil reports progress, failure, cancellation and success for one
 * download.
 */
package com.iflytek.cip.util.download;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;

public interface IDownLoadListener {

    void onLoading(long total, long current, boolean isUploading);

    void onFailure(HttpException error, String msg);

    void onCancel();

    void onSuccess(ResponseInfo<File> responseInfo);
}
