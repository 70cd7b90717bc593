/*
 * Gson-filled spec holding its name and the ordered list of values; the list is null if the reply
 * omits it.
 */
package com.mivalor.shopping.ui.goods.bean;

import java.util.List;

/**
 * One spec (e.g. colour) with its values.
 */
public class SpecListBean {
    private String name;
    private List<SpecItemBean> values;

    public String getName() {
        return name;
    }

    public List<SpecItemBean> getValues() {
        return values;
    }
}
