/*
 * Returns a new ArgbEvaluator on every call through the function type.
 */
package com.aldalix.onlineclassroom.activity

import android.animation.ArgbEvaluator

object ArgbEvaluatorFactory : () -> ArgbEvaluator {
   override fun invoke() = ArgbEvaluator()
}
