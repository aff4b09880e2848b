package a3;

import java.io.IOException;

/**
 * Reads values from a reader and writes them to a writer.
 */
public abstract class o_2 {

  /**
   * Converts {@code value} to a tree.
   *
   * @param value the object to convert.
   * @return the converted tree.
   */
  public final f_2 c(Object value) {
    try {
      // Keeps the IOException handler valid; the writer calls declare no checked exceptions.
      if (false) {
        throw (IOException) null;
      }
      d3.e_2 writer = new d3.e_2();
      d(writer, value);
      return writer.i0();
    } catch (IOException e) {
      // Wraps the IOException in unchecked g_2, so callers of c handle no checked exception.
      throw new g_2(e);
    }
  }

  public abstract void d(h3.c_2 out, Object value);

  public abstract Object b(h3.a_2 in);

  /**
   * Returns an adapter that handles nulls itself and passes every other value to this one.
   */
  public final o_2 a() {
    // A null value never reaches this adapter's d; it goes to out.S(). When the next token is
    // NULL, reader.Z() runs and null is returned without calling this adapter's b.
    return new o_2() {
      @Override public void d(h3.c_2 out, Object value) {
        if (value == null) {
          out.S();
        } else {
          o_2.this.d(out, value);
        }
      }

      @Override public Object b(h3.a_2 reader) {
        if (reader.d0() == h3.b_2.NULL) {
          reader.Z();
          return null;
        }
        return o_2.this.b(reader);
      }
    };
  }
}
