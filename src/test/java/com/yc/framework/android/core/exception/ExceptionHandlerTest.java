/*
 * Installs the framework's uncaught-exception handler through InitManager and calls it directly on
 * the test thread. When a previous default handler exists, a logon failure clears the stored sid,
 * shows the error message as a toast, schedules an alarm and passes the throwable on without
 * killing the process. When no previous handler exists and no launcher is given, the process is
 * killed and no alarm is scheduled. Each test restores the default handler captured when the test
 * instance is built.
 */
package com.yc.framework.android.core.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Process;

import com.yc.framework.android.core.TestCoreApplication;
import com.yc.framework.android.core.system.InitManager;
import com.yc.framework.android.core.util.SPHelperUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestCoreApplication.class)
public class ExceptionHandlerTest {

    private final Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
        // Clears the record of killed processes so that the next test's wasKilled check starts
        // empty.
        ShadowProcess.clearKilledProcesses();
    }

    @Test
    public void logonFailureClearsTheUserRelaunchesAndHandsOn() throws InterruptedException {
        ((TestCoreApplication) RuntimeEnvironment.getApplication()).awaitInited();
        List<Throwable> handed = new ArrayList<>();
        // This lambda is the handler that the framework's handler wraps. The list records what is
        // passed on to it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handed.add(e));
        SPHelperUtils.putSid("sid");
        // Called after the previous handler is set, so the framework's handler finds that previous
        // handler and chains to it.
        InitManager.initExceptionHandler("com.example.Launcher");
        LogonFailureException crash = new LogonFailureException("30002", "login expired");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(1, handed.size());
        // The sid stored just before the crash must be reset to an empty string.
        assertEquals("", SPHelperUtils.getSid());
        assertEquals("login expired", ShadowToast.getTextOfLatestToast());
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // The scheduled alarm is how the app is relaunched with the launcher class.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void withNoPreviousHandlerTheAppIsClosed() {
        // Removes any previous handler, so the framework's handler has nothing to pass the
        // exception to.
        Thread.setDefaultUncaughtExceptionHandler(null);
        InitManager.initExceptionHandler(null);
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException());
        // With no handler to pass on to, the process is killed. With a null launcher, no relaunch
        // alarm is set.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
