package t5;

/**
 * A server answer of the form {"code": n, "content": {"code": n, "message": "..."}}.
 */
public class CodeResponse {
    public int code;
    public CodeMessage content;
}
