/*
 * Screen listing the user's students so one can be chosen as the current student. The RecyclerView
 * adapter gets the tap listener, which switches the student in App.userGVM. Two LiveData observers
 * keep the screen in sync with that view model: one redraws the list whenever students changes,
 * and one ends the pull-to-refresh spinner and shows success or error after refreshStudentsList
 * finishes. The observers are registered on each view creation against viewLifecycleOwner and
 * removed again in onDestroy.
 */
package com.aldalix.onlineclassroom.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aldalix.showErrorToast
import com.aldalix.base.JobResult
import com.aldalix.base.ListItemAnimator
import com.aldalix.base.TolerantLinearLayoutManager
import com.aldalix.classextend.showToast
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.model.UserInfoM
import com.aldalix.onlineclassroom.viewadapter.SwitchStudentItemRecyclerViewAdapter

class SwitchStudentFragment : SecondNavFragment() {

    private val logTag: String = "SwitchStudentFragment"

    /**
     * Runs on a row tap: it switches the current student by id and confirms the new name in a
     * toast.
     */
    private var listener: OnListFragmentInteractionListener = object : OnListFragmentInteractionListener {
        override fun onListFragmentInteraction(item: UserInfoM) {
            App.userGVM.changeCurrentStudent(item.id)
            showToast(this@SwitchStudentFragment.requireContext(), this@SwitchStudentFragment.resources.getString(R.string.switch_student_to) + " " + item.name)
        }
    }

    /**
     * Returns null when the view is gone or the list has a different adapter type, so callers
     * quietly skip UI updates.
     */
    private fun getAdapter() : SwitchStudentItemRecyclerViewAdapter? {
        val rv = this.view?.findViewById<RecyclerView?>(R.id.switch_student_list)
        return rv?.adapter as? SwitchStudentItemRecyclerViewAdapter
    }

    /**
     * Only terminal results stop the spinner. Resolved shows success, while Rejected and Fatal
     * show an error toast built from the result. Other JobResult states are ignored.
     */
    private val _refreshResultObserver = Observer<JobResult> { result ->
        if (result is JobResult.Resolved) {
            val swipeRefreshLayout = this@SwitchStudentFragment.view?.findViewById<SwipeRefreshLayout?>(
                R.id.switch_student_list_swipe_refresh
            )
            swipeRefreshLayout?.isRefreshing = false
            showToast(this@SwitchStudentFragment.requireContext(), R.string.success_to_refresh_student_list)
        } else if (result is JobResult.Rejected || result is JobResult.Fatal) {
            val swipeRefreshLayout = this@SwitchStudentFragment.view?.findViewById<SwipeRefreshLayout?>(
                R.id.switch_student_list_swipe_refresh
            )
            swipeRefreshLayout?.isRefreshing = false
            showErrorToast(result, this@SwitchStudentFragment.requireContext(), R.string.failed_to_refresh_student_list)
        }
    }

    private fun updateListToUI() {
        Log.d(logTag, "updateListToUI")
        getAdapter()?.let {
            // A null student list is shown as an empty list rather than left stale.
            val list = App.userGVM.students.value
            if(list != null) {
                it.setData(list)
            } else {
                it.setData(listOf())
            }
        }
    }

    /**
     * A new student list also ends any running refresh spinner, so the list and spinner stay
     * consistent.
     */
    private val _studentListObserver = Observer<List<UserInfoM>> {
        this@SwitchStudentFragment.updateListToUI()

        val swipeRefreshLayout = this@SwitchStudentFragment.view?.findViewById<SwipeRefreshLayout?>(
            R.id.switch_student_list_swipe_refresh
        )
        swipeRefreshLayout?.isRefreshing = false
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        Log.d(logTag, "onCreateView")
        return inflater.inflate(R.layout.fragment_switch_student_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(logTag, "onViewCreated")
        val isPortrait =
            this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        this.canBePop = isPortrait

        super.onViewCreated(view, savedInstanceState)

        // Set the adapter
        view.findViewById<RecyclerView?>(R.id.switch_student_list)?.let { recyclerView ->
            with(recyclerView) {
                layoutManager = LinearLayoutManager(this@SwitchStudentFragment.context)
                adapter = SwitchStudentItemRecyclerViewAdapter(listener)
                itemAnimator = ListItemAnimator()
                // This replaces the LinearLayoutManager set above, so the tolerant vertical
                // manager is the one in effect.
                layoutManager = TolerantLinearLayoutManager(
                    this@SwitchStudentFragment.requireContext(),
                    RecyclerView.VERTICAL,
                    false
                )
            }
        }

        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout?>(R.id.switch_student_list_swipe_refresh)
        swipeRefreshLayout?.let {
            it.setOnRefreshListener {
                App.userGVM.refreshStudentsList()
            }
        }

        // Removing first keeps the fragment-owned observer from being registered twice when the
        // view is recreated. LiveData rejects the same observer added under a different lifecycle
        // owner.
        App.userGVM.refreshStudentsListResult.removeObserver(_refreshResultObserver)
        App.userGVM.refreshStudentsListResult.observe(viewLifecycleOwner, _refreshResultObserver)

        App.userGVM.students.removeObserver(_studentListObserver)
        App.userGVM.students.observe(viewLifecycleOwner, _studentListObserver)

        // Fills the list right away from the view model's current value.
        updateListToUI()
    }

    override fun onDestroy() {
        Log.d(logTag, "onDestroy")
        super.onDestroy()

        // The observers are fields of the fragment, so they are detached here as well as through
        // viewLifecycleOwner.
        App.userGVM.refreshStudentsListResult.removeObserver(_refreshResultObserver)
        App.userGVM.students.removeObserver(_studentListObserver)
    }

    /**
     * Callback the adapter uses to report which student row was tapped.
     */
    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: UserInfoM)
    }
}
