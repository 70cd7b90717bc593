/*
 * Row holder that caches child views by id, so each id is looked up with findViewById once per row
 * and then read from a SparseArray.
 */
package com.mivalor.shopping.common.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder extends RecyclerView.ViewHolder {
    SparseArray<View> views;                     //声明一个集合存放item的所有组合控件，自动实例化
    View itemView;

    public BaseHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.views = new SparseArray<View>();
    }

    /**
     * Always builds a plain BaseHolder; the cast to T holds only when T is BaseHolder.
     */
    public static <T extends BaseHolder> T getHolder(Context context, ViewGroup parent, int layoutId) {
        // 加载条目布局文件
        return (T) new BaseHolder(LayoutInflater.from(context).inflate(layoutId,
                parent, false));
    }

    /* view 获取组合控件中的子控件
     *  BaseHolder.getView，获取条目中的控件，那么就可以基于这些控件加以属性设置
     */
    public <T extends View> T getView(int viewId) {
        // An id with no matching view stores null, so it is searched again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    //设置控件点击事件
    public BaseHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * layoutId is not read; the listener goes on the whole row view, as with the long-click
     * variant.
     */
    public BaseHolder setOnItemClickListener(int layoutId, View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
        return this;
    }

    public BaseHolder setOnItemLongClickListener(int layoutId, View.OnLongClickListener listener) {
        itemView.setOnLongClickListener(listener);
        return this;
    }
}
