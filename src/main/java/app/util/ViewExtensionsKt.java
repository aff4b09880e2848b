/*
 * Static helpers for Android views that take the view as their first argument. Several listener
 * helpers log the view's short resource name through the shared logger before forwarding to a
 * Kotlin function. Others adjust layout params, margins, padding and position, or measure screen
 * locations. setSize and the margin setters write their params back with setLayoutParams and skip
 * quietly when the params are missing or lack margins. The mask overloads fill in default
 * arguments, then delegate to the full versions.
 */
package app.util;

import android.view.ViewGroup;

import app.display.Logger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class ViewExtensionsKt {
    /**
     * The listener helpers log under the UserOperation tag, and getItemOrDefault warns under the
     * RecyclerView.Adapter tag.
     */
    public static final Logger logger = new Logger();
    /**
     * Replaces any checked-change listener already on b. It also fires for changes made by
     * setChecked in code, which setPressCheckedListener filters out.
     */
    public static final void setCheckedListener(final android.widget.CompoundButton b, final kotlin.jvm.functions.Function1<? super java.lang.Boolean, kotlin.Unit> l) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        Intrinsics.checkNotNullParameter(l, "l");
        b.setOnCheckedChangeListener((view, isChecked) -> {
            logger.debug("UserOperation", "[CompoundButton.onChecked] view=" + app.util.ViewExtensionsKt.getResourceShortName(view) + " isChecked=" + isChecked);
            l.invoke(isChecked);
        });
    }
    
    /**
     * Forwards the group and the checked id unchanged and without logging; cb's return value is
     * discarded.
     */
    public static final void setRadioCheckedListener(final android.widget.RadioGroup b, final kotlin.jvm.functions.Function2 cb) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        Intrinsics.checkNotNullParameter(cb, "cb");
        b.setOnCheckedChangeListener((view, checkedId) -> {
            cb.invoke(view, checkedId);
        });
    }
    
    /**
     * Like setCheckedListener, but l also receives the button. A CompoundButton holds one
     * checked-change listener, so this replaces one set by the other checked helpers.
     */
    public static final void setCheckedListenerWithView(final android.widget.CompoundButton b, final kotlin.jvm.functions.Function2 l) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        Intrinsics.checkNotNullParameter(l, "l");
        b.setOnCheckedChangeListener((view, isChecked) -> {
            logger.debug("UserOperation", "[CompoundButton.onChecked2] view=" + app.util.ViewExtensionsKt.getResourceShortName(view) + " isChecked=" + isChecked);
            l.invoke(view, isChecked);
        });
    }
    
    /**
     * l may be null, in which case a click is only logged. The method returns b for chaining.
     */
    public static final android.view.View setClickListener(final android.view.View b, final kotlin.jvm.functions.Function1<? super android.view.View, kotlin.Unit> l) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        b.setOnClickListener(view -> {
            logger.debug("UserOperation", "[View.onClicked] view=" + app.util.ViewExtensionsKt.getResourceShortName(view));
            if(l != null) {
                l.invoke(view);
            }
        });
        return b;
    }
    
    /**
     * Builds a FocusChangeBinder on b, hands l to its setOnFocusGained, and returns that binder
     * rather than the view; this method sets nothing on b itself.
     */
    public static final app.util.FocusChangeBinder bindClick(final android.view.View b, final kotlin.jvm.functions.Function1<? super android.view.View, kotlin.Unit> l) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        return new app.util.FocusChangeBinder(b).setOnFocusGained(l);
    }
    
    /**
     * The listener reports the long press as handled unless l returns a Boolean: when l is null or
     * returns anything else, the result is true.
     */
    public static final android.view.View setLongClickListener(final android.view.View b, final kotlin.jvm.functions.Function1<? super android.view.View, java.lang.Boolean> l) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        b.setOnLongClickListener((android.view.View.OnLongClickListener)(view -> {
                logger.debug("UserOperation", "[View.onLongClicked] view=" + app.util.ViewExtensionsKt.getResourceShortName(view));
                java.lang.Object result = (l != null) ? l.invoke(view) : null;
                if (result instanceof java.lang.Boolean) {
                    return (java.lang.Boolean) result;
                }
                return true;
            }));
        return b;
    }
    
    /**
     * Same shape as bindClick, but l goes to setOnFocusLost instead.
     */
    public static final app.util.FocusChangeBinder bindLongClick(final android.view.View b, final kotlin.jvm.functions.Function1<? super android.view.View, java.lang.Boolean> l) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        return new app.util.FocusChangeBinder(b).setOnFocusLost(l);
    }
    
    /**
     * Every change is logged, but l runs only while the button reports isPressed. A change made in
     * code with no finger down, such as a setChecked call after loading data, therefore never
     * reaches l.
     */
    public static final void setPressCheckedListener(final android.widget.CompoundButton b, final kotlin.jvm.functions.Function2 l) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        Intrinsics.checkNotNullParameter(l, "l");
        b.setOnCheckedChangeListener((view, isChecked) -> {
            logger.debug("UserOperation", "[CompoundButton.onPressToChecked] view=" + app.util.ViewExtensionsKt.getResourceShortName(view) + " isChecked=" + isChecked);
            if(view.isPressed()) {
                l.invoke(view, isChecked);
            }
        });
    }
    
    /**
     * Adapts a no-argument function to the swipe-to-refresh callback; the function's result is
     * discarded.
     */
    public static final void setRefreshListener(final androidx.swiperefreshlayout.widget.SwipeRefreshLayout b, final kotlin.jvm.functions.Function0 cb) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        Intrinsics.checkNotNullParameter(cb, "cb");
        b.setOnRefreshListener(() -> {
            cb.invoke();
        });
    }
    
    /**
     * Adds rather than replaces, so each call stacks another listener. cb receives the view and
     * the dx and dy deltas of every onScrolled call.
     */
    public static final void addScrollListener(final androidx.recyclerview.widget.RecyclerView b, final kotlin.jvm.functions.Function3 cb) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        Intrinsics.checkNotNullParameter(cb, "cb");
        b.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            
            @java.lang.Override()
            public void onScrolled(@org.jetbrains.annotations.NotNull()
            final androidx.recyclerview.widget.RecyclerView view, int dx, int dy) {
                Intrinsics.checkNotNullParameter(view, "view");
                cb.invoke(view, dx, dy);
            }
        });
    }
    
    /**
     * Does nothing when b has no parent or when its parent is not a ViewGroup.
     */
    public static final void removeFromParent(final android.view.View b) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        android.view.ViewParent parent = b.getParent();
        android.view.ViewGroup target = null;
        if (parent instanceof android.view.ViewGroup) {
            target = (android.view.ViewGroup)b.getParent();
        }
        if(target != null) {
            target.removeView(b);
        }
    }
    
    /**
     * Leaves b untouched while it has no layout params. intValue truncates, so 12.7 becomes 12,
     * and negative constants such as WRAP_CONTENT pass through as they are.
     */
    public static final android.view.View setSize(final android.view.View b, final java.lang.Number w, final java.lang.Number h) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        Intrinsics.checkNotNullParameter(w, "w");
        Intrinsics.checkNotNullParameter(h, "h");
        if(b.getLayoutParams() == null) {
            return b;
        }
        android.view.ViewGroup.LayoutParams params = b.getLayoutParams();
        params.width = w.intValue();
        params.height = h.intValue();
        b.setLayoutParams(params);
        return b;
    }
    
    /**
     * Adds the offsets to b's top-left corner in screen coordinates; for example, a view at (40,
     * 120) with offsets (0, 10) gives (40, 130).
     */
    public static final android.graphics.Point getScreenLocation(final android.view.View b, final int xOffset, final int yOffset) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        int[] out = new int[2];
        java.util.Arrays.fill(out, 0, 2, 0);
        b.getLocationOnScreen(out);
        android.graphics.Point pt = new android.graphics.Point(out[0] + xOffset, out[1] + yOffset);
        return pt;
    }
    
    /**
     * mask 中置位的参数取默认值 0
     */
    public static android.graphics.Point getScreenLocation(android.view.View view, int xOffset, int yOffset, int mask, java.lang.Object marker) {
        // Bit 1 resets xOffset and bit 2 resets yOffset, so mask 3 yields b's plain screen corner;
        // marker is ignored.
        if((mask & 1) != 0) {
            xOffset = 0;
        }
        if((mask & 2) != 0) {
            yOffset = 0;
        }
        return app.util.ViewExtensionsKt.getScreenLocation(view, xOffset, yOffset);
    }
    
    /**
     * Writes only the height and keeps the current width. b must already have layout params,
     * because they are modified in place without a null check.
     */
    public static final android.view.View setHeight(final android.view.View b, final java.lang.Number v) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        Intrinsics.checkNotNullParameter(v, "v");
        android.view.ViewGroup.LayoutParams params = b.getLayoutParams();
        params.height = v.intValue();
        b.setLayoutParams(params);
        return b;
    }
    
    /**
     * Skips when getMarginParams finds no margins. Re-applying the edited object through
     * setLayoutParams makes the view request a new layout.
     */
    public static final android.view.View setBottomMargin(final android.view.View b, final java.lang.Number v) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        Intrinsics.checkNotNullParameter(v, "v");
        android.view.ViewGroup.MarginLayoutParams params = app.util.ViewExtensionsKt.getMarginParams(b);
        if(params == null) {
            return b;
        }
        params.bottomMargin = v.intValue();
        b.setLayoutParams((android.view.ViewGroup.LayoutParams)params);
        return b;
    }
    
    /**
     * Takes the same path as setBottomMargin, editing topMargin instead.
     */
    public static final android.view.View setTopMargin(final android.view.View b, final java.lang.Number v) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        Intrinsics.checkNotNullParameter(v, "v");
        android.view.ViewGroup.MarginLayoutParams params = app.util.ViewExtensionsKt.getMarginParams(b);
        if(params == null) {
            return b;
        }
        params.topMargin = v.intValue();
        b.setLayoutParams((android.view.ViewGroup.LayoutParams)params);
        return b;
    }
    
    /**
     * Replaces only the bottom padding and passes the current left, top and right values back so
     * those sides are kept.
     */
    public static final void setPaddingBottom(final android.view.View b, final int v) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        b.setPadding(b.getPaddingLeft(), b.getPaddingTop(), b.getPaddingRight(), v);
    }
    
    /**
     * Replaces only the top padding and passes the current left, right and bottom values back so
     * those sides are kept.
     */
    public static final void setPaddingTop(final android.view.View b, final int v) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        b.setPadding(b.getPaddingLeft(), v, b.getPaddingRight(), b.getPaddingBottom());
    }
    
    /**
     * Returns a fresh TouchDispatcher that is not yet installed: register handlers on it first,
     * then call attach to make it b's touch listener.
     */
    public static final app.util.TouchDispatcher touchBinder(final android.view.View b) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        return new app.util.TouchDispatcher(b);
    }
    
    /**
     * @param func 方法名用于调试
     */
    public static final java.lang.Object getItemOrDefault(final androidx.recyclerview.widget.RecyclerView.Adapter b, final java.lang.String func, final int position, final java.lang.Object defVal, final kotlin.jvm.functions.Function0 onOK) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        Intrinsics.checkNotNullParameter(func, "func");
        Intrinsics.checkNotNullParameter(onOK, "onOK");
        // Valid positions run from 0 to itemCount - 1. With 3 items, position 3 or -1 logs a
        // warning and returns defVal without calling onOK, while position 2 returns onOK's result.
        boolean valid = (position >= 0) && (position < b.getItemCount());
        java.lang.Object result = defVal;
        if(valid) {
            result = onOK.invoke();
        } else {
            logger.warn("RecyclerView.Adapter", func + ", position out of range! position = " + position + ", range = [0, " + b.getItemCount() + "]");
        }
        return result;
    }
    
    /**
     * 使 b 按相对偏移跟随 a 摆放
     */
    public static final android.view.View followView(final android.view.View b, final android.view.View a, final float followThis_px, final float followThis_py, final float atA_px, final float atA_py, final java.lang.Float ww, final java.lang.Float wh) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        Intrinsics.checkNotNullParameter(a, "target");
        // Places b so that the point at fractions (followThis_px, followThis_py) of its own size
        // lands on a's point at fractions (atA_px, atA_py). Nesting the post calls through b and
        // then a defers all reads of size and position to a later message instead of doing them
        // during the call.
        b.post(() -> {
            a.post(() -> {
                // w and h are b's own size, or, when ww or wh is given, that fraction of a's size.
                // For example, a at x 100 with width 200, atA_px 0.5, w 50 and followThis_px 0.5
                // gives x = 100 + 100 - 25 = 175.
                float w = ((ww == null) ? b.getWidth() : ww * a.getWidth());
                float h = ((wh == null) ? b.getHeight() : wh * a.getHeight());
                b.setX((a.getX() + ((float)a.getWidth() * atA_px)) - ((float)w * followThis_px));
                b.setY((a.getY() + ((float)a.getHeight() * atA_py)) - ((float)h * followThis_py));
                // Only the given dimensions are forced. With ww alone, the width becomes the
                // truncated w and the height WRAP_CONTENT; with wh alone, the reverse; with both,
                // the size becomes w by h; with neither, the size is left as it is.
                if((ww == null) || (wh == null)) {
                    if(ww != null) {
                        app.util.ViewExtensionsKt.setSize(b, (Number)((int)w), (Number)ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        if(wh != null) {
                            app.util.ViewExtensionsKt.setSize(b, (Number)ViewGroup.LayoutParams.WRAP_CONTENT, (Number)((int)h));
                        }
                    }
                } else {
                    app.util.ViewExtensionsKt.setSize(b, (Number)w, (Number)h);
                }
            });
        });
        return b;
    }
    
    /**
     * mask 中置位的 ww、wh 取默认值 null
     */
    public static android.view.View followView(android.view.View view, android.view.View target, float followThis_px, float followThis_py, float atA_px, float atA_py, java.lang.Float ww, java.lang.Float wh, int mask, java.lang.Object marker) {
        // Bit 32 resets ww and bit 64 resets wh, so mask 96 makes b keep its own size; other bits
        // have no effect here and marker is ignored.
        if((mask & 32) != 0) {
            ww = null;
        }
        if((mask & 64) != 0) {
            wh = null;
        }
        return app.util.ViewExtensionsKt.followView(view, target, followThis_px, followThis_py, atA_px, atA_py, ww, wh);
    }
    
    public static final android.view.LayoutInflater getInflater(final android.view.View b) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        // Resolves the inflater from b's context, so callers holding only a view need no separate
        // Context.
        return android.view.LayoutInflater.from(b.getContext());
    }
    
    public static final android.view.ViewGroup.MarginLayoutParams getMarginParams(final android.view.View b) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        android.view.ViewGroup.LayoutParams params = b.getLayoutParams();
        android.view.ViewGroup.MarginLayoutParams target = null;
        // Yields null both when b has no params and when its params carry no margins, so
        // setBottomMargin and setTopMargin treat the two cases alike.
        if (params instanceof android.view.ViewGroup.MarginLayoutParams) {
            target = (android.view.ViewGroup.MarginLayoutParams)b.getLayoutParams();
        }
        return target;
    }
    
    public static final java.lang.String getResourceShortName(final android.view.View b) {
        // Tolerates bad input because its result only feeds log text: a null view gives "null",
        // and a failed lookup, such as a view whose id is NO_ID, prints the stack trace and gives
        // "no_name".
        if(b == null) {
            return "null";
        }
        java.lang.String name = "no_name";
        try {
            String fullName = b.getResources().getResourceName(b.getId());
            Intrinsics.checkNotNullExpressionValue(fullName, "fullName");
            // Keeps the text after the first colon, so pkg:id/btn_ok becomes id/btn_ok. A name
            // with no colon is kept whole, because indexOf returns -1 and the start becomes 0.
            int stIndex = StringsKt.indexOf(fullName, ":", 0/* startIndex */, false/* ignoreCase */) + 1;
            java.lang.String substring = fullName.substring(stIndex);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            name = substring;
        } catch(java.lang.Exception exp) {
            exp.printStackTrace();
        }
        return name;
    }
    
    public static final void setPosition(final android.view.View b, final java.lang.Number x, final java.lang.Number y) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        Intrinsics.checkNotNullParameter(x, "x");
        Intrinsics.checkNotNullParameter(y, "y");
        // setX and setY are relative to b's parent; any Number type is accepted and read with
        // floatValue.
        b.setX(x.floatValue());
        b.setY(y.floatValue());
    }
    
    public static final android.graphics.Point getRelativeOffset(final android.view.View b, final android.view.View other) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        int[] loc = new int[2];
        java.util.Arrays.fill(loc, 0, 2, 0);
        b.getLocationOnScreen(loc);
        int[] loc2 = new int[2];
        java.util.Arrays.fill(loc2, 0, 2, 0);
        other.getLocationOnScreen(loc2);
        // Returns b's screen position minus other's. For example, b at (50, 300) and other at (20,
        // 100) gives (30, 200), and the result turns negative when b lies above or to the left of
        // other.
        return new android.graphics.Point(loc[0] - loc2[0], loc[1] - loc2[1]);
    }
    
    public static final android.widget.TextView setDoneListener(final android.widget.TextView b, final kotlin.jvm.functions.Function0 l) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        Intrinsics.checkNotNullParameter(l, "l");
        // Runs l for every editor action, not only IME_ACTION_DONE. Returning false lets the
        // TextView still apply its default handling of the action.
        b.setOnEditorActionListener((v, actionId, event) -> {
            l.invoke();
            return false;
        });
        return b;
    }
    
    public static final android.widget.TextView setEditorActionListener(final android.widget.TextView b, final kotlin.jvm.functions.Function1<? super android.widget.TextView, kotlin.Unit> l) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        Intrinsics.checkNotNullParameter(l, "l");
        // Same as setDoneListener, but l receives the TextView. A TextView holds one editor action
        // listener, so either helper replaces the other's.
        b.setOnEditorActionListener((v, actionId, event) -> {
            l.invoke(v);
            return false;
        });
        return b;
    }
}
