/*
 * Lists the caller's cards with code and balance. Every choice closes the dialog and reports
 * through one BackListener, so the caller receives either a list position or -1. Tapping outside
 * closes it without any callback.
 */
package com.mivalor.shopping.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseDialog;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.common.interf.BackListener;
import com.mivalor.shopping.ui.order.bean.OrderCardBean;

import java.util.List;

/**
 * Gift card picker. A tapped card returns its Integer index in the list, 不使用礼品卡 returns -1.
 */
public class OrderCardDialog extends BaseDialog implements View.OnClickListener {
    private List<OrderCardBean> cardList;
    private BackListener listener;

    public OrderCardDialog(Context context, List<OrderCardBean> cardList, BackListener listener) {
        super(context, true);
        this.cardList = cardList;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_order_card;
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_no_use).setOnClickListener(this);
        findViewById(R.id.rl_outside).setOnClickListener(this);
        RecyclerView rv_list = findViewById(R.id.rv_list);
        // Rows follow the order of cardList as passed in, so a reported position indexes that
        // list; for example, tapping the second row returns 1.
        BaseAdapter<OrderCardBean> adapter = new BaseAdapter<OrderCardBean>(mContext, cardList, R.layout.item_order_card) {
            @Override
            public void onBind(BaseHolder holder, OrderCardBean bean, int position) {
                TextView tvCode = holder.getView(R.id.tv_code);
                TextView tvBalance = holder.getView(R.id.tv_balance);
                tvCode.setText(bean.getGc_code());
                // The balance is concatenated as is after the label; for example, 50.00 shows as
                // 余额￥50.00.
                tvBalance.setText("余额￥" + bean.getBalance());
            }
        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object t, int position) {
                // Closes before reporting, so the caller's handler runs with the picker gone. Long
                // clicks below do nothing.
                dismiss();
                listener.onBackListener(position);
            }

            @Override
            public void onItemLongClick(View view, Object t, int position) {

            }
        });
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_list.setAdapter(adapter);
    }

    @Override
    public void initDate() {

    }

    @Override
    public void onClick(View view) {
        // rl_outside also arrives here and only closes the dialog; only tv_no_use sends -1.
        dismiss();
        if (view.getId() == R.id.tv_no_use) {
            listener.onBackListener(-1);
        }
    }
}
