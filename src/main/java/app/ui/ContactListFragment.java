/*
 * Drives a two-tab list screen of contacts and classes and opens the chosen item's detail in the
 * main activity's second panel. onViewCreated binds the layout, wires the tab buttons, then sets
 * up each list with its adapter, item clicks, pull-to-refresh, search box, list observers and
 * refresh-job listeners. A click goes through onContactSearched or onClassSelected, which replace
 * the second navigator's stack with a reused or new detail fragment, show the second panel and
 * move the highlight in the App-wide managers.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.animation.JobBindingsKt;
import app.animation.ResultBinder;
import app.binding.ContactsTabsBinding;
import app.classroom.data.ClassShortData;
import app.classroom.data.UserInfo;
import app.ui.widget.ContactsAdapter;
import app.ui.widget.MemberListAdapter;
import app.util.TextViewKt;
import app.util.ViewExtensionsKt;

import com.aldalix.base.TolerantLinearLayoutManager;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.activity.MainActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ContactListFragment extends LayoutFragment {
    public static final Companion Companion = new Companion();

    // view components
    private ContactsTabsBinding binding;
    /**
     * Built on the first getContactsAdapter call and kept for the fragment's lifetime, so a
     * recreated view gets the same adapter instance back.
     */
    private final Lazy contactsAdapter = LazyKt.lazy(ContactsAdapterFactory.INSTANCE);
    private final Lazy classesAdapter = LazyKt.lazy(ClassesAdapterFactory.INSTANCE);


    public ContactListFragment() {
        super(R.layout.fragment_contact_list);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("ContactListFragment", "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // bind UI event handlers
        ContactsTabsBinding ui = ContactsTabsBinding.bind(view);
        // Must be assigned before restoreSearch below, which measures infoZone through this field.
        binding = ui;
        ViewExtensionsKt.setClickListener(ui.btnTeachers, new ContactsTabClickListener(ui));
        ViewExtensionsKt.setClickListener(ui.btnClasses, new ClassesTabClickListener(ui));
        setupContactsList(ui);
        setupClassesList(ui);
        // Runs last, once both lists are wired, to reopen the detail of a contact that was already
        // selected.
        restoreSearch();
    }

    public final void restoreSearch() {
        // The contact manager's current selected id. Null means nothing is selected, so
        // onContactSearched returns false. Only a contact selection is reopened here, not a class.
        String contactId = (String) App.Companion.getContactManager().getSelectedId().getValue();
        onContactSearched(contactId);
    }

    public final boolean onContactSearched(String contactId) {
        // Returns false and changes nothing when there is no id or no second navigator. True means
        // the detail was shown and the selection updated.
        if (contactId == null) {
            return false;
        }
        final FragmentStackNavigator fragmentNav = getSecondNavigator();
        if (fragmentNav == null) {
            return false;
        }
        // change current second stack
        fragmentNav.replaceStack(obtainContactDetailFragment(contactId));
        // show second panel if necessary
        MainActivity mainActivity = getMainActivity();
        // Without a main activity the stack is still replaced, but no panel is shown.
        if (mainActivity != null) {
            // Width stays null when the binding is not set yet. A view that has not been laid out
            // reports 0.
            Integer width = null;
            final ContactsTabsBinding uiBinding = this.binding;
            if (uiBinding != null) {
                final View ui = uiBinding.infoZone;
                width = ui != null ? ui.getWidth() : null;
            }
            mainActivity.showSecondFragment(width);
        }
        // highlight selected contact in contact list, and remove highlight effect in class list
        App.Companion.getClassManager().select(null);
        App.Companion.getContactManager().select(contactId);
        return true;
    }

    public final boolean onClassSelected(ClassShortData data) {
        // Mirrors onContactSearched for a class: it returns false on null data or when there is no
        // second navigator, and otherwise opens the class detail by data.getId() and moves the
        // highlight to the class list.
        if (data == null) {
            return false;
        }
        final FragmentStackNavigator fragmentNav = getSecondNavigator();
        if (fragmentNav == null) {
            return false;
        }
        // change current second stack
        fragmentNav.replaceStack(obtainClassDetailFragment(data.getId()));
        // show second panel if necessary
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null) {
            Integer width = null;
            final ContactsTabsBinding uiBinding = this.binding;
            if (uiBinding != null) {
                final View ui = uiBinding.infoZone;
                width = ui != null ? ui.getWidth() : null;
            }
            mainActivity.showSecondFragment(width);
        }
        // highlight selected class in class list, and remove highlight effect in contact list
        App.Companion.getContactManager().select(null);
        App.Companion.getClassManager().select(data.getId());
        return true;
    }

    /**
     * Finds the first ContactDetailFragment2 held by the second navigator's fragment manager, or
     * creates one, then points it at contactId.
     */
    public final BaseNavFragment obtainContactDetailFragment(String contactId) {
        final FragmentStackNavigator fragmentNav = getSecondNavigator();
        final FragmentManager fragmentManager = fragmentNav == null ? null : fragmentNav.getFragmentManager();
        final Iterable fragments = fragmentManager == null ? null : fragmentManager.getFragments();
        // A missing navigator or manager collapses to an empty list, so the loop finds nothing and
        // a new fragment is created.
        final Iterable fragmentList = fragments == null ? CollectionsKt.emptyList() : fragments;
        // reuse an already attached detail fragment if there is one
        Object match = null;
        for (Object candidate : fragmentList) {
            if (ContactDetailPredicate.INSTANCE.invoke((Fragment) candidate)) {
                match = candidate;
                break;
            }
        }
        ContactDetailFragment2 fragment = match instanceof ContactDetailFragment2 ? (ContactDetailFragment2) match : null;
        if (fragment == null) {
            // create new fragment
            fragment = new ContactDetailFragment2();
        }
        // search runs on reused and new fragments alike, so a reused fragment switches to the new
        // contact.
        fragment.search(contactId);
        return fragment;
    }

    /**
     * Same lookup for ConversationTabFragment, the class detail. Its presenter gets the class id
     * whether the fragment is new or reused.
     */
    public final BaseNavFragment obtainClassDetailFragment(String classId) {
        final FragmentStackNavigator fragmentNav = getSecondNavigator();
        final FragmentManager fragmentManager = fragmentNav == null ? null : fragmentNav.getFragmentManager();
        final Iterable fragments = fragmentManager == null ? null : fragmentManager.getFragments();
        final Iterable fragmentList = fragments == null ? CollectionsKt.emptyList() : fragments;
        // reuse an already attached detail fragment if there is one
        Object match = null;
        for (Object candidate : fragmentList) {
            if (ClassDetailPredicate.INSTANCE.invoke((Fragment) candidate)) {
                match = candidate;
                break;
            }
        }
        ConversationTabFragment fragment = match instanceof ConversationTabFragment ? (ConversationTabFragment) match : null;
        if (fragment == null) {
            // create new fragment
            fragment = new ConversationTabFragment();
        }
        fragment.getPresenter().setClassId(classId);
        return fragment;
    }

    /**
     * Wires the contact panel: item clicks go to onContactSearched, pulls go to the contact
     * manager's refresh, and search text goes to ContactSearchListener, with observers bound to
     * the view lifecycle owner.
     */
    public final void setupContactsList(ContactsTabsBinding ui) {
        // setup data list and items listener
        ui.contactsList.contactList.setAdapter(getContactsAdapter());
        ui.contactsList.contactList.setLayoutManager(new TolerantLinearLayoutManager(
                getContext(), 0, false, 6, null));
        getContactsAdapter().setItemClickListener(new Function1<UserInfo, Unit>() {
            @Override
            public Unit invoke(UserInfo userInfo) {
                onItemClicked(userInfo);
                return Unit.INSTANCE;
            }

            public void onItemClicked(UserInfo userInfo) {
                onContactClicked(ContactListFragment.this, userInfo.getId());
            }
        });
        // setup contact list event handlers
        SwipeRefreshLayout refresher = ui.contactsList.swipeRefresher;
        ViewExtensionsKt.setRefreshListener(refresher, RefreshContactsAction.INSTANCE);
        EditText inputter = ui.contactsList.searchEdit;
        TextViewKt.watchText(inputter, new ContactSearchListener(ui));
        App.AppCompanion appCompanion = App.Companion;
        // Two observers watch the same list. This one feeds the adapter, turning a null list into
        // an empty one; the next one toggles the empty tip.
        appCompanion.getContactManager().getContactList().observe(getViewLifecycleOwner(), (contacts) -> updateContactsList(this, (List<UserInfo>) contacts));
        appCompanion.getContactManager().getContactList().observe(getViewLifecycleOwner(), (contacts) -> updateContactsEmptyTips(ui, (List<UserInfo>) contacts));
        // Refresh job outcomes are observed with the view lifecycle owner. onResolved shows a
        // success toast and onRejectedOrFatal a failure message, each only while the spinner runs,
        // and onDone stops the spinner.
        ResultBinder.observe$default(JobBindingsKt.bind(appCompanion.getContactManager().getRefreshJob(),
                getViewLifecycleOwner())
                .onResolved(new ContactsRefreshSuccessListener(refresher, this))
                .onRejectedOrFatal(new ContactsRefreshFailureListener(refresher, this))
                .onDone(new ContactsRefreshStopper(refresher)), false, 1, null);
    }

    /**
     * Replaces the adapter's data; a null list becomes empty, so the adapter never receives null
     * from here.
     */
    public static void updateContactsList(ContactListFragment fragment, List<UserInfo> contacts) {
        fragment.getContactsAdapter().setData(
                contacts != null ? contacts : CollectionsKt.<UserInfo>emptyList());
    }

    public static void updateContactsEmptyTips(ContactsTabsBinding ui, List<UserInfo> contacts) {
        // Shows the tip only for an empty list; its text is chosen by ContactSearchListener from
        // the search term.
        ui.contactsList.emptyTipsText.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Same wiring as setupContactsList for the class panel, using the class manager,
     * ClassSearchListener, onClassSelected and the Classes refresh listeners.
     */
    public final void setupClassesList(ContactsTabsBinding ui) {
        // setup data list and items listener
        ui.classesList.contactList.setAdapter(getClassesAdapter());
        ui.classesList.contactList.setLayoutManager(new TolerantLinearLayoutManager(
                getContext(), 0, false, 6, null));
        getClassesAdapter().setItemClickListener(new Function1<ClassShortData, Unit>() {
            @Override
            public Unit invoke(ClassShortData classInfo) {
                onItemClicked(classInfo);
                return Unit.INSTANCE;
            }

            public void onItemClicked(ClassShortData classInfo) {
                onClassClicked(ContactListFragment.this, classInfo);
            }
        });
        // setup class list event handlers
        SwipeRefreshLayout refresher = ui.classesList.swipeRefresher;
        ViewExtensionsKt.setRefreshListener(refresher, RefreshClassesAction.INSTANCE);
        EditText inputter = ui.classesList.searchEdit;
        TextViewKt.watchText(inputter, new ClassSearchListener(ui));
        App.AppCompanion appCompanion = App.Companion;
        // Feeds the class adapter, turning null into an empty list; the next observer toggles the
        // class empty tip.
        appCompanion.getClassManager().getClassList().observe(getViewLifecycleOwner(), (classes) -> updateClassesList(this, (List<ClassShortData>) classes));
        appCompanion.getClassManager().getClassList().observe(getViewLifecycleOwner(), (classes) -> updateClassesEmptyTips(ui, (List<ClassShortData>) classes));
        // Class refresh outcomes use the same listener pattern, but these listeners read the
        // spinner through the binding rather than a captured SwipeRefreshLayout.
        ResultBinder.observe$default(JobBindingsKt.bind(appCompanion.getClassManager().getRefreshJob(),
                getViewLifecycleOwner())
                .onResolved(new ClassesRefreshSuccessListener(ui, this))
                .onRejectedOrFatal(new ClassesRefreshFailureListener(ui, this))
                .onDone(new ClassesRefreshStopper(ui)), false, 1, null);
    }

    public static void updateClassesList(ContactListFragment fragment, List<ClassShortData> classes) {
        fragment.getClassesAdapter().setData(
                classes != null ? classes : CollectionsKt.<ClassShortData>emptyList());
    }

    public static void updateClassesEmptyTips(ContactsTabsBinding ui, List<ClassShortData> classes) {
        // Visible only for an empty class list; ClassSearchListener sets which tip text it shows.
        ui.classesList.emptyTipsText.setVisibility(classes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    // properties
    public final MemberListAdapter getContactsAdapter() {
        // The cast is needed because the Lazy field is untyped. The first call builds the adapter
        // through ContactsAdapterFactory.
        return (MemberListAdapter) contactsAdapter.getValue();
    }

    public final ContactsAdapter getClassesAdapter() {
        return (ContactsAdapter) classesAdapter.getValue();
    }

    // event handlers
    public static boolean onContactClicked(ContactListFragment fragment, String contactId) {
        // Static bridge used by the contact item click listener; it returns onContactSearched's
        // result.
        return fragment.onContactSearched(contactId);
    }

    public static boolean onClassClicked(ContactListFragment fragment, ClassShortData data) {
        return fragment.onClassSelected(data);
    }

    public static final class Companion {

    }

}
