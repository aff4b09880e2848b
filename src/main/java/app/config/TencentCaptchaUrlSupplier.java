/*
 * Lazy supplier of AppConfig's captcha URL, read from a string resource on first access;
 * getCaptchaUrl() and its longer-named getter both return this value.
 */
package app.config;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TencentCaptchaUrlSupplier extends Lambda implements Function0 {
    public static final TencentCaptchaUrlSupplier INSTANCE = new TencentCaptchaUrlSupplier();

    public TencentCaptchaUrlSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return App.Companion.getInstance().getString(R.string.CONFIG_TENCENT_CAPTCHA_URL);
    }
}
