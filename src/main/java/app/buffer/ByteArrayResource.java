/*
 * Wraps a byte array: c() reports byte[] as its class, b() returns that same array, getSize() its
 * length, and a() does nothing.
 */
package app.buffer;

import e1.v_2;

import z1.j_2;

public class ByteArrayResource implements v_2 {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = (byte[]) j_2.d(bytes);
    }

    @Override
    public Class c() {
        return byte[].class;
    }

    @Override
    public byte[] b() {
        return bytes;
    }

    @Override
    public void a() {
        // Do nothing.
    }

    @Override
    public int getSize() {
        return bytes.length;
    }
}
