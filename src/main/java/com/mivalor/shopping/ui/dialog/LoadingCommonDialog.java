/*
 * Layout-only dialog: initView and initDate are empty, so showing and dismissing it is entirely up
 * to the caller.
 */
package com.mivalor.shopping.ui.dialog;

import android.content.Context;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseDialog;

/**
 * Request spinner. The (Context, String, String) constructor gives the undimmed translucent style.
 */
public class LoadingCommonDialog extends BaseDialog {

    public LoadingCommonDialog(Context context) {
        super(context, "", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading_common;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initDate() {

    }
}
