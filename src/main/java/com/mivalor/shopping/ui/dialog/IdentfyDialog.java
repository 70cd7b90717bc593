/*
 * Preview dialog for one goods bean given at construction. initView fills the image, title and
 * price from it. Either button closes the dialog, and the confirm button also opens the goods
 * detail.
 */
package com.mivalor.shopping.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseDialog;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.utils.LogicUtils;

/**
 * Shows the goods a copied share code points to; 查看 opens its detail page.
 */
public class IdentfyDialog extends BaseDialog implements View.OnClickListener {
    private HomeGoodBean goodBean;

    public IdentfyDialog(Context context, HomeGoodBean goodBean) {
        super(context);
        this.goodBean = goodBean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_identfy;
    }

    @Override
    public void initView() {
        ImageView iv_image = findViewById(R.id.iv_image);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_price = findViewById(R.id.tv_price);
        Glide.with(mContext).load(goodBean.getSpu_image()).into(iv_image);
        tv_title.setText(goodBean.getSpu_title());
        // The price is concatenated after the yuan sign without formatting; for example, a price
        // of 9.9 shows as ￥9.9.
        tv_price.setText("￥" + goodBean.getPrice());
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void initDate() {

    }

    @Override
    public void onClick(View view) {
        // Dismiss runs first, so the dialog closes for both ids; only tv_confirm then navigates.
        dismiss();
        if (view.getId() == R.id.tv_confirm) {
            LogicUtils.openGoodDetail(mContext, goodBean);
        }
    }
}
