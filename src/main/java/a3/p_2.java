package a3;

/**
 * Creates adapters for the types it supports.
 */
public interface p_2 {

  /**
   * Returns a type adapter for {@code type}.
   */
  o_2 a(d_2 gson, g3.a_2 type);
}
