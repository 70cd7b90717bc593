/*
 * Process-wide cache of the region tree for the picker.
 */
package com.mivalor.shopping.common.utils;

import com.mivalor.shopping.ui.mine.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the province/city/area/street tree (the cityList reply) for the city selector.
 */
public class PickerUtil {
    /**
     * Created on the first getInstance call.
     */
    private static PickerUtil instance;
    /**
     * Starts empty, so callers get an empty list until data is set, not null.
     */
    private List<CityBean> beanList = new ArrayList<>();

    public static PickerUtil getInstance() {
        if (instance == null) {
            instance = new PickerUtil();
        }
        return instance;
    }

    public List<CityBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<CityBean> beanList) {
        // Replaces the whole list by reference.
        this.beanList = beanList;
    }
}
