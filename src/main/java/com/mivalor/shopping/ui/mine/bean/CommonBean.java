package com.mivalor.shopping.ui.mine.bean;

/**
 * Payload of existPassword. No field is read in the app.
 */
public class CommonBean {
}
