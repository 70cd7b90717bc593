/*
 * Collects a recipient name, phone, region, street address, tag and default flag. save() validates
 * them and sends a signed parameter map through the presenter to add or update an address, while
 * delete is delegated to AddressListActivity.deleteAddress. The region picker needs the shared
 * city tree: selectCity() asks the presenter for it when PickerUtil holds none, and resultInfo
 * stores the reply and calls selectCity() again. Any add, update or delete reply finishes the
 * activity. initView reads the addressBean set in getBundleExtras, so prefilling depends on that
 * order.
 */
package com.mivalor.shopping.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;


import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseActivity;
import com.mivalor.shopping.common.interf.BackListener;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.common.utils.PickerUtil;
import com.mivalor.shopping.common.utils.StringUtil;
import com.mivalor.shopping.common.utils.ToastUtils;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.http.request.ResponseBean;
import com.mivalor.shopping.ui.dialog.CitySelectorDialog;
import com.mivalor.shopping.ui.mine.bean.AddressBean;
import com.mivalor.shopping.ui.mine.bean.CityBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds an address, or edits the one passed under "address". The region comes from
 * CitySelectorDialog, whose tree is fetched once with cityList and kept in PickerUtil.
 */
public class AddressEditActivity extends BaseActivity<RMainPresenter, RMainModel> implements IMainView {

    private EditText et_name;
    private EditText et_phone;
    private TextView tv_area;
    private EditText et_address;
    private EditText et_tag;
    private CompoundButton sw_default;
    /**
     * Null when adding a new address.
     */
    private AddressBean addressBean;
    /**
     * The region text sent as pcas, and the codes of the last pick so the selector reopens on it.
     */
    private String pcas = "";
    private List<String> codes = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing "address" key yields null and the screen stays in add mode. A null extras
        // bundle would throw here.
        addressBean = (AddressBean) extras.getSerializable("address");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_edit;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        tv_area = findViewById(R.id.tv_area);
        et_address = findViewById(R.id.et_address);
        et_tag = findViewById(R.id.et_tag);
        sw_default = findViewById(R.id.sw_default);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_delete = findViewById(R.id.tv_delete);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        tv_area.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        // When editing, pcas is seeded from the bean, so save() passes the region check without
        // reopening the picker. codes stays empty, so the first selector opens with no
        // preselection.
        if (addressBean != null) {
            tv_title.setText("编辑收货地址");
            tv_delete.setVisibility(View.VISIBLE);
            et_name.setText(addressBean.getName());
            et_phone.setText(addressBean.getPhone_num());
            pcas = addressBean.getPcas();
            tv_area.setText(pcas);
            et_address.setText(addressBean.getAddress());
            et_tag.setText(addressBean.getTag());
            sw_default.setChecked(addressBean.getIs_default() == 1);
        }
    }

    private void selectCity() {
        // The tree lives in the shared PickerUtil instance. After one fetch, every later pick
        // opens immediately without a request.
        List<CityBean> list = PickerUtil.getInstance().getBeanList();
        if (list == null || list.isEmpty()) {
            // The selector opens when the tree arrives.
            mPresenter.cityList(mContext);
            return;
        }
        new CitySelectorDialog(mContext, new BackListener() {
            @Override
            public void onBackListener() {

            }

            @Override
            public void onBackListener(Object value) {
                // Province, city, county and street, in that order.
                List<String> labels = new ArrayList<>();
                // codes is cleared and refilled in the same order as the labels, so the next
                // showSelector(codes) starts on this pick.
                codes.clear();
                for (CityBean bean : (List<CityBean>) value) {
                    labels.add(bean.getLabel());
                    codes.add(bean.getValue());
                }
                // Example: labels A, B, C and D give pcas "A B C D". An empty list gives an empty
                // pcas, which save() then rejects.
                pcas = String.join(" ", labels);
                tv_area.setText(pcas);
            }
        }).showSelector(codes);
    }

    /**
     * Checks run in field order and stop at the first failure with a toast, so one message shows
     * per tap. The tag field is optional and may be sent empty.
     */
    private void save() {
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.toastLong(mContext, "请输入收货人");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toastLong(mContext, "请输入手机号码");
            return;
        }
        if (!StringUtil.checkPhone(phone)) {
            ToastUtils.toastLong(mContext, "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(pcas)) {
            ToastUtils.toastLong(mContext, "请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.toastLong(mContext, "请输入详细地址");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("phone_num", phone);
        params.put("pcas", pcas);
        params.put("address", address);
        params.put("tag", et_tag.getText().toString().trim());
        // The switch is sent as 1 or 0, matching the getIs_default() == 1 test used when
        // prefilling.
        params.put("is_default", sw_default.isChecked() ? 1 : 0);
        // StringUtil.getSign receives the whole map, so every key, including address_id for an
        // update, must be put before it is called.
        if (addressBean == null) {
            mPresenter.addressAdd(mContext, StringUtil.getSign(params));
        } else {
            // An update differs from an add only by carrying the edited bean's address_id.
            params.put("address_id", addressBean.getAddress_id());
            mPresenter.addressUpdate(mContext, StringUtil.getSign(params));
        }
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void resultInfo(Object data) {

    }

    @Override
    public void resultInfo(Object data, String tag) {
        switch (tag) {
            case "cityList":
                // A null or empty list is ignored. The picker then doesn't open, and the next tap
                // on tv_area fetches the tree again.
                List<CityBean> list = (List<CityBean>) ((ResponseBean) data).getResult();
                if (list != null && !list.isEmpty()) {
                    PickerUtil.getInstance().setBeanList(list);
                    selectCity();
                }
                break;
            case "addressAdd":
            // All three replies close the screen with no message. A failure goes to fail(), which
            // does nothing, so the form stays open.
            case "addressUpdate":
            case "addressDel":
                finish();
                break;
        }
    }

    @Override
    public void fail(Object data) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_area:
                selectCity();
                break;
            case R.id.tv_save:
                save();
                break;
            case R.id.tv_delete:
                // addressBean is passed as it is. If the reply arrives tagged "addressDel",
                // resultInfo finishes this screen.
                AddressListActivity.deleteAddress(mContext, mPresenter, addressBean);
                break;
        }
    }
}
