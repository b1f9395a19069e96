/*
 * Holds a mutable pair of label and value strings, stored exactly as passed.
 */
package app.syrenex;

public class LabelValue {
    public String label;
    public String value;

    public LabelValue(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
