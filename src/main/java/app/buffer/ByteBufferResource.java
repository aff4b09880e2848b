/*
 * Wraps one ByteBuffer. a() rewinds it to position 0 and returns that same buffer, so every reader
 * starts at the beginning, and b() does nothing. The nested Factory reports ByteBuffer as its data
 * class and wraps a given object in a new instance.
 */
package app.buffer;

import c1.e_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferResource implements e_2 {
    public final ByteBuffer buffer;

    public ByteBufferResource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void b() {
        // do nothing
    }

    @Override
    public ByteBuffer a() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    public static class Factory implements e_2.a_2 {
        @Override
        public Class a() {
            return ByteBuffer.class;
        }

        @Override
        public e_2 b(Object data) {
            // An argument that is not a ByteBuffer fails this cast with ClassCastException.
            return wrap((ByteBuffer) data);
        }

        public e_2 wrap(ByteBuffer buffer) {
            return new ByteBufferResource(buffer);
        }
    }
}
