/*
 * Shows a TabFragment in the login screen's fragment navigator, for gotoSignUp. The sponsor comes
 * from MemberLoginActivity.Companion.getActivity() each time run is called; the first TabFragment
 * in the fragment manager is reused, or a new one is made with no arguments. The chosen instance
 * is then removed from the navigator and pushed back onto it.
 */
package app.classroom;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.aldalix.onlineclassroom.activity.MemberLoginActivity;

import app.ui.BaseNavFragment;
import app.ui.FragmentStackNavigator;
import app.ui.TabFragment;

import java.util.Iterator;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SignUpAction extends Lambda implements Function0 {

    /**
     * The one stateless instance, built in the static initializer and passed to the debouncer on
     * every sign-up request.
     */
    public static final SignUpAction instance;

    @Override
    public Object invoke(){
        run();
        return Unit.INSTANCE;
    }

    public final void run(){
        Object found;
        // Resolved on each run, so a login activity that has since closed or changed is not held
        // on to.
        Object sponsor = MemberLoginActivity.Companion.getActivity();
        if(sponsor instanceof MemberLoginActivity){
            FragmentStackNavigator navigator = ((MemberLoginActivity)sponsor).getNavigator();
            FragmentManager manager = navigator.getManager();
            // A navigator without a manager ends the action silently.
            if(manager == null){
                return;
            }
            Iterable fragments = manager.getFragments();
            // Stops at the first TabFragment in list order; if there is none, a new one is created
            // below.
            for(Iterator iterator = fragments.iterator();true;){
                if(!iterator.hasNext()){
                    found = null;
                    break;
                }
                Object candidate = iterator.next();
                if(candidate instanceof TabFragment){
                    found = candidate;
                    break;
                }
            }
            Fragment fragment = (Fragment)found;
            if(fragment == null){
                fragment = new TabFragment();
                fragment.setArguments(null);
            }
            BaseNavFragment target = (BaseNavFragment)fragment;
            // Removing before pushing reuses the found instance rather than adding a second
            // TabFragment.
            navigator.removeFragment(target);
            navigator.pushFragment(target);
        }else if(sponsor instanceof BaseNavFragment){
            FragmentStackNavigator navigator = ((BaseNavFragment)sponsor).getNavHost();
            if(navigator == null){
                // Only a warning is logged when the fragment sponsor has no nav host.
                Log.w("gotoSignUp","failed! navigator is null!");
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
                    if(candidate instanceof TabFragment){
                        found = candidate;
                        break;
                    }
                }
                Fragment fragment = (Fragment)found;
                if(fragment == null){
                    fragment = new TabFragment();
                    fragment.setArguments(null);
                }
                BaseNavFragment target = (BaseNavFragment)fragment;
                navigator.removeFragment(target);
                navigator.pushFragment(target);
            }
        }else if(sponsor instanceof Activity){
            // A non-login activity cannot receive the fragment, so this only logs.
            Log.w("gotoSignUp", "failed! activity cls is null!");
        }else{
            Log.w("gotoSignUp", "failed! sponsor is null!");
        }
    }

    static {
        instance = new SignUpAction();
    }

    public SignUpAction(){
        super(0);
    }
}
