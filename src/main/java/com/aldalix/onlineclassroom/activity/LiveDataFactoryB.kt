package com.aldalix.onlineclassroom.activity

import androidx.lifecycle.MutableLiveData

object LiveDataFactoryB : () -> MutableLiveData<List<ClassroomActivity.TouchablePair>> {
   /**
    * Like LiveDataFactory, this gives a new, unshared MutableLiveData on every call.
    */
   override fun invoke() = MutableLiveData<List<ClassroomActivity.TouchablePair>>()
}
