/*
 * Robolectric tests that place framework fragments in a bare SwipeBackActivity. They check what a
 * list, a paged list, a tab pager and an event-driven fragment start do. Host.show adds each
 * fragment to one container, commits at once and drains the main looper, so work started by the
 * fragment's lifecycle has run before the assertions. The fragment subclasses here fill the
 * framework's hooks with synchronous answers taken from their own fields, and they record what
 * they were asked. Each test can then trace the requests and the data that ends up in the adapter.
 */
package com.yc.framework.android.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yc.framework.android.core.R;
import com.yc.framework.android.core.enums.ErrorType;
import com.yc.framework.android.core.event.BusUtil;
import com.yc.framework.android.core.event.Event;
import com.yc.framework.android.core.model.PageBean;
import com.yc.framework.android.core.ui.adapter.IFragmentPager;
import com.yc.framework.android.core.ui.fragment.PageFragment;
import com.yc.framework.android.core.ui.fragment.RefreshFragment;
import com.yc.framework.android.core.ui.fragment.TabFragment;
import com.yc.framework.android.core.util.FragmentUtils;
import com.yc.framework.android.core.vm.BaseViewModel;
import com.yc.framework.android.core.widget.refresh.AbstractEmptyView;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation_swipeback.SwipeBackActivity;

@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {

    public static class Host extends SwipeBackActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The fragments later inflate support and design widgets, which need an AppCompat
            // theme on the activity.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            FrameLayout container = new FrameLayout(this);
            // The container gets android.R.id.primary so show() can add fragments to it and the
            // start-event test can look up whatever fragment sits there.
            container.setId(android.R.id.primary);
            setContentView(container);
        }

        <F extends Fragment> F show(F fragment) {
            // commitNow runs the transaction before returning, so the fragment is attached and its
            // view created; idling the looper then runs anything the fragment posted while
            // starting.
            getSupportFragmentManager().beginTransaction().add(android.R.id.primary, fragment).commitNow();
            ShadowLooper.idleMainLooper();
            return fragment;
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so fragments added to it start
     * at once.
     */
    private static Host host() {
        return Robolectric.buildActivity(Host.class).setup().get();
    }

    /**
     * Binds each string into the text1 view of the platform's one-line list item; both list
     * fragments use it.
     */
    static BaseQuickAdapter<String, BaseViewHolder> textAdapter() {
        return new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
    }

    /**
     * Records calls instead of drawing anything, so the tests read shown and failure to see which
     * state the fragment asked for.
     */
    public static class EmptyView extends AbstractEmptyView {
        boolean shown;
        String failure;

        public EmptyView(Context context) {
            super(context);
        }

        @Override
        public void show() {
            shown = true;
        }

        @Override
        public void hide() {
            shown = false;
        }

        @Override
        public void showFailed(int tag, ErrorType type, String code, String message, Object extra) {
            // Keeps only the error type and message, e.g. HTTP_CONNECT and "offline" give
            // "HTTP_CONNECT offline"; tag, code and extra are dropped.
            failure = type + " " + message;
        }
    }

    /**
     * loadData asks for a refresh and onRefresh answers it immediately from the answer field, so
     * the list is filled while show() runs.
     */
    public static class Names extends RefreshFragment<BaseViewModel, String, BaseViewHolder> {
        /**
         * Left empty unless a test sets it, so a refresh yields no items and the test expects the
         * empty view.
         */
        List<String> answer = Collections.emptyList();
        EmptyView empty;

        @Override
        protected BaseQuickAdapter<String, BaseViewHolder> createAdapter() {
            return textAdapter();
        }

        @Override
        protected AbstractEmptyView createEmptyView() {
            empty = new EmptyView(getContext());
            return empty;
        }

        @Override
        protected void loadData(Bundle savedInstanceState) {
            refresh();
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Handing over a copy gives the adapter an ArrayList it can grow; the fixed-size list
            // from Arrays.asList cannot be added to.
            fetchDataComplete(new ArrayList<>(answer));
        }

        List<String> data() {
            return mAdapter.getData();
        }
    }

    /**
     * The first fragment gets two names and should show them with the empty view hidden. The
     * second gets none and should show the empty view, and it should pass a failure reported
     * through onFailHandler on to showFailed.
     */
    @Test
    public void refreshListShowsItsDataOrTheEmptyViewAndAFailure() {
        Host host = host();
        Names names = new Names();
        names.answer = Arrays.asList("Ann", "Bob");
        host.show(names);
        assertEquals(Arrays.asList("Ann", "Bob"), names.data());
        assertFalse(names.empty.shown);

        Names none = host.show(new Names());
        assertTrue(none.data().isEmpty());
        assertTrue(none.empty.shown);
        none.onFailHandler(0, ErrorType.HTTP_CONNECT, "-4", "offline", null);
        assertEquals("HTTP_CONNECT offline", none.empty.failure);
    }

    public static class Pages extends PageFragment<BaseViewModel, String, BaseViewHolder> {
        /**
         * Each request is stored as pageNo * 100 + pageSize, so page 1 of 15 is 115 and page 2 of
         * 15 is 215.
         */
        final List<Integer> asked = new ArrayList<>();

        @Override
        protected BaseQuickAdapter<String, BaseViewHolder> createAdapter() {
            return textAdapter();
        }

        @Override
        protected void loadData(Bundle savedInstanceState) {
            refresh();
        }

        /**
         * When set, onLoadData answers within the request itself with these items and no next
         * page; otherwise the test answers later by calling answer.
         */
        String[] atOnce;

        @Override
        public void onLoadData(int pageNo, int pageSize) {
            asked.add(pageNo * 100 + pageSize);
            if (atOnce != null) {
                answer(false, atOnce);
            }
        }

        /**
         * Wraps the items in a PageBean with the given hasNextPage flag and hands it to
         * fetchDataComplete.
         */
        void answer(boolean hasNext, String... items) {
            PageBean<String> page = new PageBean<>();
            page.list = new ArrayList<>(Arrays.asList(items));
            page.hasNextPage = hasNext;
            fetchDataComplete(page);
        }

        List<String> data() {
            return mAdapter.getData();
        }

        /**
         * Calls the page helper's load-more handler directly with its own SmartRefreshLayout, as a
         * pull gesture would.
         */
        void loadMore() {
            mPageHelper.onLoadMore(mPageHelper.getSmartRefreshLayout());
        }

        /**
         * Calls the helper's refresh handler the same way, standing for a pull down.
         */
        void pullToRefresh() {
            mPageHelper.onRefresh(mPageHelper.getSmartRefreshLayout());
        }
    }

    /**
     * Showing asks for page 1 (115). After "a" and "b" with more to come, load more asks for page
     * 2 (215) and "c" is appended. A pull then asks for page 1 again, and "z" replaces all three
     * items.
     */
    @Test
    public void pagesLoadFromOneAppendAndStartOverOnRefresh() {
        Pages pages = host().show(new Pages());
        assertEquals(Collections.singletonList(115), pages.asked);
        pages.answer(true, "a", "b");
        pages.loadMore();
        assertEquals(Arrays.asList(115, 215), pages.asked);
        pages.answer(false, "c");
        assertEquals(Arrays.asList("a", "b", "c"), pages.data());
        // Runs work posted while the last page was taken before the next pull starts.
        ShadowLooper.idleMainLooper();
        pages.pullToRefresh();
        assertEquals(Arrays.asList(115, 215, 115), pages.asked);
        pages.answer(true, "z");
        assertEquals(Collections.singletonList("z"), pages.data());

        // Pages answered at once, as from a cache, leave the next pull free to load again.
        pages.atOnce = new String[]{"y"};
        pages.pullToRefresh();
        pages.pullToRefresh();
        // Both pulls are recorded, taking the request list from three entries to five, and each
        // synchronous answer leaves just "y".
        assertEquals(Arrays.asList(115, 215, 115, 115, 115), pages.asked);
        assertEquals(Collections.singletonList("y"), pages.data());
    }

    /**
     * Each page answers its title for both tag and title and the title length for index, so "One"
     * and "Two" both have index 3.
     */
    public static class Page implements IFragmentPager {
        final String title;
        /**
         * Every Page builds its own empty SupportFragment when created.
         */
        final Fragment fragment = new SupportFragment();

        Page(String title) {
            this.title = title;
        }

        @Override
        public Object getTag() {
            return title;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public int getIndex() {
            return title.length();
        }
    }

    public static class Tabs extends TabFragment<BaseViewModel, Page> {
        @Override
        protected List<Page> createPagerList() {
            return Arrays.asList(new Page("One"), new Page("Two"));
        }

        /**
         * Exposes the framework's mCurrentPager so the test can see which page the selection
         * chose.
         */
        Page current() {
            return mCurrentPager;
        }
    }

    /**
     * Expects the tab strip in the fragment's view to hold one tab per page in list order, and
     * expects selecting the second tab to make "Two" the current page once the looper has run.
     */
    @Test
    public void tabsSwitchThePages() {
        Tabs tabs = host().show(new Tabs());
        XTabLayout tabLayout = tabs.getView().findViewById(R.id.layout_tab);
        assertEquals(2, tabLayout.getTabCount());
        assertEquals("Two", tabLayout.getTabAt(1).getText().toString());
        TabLayout.Tab second = tabLayout.getTabAt(1);
        second.select();
        ShadowLooper.idleMainLooper();
        assertEquals("Two", tabs.current().title);
    }

    public static class Opener extends SupportFragment {
        @Override
        public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle state) {
            // A bare FrameLayout gives the fragment a view without any layout resource.
            return new FrameLayout(getContext());
        }

        /**
         * An EventBus handler that overloads onStart by its parameter, apart from the lifecycle
         * method. It hands each fragment event to FragmentUtils.openFragment with this fragment as
         * the starter.
         */
        @Subscribe
        public void onStart(Event.FragmentEvent event) {
            FragmentUtils.openFragment(this, event);
        }
    }

    public static class Target extends SupportFragment {
        @Override
        public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle state) {
            return new FrameLayout(getContext());
        }
    }

    /**
     * The opener is on the bus only around startFragment; afterwards the test expects the target
     * in the host's container with one back-stack entry.
     */
    @Test
    public void aStartEventIsCarriedOutByTheHost() {
        Host host = host();
        Opener opener = host.show(new Opener());
        BusUtil.register(opener);
        Target target = new Target();
        FragmentUtils.startFragment(target);
        // BusUtil is called statically, so the opener is taken off again rather than left
        // registered beyond this test.
        BusUtil.unregister(opener);
        // Lets the transaction requested through the event run before the fragment manager is
        // checked.
        ShadowLooper.idleMainLooper();
        assertSame(target, host.getSupportFragmentManager().findFragmentById(android.R.id.primary));
        assertEquals(1, host.getSupportFragmentManager().getBackStackEntryCount());
    }
}
