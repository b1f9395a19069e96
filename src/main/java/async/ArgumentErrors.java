/*
 * Throws IllegalArgumentException whose message is built from a pattern and arguments with
 * String.format.
 */
package async;

public class ArgumentErrors {

    /** 非法参数异常 */
    public static void fail(String message, Object... objs) {
        throw new IllegalArgumentException(String.format(message, objs));
    }

}
