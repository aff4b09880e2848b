/*
 * Holds one AppConfig, created when the class loads and returned by every getInstance() call.
 */
package app.config;

public abstract class AppConfigHolder {
    public static AppConfig instance = new AppConfig();

    public final static AppConfig getInstance() {
        return instance;
    }
}
