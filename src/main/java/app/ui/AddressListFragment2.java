/*
 * Shows the member's delivery addresses in a list with pull-to-refresh, empty-state views, and
 * add, edit, delete and set-default actions. Data comes from the app-wide member view model.
 * onCreateView binds the model's fetch and change states to handler objects and observes its
 * address list, which updateList pushes into the adapter. Delete and set-default start job hubs
 * that are kept in addresses, each with four handlers that report the result and drop the hub when
 * it finishes. Add clicks go through the jobs debouncer, whose callback opens the edit page;
 * onDestroyView clears that callback and the listeners of every tracked hub.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldalix.base.TolerantLinearLayoutManager;
import com.aldalix.onlineclassroom.App;

import app.account.DeleteAddressTask;
import app.account.ReceivingAddressSaveJob;
import app.animation.Debouncer;
import app.animation.JobBindingsKt;
import app.animation.ResultBinder;
import app.animation.JobState;
import app.animation.ResultHub;
import app.binding.DeliveryAddressListBinding;
import app.model.DeliveryAddress;
import app.ui.widget.AddressAdapter;
import app.ui.widget.SplitLineDecoration;
import app.util.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AddressListFragment2 extends BaseNavFragment {
    /**
     * Set in each onCreateView. The fetch handlers are given the binding directly and do not read
     * this field.
     */
    public DeliveryAddressListBinding ui;
    /**
     * Shared by both add buttons. Its callback, which opens the add page, is set in onCreateView
     * and removed in onDestroyView.
     */
    public final Debouncer jobs = new Debouncer(0L, null, 3, null);
    /**
     * Built once in the constructor and kept across view recreations. Each onCreateView attaches
     * it to the new list view.
     */
    public final AddressAdapter adapter;
    /**
     * Holds the ResultHub jobs started by delete and set-default, not address records. The
     * finished handlers and onDestroyView take entries out.
     */
    public List addresses;

    public AddressListFragment2() {
        super();
        // These listeners hold this fragment, so onDestroy sets all three back to null.
        AddressAdapter adapter = new AddressAdapter()
                .setOnEditListener(new Function2<AddressAdapter, DeliveryAddress, Unit>() {
                    @Override
                    public Unit invoke(AddressAdapter adapter, DeliveryAddress address) {
                        // With no navigator or no FragmentManager, the click does nothing.
                        FragmentStackNavigator navigator = getNavHost();
                        if (navigator != null) {
                            FragmentManager mgr = navigator.getManager();
                            if (mgr != null) {
                                Iterable fragments = mgr.getFragments();
                                Iterator itor = fragments.iterator();

                                // Reuse an edit page that is already on the stack
                                Fragment fragment = null;
                                // The first AddressEditFragment found is reused as it is. The
                                // clicked address is passed only when a new page is created.
                                while (itor.hasNext()) {
                                    Object item = itor.next();
                                    if (item instanceof AddressEditFragment) {
                                        fragment = (Fragment) item;
                                        break;
                                    }
                                }

                                if (fragment == null) {
                                    fragment = AddressEditFragment.Companion.create(address);
                                    // A null from create drops the click.
                                    if (fragment == null) {
                                        return Unit.INSTANCE;
                                    }
                                }

                                // removeFragment runs before pushFragment, so a reused instance is
                                // taken off the navigator before it is pushed again.
                                navigator.removeFragment((BaseNavFragment) fragment);
                                navigator.pushFragment((BaseNavFragment) fragment);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                }).setOnDeleteListener(new Function2<AddressAdapter, DeliveryAddress, Unit>() {
                    @Override
                    public Unit invoke(AddressAdapter adapter, DeliveryAddress address) {
                        // Starts the delete through the shared member view model. The returned hub
                        // is kept so onDestroyView can clear its listeners.
                        ResultHub hub = App.Companion.getMemberViewModel().deleteDeliveryAddress(address);
                        // The hub is tracked before its handlers are attached, and the finished
                        // handler removes it again. The chain attaches the resolved, rejected,
                        // fatal and finished handlers, each to the observe method it is given, and
                        // calls activate() only after all four are in place.
                        AddressListFragment2.this.addresses.add(hub);
                        ((DeleteAddressTask)((DeleteAddressTask)((DeleteAddressTask)((DeleteAddressTask)hub.observeOnCreate(new AddressListFragment2$remove$resolved(AddressListFragment2.this)))
                                .observeOnPause(new AddressListFragment2$remove$rejected(AddressListFragment2.this)))
                                .observeOnStart(new AddressListFragment2$remove$fatal(AddressListFragment2.this)))
                                .observeOnStartAndStop(new AddressListFragment2$remove$finished(AddressListFragment2.this))).activate();
                        return Unit.INSTANCE;
                    }
                }).setOnSetDefaultListener(new Function2<AddressAdapter, DeliveryAddress, Unit>() {
                    @Override
                    public Unit invoke(AddressAdapter adapter, DeliveryAddress address) {
                        // Saves address.toEditable() through the member view model. The returned
                        // hub is tracked and wired with its four handlers the same way as a delete
                        // job.
                        ResultHub hub = App.Companion.getMemberViewModel().saveDeliveryAddress(address.toEditable());
                        AddressListFragment2.this.addresses.add(hub);
                        ((ReceivingAddressSaveJob)((ReceivingAddressSaveJob)((ReceivingAddressSaveJob)((ReceivingAddressSaveJob)hub.observeOnCreate(new AddressListFragment2$setDefault$resolved(AddressListFragment2.this)))
                                .observeOnPause(new AddressListFragment2$setDefault$rejected(AddressListFragment2.this)))
                                .observeOnStart(new AddressListFragment2$setDefault$fatal(AddressListFragment2.this)))
                                .observeOnStartAndStop(new AddressListFragment2$setDefault$finished(AddressListFragment2.this))).activate();
                        return Unit.INSTANCE;
                    }
                });

        // Each listener setter returns the adapter, so the chain ends with the adapter that is
        // stored here.
        this.adapter = adapter;
        this.addresses = (List)(new ArrayList());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // attachToRoot is false, so the container is only used for layout parameters and the
        // caller adds the returned root.
        DeliveryAddressListBinding binding = DeliveryAddressListBinding.inflate(inflater, container, false);
        this.ui = binding;
        ImageButton backButton = binding.btnBack;
        ViewExtensionsKt.setClickListener(backButton, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                FragmentStackNavigator navigator = AddressListFragment2.this.getNavHost();
                if (navigator != null) {
                    navigator.popFragment();
                }
                return Unit.INSTANCE;
            }
        });
        ViewExtensionsKt.setClickListener(binding.btnAddDeliveryAddress1, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                // Neither add button opens the page itself; both start the same debouncer, and the
                // page opens from the callback set further down.
                Debouncer.start$default(AddressListFragment2.this.jobs, null, 1, null);
                return Unit.INSTANCE;
            }
        });
        ViewExtensionsKt.setClickListener(binding.btnAddDeliveryAddress2, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                Debouncer.start$default(AddressListFragment2.this.jobs, null, 1, null);
                return Unit.INSTANCE;
            }
        });
        binding.list.setAdapter(this.adapter);
        binding.list.setLayoutManager(new TolerantLinearLayoutManager(this.requireContext(), 0, false, 6, null));
        SplitLineDecoration decoration = new SplitLineDecoration(this.requireContext());
        decoration.setHideFirst(true);
        binding.list.addItemDecoration(decoration);
        SwipeRefreshLayout refresher = binding.refresher;
        // A pull gesture turns the spinner on, and that is what makes the fetch handlers report
        // the result.
        ViewExtensionsKt.setRefreshListener(refresher, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                AddressListFragment2.this.fetchAddresses();
                return Unit.INSTANCE;
            }
        });
        App.Companion companion = App.Companion;
        // The handlers are bound to the view lifecycle owner, so they follow this view and not the
        // fragment. Resolved, rejected and fatal report the result, and done turns the spinner
        // off.
        ResultBinder.observe$default(JobBindingsKt.bind(companion.getMemberViewModel().getDeliveryAddressFetchState(), this.getViewLifecycleOwner())
                .onResolved(new AddressListFragment2$fetch$resolved(binding, this))
                .onRejected(new AddressListFragment2$fetch$rejected(binding, this))
                .onFatal(new AddressListFragment2$fetch$fatal(binding, this))
                .onDone(new AddressListFragment2$fetch$finished(binding)), false, 1, null);
        // Each list the view model emits goes through updateList, which switches the empty-state
        // views and hands the list to the adapter.
        companion.getMemberViewModel().getDeliveryAddressList().observe(this.getViewLifecycleOwner(), ls -> updateList(binding, this, (List) ls));
        // Removed again in onDestroyView and set afresh on the next onCreateView.
        this.jobs.setCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                AddressListFragment2.this.openAddAddressPage();
                return Unit.INSTANCE;
            }
        });
        // The first load runs with the spinner off, so its result shows no toast, only the list
        // update.
        this.fetchAddresses();
        // Reload the list whenever an address change has been saved
        ResultBinder.observe$default(JobBindingsKt.bind(companion.getMemberViewModel().getDeliveryAddressChangeState(), this.getViewLifecycleOwner())
                .onResolved(new Function1<JobState.Resolved, Unit>() {
                    @Override
                    public Unit invoke(JobState.Resolved it) {
                        AddressListFragment2.this.fetchAddresses();
                        return Unit.INSTANCE;
                    }
                }), false, 1, null);
        ConstraintLayout root = binding.getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Undoes the setCallback from onCreateView, so the callback no longer points into this
        // view.
        this.jobs.setCallback(null);
        Iterator iterator = this.addresses.iterator();

        // Clears the listeners of each tracked hub so that its handlers are detached from this
        // view.
        while(iterator.hasNext()) {
            Object hub = iterator.next();
            ((ResultHub)hub).clearListeners();
        }

        // Emptying the list here means a recreated view starts with no tracked jobs.
        this.addresses.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The adapter outlives views, so its listeners are dropped here and not in onDestroyView.
        this.adapter.setOnEditListener(null).setOnDeleteListener(null).setOnSetDefaultListener(null);
        super.onDestroy();
    }

    // Shows the empty-state views when there is no address, the list otherwise
    public static final void updateList(DeliveryAddressListBinding ui, AddressListFragment2 fragment,
                                        List ls) {
        // These three views form the group shown only when the list is empty.
        View[] views = new View[]{ui.txtYourAddressIsEmpty, ui.txtHowToAddAddress, ui.btnAddDeliveryAddress2};

        for(int i = 0; i < 3; ++i) {
            View it = views[i];
            int visibility;
            // 0 is View.VISIBLE and 8 is View.GONE. For an empty list this group gets VISIBLE, and
            // the list and first add button get GONE.
            if(ls.isEmpty()) {
                visibility = 0;
            } else {
                visibility = 8;
            }

            it.setVisibility(visibility);
        }

        // The opposite group: the list and the first add button show only when there is at least
        // one address.
        views = new View[]{ui.list, ui.btnAddDeliveryAddress1};

        for(int i = 0; i < 2; ++i) {
            View view = views[i];
            int visibility;
            if(!ls.isEmpty()) {
                visibility = 0;
            } else {
                visibility = 8;
            }

            view.setVisibility(visibility);
        }

        // The adapter gets the list even when it is empty, so rows that were removed disappear.
        fragment.adapter.setAddresses((List)ls);
    }

    /**
     * Opens the add-address page. It reuses any AddressEditFragment already among the manager's
     * fragments, the same way the edit listener does.
     */
    public final void openAddAddressPage() {
        FragmentStackNavigator navigator = getNavHost();
        if (navigator != null) {
            FragmentManager mgr = navigator.getManager();
            if (mgr != null) {
                Iterable fragments = (Iterable)mgr.getFragments();
                Iterator itor = fragments.iterator();

                // Reuse an edit page that is already on the stack
                Fragment fragment = null;
                while (itor.hasNext()) {
                    Object element = itor.next();
                    if (element instanceof AddressEditFragment) {
                        fragment = (Fragment) element;
                        break;
                    }
                }

                // Only a new page is made with createDefault. A reused page keeps whatever state
                // it already had.
                if(fragment == null) {
                    fragment = AddressEditFragment.Factory.createDefault(AddressEditFragment.Companion, null, 1, null);

                    if (fragment == null) {
                        return;
                    }
                }

                navigator.removeFragment((BaseNavFragment)fragment);
                navigator.pushFragment((BaseNavFragment)fragment);
            }
        }
    }

    /**
     * Asks the shared fetcher to reload. The result comes back through the fetch-state and
     * address-list observers set in onCreateView, not as a return value.
     */
    public final void fetchAddresses() {
        App.Companion.getMemberViewModel().getDeliveryAddressFetcher().fetch();
    }

}
