/*
 * Exposes the application-wide user LiveData and its fetch result from App.userGVM without holding
 * any state of its own. getStudentInfo passes the request straight on.
 */
package com.aldalix.onlineclassroom.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldalix.base.JobResult
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.model.UserInfoM

class MyInformationViewModel : ViewModel() {
    val student: MutableLiveData<UserInfoM?>
        get() = App.userGVM.user

    val studentInfoResult: MutableLiveData<JobResult?>
        get() = App.userGVM.getStudentInfoResult

    fun getStudentInfo() {
        App.userGVM.getStudentInfo()
    }
}
