/*
 * Bundles a FragmentManager, a BarrageListener, a Runnable, an enabled flag and a slot index with
 * three view references.
 */
package app.syrenex;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import listeners.BarrageListener;

public class FragmentSlot {
    public boolean enabled;
    public BarrageListener config;
    public Runnable callback;
    public FragmentManager fragmentManager;
    public View primaryView;
    public View secondaryView;
    public View tertiaryView;
    public int slotIndex;
    
    /**
     * Sets five of the eight fields; primaryView, secondaryView and tertiaryView stay null until
     * assigned directly.
     */
    public FragmentSlot(boolean enabled, BarrageListener config, Runnable callback, FragmentManager fragmentManager, int slotIndex) {
        this.enabled = enabled;
        this.config = config;
        this.callback = callback;
        this.fragmentManager = fragmentManager;
        this.slotIndex = slotIndex;
    }
}
