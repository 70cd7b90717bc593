/*
 * Lists the user's IM conversations under three fixed system rows. Each resume asks the IM
 * conversation manager for up to 100 conversations and rebuilds two parallel lists: the row beans
 * for the adapter and the peer ids. Because both lists are filled together, one row position
 * indexes both. A tap marks that peer's one-to-one messages as read and opens the chat through
 * TimUtils.
 */
package com.mivalor.shopping.ui.home.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseActivity;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.ui.home.adapter.HomeMsgAdapter;
import com.mivalor.shopping.ui.home.adapter.MessageListAdapter;
import com.mivalor.shopping.ui.home.bean.MsgListBean;
import com.mivalor.shopping.utils.TimUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 消息: the three system rows, then the IM conversations, latest first. Tapping a conversation
 * marks it read and opens the chat.
 */
public class MessageActivity extends BaseActivity {

    /**
     * The adapter was given this same list instance, so the list is changed in place and then
     * notifyDataSetChanged is called, rather than being replaced.
     */
    private final List<MsgListBean> msgList = new ArrayList<>();
    /**
     * The peer's IM id of each row of msgList.
     */
    private final List<String> userIds = new ArrayList<>();
    private HomeMsgAdapter msgAdapter;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(this);
        RecyclerView rv_system = findViewById(R.id.rv_system);
        rv_system.setLayoutManager(new LinearLayoutManager(mContext));
        // Three empty strings fix the system list at exactly three rows.
        rv_system.setAdapter(new MessageListAdapter(mContext, Arrays.asList("", "", ""), R.layout.item_message_list));
        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        msgAdapter = new HomeMsgAdapter(mContext, msgList, R.layout.item_home_msg);
        msgAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object t, int position) {
                // The position indexes userIds because both lists are filled in the same loop, in
                // the same order.
                String userId = userIds.get(position);
                // The result of marking as read is ignored either way, and the chat opens at once
                // without waiting for it.
                V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
                TimUtils.chatWithUserId(mContext, userId);
            }

            @Override
            public void onItemLongClick(View view, Object t, int position) {

            }
        });
        rv_list.setAdapter(msgAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With offset 0 and count 100, only the first 100 conversations are loaded. Reloading on
        // every resume refreshes unread counts after the user returns from a chat.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                // Both lists are cleared inside the callback rather than before the request, so
                // the old rows stay visible until the reply arrives and the two lists always have
                // the same length.
                msgList.clear();
                userIds.clear();
                for (V2TIMConversation conversation : result.getConversationList()) {
                    V2TIMMessage last = conversation.getLastMessage();
                    MsgListBean bean = new MsgListBean();
                    bean.setHeadUrl(conversation.getFaceUrl());
                    bean.setUnReadNum(conversation.getUnreadCount());
                    // the app's own messages are custom ones with the text or picture URL as description
                    bean.setTextElem(last.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
                            ? last.getCustomElem().getDescription() : last.getTextElem().getText());
                    bean.setName(conversation.getShowName());
                    // The timestamp is stored as the IM SDK returns it.
                    bean.setTime(last.getTimestamp());
                    msgList.add(bean);
                    userIds.add(conversation.getUserID());
                }
                msgAdapter.notifyDataSetChanged();
            }

            // On error the previous rows stay as they were.
            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
