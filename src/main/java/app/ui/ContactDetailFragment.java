/*
 * Shows a contact's details by handing the work to a ContactInfoFragment helper, which is built
 * lazily around this fragment and bound to the inflated view. After binding, the send-message and
 * temporary-classroom buttons are hidden, so this screen only displays the contact. loadContact
 * forwards a user id to the same helper. Because the helper is created on first access,
 * loadContact can run before or after the view exists.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.binding.ContactInfoBinding;

import com.aldalix.onlineclassroom.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ContactDetailFragment extends ToolbarFragment {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   /**
    * Creates the helper on the first getViewModel call and returns that same instance afterwards,
    * so loadContact and onViewCreated share one helper.
    */
   public final Lazy viewModel$delegate;

   public ContactDetailFragment() {
      super(R.layout.fragment_contact_detail);
      this.setSelectedState(true);
      this.viewModel$delegate = LazyKt.lazy(new Function0<ContactInfoFragment>() {
         @Override
         public final ContactInfoFragment invoke() {
            return new ContactInfoFragment(ContactDetailFragment.this);
         }
      });
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Log.d("JustContactDetail", "onViewCreated");
      super.onViewCreated(view, savedInstanceState);
      // Runs before the button lookups below, which read the helper's getUi result and skip the
      // hiding step when it is null.
      this.getViewModel().bindViews(view, savedInstanceState);
      ContactInfoBinding ui = this.getViewModel().getUi();
      View sendMessageButton;
      if (ui != null) {
         sendMessageButton = ui.sendMessageButton;
      } else {
         sendMessageButton = null;
      }

      if (sendMessageButton != null) {
         // 8 is View.GONE, which hides the button and also frees its layout space.
         sendMessageButton.setVisibility(8);
      }

      ContactInfoBinding ui1 = this.getViewModel().getUi();
      View sendTempClassroomButton;
      if (ui1 != null) {
         sendTempClassroomButton = ui1.sendTempClassroomButton;
      } else {
         sendTempClassroomButton = null;
      }

      if (sendTempClassroomButton != null) {
         sendTempClassroomButton.setVisibility(8);
      }

   }

   public final ContactInfoFragment getViewModel() {
      return (ContactInfoFragment)this.viewModel$delegate.getValue();
   }

   public final void loadContact(String v) {
      this.getViewModel().setUserId(v);
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
