/*
 * Declares no fields or methods, so each instance carries no data.
 */
package com.mivalor.shopping.ui.home.bean;

public class IdentifyBean {
}
