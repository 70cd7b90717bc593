/*
 * Shows a vertical list of evaluation rows inside a pull-to-refresh layout. initView binds the
 * views through ButterKnife and then builds the RecyclerView with a linear layout manager and an
 * EvaluateListAdapter fed by a fixed list of ten equal strings. The refresh and load-more
 * callbacks end the gesture at once, so the rows stay the same after setup.
 */
package com.mivalor.shopping.ui.order.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseFragment;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.ui.order.adapter.EvaluateListAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.Arrays;
import java.util.List;

public class EvaluateListFragment extends BaseFragment<RMainPresenter, RMainModel> implements IMainView {

    private static final String[] PLACEHOLDER_ROWS = new String[]{"1", "1", "1", "1", "1", "1", "1", "1", "1", "1"};
    @BindView(R.id.rv_list)
    SwipeMenuRecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Arrays.asList returns a fixed-size list backed by PLACEHOLDER_ROWS, so add or remove throws
     * UnsupportedOperationException, and set would write into the static array shared by every
     * instance.
     */
    private List<String> list = Arrays.asList(PLACEHOLDER_ROWS);
    private EvaluateListAdapter adapter;

    @Override
    public void initPresenter() {
        // Hands the presenter inherited from BaseFragment this fragment as its view, together with
        // the inherited model.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // Binding must come first, because initRv dereferences rv_list and refreshLayout, which
        // stay null until ButterKnife fills them.
        ButterKnife.bind(this, rootView);
        initRv();
    }

    private void initRv() {
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new EvaluateListAdapter(mContext, list, R.layout.item_evaluate_list);
        rv_list.setAdapter(adapter);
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
        return R.layout.fragment_evaluate_list;
    }

    @Override
    public void resultInfo(Object info) {

    }

    @Override
    public void fail(Object errMsg) {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void resultInfo(Object info, String type) {

    }
}
