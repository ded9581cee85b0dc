/*
 * Immutable holder pairing an HttpExchange with a Response, both set once by the constructor.
 */
package app.net;

import http.HttpExchange;

public final class ResponsePair {
    public final HttpExchange exchange;
    public final Response response;

    public ResponsePair(HttpExchange exchange, Response response) {
        this.exchange = exchange;
        this.response = response;
    }
}
