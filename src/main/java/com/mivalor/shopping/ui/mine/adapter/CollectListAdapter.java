/*
 * Binds favourited goods to rows with title, a price prefixed by the yuan sign, an image loaded by
 * Glide with a default picture on error, and a coin gift line. In edit mode a select icon is shown
 * whose state comes from the bean's select flag. Both the select icon and the whole row are
 * reported to the item click listener, which tells them apart by the view it receives.
 */
package com.mivalor.shopping.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;

import java.util.List;

public class CollectListAdapter extends BaseAdapter<HomeGoodBean> {

    /**
     * False until isEdit is first called, so select icons start hidden.
     */
    private boolean isEdit;
    public CollectListAdapter(Context mContext, List<HomeGoodBean> mList, int mLayoutId) {
        super(mContext, mList, mLayoutId);
    }

    @Override
    public void onBind(BaseHolder holder, HomeGoodBean bean, int position) {
        TextView tvItemLog=holder.getView(R.id.tv_item_log);
        TextView tvItemPrice=holder.getView(R.id.tv_item_price);
        TextView tvGift=holder.getView(R.id.tv_gift);
        RoundedImageView ivItemImg=holder.getView(R.id.iv_item_img);
        ImageView ivSelectGood=holder.getView(R.id.iv_select_good);
        LinearLayout llGift=holder.getView(R.id.ll_gift);
        ConstraintLayout cl_item_main=holder.getView(R.id.cl_item_main);
        tvItemLog.setText(bean.getSpu_title());
        tvItemPrice.setText("¥"+bean.getPrice());
        Glide.with(context).load(bean.getSpu_image())
                .apply(new RequestOptions().error(R.mipmap.avatar_default)).into(ivItemImg);

        // Only is_coin equal to 1 shows the gift line, built as the coin count followed by the
        // coin label; any other value hides it.
        if (bean.getIs_coin()==1){
            llGift.setVisibility(View.VISIBLE);
            tvGift.setText(bean.getCoin_num()+"央淘币");
        }else {
            llGift.setVisibility(View.GONE);
        }

        if (isEdit){
            ivSelectGood.setVisibility(View.VISIBLE);
        }else {
            ivSelectGood.setVisibility(View.GONE);
        }
        // The icon image is set even while it is hidden, so it is already correct when edit mode
        // turns on.
        if (bean.getIsSelect()){
            ivSelectGood.setImageResource(R.mipmap.ic_cell_selected);
        }else {
            ivSelectGood.setImageResource(R.mipmap.ic_cell_unselected);
        }
        ivSelectGood.setOnClickListener(v -> onItemClickListener.onItemClick(ivSelectGood,bean,position));
        // Row taps go to the listener rather than opening a screen here, so the caller decides
        // between toggling selection and opening the item.
        cl_item_main.setOnClickListener(v -> onItemClickListener.onItemClick(cl_item_main,bean,position));
    }

    /**
     * Rebinds every row so the select icons appear or hide at once.
     */
    public void isEdit(Boolean isEdit){
        this.isEdit=isEdit;
        notifyDataSetChanged();
    }
}
