/*
 * A date string paired with the goods browsed that day; the class has getters only, no setters.
 */
package com.mivalor.shopping.ui.home.bean;

import java.util.List;

/**
 * Browse history of one day.
 */
public class HistoryBean {
    private String date;
    private List<HomeGoodBean> list;

    public String getDate() {
        return date;
    }

    public List<HomeGoodBean> getList() {
        return list;
    }
}
