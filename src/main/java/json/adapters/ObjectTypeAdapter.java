/*
 * Reads any JSON value into plain Java values, building an ArrayList for an array and a
 * LinkedTreeMap for an object by calling read again for each element. Writing hands the value to
 * the adapter that gson.l returns for its runtime class. FACTORY creates an instance only when the
 * requested type's class is exactly Object.
 */
package json.adapters;

import json.Gson;
import json.TypeAdapter;
import json.TypeAdapterFactory;
import json.reflect.TypeToken;
import json.stream.JsonReader;
import json.stream.JsonToken;
import json.stream.JsonWriter;
import json.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapts types whose static type is only 'Object'. Uses getClass() on
 * serialization and a primitive/Map/List on deserialization.
 */
public final class ObjectTypeAdapter extends TypeAdapter<Object> {

    public final static TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Any class other than Object itself, such as String, gets null from this factory.
            if (type.c() != Object.class) {
                return null;
            }
            return (TypeAdapter<T>) new ObjectTypeAdapter(gson);
        }
    };

    public final Gson gson;

    public ObjectTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Object read(JsonReader in) {
        JsonToken token = in.d0();
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<Object>();
                in.d();
                // Each element is read by a recursive call, so nested arrays and objects become
                // nested Lists and Maps to any depth.
                while (in.P()) {
                    list.add(read(in));
                }
                in.x();
                return list;

            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedTreeMap<String, Object>();
                in.e();
                while (in.P()) {
                    // If a key repeats, Map.put keeps the later value.
                    map.put(in.X(), read(in));
                }
                in.A();
                return map;

            case STRING:
                return in.b0();

            case NUMBER:
                return in.U();

            case BOOLEAN:
                return in.T();

            case NULL:
                in.Z();
                return null;

            default:
                // Tokens outside the six handled cases reach here and throw IllegalStateException
                // with no message.
                throw new IllegalStateException();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter out, Object value) {
        if (value == null) {
            out.S();
            return;
        }

        TypeAdapter<Object> typeAdapter = (TypeAdapter<Object>) gson.l(value.getClass());
        // When the value's class maps back to this adapter, delegating would call this same write
        // again without end, so out.g() and out.A() are written instead.
        if (typeAdapter instanceof ObjectTypeAdapter) {
            out.g();
            out.A();
            return;
        }

        typeAdapter.write(out, value);
    }
}
