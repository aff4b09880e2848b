/*
 * Tracks a single selected key among registered SelectionAction entries and sends onSelected and
 * onDeselected as selection moves. Actions are held in a LinkedHashMap, so deselectAll notifies
 * them in registration order. selectedKey and activateNext work as a pair: activateNext true means
 * the recorded key is not currently active, so the next toggle on it selects it again. Keys with
 * no registered action can still be recorded but notify nothing. The static helpers substitute
 * animated = false when the matching bit of defaults is set.
 */
package app.ui2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ExclusiveSelector {
    /**
     * Starts true because nothing is active yet. It is false only after setSelectedKey, switchTo,
     * or a toggle that activates a key.
     */
    public boolean activateNext = true;
    public Map actions = new LinkedHashMap();
    public Object selectedKey;

    /**
     * Bit 2 of defaults stands for the animated argument; the same layout applies to the helpers
     * below that take a key.
     */
    public static ExclusiveSelector deselectDefault(ExclusiveSelector exclusiveSelector, Object key, boolean animated, int defaults, Object marker) {
        if ((defaults & 2) != 0) {
            animated = false;
        }
        return exclusiveSelector.deselect(key, animated);
    }

    public static ExclusiveSelector deselectAllDefault(ExclusiveSelector exclusiveSelector, boolean animated, int defaults, Object marker) {
        if ((defaults & 1) != 0) {
            animated = false;
        }
        return exclusiveSelector.deselectAll(animated);
    }

    public static ExclusiveSelector setSelectedKeyDefault(ExclusiveSelector exclusiveSelector, Object key, boolean animated, int defaults, Object marker) {
        if ((defaults & 2) != 0) {
            animated = false;
        }
        return exclusiveSelector.setSelectedKey(key, animated);
    }

    public static ExclusiveSelector switchToDefault(ExclusiveSelector exclusiveSelector, Object key, boolean animated, int defaults, Object marker) {
        if ((defaults & 2) != 0) {
            animated = false;
        }
        return exclusiveSelector.switchTo(key, animated);
    }

    public static ExclusiveSelector toggleDefault(ExclusiveSelector exclusiveSelector, Object key, boolean animated, int defaults, Object marker) {
        if ((defaults & 2) != 0) {
            animated = false;
        }
        return exclusiveSelector.toggle(key, animated);
    }

    /**
     * Replaces any existing action for the key without notifying the old or new action, even if
     * the key is selected.
     */
    public final ExclusiveSelector putAction(Object key, SelectionAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.actions.put(key, action);
        return this;
    }

    public final Map getActions() {
        return this.actions;
    }

    public final Object getSelectedKey() {
        return this.selectedKey;
    }

    /**
     * Null when no key is selected or when the selected key has no registered action.
     */
    public final SelectionAction getSelectedAction() {
        return (SelectionAction) this.actions.get(getSelectedKey());
    }

    /**
     * The action is notified whether or not its key is selected. For the selected key, selectedKey
     * is kept and only activateNext is raised, so a later toggle on it calls onSelected again.
     */
    public final ExclusiveSelector deselect(Object key, boolean animated) {
        SelectionAction selectionAction = (SelectionAction) this.actions.get(key);
        if (selectionAction != null) {
            selectionAction.onDeselected(animated);
        }
        if (Intrinsics.areEqual(key, this.selectedKey)) {
            this.activateNext = true;
        }
        return this;
    }

    public final ExclusiveSelector deselectAll(boolean animated) {
        // Every registered action is notified, including ones that were never selected.
        for (Map.Entry entry : (Set<Map.Entry>) this.actions.entrySet()) {
            ((SelectionAction) entry.getValue()).onDeselected(animated);
        }
        this.selectedKey = null;
        this.activateNext = true;
        return this;
    }

    /**
     * Notifies the old action, if its key differs, but not the new one. The key is recorded as
     * active without onSelected being called.
     */
    public final ExclusiveSelector setSelectedKey(Object key, boolean animated) {
        SelectionAction selectionAction = (SelectionAction) this.actions.get(this.selectedKey);
        if (selectionAction != null && !Intrinsics.areEqual(this.selectedKey, key)) {
            selectionAction.onDeselected(animated);
        }
        this.selectedKey = key;
        this.activateNext = false;
        return this;
    }

    /**
     * Unlike setSelectedKey, this calls onSelected on the new action even when the key is already
     * selected. The previous action is deselected only when the key changes.
     */
    public final ExclusiveSelector switchTo(Object key, boolean animated) {
        if (!Intrinsics.areEqual(this.selectedKey, key)) {
            SelectionAction previousAction = (SelectionAction) this.actions.get(this.selectedKey);
            if (previousAction != null) {
                previousAction.onDeselected(animated);
            }
        }
        SelectionAction nextAction = (SelectionAction) this.actions.get(key);
        if (nextAction != null) {
            nextAction.onSelected(animated);
        }
        this.selectedKey = key;
        this.activateNext = false;
        return this;
    }

    /**
     * On the same key, the key alternates between selected and deselected. Starting from nothing
     * selected, toggle(A) finds null ≠ A with activateNext true, so it only selects A and clears
     * activateNext. A second toggle(A) deselects A and sets activateNext. A third toggle(A)
     * selects A again.
     */
    public final ExclusiveSelector toggle(Object key, boolean animated) {
        if (Intrinsics.areEqual(this.selectedKey, key)) {
            if (this.activateNext) {
                SelectionAction selectionAction = (SelectionAction) this.actions.get(key);
                if (selectionAction != null) {
                    selectionAction.onSelected(animated);
                }
            } else {
                SelectionAction selectionAction = (SelectionAction) this.actions.get(key);
                if (selectionAction != null) {
                    selectionAction.onDeselected(animated);
                }
            }
            this.activateNext = !this.activateNext;
        } else {
            // A previous key that is already inactive (activateNext true) was deselected earlier,
            // so it is not notified a second time.
            if (!this.activateNext) {
                SelectionAction previousAction = (SelectionAction) this.actions.get(this.selectedKey);
                if (previousAction != null) {
                    previousAction.onDeselected(animated);
                }
            }
            SelectionAction nextAction = (SelectionAction) this.actions.get(key);
            if (nextAction != null) {
                nextAction.onSelected(animated);
            }
            this.selectedKey = key;
            this.activateNext = false;
        }
        return this;
    }
}
