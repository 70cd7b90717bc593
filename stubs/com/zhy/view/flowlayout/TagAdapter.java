/*
 * Stand-in for the zhy flow layout (com.zhy.view.flowlayout), which no registry serves: makes the
 * tag views of a TagFlowLayout from a list, is told when a tag is selected or unselected, and
 * holds the positions to show selected when the tags are (re)built.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> mDatas;
    final Set<Integer> mPresetSelected = new HashSet<>();
    TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    /** Replaces the positions shown selected when the tags are built. */
    public void setSelectedList(int... positions) {
        // Unlike the library's setSelectedList, this does not rebuild the tags, so the positions
        // apply only at the next notifyDataChanged or setAdapter.
        mPresetSelected.clear();
        for (int position : positions) {
            mPresetSelected.add(position);
        }
    }

    /** Rebuilds the tags from the list. */
    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.buildTags();
        }
    }

    int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    T getItem(int position) {
        return mDatas.get(position);
    }
}
