/*
 * Declares where the red packet entry is placed and exposes its DialogController.
 */
package app.syrenex;

public interface RedPacketEntry {
    void setRedPacketEntryLocation(boolean isFloatWindowIcon);
    DialogController getRedPacketDialog();
}
