package app.ui2;

/**
 * What an ExclusiveSelector runs when its key becomes active or inactive.
 */
public interface SelectionAction {
    void onSelected(boolean animated);

    void onDeselected(boolean animated);
}
