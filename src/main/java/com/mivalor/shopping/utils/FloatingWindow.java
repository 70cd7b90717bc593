/*
 * A View that adds itself as an overlay window through WindowManager. init builds the layout
 * parameters once, from the constructor. show adds the view with those parameters and hide removes
 * it. hide therefore needs an earlier show, and show must not be repeated while the view is
 * attached.
 */
package com.mivalor.shopping.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class FloatingWindow extends View {

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;

    public FloatingWindow(Context context) {
        super(context);
        init();
    }


    private void init() {
        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        mParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY draws above other apps, and it needs the draw-over-other-apps
        // permission.
        mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        //设置悬浮框不可聚焦，不获取输入焦点
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //设置背景透明
        mParams.format = PixelFormat.TRANSLUCENT;
        //设置悬浮框所在位置
        mParams.gravity = Gravity.START|Gravity.TOP;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }


    public void show() {
        mWindowManager.addView(this, mParams);
    }

    public void hide() {
        mWindowManager.removeView(this);
    }
}
