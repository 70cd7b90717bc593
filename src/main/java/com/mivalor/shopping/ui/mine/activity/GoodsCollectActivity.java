/*
 * Shows the signed-in member's saved goods in a swipeable list, with search, multi-select deletion
 * and a clear-all action. Requests go out through the presenter, and results come back through
 * resultInfo keyed by a tag string. "collectList" refills goodsList, which the adapter also holds,
 * so the list is changed in place and never reassigned. A successful "deleteCollect" triggers a
 * fresh fetch with the last search text. Selection lives on each HomeGoodBean, and reloadAllState
 * keeps the select-all icon and the isAllSelected flag consistent with it after every change.
 */
package com.mivalor.shopping.ui.mine.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseActivity;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.common.utils.ActivityUtils;
import com.mivalor.shopping.common.utils.StringUtil;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.http.request.ResponseBean;
import com.mivalor.shopping.ui.goods.activity.GoodsDetailActivity;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.ui.mine.adapter.CollectListAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsCollectActivity extends BaseActivity<RMainPresenter, RMainModel> implements IMainView {

    @BindView(R.id.collect_list)
    SwipeMenuRecyclerView rvCollect;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rl_cart_bottom)
    RelativeLayout cart_bottom;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Built in initRv around goodsList, so it shows whatever that list holds at the next notify.
     */
    private CollectListAdapter adapter;
    /**
     * Last row whose select box was tapped; kept only so the click handler can toggle it.
     */
    private HomeGoodBean bean;
    /**
     * Derived by reloadAllState; selectAll reads it to decide whether to select or clear every
     * row.
     */
    private Boolean isAllSelected = false;
    /**
     * True while edit mode shows the bottom bar with select-all and delete.
     */
    private Boolean isEdit = false;
    /**
     * Sent unchanged with every list request; nothing here advances the page.
     */
    private int page = 1, pageSize = 20;
    /**
     * Last submitted search text; reused when the list is refetched after a delete.
     */
    private String searchStr = "";
    private List<HomeGoodBean> goodsList = new ArrayList<HomeGoodBean>();

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_collect;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Binding must run first, because initRv and the listeners below use the bound views.
        ButterKnife.bind(this);
        // The adapter must exist before the first request, because the result handler notifies it.
        initRv();
        mPresenter.collectList(mContext, page, pageSize, searchStr);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search, but returning true consumes
                // every editor action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchResult();
                }
                return true;
            }
        });
    }

    private void initRv() {
        // The adapter gets the same list instance that resultInfo clears and refills, which is why
        // updates reach it without a new adapter.
        adapter = new CollectListAdapter(mContext, goodsList, R.layout.item_goods_collect);
        rvCollect.setLayoutManager(new LinearLayoutManager(mContext));
        // The creator adds one right-side menu item to each row, and the listener below handles
        // taps on it.
        rvCollect.setSwipeMenuCreator(swipeMenuCreator);
        rvCollect.setSwipeMenuItemClickListener(mMenuItemClickListener);
        rvCollect.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                if (view != null) {
                    switch (view.getId()) {
                        case R.id.cl_item_main:
                            // Opens the detail screen, passing the tapped row's bean as a
                            // Serializable under the shared intent key.
                            ActivityUtils.startActivityForSerializable(mContext, Constants.intentKey,
                                    adapter.getData().get(position),
                                    GoodsDetailActivity.class);
                            break;
                        case R.id.iv_select_good:
                            // Toggles this row's flag, then recounts so the select-all icon
                            // follows, for example from all selected back to unselected when one
                            // row is cleared.
                            bean = (HomeGoodBean) item;
                            bean.setSelect(!bean.getIsSelect());
                            reloadAllState();
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, Object item, int position) {

            }
        });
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
        switch (tag){
            case "collectList":
                // Assumes the result is a List of HomeGoodBean. The list is replaced rather than
                // appended, which matches always fetching page 1; the select-all state then
                // follows the new rows.
                List<HomeGoodBean> list = (List<HomeGoodBean>) ((ResponseBean) data).getResult();
                // The list is cleared and refilled in place rather than replaced, so the adapter's
                // reference stays valid.
                goodsList.clear();
                goodsList.addAll(list);
                reloadAllState();
                break;
            case "deleteCollect":
                // Refetches with the current search text, so the rows shown after a delete still
                // match the filter the user typed.
                mPresenter.collectList(mContext, page, pageSize, searchStr);
                break;
        }
    }

    @Override
    public void fail(Object data) {

    }

    @Override
    @OnClick({R.id.tv_empty, R.id.tv_edit, R.id.tv_checkout, R.id.ll_all, R.id.iv_back, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                searchResult();
                break;
            case R.id.tv_edit:
                // Edit mode and the clear-all text swap visibility, so only one of the bottom bar
                // and the clear-all action is offered at a time.
                if (isEdit) {//退出编辑
                    adapter.isEdit(false);
                    isEdit = false;
                    cart_bottom.setVisibility(View.GONE);
                    tv_edit.setText("编辑");
                    tvEmpty.setVisibility(View.VISIBLE);
                } else//进入编辑
                {
                    adapter.isEdit(true);
                    isEdit = true;
                    cart_bottom.setVisibility(View.VISIBLE);
                    tv_edit.setText("退出");
                    tvEmpty.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_all:
                selectAll();
                break;
            case R.id.tv_checkout:
                deleteSelected();
                break;
            case R.id.tv_empty:
                // Asks for confirmation, then sends the clear request and empties the local list
                // at once, without waiting for the server's answer.
                new AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("确定要清空所有收藏吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.clearCollect(mContext);
                                goodsList.clear();
                                adapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("取消", null).show();
                break;
        }
    }

    //搜索结果
    private void searchResult() {
        // The search text is saved in searchStr as well as sent, so later refetches reuse it; an
        // empty box requests the unfiltered list.
        searchStr = et_search.getText().toString();
        mPresenter.collectList(mContext, page, pageSize, searchStr);
    }

    //全选或全不选
    private void selectAll() {
        // The new value is the inverse of the current all-selected state. With 2 of 3 rows
        // selected, isAllSelected is false, so all three become selected; with 3 of 3 selected,
        // all are cleared.
        for (HomeGoodBean bean : goodsList) {
            bean.setSelect(!isAllSelected);
        }
        reloadAllState();
    }

    //改变全选按钮的状态
    private void reloadAllState() {
        // Counts selected rows. All-selected needs every row selected and at least one row, so an
        // empty list always shows the unselected icon.
        int num = 0;
        for (HomeGoodBean bean : goodsList) {
            if (bean.getIsSelect()) {
                num++;
            }
        }
        //全选状态
        if (goodsList.size() == num && num > 0) {
            isAllSelected = true;
            iv_select.setImageResource(R.mipmap.ic_cell_selected);
        } else {
            isAllSelected = false;
            iv_select.setImageResource(R.mipmap.ic_cell_unselected);
        }
        adapter.notifyDataSetChanged();
    }


    //删除选中的收藏商品
    private void deleteSelected() {
        // Collects the spu code of every selected row; with none selected it returns without
        // showing a dialog.
        List<String> spuCodes = new ArrayList<String>();
        for (HomeGoodBean bean : goodsList) {
            if (bean.getIsSelect()) {
                spuCodes.add(bean.getSpu_code());
            }
        }
        if (spuCodes.size() == 0) {
            return;
        }
        // The array is declared final so the dialog callback can capture it.
        final String[] arr = spuCodes.toArray(new String[spuCodes.size()]);
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("确定要删除选中的商品吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, Object> params = new HashMap<>();
                        // The codes go into a map that StringUtil.getSign turns into the request
                        // body, and the "deleteCollect" result then triggers a refetch.
                        params.put("spu_codes", arr);
                        mPresenter.deleteCollect(mContext, StringUtil.getSign(params));
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    //*************************************左滑删除****************************************
    /**
     * 侧滑菜单创建器。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The 50dp dimension is converted to pixels and passed to setWeight, and the item's
            // height fills the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dimen_50dp);
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext).setTextColor(Color.WHITE)
                    .setBackgroundColorResource(R.color.red).setText("    取消收藏    ")
                    .setWeight(width).setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem); // 添加一个按钮到右侧菜单。
        }
    };
    /**
     * Item的Menu点击。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int direction) {
            // The menu is closed before anything else, as the library's comment requires.
            menuBridge.closeMenu(); // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.getDirection(); // 左侧还是右侧菜单
            // Adapter position indexes goodsList directly, since the adapter is backed by that
            // list.
            int position = menuBridge.getAdapterPosition();
            // Position 0 is the first item in the menu, which is the only item the creator adds.
            if (menuBridge.getPosition() == 0) {
                // Marking the row selected lets deleteSelected pick up its spu code along with any
                // rows already selected.
                goodsList.get(position).setSelect(true);
                deleteSelected();
            }
        }
    };
}
