/*
 * Every tap closes the sheet first. Then only the camera and photo ids report a choice, as a fixed
 * string the caller compares against.
 */
package com.mivalor.shopping.ui.dialog;

import android.content.Context;
import android.view.View;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseDialog;
import com.mivalor.shopping.common.interf.BackListener;

/**
 * Bottom sheet that returns "camera" or "photo"; cancel and the area above it only close it.
 */
public class PhotoSelectorDialog extends BaseDialog implements View.OnClickListener {
    private BackListener listener;

    public PhotoSelectorDialog(Context context, BackListener listener) {
        super(context, true);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_photo_selector;
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_photo).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.rl_outside).setOnClickListener(this);
    }

    @Override
    public void initDate() {

    }

    @Override
    public void onClick(View view) {
        // Dismissal covers all four wired ids, so no path leaves the sheet open.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_camera:
                // These literal strings are the whole contract with the caller; changing one here
                // means changing it wherever the result is compared.
                listener.onBackListener("camera");
                break;
            case R.id.tv_photo:
                listener.onBackListener("photo");
                break;
        }
    }
}
