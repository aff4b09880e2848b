/*
 * No-op callback that ignores the view it is handed.
 */
package app.display

import android.view.View

object DefaultCustomView : (View?) -> Unit {
    override fun invoke(view: View?) = Unit
}
