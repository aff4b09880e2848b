package a3;

import java.math.BigInteger;

/**
 * A primitive value holding a boolean, a number or a string.
 */
public final class l_2 extends f_2 {

  /**
   * Set only by the constructors and final, so the held value never changes after construction.
   */
  public final Object a;

  /**
   * Create a primitive containing a boolean value.
   *
   * @param bool the value to create the primitive with.
   */
  public l_2(Boolean bool) {
    a = c3.a_2.b(bool);
  }

  /**
   * Create a primitive containing a Number.
   *
   * @param number the value to create the primitive with.
   */
  public l_2(Number number) {
    a = c3.a_2.b(number);
  }

  /**
   * Create a primitive containing a String value.
   *
   * @param string the value to create the primitive with.
   */
  public l_2(String string) {
    a = c3.a_2.b(string);
  }

  /**
   * Checks whether the value held by this object is a boolean.
   *
   * @return true if the value is a boolean, false otherwise.
   */
  public boolean o() {
    return a instanceof Boolean;
  }

  /**
   * Returns this element as a boolean value.
   *
   * A string value is parsed with {@link Boolean#parseBoolean(String)}.
   */
  @Override
  public boolean a() {
    // A boolean is returned as is. Anything else goes through its string form, so a number such as
    // 1 gives false because "1" is not "true".
    if (o()) {
      return ((Boolean) a).booleanValue();
    }
    // Check to see if the value as a String is "true" in any case.
    return Boolean.parseBoolean(i());
  }

  /**
   * Checks whether the value held by this object is a Number.
   *
   * @return true if the value is a Number, false otherwise.
   */
  public boolean q() {
    return a instanceof Number;
  }

  /**
   * Returns this element as a Number; a string value is wrapped in a number built from that string.
   */
  public Number n() {
    // A Boolean value fails this cast with ClassCastException.
    return a instanceof String ? new c3.g_2((String) a) : (Number) a;
  }

  /**
   * Checks whether the value held by this object is a String.
   *
   * @return true if the value is a String, false otherwise.
   */
  public boolean r() {
    return a instanceof String;
  }

  /**
   * Returns this element as a String.
   *
   * <p>A number gives its string representation, a boolean gives {@code "true"} or {@code "false"}.
   */
  @Override
  public String i() {
    if (q()) {
      return n().toString();
    } else if (o()) {
      return ((Boolean) a).toString();
    } else {
      return (String) a;
    }
  }

  /**
   * Returns this element as a primitive double; a string value is parsed with
   * {@link Double#parseDouble(String)}.
   */
  @Override
  public double b() {
    // A boolean value reaches parseDouble as "true" or "false" and throws NumberFormatException.
    return q() ? n().doubleValue() : Double.parseDouble(i());
  }

  /**
   * Returns this element as a primitive float; a string value is parsed with
   * {@link Float#parseFloat(String)}.
   */
  @Override
  public float c() {
    return q() ? n().floatValue() : Float.parseFloat(i());
  }

  /**
   * Returns this element as a primitive long; a string value is parsed with
   * {@link Long#parseLong(String)}.
   */
  @Override
  public long h() {
    // A fractional number is truncated, e.g. 2.9 gives 2. The string "2.9" throws
    // NumberFormatException instead.
    return q() ? n().longValue() : Long.parseLong(i());
  }

  /**
   * Returns this element as a primitive integer; a string value is parsed with
   * {@link Integer#parseInt(String)}.
   */
  @Override
  public int d() {
    // A long outside int range keeps only its low 32 bits, e.g. 4294967297L gives 1.
    return q() ? n().intValue() : Integer.parseInt(i());
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    l_2 other = (l_2) obj;
    if (a == null) {
      return other.a == null;
    }

    // Integral types compare by long value, so Integer 1 equals Long 1.
    if (p(this) && p(other)) {
      return n().longValue() == other.n().longValue();
    }
    // Mixed or floating numbers compare as doubles, so Integer 1 equals Double 1.0.
    if (a instanceof Number && other.a instanceof Number) {
      double a = n().doubleValue();
      // Two NaN values count as equal.
      double b = other.n().doubleValue();
      return a == b || (Double.isNaN(a) && Double.isNaN(b));
    }
    // A string never equals a number here, e.g. "1" against 1 is false.
    return a.equals(other.a);
  }

  /**
   * Checks whether the primitive holds an integral number type.
   */
  public static boolean p(l_2 primitive) {
    if (!(primitive.a instanceof Number)) {
      return false;
    }
    Number number = (Number) primitive.a;
    // Any other Number type counts as non-integral, and so does a string of digits.
    return number instanceof BigInteger
        || number instanceof Long || number instanceof Integer
        || number instanceof Short || number instanceof Byte;
  }

  @Override
  public int hashCode() {
    if (a == null) {
      return 31;
    }

    if (p(this)) {
      long value = n().longValue();
      // Folds the 64-bit value into 32 bits the way Long.hashCode does, so Integer 1 and Long 1
      // hash alike.
      return (int) (value ^ (value >>> 32));
    }
    if (a instanceof Number) {
      long value = Double.doubleToLongBits(n().doubleValue());
      return (int) (value ^ (value >>> 32));
    }
    return a.hashCode();
  }
}
