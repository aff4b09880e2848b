/*
 * Click callback that ignores the tapped contact; the contacts adapter's default.
 */
package app.ui.widget

import app.classroom.data.ClassShortData

object NoOpContactClickListener : (ClassShortData) -> Unit {
    override fun invoke(contact: ClassShortData) {
        // DO NOTHING
    }
}
