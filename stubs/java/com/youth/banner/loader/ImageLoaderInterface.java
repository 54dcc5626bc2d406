/*
 * Working replacement for the youth Banner 1.4's ImageLoaderInterface: makes the view of one
 * banner page and loads the page's image (an address, a resource id...) into it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
