/*
 * Callback that receives new bar properties when the bar configuration changes.
 */
package bar;

public interface BarConfigListener {
    void onBarConfigChanged(com.gyf.immersionbar.BarProperties barConfig);
}
