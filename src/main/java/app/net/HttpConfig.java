package app.net;

import android.net.Uri;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request as HttpRequest sends it: url, query params, headers, method and body. Equal
 * configs (same toString) are the same Glide model and cache key.
 */
public final class HttpConfig {
    private String url = "";
    /**
     * Null until set: the request then goes out as POST when it has a body and as GET otherwise.
     */
    private String method;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private byte[] body = new byte[0];
    /**
     * In milliseconds; zero or less keeps the connection's default.
     */
    private int connectTimeout = 15000;
    private int readTimeout = 15000;

    public String getUrl() {
        return url;
    }

    public void setUrl(String v) {
        url = v;
    }

    public String getMethod() {
        if (method != null) {
            return method;
        }
        return body.length != 0 ? "POST" : "GET";
    }

    public void setMethod(String v) {
        method = v;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setContentType(String v) {
        headers.put("Content-Type", v);
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] v) {
        body = v;
    }

    public void setBodyBytes(byte[] v) {
        body = v;
    }

    /**
     * The object as UTF-8 JSON text, with a JSON content type unless one is already set.
     */
    public void setBody(JsonObject v) {
        body = v.toString().getBytes(StandardCharsets.UTF_8);
        if (!headers.containsKey("Content-Type")) {
            setContentType("application/json;charset=UTF-8");
        }
    }

    public void setJsonBody(JsonObject v) {
        setBody(v);
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    /**
     * The url with the params as an encoded query, appended with '&' when the url has a query
     * already; a null value is written as "null".
     */
    public String fullUrl() {
        if (params.isEmpty()) {
            return url;
        }
        StringBuilder s = new StringBuilder(url).append(url.indexOf('?') == -1 ? '?' : '&');
        for (Map.Entry<String, Object> e : params.entrySet()) {
            Object v = e.getValue();
            s.append(Uri.encode(e.getKey())).append('=').append(v == null ? "null" : Uri.encode(v.toString())).append('&');
        }
        return s.substring(0, s.length() - 1);
    }

    public byte[] toBytes() {
        return toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HttpConfig && other.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "HttpConfig{method=" + getMethod() + ",url=" + url + ",params=" + params + ",headers=" + headers
                + ",connectTimeout=" + connectTimeout + ",readTimeout=" + readTimeout
                + ",body=" + new String(body, StandardCharsets.UTF_8) + "}";
    }
}
