/*
 * Saves a delivery address by POSTing it as JSON to the member service's saveOrUpdate endpoint,
 * with the login store's access token as the Authorization header. onActivate copies the address
 * fields into a JSON body one by one: the id, the contact fields, the province, city and district
 * (each as id plus name), the default flag and the detailed address. The response body is not
 * read. Completion just calls sendStart, and errors and failures are forwarded unchanged.
 */
package app.account;

import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.model.EditDeliveryAddress;
import app.net.HttpRequester;
import app.util.JsonUtilsKt;
import com.google.gson.JsonObject;
import com.aldalix.onlineclassroom.App;

public final class ReceivingAddressSaveJob extends ResultHub {

    /**
     * Falls back to a newly built EditDeliveryAddress when no address input is set. It goes
     * through getInputOrDefault rather than putInputIfAbsent.
     */
    public final EditDeliveryAddress getAddress() {
        return (EditDeliveryAddress) getInputOrDefault("address", new EditDeliveryAddress(
                null,null,null,null,
                null,null,null,false,
                null,511,null));
    }

    public void setAddress(EditDeliveryAddress address) {
        putInput("address", address);
    }

    public HttpRequester client = new HttpRequester();

    @Override
    public void onDeactivate() {
        client.reset();
    }

    public ResultHub.Callback callback = new ResultHub.Callback() {
        @Override
        public void onError(int code,Exception err) {
            sendError(code, err);
        }

        @Override
        public void onFailure(int code,String msg) {
            sendFailure(code, msg);
        }

        @Override
        public void onComplete() {
            sendStart();
        }
    };
    @Override
    public void onActivate() {
        onDeactivate();
        client.getConfig().setUrl(AppConfigHolder.getInstance().getMemberBaseUrl() + "mem/receivingInfo/saveOrUpdate");
        // The header is read on each activation, so a token refreshed in the login store is used
        // on the next run.
        client.getConfig().getHeaders().put("Authorization",App.Companion.getLoginStore().getAccessToken());
        client.getConfig().setMethod("POST");

        var address = getAddress();
        var body = new JsonObject();
        JsonUtilsKt.setString(body, "id", address.getId());
        JsonUtilsKt.setString(body, "consignee", address.getConsignee());
        JsonUtilsKt.setString(body, "areaCode", address.getAreaCode());
        JsonUtilsKt.setString(body, "mobile", address.getMobile());

        JsonUtilsKt.setString(body, "provinceId", address.getProvince().getId());
        JsonUtilsKt.setString(body, "provinceName", address.getProvince().getName());

        JsonUtilsKt.setString(body, "cityId", address.getCity().getId());
        JsonUtilsKt.setString(body, "cityName", address.getCity().getName());

        JsonUtilsKt.setString(body, "districtId", address.getDistrict().getId());
        JsonUtilsKt.setString(body, "districtName", address.getDistrict().getName());
        JsonUtilsKt.setBoolean(body, "defaultAddr", address.isDefaultAddr());
        JsonUtilsKt.setString(body, "detailedAddr", address.getDetailedAddr());
        client.getConfig().setJsonBody(body);
        client.setCallback(callback).execute();
    }
}
