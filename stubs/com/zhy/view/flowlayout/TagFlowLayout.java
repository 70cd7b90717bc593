/*
 * Stand-in for the zhy flow layout (com.zhy.view.flowlayout), which no registry serves: a
 * FlowLayout of the adapter's tags. A tap toggles the tag's selection (View.setSelected, and the
 * adapter's onSelected / unSelected), then reaches the OnTagClickListener.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter mAdapter;
    private OnTagClickListener mOnTagClickListener;
    private final Set<Integer> mSelected = new HashSet<>();

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        mAdapter = adapter;
        adapter.mLayout = this;
        buildTags();
    }

    void buildTags() {
        removeAllViews();
        mSelected.clear();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final View tag = mAdapter.getView(this, i, mAdapter.getItem(i));
            addView(tag);
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position, tag);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                    }
                }
            });
            if (mAdapter.mPresetSelected.contains(i)) {
                toggle(i, tag);
            }
        }
    }

    private void toggle(int position, View tag) {
        // There is no limit on selection here, so any number of tags can be selected at once. The
        // library's TagFlowLayout honours a max_select attribute, for example 1 for single choice.
        if (mSelected.remove(position)) {
            tag.setSelected(false);
            mAdapter.unSelected(position, tag);
        } else {
            mSelected.add(position);
            tag.setSelected(true);
            mAdapter.onSelected(position, tag);
        }
    }
}
