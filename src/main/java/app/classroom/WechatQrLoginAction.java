/*
 * Shows a MessageListFragment in the login screen's navigator, for gotoWechatQrCodeLogin and the
 * tablet binding alias. The sponsor comes from MemberLoginActivity.Companion.getActivity() each
 * time it runs; the first MessageListFragment in the fragment manager is reused, or one is created
 * with no arguments. The chosen instance is then removed from the navigator and pushed back onto
 * it.
 */
package app.classroom;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.aldalix.onlineclassroom.activity.MemberLoginActivity;

import app.ui.BaseNavFragment;
import app.ui.FragmentStackNavigator;
import app.ui.MessageListFragment;

import java.util.Iterator;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class WechatQrLoginAction extends Lambda implements Function0 {

    /**
     * A single stateless instance, created in the static initializer and reused for every QR-code
     * login request.
     */
    public static final WechatQrLoginAction instance;

    @Override
    public Object invoke(){
        run();
        return Unit.INSTANCE;
    }

    public final void run(){
        Object found;
        // Read at run time, so the action always targets the login activity current when the
        // debouncer runs it.
        Object sponsor = MemberLoginActivity.Companion.getActivity();
        if(sponsor instanceof MemberLoginActivity){
            FragmentStackNavigator navigator = ((MemberLoginActivity)sponsor).getNavigator();
            FragmentManager manager = navigator.getManager();
            // A missing fragment manager ends the action without a log entry.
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
                // Matching stops at the first MessageListFragment, so only that instance is moved.
                if(candidate instanceof MessageListFragment){
                    found = candidate;
                    break;
                }
            }
            Fragment fragment = (Fragment)found;
            if(fragment == null){
                fragment = new MessageListFragment();
                // A newly created instance gets no arguments; nothing from the caller is passed to
                // it.
                fragment.setArguments(null);
            }
            BaseNavFragment target = (BaseNavFragment)fragment;
            // Removing and pushing the same instance reuses an existing page instead of stacking a
            // second one.
            navigator.removeFragment(target);
            navigator.pushFragment(target);
        }else if(sponsor instanceof BaseNavFragment){
            FragmentStackNavigator navigator = ((BaseNavFragment)sponsor).getNavHost();
            if(navigator == null){
                // Without a nav host on the fragment sponsor only a warning is logged.
                Log.w("gotoWechatQrCodeLogin","failed! navigator is null!");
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
                    if(candidate instanceof MessageListFragment){
                        found = candidate;
                        break;
                    }
                }
                Fragment fragment = (Fragment)found;
                if(fragment == null){
                    fragment = new MessageListFragment();
                    fragment.setArguments(null);
                }
                BaseNavFragment target = (BaseNavFragment)fragment;
                navigator.removeFragment(target);
                navigator.pushFragment(target);
            }
        }else if(sponsor instanceof Activity){
            // An activity other than the login screen only gets a warning; a null sponsor falls
            // through to the last branch.
            Log.w("gotoWechatQrCodeLogin", "failed! activity cls is null!");
        }else{
            Log.w("gotoWechatQrCodeLogin", "failed! sponsor is null!");
        }
    }

    static {
        instance = new WechatQrLoginAction();
    }

    public WechatQrLoginAction(){
        super(0);
    }
}
