/*
 * Pairs one merchant's name and code with that merchant's cart goods. selected is the only field
 * with a setter, so a screen can tick the whole group while the goods and merchant stay read-only.
 */
package com.mivalor.shopping.ui.mine.bean;

import com.mivalor.shopping.ui.home.bean.HomeGoodBean;

import java.util.List;

/**
 * One merchant's goods in the cart. selected is the screen's check state.
 */
public class CartBrandListBean {
    private MerchantInfo merchant_info;
    private List<HomeGoodBean> list;
    private boolean selected;

    public MerchantInfo getMerchant_info() {
        return merchant_info;
    }

    public List<HomeGoodBean> getList() {
        return list;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The merchant's details for the group, read-only through two getters.
     */
    public static class MerchantInfo {
        private String name;
        private String merchant_code;

        public String getName() {
            return name;
        }

        public String getMerchant_code() {
            return merchant_code;
        }
    }
}
