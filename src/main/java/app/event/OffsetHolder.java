package app.event;

/**
 * Carries one int offset; no range is enforced, so negative values pass through unchanged.
 */
public class OffsetHolder {
    public int offset;

    public OffsetHolder(int offset) {
        this.offset = offset;
    }
}
