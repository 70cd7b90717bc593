/*
 * Inner wrapper whose only content is the payload under result, filled by Gson.
 */
package com.mivalor.shopping.http.request;

/**
 * The data part of a reply: {"result": payload}.
 */
public class ResponseBean<T> {
    private T result;

    public T getResult() {
        return result;
    }
}
