package com.alberen.app.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Base of the app's RecyclerView adapters.
 */
public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
