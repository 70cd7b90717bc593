/*
 * Stand-in for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe), which no registry serves
 * on androidx: one menu button (text, colours, and its LinearLayout height and weight); its width
 * wraps the text.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

/**
 * This stub shows only text; the library's item can also take an image, a text size and a fixed
 * width.
 */
public class SwipeMenuItem {
    private final Context mContext;
    String text;
    int textColor = Color.BLACK;
    int backgroundColor = Color.TRANSPARENT;
    int height = ViewGroup.LayoutParams.MATCH_PARENT;
    int weight;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public SwipeMenuItem setBackgroundColorResource(int colorRes) {
        this.backgroundColor = ContextCompat.getColor(mContext, colorRes);
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public SwipeMenuItem setWeight(int weight) {
        this.weight = weight;
        return this;
    }
}
