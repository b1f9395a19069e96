/*
 * Stand-in for the Facebook SDK (com.facebook), whose share AAR is not served here: hands the result
 * of a Facebook screen to the callbacks registered on it.
 */
package com.facebook;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public interface CallbackManager {

    /** True when the result was for a callback of this manager. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new Impl();
        }
    }

    /** Keeps each registered callback under its request code. */
    class Impl implements CallbackManager {
        private final List<Integer> mCodes = new ArrayList<Integer>();
        private final List<ResultHandler> mHandlers = new ArrayList<ResultHandler>();

        public void register(int requestCode, ResultHandler handler) {
            mCodes.add(requestCode);
            mHandlers.add(handler);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            boolean handled = false;
            for (int i = 0; i < mCodes.size(); i++) {
                if (mCodes.get(i) == requestCode) {
                    mHandlers.get(i).onResult(resultCode, data);
                    handled = true;
                }
            }
            return handled;
        }
    }

    interface ResultHandler {
        void onResult(int resultCode, Intent data);
    }
}
