/*
 * Binds recommended goods into grid cells with title, price, an optional coin gift text and an
 * image, sized so each image height follows half the screen width less a margin. The SKU image is
 * used when present and the SPU image otherwise.
 */
package com.mivalor.shopping.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.common.utils.JZUtils;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;

import java.util.List;

public class LikeGoodsAdapter extends BaseAdapter<HomeGoodBean> {

    public LikeGoodsAdapter(Context mContext, List<HomeGoodBean> mList, int mLayoutId) {
        super(mContext, mList, mLayoutId);
    }

    @Override
    public void onBind(BaseHolder holder, HomeGoodBean bean, final int position) {
        TextView tvName=holder.getView(R.id.tv_name);
        TextView tvPrice=holder.getView(R.id.tv_price);
        TextView tvGive=holder.getView(R.id.tv_give);
        RoundedImageView ivImage=holder.getView(R.id.iv_image);
        tvName.setText(bean.getSpu_title());
        tvPrice.setText(bean.getPrice());
        // Only is_coin equal to 1 shows the gift text, made of a prefix, the coin count and the
        // coin label.
        if (bean.getIs_coin()==1){
            tvGive.setVisibility(View.VISIBLE);
            tvGive.setText("赠送"+bean.getCoin_num()+"央淘币");
        }else {
            tvGive.setVisibility(View.GONE);
        }
        if (bean.getSku_image()!=null){
            Glide.with(context).load(bean.getSku_image()).into(ivImage);
        }else {
            Glide.with(context).load(bean.getSpu_image()).into(ivImage);
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The screen width in pixels goes through getDipWithPx, loses 30 and is halved with
        // integer division; if getDipWithPx gave 361, this is (361 - 30) / 2 = 165.
        int width=(JZUtils.getDipWithPx(context,wm.getDefaultDisplay().getWidth())-30)/2;
        ViewGroup.LayoutParams layoutParam=ivImage.getLayoutParams();
        // The halved value is passed back through getPxWithDip and used as the height, so the
        // image height follows half the screen width, and only the height is changed here.
        layoutParam.height= JZUtils.getPxWithDip(context,width);
        ivImage.setLayoutParams(layoutParam);
    }
}
