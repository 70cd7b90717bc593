/*
 * Holds the destination given at construction. On a tap it closes itself and passes the same lat,
 * lng and address to MapUtils for the Baidu or Gaode app; cancel and the outside area only close
 * it.
 */
package com.mivalor.shopping.ui.dialog;

import android.content.Context;
import android.view.View;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseDialog;
import com.mivalor.shopping.utils.MapUtils;

/**
 * Bottom sheet that opens navigation to the given point in the chosen map app.
 */
public class MapSelectDialog extends BaseDialog implements View.OnClickListener {
    private String address;
    /**
     * Boxed Doubles exactly as the caller supplied them; they are passed on unchanged and not
     * checked for null here.
     */
    private Double lat;
    private Double lng;

    public MapSelectDialog(Context context, String address, Double lat, Double lng) {
        super(context, true);
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_map_select;
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_baidu).setOnClickListener(this);
        findViewById(R.id.tv_gaode).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.rl_outside).setOnClickListener(this);
    }

    @Override
    public void initDate() {

    }

    @Override
    public void onClick(View view) {
        // Dismissed before the switch, so every wired id closes the sheet, including the ones
        // without a case.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_baidu:
                MapUtils.goBaiduMap(mContext, lat, lng, address);
                break;
            case R.id.tv_gaode:
                MapUtils.goGaodeMap(mContext, lat, lng, address);
                break;
        }
    }
}
