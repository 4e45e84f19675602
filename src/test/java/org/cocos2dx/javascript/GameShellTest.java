package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameShellTest {

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
        Config.Channel = Config.OfficialApk;
        Config.HuaweiAdId = "huawei_reward_ad";
    }

    private static AppActivity launch() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The scripts that reached the game's JS, in order. */
    private static List<String> js() {
        return messages(Cocos2dxJavascriptJavaBridge.TAG);
    }

    private static int logsContaining(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            count += item.msg.contains(text) ? 1 : 0;
        }
        return count;
    }

    /** Waits out the 500 ms guard that showAD and loadHuaweiAd share with the last test's call. */
    private static void waitOutClickGuard() throws InterruptedException {
        Thread.sleep(510);
    }

    /** The start: the app from the manifest and AppActivity come up, an ad loads and showAD plays it. */
    @Test
    public void startLoadsAnAdThatShowAdPlays() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameProxyApplication);
        AppActivity activity = launch();
        assertEquals(activity, AppActivity.activity);
        waitOutClickGuard();

        WDNativePlatform.showAD();

        assertEquals(Collections.singletonList("window.wdNativeVideoResult('1')"), js());
        assertEquals(2, logsContaining("WDNP", "loadRewardAD"));
    }

    @Test
    public void showAdDropsFastSecondCallAndTipsUntilTheNextAdLoads() throws Exception {
        launch();
        waitOutClickGuard();

        WDNativePlatform.showAD();
        WDNativePlatform.showAD();
        assertEquals(Collections.singletonList("window.wdNativeVideoResult('1')"), js());

        waitOutClickGuard();
        WDNativePlatform.showAD();
        assertEquals("window.wdTipCallback('2')", js().get(1));

        ShadowLooper.idleMainLooper();
        waitOutClickGuard();
        WDNativePlatform.showAD();
        assertEquals("window.wdNativeVideoResult('1')", js().get(2));
    }

    @Test
    public void otherChannelsSetUpNoRewardVideo() {
        Config.Channel = Config.HuaweiApk;
        launch();
        assertEquals(1, logsContaining("HiAd", "log on"));

        Config.Channel = Config.XiaomiApk;
        launch();
        assertEquals(1, logsContaining("WDNP", "小米"));
        assertEquals(0, logsContaining("WDNP", "loadRewardAD"));
    }

    @Test
    public void huaweiAdPlaysMutedAndRewardsOrTipsOnFailure() throws Exception {
        Config.Channel = Config.HuaweiApk;
        launch();
        waitOutClickGuard();

        WDNativePlatform.loadHuaweiAd();
        WDNativePlatform.loadHuaweiAd();
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.singletonList("window.wdNativeVideoResult('1')"), js());
        assertEquals(1, logsContaining("HiAd", "mute=true"));
        Field value = WDNativePlatform.class.getDeclaredField("value");
        value.setAccessible(true);
        assertEquals("0", value.get(WDNativePlatform.getInstance()));

        Config.HuaweiAdId = "";
        waitOutClickGuard();
        WDNativePlatform.loadHuaweiAd();
        ShadowLooper.idleMainLooper();
        assertEquals("window.wdTipCallback('2')", js().get(1));
    }

    @Test
    public void adMapAndListChecksShowNothingWhenEmpty() {
        launch();
        WDNativePlatform platform = WDNativePlatform.getInstance();
        assertFalse(platform.checkAdMap(null));
        assertFalse(platform.checkAdMap(Collections.emptyMap()));
        assertTrue(platform.checkAdMap(Collections.singletonMap("id", Collections.emptyList())));

        WDNativePlatform.showHuaweiAd(Collections.emptyList());
        assertEquals(0, logsContaining("HiAd", "show ad"));
        assertTrue(js().isEmpty());
    }

    @Test
    public void paymentHandsEachFieldToPayOrNothingWhenAKeyIsMissing() throws Exception {
        launch();
        JSONObject order = new JSONObject().put("count", 2).put("extrasParams", "ext").put("amount", "6.5")
                .put("goodsID", "g1").put("goodsName", "gems").put("cpOrderID", "o1").put("goodsdesc", "a bag");
        JSONObject role = new JSONObject().put("serverID", "s1").put("serverName", "east").put("gameRoleID", "r1")
                .put("gameRoleName", "hero").put("gameRoleLevel", "12").put("vipLevel", "3")
                .put("gameRoleBalance", "99").put("partyName", "guild").put("roleCreateTime", "1700000000");
        String json = new JSONObject().put("orderInfo", order.toString()).put("gameRoleInfo", role.toString()).toString();

        WDNativePlatform.payment(json);

        assertEquals(Collections.singletonList("pay order{cpOrderID=o1, goodsID=g1, goodsName=gems, goodsDesc=a bag,"
                + " amount=6.5, count=2, extrasParams=ext} role{gameRoleID=r1, gameRoleName=hero, gameUserLevel=12,"
                + " vipLevel=3, gameBalance=99, serverID=s1, serverName=east, partyName=guild,"
                + " roleCreateTime=1700000000}: unpaid"), messages("QuickPayment"));

        order.remove("goodsdesc");
        WDNativePlatform.payment(new JSONObject().put("orderInfo", order.toString()).put("gameRoleInfo", role.toString()).toString());
        assertEquals(1, messages("QuickPayment").size());
    }

    @Test
    public void callsBackToJsEscapeTheirText() throws Exception {
        launch();
        WDNativePlatform platform = WDNativePlatform.getInstance();
        String text = "it's a\\b\nc\r";
        String escaped = "it\\'s a\\\\b\\nc\\r";

        platform.initcallJS(text);
        platform.paycallJS(text);
        platform.bindcallJS(text);
        platform.loginCallJS(text);
        platform.callJS(text);
        platform.tipCallJS(text);
        platform.paramCallJS(text);
        platform.callCreator("u'1", "tok", true, "ch", "sub", "720", "1280", "ab");
        ShadowLooper.idleMainLooper();

        List<String> scripts = js();
        String[] functions = {"wdNativeInitResult", "wdPaymentResult", "wdTouristBindResult",
                "wdNativeLoginCancelResult", "wdNativeVideoResult", "wdTipCallback", "wdParamCallback"};
        for (int i = 0; i < functions.length; i++) {
            assertEquals("window." + functions[i] + "('" + escaped + "')", scripts.get(i));
        }
        String login = scripts.get(7);
        assertTrue(login.startsWith("window.wdNativeLoginResult('") && login.endsWith("')"));
        JSONObject fields = new JSONObject(login.substring(28, login.length() - 2).replace("\\'", "'"));
        assertEquals(8, fields.length());
        assertEquals("u'1", fields.getString("userID"));
        assertEquals("1", fields.getString("isTouristAccount"));
        assertEquals("ab", fields.getString("sha1"));
    }

    @Test
    public void toponXmlGivesOneInfoPerParamOrNullWithoutParams() throws Exception {
        String xml = "<params><param name=\"reward\"><id>b1</id></param><param name=\"banner\"><id>b2</id></param></params>";
        List<ToponInfo> infos = ToponService.getInfoFromXML(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));

        assertEquals(2, infos.size());
        assertEquals("reward", infos.get(0).getName());
        assertEquals("b1", infos.get(0).getId());
        assertEquals("banner", infos.get(1).getName());
        assertEquals("b2", infos.get(1).getId());
        assertNull(ToponService.getInfoFromXML(new ByteArrayInputStream("<other/>".getBytes(StandardCharsets.UTF_8))));
    }
}
