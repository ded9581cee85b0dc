/*
 * Deferred computation over a Response's headers, done fresh each time invoke is called, with
 * nothing cached here.
 */
package app.net;

import functions.Function0;

import headers.HeaderConverter;

import http.MediaType;
import http.Platform;

import java.util.regex.Pattern;

import mediatype.MediaTypeParser;

/** Supplies either the converted headers (type 0) or the parsed Content-Type of a response. */
public final class ResponseValueSupplier implements Function0 {
    public final int type;
    public final Response response;

    /**
     * A type of 0 selects the header conversion, and any other value selects the Content-Type
     * branch.
     */
    public ResponseValueSupplier(Response response, int type) {
        this.type = type;
        this.response = response;
    }

    @Override
    public final Object invoke() {
        Response response = this.response;
        switch (this.type) {
            case 0:
                {
                    Platform platform = Platform.INSTANCE;
                    return HeaderConverter.toHeaders(response.headers);
                }
            default:
                {
                    // A missing Content-Type header yields null rather than a default media type.
                    String contentType = response.headers.get("Content-Type");
                    MediaType mediaType;
                    if (contentType != null) {
                        Pattern pattern = MediaType.PATTERN;
                        // Parsing of the raw header text is left to MediaTypeParser, so malformed
                        // values give whatever that parser returns.
                        mediaType = MediaTypeParser.parse(contentType);
                    } else {
                        mediaType = null;
                    }
                    return mediaType;
                }
        }
    }
}
