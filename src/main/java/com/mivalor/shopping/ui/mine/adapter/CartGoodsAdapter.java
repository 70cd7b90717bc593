/*
 * Binds the goods of one merchant inside the cart: title, SKU price, count, image via Glide and a
 * spec line made by joining the SKU attribute values. The quantity minus, plus and count views and
 * the select icon are reported to the item click listener along with the bean and position, so the
 * listener changes counts and selection. Tapping the image or the title opens GoodsDetailActivity
 * with the bean. The manage flag is set by the merchant-level adapter before this adapter is
 * attached, so it needs no refresh of its own.
 */
package com.mivalor.shopping.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.common.utils.ActivityUtils;
import com.mivalor.shopping.ui.goods.activity.GoodsDetailActivity;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.ui.mine.bean.ValueBean;

import java.util.ArrayList;
import java.util.List;

public class CartGoodsAdapter extends BaseAdapter<HomeGoodBean> {

    /**
     * Null means manage mode was never set and is treated like false.
     */
    private Boolean isManager;
    public CartGoodsAdapter(Context mContext, List<HomeGoodBean> mList, int mLayoutId) {
        super(mContext, mList, mLayoutId);
    }

    @Override
    public void onBind(BaseHolder holder, HomeGoodBean bean, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvSpec = holder.getView(R.id.tv_spec);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tv_num_del=holder.getView(R.id.tv_num_del);
        TextView tv_num_add=holder.getView(R.id.tv_num_add);
        TextView tv_num=holder.getView(R.id.tv_num);
        LinearLayout itemNumSelect=holder.getView(R.id.item_num_select);
        RoundedImageView ivGood=holder.getView(R.id.iv_good);
        ImageView iv_select=holder.getView(R.id.iv_select_good);
        tvName.setText(bean.getSpu_title());
        tvPrice.setText(bean.getSku_price());
        // The empty string concatenation turns the numeric count into text, since setText with an
        // int would be read as a string resource id.
        tv_num.setText(bean.getSku_count()+"");
        Glide.with(context).load(bean.getSku_image()).into(ivGood);
        List<String> result=new ArrayList<>();
        // Each attribute contributes only its value, in list order; values "Red" and "XL" give the
        // spec text "Red;XL", and an empty attribute list gives an empty string.
        for (ValueBean attributeBean:bean.getSku_attribute()){
            result.add(attributeBean.getValue());
        }
        tvSpec.setText(String.join(";",result));
        // Only true hides the quantity stepper; null or false leave its visibility unchanged here.
        if (isManager!=null){
            if (isManager){
                itemNumSelect.setVisibility(View.GONE);
            }
        }
        tv_num_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus, plus and count each pass their own view, so the listener must tell the
                // three apart by view id.
                onItemClickListener.onItemClick(tv_num_del, bean,position);
            }
        });
        tv_num_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(tv_num_add, bean,position);
            }
        });
        tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(tv_num, bean,position);
            }
        });
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(iv_select, bean,position);
            }
        });
        if (bean.getIsSelect()){
            iv_select.setImageResource(R.mipmap.ic_cell_selected);
        }else {
            iv_select.setImageResource(R.mipmap.ic_cell_unselected);
        }
        ivGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole bean is sent as a Serializable under Constants.intentKey, which the
                // detail screen reads back.
                ActivityUtils.startActivityForSerializable(context, Constants.intentKey,bean,GoodsDetailActivity.class);
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivityForSerializable(context, Constants.intentKey,bean,GoodsDetailActivity.class);
            }
        });
    }
    /**
     * Does not call notifyDataSetChanged, so it must be called before the adapter is attached or
     * rows already bound keep the old state.
     */
    public void isManage(Boolean isManager){
        this.isManager=isManager;
    }
}
