/*
 * Shows toasts so that at most one started here is on screen: each show cancels the previously
 * stored toast, then shows and stores the new one. A null context shows nothing and returns null.
 */
package com.aldalix.classextend

import android.content.Context
import android.view.View
import android.widget.Toast

private var toast: Toast? = null
private var view: View? = null

fun showToast(context: Context?, text: CharSequence): Toast? {
    var t: Toast? = null
    context?.let { t = showToast(context, text, Toast.LENGTH_SHORT) }
    return t
}

fun showToast(context: Context?, text: CharSequence, duration: Int): Toast? {
    context?.let {
        toast?.let {
            it.cancel()
        }
        val t = Toast.makeText(context.applicationContext ?: context, text, duration)
        t.show()
        toast = t
        return t
    }
    return null
}

fun showToast(context: Context?, resId: Int): Toast? {
    return showToast(context, resId, Toast.LENGTH_SHORT)
}

fun showToast(context: Context?, resId: Int, duration: Int): Toast? {
    var t: Toast? = null
    try {
        context?.let {
            // An unresolvable string id throws before the previous toast is cancelled; the
            // exception is caught and null is returned.
            t = showToast(it, it.resources.getString(resId), duration)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return t
}
