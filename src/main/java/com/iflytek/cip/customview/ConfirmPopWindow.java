/*
 * Shows a drop-down menu built from a JSON array. Each element supplies an icon URL and a name,
 * one row is inflated per element into the container, and tapping a row passes its displayed name
 * to the GetMessage listener and dismisses the window. The window is sized to a share of the
 * screen width and dims the host activity as soon as it is constructed, restoring full opacity on
 * dismiss. The context must be an Activity because the dimming code casts it.
 */
package com.iflytek.cip.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.cip.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ConfirmPopWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private LinearLayout container;
    private ImageLoader imageLoader;
    private GetMessage listener;
    /**
     * Empty URIs and failed loads fall back to the default head icon. Images are cached in memory
     * and on disk and decoded as RGB_565, which uses two bytes per pixel.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.icon_head_default)
            .showImageOnFail(R.drawable.icon_head_default).cacheInMemory(true).cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();
    private JsonArray jsonArray;

    public ConfirmPopWindow(Context context, JsonArray jsonElements, GetMessage listener) {
        super(context);
        this.context = context;
        this.jsonArray = jsonElements;
        imageLoader = ImageLoader.getInstance();
        this.listener = listener;
        initalize();
    }

    // 加载headview图文混排
    @SuppressLint("InflateParams")
    private void initalize() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.activity_right_title, null);
        container = (LinearLayout) view.findViewById(R.id.title_container);
        for (int i = 0; i < jsonArray.size(); i++) {

            View itemView = inflater.inflate(R.layout.title_info_item, null);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.titleImage);
            final TextView textView = (TextView) itemView.findViewById(R.id.titleText);
            // toString on a JSON string element keeps its surrounding quotes, so they are stripped
            // before the value is used as a URL. An element with no "icon" member makes get return
            // null, and the call fails here.
            imageLoader.displayImage(jsonArray.get(i).getAsJsonObject().get("icon").toString().replace("\"", ""),
                    imageView, options);
            JsonParser parser = new JsonParser();
            // Re-parsing the element's text yields an equal object. The name is read from it with
            // the same quote stripping.
            JsonObject jsonObject = parser.parse(jsonArray.get(i).toString()).getAsJsonObject();
            textView.setText(jsonObject.get("name").toString().replace("\"", ""));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the displayed name, not an index, so it cannot tell
                    // apart two elements that share a name.
                    listener.getClickItem(textView.getText().toString());
                    dismiss();

                }
            });
            container.addView(itemView);
        }
        setContentView(view);
        initWindow();
    }

    private void initWindow() {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The width is 35 percent of the screen width, truncated; for example, a 1080-pixel-wide
        // screen gives a 378-pixel window.
        this.setWidth((int) (screenWidth * 0.35));
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置可以获取焦点
        this.setFocusable(true);
        // 设置点击menu以外其他地方以及返回键退出
        this.setOutsideTouchable(true);
        this.update();
        this.setBackgroundDrawable(new ColorDrawable(0));
        // The dim is applied at construction, not when the window is shown. The restore runs only
        // in onDismiss, so a window that is built but never shown leaves the activity dimmed.
        backgroundAlpha((Activity) context, 0.8f);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha((Activity) context, 1f);
            }
        });
    }

    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public void showAtBottom(View v) {
        // The horizontal offset is the absolute value of half the width difference, and the window
        // sits 10 px below the anchor. For example, an anchor 200 px wide and a window 378 px wide
        // give (200 - 378) / 2 = -89, so abs yields an offset of 89.
        showAsDropDown(v, Math.abs((v.getWidth() - getWidth()) / 2), 10);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }

    }

    public interface GetMessage {
        public void getClickItem(String text);

    }

}
