/*
 * Wraps a bitmap in a RoundedBitmapDrawable whose corner radius is half the given width, which
 * makes a circle when width equals height. The one-size overload passes the size for both.
 */
package com.aldalix.classextend

import android.content.res.Resources
import android.graphics.Bitmap

import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

fun Bitmap.toCircleDrawable(width: Int, height: Int, resources: Resources): RoundedBitmapDrawable {
    return RoundedBitmapDrawableFactory.create(resources, this).apply {
        cornerRadius = width * 0.5f
        setAntiAlias(true)
        setBounds(0, 0, width, height)
    }
}

fun Bitmap.toCircleDrawable(size: Int, resources: Resources) = this.toCircleDrawable(size, size, resources)
