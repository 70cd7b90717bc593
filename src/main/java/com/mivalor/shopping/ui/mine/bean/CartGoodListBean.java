package com.mivalor.shopping.ui.mine.bean;

/**
 * A cart goods list. No field is read in the app.
 */
public class CartGoodListBean {
}
