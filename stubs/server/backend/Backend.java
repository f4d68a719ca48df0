/*
 * The backend stand-in: a small HTTP server on this machine that answers the app's API paths with
 * the envelope that base/http/ApiRequest.parseResponse reads (status code; JSON success, data,
 * message; 422 with a list of field errors). Its state lives in memory (Store), loaded from
 * seed.json; each part adds its endpoints as a class of its own, listed in ENDPOINTS.
 */
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public final class Backend {

    /** The system property that AppConfig reads its host from. */
    public static final String HOST_PROPERTY = "mama.host";

    /** Each part's endpoints; a part adds one line here. */
    private static final Endpoints[] ENDPOINTS = {
            new BaseEndpoints(),
            new StoreSiteEndpoints(),
            new StartEndpoints(),
            new HomeEndpoints(),
            new MineListsEndpoints(),
            new StoreMoreEndpoints(), // before StoreEndpoints, whose shop/{id} would take shop/question
            new StoreAlbumEndpoints(),
            new StoreEndpoints(),
            new StoreCommentEndpoints(),
            new OrderEndpoints(),
            new MineEndpoints(),
            new MineServiceEndpoints(),
            new TopicEndpoints(),
            new BabyEndpoints(),
            new HostEndpoints(),
    };

    private static HttpServer server;
    private static Store store;

    private Backend() {
    }

    /**
     * Starts the server once per JVM on the given port (0: a free one) and points the app's
     * setting at it. Later calls, from any class loader, return the running server's host.
     */
    public static synchronized String start(int port) throws IOException {
        String running = System.getProperty(HOST_PROPERTY + ".running");
        if (running != null) return running;
        store = Store.load();
        Router router = new Router(store);
        for (Endpoints endpoints : ENDPOINTS) endpoints.register(router);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", router);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(HOST_PROPERTY, host);
        System.setProperty(HOST_PROPERTY + ".running", host);
        return host;
    }

    /** The state of the running server, for endpoints and the start runner. */
    public static Store store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8360;
        System.out.println("backend stand-in on " + start(port));
    }
}
