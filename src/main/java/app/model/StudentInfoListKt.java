/*
 * Extension helpers that turn a list of StudentInfo into a JSON array and back, one element per
 * record in iteration order.
 */
package app.model;

import app.util.JsonUtilsKt;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class StudentInfoListKt {
    public static final JsonArray toJsonArray(List<StudentInfo> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        JsonArray jsonArray = new JsonArray();
        for (StudentInfo studentInfo : list) {
            // Each record becomes its own JsonObject through toJson, so the array keeps the list's
            // order.
            jsonArray.add(studentInfo.toJson());
        }
        return jsonArray;
    }

    public static final List<StudentInfo> fromJsonArray(JsonArray jsonArray) {
        Intrinsics.checkNotNullParameter(jsonArray, "<this>");
        // collectionSizeOrDefault returns the size when the argument is a Collection and 10
        // otherwise, so it only sets the starting capacity.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(jsonArray, 10));
        Iterator<JsonElement> it = jsonArray.iterator();
        while (it.hasNext()) {
            // Each element goes through toJsonObject and then Companion.fromJson, giving one
            // record per element in array order.
            arrayList.add(StudentInfo.Companion.fromJson(JsonUtilsKt.toJsonObject(it.next())));
        }
        return arrayList;
    }
}
