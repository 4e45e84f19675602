// Stand-in for the Cocos2d-x engine's Java-to-JS bridge: there is no JS engine here, so the
// script that the game's JS would run is written to the log under the tag below.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "JsBridge";

    /**
     * This always returns 1 and runs nothing, where Cocos2d-x runs the script in its JS engine.
     */
    public static int evalString(String value) {
        Log.i(TAG, value);
        return 1;
    }
}
