/*
 * Extends Animator.AnimatorListener with DefaultImpls, a set of static empty handlers. The
 * anonymous listeners in AnimatorExtensionsKt call these handlers, passing themselves, for the
 * three events they do not react to.
 */
package app.util;

import android.animation.Animator;

public interface AnimatorListenerExt extends Animator.AnimatorListener {
    
    // Empty default handlers for listeners that only react to one event
    abstract class DefaultImpls {
        
        public static void onAnimationCancel(AnimatorListenerExt $this, Animator animation) {
        }
        
        public static void onAnimationEnd(AnimatorListenerExt $this, Animator animation) {
        }
        
        public static void onAnimationRepeat(AnimatorListenerExt $this, Animator animation) {
        }
        
        public static void onAnimationStart(AnimatorListenerExt $this, Animator animation) {
        }
    }
}
