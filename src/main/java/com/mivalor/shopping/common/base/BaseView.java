/*
 * View contract through which a presenter reports a failure object.
 */
package com.mivalor.shopping.common.base;

public interface BaseView {

    void fail(Object object);  //错误提示

}
