/*
 * Tests the app's model layer under Robolectric against an embedded JDK HTTP server. Before each
 * test the server starts on a free loopback port and publishes its address in the zhi_dao.api.host
 * system property; after each test that property is cleared and the server is stopped. The server
 * records every request as one line and answers each with the same success envelope. The first
 * test parses envelope strings with ResultsModel, including a body that is not JSON; the second
 * makes a MemberModel call with no listener and checks the request the server recorded.
 */
package com.torrato.zhi_dao.model;

import com.sun.net.httpserver.HttpServer;
import com.torrato.zhi_dao.model.zhidao.MemberModel;

import static com.torrato.zhi_dao.TestSupport.idleUntil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ModelLayerTest {

    private HttpServer server;
    /**
     * The server thread adds to this queue and the test thread takes from it with a timeout, so
     * the blocking queue passes each recorded request safely between the two threads.
     */
    private final LinkedBlockingQueue<String> requests = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick any free port, read back at startup; a backlog of 0 means
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            // getFirst gives null when the Authorization header is absent, and string
            // concatenation turns that into the text null; so a call with no token and the body
            // mobile=13800000001 is recorded as "POST /api/auth/get_login_code null
            // mobile=13800000001".
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Authorization") + " " + body.toString("UTF-8"));
            byte[] answer = "{\"state\":1,\"msg\":\"ok\",\"data\":\"sent\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("zhi_dao.api.host", "127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty("zhi_dao.api.host");
        server.stop(0);
    }

    @Test
    public void resultsModelReadsTheEnvelope() {
        ResultsModel ok = ResultsModel.getInstanseFromStr("{\"state\":1,\"msg\":\"\",\"data\":{\"id\":3}}");
        assertEquals(1, ok.getState().intValue());
        assertEquals("{\"id\":3}", ok.getJsonDatas());

        ResultsModel text = ResultsModel.getInstanseFromStr("{\"state\":1,\"msg\":\"done\",\"data\":\"收藏成功\"}");
        assertEquals("收藏成功", text.getStringDatas());

        ResultsModel refused = ResultsModel.getInstanseFromStr("{\"state\":-2,\"msg\":\"请先登录\",\"data\":\"\"}");
        assertEquals(-2, refused.getState().intValue());
        assertEquals("请先登录", refused.getErrorMsg());

        // A body that is not JSON must still produce a model, with a state other than 1 and no
        // data.
        ResultsModel unreadable = ResultsModel.getInstanseFromStr("<html>502 Bad Gateway</html>");
        assertTrue(unreadable.getState() != 1);
        assertNull(unreadable.getJsonDatas());
    }

    @Test
    public void modelCallWithoutListenerStillPostsToTheConfiguredHost() throws Exception {
        new MemberModel().LoginIdentifycode("13800000001", null);

        String request = requests.poll(5, TimeUnit.SECONDS);
        assertEquals("POST /api/auth/get_login_code null mobile=13800000001", request);
        idleUntil(() -> false, 300);
    }
}
