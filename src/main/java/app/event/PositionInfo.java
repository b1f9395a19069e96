/*
 * Groups integer row and column values with a long timestamp, all in public mutable fields.
 */
package app.event;

public class PositionInfo {
    public int row;
    public int column;
    public long timestamp;

    public PositionInfo(int row, int column, long timestamp) {
        this.row = row;
        this.column = column;
        this.timestamp = timestamp;
    }
}
