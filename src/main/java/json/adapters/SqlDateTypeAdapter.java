package json.adapters;

import json.Gson;
import json.JsonParseException;
import json.TypeAdapter;
import json.TypeAdapterFactory;
import json.reflect.TypeToken;
import json.stream.JsonReader;
import json.stream.JsonToken;
import json.stream.JsonWriter;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Adapter for java.sql.Date. Although this class appears stateless, it is not.
 * DateFormat captures its time zone and locale when it is created, which gives
 * this class state. DateFormat isn't thread safe either, so this class has
 * to synchronize its read and write methods.
 */
public final class SqlDateTypeAdapter extends TypeAdapter<Date> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            return typeToken.c() == Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
        }
    };

    /**
     * The pattern gives an abbreviated month, an unpadded day and a four-digit year. Month names
     * follow the default locale captured here, so reading only accepts text in that locale's form.
     */
    public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public synchronized Date read(JsonReader in) {
        if (in.d0() == JsonToken.NULL) {
            in.Z();
            return null;
        }

        try {
            // The text is parsed in the format's time zone, and only the millisecond value is
            // carried into the sql Date.
            long utilDate = format.parse(in.b0()).getTime();
            return new Date(utilDate);
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }

    @Override
    public void write(JsonWriter out, Date value) {
        // Goes through the synchronized method so the shared format is never used by two threads
        // at once.
        writeDate(out, value);
    }

    public synchronized void writeDate(JsonWriter out, Date value) {
        // A null value is never formatted; null is passed on as is.
        String dateString = value == null ? null : format.format(value);
        out.f0(dateString);
    }
}
