/*
 * Lets the user enter how many coins to apply. The constructor sets the cap, initView shows the
 * balance and prefills the cap, and confirm checks the entry against the cap before returning it.
 */
package com.mivalor.shopping.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseDialog;
import com.mivalor.shopping.common.interf.BackListener;
import com.mivalor.shopping.common.utils.ToastUtils;
import com.mivalor.shopping.ui.order.bean.OrderPriceBean;

/**
 * Coin amount input. priceBean is the price computed with the whole balance, so its c is the most
 * this order can take; confirm returns the typed amount as a Double (empty means 0).
 */
public class OrderCoinDialog extends BaseDialog implements View.OnClickListener {
    private BackListener listener;
    private EditText et_number;
    private double maxCoins;
    private double totalCoins;

    public OrderCoinDialog(Context context, OrderPriceBean priceBean, double totalCoins, BackListener listener) {
        super(context);
        this.listener = listener;
        this.totalCoins = totalCoins;
        // The cap is the smaller of the balance and the price bean's c; for example, a balance of
        // 120 and c "80" give 80. A c that is not a number throws NumberFormatException here.
        this.maxCoins = Math.min(totalCoins, Double.parseDouble(priceBean.getC()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_order_coin;
    }

    @Override
    public void initView() {
        TextView tv_coins = findViewById(R.id.tv_coins);
        tv_coins.setText("共" + totalCoins + "个央淘币，本单最多可用" + maxCoins + "个");
        et_number = findViewById(R.id.et_number);
        // String.valueOf(double) always prints a decimal part, so a cap of 80 appears as 80.0.
        et_number.setText(String.valueOf(maxCoins));
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void initDate() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                String text = et_number.getText().toString();
                // A lone "." counts as 0, like empty text, because parseDouble would throw on it;
                // any other text is parsed as is.
                double use = TextUtils.isEmpty(text) || text.equals(".") ? 0 : Double.parseDouble(text);
                // Only the upper bound is enforced. For example, 80.5 against a cap of 80 shows
                // the toast and leaves the dialog open.
                if (use > maxCoins) {
                    ToastUtils.toastLong(mContext, "本单最多可用" + maxCoins + "个央淘币");
                    return;
                }
                dismiss();
                listener.onBackListener(use);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
