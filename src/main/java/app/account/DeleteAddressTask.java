/*
 * Deletes one delivery address on the server by issuing a DELETE to the receiving-info path ending
 * in the address id, with the app's auth token as Authorization. The address comes from the
 * "address" input set through setAddress. Completion only signals start, with no output stored,
 * and errors and failures are forwarded with their request code.
 */
package app.account;

import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.model.DeliveryAddress;
import app.net.HttpRequester;
import com.aldalix.onlineclassroom.App;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteAddressTask extends ResultHub {
    public HttpRequester request = new HttpRequester();

    public Listener listener = new Listener() {
        @Override
        public void onError(int requestCode, Exception err) {
            Intrinsics.checkNotNullParameter(err, "err");
            sendError(requestCode, err);
        }

        @Override
        public void onFailure(int requestCode, String msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            sendFailure(requestCode, msg);
        }

        @Override
        public void onComplete() {
                sendStart();
        }
    };


    @Override
    public void onActivate() {
        // Deactivates the shared request before reconfiguring it.
        onDeactivate();

        // The id is joined straight onto the path; for example, id "42" gives
        // .../mem/receivingInfo/42.
        request.getConfig().setUrl(AppConfigHolder.getInstance().getApiBaseUrl() + "mem/receivingInfo/" + getAddress().getId());
        request.getConfig().getHeaders().put("Authorization", App.Companion.getInstance().getAuthToken());
        request.getConfig().setMethod("DELETE");

        ((HttpRequester) request.setCallback(listener)).execute();

    }

    @Override
    public void onDeactivate() {
        request.onDeactivate();
    }

    //
    //Properties
    //
    public final DeliveryAddress getAddress() {
        // Without a stored address this builds a new default DeliveryAddress on each call without
        // storing it, so the URL then ends in that default's id.
        return (DeliveryAddress) getInputOrDefault(
                "address",
                new DeliveryAddress(null, null, null, null, false,null,null,null,null,null,null,2047,null)
        );
    }

    public final void setAddress(DeliveryAddress value) {
        Intrinsics.checkNotNullParameter(value, "v");
        putInput("address", value);
    }

}
