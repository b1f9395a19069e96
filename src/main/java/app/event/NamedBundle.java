/*
 * Pairs a string name with an Android Bundle of extras, both held in public fields.
 */
package app.event;

import android.os.Bundle;

public class NamedBundle {
    public String name;
    public Bundle extras;

    public NamedBundle(String name, Bundle extras) {
        this.name = name;
        this.extras = extras;
    }
}
