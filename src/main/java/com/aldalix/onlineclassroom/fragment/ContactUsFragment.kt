/*
 * Shows contact details: tapping the phone text opens the dialer with a fixed number, and tapping
 * the address opens a map search for a fixed query. Each tap runs inside try/catch, so any
 * exception, such as no app handling the intent, is logged and reported with a short toast instead
 * of crashing. The toast only shows while the fragment still has a context.
 */
package com.aldalix.onlineclassroom.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.net.toUri
import com.aldalix.classextend.showToast
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R

class ContactUsFragment : SecondNavFragment(R.layout.fragment_contact_us) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.txt_phone).setOnClickListener {
            try {
                val intent = Intent(Intent.ACTION_DIAL, "tel:4000000000".toUri())
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                context?.let {
                    showToast(it, "暂不支持")
                }
            }
        }
        view.findViewById<TextView>(R.id.txt_address).setOnClickListener {
            try {
                val uri: Uri =
                    "geo:0,0?q=Example Office".toUri()
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    uri
                )
                startActivity(intent)
                // Runs after the map intent starts and writes the version name, an underscore and
                // the channel name into txt_version; a failure here also lands in the catch below.
                App.instance.packageManager?.getPackageInfo(App.instance.packageName, 0)?.run {
                    requireView().findViewById<TextView>(R.id.txt_version).text =
                        "${versionName}_${resources.getString(R.string.CONFIG_CHANNEL_NAME)}"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                context?.let {
                    showToast(it, "暂不支持")
                }
            }
        }
    }

}
