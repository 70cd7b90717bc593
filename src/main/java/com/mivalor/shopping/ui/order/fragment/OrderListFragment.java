/*
 * Shows an order list in a pull-to-refresh layout and chooses between an online and an offline
 * adapter based on the int type. The two-argument constructor sets type and tabIndex, and
 * getBundleExtras reads them back from a Bundle. initView binds the views with ButterKnife and
 * then calls initRv, which reads type, so type must hold its final value before initView runs.
 * Tapping any row opens a fixed web page for the chosen kind through WebUtils. Refresh and
 * load-more end the gesture at once and leave the rows as they are.
 */
package com.mivalor.shopping.ui.order.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseFragment;
import com.mivalor.shopping.common.constants.WebConstants;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.common.utils.WebUtils;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.ui.order.adapter.OrderOfflineListAdapter;
import com.mivalor.shopping.ui.order.adapter.OrderOnlineListAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.Arrays;
import java.util.List;

public class OrderListFragment extends BaseFragment<RMainPresenter, RMainModel> implements IMainView {

    private static final String[] PLACEHOLDER_ROWS = new String[]{"1", "1", "1", "1", "1", "1", "1", "1", "1", "1"};
    /**
     * Only the sign matters here: a value above 0 selects the offline adapter, and 0 or below
     * selects the online one. For example, type 1 gives OrderOfflineListAdapter and type 0 gives
     * OrderOnlineListAdapter.
     */
    private int type;
    private int tabIndex;
    private OrderOnlineListAdapter onlineAdapter;
    private OrderOfflineListAdapter offlineAdapter;

    @BindView(R.id.rv_list)
    SwipeMenuRecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Fixed-size list of ten equal strings from Arrays.asList; whichever adapter is chosen shows
     * these ten rows, and add or remove on the list throws UnsupportedOperationException.
     */
    private List<String> list = Arrays.asList(PLACEHOLDER_ROWS);

    /**
     * Used when the system re-creates the fragment: type and tabIndex come back from the
     * arguments. Without arguments both stay 0, which makes initRv pick the online list.
     */
    public OrderListFragment() {
    }

    /**
     * type chooses the adapter in initRv. Both values are kept in the arguments too, so a fragment
     * the system re-creates keeps them.
     */
    public OrderListFragment(int type, int tabIndex) {
        this.type = type;
        this.tabIndex = tabIndex;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("tabIndex", tabIndex);
        setArguments(args);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // Must run before initRv, which uses rv_list and refreshLayout; both are null until they
        // are bound.
        ButterKnife.bind(this, rootView);

        initRv();
    }

    private void initRv() {
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        if (type > 0) {
            offlineAdapter = new OrderOfflineListAdapter(mContext, list, R.layout.item_order_list);
            rv_list.setAdapter(offlineAdapter);
            offlineAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object data, int pos) {
                    // data and pos are ignored, so every row opens the same WEB_OFFLINE_ORDER
                    // page.
                    WebUtils.openWeb(mContext, WebConstants.WEB_OFFLINE_ORDER);
                }

                @Override
                public void onItemLongClick(View view, Object data, int pos) {

                }
            });
        } else {
            onlineAdapter = new OrderOnlineListAdapter(mContext, list, R.layout.item_order_list);
            rv_list.setAdapter(onlineAdapter);
            onlineAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object data, int pos) {
                    // As with the offline list, every row opens the same WEB_ONLINE_ORDER page,
                    // whichever row was tapped.
                    WebUtils.openWeb(mContext, WebConstants.WEB_ONLINE_ORDER);
                }

                @Override
                public void onItemLongClick(View view, Object data, int pos) {

                }
            });
        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void resultInfo(Object info) {

    }

    @Override
    public void fail(Object errMsg) {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt returns 0 for a missing key, so extras without "type" make initRv pick the
        // online adapter.
        type = extras.getInt("type");
        tabIndex = extras.getInt("tabIndex");
    }

    @Override
    public void resultInfo(Object info, String type) {

    }
}
