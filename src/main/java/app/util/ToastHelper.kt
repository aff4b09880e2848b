/*
 * Shows system toasts and custom in-window toast views, running both on the activity's UI thread
 * through runOnUi, which needs findActivity to resolve a live activity from the context. System
 * toasts go through makeAndShowToast, which cancels the toast held in currentToast before showing
 * the next. Custom views are added to the activity's content, then placed and faded by
 * layoutAndAnimate, which stacks each one with the other live views of the same named list in
 * listsByName. On API 25 the toast's internal handler is replaced by reflection, and the looked-up
 * fields are cached in toastTnField and handlerField.
 */
@file:JvmName("ToastHelper")

package app.util

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.binding.ClassroomMemberToastBinding
import app.binding.ClassroomToastBinding
import com.aldalix.onlineclassroom.App
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import kotlin.math.min
import app.util.AnimatorExtensionsKt.doOnEnd
import app.util.ViewExtensionsKt.removeFromParent

typealias MakeDuration = ((toast: Toast) -> Unit)?

var currentToast: Toast?
	get() = _currentToast.get()
	private set(value) {
		_currentToast = WeakReference(value)
	}

/**
 * The reference is weak, so a finished toast is not kept alive just so it can be cancelled later.
 */
private var _currentToast: WeakReference<Toast?> = WeakReference(null)

fun showShortToast(context: Context?, text: CharSequence, callback: MakeDuration = null): Unit? {
	return showToast(context, text, Toast.LENGTH_SHORT, callback)
}

fun showShortResToast(context: Context?, @StringRes id: Int, callback: MakeDuration = null) {
	showResToast(context, id, Toast.LENGTH_SHORT, callback)
}

fun showResToast(context: Context?, @StringRes id:Int, duration: Int, callback: MakeDuration) {
	if (context == null) {
		return
	}
	// A missing resource or a failed lookup is logged, and no toast is shown.
	val msg = try {
		context.resources.getString(id)
	} catch (ex: Exception) {
		ex.printStackTrace()
		null
	} ?: return
	showToast(context, msg, duration, callback)
}

fun showToast(context: Context?, text: CharSequence, duration: Int, callback: MakeDuration = null): Unit? {
	return runOnUi(context) {
		makeAndShowToast(context, text, duration, callback)
	}
}

private fun makeAndShowToast(
	context: Context?,
	msg: CharSequence,
	duration: Int,
	callback: MakeDuration,
) {
	// Cancelling first makes a new toast replace the visible one instead of queueing behind it.
	currentToast?.cancel()
	val toast = Toast.makeText(context, msg, duration)
	// The callback gets the toast before show, so any changes it makes take effect.
	if (callback != null) {
		callback(toast)
	}
	if(Build.VERSION.SDK_INT == 25) {
		patchToastHandler(toast)
	}
	toast.show()
	currentToast = toast
}

/**
 * Each name keeps its own stack, so toasts for one member uid are positioned only against that
 * member's earlier toasts.
 */
private val listsByName = LinkedHashMap<String, MutableList<WeakReference<View>>>()

fun showMemberToast(context: Context?, uid: String, text: String, opt: ToastOptions): Unit? {
	return showInList(context, "member_$uid", text, opt) { activity, str ->
		val ui = ClassroomMemberToastBinding.inflate(LayoutInflater.from(activity))
		ui.text.text = str
		ui.root
	}
}

fun showResToastCenter(context: Context?, @StringRes resId: Int, duration: Long = 3000L) {
	try {
		val text = context!!.resources.getString(resId)
		showToastCenter(context, text, duration)
	} catch (ex: Exception) {
		ex.printStackTrace()
	}
}

fun showToastCenter(context: Context?, text: String, duration: Long = 3000L) {
	val act = (when (context) {
		is Activity -> {
			context
		}
		else->null
	}) ?: return
	
	// This writes into the shared defaultOptions, so the centre point and duration stay set for
	// any later caller that passes defaultOptions.
	defaultOptions.apply {
		fromX = act.window.decorView.width * 0.5f
		fromY = act.window.decorView.height * 0.5f
		this.duration = duration
	}
	showInList(act, "classroom_center", text, defaultOptions) { activity, str ->
		val ui = ClassroomToastBinding.inflate(LayoutInflater.from(activity))
		ui.textView.text = str
		ui.root
	}
}

private fun showInList(context: Context?, listName: String, text: CharSequence, opt: ToastOptions, viewMaker: (act: Activity, text: CharSequence)->View): Unit? {
	return runOnUi(context) { showInListNow(context, viewMaker, text, listName, opt) }
}

private fun showInListNow(
	context: Context?,
	viewMaker: (act: Activity, text: CharSequence)->View,
	text: CharSequence,
	listName: String,
	opt: ToastOptions,
) {
	val act = (when (context) {
		is Activity -> {
			context
		}
		else->findActivity(context)
	}) ?: return
	
	val view = viewMaker(act, text)
	val list = listsByName.getOrPut(listName) {
		mutableListOf()
	}
	
	addToastView(act, view, opt, list)
}

val defaultOptions = ToastOptions()


private fun addToastView(
	act: Activity,
	v: View,
	opt: ToastOptions,
	list: MutableList<WeakReference<View>>,
) {
	
	val params = ViewGroup.LayoutParams(
		ViewGroup.LayoutParams.WRAP_CONTENT,
		ViewGroup.LayoutParams.WRAP_CONTENT,
	)
	act.window.addContentView(v, params)
	v.alpha = 0f
	// Positioning needs the measured width and height, so it waits for a posted callback, and
	// alpha 0 keeps the view hidden until then.
	v.post{
		layoutAndAnimate(opt, v, list)
	}
}

//invoke when showing
private fun layoutAndAnimate(
	opt: ToastOptions,
	v: View,
	list: MutableList<WeakReference<View>>,
) {
	
	val direction = opt.direction
	val fromX = opt.fromX
	val fromY = opt.fromY
	val anchorX = opt.anchorX
	val anchorY = opt.anchorY
	val gap = opt.gap
	val duration = opt.duration
	val delay = opt.fadeDuration
	var x = fromX - v.width * anchorX
	var y = fromY - v.height * anchorY
	v.x = x
	v.y = y
	
	// the value climbs above 1 and returns to 0, so the clamped alpha fades in, holds, then fades out
	val animator = ValueAnimator
		.ofFloat(0f, duration / delay - 2f, 0f)
	// With duration 3000 and fadeDuration 300 the value peaks at 8, so alpha stays at 1 whenever
	// the value is above 1 and changes only while it is below 1 near the start and the end.
	animator.duration = duration
	
	animator.addUpdateListener { updatedAnimation ->
		val animatedValue = updatedAnimation.animatedValue as? Float ?: return@addUpdateListener
		val a = min(1f, animatedValue)
		v.alpha = a
	}
	doOnEnd(animator) {
		removeFromParent(v)
	}
	animator.start()
	
	list.removeAll { it.get() == null }
	
	// newest view first; older views are shifted along the direction
	list.add(0, WeakReference(v))
	for (vRef in list) {
		val vc = vRef.get() ?: continue
		// The new view keeps its position, and only older views move, each animated to an x and y
		// built up from the views before it.
		if (vc != v) {
			when (direction) {
				Gravity.TOP -> {
					// For TOP the offset is subtracted before placing, so older views stack
					// upward: with fromY 100, anchorY 0 and gap 8, an older view 40 high lands at
					// y 52.
					y -= vc.height + gap
					x = fromX - vc.width * anchorX
				}
				Gravity.BOTTOM -> {
					x = fromX - vc.width * anchorX
				}
				Gravity.START -> {
					x -= vc.width + gap
					y = fromY - vc.height * anchorY
				}
				Gravity.END -> {
					y = fromY - vc.height * anchorY
				}
			}
			vc.animate().x(x).y(y).start()
		}
		when (direction) {
			// For BOTTOM and END the offset is added after each view, including the new one, so
			// older views move below or after it. START and TOP add nothing here.
			Gravity.BOTTOM -> {
				y += vc.height + gap
			}
			Gravity.END -> {
				x += vc.width + gap
			}
		}
	}
}


/**
 * Returns null for a context that is not a Fragment, Activity or App, or whose activity is missing
 * or finishing.
 */
fun findActivity(context: Context?): Activity? {
	val act = when (val owner: Any? = context) {
		is Fragment -> {
			if(owner.activity == null) {
				null
			} else if(owner.activity?.isFinishing == true) {
				null
			} else {
				owner.activity
			}
		}
		is Activity -> {
			if(owner.isFinishing) {
				null
			} else {
				owner
			}
		}
		is App -> {
			if (owner.activity == null || owner.activity?.isFinishing == true) {
				null
			} else {
				owner.activity
			}
		}
		else -> null
	} ?: return null
	return act
}

private fun runOnUi(context: Context?, doIt: Runnable): Unit? {
	// A null return tells the caller nothing was scheduled, while Unit means the block was posted
	// or run.
	val act = findActivity(context) ?: return null
	act.runOnUiThread(doIt)
	return Unit
}


var toastTnField:Field? = null
var handlerField:Field? = null

// on API 25, wraps the handler of the toast's internal TN object
private fun patchToastHandler(toast: Toast?) {
	if (toast == null) {
		return
	}
	if(Build.VERSION.SDK_INT != 25) {
		return
	}
	// If the lookup fails, this returns false and the patch is skipped. Any failure while reading
	// or replacing the handler is logged, and the toast is still shown.
	if(!isToastPatchable()) {
		return
	}
	try {
		val mTN = toastTnField!!.get(toast)
		val mHandler = handlerField!!.get(mTN)
		handlerField!!.set(mTN, MainThreadHandler(mHandler as Handler))
	} catch (ex: Exception) {
		ex.printStackTrace()
	}
}

private fun isToastPatchable(): Boolean {
	if (Build.VERSION.SDK_INT != 25) {
		return false
	}
	var success = true
	// The fields are looked up only while both are still null, and the results are kept for later
	// toasts.
	if(toastTnField == null && handlerField == null) {
		try {
			val mTN: Field = Toast::class.java.getDeclaredField("mTN")
			toastTnField = mTN
			mTN.isAccessible = true
			val mHandler: Field = mTN.type.getDeclaredField("mHandler")
			handlerField = mHandler
			mHandler.isAccessible = true
		} catch (e: Exception) {
			e.printStackTrace()
			success = false
		}
	}
	return success
}
