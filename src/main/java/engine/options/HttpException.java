/*
 * Carries an HTTP status code with an IOException; every constructor chains to the four-argument
 * one, using -1 when only a message is given and building the message when only a code is given.
 */
package engine.options;

import java.io.IOException;

// http请求失败时抛出，携带状态码
public final class HttpException extends IOException {
    public final int statusCode;

    public HttpException(final int statusCode) {
        this("Http request failed with status code: " + statusCode, statusCode);
    }

    public HttpException(final String message) {
        this(message, -1 /*statusCode*/);
    }

    public HttpException(final String message, final int statusCode) {
        this(message, statusCode, null /*cause*/);
    }

    public HttpException(final String message, final int statusCode, final Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }

}
