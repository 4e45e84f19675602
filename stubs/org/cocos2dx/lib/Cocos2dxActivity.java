// Stand-in for the Cocos2d-x engine's activity: the engine is not rebuilt. It has no GL thread,
// so what is meant for that thread runs on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
