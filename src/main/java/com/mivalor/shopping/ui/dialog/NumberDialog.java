/*
 * Editable count prompt. The field is prefilled with the caller's value; cancel closes the dialog,
 * and confirm closes it and passes the raw text to the BackListener.
 */
package com.mivalor.shopping.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseDialog;
import com.mivalor.shopping.common.interf.BackListener;

/**
 * Quantity input. Confirm returns the typed digits as a String, which the callers parse and
 * check against their limits; an empty input returns nothing.
 */
public class NumberDialog extends BaseDialog implements View.OnClickListener {
    private String value;
    private BackListener listener;
    private EditText et_number;

    public NumberDialog(Context context, String value, BackListener listener) {
        super(context);
        this.value = value;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_number;
    }

    @Override
    public void initView() {
        et_number = findViewById(R.id.et_number);
        et_number.setText(value);
        // Puts the cursor after the prefilled text so that typing appends; for example, value "3"
        // leaves the cursor at index 1.
        et_number.setSelection(et_number.getText().length());
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void initDate() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                String number = et_number.getText().toString();
                // Empty input keeps the dialog open and calls no listener. Any non-empty text,
                // even "0", is passed on as typed.
                if (TextUtils.isEmpty(number)) {
                    return;
                }
                // Dismiss is requested before the callback, so the listener runs with this dialog
                // already closing.
                dismiss();
                listener.onBackListener(number);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
