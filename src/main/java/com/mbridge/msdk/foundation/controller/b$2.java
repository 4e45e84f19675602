/*
 * Gives the running thread its own Looper, makes two controller calls, then keeps the thread
 * handling messages.
 */
package com.mbridge.msdk.foundation.controller;

import android.os.Looper;

final class b$2 implements Runnable {
    final b controller;

    b$2(b controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        Looper.prepare();
        this.controller.e();
        b.access$11100(this.controller, this.controller.n);
        // Blocks here until this thread's Looper quits, so nothing after it would run before then.
        Looper.loop();
    }
}
