/*
 * Carries server error text that RxSubscriber.onError passes unchanged to _onError.
 */
package com.mivalor.shopping.common.baserx;

public class ServerException extends Exception {
    public ServerException(String message) {
        super(message);
    }
}
