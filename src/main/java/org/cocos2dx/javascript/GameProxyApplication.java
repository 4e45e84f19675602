package org.cocos2dx.javascript;

import com.quicksdk.QuickSdkApplication;

/**
 * onCreate only calls super. Any added setup belongs after that call.
 */
public class GameProxyApplication extends QuickSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
