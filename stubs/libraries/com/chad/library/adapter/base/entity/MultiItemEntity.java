package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (its pre-AndroidX line is not
 * served by any registry): an item that names its view type.
 */
public interface MultiItemEntity {
    int getItemType();
}
