/*
 * Loads a region hierarchy from the server once and keeps it as this hub's "areaTree" output.
 * onActivate posts the requested depth (the "level" input, sent as subDistrict) only while the
 * stored tree is empty; otherwise it signals start straight away from the stored list. The
 * listener's onComplete turns each top-level JSON element into an Area via parseArea. parseArea
 * recurses through subAreaInfoList, so every node holds its children and a weak reference to its
 * parent. Errors and failures are passed on unchanged with their request code.
 */
package app.account;

import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.model.Area;
import app.net.HttpRequester;
import app.util.JsonUtilsKt;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AreaTreeLoader extends ResultHub {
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
            // The list is presized from the response size when the response is a Collection, and
            // to 10 otherwise, as collectionSizeOrDefault does.
            ArrayList areaTree = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (JsonElement element : (Iterable<JsonElement>) iterable) {
                // Top-level areas are parsed with a null parent, so their parent reference wraps
                // null.
                areaTree.add(parseArea(element, null));
            }
            // The tree is stored before sendStart, so anything reacting to the start signal reads
            // the new output.
            setAreaTree(areaTree);

            sendStart();
        }
    };

    @Override
    public void onActivate() {
        // Calls onDeactivate first so the one shared request is deactivated before it is
        // configured and executed again.
        onDeactivate();

        // The cache is per instance and keyed on nothing but emptiness. A loaded tree is reused
        // even if level has changed since. A new loader, or one whose tree was set to an empty
        // list, fetches again.
        if (getAreaTree().isEmpty() /* 已加载过数据时再次访问返回缓存 */) {
            JsonObject body = new JsonObject();
            body.addProperty("subDistrict", getLevel());

            request.getConfig().setUrl(AppConfigHolder.getInstance().getApiBaseUrl() + "mem/public/area/getAreaList");
            request.getConfig().setBody(body);
            request.getConfig().setMethod("POST");
            ((HttpRequester) request.setCallback(listener)).execute();
        } else {
            sendStart();
        }
    }

    @Override
    public void onDeactivate() {
        request.onDeactivate();
    }

    //
    //Properties
    //
    public final List getAreaTree() {
        // Returns the stored tree, or an empty list that is not stored when nothing has loaded
        // yet.
        return (List) getOutputOrDefault("areaTree", CollectionsKt.emptyList());
    }

    public final int getLevel() {
        // Depth defaults to 3 when no "level" input was given.
        return ((Number) getInputOrDefault("level", 3)).intValue();
    }

    /**
     * Builds one Area from a JSON object and then, depth first, all of its descendants. Each child
     * is parsed with the new area passed as its parent, so the whole subtree is complete before
     * this call returns.
     */
    public final Area parseArea(JsonElement jsonObject, Area parent/*=null*/) {
        String id = JsonUtilsKt.getStringFromElement$default(jsonObject, "id", null, 2, null); // ID
        String adCode = JsonUtilsKt.getStringFromElement$default(jsonObject, "adcode", null, 2, null); //地区编码
        String cityCode = JsonUtilsKt.getStringFromElement$default(jsonObject, "citycode", null, 2, null); // 所属城市代码
        String name = JsonUtilsKt.getStringFromElement$default(jsonObject, "name", null, 2, null); // 名称
        // Lower-casing with Locale.ROOT gives the same result on every device locale.
        String pinyin = JsonUtilsKt.getStringFromElement$default(jsonObject, "pinyin", null, 2, null).toLowerCase(Locale.ROOT); // 位置拼音（小写字母）
        String level = JsonUtilsKt.getStringFromElement$default(jsonObject, "level", null, 2, null); // 级别
        String parentCode = JsonUtilsKt.getStringFromElement$default(jsonObject, "parent", null, 2, null); // 父级id
        String createDate = JsonUtilsKt.getStringFromElement$default(jsonObject, "createDate", null, 2, null); // 创建时间
        String updateDate = JsonUtilsKt.getStringFromElement$default(jsonObject, "updateDate", null, 2, null); // 更新时间

        Area area = new Area(id, adCode, cityCode, name, pinyin, null, level, parentCode, createDate, updateDate, null, null, 3104,null);
        Iterable subAreas = JsonUtilsKt.getArrayFromElement$default(jsonObject, "subAreaInfoList", null, 2, null);
        ArrayList children = new ArrayList(CollectionsKt.collectionSizeOrDefault(subAreas, 10));
        for (JsonElement element : (Iterable<JsonElement>) subAreas) {
            children.add(parseArea(element, area));
        }
        // The parent already holds each child in its children list, so the child-to-parent link
        // set next is weak to avoid a strong cycle between them.
        area.setChildren(children);

        // 以弱引用持有parent
        area.setParentRef(new WeakReference(parent));

        return area;
    }

    public final void setAreaTree(List value) {
        // Rejects null, but an empty list is accepted and makes the next onActivate fetch again.
        Intrinsics.checkNotNullParameter(value, "v");
        putOutput("areaTree", value);
    }

}
