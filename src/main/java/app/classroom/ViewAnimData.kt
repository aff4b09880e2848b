/*
 * Optional target values for a transition; a null field leaves that property untouched.
 */
package app.classroom

data class ViewAnimData(
        var alpha: Float? = null,
        var translationY: Float? = null,
        var width: Int? = null,
        var height: Int? = null,
        var beginVisibility: Int? = null,
        var endVisibility: Int? = null
)
