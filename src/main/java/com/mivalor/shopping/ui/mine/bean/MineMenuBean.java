package com.mivalor.shopping.ui.mine.bean;

/**
 * A menu entry of the mine page. No field is read in the app.
 */
public class MineMenuBean {
}
