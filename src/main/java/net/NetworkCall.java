/*
 * Contract for one network call that covers sending and sizing the request, writing headers,
 * reading the response body, cancelling and the call's timeout.
 */
package net;

import connection.Timeout;

import http.HttpExchange;
import http.Request;
import http.RequestSink;

import io.BufferedSource;
import io.Response;

public interface NetworkCall {

    void execute();

    long getRequestSize(Request exchange);

    Response executeRequest(Request exchange);

    void cancel();

    Timeout timeout();

    void writeRequestHeaders(HttpExchange exchange);

    void finishRequest();

    BufferedSource openSource(HttpExchange exchange, long contentLength);

    RequestSink createSink(boolean useCompression);
}
