/*
 * Builds an adapter for a class by collecting its own fields and its superclasses' fields into
 * named BoundField entries, then reads and writes the object name by name. create gets an
 * ObjectConstructor from constructorConstructor and the name-to-field map from getBoundFields, and
 * puts both into a ReflectiveObjectAdapter. Each BoundField holds an adapter for its field: from
 * jsonAdapterFactory.b when the field has a JsonAdapter annotation and a result comes back,
 * otherwise from context.k. Reading creates the instance first; writing emits only fields that
 * pass isSerialized, in map order.
 */
package json.adapters;

import json.FieldNamingStrategy;
import json.Gson;
import json.JsonParseException;
import json.TypeAdapter;
import json.TypeAdapterFactory;
import json.annotations.JsonAdapter;
import json.annotations.SerializedName;
import json.internal.ConstructorConstructor;
import json.internal.Excluder;
import json.internal.GsonTypes;
import json.internal.ObjectConstructor;
import json.internal.Primitives2;
import json.internal.reflect.ReflectionAccessor;
import json.reflect.TypeToken;
import json.stream.JsonReader;
import json.stream.JsonToken;
import json.stream.JsonWriter;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Type adapter factory that reflects over the fields of a class.
 */
public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    public final ConstructorConstructor constructorConstructor;
    public final AccessTag jsonAdapterFactory;
    public final FieldNamingStrategy fieldNamingStrategy;
    public final Excluder excluder;
    public final ReflectionAccessor accessRecorder = ReflectionAccessor.a();

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor,
                                        FieldNamingStrategy fieldNamingStrategy, Excluder excluder, AccessTag jsonAdapterFactory) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingStrategy = fieldNamingStrategy;
        this.excluder = excluder;
        this.jsonAdapterFactory = jsonAdapterFactory;
    }

    /**
     * Despite the name, this returns true when the field is kept: both excluder.c on the field's
     * type and excluder.f on the field must return false. getBoundFields stores the result as the
     * field's serialize or deserialize flag.
     */
    public static boolean isExcluded(Field field, boolean serializing, Excluder excluder) {
        return !excluder.c(field.getType(), serializing) && !excluder.f(field, serializing);
    }

    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> typeToken) {
        Class<? super T> raw = typeToken.c();

        if (!Object.class.isAssignableFrom(raw)) {
            return null; // it's a primitive!
        }

        ObjectConstructor<T> instanceCreator = constructorConstructor.a(typeToken);
        return new ReflectiveObjectAdapter<T>(instanceCreator, getBoundFields(context, typeToken, raw));
    }

    public final BoundField createBoundField(final Gson context, final Field field, String name,
                                             final TypeToken<?> fieldType, boolean serialize, boolean deserialize) {
        // isPrimitive is computed once from the field type's class, and readField uses it to
        // decide whether a null result may be stored.
        final boolean isPrimitive = Primitives2.a(fieldType.c());
        JsonAdapter annotation = field.getAnnotation(JsonAdapter.class);
        TypeAdapter<?> mapped;
        if (annotation != null) {
            // The annotation takes priority. When jsonAdapterFactory.b returns null, the field
            // falls back to context.k(fieldType) just like an unannotated field.
            mapped = jsonAdapterFactory.b(constructorConstructor, context, fieldType, annotation);
        } else {
            mapped = null;
        }
        final boolean jsonAdapterPresent = mapped != null;
        final TypeAdapter<?> typeAdapter = mapped == null ? context.k(fieldType) : mapped;
        return new BoundField(name, serialize, deserialize) {
            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            public void writeField(JsonWriter writer, Object value) throws IllegalAccessException {
                Object fieldValue = field.get(value);
                // an adapter from @JsonAdapter is used as is, otherwise the value's runtime type may pick one
                TypeAdapter adapter = jsonAdapterPresent ? typeAdapter
                        : new TypeAdapterRuntimeTypeWrapper(context, typeAdapter, fieldType.d());
                adapter.write(writer, fieldValue);
            }

            @Override
            public void readField(JsonReader reader, Object target) throws IllegalAccessException {
                Object fieldValue = typeAdapter.read(reader);
                // null is never assigned to a primitive field
                if (fieldValue != null || !isPrimitive) {
                    field.set(target, fieldValue);
                }
            }

            @Override
            public boolean isSerialized(Object value) throws IllegalAccessException {
                // serialized is the flag passed in, and getBoundFields sets it false for every
                // alternate name.
                if (!serialized) {
                    return false;
                }
                // a field that refers to its own object is skipped
                return field.get(value) != value;
            }
        };
    }

    public boolean excludesField(Field field, boolean serialize) {
        return isExcluded(field, serialize, excluder);
    }

    public final Map<String, BoundField> getBoundFields(Gson context, TypeToken<?> typeToken, Class<?> raw) {
        Map<String, BoundField> result = new LinkedHashMap<String, BoundField>();
        if (raw.isInterface()) {
            return result;
        }

        Type declaredType = typeToken.d();
        while (raw != Object.class) {
            Field[] fields = raw.getDeclaredFields();
            for (Field field : fields) {
                // The two flags are computed separately, so a field can take part in reading only
                // or in writing only. With both false, the field is skipped entirely.
                boolean serialize = excludesField(field, true);
                boolean deserialize = excludesField(field, false);
                if (!serialize && !deserialize) {
                    continue;
                }
                accessRecorder.b(field);
                // fieldType comes from GsonTypes.p, given the declared type, the class being
                // scanned and the field's generic type; the same call moves the scan to the
                // superclass below.
                Type fieldType = GsonTypes.p(typeToken.d(), raw, field.getGenericType());
                List<String> fieldNames = getFieldNames(field);
                // previous keeps the first BoundField that any of this field's names displaced.
                // Example: an earlier field named b, then a field annotated with value a and
                // alternate b; put("b") replaces the earlier entry, previous becomes that entry,
                // and the method throws naming b. A clash with a field scanned later is caught
                // when that field is put.
                BoundField previous = null;
                for (int i = 0, size = fieldNames.size(); i < size; ++i) {
                    String name = fieldNames.get(i);
                    if (i != 0) serialize = false; // only serialize the default name
                    BoundField boundField = createBoundField(context, field, name,
                            TypeToken.b(fieldType), serialize, deserialize);
                    BoundField replaced = result.put(name, boundField);
                    if (previous == null) previous = replaced;
                }
                if (previous != null) {
                    throw new IllegalArgumentException(declaredType
                            + " declares multiple JSON fields named " + previous.name);
                }
            }
            // Moves on to the superclass; the loop stops once the class reached is Object, so
            // Object's own fields are never bound.
            typeToken = TypeToken.b(
                    GsonTypes.p(typeToken.d(), raw, raw.getGenericSuperclass()));
            raw = typeToken.c();
        }
        return result;
    }

    /**
     * Returns names in priority order. With no SerializedName there is a single name from
     * fieldNamingStrategy.a; with it, the value comes first, then each alternate in declared
     * order. getBoundFields serializes only index 0.
     */
    public final List<String> getFieldNames(Field f) {
        SerializedName annotation = f.getAnnotation(SerializedName.class);
        if (annotation == null) {
            String name = fieldNamingStrategy.a(f);
            return Collections.singletonList(name);
        }

        String serializedName = annotation.value();
        String[] alternates = annotation.alternate();
        if (alternates.length == 0) {
            return Collections.singletonList(serializedName);
        }

        List<String> fieldNames = new ArrayList<String>(alternates.length + 1);
        fieldNames.add(serializedName);
        for (String alternate : alternates) {
            fieldNames.add(alternate);
        }
        return fieldNames;
    }

    /**
     * Ties one JSON name to one field. A field with alternates has several BoundField objects, and
     * only the first can have serialized set to true.
     */
    public abstract static class BoundField {
        public final String name;
        public final boolean deserialized;
        public final boolean serialized;

        public BoundField(String name, boolean serialized, boolean deserialized) {
            this.name = name;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }

        public abstract void writeField(JsonWriter writer, Object value) throws IllegalAccessException;

        public abstract void readField(JsonReader reader, Object target) throws IllegalAccessException;

        public abstract boolean isSerialized(Object value) throws IllegalAccessException;
    }

    public static final class ReflectiveObjectAdapter<T> extends TypeAdapter<T> {
        public final ObjectConstructor<T> instanceCreator;
        /**
         * Keeps the insertion order from getBoundFields, subclass fields before superclass fields,
         * and write emits them in that order.
         */
        public final Map<String, BoundField> boundFields;

        public ReflectiveObjectAdapter(ObjectConstructor<T> instanceCreator, Map<String, BoundField> boundFields) {
            this.instanceCreator = instanceCreator;
            this.boundFields = boundFields;
        }

        @Override
        public T read(JsonReader in) {
            // A JSON null yields null without calling instanceCreator, so no instance is made.
            if (in.d0() == JsonToken.NULL) {
                in.Z();
                return null;
            }

            // The instance exists before the object body is read, so fields absent from the JSON
            // keep whatever value instanceCreator gave them.
            T instance = instanceCreator.a();

            try {
                in.e();
                while (in.P()) {
                    String name = in.X();
                    BoundField field = boundFields.get(name);
                    // A name with no BoundField, or one bound only for writing, is handled by
                    // calling in.n0() instead of being read into the instance.
                    if (field == null || !field.deserialized) {
                        in.n0();
                    } else {
                        field.readField(in, instance);
                    }
                }
            } catch (IllegalStateException e) {
                // An IllegalStateException raised while reading is wrapped as JsonParseException;
                // other exceptions from the reader are not caught here.
                throw new JsonParseException(e);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            in.A();
            return instance;
        }

        @Override
        public void write(JsonWriter out, T value) {
            if (value == null) {
                out.S();
                return;
            }

            out.g();
            try {
                for (BoundField boundField : boundFields.values()) {
                    if (boundField.isSerialized(value)) {
                        // The name is written only after isSerialized passes, so a skipped field,
                        // such as one that refers to its own object, leaves no name behind.
                        out.Q(boundField.name);
                        boundField.writeField(out, value);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            out.A();
        }
    }
}
