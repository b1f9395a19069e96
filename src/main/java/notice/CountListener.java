package notice;

/**
 * Handed to a message page (MyMessageBaseFragment) by the screen that hosts it; the pages call none of its members.
 */
public interface CountListener {
}
