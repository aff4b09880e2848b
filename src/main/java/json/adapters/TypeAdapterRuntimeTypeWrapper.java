package json.adapters;

import json.Gson;
import json.TypeAdapter;
import json.reflect.TypeToken;
import json.stream.JsonReader;
import json.stream.JsonWriter;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Creates adapters for fields according to the runtime type of the field's value.
 * This handles the case where a field is declared to contain an interface or an
 * abstract type, but at runtime that field contains a particular implementation.
 * It lets you get the adapter for a particular field's value's type rather than the
 * adapter for the abstract field type.
 */
public final class TypeAdapterRuntimeTypeWrapper<T> extends TypeAdapter<T> {
    public final Gson context;
    public final TypeAdapter<T> delegate;
    public final Type declaredType;

    public TypeAdapterRuntimeTypeWrapper(Gson context, TypeAdapter<T> delegate, Type declaredType) {
        this.context = context;
        this.delegate = delegate;
        this.declaredType = declaredType;
    }

    @Override
    public T read(JsonReader reader) {
        return delegate.read(reader);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void write(JsonWriter writer, T value) {
        // delegate is kept unless the value's runtime type differs from the declared type.
        TypeAdapter chosen = delegate;
        Type runtimeType = getRuntimeType(declaredType, value);
        // This is a reference comparison. A value whose class is exactly the declared Class
        // returns that same Class object, so no second lookup happens.
        if (runtimeType != declaredType) {
            TypeAdapter runtimeTypeAdapter = context.k(TypeToken.b(runtimeType));
            if (!(runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.ReflectiveObjectAdapter)) {
                // The runtime type has its own non-reflective adapter, so we will use that
                chosen = runtimeTypeAdapter;
            } else if (!(delegate instanceof ReflectiveTypeAdapterFactory.ReflectiveObjectAdapter)) {
                // The declared type has a non-reflective adapter, so we prefer it over the
                // reflective type adapter for the runtime type
                chosen = delegate;
            } else {
                // Both are reflective, so the runtime type's adapter is used
                chosen = runtimeTypeAdapter;
            }
        }
        chosen.write(writer, value);
    }

    /**
     * Finds a compatible runtime type if it is more specific
     */
    public final Type getRuntimeType(Type declaredType, Object value) {
        // A null value, or a declared type that is neither a Class nor a type variable, keeps the
        // declared type. Example: a field declared as Number holding an Integer gives
        // Integer.class.
        if (value != null) {
            if (declaredType == Object.class || declaredType instanceof TypeVariable<?>
                    || declaredType instanceof Class<?>) {
                declaredType = value.getClass();
            }
        }
        return declaredType;
    }
}
