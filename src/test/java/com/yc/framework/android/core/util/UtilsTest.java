/*
 * Robolectric tests of the framework's util classes under TestCoreApplication. They cover
 * chat-style date text, number clamping, JSON and XML parsing, file cache and preferences, the
 * double-click guard, map distance, notifications and reading a column through a content provider.
 * Date expectations are built from Calendar relative to now, so they hold on any day the suite
 * runs. The content-provider test registers the Provider below under its own authority.
 */
package com.yc.framework.android.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.yc.framework.android.core.TestCoreApplication;
import com.yc.framework.android.core.exception.BusinessException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestCoreApplication.class)
public class UtilsTest {

    private static long secondsAgo(int field, int amount) {
        Calendar cal = Calendar.getInstance();
        cal.add(field, -amount);
        return cal.getTimeInMillis() / 1000;
    }

    @Test
    public void chatTimeIsTodayYesterdayThisYearOrTheFullDate() {
        // Set to one second past midnight today, which should print as the bare time "00:00".
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 0);
        noon.set(Calendar.MINUTE, 0);
        noon.set(Calendar.SECOND, 1);
        assertEquals("00:00", DateUtils.formatTime(noon.getTimeInMillis() / 1000));
        // The same moment a day earlier, passed in milliseconds, should give the YESTERDAY text.
        noon.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(DateUtils.YESTERDAY, DateUtils.formatTimeWithMillis(noon.getTimeInMillis()));
        Calendar older = Calendar.getInstance();
        older.add(Calendar.YEAR, -1);
        // A moment a year back should print with the full Chinese year-month-day pattern; 0
        // seconds gives an empty string.
        assertEquals(DateUtils.format(older.getTime(), DateUtils.FORMAT_YYYYMMDD_CHINESE), DateUtils.formatTime(older.getTimeInMillis() / 1000));
        assertEquals("", DateUtils.formatTime(0));
        Calendar thisYear = Calendar.getInstance();
        // Three days back stays in this year only from the fourth day of the year on; on 2
        // January, day 2, the check is skipped.
        if (thisYear.get(Calendar.DAY_OF_YEAR) > 3) {
            thisYear.add(Calendar.DAY_OF_MONTH, -3);
            assertEquals(DateUtils.format(thisYear.getTime(), DateUtils.FORMAT_MD_CHINESE), DateUtils.formatTime(thisYear.getTimeInMillis() / 1000));
        }
        // parse reads the full date-time string and gives it back in the date-only pattern.
        assertEquals("2024-03-05", DateUtils.parse("2024-03-05 10:20:30", DateUtils.FORMAT_YYYYMMDD));
    }

    /**
     * Only the reversed bounds on the last call may throw; a failing assertion before it would
     * raise an AssertionError and fail the test.
     */
    @Test(expected = BusinessException.class)
    public void numberLimitsHonourTheBoundsAndRefuseReversedOnes() {
        // Exclusive bounds keep values strictly inside 0..10, so 0 becomes 1 and 12 becomes 9;
        // inclusive bounds turn 12 into 10 and leave 5.
        assertEquals(1, NumberUtils.limitNumber(0, 0, 10, NumberUtils.NUMBER_EXCLUSIVE_EXCLUSIVE));
        assertEquals(9, NumberUtils.limitNumber(12, 0, 10, NumberUtils.NUMBER_EXCLUSIVE_EXCLUSIVE));
        assertEquals(10, NumberUtils.limitNumber(12, 0, 10, NumberUtils.NUMBER_INCLUSIVE_INCLUSIVE));
        assertEquals(5, NumberUtils.limitNumber(5, 0, 10, NumberUtils.NUMBER_INCLUSIVE_INCLUSIVE));
        NumberUtils.limitNumber(5, 10, 0, NumberUtils.NUMBER_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Plain fields and no declared constructor, enough for the JSON and preference round trips.
     */
    static class Item {
        String name;
        int count;
    }

    @Test
    public void jsonRoundTripsAndBadInputGivesNull() {
        Item item = new Item();
        item.name = "a";
        item.count = 2;
        Item back = JsonUtils.fromJson(JsonUtils.toJson(item), Item.class);
        assertEquals("a", back.name);
        assertEquals(2, back.count);
        // Malformed JSON should come back as null rather than throw.
        assertNull(JsonUtils.fromJson("{not json", Item.class));
    }

    @Test
    public void xmlStringTableMapsNamesToTexts() throws Exception {
        // The name "a" appears twice; the expected table has two entries, with the later "Uno"
        // winning.
        String xml = "<resources><string name=\"a\">One</string><string name=\"b\">Two</string><string name=\"a\">Uno</string></resources>";
        Map<String, String> table = XmlUtils.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        assertEquals(2, table.size());
        assertEquals("Uno", table.get("a"));
        assertEquals("Two", table.get("b"));
    }

    @Test
    public void fileCacheAndPreferencesKeepWhatIsPut() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ((TestCoreApplication) context).awaitInited();
        // Nothing is stored under "k" yet, so null is expected before the put.
        assertNull(CacheUtils.getString(context, "k"));
        CacheUtils.putString(context, "k", "v");
        CacheUtils.putSid(context, "sid");
        assertEquals("v", CacheUtils.getString(context, "k"));
        assertEquals("sid", CacheUtils.getSid(context));
        SPHelperUtils.putObject("item", new Item());
        SPHelperUtils.putString("s", "text");
        assertEquals("text", SPHelperUtils.getString("s"));
        // The stored Item had no count set, so its default 0 should come back.
        assertEquals(0, SPHelperUtils.getObject("item", Item.class).count);
    }

    @Test
    public void clickGuardRejectsClicksInsideTheInterval() throws Exception {
        // Sleeping just over 300 ms puts any earlier click outside the interval. The first check
        // then passes, the next one at once is refused, and another after 301 ms passes again.
        Thread.sleep(301);
        assertTrue(DoubleClickUtils.isValidClick());
        assertFalse(DoubleClickUtils.isValidClick());
        Thread.sleep(301);
        assertTrue(DoubleClickUtils.isValidClick());
    }

    @Test
    public void distanceOfTwoKnownPointsIsInMetres() {
        // Beijing Tiananmen to Shanghai People's Square: about 1067 km.
        double metres = LocationUtils.getDistance(39.9087, 116.3975, 31.2304, 121.4737);
        // The straight-line distance between the two city centres should fall between 1060 km and
        // 1075 km.
        assertTrue(String.valueOf(metres), metres > 1060000 && metres < 1075000);
        // Two identical points should give exactly 0, with no tolerance.
        assertEquals(0, LocationUtils.getDistance(30, 120, 30, 120), 0);
    }

    @Test
    public void notificationIsPostedOnAChannelAndCancelled() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts notification id 5; the test expects one notification with this title and one
        // channel created for it.
        NotifyUtils.showNotify(context, 5, "Title", "Ticker", "Text", android.R.drawable.ic_dialog_info, null);
        assertEquals(1, shadowOf(manager).size());
        assertEquals("Title", shadowOf(shadowOf(manager).getNotification(5)).getContentTitle());
        assertEquals(1, manager.getNotificationChannels().size());
        // cancel takes only the id and should leave the manager empty.
        NotifyUtils.cancel(5);
        assertEquals(0, shadowOf(manager).size());
    }

    /**
     * Answers every query with the same two rows of _data and title, whatever the uri or
     * selection.
     */
    public static class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "title"});
            cursor.addRow(new Object[]{"/sdcard/a.jpg", "A"});
            cursor.addRow(new Object[]{"/sdcard/b.jpg", "B"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void columnOfTheFirstRowIsReadAndAMissingColumnGivesNull() {
        // Registers Provider under the authority test.provider, which the uri below names.
        Robolectric.setupContentProvider(Provider.class, "test.provider");
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("content://test.provider/images");
        // Only the first row's value, "/sdcard/a.jpg", is expected; a column the cursor lacks
        // should give null.
        assertEquals("/sdcard/a.jpg", SQLiteUtils.getColumnFromCursor(context, uri, "_data"));
        assertNull(SQLiteUtils.getColumnFromCursor(context, uri, "missing"));
    }
}
