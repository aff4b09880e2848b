/*
 * Android input filter that removes from the inserted range start..end every character outside the
 * CJK ideograph range 一-龥, ASCII letters and digits; text spans are dropped.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.Regex;

public class CjkAlnumFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source == null) {
            return source;
        }
        String text = source.subSequence(start, end).toString();
        Regex regex = new Regex("[^一-龥a-zA-Z0-9]+");
        return regex.replace(text, "");
    }
}
