package app.util;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.Regex;

/**
 * Keeps what a school name is written with: CJK ideographs U+4E00–U+9FA5, ASCII letters, digits
 * and spaces. For example, "No.1 中学!" becomes "No1 中学".
 */
public final class SchoolNameFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source == null) {
            return source;
        }
        return new Regex("[^一-龥a-zA-Z0-9 ]+").replace(source.toString(), "");
    }
}
