/*
 * Result callbacks that the shared presenter calls on its view.
 */
package com.mivalor.shopping.common.interf;

import com.mivalor.shopping.common.base.BaseView;

/**
 * View side of the shared presenter. resultInfo(data, tag) gets HttpResult.getData() for the
 * request named by tag; fail(tag) is inherited from BaseView.
 */
public interface IMainView extends BaseView {

    /**
     * The form that carries no request tag.
     */
    void resultInfo(Object object);

    void resultInfo(Object object, String tag);

}
