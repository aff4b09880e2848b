package com.aldalix.onlineclassroom.activity

import androidx.lifecycle.o_2

object LiveDataFactory : () -> o_2<List<ClassroomActivity.TouchablePair>> {
   /**
    * Each call makes a new o_2, so callers never share one instance.
    */
   override fun invoke() = o_2<List<ClassroomActivity.TouchablePair>>()
}
