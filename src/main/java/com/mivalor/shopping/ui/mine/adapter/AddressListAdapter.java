/*
 * Binds saved delivery addresses to rows: area, street address, name and phone are copied from
 * each AddressBean, and a tag label and a default badge are shown or hidden from the bean's
 * fields. The edit icon opens AddressEditActivity directly, while the delete icon is only reported
 * to the adapter's item click listener, which must do the removal.
 */
package com.mivalor.shopping.ui.mine.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.common.utils.ActivityUtils;
import com.mivalor.shopping.ui.mine.activity.AddressEditActivity;
import com.mivalor.shopping.ui.mine.bean.AddressBean;

import java.util.List;

public class AddressListAdapter extends BaseAdapter<AddressBean> {

    public AddressListAdapter(Context mContext, List<AddressBean> mList, int mLayoutId) {
        super(mContext, mList, mLayoutId);
    }

    @Override
    public void onBind(BaseHolder holder, AddressBean addressBean, int position) {
        TextView tvArea=holder.getView(R.id.tv_area);
        TextView tvTag=holder.getView(R.id.tv_tag);
        TextView tvTagAlways=holder.getView(R.id.tv_tag_always);
        TextView tvAddress=holder.getView(R.id.tv_address);
        TextView tvName=holder.getView(R.id.tv_name);
        TextView tvPhone=holder.getView(R.id.tv_phone);
        ImageView tv_del=holder.getView(R.id.tv_del);
        ImageView ivEdit=holder.getView(R.id.iv_edit);
        tvArea.setText(addressBean.getPcas());
        tvAddress.setText(addressBean.getAddress());
        // The tag label ends up hidden for a null or empty tag and visible for any other text; the
        // null case is handled by the check further down after setText.
        if (addressBean.getTag()!=null){
            if (addressBean.getTag().equals("")){
                tvTag.setVisibility(View.GONE);
            }else {
                tvTag.setVisibility(View.VISIBLE);
            }
        }
        tvTag.setText(addressBean.getTag());
        tvName.setText(addressBean.getName());
        tvPhone.setText(addressBean.getPhone_num());
        if (addressBean.getTag()==null){
            tvTag.setVisibility(View.GONE);
        }
        // Only an is_default value of exactly 1 shows the default badge; any other number hides
        // it, so both branches must set visibility for recycled rows.
        if (addressBean.getIs_default()==1){
            tvTagAlways.setVisibility(View.VISIBLE);
        }else {
            tvTagAlways.setVisibility(View.GONE);
        }
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // The bean goes under the "address" key as a Serializable, so the edit screen must
                // read it back with that same key.
                bundle.putSerializable("address",addressBean);
                ActivityUtils.startActivityForBundle(context,bundle, AddressEditActivity.class);
            }
        });
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete view itself is passed, so a listener shared with other clicks can
                // tell a delete apart by the view it receives.
                onItemClickListener.onItemClick(tv_del, addressBean,position);
            }
        });
    }
}
