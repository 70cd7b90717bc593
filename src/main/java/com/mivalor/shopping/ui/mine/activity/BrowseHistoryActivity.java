/*
 * Pages the user's browse history from the presenter and merges each page into a list of date
 * groups that the adapter draws. page starts at 1, and a refresh resets it to 1. Each non-empty
 * "historyList" reply advances page, so load more always asks for the page after the last one
 * received. The screen offers three deletes: one good, the goods ticked in edit mode, or
 * everything. A delete reply reloads from page 1, while a clear reply only empties the list. The
 * list object is shared with the adapter and is only ever cleared or appended to.
 */
package com.mivalor.shopping.ui.mine.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseActivity;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.common.utils.StringUtil;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.http.request.ResponseBean;
import com.mivalor.shopping.ui.home.bean.HistoryBean;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.ui.mine.adapter.HistoryDateAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Browse history grouped by date, paged with refresh and load more. Goods are removed one at a
 * time from the swipe menu, several at once in edit mode, or all after a confirm.
 */
public class BrowseHistoryActivity extends BaseActivity<RMainPresenter, RMainModel> implements IMainView {

    private SwipeMenuRecyclerView rv_list;
    private SmartRefreshLayout refreshLayout;
    private TextView tv_edit;
    private View tv_delete;
    private HistoryDateAdapter adapter;
    private List<HistoryBean> historyList = new ArrayList<>();
    /**
     * page is the next page to request, not the one on screen, and pageSize is 20 for every call.
     */
    private int page = 1, pageSize = 20;
    /**
     * Flipped by the edit button and passed to the adapter through isEdit.
     */
    private boolean isEdit = false;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_history;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rv_list = findViewById(R.id.rv_list);
        refreshLayout = findViewById(R.id.refreshLayout);
        tv_edit = findViewById(R.id.tv_edit);
        tv_delete = findViewById(R.id.tv_delete);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_empty).setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        adapter = new HistoryDateAdapter(mContext, historyList, R.layout.item_browse_history_date);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_list.setAdapter(adapter);
        // The swipe menu's delete reports a single good, which is wrapped in a one-element code
        // list so it uses the same request as the bulk delete.
        adapter.setHistoryListener(new HistoryDateAdapter.HistoryListener() {
            @Override
            public void onItemClick(HomeGoodBean bean) {
                List<String> codes = new ArrayList<>();
                codes.add(bean.getSpu_code());
                deleteHistory(codes);
            }
        });
        // The select icons of edit mode come with their view; a tap on a date row comes without.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                if (view == null) {
                    return;
                }
                HomeGoodBean bean = (HomeGoodBean) item;
                // Flips the good's tick in place, and nothing is sent until the delete button
                // gathers the ticked goods.
                bean.setSelect(!bean.getIsSelect());
                // The whole list is redrawn because the good sits inside a date group's nested
                // list, not at a position of its own.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, Object item, int position) {

            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 so the reply clears the old groups, while load more
                // keeps page, which already points past the last page loaded.
                page = 1;
                loadList();
            }
        });
        // The first load asks for page 1 as soon as the views are set up.
        loadList();
    }

    private void loadList() {
        // The last argument is always an empty string on this screen.
        mPresenter.historyList(mContext, page, pageSize, "");
    }

    private void deleteHistory(List<String> codes) {
        Map<String, Object> params = new HashMap<>();
        // spu_codes holds the whole list, so one signed request covers every code.
        params.put("spu_codes", codes);
        mPresenter.deleteHistory(mContext, StringUtil.getSign(params));
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void resultInfo(Object data) {

    }

    @Override
    public void resultInfo(Object data, String tag) {
        switch (tag) {
            case "historyList":
                // Both indicators are stopped on every reply, whichever gesture started the
                // request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                List<HistoryBean> list = (List<HistoryBean>) ((ResponseBean) data).getResult();
                // page still holds the number that was requested, so 1 here means a first load or
                // a refresh, and the old groups are dropped.
                if (page == 1) {
                    historyList.clear();
                }
                // An empty page leaves page unchanged, so a later load more asks for the same page
                // again.
                if (list.size() > 0) {
                    page = page + 1;
                    // A day cut by the page boundary continues its group instead of repeating the
                    // date.
                    HistoryBean last = historyList.isEmpty() ? null : historyList.get(historyList.size() - 1);
                    // Example: the list ends with a group dated D holding 3 goods, and the new
                    // page starts with D holding 2. Those 2 join the old group, the new D group is
                    // removed from the page, and the rest of the page is appended.
                    if (last != null && last.getDate().equals(list.get(0).getDate())) {
                        last.getList().addAll(list.remove(0).getList());
                    }
                    historyList.addAll(list);
                }
                adapter.notifyDataSetChanged();
                break;
            case "deleteHistory":
                // Any delete reloads from page 1, so later pages drop out until load more fetches
                // them again.
                page = 1;
                loadList();
                break;
            case "clearHistory":
                // The emptied list is shown without fetching again.
                historyList.clear();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void fail(Object data) {
        // On failure only the indicators stop, and page and the list stay as they were, so the
        // next refresh or load more asks again.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                isEdit = !isEdit;
                adapter.isEdit(isEdit);
                tv_edit.setText(isEdit ? "退出" : "编辑");
                tv_delete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_delete:
                List<String> codes = new ArrayList<>();
                // Walks every date group and collects the codes of ticked goods, and when none are
                // ticked no request is sent.
                for (HistoryBean historyBean : historyList) {
                    for (HomeGoodBean bean : historyBean.getList()) {
                        if (bean.getIsSelect()) {
                            codes.add(bean.getSpu_code());
                        }
                    }
                }
                if (codes.size() > 0) {
                    deleteHistory(codes);
                }
                break;
            case R.id.tv_empty:
                new AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("确定要清空所有浏览记录吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The clear request takes no codes, and its "clearHistory" reply
                                // empties the list.
                                mPresenter.clearHistory(mContext);
                            }
                        })
                        .setNegativeButton("取消", null).show();
                break;
        }
    }
}
