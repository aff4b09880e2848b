package com.aldalix.onlineclassroom.activity

import androidx.lifecycle.MutableLiveData

object LiveDataFactory : () -> MutableLiveData<List<ClassroomActivity.TouchablePair>> {
   /**
    * Each call makes a new MutableLiveData, so callers never share one instance.
    */
   override fun invoke() = MutableLiveData<List<ClassroomActivity.TouchablePair>>()
}
