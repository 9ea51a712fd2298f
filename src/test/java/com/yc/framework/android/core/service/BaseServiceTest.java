/*
 * Runs a Retrofit service built on BaseService against a local MockWebServer, and checks how
 * handleResult and createFailHandler sort the outcomes. A "00000" code delivers the data on the
 * main thread. "30002" becomes a LOGON_FAILURE, any other code becomes a WEB_SERVICE failure with
 * its code and message, and an unreachable server becomes an HTTP_CONNECT failure. The test class
 * is itself the fail listener, so results and failures go into two lists that callAndWait polls. A
 * disposed service delivers neither.
 */
package com.yc.framework.android.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yc.framework.android.core.enums.ErrorType;
import com.yc.framework.android.core.http.listener.FailHandlerListener;
import com.yc.framework.android.core.model.ResponseBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * A service built on BaseService, as the application's start configures the HTTP layer, against a
 * server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseServiceTest implements FailHandlerListener {

    interface Api {
        @POST("api/echo")
        Observable<ResponseBean<String>> echo(@Body Object body);
    }

    static class EchoService extends BaseService {
        final Api api;

        EchoService(String baseUrl) {
            // A null base URL makes the service use the global ViseHttp base URL instead of its
            // own.
            api = baseUrl == null ? createService(Api.class) : createService(Api.class, baseUrl);
        }

        void echo(List<String> results, int tag) {
            // handleResult decides between success and failure from the response code. Success
            // adds the data; failure goes through the handler built with this tag, which reports
            // to the service's listener.
            handleResult(api.echo(new Object())).subscribe(r -> results.add(r.getData()), createFailHandler(tag));
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final List<String> results = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();
    private EchoService service;

    @Override
    public void onFailHandler(int tag, ErrorType errorType, String code, String message, Object extra) {
        failures.add(tag + " " + errorType + " " + code + " " + message);
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        service = new EchoService(server.url("/").toString());
        service.setFailHandlerListener(this);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Returns as soon as either list gets an entry, or after ten seconds. The main looper is run
     * on each pass because the outcome is delivered on the main thread.
     */
    private void callAndWait() throws InterruptedException {
        service.echo(results, 7);
        long end = System.currentTimeMillis() + 10000;
        while (results.isEmpty() && failures.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Every answer carries data "hello", so failure tests show that a non-success code wins even
     * when data is present.
     */
    private void answer(String rspCd, String rspInf) {
        server.enqueue(new MockResponse().setBody(
                "{\"rspCd\":\"" + rspCd + "\",\"rspInf\":\"" + rspInf + "\",\"data\":\"hello\"}"));
    }

    @Test
    public void successPassesTheDataOnTheMainThread() throws Exception {
        answer("00000", "ok");
        callAndWait();
        assertEquals("[hello]", results.toString());
        assertTrue(failures.isEmpty());
    }

    @Test
    public void aServiceWithoutABaseUrlUsesTheGlobalOne() throws Exception {
        // The global base URL is reset in the finally block so that later tests do not inherit
        // this server's address.
        com.vise.xsnow.http.ViseHttp.CONFIG().baseUrl(server.url("/").toString());
        try {
            service = new EchoService(null);
            answer("00000", "ok");
            callAndWait();
            assertEquals("[hello]", results.toString());
        } finally {
            com.vise.xsnow.http.ViseHttp.CONFIG().baseUrl(null);
        }
    }

    @Test
    public void notLoggedInIsALogonFailure() throws Exception {
        answer("30002", "please log in");
        callAndWait();
        // "30002" is reported as LOGON_FAILURE with the server's code and message, under the
        // caller's tag 7.
        assertEquals("[7 LOGON_FAILURE 30002 please log in]", failures.toString());
    }

    @Test
    public void anotherCodeIsAServerFailureWithItsCodeAndMessage() throws Exception {
        answer("40001", "room closed");
        callAndWait();
        // Any code other than the success and logon codes keeps the server's own code and message
        // under WEB_SERVICE.
        assertEquals("[7 WEB_SERVICE 40001 room closed]", failures.toString());
    }

    @Test
    public void anUnreachableServerIsAConnectFailure() throws Exception {
        // With the server shut down the connection fails, and the failure is reported with code -4
        // and a fixed message.
        server.shutdown();
        callAndWait();
        assertEquals("[7 HTTP_CONNECT -4 网络链接异常]", failures.toString());
    }

    @Test
    public void disposingTheServiceDropsTheAnswer() throws Exception {
        // The 300 ms body delay keeps the call in flight while dispose() runs.
        server.enqueue(new MockResponse().setBody("{\"rspCd\":\"00000\",\"data\":\"late\"}")
                .setBodyDelay(300, java.util.concurrent.TimeUnit.MILLISECONDS));
        service.echo(results, 7);
        service.dispose();
        // Waiting 600 ms, well past the delay, before running the looper shows that nothing
        // arrives late after disposal.
        Thread.sleep(600);
        ShadowLooper.idleMainLooper();
        assertTrue(results.isEmpty());
        assertTrue(failures.isEmpty());
    }
}
