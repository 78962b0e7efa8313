/*
 * Turns an integer language code into a context whose configuration uses the matching locale.
 * Codes 1, 2, 7 and 17 map to en, es, pt and hi, and code 0 returns the context unchanged. The
 * three entry points differ only in where the code comes from: the saved preference, the new
 * preference copied over the saved one, or an argument. A successful switch also replaces the JVM
 * default locale.
 */
package com.cydanex.bookkeeping;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import java.util.Locale;

public class LocaleContextWrapper {

    /**
     * Used from {@link BaseActivity#attachBaseContext(Context)}.
     * Applies the saved language code to the given context.
     */
    public static Context wrapWithSavedLocale(Context base) {
        return applyPreferenceLocale(base);
    }

    /**
     * Persists the new language code, then applies it to this context.
     */
    public static Context wrapWithUpdatedLocale(Context context) {
        return applyNewPreferenceLocale(context);
    }

    /**
     * Wraps a context with a specific language code.
     */
    public static Context wrapWithLocaleCode(Context context, int languageCode) {
        return createLocalizedContext(context, languageCode);
    }

    // ─── private helpers ───────────────────────────────────────────────────────

    private static Context applyPreferenceLocale(Context base) {
        // A missing preference reads as 0, which leaves the context unchanged.
        int languageCode = PreferenceUtils.readFromPreferencesInt(base, "language_code", 0);

        String language = null;
        if (languageCode == 1) language = "en";
        else if (languageCode == 2) language = "es";
        else if (languageCode == 7) language = "pt";
        else if (languageCode == 17) language = "hi";

        // A non-zero code outside the four mapped ones leaves language null; new Locale(null) then
        // throws, the exception is swallowed and base is returned with the default locale
        // untouched.
        if (languageCode != 0) {
            try {
                Locale locale = new Locale(language);
                Locale.setDefault(locale);
                Resources resources = base.getResources();
                Configuration config = new Configuration(resources.getConfiguration());
                config.setLocale(locale);
                // createConfigurationContext returns a new context; base itself keeps its old
                // configuration.
                return base.createConfigurationContext(config);
            } catch (Exception ignored) {
            }
        }
        return base;
    }

    private static Context applyNewPreferenceLocale(Context base) {
        int newLanguageCode = PreferenceUtils.readFromPreferencesInt(base, "new_language_code", 0);
        // Copies the value on every call, so when no new code is stored the saved code becomes 0
        // and base is returned unchanged.
        PreferenceUtils.saveToPreferencesInt(base.getApplicationContext(), "language_code", newLanguageCode);

        int languageCode = PreferenceUtils.readFromPreferencesInt(base, "language_code", 0);

        String language = null;
        if (languageCode == 1) language = "en";
        else if (languageCode == 2) language = "es";
        else if (languageCode == 7) language = "pt";
        else if (newLanguageCode == 17) language = "hi";

        if (languageCode != 0) {
            try {
                Locale locale = new Locale(language);
                Locale.setDefault(locale);
                Resources resources = base.getResources();
                Configuration config = new Configuration(resources.getConfiguration());
                config.setLocale(locale);
                return base.createConfigurationContext(config);
            } catch (Exception ignored) {
            }
        }
        return base;
    }

    /**
     * Reads and writes no preferences; the code comes only from the argument.
     */
    private static Context createLocalizedContext(Context base, int languageCode) {
        String language = null;
        if (languageCode == 1) language = "en";
        else if (languageCode == 2) language = "es";
        else if (languageCode == 7) language = "pt";
        else if (languageCode == 17) language = "hi";

        if (languageCode != 0) {
            try {
                Locale locale = new Locale(language);
                Locale.setDefault(locale);
                Resources resources = base.getResources();
                Configuration config = new Configuration(resources.getConfiguration());
                config.setLocale(locale);
                return base.createConfigurationContext(config);
            } catch (Exception ignored) {
            }
        }
        return base;
    }
}
