/*
 * One page of video cards for a single tab type, loaded twenty at a time into a two-column
 * staggered grid. initView binds the views, builds the grid and adapter, then requests the first
 * page. Pull-to-refresh resets page to 1, and load-more requests the current page. Every reply
 * lands in resultInfo, which clears the list for page 1, appends new items and their card heights,
 * and moves page on only when items came back. Tapping a card opens the short video for its
 * spu_code.
 */
package com.mivalor.shopping.ui.video.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseFragment;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.common.utils.ActivityUtils;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.http.request.ResponseBean;
import com.mivalor.shopping.ui.video.adapter.VideoWaterFallAdapter;
import com.mivalor.shopping.ui.video.bean.ListVideoBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VideoWaterFallFragment extends BaseFragment<RMainPresenter, RMainModel> implements IMainView {

    @BindView(R.id.rv_list)
    SwipeMenuRecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_more)
    TextView tv_no_more;
    private VideoWaterFallAdapter adapter;
    private List<ListVideoBean> beanList = new ArrayList<>();
    private String type;
    /**
     * Next page number to request; it starts at 1 and rises by one per non-empty reply.
     */
    private int page = 1;
    private int size = 20;

    /**
     * Leaves type unset; getBundleExtras reads it back from the "type" argument.
     */
    public VideoWaterFallFragment() {
    }

    /**
     * type is sent with every list request to choose this tab's videos. It is kept in the arguments
     * too, so a page the system re-creates keeps its tab.
     */
    public VideoWaterFallFragment(String type){
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_video_water_fall;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        type = extras.getString("type");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, rootView);
        initRv();

        loadList();
    }

    private void loadList(){
        // Uses the current page, so a load-more asks for the page after the last non-empty reply.
        mPresenter.videoList(mContext, type, page ,size);
    }

    private void initRv(){
        // beanList is empty here, so the adapter's constructor adds no heights; heights come later
        // through insertData in resultInfo.
        adapter = new VideoWaterFallAdapter(mContext, beanList, R.layout.item_video_list);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_list.setLayoutManager(staggeredGridLayoutManager);
        rv_list.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // position indexes beanList, which holds the items in the order they are shown.
                ActivityUtils.showShortVideo(mContext, beanList.get(position).getSpu_code());
            }

            @Override
            public void onItemLongClick(View view, Object data, int position) {

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page makes the reply clear the old items before adding the new ones.
                page = 1;
                loadList();
            }
        });
    }

    @Override
    public void resultInfo(Object object, String methodNameId) {
        switch (methodNameId){
            case "videoList":
                // Both are ended, whichever gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                ResponseBean bean = (ResponseBean) object;
                List<ListVideoBean> list = (List<ListVideoBean>) bean.getResult();

                // Example: after two full pages, page is 3; a refresh sets it to 1, this branch
                // clears the list, and a 20-item reply sets page to 2.
                if(page == 1){
                    beanList.clear();
                }

                // A null result would throw NullPointerException here. An empty reply leaves page
                // unchanged, so the next load-more asks for the same page again.
                if(list.size() > 0){
                    page= page+1;
                    beanList.addAll(list);

                    // Adds heights only for the new items, in the same order they were appended to
                    // beanList.
                    adapter.insertData(list);
                }
                // "No more" shows when a reply brings no items.
                tv_no_more.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void resultInfo(Object object) {

    }

    @Override
    public void fail(Object object) {
        // A failed request ends the refresh or load-more as well.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
