package app.res;

public abstract class ResourceIds {
    public static final int resourceId;

    static {
        // Copied once, when this class initializes.
        resourceId = R.id.byName_byLocale;
    }
}
