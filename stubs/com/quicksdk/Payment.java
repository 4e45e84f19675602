// Stand-in for QuickSDK (billing and sign-in): the service is not rebuilt. It logs the order and
// role that it is handed and answers unpaid: it pays nothing and calls nothing back.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final String TAG = "QuickPayment";
    private static Payment instance;

    public static synchronized Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.i(TAG, "pay " + orderInfo + " " + roleInfo + ": unpaid");
    }
}
