/*
 * Shows a ContactTabFragment in the login screen's fragment navigator. It reuses the first one
 * present or creates one without arguments, then removes and pushes it. A single instance serves
 * every gotoPasswordLogin call, and each time it runs the sponsor comes from
 * MemberLoginActivity.Companion.getActivity(), so it acts only when that returns the login
 * activity or a fragment with a nav host.
 */
package app.classroom;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.aldalix.onlineclassroom.activity.MemberLoginActivity;

import app.ui.BaseNavFragment;
import app.ui.FragmentStackNavigator;
import app.ui.ContactTabFragment;

import java.util.Iterator;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PasswordLoginAction extends Lambda implements Function0 {

    /**
     * Created once in the static initializer; the class has no other fields, so every call behaves
     * the same.
     */
    public static final PasswordLoginAction instance;

    @Override
    public Object invoke(){
        run();
        return Unit.INSTANCE;
    }

    public final void run(){
        Object found;
        // Looked up at run time rather than passed in, so it reflects the login activity current
        // when the debouncer runs this action.
        Object sponsor = MemberLoginActivity.Companion.getActivity();
        if(sponsor instanceof MemberLoginActivity){
            FragmentStackNavigator navigator = ((MemberLoginActivity)sponsor).getNavigator();
            FragmentManager manager = navigator.getManager();
            // Without a fragment manager nothing can be pushed, so the action ends without
            // logging.
            if(manager == null){
                return;
            }
            // Only the first ContactTabFragment in the manager's list is considered; any later one
            // is left where it is.
            Iterable fragments = manager.getFragments();
            for(Iterator iterator = fragments.iterator();true;){
                if(!iterator.hasNext()){
                    found = null;
                    break;
                }
                Object candidate = iterator.next();
                if(candidate instanceof ContactTabFragment){
                    found = candidate;
                    break;
                }
            }
            Fragment fragment = (Fragment)found;
            if(fragment == null){
                fragment = new ContactTabFragment();
                fragment.setArguments(null);
            }
            BaseNavFragment target = (BaseNavFragment)fragment;
            // Remove and push act on the same instance, so an existing page keeps its state
            // instead of being recreated.
            navigator.removeFragment(target);
            navigator.pushFragment(target);
        }else if(sponsor instanceof BaseNavFragment){
            FragmentStackNavigator navigator = ((BaseNavFragment)sponsor).getNavHost();
            // A fragment sponsor with no nav host only logs a warning.
            if(navigator == null){
                Log.w("gotoPasswordLogin","failed! navigator is null!");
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
                    if(candidate instanceof ContactTabFragment){
                        found = candidate;
                        break;
                    }
                }
                Fragment fragment = (Fragment)found;
                if(fragment == null){
                    fragment = new ContactTabFragment();
                    fragment.setArguments(null);
                }
                BaseNavFragment target = (BaseNavFragment)fragment;
                navigator.removeFragment(target);
                navigator.pushFragment(target);
            }
        }else if(sponsor instanceof Activity){
            // An activity that is not the login screen has no navigator here, so only a warning is
            // logged; a null sponsor reaches the last branch.
            Log.w("gotoPasswordLogin", "failed! activity cls is null!");
        }else{
            Log.w("gotoPasswordLogin", "failed! sponsor is null!");
        }
    }

    static {
        instance = new PasswordLoginAction();
    }

    public PasswordLoginAction(){
        super(0);
    }
}
