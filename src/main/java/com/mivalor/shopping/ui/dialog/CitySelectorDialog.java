/*
 * Lets the user choose a place in a four-level region tree (province, city, county, street), one
 * level at a time in a single list, with four header text views showing the label chosen at each
 * level. `step` records which level the list shows. Clicking an item moves down one level, and
 * clicking one of the first three headers moves back up. initListData uses the headers and the
 * adapter created in initView, and showSelector calls it only after show(). Picking a street
 * closes the dialog and passes the four chosen beans to the BackListener.
 */
package com.mivalor.shopping.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseDialog;
import com.mivalor.shopping.common.interf.BackListener;
import com.mivalor.shopping.common.utils.PickerUtil;
import com.mivalor.shopping.ui.mine.adapter.CitySelectorAdapter;
import com.mivalor.shopping.ui.mine.bean.CityBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CitySelectorDialog extends BaseDialog {

    Context context;
    BackListener listener;

    public CitySelectorDialog(Context context, BackListener listener) {
        super(context, true);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Value codes of an earlier selection, ordered province, city, county, street; only a list of
     * exactly four restores that selection, and any other size starts at provinces.
     */
    private List<String> codeList;
    /**
     * Level the list currently shows: 0 provinces, 1 cities, 2 counties, 3 streets; item clicks
     * read it to decide what a tapped row means.
     */
    private int step = 0;
    private CitySelectorAdapter adapter;
    /**
     * The one list the adapter displays; it is cleared and refilled in place with one level's
     * options and is never reassigned.
     */
    private List<CityBean> beanList = new ArrayList<>();
    /**
     * Options for each level; each lower list holds the children of the bean chosen one level up
     * and is replaced only when a new parent is picked.
     */
    private List<CityBean> provinceList = new ArrayList<>();
    private List<CityBean> cityList = new ArrayList<>();
    private List<CityBean> countryList = new ArrayList<>();
    private List<CityBean> streetList = new ArrayList<>();
    /**
     * The bean chosen at each level; after going back to an upper level these keep their old
     * values until the user picks again.
     */
    private CityBean province;
    private CityBean city;
    private CityBean country;
    private CityBean street;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.rv_list)
    SwipeMenuRecyclerView rv_list;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_city_selector;
    }

    @Override
    public void initDate() {

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Only the top level is loaded here; each lower level comes from getChildren() of the bean
        // chosen above it.
        provinceList = PickerUtil.getInstance().getBeanList();

        initRv();
    }

    @SuppressWarnings("ConstantConditions")
    private void initListData() {
        // Example: codes [p, c, d, s] pick the province whose value is p, then the city c among
        // its children, the county d among that city's children and the street s among its
        // streets, ending at step 3 with all four headers filled.
        if (codeList.size() == 4){
            step = 3;
            for (CityBean pro : provinceList) {
                if (pro.getValue().equals(codeList.get(0))){
                    cityList = pro.getChildren();
                    province = pro;
                    for (CityBean cit : cityList) {
                        if (cit.getValue().equals(codeList.get(1))){
                            countryList = cit.getChildren();
                            city = cit;
                            for (CityBean cou : countryList) {
                                if (cou.getValue().equals(codeList.get(2))){
                                    streetList = cou.getChildren();
                                    country = cou;
                                    for (CityBean str : streetList) {
                                        if (str.getValue().equals(codeList.get(3))){
                                            street = str;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The restored dialog opens on the street list of the matched county, so the user can
            // pick another street at once or tap a header to go higher.
            beanList.clear();
            beanList.addAll(streetList);

            tv2.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.VISIBLE);
            tv4.setVisibility(View.VISIBLE);
            tv1.setText(province.getLabel());
            tv2.setText(city.getLabel());
            tv3.setText(country.getLabel());
            tv4.setText(street.getLabel());
        }else {
            // A dialog shown again starts over at the province level, with the lower headers hidden.
            step = 0;
            tv2.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
            tv4.setVisibility(View.GONE);
            beanList.clear();
            beanList.addAll(provinceList);
            tv1.setText("请选择");
        }
        // Both branches refill beanList in place, so the adapter must be told to redraw it.
        adapter.notifyDataSetChanged();
    }

    public void showSelector(List<String> codeList) {
        this.codeList = codeList;
        this.show();
        initListData();
    }

    private void initRv() {
        adapter = new CitySelectorAdapter(mContext, beanList, R.layout.item_city_selector);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        rv_list.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                // For levels 0 to 2 the handler stores the tapped bean, loads its children into
                // the list, scrolls back to the top, puts the bean's label on that level's header
                // and shows the next header with the prompt text. Level 3 finishes instead.
                switch (step) {
                    case 0:
                        step = 1;
                        province = provinceList.get(position);
                        cityList = provinceList.get(position).getChildren();
                        beanList.clear();
                        beanList.addAll(cityList);
                        rv_list.scrollToPosition(0);

                        tv1.setText(province.getLabel());
                        tv2.setVisibility(View.VISIBLE);
                        tv2.setText("请选择");

                        adapter.notifyDataSetChanged();
                        break;
                    case 1:
                        step = 2;
                        city = cityList.get(position);
                        countryList = cityList.get(position).getChildren();
                        beanList.clear();
                        beanList.addAll(countryList);
                        rv_list.scrollToPosition(0);

                        tv2.setText(city.getLabel());
                        tv3.setVisibility(View.VISIBLE);
                        tv3.setText("请选择");

                        adapter.notifyDataSetChanged();
                        break;
                    case 2:
                        step = 3;
                        country = countryList.get(position);
                        streetList = countryList.get(position).getChildren();
                        beanList.clear();
                        beanList.addAll(streetList);
                        rv_list.scrollToPosition(0);

                        tv3.setText(country.getLabel());
                        tv4.setVisibility(View.VISIBLE);
                        tv4.setText("请选择");

                        adapter.notifyDataSetChanged();
                        break;
                    case 3:
                        // Streets are the last level, so tapping one completes the selection
                        // rather than loading children.
                        street = streetList.get(position);
                        tv4.setText(street.getLabel());
                        selectFinish();
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, Object o, int position) {

            }
        });
    }

    /**
     * The dialog is dismissed first, then the listener receives a list in the fixed order
     * province, city, county, street.
     */
    private void selectFinish() {
        this.dismiss();

        List<CityBean> selectBeanList = new ArrayList<>();
        selectBeanList.add(province);
        selectBeanList.add(city);
        selectBeanList.add(country);
        selectBeanList.add(street);

        listener.onBackListener(selectBeanList);
    }

    /**
     * Returns the list to an upper level: `position` is the level to show again. That level's
     * header goes back to the prompt, the headers below it are hidden and the list is refilled
     * from that level's stored options. Example: at step 3, tapping tv2 calls changeStep(1), which
     * hides tv3 and tv4 and lists the cities of the chosen province.
     */
    private void changeStep(int position) {
        this.step = position;
        beanList.clear();
        switch (position) {
            case 2:
                tv4.setVisibility(View.GONE);
                tv3.setText("请选择");
                beanList.addAll(countryList);
                break;
            case 1:
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                tv2.setText("请选择");
                beanList.addAll(cityList);
                break;
            case 0:
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                tv1.setText("请选择");
                beanList.addAll(provinceList);
                break;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * tv4 is not bound here, so tapping the street header does nothing; a street is left only by
     * picking one.
     */
    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv1:
                changeStep(0);
                break;
            case R.id.tv2:
                changeStep(1);
                break;
            case R.id.tv3:
                changeStep(2);
                break;
            case R.id.iv_close:
                this.dismiss();
                break;
        }
    }
}
