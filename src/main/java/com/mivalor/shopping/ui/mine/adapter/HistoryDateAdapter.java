/*
 * Shows browsing history grouped by date: each outer row holds a date title and a nested swipe
 * list of that day's goods, bound by its own HistoryGoodsAdapter. Each nested row has a right
 * swipe menu with one delete item, and a tap on it hands the matching goods bean to
 * historyListener. Other clicks from the nested rows are forwarded to this adapter's item click
 * listener, and the edit flag set here is passed to each nested adapter when its row is bound.
 */
package com.mivalor.shopping.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.ui.home.bean.HistoryBean;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HistoryDateAdapter extends BaseAdapter<HistoryBean> {

    private boolean isEdit;
    private HistoryGoodsAdapter adapter;
    /**
     * Overwritten on every bind, so it holds the goods of the most recently bound row rather than
     * any particular date.
     */
    private List<HomeGoodBean> homeGoodBeans=new ArrayList<>();
    /**
     * Also overwritten on every bind; -1 only until the first row is bound.
     */
    private int historyPosition=-1;
    /**
     * Must be set through setHistoryListener before a swipe delete is tapped, because it is called
     * without a null check.
     */
    public HistoryListener historyListener; //自定义接口
    public interface HistoryListener{//自定义接口
        void onItemClick(HomeGoodBean bean);
    }
    public void setHistoryListener(HistoryListener listener){
        this.historyListener=listener;
    }
    public HistoryDateAdapter(Context mContext, List<HistoryBean> mList, int mLayoutId) {
        super(mContext, mList, mLayoutId);
    }

    @Override
    public void onBind(BaseHolder holder, HistoryBean bean, int position) {
        this.historyPosition=position;
        homeGoodBeans=bean.getList();
        TextView tvName=holder.getView(R.id.tv_name);
        SwipeMenuRecyclerView rvList=holder.getView(R.id.rv_list);
        tvName.setText(bean.getDate());
        // The inner list is emptied first; the menu creator and swipe listener are then set, and
        // the new adapter is attached after them.
        rvList.setAdapter(null);
        adapter = new HistoryGoodsAdapter(context, bean.getList(), R.layout.item_browse_history_goods);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setSwipeMenuCreator(swipeMenuCreator);
        rvList.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // The position here is within this date's goods list, so the bean is looked up in
                // this row's own bean and not in the shared fields.
                historyListener.onItemClick(bean.getList().get(position));
            }
        });
        rvList.setAdapter(adapter);
        // Set after attaching; HistoryGoodsAdapter.isEdit refreshes its rows, so the flag still
        // takes effect.
        adapter.isEdit(isEdit);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // Only clicks with a view are forwarded, matching the nested adapter, which
                // reports the select icon view.
                if (view!=null){
                    onItemClickListener.onItemClick(view,data,position);
                }
            }

            @Override
            public void onItemLongClick(View view, Object data, int position) {

            }
        });
    }
    public void isEdit(Boolean isEdit){
        this.isEdit=isEdit;
        notifyDataSetChanged();
    }

    /**
     * Shared by every nested list; each menu gets one white-text red delete item on the right,
     * matching the parent's full height.
     */
    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                    .setTextColor(Color.WHITE)
                    .setBackgroundColorResource(R.color.red)
                    .setText("    删除记录    ")
                    .setWeight(R.dimen.dimen_70dp)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右边菜单。
        }
    };

}
