package t5;

/**
 * The "content" part of a CodeResponse answer: its own code and message.
 */
public class CodeMessage {
    public int code;
    public String message;
}
