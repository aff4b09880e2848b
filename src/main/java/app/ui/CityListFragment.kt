/*
 * Shows a city picker with a popular-cities header row and cities grouped under letter headings.
 * It also keeps a letter side bar in sync with the list and offers a debounced search.
 * loadAllCities and loadHotCities fetch through app-level tasks, then fill cityAdapter through
 * showCityGroups and applyHotCities. Scrolling the list checks the matching letter radio, and
 * dragging on the bar checks a radio that scrolls the list. Search edits restart the debouncer,
 * whose callback filterCities fills searchAdapter. Every running task is kept in pendingJobs so
 * onDestroyView can detach its listeners.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.view.children
import app.animation.Debouncer
import app.animation.JobState
import app.animation.ResultHub
import app.binding.CityPickerBinding
import app.display.AppUtilsKt.showResultResId
import app.model.Area
import app.model.AreaPickerItem
import app.ui.widget.MessageListAdapter
import app.ui.widget.SplitLineDecoration
import app.util.showShortResToast
import app.util.showShortToast
import app.util.ViewExtensionsKt.addScrollListener
import app.util.textString
import app.util.ViewExtensionsKt.setClickListener
import app.util.ViewExtensionsKt.setDoneListener
import app.util.ViewExtensionsKt.setRadioCheckedListener
import app.util.ViewExtensionsKt.setRefreshListener
import app.util.ViewExtensionsKt.touchBinder
import app.util.watchText
import com.aldalix.base.TolerantLinearLayoutManager
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R

class CityListFragment : BaseNavFragment() {
    init {
        setSelectedState(true)
    }

    /**
     * Set in onCreateView; methods reached from async task callbacks read it through a null check
     * and return early when it is absent.
     */
    private var binding: CityPickerBinding? = null
    /**
     * True from a down or move on the letter bar until up or cancel. The radio listener scrolls
     * only while it is true, so radios checked by updateLetterSelection during scrolling never
     * cause a scroll of their own.
     */
    private var touching = false

    /**
     * Its callback is installed as filterCities at the end of onCreateView and cleared in
     * onDestroyView.
     */
    private val debouncer = Debouncer(500L, null)
    /**
     * A tap in either list casts the row payload to Area and saves it as the user's city.
     */
    private val cityAdapter = MessageListAdapter().apply {
        setOnItemClickListener { _: Any?, city: Any? -> setMyCity(city as Area) }
    }
    private val searchAdapter = MessageListAdapter().apply {
        setOnItemClickListener { _: Any?, city: Any? -> setMyCity(city as Area) }
    }
    /**
     * Starts at -1 so the first scroll event always passes the unchanged-position check.
     */
    private var lastFirstVisible = -1
    private var currentLetter: String? = null
    /**
     * Tasks whose listeners are still attached; each completion listener removes its own task.
     */
    private val pendingJobs = mutableListOf<ResultHub>()

    /**
     * Maps the first visible row back to its section letter and checks that letter's radio.
     */
    private fun updateLetterSelection() {
        val binding = binding ?: return
        val manager = binding.recyclerView.layoutManager as TolerantLinearLayoutManager
        val position = manager.findFirstVisibleItemPosition()
        if (position == lastFirstVisible) {
            return
        }
        lastFirstVisible = position
        var physicsLetter: String? = null
        // Takes the first entry, in displayList order, whose position is at or before the first
        // visible row. For entries with positions 10, 5, 0 in that order and first visible 7, the
        // 10 is skipped and 5 gives the letter.
        for (item in cityAdapter.displayList as List<AreaPickerItem>) {
            if (position >= item.position) {
                physicsLetter = item.section
                break
            }
        }
        // Also returns when no entry matched and the letter stays null, so no radio is checked.
        if (currentLetter == physicsLetter) {
            return
        }
        currentLetter = physicsLetter
        val lettersRadio = binding.lettersGroup
        for (child in lettersRadio.children) {
            val radio = child as? RadioButton ?: continue
            if (radio.text == physicsLetter) {
                radio.isChecked = true
                break
            }
        }
    }

    /**
     * With refresh the task is reset before activation. Two builders are attached, one for result
     * or failure and one for cleanup, both before activate().
     */
    private fun loadAllCities(refresh: Boolean = false) {
        val task = App.instance().allCitiesTask()
        if (refresh) {
            task.reset()
        }
        pendingJobs.add(task)
        task.newBuilder().onResolved { _: Any?, _: Any? ->
            showCityGroups(task.cities)
            // The success toast appears only when a pull-to-refresh is running.
            if (binding?.layoutSwipeRefresh?.isRefreshing == true) {
                showShortToast(requireContext(), "刷新成功")
            }
        }.bindAll { _: Any?, state: Any? ->
            val binding = binding ?: return@bindAll Unit
            // Failures are reported only during pull-to-refresh, so a failed first load shows no
            // message.
            if (binding.layoutSwipeRefresh.isRefreshing) {
                showResultResId(state as JobState, requireContext(), R.string.fail_to_fetch_cities)
            }
        }.build()
        // Runs on any completion: stops the refresh spinner and drops the task from pendingJobs.
        task.newBuilder().withCompleteAndAll { _: Any?, _: Any? ->
            binding?.layoutSwipeRefresh?.isRefreshing = false
            pendingJobs.remove(task)
        }.build()
        task.activate()
    }

    /**
     * Unlike loadAllCities, failures are always shown, and the refresh spinner is left for the
     * all-cities task to stop.
     */
    private fun loadHotCities(refresh: Boolean = false) {
        val task = App.instance().popularCitiesTask()
        if (refresh) {
            task.clearCities()
        }
        pendingJobs.add(task)
        task.newBuilder().onResolved { _: Any?, _: Any? ->
            applyHotCities(task.cities as List<Area>)
        }.bindAll { _: Any?, state: Any? ->
            showResultResId(state as JobState, requireContext(), R.string.fail_to_fetch_popular_cities)
        }.build()
        task.newBuilder().withCompleteAndAll { _: Any?, _: Any? ->
            pendingJobs.remove(task)
        }.build()
        task.activate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = CityPickerBinding.inflate(inflater, container, false).also {
            this.binding = it
        }
        binding.recyclerView.adapter = cityAdapter
        binding.searchList.adapter = searchAdapter

        val normalDecoration = SplitLineDecoration(requireContext())
        binding.recyclerView.addItemDecoration(normalDecoration)
        // updateLetterSelection and the radio listener both cast the layout manager to this type.
        binding.recyclerView.layoutManager = TolerantLinearLayoutManager(requireContext())

        val searchDecoration = SplitLineDecoration(requireContext())
        searchDecoration.setHideFirst(true)
        binding.searchList.addItemDecoration(searchDecoration)
        binding.searchList.layoutManager = TolerantLinearLayoutManager(requireContext())

        addScrollListener(binding.recyclerView) { _, _, _ ->
            updateLetterSelection()
        }

        setClickListener(binding.btnBack) {
            navHost?.onBackPressed()
        }

        // Pull-to-refresh refetches both the grouped list and the popular header.
        setRefreshListener(binding.layoutSwipeRefresh) {
            loadAllCities(true)
            loadHotCities(true)
        }

        setRadioCheckedListener(binding.lettersGroup) { _: Any?, checkedId: Any? ->
            // Only scroll when the check came from touching the letter bar
            if (!touching) {
                return@setRadioCheckedListener Unit
            }
            // The checked radio's text is the key into defaultByKey. Scrolling with offset 0 puts
            // that letter's row at the top.
            val radio = binding.lettersGroup.findViewById<RadioButton>(checkedId as Int)
            val letter = radio.text
            val item = cityAdapter.defaultByKey[letter] as AreaPickerItem? ?: return@setRadioCheckedListener Unit
            val index = item.position
            val manager = binding.recyclerView.layoutManager as? TolerantLinearLayoutManager
                ?: return@setRadioCheckedListener Unit
            manager.scrollToPositionWithOffset(index, 0)
            Unit
        }

        setDoneListener(binding.edtSearch.watchText {
            // Clearing the text hides results at once; any other text restarts the debouncer, so
            // filtering waits until typing pauses.
            if (it.isEmpty()) {
                binding.searchList.visibility = View.GONE
            } else {
                debouncer.start(null)
            }
            binding.btnClearSearch.visibility = if (it.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }) {
            // The keyboard done action runs the filter immediately instead of waiting for the
            // debouncer.
            debouncer.runCallback(null)
        }

        setClickListener(binding.btnClearSearch) {
            binding.edtSearch.setText("")
        }

        // Down and move both hit-test the finger, so dragging along the bar walks through the
        // letters.
        touchBinder(binding.lettersGroup)
            .onDown { _: Any?, event: Any? ->
                selectLetterAt(event as MotionEvent)
            }.onMove { _: Any?, event: Any? ->
                selectLetterAt(event as MotionEvent)
            }.onUp { _: Any?, _: Any? ->
                touching = false
                Unit
            }.onCancel { _: Any?, _: Any? ->
                touching = false
                Unit
            }
            .attach()

        App.instance().currentArea().observe(viewLifecycleOwner) {
            showCurrentCity(it as Area)
        }
        // Without refresh the tasks are activated in their current state.
        loadAllCities()
        loadHotCities()
        debouncer.setCallback {
            filterCities()
        }
        return binding.root
    }

    /**
     * Strips all whitespace and lowercases. Pure a-z input is matched against pinyin, and anything
     * else against the Chinese name.
     */
    private fun filterCities() {
        val binding = binding ?: return
        val text = binding.edtSearch.textString
        binding.btnClearSearch.visibility = if (text.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        val search = text.replace("\\s+".toRegex(), "").lowercase()
        val isEn = search.matches("^[a-z]+$".toRegex())
        if (search.isBlank()) {
            binding.searchList.visibility = View.GONE
            return
        }
        val task = App.instance().allCitiesTask()
        task.newBuilder().onResolved { _: Any?, _: Any? ->
                val list = mutableListOf<AreaPickerItem>()
                for (item in task.cities.values) {
                    for (city in item) {
                        // Latin input matches the full pinyin or the initials of each syllable
                        val accept = if (isEn) {
                            // Latin input passes if the full pinyin contains it, or if character i
                            // equals the first letter of syllable i. For example, "bj" passes for
                            // a city whose syllables start with b and j, but input longer than the
                            // syllable count fails that branch.
                            city.pinyin.contains(search) || search.withIndex().all {
                                val i = it.index
                                val c = it.value
                                if (i < city.pinyins.size) {
                                    city.pinyins[i].firstOrNull() == c
                                } else {
                                    false
                                }
                            }
                        } else {
                            // Each input character must occur somewhere in the name; order and
                            // repeats are not checked.
                            search.all { city.name.contains(it) }
                        }
                        if (accept) {
                            // Type 3 is the same city-row type that showCityGroups uses.
                            list += AreaPickerItem(3, null, city, 0, null, 24, null)
                        }
                    }
                }
                searchAdapter.setItems(list)
                binding.searchList.visibility = if (list.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                Unit
            }.build()
        task.activate()
    }

    /**
     * Registers toast listeners for the save result and a cleanup listener that removes the task
     * from pendingJobs.
     */
    private fun setMyCity(city: Area) {
        val task = App.instance().saveMyCity(city)
        pendingJobs.add(task)
        task.newBuilder().onResolved { _: Any?, _: Any? ->
            showShortResToast(requireContext(), R.string.success_to_set_my_city)
        }.bindAll { _: Any?, state: Any? ->
            showResultResId(state as JobState, requireContext(), R.string.fail_to_set_my_city)
        }.build()
        task.newBuilder().withCompleteAndAll { _: Any?, _: Any? ->
            pendingJobs.remove(task)
        }.build()
    }

    override fun onDestroyView() {
        // Dropping the callback keeps a pending debounce from filtering after the view is gone.
        debouncer.setCallback(null)
        // Detaching listeners stops late task results from touching the destroyed view.
        pendingJobs.forEach { it.clearListeners() }
        pendingJobs.clear()
        super.onDestroyView()
    }

    /**
     * Keeps the existing first row when present, so popular cities survive a reload; otherwise a
     * type 1 placeholder is used. For {"A":[x,y],"B":[]} the rows become header, A-heading, x, y,
     * B-heading, and the B radio is hidden.
     */
    private fun showCityGroups(groups: Map<String, List<Area>>) {
        val binding = binding ?: return
        val items = mutableListOf(
            cityAdapter.items.firstOrNull() as AreaPickerItem? ?: AreaPickerItem(1, null, null, 0, null, 30, null)
        )
        for (group in groups) {
            items.add(AreaPickerItem(2, group.key, null, 0, null, 28, null))
            for (city in group.value) {
                items.add(AreaPickerItem(3, null, city, 0, null, 24, null))
            }
        }
        binding.lettersGroup.visibility = View.VISIBLE
        for (child in binding.lettersGroup.children) {
            if (child !is RadioButton) {
                continue
            }
            val letter = child.text
            // A letter radio stays visible only when its group exists and is non-empty.
            val existence = groups[letter] != null && groups[letter]!!.isNotEmpty()
            child.visibility = if (existence) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        cityAdapter.setItems(items)
    }

    private fun showCurrentCity(city: Area) {
        binding?.txtPickedCity?.text = city.name
    }

    /**
     * Puts the popular cities on row 0. If the list is empty a type 1 header is created, otherwise
     * row 0 is replaced whatever its type.
     */
    private fun applyHotCities(cities: List<Area>) {
        val currentItems = cityAdapter.items as List<AreaPickerItem>
        val first = currentItems.firstOrNull() ?: AreaPickerItem(0, null, null, 0, null, 31, null).apply {
            type = 1
        }
        first.populars = cities
        if (currentItems.isEmpty()) {
            cityAdapter.setItems(listOf(first))
        } else {
            cityAdapter.replaceItem(0, first)
        }
    }

    private fun selectLetterAt(event: MotionEvent) {
        // Set before the hit test, so even a touch between letters arms scrolling.
        touching = true
        val y = event.y.toInt()
        val binding = binding ?: return
        // Picks the first visible child whose vertical bounds hold y. With top 40 and bottom 60, y
        // 59 hits the child, while y 60 falls to the next one.
        val target = binding.lettersGroup.children.firstOrNull {
            it.visibility == View.VISIBLE && it.top <= y && y < it.bottom
        } ?: return
        if (target is RadioButton) {
            target.isChecked = true
        }
    }

    companion object {
        fun create(): CityListFragment {
            return CityListFragment()
        }
    }
}
