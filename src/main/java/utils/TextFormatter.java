package utils;

/**
 * The hot feed's title for its one-line landscape bar: line breaks and runs of blanks become one
 * blank, and the ends are trimmed.
 */
public class TextFormatter {

    public static String format(String text) {
        return text == null ? null : text.replaceAll("\\s+", " ").trim();
    }
}
