/*
 * Generic RecyclerView adapter that inflates one fixed layout into BaseHolder rows and leaves
 * per-row binding to subclasses through onBind. Row clicks and long clicks go to one optional
 * OnItemClickListener. The item count follows the data list, which may be null.
 */
package com.mivalor.shopping.common.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {
    private BaseHolder holder;                                   //拿到当前的holder
    public OnItemClickListener onItemClickListener;
    /**
     * Null after the (context, layoutId) constructor until setData is called; getItemCount then
     * reports 0.
     */
    public List<T> data;
    int layoutId;
    public Context context;

    public BaseAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /**
     * Refills the existing list by clearing and adding, then refreshes. It does nothing while data
     * is null, so setData must come first.
     */
    public void setNewData(List<T> data) {
        if (null != this.data) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    public BaseAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    //item点击事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //实例化数据源
    public void setData(List<T> data) {
        this.data = data;
    }

    //获取数据源
    public List<T> getData() {
        return data;
    }

    //获取某个条目
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建ViewHolder，朝里面添加上当前条目的布局文件的引用
        holder = BaseHolder.getHolder(context, parent, layoutId);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseHolder holder, final int position) {
        //设置各个控件的属性，这个时候就需要传入一个数据源，这里就采用泛型的设计实现不确定因素引入
        if (null != onItemClickListener) {
            // Listeners are set on every bind and replace those from the row's previous position.
            // Callbacks get null as the item object and the position captured at bind time.
            holder.setOnItemClickListener(layoutId, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(holder.getView(position), null, position);
                }
            });
            holder.setOnItemLongClickListener(layoutId, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onItemClickListener.onItemLongClick(holder.getView(position), null, position);
                    return true;
                }
            });
        }
        // onBind runs only for a position inside the list; for example, position 3 with 3 items is
        // skipped.
        if (data != null && data.size() > 0 && data.size() > position) {
            onBind(holder, data.get(position), position);
        }
    }

    public abstract void onBind(BaseHolder holder, final T bean, final int position);

    //设置条目点击接口
    public interface OnItemClickListener {
        void onItemClick(View view, Object t, int postion);

        void onItemLongClick(View view, Object t, int postion);
    }
}
