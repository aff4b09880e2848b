package com.aldalix.onlineclassroom

import android.app.Application
import android.content.Context

/**
 * The Application. Screens reach the app-wide objects through its companion: `App.x` in Kotlin,
 * `App.Companion.getX()` in Java, whose callers also hold the companion as an [AppCompanion].
 * Each object is created once, on first use; where callers name one object several ways, the
 * names point at the same instance.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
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
