/*
 * Shows a list of image or video items as a full-width horizontal pager that snaps one page at a
 * time, starting at the page given in the launch extras, with a "position/total" counter.
 * getBundleExtras fills the list and start page before initView builds the pager. On each settled
 * scroll, the counter updates and the adapter's player is paused unless the page on screen is the
 * video page. Tapping a page or the close button finishes the activity, and onDestroy stops the
 * player.
 */
package com.mivalor.shopping.ui.goods.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseActivity;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.ui.goods.adapter.GoodsBannerAdapter;
import com.mivalor.shopping.ui.home.bean.HomeVideoInfoBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class ImagePreviewActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    SwipeMenuRecyclerView rv_list;
    @BindView(R.id.tv_mark)
    TextView tv_mark;
    /**
     * Supplied by the caller under "list". initView calls size() on it, so the extra must be
     * present.
     */
    private List<HomeVideoInfoBean> beanList;
    /**
     * Zero-based start page read from "index". Bundle.getInt gives 0 when the key is absent.
     */
    private int index;
    private GoodsBannerAdapter adapter;
    /**
     * -1 means no item has a video, so no page counts as the video page.
     */
    private int videoIndex = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            beanList = (List<HomeVideoInfoBean>) extras.getSerializable("list");
            index = extras.getInt("index");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initList();
        // Shows the start page one-based: for example, index 2 of 5 items gives "3/5".
        tv_mark.setText((index + 1) + "/" + beanList.size());
    }

    private void initList() {
        adapter = new GoodsBannerAdapter(mContext, beanList, R.layout.item_big_banner);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setAdapter(adapter);
        // With the snap helper, each scroll settles on a whole page, so the first visible position
        // at idle is the page on screen.
        new PagerSnapHelper().attachToRecyclerView(rv_list);
        // Position 0 is where the list already starts, so only a later start page needs a scroll.
        if (index > 0) {
            rv_list.scrollToPosition(index);
        }
        // The last item with a video is the video page
        for (int i = 0; i < beanList.size(); i++) {
            // Later matches overwrite earlier ones, so only one page, the last with a video, is
            // ever treated as the video.
            if (!TextUtils.isEmpty(beanList.get(i).getVideo_url())) {
                videoIndex = i;
            }
        }
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This local shadows the field index, which keeps holding the start page.
                    int index = layoutManager.findFirstVisibleItemPosition();
                    tv_mark.setText((index + 1) + "/" + beanList.size());
                    // With videoIndex -1, settling on any page pauses an existing player. With
                    // videoIndex 3, settling on page 3 leaves playback running.
                    if (index != videoIndex && adapter.getAliPlayer() != null) {
                        adapter.getAliPlayer().pause();
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object t, int position) {
                // A tap on any page closes the preview.
                finish();
            }

            @Override
            public void onItemLongClick(View view, Object t, int position) {

            }
        });
    }

    @OnClick({R.id.iv_close})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops rather than pauses because the activity is ending. The check skips the call when
        // the adapter returns no player.
        if (adapter.getAliPlayer() != null) {
            adapter.getAliPlayer().stop();
        }
    }
}
