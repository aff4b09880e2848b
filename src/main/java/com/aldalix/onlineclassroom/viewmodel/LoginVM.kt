/*
 * Validates the login form and hands sign-in to the app-wide user view model. loginResult is read
 * straight from App.userGVM, so it shows that shared state and is not kept here.
 */
package com.aldalix.onlineclassroom.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.aldalix.base.JobResult
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.data.LoginFormState

class LoginVM : ViewModel() {

    private val _loginFormState = MutableLiveData<LoginFormState>()

    val loginFormState: MutableLiveData<LoginFormState>
        get() = _loginFormState

    val loginResult: MutableLiveData<JobResult?>
        get() = App.userGVM.loginResult

    fun login(username: String, password: String) {
        App.userGVM.login(username, password)
    }

    /**
     * The phone is checked first, so when both fields are invalid only the phone error is shown.
     * The form is valid only when both checks pass.
     */
    fun loginDataChanged(username: String, password: String) {
        _loginFormState.value = when {
            !isPhoneValid(username) -> {
                LoginFormState(R.string.invalid_phone, null, false)
            }
            !isPasswordValid(password) -> {
                LoginFormState(null, R.string.password_cant_be_empty, false)
            }
            else -> {
                LoginFormState(null, null, true)
            }
        }
    }

    private fun isPhoneValid(phone: String): Boolean {
        val trimed = phone.trim()
        // Example: " 12345678901 " trims to 11 characters starting with 1 and passes; characters
        // that are not digits are not checked.
        return trimed.startsWith('1') && trimed.length == 11
    }

    private fun isPasswordValid(password: String): Boolean {
        // A password of only spaces counts as not empty.
        return password.isNotEmpty()
    }
}
