package org.cocos2dx.javascript;

/**
 * The build's channel and ad ids. The ids are placeholders: the real ones are not in the code.
 */
public class Config {
    public static final int OfficialApk = 0;
    public static final int QuickApk = 1;
    public static final int QuickManApk = 2;
    public static final int HuaweiApk = 3;
    public static final int XiaomiApk = 4;

    public static int Channel = OfficialApk;

    public static String RewardId = "reward_placement";
    public static String GAME_ID = "game_id";
    public static String APP_KEY = "app_key";
    public static String HuaweiAdId = "huawei_reward_ad";
}
