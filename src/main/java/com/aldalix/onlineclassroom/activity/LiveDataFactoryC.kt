package com.aldalix.onlineclassroom.activity

import androidx.lifecycle.o_2

object LiveDataFactoryC : () -> o_2<List<ClassroomActivity.TouchablePair>> {
   /**
    * Another new, independent o_2 per call, the same as LiveDataFactory.
    */
   override fun invoke() = o_2<List<ClassroomActivity.TouchablePair>>()
}
