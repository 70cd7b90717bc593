/*
 * Shows each CityBean's label as the only text in its row, written into the tv_name view of the
 * row layout passed to the constructor.
 */
package com.mivalor.shopping.ui.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.ui.mine.bean.CityBean;

import java.util.List;

public class CitySelectorAdapter extends BaseAdapter<CityBean> {

    public CitySelectorAdapter(Context mContext, List<CityBean> mList, int mLayoutId) {
        super(mContext, mList, mLayoutId);
    }

    @Override
    public void onBind(BaseHolder holder, CityBean bean, int position) {
        TextView name = holder.getView(R.id.tv_name);
        name.setText(bean.getLabel());
    }
}
