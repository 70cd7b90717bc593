/*
 * Base dialog that picks a theme by constructor, then in onCreate sets its content view, presenter
 * and model before calling initView and initDate. Each constructor registers a finish listener on
 * a BaseActivity host, so the dialog is dismissed when that host is destroyed. The host keeps only
 * one listener, so only the latest dialog built on it is covered. show and dismiss do nothing once
 * ActivityUtils reports the context as finished.
 */
package com.mivalor.shopping.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.interf.BackListener;
import com.mivalor.shopping.common.utils.ActivityUtils;
import com.mivalor.shopping.common.utils.TUtil;

public abstract class BaseDialog<T extends BasePresenter, E extends BaseModel> extends Dialog {
    public T mPresenter;
    public E mModel;
    public Context mContext;
    /**
     * When true, onStart stretches the window across the bottom of the screen. The context must
     * then be a BaseActivity, since onStart casts to it.
     */
    public boolean isMarchParent;

    public BaseDialog(Context context) {
        super(context, R.style.DialogTheme);
        mContext = context;
        onFinishListener(context);
    }

    /**
     * The int is not read; this variant differs only in not being cancelable.
     */
    public BaseDialog(Context context, int type) {
        super(context, R.style.DialogTheme);
        setCancelable(false);
        mContext = context;
        onFinishListener(context);
    }

    private void onFinishListener(Context context) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).setOnFinshListener(new BackListener() {
                @Override
                public void onBackListener() {
                    if (isShowing()) {
                        dismiss();
                    }
                }

                @Override
                public void onBackListener(Object obj) {

                }
            });
        }
    }

    /**
     * Skipped when mContext is null or ActivityUtils reports it finished.
     */
    public void dismiss() {
        if (mContext != null && !ActivityUtils.isActivityFinish(mContext)) {
            super.dismiss();
        }
    }

    public BaseDialog(Context context, String text1, String text2) {
        super(context, R.style.DialogThemeTrans);
        mContext = context;
        onFinishListener(context);
    }

    public BaseDialog(Context context, String stringBottom) {
        super(context, R.style.BottomDialog);
        mContext = context;
        onFinishListener(context);
    }

    public BaseDialog(Context context, boolean isMarchParent) {
        super(context, R.style.DialogTheme);
        mContext = context;
        this.isMarchParent = isMarchParent;
        onFinishListener(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Touching outside never closes any of these dialogs, whatever the constructor.
        setCanceledOnTouchOutside(false);
        if (isMarchParent) {
            Window mWindow = getWindow();
            DisplayMetrics metrics = new DisplayMetrics();
            BaseActivity activity = (BaseActivity) mContext;
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The height is that of the host's visible display frame; 0 falls back to
            // MATCH_PARENT.
            int heightDisplay = getContextRect(activity);
            if (mWindow != null) {
                mWindow.setGravity(Gravity.BOTTOM);
                mWindow.setWindowAnimations(R.style.BottomDialogAnimation);
                mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        heightDisplay == 0 ? WindowManager.LayoutParams.MATCH_PARENT : heightDisplay);
                mWindow.setGravity(Gravity.BOTTOM);
                mWindow.getDecorView().setPadding(0, 0, 0, 0);
                mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    public BackListener selectedListener;

    public void setListener(BackListener listener) {
        selectedListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LAYOUT_NO_LIMITS lets the dialog window extend past the screen decorations.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(getLayoutId());
        // There is no override hook as in BaseActivity: presenter and model come only from
        // TUtil.getT, and the presenter's context is set before initView.
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = mContext;
        }
        initView();
        initDate();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initDate();

    @Override
    public void show() {
        if (!ActivityUtils.isActivityFinish(mContext) && !isShowing()) {
            super.show();
        }
    }

    /**
     * isBottom is not read. This variant uses a translucent style, and its listener calls dismiss
     * without checking isShowing.
     */
    public BaseDialog(Context context, boolean isMarchParent, boolean isBottom) {
        super(context, R.style.DialogTranslucent);
        mContext = context;
        this.isMarchParent = isMarchParent;
        dismissOnFinish();
    }

    private void dismissOnFinish() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).setOnFinshListener(new BackListener() {
                @Override
                public void onBackListener() {
                    dismiss();
                }

                @Override
                public void onBackListener(Object obj) {

                }
            });
        }
    }

    //获取屏幕高度
    private int getContextRect(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }
}
