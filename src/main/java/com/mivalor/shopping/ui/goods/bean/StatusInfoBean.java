package com.mivalor.shopping.ui.goods.bean;

/**
 * status_info of AccountInfoBean. No field is read in the app.
 */
public class StatusInfoBean {
}
