/*
 * Declares panel visibility, hide, refresh, back-press and orientation calls.
 */
package app.syrenex;

public interface PanelHost {
    boolean isPanelVisible();
    void hidePanel();
    void refreshPanel();
    boolean onBackPressed();
    void setOrientation(int orientation);
}
