/*
 * Shows a PermissionFragment in the login screen's navigator, for gotoSmsLoginPhonePart. The
 * sponsor comes from MemberLoginActivity.Companion.getActivity() on every run; the first
 * PermissionFragment in the fragment manager is reused, or a new one is created with no arguments.
 * The same fragment type is the target of gotoScanFaceBind, so an instance created there keeps its
 * mode=bind argument when reused here.
 */
package app.classroom;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.aldalix.onlineclassroom.activity.MemberLoginActivity;

import app.ui.BaseNavFragment;
import app.ui.FragmentStackNavigator;
import app.ui.PermissionFragment;

import java.util.Iterator;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SmsLoginPhoneAction extends Lambda implements Function0 {

    /**
     * Built once in the static initializer and shared by every gotoSmsLoginPhonePart call; it
     * holds no other state.
     */
    public static final SmsLoginPhoneAction instance;

    @Override
    public Object invoke(){
        run();
        return Unit.INSTANCE;
    }

    public final void run(){
        Object found;
        // Resolved when the debouncer runs the action, not when gotoSmsLoginPhonePart is called.
        Object sponsor = MemberLoginActivity.Companion.getActivity();
        if(sponsor instanceof MemberLoginActivity){
            FragmentStackNavigator navigator = ((MemberLoginActivity)sponsor).getNavigator();
            FragmentManager manager = navigator.getManager();
            // No fragment manager means nothing can be pushed, so the action ends without logging.
            if(manager == null){
                return;
            }
            Iterable fragments = manager.getFragments();
            for(Iterator iterator = fragments.iterator();true;){
                if(!iterator.hasNext()){
                    found = null;
                    break;
                }
                Object candidate = iterator.next();
                // Any PermissionFragment matches, whichever entry point created it and whatever
                // arguments it holds.
                if(candidate instanceof PermissionFragment){
                    found = candidate;
                    break;
                }
            }
            Fragment fragment = (Fragment)found;
            if(fragment == null){
                fragment = new PermissionFragment();
                // A fresh instance gets null arguments, unlike the bundle with mode=bind that
                // gotoScanFaceBind supplies.
                fragment.setArguments(null);
            }
            BaseNavFragment target = (BaseNavFragment)fragment;
            // The instance is removed and pushed again, so no duplicate PermissionFragment is
            // created.
            navigator.removeFragment(target);
            navigator.pushFragment(target);
        }else if(sponsor instanceof BaseNavFragment){
            FragmentStackNavigator navigator = ((BaseNavFragment)sponsor).getNavHost();
            if(navigator == null){
                Log.w("gotoSmsLoginPhonePart","failed! navigator is null!");
            }else{
                FragmentManager manager = navigator.getManager();
                if(manager == null){
                    return;
                }
                Iterable fragments = manager.getFragments();
                for(Iterator iterator = fragments.iterator();true;){
                    if(!iterator.hasNext()){
                        found = null;
                        break;
                    }
                    Object candidate = iterator.next();
                    if(candidate instanceof PermissionFragment){
                        found = candidate;
                        break;
                    }
                }
                Fragment fragment = (Fragment)found;
                if(fragment == null){
                    fragment = new PermissionFragment();
                    fragment.setArguments(null);
                }
                BaseNavFragment target = (BaseNavFragment)fragment;
                navigator.removeFragment(target);
                navigator.pushFragment(target);
            }
        }else if(sponsor instanceof Activity){
            // A plain activity has no navigator to use, so only a warning is logged.
            Log.w("gotoSmsLoginPhonePart","failed! activity cls is null!");
        }else{
            Log.w("gotoSmsLoginPhonePart","failed! sponsor is null!");
        }
    }

    static {
        instance = new SmsLoginPhoneAction();
    }

    public SmsLoginPhoneAction(){
        super(0);
    }
}
