/*
 * Shows the same rows as UpdateListAdapter; it adds nothing but a separate type for the service
 * update list.
 */
package com.iflytek.cip.adapter;

import android.content.Context;

import java.util.List;

/**
 * 服务更新说明列表：每行一条更新内容，显示同应用更新说明
 */
public class UpdateListServiceAdapter extends UpdateListAdapter {

    public UpdateListServiceAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
