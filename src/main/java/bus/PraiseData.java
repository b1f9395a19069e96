package bus;

/**
 * A video's praise state after a praise request, posted on the message bus (message 256).
 */
public class PraiseData {
    private String id;
    private boolean praised;

    public PraiseData(String id, boolean praised) {
        this.id = id;
        this.praised = praised;
    }

    public String getId() {
        return id;
    }

    public boolean isPraised() {
        return praised;
    }
}
