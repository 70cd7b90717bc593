/*
 * Fills a short message-category list with fixed content. The icon, title and summary text come
 * from the row position alone, for the first three rows: logistics, system and account notices.
 */
package com.mivalor.shopping.ui.home.adapter;

import android.content.Context;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;

import java.util.List;

/**
 * @ProjectName: Shopping
 * @ClassName: MessageListAdapter
 */
public class MessageListAdapter extends BaseAdapter<String> {

    public MessageListAdapter(Context context, List<String> mData, int itemLayoutRes) {
        super(context, mData, itemLayoutRes);
    }

    @Override
    public void onBind(BaseHolder holder, String bean, int position) {
        RoundedImageView iv_head = holder.getView(R.id.iv_head);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_info = holder.getView(R.id.tv_info);

        // Rows at position 3 or later get nothing set here, so they show whatever the layout or an
        // earlier bind left in them.
        if (position == 0) {
            iv_head.setImageResource(R.mipmap.message_wltz);
            tv_name.setText("物流通知");
            tv_info.setText("您的订单已发货，可前往查询物流进度");
        }else if(position == 1){
            iv_head.setImageResource(R.mipmap.message_xtxx);
            tv_name.setText("系统消息");
            tv_info.setText("女神节大促，拼团专区优惠来袭！！！");
        }else if(position == 2){
            iv_head.setImageResource(R.mipmap.message_zhtz);
            tv_name.setText("账号通知");
            tv_info.setText("订单343678678交易成功，10央淘币已...");
        }

    }
}
