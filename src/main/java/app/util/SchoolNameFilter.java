package app.util;

/**
 * The school name field keeps the same characters as the name field: CJK ideographs, ASCII
 * letters and digits.
 */
public final class SchoolNameFilter extends CjkAlnumFilter {
}
