/*
 * Sends real requests through the OkHttp client held by the ViseHttp configuration to a local
 * MockWebServer. The tests show that the interceptors installed on that client add headers, send
 * the stored sid and store the sid the server returns, replace an empty untyped body with "{}" and
 * pass other bodies through. They also turn a 401 into a LogonFailureException plus a bus event,
 * and stop the request with a NoNetworkException when there is no active network. A final test
 * swaps in a client carrying only the logger to compare non-debug and debug logging.
 */
package com.yc.framework.android.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.vise.xsnow.http.ViseHttp;
import com.yc.framework.android.core.event.BusUtil;
import com.yc.framework.android.core.event.Event;
import com.yc.framework.android.core.exception.LogonFailureException;
import com.yc.framework.android.core.exception.NoNetworkException;
import com.yc.framework.android.core.http.interceptor.LoggerInterceptor;
import com.yc.framework.android.core.util.SPHelperUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The interceptors as the application's start installs them (InitManager.initDefaultHttpConfig).
 */
@RunWith(RobolectricTestRunner.class)
public class InterceptorsTest {

    private final MockWebServer server = new MockWebServer();
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        server.start();
        // Taking the configured client rather than building one means every call passes through
        // the interceptors set up at start.
        client = ViseHttp.CONFIG().getClient();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Response post(RequestBody body) throws Exception {
        // The call runs synchronously on the test thread, so an exception thrown by an interceptor
        // comes out of execute() and can be caught by the test.
        return client.newCall(new Request.Builder().url(server.url("/api")).post(body).build()).execute();
    }

    @Test
    public void headersSessionAndEmptyBodyAreFilledIn() throws Exception {
        SPHelperUtils.putSid("sid-1");
        server.enqueue(new MockResponse().setHeader("SID", "sid-2").setBody("{}"));
        // An empty body with no media type is what gets replaced by "{}".
        post(RequestBody.create(null, new byte[0])).close();
        RecordedRequest request = server.takeRequest();
        assertEquals("application/json", request.getHeader("Accept"));
        assertEquals("ANDROID", request.getHeader("osType"));
        assertEquals("sid-1", request.getHeader("SID"));
        assertEquals("{}", request.getBody().readUtf8());
        // The SID header on the response overwrites the stored sid, so the next request would send
        // "sid-2".
        assertEquals("sid-2", SPHelperUtils.getSid());
    }

    @Test
    public void aRequestBodyIsSentAsItIs() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        post(RequestBody.create(okhttp3.MediaType.parse("application/json"), "{\"a\":1}")).close();
        RecordedRequest request = server.takeRequest();
        assertEquals("{\"a\":1}", request.getBody().readUtf8());
        // No SID header is expected, so this test relies on no sid being stored when it runs.
        assertNull(request.getHeader("SID"));
    }

    public static class LogonListener {
        final List<Event.LogonFailureEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(Event.LogonFailureEvent event) {
            events.add(event);
        }
    }

    @Test
    public void unauthorizedAnswerIsALogonFailure() throws Exception {
        LogonListener listener = new LogonListener();
        // The listener uses the default thread mode, so it receives the event on the posting
        // thread and can be checked straight after the call.
        BusUtil.register(listener);
        server.enqueue(new MockResponse().setResponseCode(401));
        try {
            post(RequestBody.create(null, "{}"));
            fail();
        } catch (LogonFailureException e) {
            // A plain HTTP 401 is reported with the same error number, "30002", that the service
            // layer uses for "not logged in".
            assertEquals("30002", e.getErrorNo());
        } finally {
            BusUtil.unregister(listener);
        }
        assertEquals(1, listener.events.size());
    }

    @Test
    public void noNetworkStopsTheRequest() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            post(RequestBody.create(null, "{}"));
            fail();
        } catch (NoNetworkException e) {
            assertEquals("-2", e.getErrorNo());
        }
        // The request is stopped before it is sent: the server never sees it.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void loggerLogsOnlyInDebug() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        post(RequestBody.create(null, "{}")).close();
        // The default client is not in debug mode, so it must write nothing under the "Http" tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertTrue(!"Http".equals(item.tag));
        }
        server.enqueue(new MockResponse().setBody("{}"));
        // This client holds only a logger switched to debug, so any "Http" log lines come from
        // that logger alone.
        client = new OkHttpClient.Builder().addInterceptor(new LoggerInterceptor().setDebug(true)).build();
        post(RequestBody.create(null, "{}")).close();
        // One call with debug on produces exactly two log entries under "Http".
        assertEquals(2, ShadowLog.getLogsForTag("Http").size());
    }
}
