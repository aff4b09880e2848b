/*
 * Shows a list of delivery addresses, each row bound from a DeliveryAddress with edit, delete and
 * default-address controls. Callers set the list through setAddresses and register three optional
 * callbacks. bindAddress wires each row's buttons so that a tap reads the callback current at that
 * moment and passes it this adapter plus the row's address. Choosing a new default with the radio
 * button also rewrites the stored list in place: the chosen entry is replaced with an updated
 * copy, and the earlier default is cleared and its row redrawn.
 */
package app.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import adapter.SimpleViewHolder;

import app.binding.LayoutDeliveryAddressListItemBinding;
import app.model.DeliveryAddress;
import app.util.TextViewKt;
import app.util.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AddressAdapter extends RecyclerView.Adapter {
    /**
     * Replaced wholesale by setAddresses, which stores a mutable copy; the set-default handler
     * writes into this list with set(), so it must stay mutable.
     */
    public List addresses = new ArrayList<>();
    public Function2 onDeleteListener;
    public Function2 onEditListener;
    public Function2 onSetDefaultListener;

    /**
     * Static accessors let the anonymous click handlers read the fields at click time rather than
     * at bind time, so a listener registered after rows were bound still receives taps.
     */
    public static final Function2 peekDeleteListener(AddressAdapter adapter) {
        return adapter.onDeleteListener;
    }

    public static final Function2 peekEditListener(AddressAdapter adapter) {
        return adapter.onEditListener;
    }

    public static final Function2 peekSetDefaultListener(AddressAdapter adapter) {
        return adapter.onSetDefaultListener;
    }

    public static final List peekAddresses(AddressAdapter adapter) {
        return adapter.addresses;
    }

    /**
     * Setters return this so the three listeners can be chained; a null listener makes the
     * matching tap do nothing.
     */
    public final AddressAdapter setOnDeleteListener(Function2 listener) {
        this.onDeleteListener = listener;
        return this;
    }

    public final AddressAdapter setOnEditListener(Function2 listener) {
        this.onEditListener = listener;
        return this;
    }

    public final AddressAdapter setOnSetDefaultListener(Function2 listener) {
        this.onSetDefaultListener = listener;
        return this;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindAddress((SimpleViewHolder) viewHolder, position);
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows are inflated without attaching to the parent, leaving RecyclerView to add them.
        LayoutDeliveryAddressListItemBinding inflate = LayoutDeliveryAddressListItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new SimpleViewHolder(inflate);
    }

    public void bindAddress(final SimpleViewHolder holder, final int position) {
        // The handlers below capture the address and position, so each handler acts on the entry
        // this row showed when it was last bound.
        final DeliveryAddress deliveryAddress = (DeliveryAddress) this.addresses.get(position);
        // Province, city, district and detailed address are joined with no separator between the
        // parts.
        String str = ((deliveryAddress.getProvince().getName() + deliveryAddress.getCity().getName()) + deliveryAddress.getDistrict().getName()) + deliveryAddress.getDetailedAddr();
        TextViewKt.setTextString(holder.getBinding().txtAddress, str);
        TextViewKt.setTextString(holder.getBinding().txtName, deliveryAddress.getConsignee());
        // Area code and mobile number are separated by one space, e.g. area code "86" and mobile
        // "5550100" give "86 5550100".
        TextViewKt.setTextString(holder.getBinding().txtPhone, deliveryAddress.getAreaCode() + " " + deliveryAddress.getMobile());
        Button editButton = holder.getBinding().btnEdit;
        Function1 editClick = new Function1() {
            @Override
            public Object invoke(Object o) {
                handleClick((View) o);
                return Unit.INSTANCE;
            }

            public final void handleClick(View it) {
                Function2 peekEditListener = AddressAdapter.peekEditListener(AddressAdapter.this);
                if (peekEditListener != null) {
                    peekEditListener.invoke(AddressAdapter.this, deliveryAddress);
                }
            }
        };
        ViewExtensionsKt.setClickListener(editButton, editClick);
        Button deleteButton = holder.getBinding().btnDelete;
        Function1 deleteClick = new Function1() {
            @Override
            public Object invoke(Object o) {
                handleClick((View) o);
                return Unit.INSTANCE;
            }

            public final void handleClick(View it) {
                Function2 peekDeleteListener = AddressAdapter.peekDeleteListener(AddressAdapter.this);
                if (peekDeleteListener != null) {
                    peekDeleteListener.invoke(AddressAdapter.this, deliveryAddress);
                }
            }
        };
        ViewExtensionsKt.setClickListener(deleteButton, deleteClick);
        // The check state is restored from the bound address before the listener is attached,
        // since a recycled row may still show the previous address's state.
        holder.getBinding().btnIsDefault.setChecked(deliveryAddress.isDefaultAddr());
        RadioButton radioButton = holder.getBinding().btnIsDefault;
        ViewExtensionsKt.setCheckedListener(radioButton, new Function1() {
            @Override
            public Object invoke(Object o) {
                handleCheckChanged((Boolean) o);
                return Unit.INSTANCE;
            }

            public final void handleCheckChanged(boolean v) {
                // Only react to changes made by the user
                if (holder.getBinding().btnIsDefault.isPressed()) {
                    // Unchecking does nothing here; only the change to checked starts a default
                    // change.
                    if ((v ? 1 : 0) != 0) {
                        // The copy is made with true passed for one property. Both the listener
                        // and the stored list receive this copy, and the original object is left
                        // untouched.
                        DeliveryAddress copy$default = DeliveryAddress.copy$default(deliveryAddress, null, null, null, null, true, null, null, null, null, null, null, 2031, null);
                        Function2 peekSetDefaultListener = AddressAdapter.peekSetDefaultListener(AddressAdapter.this);
                        if (peekSetDefaultListener != null) {
                            peekSetDefaultListener.invoke(AddressAdapter.this, copy$default);
                        }
                        // The scan runs before the chosen entry is replaced, so it finds the first
                        // address that was flagged beforehand; -1 means no entry was flagged.
                        int previousDefault = -1;
                        Iterator it = AddressAdapter.peekAddresses(AddressAdapter.this).iterator();
                        int index = 0;
                        while (it.hasNext()) {
                            if (((DeliveryAddress) it.next()).isDefaultAddr()) {
                                previousDefault = index;
                                break;
                            }
                            index++;
                        }
                        // The chosen row itself is not refreshed here because its radio button
                        // already shows the checked state.
                        AddressAdapter.peekAddresses(AddressAdapter.this).set(position, copy$default);
                        // Clear the flag on the previous default address
                        if ((previousDefault >= 0 ? 1 : 0) != 0 && (previousDefault != position ? 1 : 0) != 0) {
                            // The earlier default gets a copy with false in the same place.
                            // Example: default at 2 and the user checks row 0; the scan finds 2,
                            // row 0 receives the new copy, and row 2 is replaced and rebound so
                            // its radio button clears.
                            AddressAdapter.peekAddresses(AddressAdapter.this).set(previousDefault, DeliveryAddress.copy$default((DeliveryAddress) AddressAdapter.peekAddresses(AddressAdapter.this).get(previousDefault), null, null, null, null, false, null, null, null, null, null, null, 2031, null));
                            AddressAdapter.this.notifyItemChanged(previousDefault);
                        }
                    }
                }
            }
        });
    }

    /**
     * Takes a mutable copy of the caller's list, so later edits by the set-default handler leave
     * the caller's list alone, then redraws every row.
     */
    public final AddressAdapter setAddresses(List v) {
        this.addresses = CollectionsKt.toMutableList(v);
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getItemCount() {
        return this.addresses.size();
    }
}
