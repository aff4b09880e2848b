/*
 * No-op callback that does nothing when called.
 */
package app.display

object DefaultHideCustomView : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
