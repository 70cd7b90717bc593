/*
 * Attaches a global layout listener to the decor view in the constructor. On each layout pass it
 * compares the visible frame height with the last stored one. The change listener may be set
 * later; until then changes are tracked but not reported.
 */
package com.mivalor.shopping.common.chat;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard opening and closing from changes of the window's visible frame
 * height; a change of more than 200 px counts, smaller ones are ignored.
 */
public class SoftKeyBoardListener {
    private View rootView;
    /**
     * Visible height at the last reported state; 0 until the first layout pass.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        // The decor view spans the window, so its visible frame shrinks when the keyboard covers
        // part of it.
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first pass only records the baseline and reports nothing.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // The change is positive when the frame shrank. For example, 1800 to 1000 gives
                // 800, so keyBoardShow(800) is called; going back to 1800 gives -800, so
                // keyBoardHide(800) is called.
                int change = rootViewVisibleHeight - visibleHeight;
                // A change of up to 200 px is ignored, and the baseline is kept.
                if (Math.abs(change) <= 200) {
                    return;
                }
                // The baseline is updated before the listener check, so the stored state stays
                // correct even while no listener is set.
                rootViewVisibleHeight = visibleHeight;
                if (onSoftKeyBoardChangeListener == null) {
                    return;
                }
                if (change > 0) {
                    onSoftKeyBoardChangeListener.keyBoardShow(change);
                } else {
                    onSoftKeyBoardChangeListener.keyBoardHide(-change);
                }
            }
        });
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
