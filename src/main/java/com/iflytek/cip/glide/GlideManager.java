/*
 * Loads a drawable resource into an ImageView with Glide. Callers set the context, resource id,
 * optional placeholder and target on Builder, then call builder(), which runs the private
 * constructor that starts the request at once; the GlideManager object itself is discarded.
 */
package com.iflytek.cip.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载图片的封装：用 Builder 给出上下文、图片来源、加载中的占位图和目标控件，builder() 开始加载
 */
public class GlideManager {

    private GlideManager(Builder builder) {
        RequestOptions options = new RequestOptions();
        // 0 is never a valid resource id, so it means no placeholder; otherwise the same image
        // shows while loading and on error.
        if (builder.loadingBitmap != 0) {
            options = options.placeholder(builder.loadingBitmap).error(builder.loadingBitmap);
        }
        Glide.with(builder.context)
                .load(builder.imgSource)
                .apply(options)
                .into(builder.imageView);
    }

    public static class Builder {
        private Context context;
        /**
         * An int resource id, so Glide's load(int) overload is used.
         */
        private int imgSource;
        private int loadingBitmap;
        private ImageView imageView;

        public Builder() {
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * 图片资源 id
         */
        public Builder setImgSource(int imgSource) {
            this.imgSource = imgSource;
            return this;
        }

        /**
         * 加载中及失败时显示的图片资源 id
         */
        public Builder setLoadingBitmap(int loadingBitmap) {
            this.loadingBitmap = loadingBitmap;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        /**
         * Must come after all setters; setters called later do not change a request that has
         * already started.
         */
        public void builder() {
            new GlideManager(this);
        }
    }
}
