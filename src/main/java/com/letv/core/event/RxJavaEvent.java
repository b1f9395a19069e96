/*
 * Holds a click event carrying position and tag; the constructor takes position before tag.
 */
package com.letv.core.event;

public interface RxJavaEvent {

    class ClickEvent {
        public int tag;
        public int clickPos;

        public ClickEvent(int pos, int tag) {
            this.tag = tag;
            this.clickPos = pos;
        }
    }
}
