package utils;

/**
 * The hot feed's collection titles (style 13): the name between the title marks 《》, as the
 * collection's extra name is shown.
 */
public class TitleMarkUtils {

    public static String wrapTitle(String title) {
        return "《" + (title == null ? "" : title) + "》";
    }
}
