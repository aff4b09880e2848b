package com.aldalix.onlineclassroom.activity

import androidx.lifecycle.MutableLiveData

object LiveDataFactoryC : () -> MutableLiveData<List<ClassroomActivity.TouchablePair>> {
   /**
    * Another new, independent MutableLiveData per call, the same as LiveDataFactory.
    */
   override fun invoke() = MutableLiveData<List<ClassroomActivity.TouchablePair>>()
}
