package json.adapters;

import json.Gson;
import json.JsonParseException;
import json.TypeAdapter;
import json.TypeAdapterFactory;
import json.reflect.TypeToken;
import json.stream.JsonReader;
import json.stream.JsonToken;
import json.stream.JsonWriter;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Adapter for java.sql.Time. Although this class appears stateless, it is not.
 * DateFormat captures its time zone and locale when it is created, which gives
 * this class state. DateFormat isn't thread safe either, so this class has
 * to synchronize its read and write methods.
 */
public final class SqlTimeTypeAdapter extends TypeAdapter<Time> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            return typeToken.c() == Time.class ? (TypeAdapter<T>) new SqlTimeTypeAdapter() : null;
        }
    };

    /**
     * 12-hour clock with an AM/PM marker, so "02:30:00 PM" is 14:30 and "12:00:00 AM" is midnight.
     * The marker text follows the default locale captured here.
     */
    public final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public synchronized Time read(JsonReader in) {
        if (in.d0() == JsonToken.NULL) {
            in.Z();
            return null;
        }

        try {
            // The text holds only a time of day, so the date part of the result comes from the
            // format's defaults, not from the input.
            long ms = format.parse(in.b0()).getTime();
            return new Time(ms);
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }

    @Override
    public void write(JsonWriter out, Time value) {
        // Goes through the synchronized method so the shared format is never used by two threads
        // at once.
        writeTime(out, value);
    }

    public synchronized void writeTime(JsonWriter out, Time value) {
        // A null value is never formatted; null is passed on as is.
        String timeString = value == null ? null : format.format(value);
        out.f0(timeString);
    }
}
