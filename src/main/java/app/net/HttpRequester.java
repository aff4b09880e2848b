package app.net;

import app.animation.ResultHub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

/**
 * A JSON API call: sends its config through an HttpRequest and reads the reply envelope
 * {code, msg, data}. Code 0 (or 200) completes with "data" as the result; another code is a
 * failure with the envelope's msg. A transfer error, a non-2xx status (with the body as the
 * message), unparsable JSON (-3) or an envelope without an int code (-5) is an error.
 */
public final class HttpRequester extends ResultHub {
    public HttpConfig config = new HttpConfig();
    /**
     * The transfer under way; replaced on each execute, dropped on cancel.
     */
    public HttpRequest transfer;

    public HttpConfig getConfig() {
        return config;
    }

    public HttpConfig getRequest() {
        return config;
    }

    /**
     * The config of the next request: the same one that getConfig returns, new after a cancel.
     */
    public HttpConfig newRequest() {
        return config;
    }

    public HttpRequester setCallback(Listener listener) {
        setListener(listener);
        return this;
    }

    public HttpRequester attachListener(Listener listener) {
        addListener(listener);
        return this;
    }

    @Override
    public void onActivate() {
        cancelTransfer();
        removeOutput("data");
        HttpRequest request = new HttpRequest();
        request.setConfig(config);
        transfer = request;
        request.addListener(new TransferListener(request));
        request.onActivate();
    }

    public void execute() {
        onActivate();
    }

    public void send() {
        onActivate();
    }

    /**
     * Stops the transfer (its result is dropped) and starts the next request from a new config.
     */
    @Override
    public void onDeactivate() {
        cancelTransfer();
        config = new HttpConfig();
    }

    public void cancel() {
        onDeactivate();
    }

    public void reset() {
        onDeactivate();
        clearOutputs();
    }

    private void cancelTransfer() {
        HttpRequest request = transfer;
        transfer = null;
        if (request != null) {
            request.clearListeners();
            request.onDeactivate();
        }
    }

    /**
     * The reply's "data"; JsonNull before a reply or when the reply has none.
     */
    public JsonElement getResults() {
        return (JsonElement) getOutputOrDefault("data", JsonNull.INSTANCE);
    }

    /**
     * "data" as an object; an empty object when it is not one.
     */
    public JsonObject getResponse() {
        JsonElement data = getResults();
        return data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
    }

    public JsonObject getReplyObject() {
        return getResponse();
    }

    public JsonObject getResultObject() {
        return getResponse();
    }

    public JsonObject getResponseObject() {
        return getResponse();
    }

    public JsonObject getResponseJson() {
        return getResponse();
    }

    /**
     * "data" as an array; an empty array when it is not one.
     */
    public JsonArray getReplyArray() {
        JsonElement data = getResults();
        return data.isJsonArray() ? data.getAsJsonArray() : new JsonArray();
    }

    public JsonArray getResultArray() {
        return getReplyArray();
    }

    public JsonArray getResponseArray() {
        return getReplyArray();
    }

    public void onTransferDone(HttpRequest request) {
        String text = new String(request.getReply(), StandardCharsets.UTF_8);
        JsonElement root;
        try {
            root = JsonParser.parseString(text);
        } catch (JsonParseException e) {
            sendError(-3, e);
            return;
        }
        JsonObject envelope;
        int code;
        try {
            envelope = root.getAsJsonObject();
            code = envelope.get("code").getAsInt();
        } catch (Exception e) {
            sendError(-5, e);
            return;
        }
        if (code != 0 && code != 200) {
            JsonElement msg = envelope.get("msg");
            sendFailure(code, msg != null && msg.isJsonPrimitive() ? msg.getAsString() : "");
            return;
        }
        JsonElement data = envelope.get("data");
        putOutput("data", data != null ? data : JsonNull.INSTANCE);
        sendStart();
    }

    /**
     * Reports one transfer; results of a transfer that was replaced or cancelled are dropped.
     */
    public final class TransferListener extends Listener {
        public final HttpRequest request;

        public TransferListener(HttpRequest request) {
            this.request = request;
        }

        @Override
        public void onComplete() {
            if (transfer == request) {
                onTransferDone(request);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            if (transfer == request) {
                sendError(code, new Exception(msg));
            }
        }

        @Override
        public void onError(int code, Exception err) {
            if (transfer == request) {
                sendError(code, err);
            }
        }
    }
}
