/*
 * Callback pair that reports either a successful result or a failure, both passed as untyped
 * objects.
 */
package com.iflytek.cip.glide;

public interface BitmapListener {
    public void onSuccess(Object resource);
    public void onFailure(Object e);
}
