package account;

/** The account server's error: its code (the answer's rank) and its note, shown as the message. */
public class ErrorInfo {

    private int code;
    private String note;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
