/*
 * Shows the teacher list in a pull-to-refresh contact list and opens a tapped teacher's details in
 * the main activity's second pane. Teacher data and refresh results come from two LiveData on
 * App.chatGVM. The fragment attaches its two observer fields when the view is created and detaches
 * them when the view is destroyed. Swiping calls refreshTeachers, and the spinner stops either
 * when new teacher data arrives or when a finished job result comes in. The contact being viewed
 * is kept on the shared adapter and copied into _lookingContact on hide, so showing the fragment
 * again reopens that contact or closes the second pane.
 */
package com.aldalix.onlineclassroom.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aldalix.base.JobResult
import com.aldalix.classextend.showToast
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.activity.MainActivity
import com.aldalix.onlineclassroom.model.UserInfoM
import com.aldalix.onlineclassroom.view.im.ContactList
import com.aldalix.onlineclassroom.viewadapter.ContactsListViewAdapter
import com.aldalix.onlineclassroom.viewholder.ContactsListItemViewHolder
import com.aldalix.showErrorToast

class ContactListFragment : NavFragment(R.layout.fragment_contact_list), ContactsListItemListener {
    /**
     * Snapshot of the adapter's looking contact, taken when the fragment is hidden; null means
     * there is nothing to reopen on show.
     */
    private var _lookingContact: UserInfoM? = null
    private val adapter get() = ContactsListViewAdapter.getInstance()
    /**
     * Looked up on each access, so it is null once the view is gone and the safe calls below then
     * do nothing.
     */
    private val swipeRefresh get() = view?.findViewById<SwipeRefreshLayout>(R.id.contact_list_swipe_refresh)

    // Width left for the second pane in landscape; null otherwise.
    private fun getSecondFragmentWidth(): Int? {
        // Root view width minus the list's right edge, e.g. 1920 - 640 = 1280; also null if either
        // view is missing.
        return if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) run {
            view?.findViewById<ContactList>(R.id.contact_list)?.run {
                val leftFragmentRight = right
                view?.run {
                    width - leftFragmentRight
                }
            }
        } else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        swipeRefresh?.setOnRefreshListener {
            App.chatGVM.refreshTeachers()
        }

        view.findViewById<ContactList>(R.id.contact_list)?.adapter?.run {
            addListener(this@ContactListFragment)
        }

        // The observer is a fragment field reused across view recreations; removing it first keeps
        // LiveData from rejecting the same observer under a new viewLifecycleOwner.
        App.chatGVM.teachers.removeObserver(_teachersObserver)
        App.chatGVM.teachers.observe(viewLifecycleOwner, _teachersObserver)
        App.chatGVM.refreshTeacherListJobResult.removeObserver(_refreshTeacherListJobResultObserver)
        App.chatGVM.refreshTeacherListJobResult.observe(viewLifecycleOwner, _refreshTeacherListJobResultObserver)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        Log.d(TAG, "onSaveInstanceState")
        super.onSaveInstanceState(savedInstanceState)
    }

    override fun onDestroyView() {
        Log.d(TAG, "onDestroyView")
        super.onDestroyView()
        App.chatGVM.teachers.removeObserver(_teachersObserver)
        App.chatGVM.refreshTeacherListJobResult.removeObserver(_refreshTeacherListJobResultObserver)
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun onClicked(holder: ContactsListItemViewHolder) {
        // Holders that carry no data are ignored.
        val contact = holder.data ?: return
        (activity as? MainActivity)?.run {
            secondNavigator?.run {
                top(getContactInfoFragment(contact.id))
                showSecondFragment(getSecondFragmentWidth())
            }
        }
    }

    private fun getContactInfoFragment(userId: String): NavFragment {
        // Reuses the first TopContactInfoFragment already in the second navigator's fragment
        // manager, otherwise creates one; userId is set before the fragment is handed to top().
        val fragment = ((activity as? MainActivity)?.secondNavigator?.fragmentManager?.fragments?.firstOrNull {
            it is TopContactInfoFragment
        }) as? TopContactInfoFragment ?: TopContactInfoFragment()
        fragment.userId = userId
        return fragment
    }

    /**
     * Returns true only when contact is non-null, the activity is a MainActivity and it has a
     * second navigator. Beyond what onClicked does, it records the contact on the adapter so a
     * later hide can snapshot it.
     */
    private fun openContact(contact: UserInfoM?): Boolean {
        if (contact != null) {
            (activity as? MainActivity)?.run {
                secondNavigator?.run {
                    top(getContactInfoFragment(contact.id))
                    showSecondFragment(getSecondFragmentWidth())
                    adapter.setLookingContact(contact)
                    return true
                }
            }
        }
        return false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        Log.d(TAG, "onHiddenChanged(${hidden})")
        super.onHiddenChanged(hidden)
        if (hidden) {
            _lookingContact = adapter.lookingContact
        } else {
            // Reopen the snapshotted contact; if there is none or it cannot be opened, close the
            // second pane.
            if (!openContact(_lookingContact)) {
                (activity as? MainActivity)?.run {
                    hideSecondFragment()
                }
            }
        }
    }

    private val _teachersObserver: Observer<List<UserInfoM>?> = object : Observer<List<UserInfoM>?> {
        override fun onChanged(teachers: List<UserInfoM>?) {
            // A null list is shown as empty, and any data arrival stops the refresh spinner.
            view?.findViewById<ContactList>(R.id.contact_list)?.adapter?.setData(teachers ?: listOf())
            swipeRefresh?.isRefreshing = false
        }
    }

    private val _refreshTeacherListJobResultObserver = object : Observer<JobResult?> {
        override fun onChanged(jobResult: JobResult?) {
            if (jobResult == null) return

            // Results that are not resolved, rejected or fatal leave the spinner and the stored
            // value as they are.
            when (jobResult) {
                is JobResult.Resolved -> {
                    swipeRefresh?.isRefreshing = false
                    showToast(context, R.string.success_to_refresh_contact_list)
                    // Clearing the value keeps the same result from replaying its toast when a new
                    // view observes again; the null guard above skips the cleared value.
                    App.chatGVM.refreshTeacherListJobResult.value = null
                }

                is JobResult.Rejected, is JobResult.Fatal -> {
                    swipeRefresh?.isRefreshing = false
                    jobResult.showErrorToast(context, R.string.failed_to_refresh_contact_list)
                    App.chatGVM.refreshTeacherListJobResult.value = null
                }

                else -> {}
            }
        }
    }

    companion object {
        private const val TAG = "ContactListFragment"
    }
}
