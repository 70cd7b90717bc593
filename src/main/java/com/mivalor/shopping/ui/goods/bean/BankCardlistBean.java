package com.mivalor.shopping.ui.goods.bean;

/**
 * A bank card of the wallet (getbankCardList). No field is read in the app.
 */
public class BankCardlistBean {
}
