/*
 * Detects which vendor Android ROM and device brand the app runs on, and opens that vendor's
 * background or auto-start settings screen. The first call to check, whether direct or through any
 * ROM test, getName or getVersion, probes system properties through getProp in a fixed order. It
 * caches the result in the static ROM_NAME and ROM_VERSION, and every later ROM test only compares
 * against that cache. Brand and manufacturer tests read Build fields directly and never touch the
 * cache. openWhiteListSetting builds its intent from these tests and falls back to the general
 * settings screen.
 */
package com.yc.framework.android.core.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.CloseUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The type Rom utils.
 *
 * @desc: 获取系统相关工具类包括Rom品牌和通用系列的判断以及Rom版本的获取
 */
public class RomUtils {


    /**
     * The ROM_* values are what check stores in ROM_NAME and compares against, so they must match
     * what check assigns exactly.
     */
    public static final String ROM_MIUI = "MIUI";

    public static final String ROM_EMUI = "EMUI";

    public static final String ROM_OPPO = "OPPO";

    public static final String ROM_VIVO = "VIVO";

    public static final String ROM_SMARTISAN = "SMARTISAN";

    public static final String ROM_360 = "360";

    public static final String ROM_QIKU = "QIKU";

    public static final String ROM_FLYME = "FLYME";

    /**
     * Brand values are lower-case because they are compared with Build.BRAND after toLowerCase.
     */
    public static final String BRAND_ONEPLUS = "oneplus";

    public static final String BRAND_SAMSUNG = "samsung";

    /**
     * Manufacturer values are compared case-sensitively with Build.MANUFACTURER as the device
     * reports it, with no case folding.
     */
    public static final String MANUFACTURER_SONY = "Sony";

    public static final String MANUFACTURER_LG = "LG";

    public static final String MANUFACTURER_LETV = "Letv";

    public static final String MANUFACTURER_YULONG = "YuLong";

    public static final String MANUFACTURER_LENOVO = "LENOVO";

    public static final String MANUFACTURER_ZTE = "ZTE";

    /**
     * Null until the first check run; afterwards it holds one of the ROM_* names or the
     * upper-cased manufacturer, and it is never reset.
     */
    private static String ROM_NAME;

    /**
     * Filled by the same check run; it holds the property line read, Build.DISPLAY for the
     * display-string match, or "unknown" in the fallback.
     */
    private static String ROM_VERSION;

    /**
     * Lower-cased once at class load so the brand tests match however the device capitalises its
     * brand.
     */
    private static final String BRAND = Build.BRAND.toLowerCase();

    /**
     * System property keys tried by check; a non-empty value for a key marks that ROM.
     */
    private static final String KEY_VERSION_MIUI = "ro.miui.ui.version.name";
    private static final String KEY_VERSION_VIVO = "ro.vivo.os.version";
    private static final String KEY_VERSION_EMUI = "ro.build.version.emui";
    private static final String KEY_VERSION_OPPO = "ro.build.version.opporom";
    private static final String KEY_VERSION_SMARTISAN = "ro.smartisan.version";

    /**
     * Is miui boolean.
     *
     * @return the boolean
     */
    public static boolean isMiui() {
        return check(ROM_MIUI);
    }

    /**
     * Is emui boolean.
     *
     * @return the boolean
     */
    public static boolean isEmui() {
        return check(ROM_EMUI);
    }

    /**
     * Is oppo boolean.
     *
     * @return the boolean
     */
    public static boolean isOppo() {
        return check(ROM_OPPO);
    }

    /**
     * Is vivo boolean.
     *
     * @return the boolean
     */
    public static boolean isVivo() {
        return check(ROM_VIVO);
    }

    /**
     * Is flyme boolean.
     *
     * @return the boolean
     */
    public static boolean isFlyme() {
        return check(ROM_FLYME);
    }

    /**
     * Is smartisan boolean.
     *
     * @return the boolean
     */
    public static boolean isSmartisan() {
        return check(ROM_SMARTISAN);
    }

    /**
     * Is 360 boolean.
     *
     * @return the boolean
     */
    public static boolean is360() {
        // Either name counts; the second check is only a cached comparison because the first call
        // has already filled ROM_NAME.
        return check(ROM_QIKU) || check(ROM_360);
    }

    /**
     * Is samsung boolean.
     *
     * @return the boolean
     */
    public static boolean isSamsung() {
        return TextUtils.equals(BRAND, BRAND_SAMSUNG);
    }

    /**
     * Is one plus boolean.
     *
     * @return the boolean
     */
    public static boolean isOnePlus() {
        return TextUtils.equals(BRAND, BRAND_ONEPLUS);
    }

    /**
     * Is sony boolean.
     *
     * @return the boolean
     */
    public static boolean isSony() {
        return TextUtils.equals(Build.MANUFACTURER, MANUFACTURER_SONY);
    }

    /**
     * Is lg boolean.
     *
     * @return the boolean
     */
    public static boolean isLG() {
        return TextUtils.equals(Build.MANUFACTURER, MANUFACTURER_LG);
    }

    /**
     * Is letv boolean.
     *
     * @return the boolean
     */
    public static boolean isLetv() {
        return TextUtils.equals(Build.MANUFACTURER, MANUFACTURER_LETV);
    }

    /**
     * Is zte boolean.
     *
     * @return the boolean
     */
    public static boolean isZte() {
        return TextUtils.equals(Build.MANUFACTURER, MANUFACTURER_ZTE);
    }

    /**
     * Is yu long boolean.
     *
     * @return the boolean
     */
    public static boolean isYuLong() {
        return TextUtils.equals(Build.MANUFACTURER, MANUFACTURER_YULONG);
    }

    /**
     * Is lenovo boolean.
     *
     * @return the boolean
     */
    public static boolean isLenovo() {
        return TextUtils.equals(Build.MANUFACTURER, MANUFACTURER_LENOVO);
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public static String getName() {
        // Passing an empty string only forces the probe to run; its boolean result is ignored.
        if (ROM_NAME == null) {
            check("");
        }
        return ROM_NAME;
    }

    /**
     * Gets version.
     *
     * @return the version
     */
    public static String getVersion() {
        if (ROM_VERSION == null) {
            check("");
        }
        return ROM_VERSION;
    }

    /**
     * Check boolean.
     *
     * @param rom the rom
     * @return the boolean
     */
    public static boolean check(String rom) {

        // Cached fast path, so the property probe runs at most once while ROM_NAME stays set.
        if (ROM_NAME != null) {
            return ROM_NAME.equals(rom);
        }

        // Each branch below stops at the first key whose value is non-empty, so the order decides
        // the result when several keys exist. If the first key returns an empty line, ROM_VERSION
        // is overwritten by the next key's value, and so on down the chain.
        ROM_VERSION = getProp(KEY_VERSION_MIUI);
        if (!TextUtils.isEmpty(ROM_VERSION)) {
            ROM_NAME = ROM_MIUI;
        } else {
            ROM_VERSION = getProp(KEY_VERSION_EMUI);
            if (!TextUtils.isEmpty(ROM_VERSION)) {
                ROM_NAME = ROM_EMUI;
            } else {
                ROM_VERSION = getProp(KEY_VERSION_OPPO);
                if (!TextUtils.isEmpty(ROM_VERSION)) {
                    ROM_NAME = ROM_OPPO;
                } else {
                    ROM_VERSION = getProp(KEY_VERSION_VIVO);
                    if (!TextUtils.isEmpty(ROM_VERSION)) {
                        ROM_NAME = ROM_VIVO;
                    } else {
                        ROM_VERSION = getProp(KEY_VERSION_SMARTISAN);
                        if (!TextUtils.isEmpty(ROM_VERSION)) {
                            ROM_NAME = ROM_SMARTISAN;
                        } else {
                            // No property matched, so the build display string is searched
                            // case-insensitively for the FLYME marker; on a match the whole
                            // display string becomes the version.
                            ROM_VERSION = Build.DISPLAY;
                            if (ROM_VERSION != null && ROM_VERSION.toUpperCase().contains(ROM_FLYME)) {
                                ROM_NAME = ROM_FLYME;
                            } else {
                                // In the fallback the name is the manufacturer in upper case. A
                                // manufacturer "Sony" gives ROM_NAME "SONY", which check("SONY")
                                // matches but none of the ROM_* constants do.
                                ROM_VERSION = "unknown";
                                ROM_NAME = Build.MANUFACTURER.toUpperCase();
                            }
                        }
                    }
                }
            }
        }
        // TextUtils.equals also accepts a null rom argument and returns false for it.
        return TextUtils.equals(ROM_NAME, rom);
    }

    /**
     * Gets prop.
     *
     * @param property the property
     * @return the prop
     */
    public static String getProp(String property) {
        BufferedReader input = null;
        try {
            // Runs the getprop shell command in a child process; the first line of its output is
            // taken as the property value.
            Process p = Runtime.getRuntime().exec("getprop " + property);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // readLine gives null when the process printed nothing, and an empty string when the
            // output starts with a blank line; callers treat both as absent through
            // TextUtils.isEmpty.
            String line = input.readLine();
            input.close();
            return line;
        } catch (IOException ex) {
            // An IO failure is logged and reported as null, which check treats like an absent
            // property.
            LoggerUtils.e("Unable to read prop " + property, ex);
            return null;
        } finally {
            // Runs on both paths, so the reader is closed even when exec or readLine throws.
            CloseUtils.closeIO(input);
        }
    }

    /**
     * Open white list setting.
     *
     * @param context the context
     * @param pkgName the pkg name
     */
    public static void openWhiteListSetting(Context context, String pkgName) {
        // The vendor component may not exist on this device; starting it then throws, and the
        // catch opens the general settings screen instead.
        try {
            context.startActivity(getSettingIntent(pkgName));
        } catch (Exception e) {
            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Picks a vendor settings component by testing ROM names first, then brand, then manufacturer;
     * the first match wins, so a device that matches several tests gets the earliest one.
     */
    private static Intent getSettingIntent(String pkgName) {
        ComponentName componentName = null;
        if (isMiui()) {
            componentName = new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity");
        } else if (isEmui()) {
            componentName = ComponentName.unflattenFromString(
                    "com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity");
        } else if (isOppo()) {
            componentName = ComponentName.unflattenFromString(
                    "com.coloros.oppoguardelf/com.coloros.powermanager.fuelgaue.PowerUsageModelActivity");
        } else if (isVivo()) {
            componentName = ComponentName.unflattenFromString(
                    "com.iqoo.secure/.ui.phoneoptimize.AddWhiteListActivity");
        } else if (isFlyme()) {
            componentName = ComponentName.unflattenFromString("com.meizu.safe/.permission.SmartBGActivity");
        } else if (is360()) {
            componentName = new ComponentName("com.yulong.android.coolsafe",
                    "com.yulong.android.coolsafe.ui.activity.autorun.AutoRunListActivity");
        } else if (isSamsung()) {
            componentName = ComponentName.unflattenFromString(
                    "com.samsung.android.sm/.app.dashboard.SmartManagerDashBoardActivity");
        } else if (isOnePlus()) {
            componentName = ComponentName.unflattenFromString(
                    "com.oneplus.security/.chainlaunch.view.ChainLaunchAppListActivity");
        } else if (isSony()) {
            componentName = ComponentName.unflattenFromString(
                    "com.sonymobile.cta/.SomcCTAMainActivity");
        } else if (isLG()) {
            componentName = ComponentName.unflattenFromString(
                    "com.android.settings/com.android.settings.Settings$AccessLockSummaryActivity");
        } else if (isLetv()) {
            componentName = ComponentName.unflattenFromString(
                    "com.letv.android.letvsafe/com.letv.android.letvsafe.PermissionAndApps");
        }
        // The flag is added before either branch, so both the component intent and the fallback
        // intent can start from any context.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (componentName != null) {
            // The target package goes in an extra named "packageName" only when a component was
            // found and the name is non-empty; the plain settings action gets no extra.
            if (!TextUtils.isEmpty(pkgName)) {
                intent.putExtra("packageName", pkgName);
            }
            intent.setComponent(componentName);
        } else {
            // No test matched, so the intent opens the system settings screen by its action.
            intent.setAction(Settings.ACTION_SETTINGS);
        }
        return intent;
    }

}
