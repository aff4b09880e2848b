/*
 * Reads and writes typed values in Gson trees and turns access failures into fallbacks. The read
 * helpers wrap the Gson call in try/catch and return the caller's default when the receiver is
 * null, the key is absent, or the value cannot be converted. The write helpers drop failed writes
 * the same way. Failures are reported through logGetError, logAddError or logCastError, which
 * build a message and pass it to logError, where it is discarded. Public get/put methods delegate
 * to read/set workers. The $default variants are Kotlin default-argument bridges. Path lookup,
 * Paint enum and RectF helpers are built on the same primitives.
 */
package app.util;

import android.graphics.Paint;
import android.graphics.RectF;

import app.animation.IdName;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * Has no fields, so its calls share no state and need no particular order.
 */
public abstract class JsonUtilsKt {
    /**
     * Each log*Error helper ends here, and the body ignores both e and msg, so a failure is
     * visible to callers only through the fallback value they receive.
     */
    public static final void logError(Exception e, String msg) {
        // No-op.
    }

    /**
     * Picks the message by what context is known. A null target gives the short form. Otherwise an
     * Integer idx is labelled "idx =" and any other idx "key =", and " default = ..." is appended
     * only when defaultVal is also non-null. Example: target {"a":1}, idx "b", default 0 gives can
     * not get Int from {"a":1}! key = b default = 0. Concatenating target calls its toString,
     * which serialises the whole tree.
     */
    public static final void logGetError(Object target, String type, Exception e, Object idx, Object defaultVal) {
        if (target == null) {
            JsonUtilsKt.logError(e, "can not get " + type + " from " + target + "!");
        } else if (idx != null && defaultVal != null) {
            if (!(idx instanceof Integer)) {
                JsonUtilsKt.logError(e, "can not get " + type + " from " + target + "! key = " + idx + " default = " + defaultVal + ".");
            } else {
                JsonUtilsKt.logError(e, "can not get " + type + " from " + target + "! idx = " + idx + " default = " + defaultVal + ".");
            }
        } else if (idx != null) {
            if (!(idx instanceof Integer)) {
                JsonUtilsKt.logError(e, "can not get " + type + " from " + target + "! key = " + idx + ".");
            } else {
                JsonUtilsKt.logError(e, "can not get " + type + " from " + target + "! idx = " + idx + ".");
            }
        } else {
            JsonUtilsKt.logError(e, "can not get " + type + " from " + target + "!");
        }
    }

    /**
     * Kotlin default-argument bridge. Mask bit 8 marks idx as omitted and bit 0x10 marks
     * defaultVal, and each omitted one becomes null. getArrayOrNull passes 16, which keeps the key
     * and drops the default from the message.
     */
    public static void logGetError$default(Object target, String type, Exception e, Object idx, Object defaultVal, int n, Object object) {
        if ((n & 8) != 0) {
            idx = null;
        }
        if ((n & 0x10) != 0) {
            defaultVal = null;
        }
        JsonUtilsKt.logGetError(target, type, e, idx, defaultVal);
    }

    /**
     * Only type reaches the message. target is accepted but not printed, so every cast failure
     * reads like can not cast to String!.
     */
    public static final void logCastError(Object target, String type, Exception e) {
        JsonUtilsKt.logError(e, "can not cast to " + type + "!");
    }

    /**
     * Same branching as logGetError, with " value = ..." in place of the default. An Integer idx
     * is again labelled "idx =" and anything else "key =".
     */
    public static final void logAddError(Object target, String type, Exception e, Object idx, Object value) {
        if (target == null) {
            JsonUtilsKt.logError(e, "can not add " + type + " to " + target + "!");
        } else if (idx != null && value != null) {
            if (!(idx instanceof Integer)) {
                JsonUtilsKt.logError(e, "can not add " + type + " to " + target + "! key = " + idx + " value = " + value + ".");
            } else {
                JsonUtilsKt.logError(e, "can not add " + type + " to " + target + "! idx = " + idx + " value = " + value + ".");
            }
        } else if (idx != null) {
            if (!(idx instanceof Integer)) {
                JsonUtilsKt.logError(e, "can not add " + type + " to " + target + "! key = " + idx + ".");
            } else {
                JsonUtilsKt.logError(e, "can not add " + type + " to " + target + "! idx = " + idx + ".");
            }
        } else {
            JsonUtilsKt.logError(e, "can not add " + type + " to " + target + "!");
        }
    }

    /**
     * True for a Java null, which JsonObject.get returns for an absent key, and for JsonNull,
     * which Gson uses for an explicit JSON null.
     */
    public static final boolean isNullOrMissing(JsonElement element) {
        return element == null || element.isJsonNull();
    }

    public static final boolean isPresent(JsonElement element) {
        return !JsonUtilsKt.isNullOrMissing(element);
    }

    /**
     * A null json, an absent key, JsonNull or a JSON object all throw inside the try and yield
     * defaultVal. Numbers and booleans come back as their text, so 5 becomes "5". The null checks
     * on key and default run before the try, so a null key throws instead of falling back.
     */
    public static final String readString(JsonObject json, String key, String defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultVal, "default");
        try {
            String string = json.get(key).getAsString();
            Intrinsics.checkNotNullExpressionValue(string, "{\n    this!!.get(key).asString\n}");
            defaultVal = string;
        } catch (Exception e) {
            JsonUtilsKt.logGetError(json, "String", e, key, defaultVal);
        }
        return defaultVal;
    }

    /**
     * Reads two sibling fields, key+"Id" and key+"Name", and each falls back on its own. With key
     * "font" and only "fontId" present, the result pairs that id with defName.
     */
    public static final IdName getIdName(JsonObject json, String key, String defId, String defName) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defId, "defaultId");
        Intrinsics.checkNotNullParameter(defName, "defaultName");
        return new IdName(JsonUtilsKt.readString(json, key + "Id", defId), JsonUtilsKt.readString(json, key + "Name", defName));
    }

    public static final void setString(JsonObject json, String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        try {
            json.addProperty(key, value);
        } catch (Exception e) {
            JsonUtilsKt.logAddError(json, "String", e, key, value);
        }
    }

    /**
     * Writes the same two suffixed fields that getIdName reads, so a value round-trips. Existing
     * values under those names are replaced.
     */
    public static final void setIdName(JsonObject json, String key, String id, String name) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        JsonUtilsKt.setString(json, key + "Id", id);
        JsonUtilsKt.setString(json, key + "Name", name);
    }

    /**
     * Splits idName into its two parts and stores them through setIdName.
     */
    public static final void putIdName(JsonObject json, String key, IdName idName) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(idName, "idName");
        JsonUtilsKt.setIdName(json, key, idName.getId(), idName.getName());
    }

    /**
     * Uses the two halves of defaultVal as the separate fallbacks for getIdName.
     */
    public static final IdName getIdNameOrDefault(JsonObject json, String key, IdName defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultVal, "default");
        return JsonUtilsKt.getIdName(json, key, defaultVal.getId(), defaultVal.getName());
    }

    /**
     * Mask 2 marks the default as omitted. The IdName constructor bridge is then called with mask
     * 3, which leaves both of its arguments to IdName's own defaults.
     */
    public static IdName getIdNameOrDefault$default(JsonObject jsonObject, String str, IdName idName, int n, Object object) {
        if ((n & 2) != 0) {
            idName = new IdName(null, null, 3, null);
        }
        return JsonUtilsKt.getIdNameOrDefault(jsonObject, str, idName);
    }

    /**
     * Gson's getAsInt parses string primitives, so "12" gives 12. "abc", true, an object,
     * JsonNull, an absent key or a null json throw and return defaultVal. A fractional number is
     * cut toward zero, so 1.7 gives 1.
     */
    public static final int readInt(JsonObject json, String key, int defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            defaultVal = json.get(key).getAsInt();
        } catch (Exception e) {
            JsonUtilsKt.logGetError(json, "Int", e, key, defaultVal);
        }
        return defaultVal;
    }

    /**
     * Same fallbacks as readInt, plus one more failure point: a null element or a non-object
     * element fails at getAsJsonObject and yields defaultVal.
     */
    public static final int readIntFromElement(JsonElement element, String key, int defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            defaultVal = element.getAsJsonObject().get(key).getAsInt();
        } catch (Exception e) {
            JsonUtilsKt.logGetError(element, "Int", e, key, defaultVal);
        }
        return defaultVal;
    }

    /**
     * addProperty replaces any existing value under key. A null json throws inside the try, and
     * the write is silently dropped.
     */
    public static final void setInt(JsonObject json, String key, int value) {
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            json.addProperty(key, value);
        } catch (Exception e) {
            JsonUtilsKt.logAddError(json, "Int", e, key, value);
        }
    }

    /**
     * Writes only when element is a JSON object. An array, a primitive or a null element makes
     * getAsJsonObject fail, and nothing is written.
     */
    public static final void setIntOnElement(JsonElement element, String key, int value) {
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            element.getAsJsonObject().addProperty(key, value);
        } catch (Exception e) {
            JsonUtilsKt.logAddError(element, "Int", e, key, value);
        }
    }

    /**
     * Thin public entry over readInt; when the default is omitted, the bridge below supplies 0.
     */
    public static final int getInt(JsonObject json, String key, int defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        return JsonUtilsKt.readInt(json, key, defaultVal);
    }

    /**
     * Mask value 2 marks the default argument as omitted, so an absent or unreadable key then
     * reads as 0.
     */
    public static int getInt$default(JsonObject jsonObject, String str, int n, int n2, Object object) {
        if ((n2 & 2) != 0) {
            n = 0;
        }
        return JsonUtilsKt.getInt(jsonObject, str, n);
    }

    /**
     * Element-receiver counterpart of getInt, used by getCap and getJoin to read stored ordinals.
     */
    public static final int getIntFromElement(JsonElement element, String key, int defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        return JsonUtilsKt.readIntFromElement(element, key, defaultVal);
    }

    public static int getIntFromElement$default(JsonElement jsonElement, String str, int n, int n2, Object object) {
        if ((n2 & 2) != 0) {
            n = 0;
        }
        return JsonUtilsKt.getIntFromElement(jsonElement, str, n);
    }

    /**
     * Element-receiver int write, used by setCap and setJoin to store ordinals.
     */
    public static final void putInt(JsonElement element, String key, int value) {
        Intrinsics.checkNotNullParameter(key, "key");
        JsonUtilsKt.setIntOnElement(element, key, value);
    }

    /**
     * Same rules as readInt, except that string primitives parse as decimals, so "2.5" gives 2.5,
     * while unparseable text falls back.
     */
    public static final double readDouble(JsonObject json, String key, double defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            defaultVal = json.get(key).getAsDouble();
        } catch (Exception e) {
            JsonUtilsKt.logGetError(json, "Double", e, key, defaultVal);
        }
        return defaultVal;
    }

    /**
     * Like setInt, this replaces the existing value and drops the write if json is null.
     */
    public static final void setDouble(JsonObject json, String key, double value) {
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            json.addProperty(key, value);
        } catch (Exception e) {
            JsonUtilsKt.logAddError(json, "Double", e, key, value);
        }
    }

    /**
     * Adds the null or non-object element failure to readDouble's fallbacks.
     */
    public static final double readDoubleFromElement(JsonElement element, String key, double defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            defaultVal = element.getAsJsonObject().get(key).getAsDouble();
        } catch (Exception e) {
            JsonUtilsKt.logGetError(element, "Double", e, key, defaultVal);
        }
        return defaultVal;
    }

    public static final double getDouble(JsonObject json, String key, double defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        return JsonUtilsKt.readDouble(json, key, defaultVal);
    }

    /**
     * An omitted default becomes 0.0, so an absent key is indistinguishable from a stored zero.
     */
    public static double getDouble$default(JsonObject jsonObject, String str, double d, int n, Object object) {
        if ((n & 2) != 0) {
            d = 0.0;
        }
        return JsonUtilsKt.getDouble(jsonObject, str, d);
    }

    public static final double getDoubleFromElement(JsonElement element, String key, double defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        return JsonUtilsKt.readDoubleFromElement(element, key, defaultVal);
    }

    public static double getDoubleFromElement$default(JsonElement jsonElement, String str, double d, int n, Object object) {
        if ((n & 2) != 0) {
            d = 0.0;
        }
        return JsonUtilsKt.getDoubleFromElement(jsonElement, str, d);
    }

    /**
     * Same fallbacks as readDouble, with the result narrowed to float.
     */
    public static final float readFloat(JsonObject json, String key, float defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            defaultVal = json.get(key).getAsFloat();
        } catch (Exception e) {
            // The default is boxed only so it can appear in the discarded message.
            JsonUtilsKt.logGetError(json, "Float", e, key, Float.valueOf(defaultVal));
        }
        return defaultVal;
    }

    public static final float getFloat(JsonObject json, String key, float defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        return JsonUtilsKt.readFloat(json, key, defaultVal);
    }

    public static float getFloat$default(JsonObject jsonObject, String str, float f, int n, Object object) {
        if ((n & 2) != 0) {
            f = 0.0f;
        }
        return JsonUtilsKt.getFloat(jsonObject, str, f);
    }

    /**
     * Follows the nested keys through getElementAt and reads the final value as a float. Returns
     * null instead of a default when the path breaks, the last key is absent, or the value is not
     * numeric, and it logs nothing. With {"a":{"b":2}} and keys a, b it returns 2.0f.
     */
    public static final Float getFloatAt(JsonElement element, String ... keys) {
        Float f;
        Intrinsics.checkNotNullParameter(keys, "keys");
        try {
            JsonElement jsonElement = JsonUtilsKt.getElementAt(element, Arrays.copyOf(keys, keys.length));
            // A null from getElementAt makes checkNotNull throw, and the catch turns that into the
            // null result.
            Intrinsics.checkNotNull(jsonElement);
            f = Float.valueOf(jsonElement.getAsFloat());
        } catch (Exception exception) {
            f = null;
        }
        return f;
    }

    /**
     * Same fallbacks as readInt, but values up to the long range are kept; 9000000000 reads intact
     * here, while getAsInt would not hold it.
     */
    public static final long readLong(JsonObject json, String key, long defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            defaultVal = json.get(key).getAsLong();
        } catch (Exception e) {
            JsonUtilsKt.logGetError(json, "Long", e, key, defaultVal);
        }
        return defaultVal;
    }

    /**
     * Adds the null or non-object element failure to readLong's fallbacks.
     */
    public static final long readLongFromElement(JsonElement element, String key, long defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            defaultVal = element.getAsJsonObject().get(key).getAsLong();
        } catch (Exception e) {
            JsonUtilsKt.logGetError(element, "Long", e, key, defaultVal);
        }
        return defaultVal;
    }

    /**
     * Thin public entry over readLong; the bridge below supplies 0L when the default is omitted.
     */
    public static final long getLong(JsonObject json, String key, long defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        return JsonUtilsKt.readLong(json, key, defaultVal);
    }

    public static long getLong$default(JsonObject jsonObject, String str, long l, int n, Object object) {
        if ((n & 2) != 0) {
            l = 0L;
        }
        return JsonUtilsKt.getLong(jsonObject, str, l);
    }

    public static final long getLongFromElement(JsonElement element, String key, long defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        return JsonUtilsKt.readLongFromElement(element, key, defaultVal);
    }

    public static long getLongFromElement$default(JsonElement jsonElement, String str, long l, int n, Object object) {
        if ((n & 2) != 0) {
            l = 0L;
        }
        return JsonUtilsKt.getLongFromElement(jsonElement, str, l);
    }

    /**
     * Delegates to readObject. When the default is omitted, the bridge below builds a new empty
     * JsonObject on each call, so fallbacks from different calls are distinct objects.
     */
    public static final JsonObject getObject(JsonObject json, String key, JsonObject defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultVal, "default");
        return JsonUtilsKt.readObject(json, key, defaultVal);
    }

    public static JsonObject getObject$default(JsonObject jsonObject, String str, JsonObject defaultVal, int n, Object object) {
        if ((n & 2) != 0) {
            defaultVal = new JsonObject();
        }
        return JsonUtilsKt.getObject(jsonObject, str, defaultVal);
    }

    /**
     * Returns the child only when the value under key is itself a JSON object. An array, a
     * primitive, JsonNull, an absent key or a null json return defaultVal, and that same default
     * instance is handed back without being inserted into json.
     */
    public static final JsonObject readObject(JsonObject json, String key, JsonObject defaultVal) {
        JsonObject jsonObject;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultVal, "default");
        try {
            JsonObject child = json.get(key).getAsJsonObject();
            Intrinsics.checkNotNullExpressionValue(child, "{\n    this!!.get(key).asJsonObject\n}");
            jsonObject = child;
        } catch (Exception e) {
            JsonUtilsKt.logGetError(json, "Object", e, key, defaultVal);
            jsonObject = defaultVal;
        }
        return jsonObject;
    }

    /**
     * Element-receiver form of getObject; a null or non-object element also yields the default.
     */
    public static final JsonObject getObjectFromElement(JsonElement element, String key, JsonObject defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultVal, "default");
        return JsonUtilsKt.readObjectFromElement(element, key, defaultVal);
    }

    public static JsonObject getObjectFromElement$default(JsonElement jsonElement, String str, JsonObject jsonObject, int n, Object object) {
        if ((n & 2) != 0) {
            jsonObject = new JsonObject();
        }
        return JsonUtilsKt.getObjectFromElement(jsonElement, str, jsonObject);
    }

    /**
     * Adds a first failure point, a null or non-object element, before applying the same rules as
     * readObject.
     */
    public static final JsonObject readObjectFromElement(JsonElement element, String key, JsonObject defaultVal) {
        JsonObject jsonObject;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultVal, "default");
        try {
            JsonObject child = element.getAsJsonObject().get(key).getAsJsonObject();
            Intrinsics.checkNotNullExpressionValue(child, "{\n    this!!.asJsonObject.get(key).asJsonObject\n}");
            jsonObject = child;
        } catch (Exception e) {
            JsonUtilsKt.logGetError(element, "Object", e, key, defaultVal);
            jsonObject = defaultVal;
        }
        return jsonObject;
    }

    /**
     * Replaces any existing value under key with value. A failure such as a null json is dropped
     * after logAddError.
     */
    public static final void setObject(JsonObject json, String key, JsonObject value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        try {
            json.add(key, value);
        } catch (Exception e) {
            JsonUtilsKt.logAddError(json, "Object", e, key, value);
        }
    }

    /**
     * Writes only when element is a JSON object; otherwise the write is dropped.
     */
    public static final void setObjectValue(JsonElement element, String key, JsonObject value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        try {
            element.getAsJsonObject().add(key, value);
        } catch (Exception e) {
            JsonUtilsKt.logAddError(element, "Object", e, key, value);
        }
    }

    /**
     * Public wrapper used by setRectF to attach the edge object.
     */
    public static final void setObjectOnElement(JsonElement element, String key, JsonObject value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        JsonUtilsKt.setObjectValue(element, key, value);
    }

    /**
     * For a primitive that is not a boolean, Gson parses its text with Boolean.parseBoolean, so
     * "TRUE" gives true but 1 or "yes" give false rather than defaultVal. Only throwing cases
     * return defaultVal: JsonNull, an object, an absent key or a null json.
     */
    public static final boolean readBoolean(JsonObject json, String key, boolean defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            defaultVal = json.get(key).getAsBoolean();
        } catch (Exception e) {
            JsonUtilsKt.logGetError(json, "Boolean", e, key, defaultVal);
        }
        return defaultVal;
    }

    public static final boolean getBoolean(JsonObject json, String key, boolean defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        return JsonUtilsKt.readBoolean(json, key, defaultVal);
    }

    /**
     * An omitted default becomes false, so an absent key reads the same as a stored false.
     */
    public static boolean getBoolean$default(JsonObject jsonObject, String str, boolean bl, int n, Object object) {
        if ((n & 2) != 0) {
            bl = false;
        }
        return JsonUtilsKt.getBoolean(jsonObject, str, bl);
    }

    /**
     * Replaces any existing value; a null json drops the write.
     */
    public static final void setBoolean(JsonObject json, String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            json.addProperty(key, value);
        } catch (Exception e) {
            JsonUtilsKt.logAddError(json, "Boolean", e, key, value);
        }
    }

    /**
     * Writes only when element is a JSON object; putBoolean below is its public wrapper.
     */
    public static final void setBooleanOnElement(JsonElement element, String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            element.getAsJsonObject().addProperty(key, value);
        } catch (Exception e) {
            JsonUtilsKt.logAddError(element, "Boolean", e, key, value);
        }
    }

    public static final void putBoolean(JsonElement element, String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        JsonUtilsKt.setBooleanOnElement(element, key, value);
    }

    /**
     * Same path walk and null-on-failure contract as getFloatAt, with readBoolean's parseBoolean
     * rule for primitives that are not booleans.
     */
    public static final Boolean getBooleanAt(JsonElement element, String ... keys) {
        Boolean bl;
        Intrinsics.checkNotNullParameter(keys, "keys");
        Boolean bl2 = null;
        try {
            JsonElement jsonElement = JsonUtilsKt.getElementAt(element, Arrays.copyOf(keys, keys.length));
            Intrinsics.checkNotNull(jsonElement);
            bl = Boolean.valueOf(jsonElement.getAsBoolean());
        } catch (Exception exception) {
            bl = bl2;
        }
        return bl;
    }

    /**
     * Thin public entry over readString; the bridge below makes an omitted default the empty
     * string.
     */
    public static final String getString(JsonObject json, String key, String defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultVal, "default");
        return JsonUtilsKt.readString(json, key, defaultVal);
    }

    public static String getString$default(JsonObject jsonObject, String str, String string, int n, Object object) {
        if ((n & 2) != 0) {
            string = "";
        }
        return JsonUtilsKt.getString(jsonObject, str, string);
    }

    /**
     * Reads key from element viewed as an object.
     */
    public static final String readStringFromElement(JsonElement element, String key, String defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultVal, "default");
        try {
            // getString already catches its own failures and returns defaultVal, so the catch here
            // only sees getAsJsonObject failing on a null or non-object element.
            defaultVal = JsonUtilsKt.getString(element.getAsJsonObject(), key, defaultVal);
        } catch (Exception e) {
            JsonUtilsKt.logGetError(element, "String", e, key, defaultVal);
        }
        return defaultVal;
    }

    public static final String getStringFromElement(JsonElement element, String key, String defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultVal, "default");
        return JsonUtilsKt.readStringFromElement(element, key, defaultVal);
    }

    public static String getStringFromElement$default(JsonElement jsonElement, String str, String string, int n, Object object) {
        if ((n & 2) != 0) {
            string = "";
        }
        return JsonUtilsKt.getStringFromElement(jsonElement, str, string);
    }

    /**
     * Converts the element itself rather than a child. Primitives give their text, so 3 becomes
     * "3". A null element, JsonNull or a JSON object fall back to defaultVal through logCastError.
     */
    public static final String getStringValue(JsonElement element, String defaultVal) {
        String string;
        Intrinsics.checkNotNullParameter(defaultVal, "default");
        try {
            String value = element.getAsString();
            Intrinsics.checkNotNullExpressionValue(value, "{\n    this!!.asString\n}");
            string = value;
        } catch (Exception e) {
            JsonUtilsKt.logCastError(element, "String", e);
            string = defaultVal;
        }
        return string;
    }

    /**
     * Here the default is the only parameter besides the receiver, so mask 1 marks it as omitted
     * and it becomes the empty string.
     */
    public static String getStringValue$default(JsonElement jsonElement, String string, int n, Object object) {
        if ((n & 1) != 0) {
            string = "";
        }
        return JsonUtilsKt.getStringValue(jsonElement, string);
    }

    /**
     * Only a JSON array under key is returned; an object, a primitive, JsonNull or an absent key
     * yields the same defaultVal instance passed in.
     */
    public static final JsonArray readArray(JsonObject json, String key, JsonArray defaultVal) {
        JsonArray jsonArray;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultVal, "default");
        try {
            JsonArray child = json.get(key).getAsJsonArray();
            Intrinsics.checkNotNullExpressionValue(child, "{\n    this!!.get(key).asJsonArray\n}");
            jsonArray = child;
        } catch (Exception e) {
            JsonUtilsKt.logGetError(json, "Array", e, key, defaultVal);
            jsonArray = defaultVal;
        }
        return jsonArray;
    }

    public static final JsonArray getArray(JsonObject json, String key, JsonArray defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultVal, "default");
        return JsonUtilsKt.readArray(json, key, defaultVal);
    }

    /**
     * Builds a new empty JsonArray on each call when the default is omitted.
     */
    public static JsonArray getArray$default(JsonObject jsonObject, String str, JsonArray jsonArray, int n, Object object) {
        if ((n & 2) != 0) {
            jsonArray = new JsonArray();
        }
        return JsonUtilsKt.getArray(jsonObject, str, jsonArray);
    }

    /**
     * Same lookup as readArray, but with null as the fallback, so callers can tell an absent or
     * wrong-typed value from an empty array.
     */
    public static final JsonArray getArrayOrNull(JsonObject json, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        JsonArray result = null;
        try {
            result = json.get(key).getAsJsonArray();
        } catch (Exception e) {
            // The type label here is "Object", and mask 16 nulls defaultVal so the message carries
            // only the key.
            JsonUtilsKt.logGetError$default(json, "Object", e, key, null, 16, null);
            result = null;
        }
        return result;
    }

    /**
     * Adds a null or non-object element to readArray's failure cases; getArrayFromElement and its
     * bridge sit on top of it.
     */
    public static final JsonArray readArrayFromElement(JsonElement element, String key, JsonArray defaultVal) {
        JsonArray jsonArray;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultVal, "default");
        try {
            JsonArray child = element.getAsJsonObject().get(key).getAsJsonArray();
            Intrinsics.checkNotNullExpressionValue(child, "{\n    this!!.asJsonObject.get(key).asJsonArray\n}");
            jsonArray = child;
        } catch (Exception e) {
            JsonUtilsKt.logGetError(element, "Array", e, key, defaultVal);
            jsonArray = defaultVal;
        }
        return jsonArray;
    }

    public static final JsonArray getArrayFromElement(JsonElement element, String key, JsonArray defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultVal, "default");
        return JsonUtilsKt.readArrayFromElement(element, key, defaultVal);
    }

    public static JsonArray getArrayFromElement$default(JsonElement jsonElement, String str, JsonArray jsonArray, int n, Object object) {
        if ((n & 2) != 0) {
            jsonArray = new JsonArray();
        }
        return JsonUtilsKt.getArrayFromElement(jsonElement, str, jsonArray);
    }

    /**
     * Replaces any existing value under key; a null json drops the write after logAddError.
     */
    public static final void setArray(JsonObject json, String key, JsonArray value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        try {
            json.add(key, value);
        } catch (Exception e) {
            JsonUtilsKt.logAddError(json, "Array", e, key, value);
        }
    }

    /**
     * Writes only when element is a JSON object; setArrayOnElement is its public wrapper.
     */
    public static final void setArrayValue(JsonElement element, String key, JsonArray value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        try {
            element.getAsJsonObject().add(key, value);
        } catch (Exception e) {
            JsonUtilsKt.logAddError(element, "Array", e, key, value);
        }
    }

    public static final void setArrayOnElement(JsonElement element, String key, JsonArray value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        JsonUtilsKt.setArrayValue(element, key, value);
    }

    /**
     * Stores the enum's ordinal, so the stored number depends on Paint.Cap's declaration order,
     * which getCap relies on to map it back.
     */
    public static final void setCap(JsonElement element, String key, Paint.Cap value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        JsonUtilsKt.putInt(element, key, value.ordinal());
    }

    /**
     * Scans Paint.Cap.values() for the constant whose ordinal equals the stored int. A missing or
     * unreadable key reads as defaultVal's ordinal and so matches defaultVal. An out-of-range
     * number such as 7 matches nothing and also returns defaultVal, while a stored 1 returns the
     * constant with ordinal 1.
     */
    public static final Paint.Cap getCap(JsonElement element, String key, Paint.Cap defaultVal) {
        Paint.Cap cap;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultVal, "default");
        Paint.Cap[] capArray = Paint.Cap.values();
        int n = capArray.length;
        int n2 = 0;
        while (true) {
            if (n2 < n) {
                Paint.Cap cap2 = capArray[n2];
                // The key is re-read once for each candidate constant rather than once before the
                // scan; every read sees the same element.
                if (cap2.ordinal() != JsonUtilsKt.getIntFromElement(element, key, defaultVal.ordinal())) {
                    ++n2;
                    continue;
                }
                cap = cap2;
            } else {
                cap = null;
            }
            // Reached exactly once. continue only moves n2 to the next candidate, and either a
            // match or running out of candidates leads here.
            return cap == null ? defaultVal : cap;
        }
    }

    /**
     * Stores the ordinal of Paint.Join, read back by getJoin.
     */
    public static final void setJoin(JsonElement element, String key, Paint.Join value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        JsonUtilsKt.putInt(element, key, value.ordinal());
    }

    /**
     * Same ordinal scan and defaultVal fallbacks as getCap, applied to Paint.Join.
     */
    public static final Paint.Join getJoin(JsonElement element, String key, Paint.Join defaultVal) {
        Paint.Join join;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultVal, "default");
        Paint.Join[] joinArray = Paint.Join.values();
        int n = joinArray.length;
        int n2 = 0;
        while (true) {
            if (n2 < n) {
                Paint.Join join2 = joinArray[n2];
                if (join2.ordinal() != JsonUtilsKt.getIntFromElement(element, key, defaultVal.ordinal())) {
                    ++n2;
                    continue;
                }
                join = join2;
            } else {
                join = null;
            }
            return join == null ? defaultVal : join;
        }
    }

    /**
     * Walks keys from element through nested objects and returns whatever sits under the last key,
     * which may be a primitive, an array, JsonNull, or null if absent. Returns null when element
     * is null or not an object, when keys is empty, or when a key before the last is absent or not
     * an object. With {"a":{"b":3}}, keys a, b give 3, key a gives {"b":3}, and keys a, b, c give
     * null.
     */
    public static final JsonElement getElementAt(JsonElement element, String ... keys) {
        Intrinsics.checkNotNullParameter(keys, "keys");
        if (element != null && element.isJsonObject()) {
            JsonObject current = element.getAsJsonObject();
            for (IndexedValue<String> indexedValue : ArraysKt.withIndex(keys)) {
                JsonElement jsonElement = current.get((String)indexedValue.getValue());
                // The last-index check comes before the object test, so the final value may be of
                // any type.
                if (indexedValue.getIndex() == keys.length - 1) {
                    return jsonElement;
                }
                // An intermediate step that is absent or not an object ends the walk, and the
                // method falls through to return null.
                if (jsonElement == null || !jsonElement.isJsonObject()) break;
                current = jsonElement.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Writes the four edges as float properties of a new object stored under key, replacing any
     * previous value; getRectF reads the same field names.
     */
    public static final void setRectF(JsonElement element, String key, RectF target) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(target, "target");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("left", Float.valueOf(target.left));
        jsonObject.addProperty("top", Float.valueOf(target.top));
        jsonObject.addProperty("right", Float.valueOf(target.right));
        jsonObject.addProperty("bottom", Float.valueOf(target.bottom));
        Unit unit = Unit.INSTANCE;
        JsonUtilsKt.setObjectOnElement(element, key, jsonObject);
    }

    /**
     * Each edge falls back to the matching edge of defaultVal on its own. For example,
     * {"left":1,"top":2} under key with default (0,0,10,10) gives RectF(1,2,10,10). A missing or
     * non-object value yields an empty object and thus all four default edges in a new RectF.
     */
    public static final RectF getRectF(JsonElement element, String key, RectF defaultVal) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultVal, "default");
        // Mask 2 makes the bridge supply a new empty JsonObject as the fallback, so getFloat below
        // always gets a non-null receiver.
        JsonObject obj = JsonUtilsKt.getObjectFromElement$default(element, key, null, 2, null);
        return new RectF(JsonUtilsKt.getFloat(obj, "left", defaultVal.left), JsonUtilsKt.getFloat(obj, "top", defaultVal.top), JsonUtilsKt.getFloat(obj, "right", defaultVal.right), JsonUtilsKt.getFloat(obj, "bottom", defaultVal.bottom));
    }

    /**
     * An omitted default is a new RectF with all four edges at zero.
     */
    public static RectF getRectF$default(JsonElement jsonElement, String str, RectF rectF, int n, Object object) {
        if ((n & 2) != 0) {
            rectF = new RectF();
        }
        return JsonUtilsKt.getRectF(jsonElement, str, rectF);
    }

    /**
     * Returns the element as an object when it is one. A null or non-object element yields a new
     * empty JsonObject that belongs to no tree, so writes to it do not reach the source.
     */
    public static final JsonObject toJsonObject(JsonElement element) {
        JsonObject jsonObject;
        try {
            JsonObject converted = element.getAsJsonObject();
            Intrinsics.checkNotNullExpressionValue(converted, "{\n        this!!.asJsonObject\n    }");
            jsonObject = converted;
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder().append("can not turn ").append(element).append(" to JsonObject!");
            JsonUtilsKt.logError(e, stringBuilder.toString());
            jsonObject = new JsonObject();
        }
        return jsonObject;
    }
}
