/*
 * Shows the signed-in user's profile and the app version. Two observers watch LiveData exposed
 * through MyInformationViewModel: one fills the text fields and loads the avatar, and the other
 * shows an error toast when the fetch fails. The observers are fields, so the same objects are
 * registered again each time the view is recreated. The back button is shown only in portrait.
 */
package com.aldalix.onlineclassroom.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.aldalix.base.JobResult
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.model.UserInfoM
import com.aldalix.showErrorToast

class MyInformationFragment : SecondNavFragment() {
    private val logTag = "MyInformationFragment"
    private lateinit var _viewModel: MyInformationViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(logTag, "onViewCreated")
        return inflater.inflate(R.layout.fragment_my_information, container, false)
    }

    /**
     * Only Rejected and Fatal results show a toast; null and any other result are ignored.
     */
    private val _userInfoResultObserver = object : Observer<JobResult?> {
        override fun onChanged(result: JobResult?) {
            if (result is JobResult.Rejected || result is JobResult.Fatal) {
                result.showErrorToast(requireContext(), R.string.failed_to_get_user_info)
            }
        }
    }

    private val _userInfoObserver = object : Observer<UserInfoM?> {
        override fun onChanged(m: UserInfoM?) {
            if (m == null) {
                return
            }

            // An update that arrives with no view is dropped.
            val v = view ?: return
            v.findViewById<TextView>(R.id.txt_user_name).text = m.name
            v.findViewById<TextView>(R.id.txt_grade_name).text = m.gradeName
            v.findViewById<TextView>(R.id.txt_gender_name).text = m.genderName
            v.findViewById<TextView>(R.id.txt_phone_number).text = m.phone
            // The avatar loads only when the layout has the image view and the URL is not null or
            // blank. The current drawable is kept as the placeholder, so the old picture stays
            // until the new one loads.
            if (v.findViewById<ImageView>(R.id.img_avatar) != null && !m.avatarUrl.isNullOrBlank()) {
                Glide.with(this@MyInformationFragment)
                    .load(m.avatarUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(view!!.findViewById<ImageView>(R.id.img_avatar).drawable)
                    .into(view!!.findViewById<ImageView>(R.id.img_avatar))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(logTag, "onViewCreated")
        // Set before super.onViewCreated so that SecondNavFragment shows or hides the back button
        // with this value.
        canBePop = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to this fragment and created on first access.
        _viewModel = viewModels<MyInformationViewModel>().value

        // LiveData refuses the same observer with a different lifecycle owner, and each view gets
        // a new viewLifecycleOwner, so the observer is removed before it is added again.
        _viewModel.studentInfoResult.removeObserver(_userInfoResultObserver)
        _viewModel.studentInfoResult.observe(viewLifecycleOwner, _userInfoResultObserver)
        _viewModel.student.removeObserver(_userInfoObserver)
        _viewModel.student.observe(viewLifecycleOwner, _userInfoObserver)

        context?.let {
            // For versionName "1.2" and a channel string "abc", the label reads "1.2_abc".
            val packageInfo = it.packageManager?.getPackageInfo(it.packageName, 0)
            packageInfo?.let { info ->
                view.findViewById<TextView>(R.id.txt_version).text =
                    info.versionName + "_" + resources.getString(R.string.CONFIG_CHANNEL_NAME)
            }
        }
    }

    override fun onDestroy() {
        Log.d(logTag, "onDestroy")
        super.onDestroy()
        // onDestroy assumes onViewCreated ran, because _viewModel is lateinit.
        _viewModel.studentInfoResult.removeObserver(_userInfoResultObserver)
        _viewModel.student.removeObserver(_userInfoObserver)
    }
}
