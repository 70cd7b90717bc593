/*
 * Runs a product search screen with two modes: a landing view with history tags, recommended tags
 * and a class grid, and a result view with a paged two-column goods grid. initView asks the
 * presenter for the class grid and the recommended terms. onResume and hideResult ask for the
 * history, but only when the user is logged in. Every reply comes back through resultInfo, keyed
 * by method name, which refills the shared lists in place and refreshes their adapters.
 * showResult, changeFilter and the refresh layout all go through loadList, which sends searchStr,
 * order and page, while resultInfo advances page after each non-empty reply.
 */
package com.mivalor.shopping.ui.home.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseActivity;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.common.constants.WebConstants;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.common.utils.ActivityUtils;
import com.mivalor.shopping.common.utils.JZUtils;
import com.mivalor.shopping.common.utils.StringUtil;
import com.mivalor.shopping.common.utils.WebUtils;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.http.request.ResponseBean;
import com.mivalor.shopping.ui.goods.activity.GoodsDetailActivity;
import com.mivalor.shopping.ui.goods.bean.ThirdClassBean;
import com.mivalor.shopping.ui.home.adapter.SearchClassAdapter;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.ui.mine.adapter.LikeGoodsAdapter;
import com.mivalor.shopping.utils.LogicUtils;
import com.mivalor.shopping.utils.LoginUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity<RMainPresenter, RMainModel> implements IMainView {

    @BindView(R.id.iv_search_logo)
    ImageView search_logo;
    @BindView(R.id.fl_history)
    TagFlowLayout fl_history;
    @BindView(R.id.rl_recommend)
    RelativeLayout rl_recommend;
    @BindView(R.id.fl_recommend)
    TagFlowLayout fl_recommend;
    @BindView(R.id.rl_class)
    RelativeLayout rl_class;
    @BindView(R.id.rl_record)
    RelativeLayout rl_record;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_block)
    TextView tv_block;
    @BindView(R.id.ll_block)
    LinearLayout ll_block;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    @BindView(R.id.rv_result)
    SwipeMenuRecyclerView rv_result;
    @BindView(R.id.tv_default)
    TextView tv_default;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_sales)
    TextView tv_sales;
    @BindView(R.id.iv_sort)
    ImageView iv_sort;
    @BindView(R.id.iv_search_null)
    ImageView iv_null;
    @BindView(R.id.tv_search_null)
    TextView tv_null;
    @BindView(R.id.tv_no_more)
    TextView tv_no_more;
    @BindView(R.id.rv_list)
    SwipeMenuRecyclerView rv_list;

    private SearchClassAdapter classAdapter;
    private LikeGoodsAdapter goodsAdapter;
    /**
     * The adapters are built over these exact list objects, so resultInfo clears and refills them
     * rather than assigning new lists; a new list would leave its adapter showing the old data.
     */
    private List<ThirdClassBean> classBeans = new ArrayList<>();
    private List<String> recommendList = new ArrayList<>();
    private List<String> recordList = new ArrayList<>();
    private List<HomeGoodBean> listGoods = new ArrayList<>();

    /**
     * Next page number to request: reset to 1 by a new search, a sort change or pull-to-refresh,
     * and increased in resultInfo only when a page comes back with items.
     */
    private int page = 1;
    /**
     * Kept between requests so load-more and sort changes repeat the same query.
     */
    private String searchStr = "";
    /**
     * Sort code sent as the "order" parameter; it starts with the same value the default tab sets
     * in changeFilter.
     */
    private String order = "001";
    /**
     * Decides whether the back button returns to the landing view or closes the screen.
     */
    private boolean isShowResult = false;
    /**
     * Flipped on every price-tab tap to pick which of two codes goes out next; the other tabs do
     * not reset it, so returning to price continues from the last toggle.
     */
    private boolean isSortByDesc = false;

    private TagAdapter historyAdapter, recommendAdapter;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(final Bundle savedInstanceState) {
        // Binding must come first because initTagView and initRv use the bound views.
        ButterKnife.bind(this);
        initTagView();
        initRv();

        //获取搜索词
        et_search.setHint(LogicUtils.getInstance().getSearchTip());

        // Both requests are sent once per creation; their replies fill the class grid and
        // recommend tags in resultInfo.
        mPresenter.recommendSearchClass(mContext);

        mPresenter.searchRecommend(mContext);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty field searches with the same tip shown as the hint. Returning true
                // consumes every editor action, not only search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (et_search.getText().toString().length() > 0) {
                        showResult(et_search.getText().toString());
                    } else {
                        showResult(LogicUtils.getInstance().getSearchTip());
                    }
                }
                return true;
            }
        });

        et_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts at the up of a touch. If the query chip holds text, it moves that text back
                // into the field for editing and leaves result mode.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!tv_block.getText().toString().equals("")) {
                        ll_block.setVisibility(View.GONE);
                        hideResult();
                        et_search.setText(tv_block.getText().toString());
                        // Puts the cursor after the restored text.
                        et_search.setSelection(tv_block.getText().toString().length());
                        tv_block.setText("");
                    }
                }
                // Returning false lets the EditText still handle the touch itself, so it gains
                // focus and shows the cursor.
                return false;
            }
        });
    }

    private void loadRecords(){
        // For a logged-out user no request is made, so the history tags keep whatever they last
        // held.
        if (LoginUtils.isLogin(mContext)) {
            mPresenter.searchRecord(mContext);
        }
    }

    private void initTagView() {
        // Each tag shows one string from the backing list; tapping a tag runs a search with its
        // text, and the super call keeps the library's own selection handling.
        historyAdapter = new TagAdapter<String>(recordList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_search_history,
                        fl_history, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                showResult(recordList.get(position));
            }
        };
        fl_history.setAdapter(historyAdapter);

        recommendAdapter = new TagAdapter<String>(recommendList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_search_recommend,
                        fl_history, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                showResult(recommendList.get(position));
            }
        };
        fl_recommend.setAdapter(recommendAdapter);
    }

    private void initRv() {
        //列表
        classAdapter = new SearchClassAdapter(mContext, classBeans, R.layout.item_search_class);
        // Four columns for the class grid; the result grid below uses two.
        rv_list.setLayoutManager(new GridLayoutManager(mContext, 4));
        rv_list.setAdapter(classAdapter);
        classAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                ThirdClassBean bean = classBeans.get(position);
                // The class page URL carries the item's label and value, encoded, as the name and
                // l3 parameters.
                WebUtils.openWeb(mContext, WebConstants.WEB_CLASS_GOODS +
                        "?name=" + Uri.encode(bean.getLabel()) + "&l3=" + Uri.encode(bean.getValue()));
            }

            @Override
            public void onItemLongClick(View view, Object item, int position) {

            }
        });

        //结果
        goodsAdapter = new LikeGoodsAdapter(mContext, listGoods, R.layout.item_like_goods);

        rv_result.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_result.setAdapter(goodsAdapter);

        goodsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // Passes the tapped goods item to the detail screen as a Serializable extra under
                // Constants.intentKey; the adapter's data is listGoods.
                ActivityUtils.startActivityForSerializable(mContext, Constants.intentKey,
                        goodsAdapter.getData().get(position), GoodsDetailActivity.class);
            }

            @Override
            public void onItemLongClick(View view, Object item, int position) {

            }
        });

        // Pull-to-refresh restarts at page 1, while load-more reuses page as resultInfo left it.
        // Example: after a first page of 20 items page is 2, so load-more asks for page 2.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadList();
            }
        });
    }

    private void loadList() {
        // page_size 20 must match the 20 that resultInfo compares against to detect the last page.
        Map<String, Object> map = new HashMap<>();
        map.put("content", searchStr);
        map.put("order", order);
        map.put("page_num", page);
        map.put("page_size", 20);

        // a new search or sort starts from the first page, so paging is possible again
        if (page == 1) {
            refreshLayout.setEnableLoadMore(true);
        }

        JZUtils.hideKeyBoard(this);

        // The parameter map is passed through StringUtil.getSign before reaching the presenter,
        // and the reply arrives in resultInfo as "searchResult" or in fail.
        mPresenter.searchResult(mContext, StringUtil.getSign(map));
    }

    /**
     * Shows the query as a chip in place of the field's hint and switches to the result view.
     * tv_no_more is made visible here, but a first-page reply hides it again unless that page is
     * short.
     */
    private void showResult(String str) {
        searchStr = str;

        scroll_view.setVisibility(View.GONE);
        ll_result.setVisibility(View.VISIBLE);
        tv_no_more.setVisibility(View.VISIBLE);
        page = 1;
        isShowResult = true;

        tv_block.setText(str);
        ll_block.setVisibility(View.VISIBLE);
        et_search.setHint("");

        loadList();
    }

    /**
     * Returns to the landing view: clears the results, empties the field, restores the tip hint
     * and reloads the history.
     */
    private void hideResult() {
        scroll_view.setVisibility(View.VISIBLE);
        ll_result.setVisibility(View.GONE);
        ll_block.setVisibility(View.GONE);
        et_search.setVisibility(View.VISIBLE);
        isShowResult = false;

        listGoods.clear();
        goodsAdapter.notifyDataSetChanged();
        et_search.setText("");
        et_search.setHint(LogicUtils.getInstance().getSearchTip());

        loadRecords();
    }

    @Override
    public void initPresenter() {
        // Links this view and the model to the presenter so its replies reach resultInfo and fail.
        mPresenter.setVM(this, mModel);
    }

    @OnClick({R.id.iv_back, R.id.iv_clear, R.id.ll_block, R.id.ll_default,
            R.id.ll_sales, R.id.ll_price, R.id.iv_search_logo, R.id.et_search})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // In result mode back leaves results first; a second press closes the screen.
                if (isShowResult) {
                    hideResult();
                } else {
                    finish();
                }
                break;
            case R.id.iv_clear:
                // Clearing happens only after confirmation; the clearSearch reply makes resultInfo
                // fetch the history again.
                new AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("确认删除全部搜索记录?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.clearSearch(mContext);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.iv_search_logo:
                // The search icon prefers the chip text, then falls back to the tip when the field
                // is empty, and otherwise searches the field text.
                String content = et_search.getText().toString();
                if (!tv_block.getText().toString().equals("")) {
                    showResult(tv_block.getText().toString());
                } else if (content.equals("")) {
                    showResult(LogicUtils.getInstance().getSearchTip());
                } else {
                    showResult(et_search.getText().toString());
                }
                break;
            case R.id.ll_block:
                // Emptying the chip first means a later touch on the field finds no chip text and
                // does nothing.
                tv_block.setText("");
                hideResult();
                break;
            case R.id.ll_default:
            case R.id.ll_price:
            case R.id.ll_sales:
                changeFilter(v);
                break;
        }
    }

    /**
     * The chosen tab becomes bold black and the other two normal grey. The order code is set, and
     * the list restarts at page 1 with the current query. Price example: isSortByDesc starts
     * false, so the first tap sends "002" with the up icon and flips the flag; the second sends
     * "003" with the down icon and flips it back.
     */
    private void changeFilter(View v) {
        switch (v.getId()) {
            case R.id.ll_default:
                tv_default.setTextColor(Color.parseColor("#000000"));
                tv_default.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                tv_price.setTextColor(Color.parseColor("#333333"));
                tv_price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                tv_sales.setTextColor(Color.parseColor("#333333"));
                tv_sales.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                order = "001";
                iv_sort.setImageResource(R.mipmap.sort);
                break;
            case R.id.ll_price:
                tv_price.setTextColor(Color.parseColor("#000000"));
                tv_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                tv_sales.setTextColor(Color.parseColor("#333333"));
                tv_sales.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                tv_default.setTextColor(Color.parseColor("#333333"));
                tv_default.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                if (isSortByDesc) {
                    order = "003";
                    iv_sort.setImageResource(R.mipmap.sort_down);
                } else {
                    order = "002";
                    iv_sort.setImageResource(R.mipmap.sort_up);
                }
                isSortByDesc = !isSortByDesc;
                break;
            case R.id.ll_sales:
                tv_sales.setTextColor(Color.parseColor("#000000"));
                tv_sales.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                tv_price.setTextColor(Color.parseColor("#333333"));
                tv_price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                tv_default.setTextColor(Color.parseColor("#333333"));
                tv_default.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                order = "004";
                iv_sort.setImageResource(R.mipmap.sort);
                break;
        }
        page = 1;
        loadList();
    }

    String[] list = {"高尔夫引擎盖", "男鞋", "新款男鞋", "3090TI显卡", "T恤男", "SANC升降支架"};
    private List<String> datas = Arrays.asList(list);

    @Override
    public void resultInfo(Object data, String method) {
        switch (method) {
            // Each case casts data to the ResponseBean type its method returns; each section is
            // shown only when its list is non-empty.
            case "recommendSearchClass":
                classBeans.clear();
                ResponseBean<List<ThirdClassBean>> resBean = (ResponseBean<List<ThirdClassBean>>) data;
                classBeans.addAll(resBean.getResult());
                if (classBeans.size() > 0) {
                    rl_class.setVisibility(View.VISIBLE);
                } else {
                    rl_class.setVisibility(View.GONE);
                }
                classAdapter.notifyDataSetChanged();
                break;
            case "searchRecommend":
                ResponseBean<List<String>> bean = (ResponseBean<List<String>>) data;
                recommendList.clear();
                recommendList.addAll(bean.getResult());
                recommendAdapter.notifyDataChanged();
                if(recommendList.size() > 0){
                    rl_recommend.setVisibility(View.VISIBLE);
                }else{
                    rl_recommend.setVisibility(View.GONE);
                }
                break;
            case "searchRecord":
                ResponseBean<List<String>> recordBean = (ResponseBean<List<String>>) data;
                recordList.clear();
                recordList.addAll(recordBean.getResult());
                historyAdapter.notifyDataChanged();
                if(recordList.size() > 0){
                    rl_record.setVisibility(View.VISIBLE);
                }else{
                    rl_record.setVisibility(View.GONE);
                }
                break;
            case "searchResult":
                // Both are finished whichever one started the request, and the field is emptied
                // since the query now sits in the chip.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                et_search.clearFocus();
                et_search.setText("");

                ResponseBean<List<HomeGoodBean>> resultBean = (ResponseBean<List<HomeGoodBean>>) data;
                List<HomeGoodBean> result = resultBean.getResult();

                // A first page replaces the list and shows the empty-state views by default; they
                // are hidden below only if items came back.
                if (page == 1) {
                    listGoods.clear();
                    iv_null.setVisibility(View.VISIBLE);
                    tv_null.setVisibility(View.VISIBLE);
                    tv_no_more.setVisibility(View.GONE);
                }
                // Example: 20 items sets page to 2 and keeps load-more on; 7 items sets page to 2
                // but turns load-more off and shows "no more". An empty reply leaves page
                // unchanged, and on page 1 the empty state stays visible.
                if (result.size() > 0) {
                    page++;

                    if (result.size() < 20) {
                        tv_no_more.setVisibility(View.VISIBLE);
                        refreshLayout.setEnableLoadMore(false);
                    }

                    iv_null.setVisibility(View.GONE);
                    tv_null.setVisibility(View.GONE);
                }
                listGoods.addAll(result);

                goodsAdapter.notifyDataSetChanged();
                break;
            case "clearSearch":
                // Refetches the history so the tags show what is left after clearing.
                mPresenter.searchRecord(mContext);
                break;
        }
    }

    @Override
    public void resultInfo(Object data) {

    }

    @Override
    public void fail(Object message) {
        // A failed search ends the refresh or load-more as well.
        if ("searchResult".equals(message)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, including the first start, so history made elsewhere
        // shows up.
        loadRecords();
    }
}
