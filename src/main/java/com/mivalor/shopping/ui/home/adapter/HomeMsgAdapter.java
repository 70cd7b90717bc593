/*
 * Binds chat conversation summaries to message rows. Each row gets an avatar loaded by Glide
 * (falling back to the app logo), the contact name, a time formatted by DateUtils.getChatTime, a
 * preview of the last text and an unread badge. Tapping the row passes the row layout, bean and
 * position to the click listener held by BaseAdapter.
 */
package com.mivalor.shopping.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.ui.home.bean.MsgListBean;
import com.mivalor.shopping.utils.DateUtils;

import java.util.List;

/**
 * @ProjectName: Shopping
 * @Package: com.mivalor.shopping.ui.home.adapter
 * @ClassName: HomeMsgAdapter
 */
public class HomeMsgAdapter extends BaseAdapter<MsgListBean> {
    public HomeMsgAdapter(Context context, List<MsgListBean> mData, int itemLayoutRes) {
        super(context, mData, itemLayoutRes);
    }

    @Override
    public void onBind(BaseHolder holder, MsgListBean bean, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvUnreadNum = holder.getView(R.id.tv_unread_num);
        TextView tvMessage = holder.getView(R.id.tv_message);

        ConstraintLayout itemHomeMessage = holder.getView(R.id.item_home_message);


        RoundedImageView imgMsgHead = holder.getView(R.id.img_msg_head);

        Glide.with(context)
                .load(bean.getHeadUrl())
                .apply(new RequestOptions().error(R.mipmap.logo))
                .into(imgMsgHead);

        // Badge rules: 1 to 99 shows the number, 0 or below hides the badge, and 100 or more is
        // capped as "99+". For example, 7 shows "7", 0 hides the badge and 150 shows "99+".
        if (bean.getUnReadNum() < 100 && bean.getUnReadNum() > 0){
            tvUnreadNum.setVisibility(View.VISIBLE);
            tvUnreadNum.setText(String.valueOf(bean.getUnReadNum()));
        }else if (bean.getUnReadNum() < 1){
            tvUnreadNum.setVisibility(View.GONE);
        }else {
            tvUnreadNum.setVisibility(View.VISIBLE);
            tvUnreadNum.setText("99+");
        }

        // The test is a plain substring check: any text containing "http" anywhere is shown as the
        // fixed image label rather than as its content.
        if (bean.getTextElem().contains("http")){
            tvMessage.setText("[图片]");
        }else {
            tvMessage.setText(bean.getTextElem());
        }
        tvName.setText(bean.getName());
        tvTime.setText(DateUtils.getChatTime(bean.getTime()));


        // The listener reports itemHomeMessage instead of the lambda's view argument; here both
        // are the same row layout.
        itemHomeMessage.setOnClickListener(view -> {onItemClickListener.onItemClick(itemHomeMessage,bean,position);});
    }
}
