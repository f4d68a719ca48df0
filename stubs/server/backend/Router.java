/*
 * Part of the backend stand-in: dispatches a request to the handler whose method and path pattern
 * match ("{id}" matches one path segment), and writes the reply as ApiRequest reads it.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Router implements HttpHandler {

    public interface Handler {
        Reply handle(Call call);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Store store;

    Router(Store store) {
        this.store = store;
    }

    public Store store() {
        return store;
    }

    /** Adds a route: method is GET, POST, PUT, PATCH, DELETE or * for any. */
    public Router on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
        return this;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Throwable e) {
            e.printStackTrace();
            reply = Reply.fail(500, String.valueOf(e));
        }
        byte[] body = reply.body();
        exchange.getResponseHeaders().set("Content-Type", reply.contentType());
        exchange.sendResponseHeaders(reply.status(), body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Call call = null;
        for (Route route : routes) {
            if (!route.method.equals("*") && !route.method.equalsIgnoreCase(method)) continue;
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            if (call == null) call = Call.read(exchange, store);
            for (int i = 0; i < route.names.size(); i++) call.pathVars.put(route.names.get(i), m.group(i + 1));
            // A handler answers null to leave a call that is not its own to the next route.
            Reply reply = route.handler.handle(call);
            if (reply != null) return reply;
        }
        return Reply.notFound();
    }
}
