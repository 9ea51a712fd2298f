/*
 * Checks under Robolectric how MyApplication picks its language and wraps the default crash
 * handler, and that CacheUtil stores and returns the user fields and the language. Robolectric
 * creates the application before each test. Tests that change state afterwards therefore run
 * onCreate again to see its effect.
 */
package com.alberen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alberen.app.utils.CacheUtil;
import com.alberen.app.utils.MyCrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    @Config(qualifiers = "fr")
    public void languageComesFromTheSystemLocaleWhenNoneIsStored() {
        // With the fr qualifier and nothing stored, the application takes the locale's language
        // code.
        assertEquals("fr", MyApplication.language);
    }

    @Test
    @Config(qualifiers = "fr")
    public void storedLanguageWinsOverTheSystemLocale() {
        // The language is stored after the application has started, so onCreate is run again to
        // pick it up; the stored en then wins over the fr locale.
        CacheUtil.updateLanguage("en");
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals("en", MyApplication.language);
    }

    @Test
    public void crashHandlerHandsTheExceptionOnToTheOneItReplaced() {
        List<Throwable> handed = new ArrayList<>();
        // The default handler is JVM-wide, so it is saved and put back in finally; otherwise later
        // tests would run with the handler installed here.
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        try {
            // A recording handler is set first so that onCreate wraps it. The crash passed to the
            // installed MyCrashHandler must then reach the recorder exactly once, as the same
            // object.
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> handed.add(e));
            ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
            Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
            assertTrue(installed instanceof MyCrashHandler);
            RuntimeException crash = new RuntimeException("boom");
            installed.uncaughtException(Thread.currentThread(), crash);
            assertEquals(1, handed.size());
            assertSame(crash, handed.get(0));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
    }

    @Test
    public void cacheUtilKeepsTheUserAndTheLanguage() {
        // Each field goes through CacheUtil and is read back unchanged; the live room tests read
        // the student's user id from the same store.
        CacheUtil.updateUser("Ann", "ann@example.com", "2001", "http://127.0.0.1/a.png", "1001");
        CacheUtil.updateLanguage("es");
        assertEquals("Ann", CacheUtil.getUserName());
        assertEquals("ann@example.com", CacheUtil.getUserEmail());
        assertEquals("2001", CacheUtil.getUserId());
        assertEquals("http://127.0.0.1/a.png", CacheUtil.getUserAvatar());
        assertEquals("1001", CacheUtil.getTeacherId());
        assertEquals("es", CacheUtil.getLanguage());
    }
}
