package drawing;

import com.google.gson.JsonObject;

import app.util.JsonUtilsKt;
import app.whiteboard.ToolType;

/**
 * Tool types are stored by ordinal, so reordering ToolType constants changes the meaning of stored
 * data.
 */
public abstract class ToolTypeJson {

    public static final ToolType readToolType(JsonObject jObj, String key) {
        ToolType[] values = ToolType.values();
        int len = values.length;

        int i = 0;

        ToolType t;
        while (true) {
            if (i < len) {
                t = values[i];
                // The stored value is read again on each pass. A missing key yields UNKNOWN's
                // ordinal, which matches UNKNOWN itself.
                if (t.ordinal() != JsonUtilsKt.getInt(jObj, key, ToolType.UNKNOWN.ordinal())) {
                    i++;
                    continue;
                }
                break;
            }
            t = null;
            break;
        }

        // a stored ordinal without a matching tool type falls back to UNKNOWN
        return t == null ? ToolType.UNKNOWN : t;
    }

    /**
     * When bit 0 is clear, the given key is used as passed. The marker argument is not read.
     */
    public static ToolType readToolTypeDefaults(JsonObject jObj, String key, int mask, Object marker) {
        // bit 0 of the mask selects the default key
        if ((mask & 1) != 0) {
            key = "tool_type";
        }
        return readToolType(jObj, key);
    }


    public static final void writeToolType(JsonObject jObj, String key, ToolType value) {
        jObj.addProperty(key, value.ordinal());
    }

    public static void writeToolTypeDefaults(JsonObject jObj, String key, ToolType value, int mask, Object marker) {
        // bit 0 of the mask selects the default key
        if ((mask & 1) != 0) {
            key = "tool_type";
        }
        writeToolType(jObj, key, value);
    }
}
