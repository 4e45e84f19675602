// Stand-in for the Mintegral ad SDK's controller: the ad SDK is not rebuilt. It holds only what
// its setup thread (b$2) uses, and the start that runs that thread. It declares no inner or
// anonymous class, whose names (b$1, b$2, ...) would clash with the project's b$2.
package com.mbridge.msdk.foundation.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class b {
    final Context n;
    /** On the controller thread's looper once e() has run; quit its looper to end the thread. */
    volatile Handler handler;
    /** The context that the setup on the controller thread was handed. */
    volatile Context setupContext;

    public b(Context context) {
        this.n = context;
    }

    public Thread start() {
        Thread thread = new Thread(new b$2(this), "mbridge-controller");
        thread.start();
        return thread;
    }

    final void e() {
        handler = new Handler(Looper.myLooper());
    }

    static void access$11100(b controller, Context context) {
        controller.setupContext = context;
    }
}
