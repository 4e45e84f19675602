package com.dorvalor.plugin.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorvalor.plugin.core.ActionReceiver;
import com.dorvalor.plugin.core.model.ConfigItem;
import com.dorvalor.plugin.core.PackageReceiver;
import com.dorvalor.plugin.core.EventDispatcher;
import com.dorvalor.plugin.core.callback.ConfigCallback;
import com.dorvalor.plugin.core.util.ActionUtil;
import com.dorvalor.plugin.core.util.EnvChecker;
import com.dorvalor.plugin.core.util.PrefsUtil;
import com.dorvalor.plugin.core.util.RequestManager;
import com.dorvalor.plugin.core.util.Reporter;
import com.dorvalor.plugin.core.util.ConfigHolder;
import com.dorvalor.plugin.core.util.task.TaskExecutor;
import com.dorvalor.plugin.settings.AppConfig;
import com.dorvalor.plugin.settings.AdConfigManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Holds the app context, the receivers it registers, and the area code that is read back from a
 * once-per-day preference record.
 */
public class DorvalorManager {

    private static volatile DorvalorManager instance;
    private String[] whitelist;
    private Context context;
    private BroadcastReceiver actionReceiver;
    private BroadcastReceiver packageReceiver;
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean dayChanged;
    private int areaCode = -1;

    /**
     * Creates the shared instance on the first call.
     */
    public static DorvalorManager getInstance() {
        if (instance == null) {
            synchronized (DorvalorManager.class) {
                if (instance == null) {
                    instance = new DorvalorManager();
                }
            }
        }
        return instance;
    }

    public static void runAsync(Runnable r) {
        TaskExecutor.getInstance().execute(r);
    }

    public final void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Keeps the application context rather than the caller's, so an Activity is not retained. A
     * null context, or EnvChecker.isBlocked returning true, ends setup before any receiver is
     * registered or the daily record is read.
     */
    public final void init(Context context) {
        if (context == null) {
            return;
        }
        try {
            this.context = context.getApplicationContext();
            if (EnvChecker.isBlocked(context)) {
                return;
            }

            try {
                // Drops the receiver from an earlier init call first, so calling init again does
                // not leave two package receivers registered.
                if (packageReceiver != null) {
                    ReceiverRegistrar.getInstance(this.context).unregister(packageReceiver);
                    packageReceiver = null;
                }
            } catch (Throwable e) {}

            try {
                packageReceiver = new PackageReceiver();
                IntentFilter filter = new IntentFilter();
                String packageName = this.context.getPackageName();
                // The action name is built from the package name repeated twice and passed through
                // ActionUtil.encode.
                filter.addAction(ActionUtil.encode(packageName + packageName));
                ReceiverRegistrar.getInstance(this.context).register(packageReceiver, filter);
            } catch (Throwable e) {}

            // Runs on TaskExecutor after 1000 ms, so the preference read happens off the calling
            // thread.
            TaskExecutor.getInstance().executeDelayed(new Runnable() {
                @Override
                public final void run() {
                    // The daily record is stored as "yyyyMMdd-<areaCode>"
                    String record = PrefsUtil.getString(DorvalorManager.this.context, "dorvalor", "P_IL_O", "");
                    dayChanged = false;
                    boolean rewrite = false;
                    String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
                    if (record != null) {
                        if (!TextUtils.isEmpty(record)) {
                            // A record of the form "yyyyMMdd-N" splits into the day and N.
                            String[] parts = record.split("-");
                            // If the stored day is today, the area code comes from the suffix. A
                            // suffix that is not a number falls back to 1.
                            if (TextUtils.equals(parts[0], today)) {
                                try {
                                    areaCode = Integer.parseInt(parts[1]);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    areaCode = 1;
                                }
                            } else {
                                // A record from another day counts as a day change and is
                                // rewritten.
                                dayChanged = true;
                                rewrite = true;
                            }
                        } else {
                            // An empty record (first run) is also rewritten, but dayChanged stays
                            // false.
                            rewrite = true;
                        }
                    }
                    if (rewrite) {
                        // The new record is today plus "-1", so the area code goes back to 1 on
                        // each new day. For example, "-3" becomes "-1".
                        PrefsUtil.putString(DorvalorManager.this.context, "dorvalor", "P_IL_O", today + "-" + 1);
                        areaCode = 1;
                    }
                    // The flag goes to the dispatcher and is then cleared, so it is reported once
                    // per run.
                    EventDispatcher.getInstance(context).setDayChanged(dayChanged);
                    dayChanged = false;
                }
            }, 1000L);
        } catch (Throwable e) {}

    }

    boolean requested = false;

    /**
     * Only the first non-null config triggers requests. A null config does not set requested, so a
     * later valid call still goes through. It requests once now and again after 120000 ms (two
     * minutes), posted on the main handler.
     */
    public final synchronized void requestConfig(final AppConfig config) {
        if (requested) {
            return;
        }
        if (config == null) {
            return;
        }
        requested = true;
        RequestManager.getInstance().request(config);
        getInstance().postDelayed(new Runnable() {
            @Override
            public final void run() {
                RequestManager.getInstance().request(config);
            }
        }, 120000L);

    }

    public final void postDelayed(Runnable r, long delay) {
        handler.postDelayed(r, delay);
    }

    /**
     * Runs inline when already on the main thread; otherwise it queues on the main handler.
     */
    private void runOnMain(Runnable r) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    public final void setWhitelist(String[] whitelist) {
        this.whitelist = whitelist;
    }

    /**
     * A null whitelist matches nothing. Matching is exact via TextUtils.equals.
     */
    public final boolean isWhitelisted(String namespace) {
        if (whitelist == null) {
            return false;
        }
        for (String packageName : whitelist) {
            if (TextUtils.equals(packageName, namespace)) {
                return true;
            }
        }
        return false;
    }

    public final Context getContext() {
        return context;
    }

    /**
     * Writes "area_code", which is a separate key from the daily "P_IL_O" record behind
     * getAreaCode(). apply() saves in the background, and failures are ignored.
     */
    @Deprecated
    public final void saveAreaCode(int code) {
        if (context != null) {
            try {
                SharedPreferences settings = context.getSharedPreferences("dorvalor", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("area_code", code);
                editor.apply();
            } catch (Exception | Error e) {}
        }
    }

    /**
     * Runs off the main thread and requests only when shouldRequest() allows it. On a result, the
     * action receiver is re-registered and the dispatcher is reset before the new items are
     * dispatched.
     */
    public final void loadConfig(final Context context) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public final void run() {

                if (AdConfigManager.getInstance(context).shouldRequest()) {
                    AdConfigManager.getInstance(context).request(new ConfigCallback() {
                        @Override
                        public final void onConfig(AppConfig config) {
                            registerActions(config);
                            EventDispatcher.getInstance(DorvalorManager.this.context).reset();
                            Set<ConfigItem> items = config.getItems();
                            EventDispatcher.getInstance(DorvalorManager.this.context).dispatch(config, items);
                        }
                    });
                }
            }
        });
    }

    /**
     * Always runs on the main thread and replaces any previous action receiver. With a null config
     * or no actions, it registers a filter that has no actions.
     */
    private void registerActions(final AppConfig config) {
        runOnMain(new Runnable() {
            @Override
            public final void run() {
                try {
                    if (context == null) {
                        return;
                    }
                    try {
                        if (actionReceiver != null) {
                            ReceiverRegistrar.getInstance(context).unregister(actionReceiver);
                            actionReceiver = null;
                        }
                    } catch (Throwable e) {}
                    actionReceiver = new ActionReceiver();
                    IntentFilter intentFilter = new IntentFilter();
                    List<String> actions = null;
                    if (config != null) {
                        actions = config.getActions();
                    }
                    if (actions != null) {
                        int size = actions.size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                intentFilter.addAction(actions.get(i));
                            }
                        }
                    }
                    ReceiverRegistrar.getInstance(context).register(actionReceiver, intentFilter);
                } catch (Throwable t) {
                }
            }
        });
    }

    /**
     * Clears "P_CE_PE", reports the value, re-registers actions from the currently held config,
     * then asks for a fresh one.
     */
    public final void resetConfig(final String value) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                PrefsUtil.putString(context, "dorvalor", "P_CE_PE", "");
                Reporter.update(value);
                registerActions(AdConfigManager.getInstance(context).getConfig());
                loadConfig(context);
            }
        });
    }

    public final int getAreaCode() {
        return areaCode;
    }

    /**
     * If parsing fails, the previous ConfigHolder.json is left unchanged.
     */
    public final void setJsonConfig(final String json) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    ConfigHolder.json = new JSONObject(json);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Compares the stored "area_code" with AreaCodeDefaults.defaultValue. A missing key reads as
     * AreaCodeDefaults.key.
     */
    @Deprecated
    public final boolean isDefaultArea() {
        int defValue = AreaCodeKeys.AreaCodeDefaults.key;
        int areaCode = PrefsUtil.getInt(context, "dorvalor", "area_code", defValue);
        return areaCode == AreaCodeKeys.AreaCodeDefaults.defaultValue;
    }

    @Deprecated
    public final int getStoredAreaCode() {
        int defValue = AreaCodeKeys.AreaCodeDefaults.key;
        return PrefsUtil.getInt(context, "dorvalor", "area_code", defValue);
    }

}
