/*
 * Binds ChatMessageBean rows into one layout that holds both a left and a right side; each bind
 * hides one side and fills the other. Whether the time is shown depends on lastTimeStamp, which
 * whoever builds the beans must set.
 */
package com.mivalor.shopping.common.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.utils.DateUtils;

import java.util.List;

/**
 * Chat rows: the peer's messages on the left with its avatar (avatarUrl), mine on the right with
 * the stored own avatar (userUrl). The time shows when more than 5 minutes passed since the
 * previous message.
 */
public class ChatMessageAdapter extends BaseAdapter<ChatMessageBean> {

    public ChatMessageAdapter(Context context, List<ChatMessageBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void onBind(BaseHolder holder, ChatMessageBean bean, int position) {
        TextView tvTime = holder.getView(R.id.tv_time);
        // Both values are seconds. For example, 1000 and 1200 give a gap of 200, so the time is
        // hidden; 1000 and 1400 give 400, so it is shown. A gap of exactly 300 is hidden.
        if (bean.getTimeStamp() - bean.getLastTimeStamp() > 5 * 60) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(DateUtils.getChatTime(bean.getTimeStamp()));
        } else {
            // Both branches set visibility, so a row never keeps the state left from an earlier
            // bind.
            tvTime.setVisibility(View.GONE);
        }
        boolean mine = bean.isMineSend();
        holder.getView(R.id.ll_left).setVisibility(mine ? View.GONE : View.VISIBLE);
        holder.getView(R.id.ll_right).setVisibility(mine ? View.VISIBLE : View.GONE);
        // The chosen side's views are picked once, so the code below is the same for both sides.
        ImageView ivHead = holder.getView(mine ? R.id.iv_right_head : R.id.iv_left_head);
        TextView tvMessage = holder.getView(mine ? R.id.tv_right_message : R.id.tv_left_message);
        ImageView ivImage = holder.getView(mine ? R.id.iv_right_image : R.id.iv_left_image);
        // A failed load shows the default avatar.
        Glide.with(context)
                .load(mine ? bean.getUserUrl() : bean.getAvatarUrl())
                .apply(new RequestOptions().error(R.mipmap.avatar_default))
                .into(ivHead);
        // Only type 3 is drawn as an image, loading the message as its URL; every other type is
        // shown as text.
        if (bean.getType() == 3) {
            tvMessage.setVisibility(View.GONE);
            ivImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(bean.getMessage()).into(ivImage);
        } else {
            ivImage.setVisibility(View.GONE);
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(bean.getMessage());
        }
    }
}
