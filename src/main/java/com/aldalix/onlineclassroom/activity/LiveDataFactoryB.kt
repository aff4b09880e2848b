package com.aldalix.onlineclassroom.activity

import androidx.lifecycle.o_2

object LiveDataFactoryB : () -> o_2<List<ClassroomActivity.TouchablePair>> {
   /**
    * Like LiveDataFactory, this gives a new, unshared o_2 on every call.
    */
   override fun invoke() = o_2<List<ClassroomActivity.TouchablePair>>()
}
