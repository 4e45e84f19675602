// Stand-in for QuickSDK (billing and sign-in): the service is not rebuilt.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
