/*
 * Working replacement for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity: an item that says
 * which row type it is.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
