/*
 * Shows the version name and description from the bean. It exposes its progress bar and confirm
 * button so the owner can report download progress and block repeat taps. Confirm does not close
 * the dialog; only cancel does.
 */
package com.mivalor.shopping.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseDialog;
import com.mivalor.shopping.ui.mine.bean.VersionBean;

/**
 * New-version prompt. 立即更新 shows the progress bar and calls selectedListener, whose owner
 * (VersionUtils) downloads the apk and drives the bar.
 */
public class VersionUpDialog extends BaseDialog implements View.OnClickListener {
    private VersionBean versionBean;
    private ProgressBar pb_progress;
    private TextView tv_confirm;

    public VersionUpDialog(Context context, VersionBean versionBean) {
        super(context);
        this.versionBean = versionBean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_version_up;
    }

    @Override
    public void initView() {
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_desc = findViewById(R.id.tv_desc);
        pb_progress = findViewById(R.id.pb_progress);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_title.setText("发现新版本 " + versionBean.getVersion_name());
        tv_desc.setText(versionBean.getDescription());
        tv_confirm.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void initDate() {

    }

    /**
     * Returns null until initView has run, because pb_progress is assigned there.
     */
    public ProgressBar getProgressBar() {
        return pb_progress;
    }

    /**
     * Also requires initView to have run; lets the owner disable confirm while a download is in
     * progress and enable it again.
     */
    public void setClickAble(boolean clickAble) {
        tv_confirm.setEnabled(clickAble);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                pb_progress.setVisibility(View.VISIBLE);
                // selectedListener is inherited from BaseDialog and must be set before confirm is
                // tapped, because it is called without a null check.
                selectedListener.onBackListener();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
