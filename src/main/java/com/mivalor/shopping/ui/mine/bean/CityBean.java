/*
 * Pairs a value with its display label, and children holds the next level down, so one root list
 * forms the whole tree.
 */
package com.mivalor.shopping.ui.mine.bean;

import java.util.List;

/**
 * One node of the province/city/area/street tree.
 */
public class CityBean {
    private String value;
    private String label;
    private List<CityBean> children;

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public List<CityBean> getChildren() {
        return children;
    }
}
