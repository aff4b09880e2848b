/*
 * Fetches the list of popular cities with a GET carrying the app's auth token and stores them as
 * the "cities" output, each parsed as a flat Area. Every activation makes a fresh request; an
 * earlier result is never reused. On completion the cities are stored before sendStart, so
 * listeners read the new list. Errors and failures are forwarded with their request code, and
 * clearCities resets the output to an empty list.
 */
package app.account;

import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.model.Area;
import app.net.HttpRequester;
import com.google.gson.JsonElement;
import com.aldalix.onlineclassroom.App;
import app.util.JsonUtilsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PopularCityTask extends ResultHub {
    public final HttpRequester request = new HttpRequester();

    public final Listener listener = new Listener() {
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
                Iterable iterable = request.getResponseArray();
                // Presized from the response size when it is a Collection, or to 10 otherwise.
                ArrayList cities = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (JsonElement element : (Iterable<JsonElement>) iterable) {
                    cities.add(parsePopularCityTask(element));
                }
                setCities(cities);

                sendStart();

        }
    };

    @Override
    public void onActivate() {
        // Deactivates the shared request before reconfiguring it.
        onDeactivate();

        request.getConfig().setUrl(AppConfigHolder.getInstance().getApiBaseUrl() + "mem/public/area/getPopularCity");
        request.getConfig().getHeaders().put("Authorization", App.Companion.getInstance().getAuthToken());
        request.getConfig().setMethod("GET");
        ((HttpRequester) request.setCallback(listener)).execute();

    }

    @Override
    public void onDeactivate() {
        request.onDeactivate();
    }


    //
    //Properties
    //
    public final List getCities() {
        // Returns the stored list, or an empty list when nothing has been stored.
        return (List) getOutputOrDefault( "cities", CollectionsKt.emptyList());
    }

    /**
     * Reads the same fields as AreaTreeLoader.parseArea but ignores subAreaInfoList and sets
     * neither children nor a parent reference, so each city stands alone.
     */
    private Area parsePopularCityTask(JsonElement jsonObject) {
        String id = JsonUtilsKt.getStringFromElement$default(jsonObject, "id", null, 2, null); // ID
        String adCode = JsonUtilsKt.getStringFromElement$default(jsonObject, "adcode", null, 2, null); //地区编码
        String cityCode = JsonUtilsKt.getStringFromElement$default(jsonObject, "citycode", null, 2, null); // 所属城市代码
        String name = JsonUtilsKt.getStringFromElement$default(jsonObject, "name", null, 2, null); // 名称
        // Lower-cased with Locale.ROOT so the result does not depend on the device locale.
        String pinyin = JsonUtilsKt.getStringFromElement$default(jsonObject, "pinyin", null, 2, null).toLowerCase(Locale.ROOT); // 位置拼音（小写字母）
        String level = JsonUtilsKt.getStringFromElement$default(jsonObject, "level", null, 2, null); // 级别
        String parentCode = JsonUtilsKt.getStringFromElement$default(jsonObject, "parent", null, 2, null); // 父级id
        String createDate = JsonUtilsKt.getStringFromElement$default(jsonObject, "createDate", null, 2, null); // 创建时间
        String updateDate = JsonUtilsKt.getStringFromElement$default(jsonObject, "updateDate", null, 2, null); // 更新时间

        return new Area(id, adCode, cityCode, name, pinyin, null, level, parentCode, createDate, updateDate, null, null, 3104,null);
    }

    public final void clearCities() {
        // Stores an empty list rather than removing the key, so getCities returns an empty list
        // either way.
        setCities(CollectionsKt.emptyList());
    }

    public final void setCities(List value) {
        putOutput("cities", value);
    }

}
