/*
 * Shows the user's addresses in a swipe list and keeps them in step with the server through the
 * shared presenter. onResume asks for the list, and the "addressList" reply empties the backing
 * list and refills it before the adapter redraws. A delete is confirmed in a dialog and sent as a
 * signed request, and its reply triggers another fetch. The select flag decides whether tapping a
 * row ends the screen with a result or does nothing.
 */
package com.mivalor.shopping.ui.mine.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.mivalor.shopping.ui.mine.adapter.AddressListAdapter;
import com.mivalor.shopping.ui.mine.bean.AddressBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The address book. Opened for result with Constants.intentKey = "select", a row tap answers the
 * tapped address with result code 3002 under "address"; otherwise rows only offer edit and delete.
 */
public class AddressListActivity extends BaseActivity<RMainPresenter, RMainModel> implements IMainView {

    private SwipeMenuRecyclerView rv_list;
    private AddressListAdapter adapter;
    /**
     * The adapter was built around this same list object, so replies must clear and refill it and
     * never assign a new list.
     */
    private List<AddressBean> addressList = new ArrayList<>();
    /**
     * Stays false unless the caller passes "select" under Constants.intentKey, and while false a
     * row tap does nothing.
     */
    private boolean isSelect = false;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Calling equals on the literal means a missing key gives false instead of throwing.
        isSelect = "select".equals(extras.getString(Constants.intentKey));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rv_list = findViewById(R.id.rv_list);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(this);
        adapter = new AddressListAdapter(mContext, addressList, R.layout.item_address_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_list.setAdapter(adapter);
        // One listener serves both the delete icon and the whole row, and the view argument tells
        // them apart.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // The delete icon passes itself; a row tap comes with no view.
                if (view != null && view.getId() == R.id.tv_del) {
                    // Deletion goes through the shared helper, which sends the request only after
                    // the user confirms.
                    deleteAddress(mContext, mPresenter, (AddressBean) item);
                } else if (isSelect) {
                    Intent intent = new Intent();
                    // The bean is taken from addressList by position, and AddressBean is
                    // Serializable, so it can travel in the Intent as is.
                    intent.putExtra("address", addressList.get(position));
                    setResult(3002, intent);
                    // Finishing right after setResult hands the chosen address back to whoever
                    // opened this screen for a result.
                    finish();
                }
            }

            @Override
            public void onItemLongClick(View view, Object item, int position) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also reloads after returning from the editor.
        mPresenter.addressList(mContext);
    }

    /** Asks, then deletes the address; the screen's "addressDel" reply does the rest. */
    static void deleteAddress(Context mContext, RMainPresenter mPresenter, AddressBean bean) {
        // The helper is static and takes its context and presenter as arguments, so any class in
        // this package can call it; the negative button has no listener, so cancel only closes the
        // dialog.
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("确定要删除该地址吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, Object> params = new HashMap<>();
                        // The request carries only address_id, and these params go through
                        // StringUtil.getSign before they are sent.
                        params.put("address_id", bean.getAddress_id());
                        mPresenter.addressDel(mContext, StringUtil.getSign(params));
                    }
                })
                .setNegativeButton("取消", null).show();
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
            case "addressList":
                // Each reply replaces the whole list, so after a delete or an edit, rows the
                // server no longer returns disappear.
                List<AddressBean> list = (List<AddressBean>) ((ResponseBean) data).getResult();
                addressList.clear();
                addressList.addAll(list);
                adapter.notifyDataSetChanged();
                break;
            case "addressDel":
                // The row is not removed locally; the list is fetched again, so the screen always
                // shows the server's state.
                mPresenter.addressList(mContext);
                break;
        }
    }

    @Override
    public void fail(Object data) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                // The editor opens without extras, and a new address appears when onResume fetches
                // again on return.
                ActivityUtils.startActivity(mContext, AddressEditActivity.class);
                break;
        }
    }
}
