/*
 * Connects the Cocos JavaScript layer to native ad and payment SDKs through one lazily created
 * shared instance. initApp stores the activity and starts the ad SDK chosen by Config.Channel. The
 * static payment and loadHuaweiAd entry points read instance.activity, so getInstance and initApp
 * must run before them. Results go back to JavaScript through the callJS-style methods, which
 * queue an evalString of a window function on the GL thread. Reward ads keep a shared "0"/"1" flag
 * in value: onRewarded sets it, and the close callback sends it and resets it.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.DeviceInfoCallback;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.IRewardAdLoader;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;
import com.quicksdk.Payment;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class WDNativePlatform {

    /**
     * Shared instance that the static methods reach through; it stays null until getInstance is
     * first called.
     */
    private static WDNativePlatform instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static WDNativePlatform getInstance() {
        if (instance == null) {
            instance = new WDNativePlatform();
        }
        return instance;
    }

    /**
     * Set by initApp and passed as the context to every SDK call made here.
     */
    public AppActivity activity;

    private String mparam;

    /**
     * Reward flag for the current HiAd video: "1" once onRewarded fires, otherwise "0". It is sent
     * to JavaScript and reset when the ad closes.
     */
    private String value = "0";

    private int count = 0;

    public static final String TAG = "HiAdReward";
    /**
     * Holds the ad most recently picked by showHuaweiAd, taken from the front of the loaded list.
     */
    public static IRewardAd rewardAd;

    // 防止短时间内多次点击，导致广告重复调用
    private static long mLastClickTime;
    /**
     * Minimum gap in milliseconds between accepted ad requests, enforced by isFastClick.
     */
    private static final long CLICK_INTERVAL = 500;


    /**
     * Replaced by a fresh loader on each loadHuaweiAd call that isn't throttled.
     */
    private IRewardAdLoader adLoader;

    public WDNativePlatform() {

    }

    // Escapes text for use inside a single-quoted JavaScript string literal.
    private static String escapeJs(String text) {
        // A null input stays null, so string concatenation puts the literal text null between the
        // quotes.
        if (text == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added by the later replacements are not
        // doubled again. For example, a'b becomes a\'b, which the single-quoted JavaScript literal
        // reads back as a'b.
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }


    public void initApp(AppActivity activity) {
        Log.d("WDNP", "===========initApp");
        this.activity = activity;

        // Only the three Quick/official channels use the TopOn ATSDK and RewardVideoAd path. Any
        // channel not listed in these branches starts no ad SDK.
        if (Config.Channel == Config.OfficialApk || Config.Channel == Config.QuickApk || Config.Channel == Config.QuickManApk)
        {
            Log.e("WDNP", "Topon广告初始化");
            ATSDK.setNetworkLogDebug(true);
            ATSDK.init(activity.getApplicationContext(), Config.GAME_ID, Config.APP_KEY);
            // Test-mode device info arrives asynchronously and is only logged.
            ATSDK.testModeDeviceInfo(activity.getApplicationContext(), new DeviceInfoCallback() {
                @Override
                public void deviceInfo(String s) {
                    Log.e("WDNP", "设备信息："+s);
                }
            });

            // showAD depends on this init, which runs only on the channels of this branch.
            RewardVideoAd.getInstance().init(activity);

        }
        else if (Config.Channel == Config.HuaweiApk)
        {
            Log.d("WDNP", "华为广告初始化");
            HiAd.getInstance(activity).initLog(true, Log.INFO);
        }
        else if (Config.Channel ==Config.XiaomiApk)
        {
            // This branch only logs and initializes nothing.
            Log.d("WDNP", "小米更换ToponID广告初始化");
        }

    }

    /**
     * Each callback to JavaScript queues its work on the GL thread because the Cocos JavaScript
     * engine runs there. It uses AppActivity.activity rather than the activity field.
     */
    public void initcallJS(String json){
        Log.d("WDNP", json);
        AppActivity.activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.wdNativeInitResult('"+escapeJs(json)+"')");
            }
        });
    }

    public void paycallJS(String json){
        Log.d("WDNP", json);
        AppActivity.activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.wdPaymentResult('"+escapeJs(json)+"')");
            }
        });
    }

    public void bindcallJS(String json){
        Log.d("WDNP", json);
        AppActivity.activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.wdTouristBindResult('"+escapeJs(json)+"')");
            }
        });
    }

    public void loginCallJS(String json){
        Log.d("WDNP", json);
        AppActivity.activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.wdNativeLoginCancelResult('"+escapeJs(json)+"')");
            }
        });
    }


    /**
     * Sends login data to window.wdNativeLoginResult as a JSON object whose values are all
     * strings.
     */
    public void callCreator(String userId,String token,boolean isTouristAccount,String channelID,String subchannelID,String width,String height,String sha1)
    {
        Log.d("WDNP", userId + isTouristAccount );
        // The boolean is turned into "1" or "0" before the runnable runs, so JavaScript receives
        // text rather than a JSON boolean.
        String isTouristAccountStr = isTouristAccount ? "1" : "0";
        AppActivity.activity.runOnGLThread(new Runnable() {
                                               @Override
                                               public void run() {
                                                   Map<String, String> params = new HashMap<>();
                                                   params.put("token", token);
                                                   params.put("userID", userId);
                                                   params.put("isTouristAccount", isTouristAccountStr);
                                                   params.put("channelID", channelID);
                                                   params.put("subchannelID",subchannelID);
                                                   params.put("width",width);
                                                   params.put("height",height);
                                                   params.put("sha1",sha1);
                                                   JSONObject jsonObject = new JSONObject(params);
                                                   String jsonString = jsonObject.toString();
                                                   Cocos2dxJavascriptJavaBridge.evalString("window.wdNativeLoginResult('" + escapeJs(jsonString) + "')");
                                               }
                                           }
        );
    }



    public void callJS(String jsonString)
    {
        Log.d("WDNP", jsonString);
        AppActivity.activity.runOnGLThread(new Runnable() {
                                               @Override
                                               public void run() {
                                                   Cocos2dxJavascriptJavaBridge.evalString("window.wdNativeVideoResult('" + escapeJs(jsonString) + "')");
                                               }
                                           }
        );
    }


    public void tipCallJS(String jsonString)
    {
        Log.d("WDNP", jsonString);
        AppActivity.activity.runOnGLThread(new Runnable() {
                                               @Override
                                               public void run() {
                                                   Cocos2dxJavascriptJavaBridge.evalString("window.wdTipCallback('" + escapeJs(jsonString) + "')");
                                               }
                                           }
        );
    }

    public void paramCallJS(String jsonString)
    {
        Log.d("WDNP", jsonString);
        AppActivity.activity.runOnGLThread(new Runnable() {
                                               @Override
                                               public void run() {
                                                   Cocos2dxJavascriptJavaBridge.evalString("window.wdParamCallback('" + escapeJs(jsonString) + "')");
                                               }
                                           }
        );
    }

    /**
     * Expects JSON whose gameRoleInfo and orderInfo entries hold JSON text. Each one is parsed a
     * second time into its own object.
     */
    public static void payment(String s) {

        Log.d("WDNP", s);
        try {
            JSONObject jsonParam = new JSONObject(s);

            String paramRole = jsonParam.getString("gameRoleInfo");
            String paramOrder = jsonParam.getString("orderInfo");

            JSONObject orderJson = new JSONObject(paramOrder);
            JSONObject roleJson = new JSONObject(paramRole);

            Log.e("WDNP", "paramRole:"+roleJson+" / paramOrder:"+orderJson);
            Log.e("WDNP", "roleInfo:"+paramRole+" / orderInfo:"+paramOrder);

            OrderInfo orderInfo = new OrderInfo();
            GameRoleInfo roleInfo = new GameRoleInfo();

            // count must be a JSON integer, while amount must be a JSON string that is parsed to a
            // double, for example "6.00" becomes 6.0. Any other type throws ClassCastException,
            // which the catch below does not handle.
            orderInfo.setCount((Integer) orderJson.get("count"));
            orderInfo.setExtrasParams((String) orderJson.get("extrasParams"));
            orderInfo.setAmount(Double.parseDouble((String) orderJson.get("amount")));
            orderInfo.setGoodsID((String) orderJson.get("goodsID"));
            orderInfo.setGoodsName((String) orderJson.get("goodsName"));
            orderInfo.setCpOrderID((String) orderJson.get("cpOrderID"));
            // The key is lowercase goodsdesc here, unlike the camel-case keys around it.
            orderInfo.setGoodsDesc((String) orderJson.get("goodsdesc"));


            roleInfo.setServerID((String) roleJson.get("serverID"));
            roleInfo.setServerName((String) roleJson.get("serverName"));
            roleInfo.setGameRoleID((String) roleJson.get("gameRoleID"));
            roleInfo.setGameRoleName((String) roleJson.get("gameRoleName"));
            // The JSON keys gameRoleLevel and gameRoleBalance feed setGameUserLevel and
            // setGameBalance.
            roleInfo.setGameUserLevel((String) roleJson.get("gameRoleLevel"));
            roleInfo.setVipLevel((String) roleJson.get("vipLevel"));
            roleInfo.setGameBalance((String) roleJson.get("gameRoleBalance"));
            roleInfo.setPartyName((String) roleJson.get("partyName"));
            roleInfo.setRoleCreateTime((String) roleJson.get("roleCreateTime"));

            Payment.getInstance().pay(WDNativePlatform.instance.activity, orderInfo, roleInfo);

        } catch (JSONException e) {
            // A missing key or malformed JSON ends the call without paying and without any result
            // sent to JavaScript.
            e.printStackTrace();
        }
    }

    /**
     * Throttled entry point that loads reward ads for Config.HuaweiAdId and shows the first usable
     * one. A load failure reports "2" through wdTipCallback.
     */
    public static void loadHuaweiAd(){
        if (isFastClick()) {
            return;
        }

        HiAd.getInstance(WDNativePlatform.instance.activity).enableUserInfo(true);
        WDNativePlatform.instance.adLoader = new RewardAdLoader(WDNativePlatform.instance.activity,
                new String[] {Config.HuaweiAdId});
        WDNativePlatform.instance.adLoader.setListener(new RewardAdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                Log.e(TAG, "RewardAdListener.onAdFailed, errorCode:" + errorCode);
                //回调加载失败
                WDNativePlatform.instance.tipCallJS("2");
            }

            @Override
            public void onAdsLoaded(Map<String, List<IRewardAd>> ad) {
                // A null or empty result map stops here without any callback to JavaScript.
                if (!WDNativePlatform.instance.checkAdMap(ad)) {
                    Log.e(TAG, "RewardAdListener.onAdsLoaded, ad.size:" + (ad == null ? null : ad.size()));
                    return;
                }

                // Only the list under the configured ad ID is passed on.
                showHuaweiAd(ad.get(Config.HuaweiAdId));
            }
        });

        WDNativePlatform.instance.adLoader.loadAds(DeviceType.PHONE, true);

    }

    /**
     * Plays through RewardVideoAd, which initApp sets up only on the TopOn channels.
     */
    public static void showAD(){
        Log.d("WDNP", "============showAd");
        RewardVideoAd.getInstance().showAd();
    }

    /**
     * Returns true only for a non-null, non-empty map. A null map is logged as size null and an
     * empty one as size 0.
     */
    public boolean checkAdMap(Map ad) {
        if (ad != null && !ad.isEmpty()) {
            return true;
        }
        Log.e(TAG, "checkAdMap failed, ad.size:" + (ad == null ? null : 0));
        return false;
    }

    /**
     * Shows only the first ad in the list. A null list, an empty list, or an expired, invalid or
     * null first ad returns without any callback to JavaScript.
     */
    public static void showHuaweiAd(List<IRewardAd> rewardAdList) {
        if (rewardAdList == null || rewardAdList.isEmpty()) {
            Log.d(TAG, "addRewardAdView, rewardAdList is empty");
            return;
        }

        Log.d(TAG, "addRewardAdView, ad.id:" + Config.HuaweiAdId + ", ad.size:" + rewardAdList.size());
        WDNativePlatform.rewardAd = rewardAdList.get(0);
        if (rewardAd == null) {
            return;
        }

        if (rewardAd.isExpired() || !rewardAd.isValid()) {
            return;
        }
        // 设置广告要求静音播放
        rewardAd.setMute(true);

        rewardAd.show(WDNativePlatform.instance.activity, new IRewardAdStatusListener() {
            @Override
            public void onAdClicked() {
                Log.e(TAG, "点击激励广告");
            }

            // Sends the flag and then resets it, so the next ad starts unrewarded. A watch that
            // fires onRewarded sends "1", while an ad closed before the reward sends "0".
            @Override
            public void onAdClosed() {
                Log.e(TAG, (WDNativePlatform.instance.value == "1") ? "获得激励视频奖励" : "未获得激励视频奖励");
                WDNativePlatform.instance.callJS(WDNativePlatform.instance.value);
                WDNativePlatform.instance.value = "0";
            }

            @Override
            public void onAdCompleted() {
                Log.e(TAG,"激励广告播放结束" );
            }

            @Override
            public void onAdError(int errorCode, int errorReason) {
                Log.e(TAG, "激励广告播放异常" );
            }

            @Override
            public void onAdShown() {
                Log.e(TAG, "开始播放激励广告");
            }

            @Override
            public void onRewarded() {
                Log.e(TAG, "激励广告任务完成，获得奖励");
                // 激励广告任务完成，发送奖励给用户
                WDNativePlatform.instance.value = "1";
            }
        });
    }


    /**
     * Returns true when fewer than 500 ms have passed since the last accepted call. Only accepted
     * calls move the timestamp, so rejected taps don't extend the wait. For example, if a call is
     * accepted at t=1000, a call at 1300 is rejected and a call at 1600 is accepted and stored.
     * The first call always passes because the timestamp starts at 0.
     */
    protected static boolean isFastClick() {

        if ((System.currentTimeMillis() - mLastClickTime) < CLICK_INTERVAL) {

            Log.e(TAG,"现在没到时间可以调取广告" + (System.currentTimeMillis() - mLastClickTime) );
            return true;
        }
        mLastClickTime = System.currentTimeMillis();
        return false;
    }


}
