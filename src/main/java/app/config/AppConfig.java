/*
 * Gathers the client's configuration in one object: nine window size specs built in the
 * constructor, plus server hosts and ports, API and web roots, channel data, weekday labels, app
 * version and device MAC address. Each of the non-window values sits in a Kotlin Lazy whose
 * supplier reads Android resources or device state. A getter unwraps its Lazy and casts the
 * result, and many alias getters pass the same value on under other names, so one resource feeds
 * several callers. Every supplier goes through App.Companion.getInstance(), so reading any Lazy
 * needs the application instance to exist, while building AppConfig itself reads nothing. Two
 * values are derived from others: isDefaultChannel() reads the channel id, and getChannelKey()
 * reads the app version.
 */
package app.config;

import android.content.pm.ApplicationInfo;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AppConfig {

    /**
     * Window defaults as passed to createWindow; ConfigWindowSpec's getters prefer values stored
     * in preferences and fall back to these.
     */
    public final WindowSpec forZoneWindow;
    public final WindowSpec cameraWindow;
    public final WindowSpec cdTimerWindow;
    public final WindowSpec nsbcwWindow;
    public final WindowSpec documentWindow;
    public final WindowSpec pptWindow;
    public final WindowSpec mediaWindow;
    public final WindowSpec homeworkWindow;
    public final WindowSpec webViewWindow;
    /**
     * Each Lazy uses LazyKt.lazy's default synchronized mode: the supplier runs on the first
     * getValue(), its result is kept, and if it throws, the next getValue() runs it again.
     */
    public final Lazy channelId;
    public final Lazy channelName;
    public final Lazy tcpServerHost;
    public final Lazy tcpServerPort;
    public final Lazy statisticsTcpHost;
    public final Lazy statisticsTcpPort;
    public final Lazy clientWebUrl;
    public final Lazy pptServerUrl;
    public final Lazy coursewareImageUrl;
    public final Lazy httpApiUrl;
    public final Lazy memApiUrl;
    public final Lazy courseReportUrl;
    public final Lazy yunqidiWebUrl;
    public final Lazy studyReportTitle;
    public final Lazy versionInfoUrl;
    public final Lazy defaultChannelCheck;
    public final Lazy tencentCaptchaUrl;

    public final int magicNumber = -21415431;

    /**
     * The four mode values are 1, 2, 4 and 5, so a range test such as mode > modeReady && mode <
     * modeDone also accepts 3; comparing against a single field avoids that.
     */
    public final short modeReady = 1;
    public final short modeActive = 2;
    public final short modeDone = 4;
    public final short modeClosed = 5;

    public final Lazy weekdayNames;
    public final Lazy shortWeekdayNames;

    public final Lazy appVersion;
    public final Lazy channelKey;
    public final Lazy macAddress;

    /**
     * Maps its argument order onto ConfigWindowSpec's different constructor order (name, minW,
     * minH, w, h, resizable, topBarH, bottomBarH); for cameraWindow below this gives w=320, h=180,
     * minW=180, minH=97, no bars and resizable.
     */
    public final WindowSpec createWindow(final String name, float w, float h, float minW, float minH, float topBarH,
                                         float bottomBarH, boolean resizable) {
        return new ConfigWindowSpec(name, minW, minH, w, h, resizable, topBarH, bottomBarH);
    }

    public AppConfig() {
        // The minimum size equals the default size and resizing is off, so unless preferences
        // override it this window stays at 1280 by 694 with a top bar height of 30.
        forZoneWindow = createWindow("forZone", 1280, 694, 1280, 694, 30, 0, false);
        cameraWindow = createWindow("cameraWindow", 320, 180, 180, 97, 0, 0, true);
        cdTimerWindow = createWindow("cdTimerWindow", 320, 240, 320, 240, 25, 0, false);
        nsbcwWindow = createWindow("nsbcwWindow", 600, 450, 600, 450, 25, 25, true);
        documentWindow = createWindow("documentWindow", 600, 450, 600, 450, 25, 25, true);
        pptWindow = createWindow("pptWindow", 600, 450, 600, 450, 25, 25, true);
        mediaWindow = createWindow("mediaWindow", 600, 450, 600, 450, 25, 25, true);
        homeworkWindow = createWindow("homeworkWindow", 600, 450, 600, 450, 25, 25, true);
        // Same sizes as the document-style windows above, but with a bottom bar height of 0
        // instead of 25.
        webViewWindow = createWindow("webViewWindow", 600, 450, 600, 450, 25, 0, true);

        channelId = LazyKt.lazy(ChannelIdSupplier.INSTANCE);
        channelName = LazyKt.lazy(ChannelNameSupplier.INSTANCE);
        tcpServerHost = LazyKt.lazy(TcpServerHostSupplier.INSTANCE);
        tcpServerPort = LazyKt.lazy(TcpServerPortSupplier.INSTANCE);
        statisticsTcpHost = LazyKt.lazy(StatisticsTcpHostSupplier.INSTANCE);
        statisticsTcpPort = LazyKt.lazy(StatisticsTcpPortSupplier.INSTANCE);
        clientWebUrl = LazyKt.lazy(ClientWebUrlSupplier.INSTANCE);
        pptServerUrl = LazyKt.lazy(PptServerUrlSupplier.INSTANCE);
        coursewareImageUrl = LazyKt.lazy(CoursewareImageUrlSupplier.INSTANCE);
        httpApiUrl = LazyKt.lazy(HttpApiUrlSupplier.INSTANCE);
        memApiUrl = LazyKt.lazy(MemApiUrlSupplier.INSTANCE);
        courseReportUrl = LazyKt.lazy(CourseReportUrlSupplier.INSTANCE);
        yunqidiWebUrl = LazyKt.lazy(YunqidiWebUrlSupplier.INSTANCE);
        studyReportTitle = LazyKt.lazy(StudyReportTitleSupplier.INSTANCE);
        versionInfoUrl = LazyKt.lazy(VersionInfoUrlSupplier.INSTANCE);
        // True only when the channel id resource is exactly "0"; Intrinsics.areEqual returns false
        // rather than failing on a null id, and the first call also resolves the channelId Lazy.
        defaultChannelCheck = LazyKt.lazy(new Function0<Boolean>() {
            @Override
            public final Boolean invoke() {
                return Intrinsics.areEqual(getChannelId(), "0");
            }
        });
        tencentCaptchaUrl = LazyKt.lazy(TencentCaptchaUrlSupplier.INSTANCE);

        weekdayNames = LazyKt.lazy(WeekdayNamesSupplier.INSTANCE);
        shortWeekdayNames = LazyKt.lazy(ShortWeekdayNamesSupplier.INSTANCE);

        appVersion = LazyKt.lazy(AppVersionSupplier.INSTANCE);
        // Joins the app version and the CONFIG_CHANNEL_NAME resource with a dot, e.g. "3.2.0" and
        // "store" give "3.2.0.store", and an empty version gives ".store". It reads the resource
        // directly, not through channelName.
        channelKey = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                return getAppVersion() + "." + App.Companion.getInstance().getResources().getString(R.string.CONFIG_CHANNEL_NAME);
            }
        });
        macAddress = LazyKt.lazy(MacAddressSupplier.INSTANCE);
    }

    public final WindowSpec getForZoneWindow() {
        return forZoneWindow;
    }

    public final WindowSpec getCameraWindow() {
        return cameraWindow;
    }

    public final int getMagicNumber() {
        return magicNumber;
    }

    public final short getModeActive() {
        return modeActive;
    }

    public final short getModeReady() {
        return modeReady;
    }

    public final short getModeDone() {
        return modeDone;
    }

    public final short getModeClosed() {
        return modeClosed;
    }

    public final List<String> getWeekdayNames() {
        // Unchecked cast: the supplier builds a list of seven resource strings.
        return (List<String>) weekdayNames.getValue();
    }

    public final List<String> getShortWeekdayNames() {
        return (List<String>) shortWeekdayNames.getValue();
    }

    public final String getAppVersion() {
        return (String) appVersion.getValue();
    }


    public final String getChannelId() {
        return (String) channelId.getValue();
    }

    public final String getChannelName() {
        return (String) channelName.getValue();
    }

    public final String getTcpServerHost() {
        return (String) tcpServerHost.getValue();
    }

    public final int getTcpServerPort() {
        // The cast unboxes the Integer that TcpServerPortSupplier parsed; a NumberFormatException
        // from parsing reaches the caller here, and again on later calls because the Lazy retries.
        return (int) tcpServerPort.getValue();
    }

    public final String getStatisticsTcpHost() {
        return (String) statisticsTcpHost.getValue();
    }

    public final int getStatisticsTcpPort() {
        return (int) statisticsTcpPort.getValue();
    }

    public final String getClientWebUrl() {
        return (String) clientWebUrl.getValue();
    }

    public final String getPptServerUrl() {
        return (String) pptServerUrl.getValue();
    }

    public final String getCoursewareImageUrl() {
        return (String) coursewareImageUrl.getValue();
    }

    public final String getHttpApiUrl() {
        return (String) httpApiUrl.getValue();
    }

    public final String getMemApiUrl() {
        return (String) memApiUrl.getValue();
    }

    public final String getYunqidiWebUrl() {
        return (String) yunqidiWebUrl.getValue();
    }

    public final String getStudyReportTitle() {
        return (String) studyReportTitle.getValue();
    }

    public final boolean isDefaultChannel() {
        return (boolean) defaultChannelCheck.getValue();
    }

    public final String getTencentCaptchaUrl() {
        return (String) tencentCaptchaUrl.getValue();
    }

    public final String getChannelKey() {
        return (String) channelKey.getValue();
    }

    public final String getMacAddress() {
        return (String) macAddress.getValue();
    }

    /**
     * The JSON API root (CONFIG_HTTP_API_URL, ending in "/"), under the names the request classes
     * use; paths such as "live/..." or "qidicloud/..." are appended to it.
     */
    public final String getApiUrl() {
        return getHttpApiUrl();
    }

    /**
     * Returns the same value as getApiUrl(); these four aliases all read the single httpApiUrl
     * Lazy, so they can never disagree.
     */
    public final String getApiBaseUrl() {
        return getHttpApiUrl();
    }

    public final String getBaseUrl() {
        return getHttpApiUrl();
    }

    public final String getLiveUrl() {
        return getHttpApiUrl();
    }

    public final String getLiveBaseUrl() {
        return getHttpApiUrl();
    }

    /**
     * The member API root (CONFIG_MEM_API_URL), for the "mem/..." calls.
     */
    public final String getAccountUrl() {
        return getMemApiUrl();
    }

    public final String getMemberBaseUrl() {
        return getMemApiUrl();
    }

    /**
     * Root of the classroom web tools ("tools/timer.html", "teaching-learning/...").
     */
    public final String getWebBaseUrl() {
        return getClientWebUrl();
    }

    /**
     * The document viewer that takes "?ssl=&sn=&furl=" (PPT and other files).
     */
    public final String getPptUrl() {
        return getPptServerUrl();
    }

    /**
     * Returns the PPT server URL, the same string as getPptUrl(), not a separate web view
     * resource.
     */
    public final String getWebViewUrl() {
        return getPptServerUrl();
    }

    public final String getCaptchaUrl() {
        return getTencentCaptchaUrl();
    }

    /**
     * Aliases for the classroom and statistics TCP endpoints; the port aliases also carry the
     * parsing failure described at getTcpServerPort().
     */
    public final String getClassroomTcpServerHost() {
        return getTcpServerHost();
    }

    public final int getClassroomTcpServerPort() {
        return getTcpServerPort();
    }

    public final String getStatisticsCollectionTcpServerHost() {
        return getStatisticsTcpHost();
    }

    public final int getStatisticsCollectionTcpServerPort() {
        return getStatisticsTcpPort();
    }

    /**
     * The magic number that opens each classroom frame.
     */
    public final int getProtocolVersion() {
        return magicNumber;
    }

    /**
     * Returns "" rather than null when the package has no version name.
     */
    public final String getVersionName() {
        return getAppVersion();
    }

    public final String getMac() {
        return getMacAddress();
    }

    /**
     * True when the app is built debuggable.
     */
    public final boolean isDebug() {
        // Recomputed on every call from the application's flags and never cached; FLAG_DEBUGGABLE
        // is a single bit, so other flags set alongside it don't affect the result.
        return (App.Companion.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * "dev" for a debuggable build, else "release".
     */
    public final String getEnvironment() {
        return isDebug() ? "dev" : "release";
    }

    public final WindowSpec getCdTimerWindow() {
        return cdTimerWindow;
    }

    public final WindowSpec getNsbcwWindow() {
        return nsbcwWindow;
    }

    public final WindowSpec getDocumentWindow() {
        return documentWindow;
    }

    public final WindowSpec getPptWindow() {
        return pptWindow;
    }

    public final WindowSpec getMediaWindow() {
        return mediaWindow;
    }

    public final WindowSpec getHomeworkWindow() {
        return homeworkWindow;
    }

    public final WindowSpec getWebViewWindow() {
        return webViewWindow;
    }

    /**
     * Has no members; Companion below is the one instance created in this class.
     */
    public static final class ConfigCompanion {
    }

    /**
     * Read through these getters only: ConfigWindowSpec computes each value on call, so two reads
     * can differ if preferences change in between.
     */
    public interface WindowSpec {
        boolean isResizable();
        float getW();
        float getH();
        float getMinW();
        float getMinH();
        float getTopBarH();
        float getBottomBarH();
    }

    public final static ConfigCompanion Companion = new ConfigCompanion();
}
