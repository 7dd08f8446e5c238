/*
 * Provides a generic list adapter that serves items from a list and leaves row layout and binding
 * to subclasses. getView inflates the subclass's getLayoutId layout only when the list offers no
 * recycled view, attaches a new BaseHolder as that view's tag, and reads the holder back from the
 * tag on reuse. It then hands the position, view and holder to bindView, whose return value
 * becomes the row. The holder caches child lookups by id, so repeated binds of a recycled row skip
 * findViewById.
 */
package com.lanveren.cmt.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> items;
    protected Context context;
    protected LayoutInflater inflater;

    public BaseListAdapter(Context context, List<T> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        // A null list is replaced by an empty ArrayList, so getCount returns 0 instead of failing;
        // a non-null list is kept by reference, so later changes to it show up here.
        this.items = items == null ? new ArrayList<T>() : items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable once the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BaseHolder holder;
        if (view == null) {
            // Runs only for a brand-new row; a recycled row keeps the holder it got here, which is
            // why every view must come from this method.
            view = inflater.inflate(getLayoutId(), null);
            holder = new BaseHolder(view);
            view.setTag(holder);
        } else {
            holder = (BaseHolder) view.getTag();
        }

        return bindView(i, view, holder);
    }

    /**
     * Layout resource inflated for each item.
     */
    public abstract int getLayoutId();

    /**
     * Called on every getView with the row to fill; the returned view is what the list shows,
     * usually the same view passed in.
     */
    public abstract View bindView(int i, View view, BaseHolder holder);

    /**
     * Belongs to one inflated row and caches that row's children by resource id.
     */
    public class BaseHolder {
        View itemView;

        SparseArray<View> views = new SparseArray<View>();

        public BaseHolder(View view) {
            itemView = view;
        }

        /**
         * The first call for an id searches the row and stores the result, and later calls return
         * the cached view. The cast is unchecked, so a wrong target type fails only where the
         * caller assigns the result.
         */
        public <T extends View> T findView(int id) {
            View v = views.get(id);
            if (v == null) {
                v = itemView.findViewById(id);
                views.append(id, v);
            }
            return (T) v;
        }


    }
}
