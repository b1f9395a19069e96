package t5;

/**
 * The "content" part of a CoolPadEncryptUtils answer: its own code and message.
 */
public class CoolPadLoginHelper {
    public int code;
    public String message;
}
