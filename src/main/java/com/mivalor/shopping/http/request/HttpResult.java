/*
 * Generic reply wrapper: the status fields come from BaseHttpResult and Gson fills data with the
 * typed payload.
 */
package com.mivalor.shopping.http.request;

import com.mivalor.shopping.common.base.BaseHttpResult;

/**
 * Reply envelope: code, msg, err_msg plus data (normally a ResponseBean).
 */
public class HttpResult<T> extends BaseHttpResult {
    private T data;

    public T getData() {
        return data;
    }
}
