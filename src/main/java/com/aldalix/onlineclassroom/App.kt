package com.aldalix.onlineclassroom

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.content.Context

/**
 * The Application. Screens reach the app-wide objects through its companion: `App.x` in Kotlin,
 * `App.Companion.getX()` in Java, whose callers also hold the companion as an [AppCompanion].
 * Each object is created once, on first use; where callers name one object several ways, the
 * names point at the same instance.
 */
class App : Application() {

    /** The activity in front, for toasts and dialogs that need one; null when none is resumed. */
    var activity: Activity? = null
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) { activity = a }
            override fun onActivityPaused(a: Activity) { if (activity === a) activity = null }
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
    }

    // ---- login and account ----

    // ---- main screen ----

    // ---- chat ----

    // ---- classroom ----

    open class AppCompanion {
        lateinit var instance: App

        fun instance(): App = instance

        val context: Context get() = instance

        val appContext: Context get() = instance.applicationContext

        // ---- login and account ----

        // ---- main screen ----

        // ---- chat ----

        // ---- classroom ----
    }

    companion object : AppCompanion()
}
