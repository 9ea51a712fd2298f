/*
 * Base for ListView adapters: getView inflates the given layout once per recycled row, keeps a
 * ViewHolder in the row's tag, and hands holder, item and position to the subclass's convert(),
 * which fills the row. The holder caches looked-up child views, so rebinding a reused row does not
 * repeat findViewById.
 */
package com.alberen.app.dlna.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that inflates one layout per row and binds it through convert().
 */
public abstract class GeneralAdapter<T> extends ArrayAdapter<T> {

    private final int layoutRes;

    public GeneralAdapter(Context context, int layoutRes, List<T> data) {
        // A null list becomes an empty one, so the adapter starts with zero rows instead of
        // holding null.
        super(context, layoutRes, data != null ? data : new ArrayList<>());
        this.layoutRes = layoutRes;
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and tagged, since a recycled one already carries its holder.
        // convert runs for both, so it must set every view it uses.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }

    public static class ViewHolder {
        private final View root;
        private final SparseArray<View> views = new SparseArray<>();

        ViewHolder(View root) {
            this.root = root;
        }

        public View getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = root.findViewById(viewId);
                views.put(viewId, view);
            }
            return view;
        }

        public ViewHolder setText(int viewId, String text) {
            ((TextView) getView(viewId)).setText(text);
            return this;
        }
    }
}
