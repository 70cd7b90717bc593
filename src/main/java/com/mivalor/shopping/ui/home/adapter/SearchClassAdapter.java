/*
 * Binds each ThirdClassBean to one list row: the label goes into the tv_name text view and Glide
 * loads the icon URL into the rounded iv_good image.
 */
package com.mivalor.shopping.ui.home.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.ui.goods.bean.ThirdClassBean;

import java.util.List;

public class SearchClassAdapter extends BaseAdapter<ThirdClassBean> {

    public SearchClassAdapter(Context mContext, List<ThirdClassBean> mData, int layoutId) {
        super(mContext, mData, layoutId);
    }

    @Override
    public void onBind(BaseHolder helper, ThirdClassBean item, int position) {
        RoundedImageView riv = helper.getView(R.id.iv_good);
        TextView tv = helper.getView(R.id.tv_name);
        tv.setText(item.getLabel());
        Glide.with(context).load(item.getIcon_url()).into(riv);
    }
}
