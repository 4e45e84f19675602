package com.dorvalor.plugin.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dorvalor.plugin.core.util.ActionUtil;
import com.dorvalor.plugin.core.util.ConfigHolder;
import com.dorvalor.plugin.core.util.PrefsUtil;
import com.dorvalor.plugin.core.util.task.TaskExecutor;
import com.dorvalor.plugin.server.PluginServer;
import com.dorvalor.plugin.settings.AdConfigManager;
import com.dorvalor.plugin.settings.AppConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class DorvalorManagerTest {

    private Application app;
    private Path configFile;
    private PluginServer server;
    private final DorvalorManager manager = DorvalorManager.getInstance();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        configFile = Files.createTempFile("plugin-config", ".json");
        server = new PluginServer(configFile);
        ConfigHolder.json = null;
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Files.deleteIfExists(configFile);
    }

    private String config(String action, String... itemIds) throws Exception {
        JSONObject json = new JSONObject().put("url", server.getUrl()).put("actions", new JSONArray().put(action));
        JSONArray items = new JSONArray();
        for (String id : itemIds) {
            items.put(new JSONObject().put("id", id).put("action", action));
        }
        items.put(new JSONObject().put("id", "elsewhere").put("action", "other.ACTION"));
        return json.put("items", items).toString();
    }

    /**
     * Runs the plug-in's background work, and what it posts to the main thread, to its end. With
     * 1000 ms it also waits out the daily-record task of each init before, whose day-change report
     * would otherwise land in the middle of a later check.
     */
    private static void settle(long delayMs) throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            TaskExecutor.getInstance().executeDelayed(done::countDown, i == 0 ? delayMs : 0);
            assertTrue(done.await(10, TimeUnit.SECONDS));
            ShadowLooper.idleMainLooper();
        }
    }

    private void broadcast(Intent intent) throws InterruptedException {
        app.sendBroadcast(intent);
        settle(0);
    }

    private String privateAction() {
        return ActionUtil.encode(app.getPackageName() + app.getPackageName());
    }

    private String dailyRecord() {
        return PrefsUtil.getString(app, "dorvalor", "P_IL_O", null);
    }

    @Test
    public void initRegistersOnceAndSetsTheAreaCodeFromTheDailyRecord() throws Exception {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        manager.setJsonConfig(config("a.ACTION"));
        manager.init(null);
        manager.init(app);
        manager.init(app);
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(privateAction())).size());

        settle(1000);
        assertEquals(today + "-1", dailyRecord());
        assertEquals(1, manager.getAreaCode());
        assertEquals("false", server.getReports().get(server.getReports().size() - 1));

        String[][] cases = {{today + "-3", "3", today + "-3", "false"}, {today + "-x", "1", today + "-x", "false"},
                {"20000101-3", "1", today + "-1", "true"}};
        for (String[] c : cases) {
            PrefsUtil.putString(app, "dorvalor", "P_IL_O", c[0]);
            manager.init(app);
            settle(1000);
            assertEquals(Integer.parseInt(c[1]), manager.getAreaCode());
            assertEquals(c[2], dailyRecord());
            assertEquals(c[3], server.getReports().get(server.getReports().size() - 1));
        }
    }

    @Test
    public void initInABlockedEnvironmentDoesNothing() throws Exception {
        settle(1000);
        ShadowSystemProperties.override("ro.test_harness", "1");
        try {
            manager.init(app);
            settle(1000);
        } finally {
            ShadowSystemProperties.override("ro.test_harness", "0");
        }

        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(privateAction())).isEmpty());
        assertEquals(null, dailyRecord());
    }

    @Test
    public void loadConfigRegistersItsActionsOnceForEachNewConfig() throws Exception {
        manager.init(app);
        settle(1000);
        manager.setJsonConfig(config("a.ACTION", "item1", "item2"));
        manager.loadConfig(app);
        settle(0);
        broadcast(new Intent("a.ACTION"));
        assertTrue(server.getReports().containsAll(Arrays.asList("item1", "item2")));
        assertFalse(server.getReports().contains("elsewhere"));

        AppConfig applied = AdConfigManager.getInstance(app).getConfig();
        manager.loadConfig(app);
        settle(0);
        assertSame(applied, AdConfigManager.getInstance(app).getConfig());

        manager.setJsonConfig(config("b.ACTION", "item3"));
        manager.loadConfig(app);
        settle(0);
        server.getReports().clear();
        broadcast(new Intent("a.ACTION"));
        broadcast(new Intent("b.ACTION"));
        assertEquals(Collections.singletonList("item3"), server.getReports());
    }

    @Test
    public void resetConfigReportsAndAppliesTheConfigAgainAlsoFromThePrivateBroadcast() throws Exception {
        manager.init(app);
        settle(1000);
        manager.setJsonConfig(config("a.ACTION", "item1"));
        manager.loadConfig(app);
        settle(0);
        AppConfig applied = AdConfigManager.getInstance(app).getConfig();

        manager.resetConfig("v1");
        settle(0);
        assertTrue(server.getReports().contains("v1"));
        assertNotSame(applied, AdConfigManager.getInstance(app).getConfig());

        broadcast(new Intent(privateAction()).putExtra("value", "v2"));
        assertTrue(server.getReports().contains("v2"));
        server.getReports().clear();
        broadcast(new Intent("a.ACTION"));
        assertEquals(Collections.singletonList("item1"), server.getReports());
    }

    @Test
    public void requestConfigFetchesNowAndTwoMinutesLaterForTheFirstConfigOnly() throws Exception {
        manager.init(app);
        settle(1000);
        Files.writeString(configFile, config("first.ACTION", "f1"));
        AppConfig config = new AppConfig(new JSONObject(config("unused")));
        manager.requestConfig(null);
        manager.requestConfig(config);
        settle(0);
        assertEquals(new JSONObject(config("first.ACTION", "f1")).toString(), ConfigHolder.json.toString());

        Files.writeString(configFile, config("later.ACTION", "l1"));
        manager.requestConfig(new AppConfig(new JSONObject().put("url", server.getUrl() + "/other")));
        settle(0);
        assertEquals("first.ACTION", ConfigHolder.json.getJSONArray("actions").get(0));
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        settle(0);
        assertEquals("later.ACTION", ConfigHolder.json.getJSONArray("actions").get(0));

        manager.loadConfig(app);
        settle(0);
        assertEquals(Collections.singletonList("later.ACTION"), AdConfigManager.getInstance(app).getConfig().getActions());
    }

    @Test
    public void whitelistAndStoredAreaCode() {
        manager.init(app);
        manager.setWhitelist(null);
        assertFalse(manager.isWhitelisted("com.example"));
        manager.setWhitelist(new String[] {"com.example"});
        assertTrue(manager.isWhitelisted("com.example"));
        assertFalse(manager.isWhitelisted("com.example.app"));

        assertEquals(AreaCodeKeys.AreaCodeDefaults.key, manager.getStoredAreaCode());
        assertFalse(manager.isDefaultArea());
        manager.saveAreaCode(AreaCodeKeys.AreaCodeDefaults.defaultValue);
        assertEquals(AreaCodeKeys.AreaCodeDefaults.defaultValue, manager.getStoredAreaCode());
        assertTrue(manager.isDefaultArea());
    }
}
