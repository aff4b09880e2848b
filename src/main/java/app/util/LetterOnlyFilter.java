/*
 * Android input filter that removes every character other than ASCII letters a-z and A-Z from the
 * inserted range start..end; text spans are dropped.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.Regex;

public final class LetterOnlyFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source == null) {
            return source;
        }
        String text = source.subSequence(start, end).toString();
        Regex regex = new Regex("[^a-zA-Z]+");
        return regex.replace(text, "");
    }
}
