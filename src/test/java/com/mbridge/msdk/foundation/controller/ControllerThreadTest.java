package com.mbridge.msdk.foundation.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ControllerThreadTest {

    @Test
    public void setupThreadRunsPostedWorkUntilItsLooperQuits() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        b controller = new b(context);

        Thread thread = controller.start();
        while (controller.handler == null) {
            Thread.sleep(5);
        }
        CountDownLatch ran = new CountDownLatch(1);
        Thread[] ranOn = new Thread[1];
        controller.handler.post(() -> {
            ranOn[0] = Thread.currentThread();
            ran.countDown();
        });

        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertSame(thread, ranOn[0]);
        assertSame(thread, controller.handler.getLooper().getThread());
        assertFalse(controller.handler.getLooper() == Looper.getMainLooper());
        assertEquals(context, controller.setupContext);
        assertTrue(thread.isAlive());

        controller.handler.getLooper().quit();
        thread.join(5000);
        assertFalse(thread.isAlive());
    }
}
