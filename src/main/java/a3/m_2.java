/*
 * Subclass of j_2; each constructor passes its message, cause, or both straight to it.
 */
package a3;

public final class m_2 extends j_2 {

  public m_2(String msg) {
    super(msg);
  }

  public m_2(String msg, Throwable cause) {
    super(msg, cause);
  }

  public m_2(Throwable cause) {
    super(cause);
  }
}
