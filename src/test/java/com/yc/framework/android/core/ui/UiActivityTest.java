/*
 * Robolectric tests of the framework's UiActivity and BaseSplashActivity under
 * TestCoreApplication. Screen records its setup hooks in steps and routes back presses to
 * onDoubleClickBack. Its view model's service raises a WebServiceException through the service's
 * own fail handler, so the test can read the toast. BackScreen builds its own top bar, and Splash
 * listens on the bus for the application's InitedEvent. Each test builds a fresh activity with
 * setup() and checks only what the hooks and ShadowToast reveal.
 */
package com.yc.framework.android.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import com.yc.framework.android.core.R;
import com.yc.framework.android.core.TestCoreApplication;
import com.yc.framework.android.core.event.BusUtil;
import com.yc.framework.android.core.event.Event;
import com.yc.framework.android.core.exception.WebServiceException;
import com.yc.framework.android.core.service.BaseService;
import com.yc.framework.android.core.ui.activity.BaseSplashActivity;
import com.yc.framework.android.core.ui.activity.UiActivity;
import com.yc.framework.android.core.vm.BaseViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import butterknife.Unbinder;
import butterknife.internal.Utils;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestCoreApplication.class)
public class UiActivityTest {

    public static class FailingService extends BaseService {
        void fail(String message) throws Exception {
            // The handler from createFailHandler(1) is fed a WebServiceException with code "40001"
            // and the given message; the test expects that message as a toast.
            createFailHandler(1).accept(new WebServiceException("40001", message));
        }
    }

    public static class FailingViewModel extends BaseViewModel<FailingService> {
        @Keep
        public FailingViewModel(Application application) {
            super(application);
        }

        @Override
        protected FailingService createService() {
            return new FailingService();
        }

        void fail(String message) throws Exception {
            mBaseService.fail(message);
        }
    }

    /**
     * A screen built on UiActivity, as the framework's callers build theirs.
     */
    public static class Screen extends UiActivity<FailingViewModel> {
        /**
         * Every hook appends its name; initView also records whether content was already bound,
         * which the first test expects to be true.
         */
        final List<String> steps = new ArrayList<>();
        FrameLayout content;

        @Override
        protected int getLayoutId() {
            // The library's splash layout becomes the content, the one child the first test
            // expects under android.R.id.content.
            return R.layout.activity_splash;
        }

        @Override
        public FailingViewModel createViewModel() {
            return createViewModel(FailingViewModel.class);
        }

        @Override
        protected void initData(Bundle savedInstanceState) {
            steps.add("initData");
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
            steps.add("initView " + (content != null));
        }

        @Override
        protected void loadData(Bundle savedInstanceState) {
            steps.add("loadData");
        }

        @Override
        public void onBackPressed() {
            // Back presses go to onDoubleClickBack so the back test exercises it.
            onDoubleClickBack();
        }
    }

    /**
     * ButterKnife finds a binding by looking for a class named after the target plus _ViewBinding
     * with a (target, View) constructor, so this hand-written class is found in place of a
     * generated one.
     */
    public static class Screen_ViewBinding implements Unbinder {
        private Screen target;

        public Screen_ViewBinding(Screen target, View source) {
            this.target = target;
            // android.R.id.content is the window's content frame, which holds the layout the
            // activity sets.
            target.content = Utils.findRequiredViewAsType(source, android.R.id.content, "field 'content'", FrameLayout.class);
        }

        @Override
        public void unbind() {
            // Clears the field and drops the target so an unbound screen keeps no view.
            target.content = null;
            target = null;
        }
    }

    /**
     * A screen with a top bar and a back icon.
     */
    public static class BackScreen extends UiActivity<FailingViewModel> {
        @Override
        protected void afterOnCreate(Bundle bundle) {
            LinearLayout root = new LinearLayout(this);
            Toolbar bar = new Toolbar(this);
            bar.setId(R.id.topbar);
            root.addView(bar);
            setContentView(root);
        }

        @Override
        protected int getLayoutId() {
            // 0 here, since afterOnCreate sets the content.
            return 0;
        }

        @Override
        protected boolean canBack() {
            return true;
        }

        @Override
        protected int getBackIconId() {
            return android.R.drawable.ic_menu_revert;
        }

        @Override
        public FailingViewModel createViewModel() {
            // Returns null, as this screen uses no view model.
            return null;
        }
    }

    public static class Splash extends BaseSplashActivity<FailingViewModel> {
        /**
         * Counts initedEvent calls; the splash test expects one, however many InitedEvents arrive.
         */
        int initedEvents;

        @Override
        protected void afterOnCreate(Bundle bundle) {
            // Registers on the bus as soon as the activity is created, so the application's
            // InitedEvent can reach onInited.
            BusUtil.register(this);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onInited(Event.InitedEvent event) {
            initedSuccess();
        }

        @Override
        protected void initedEvent() {
            initedEvents++;
        }

        @Override
        public FailingViewModel createViewModel() {
            return null;
        }
    }

    @Test
    public void screenIsSetUpInOrderWithItsViewsBound() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // The expected order is initData, then initView with content already bound, then loadData.
        assertEquals("[initData, initView true, loadData]", screen.steps.toString());
        assertEquals(1, screen.content.getChildCount());
    }

    @Test
    public void failureOfItsViewModelShowsTheMessage() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.getViewModel().fail("room closed");
        assertEquals("room closed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneBackWarnsAndTwoWithinTheIntervalExit() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // The first press should only warn with the system_exit string and not finish; the second,
        // coming at once, should finish.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.system_exit), ShadowToast.getTextOfLatestToast());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backIconFinishesTheScreen() throws InterruptedException {
        BackScreen screen = Robolectric.buildActivity(BackScreen.class).setup().get();
        Toolbar bar = screen.findViewById(R.id.topbar);
        assertNotNull(bar.getNavigationIcon());
        assertFalse(screen.isFinishing());
        // The back listener ignores a click that follows another within its guard interval.
        Thread.sleep(350);
        // The test takes the toolbar's first child to be the navigation button once an icon is
        // set.
        bar.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void splashRunsItsInitedStepOnceAfterTheApplicationIsInited() throws Exception {
        TestCoreApplication app = (TestCoreApplication) RuntimeEnvironment.getApplication();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // awaitInited waits for the application's initialization; idling the main looper then
        // delivers the MAIN-thread event to onInited.
        app.awaitInited();
        ShadowLooper.idleMainLooper();
        assertEquals(1, splash.initedEvents);
        assertEquals(1, app.initedEvents);
        // A second InitedEvent delivered by hand must leave the count at one.
        splash.onInited(new Event.InitedEvent());
        assertEquals(1, splash.initedEvents);
    }
}
