/*
 * Part of the backend stand-in: the CMS's store reports by module and the site's pages that
 * part store opens: a report, and the navigation page, a route from "from" to "to" (each
 * "lng,lat,address") with both places and the straight distance between them. Registered before
 * the site's other pages, whose path pattern it shares. Seeded from resources/backend/store_site.json.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

public final class StoreSiteEndpoints implements Endpoints {

    @Override
    public void register(Router router) {
        Store store = router.store();
        store.seed("store_site");
        router.on("GET", "/api/cms/v1/report", call -> Reply.ok(Store.page(store.where("store_reports",
                r -> call.param("module_id", "").equals(r.getString("module_id"))), call)));
        router.on("GET", "/site/mobile/report-detail", call -> {
            JSONObject report = store.find("store_reports", call.param("id", ""));
            if (report == null) return Reply.notFound();
            String html = "<html><head><meta charset=\"utf-8\"><title>" + report.getString("title") + "</title></head><body>"
                    + "<h1>" + report.getString("title") + "</h1><p>" + report.getString("content") + "</p></body></html>";
            return Reply.raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        router.on("GET", "/site/mobile/navigation", call -> {
            String[] from = call.param("from", "").split(",", 3);
            String[] to = call.param("to", "").split(",", 3);
            if (from.length < 3 || to.length < 3) return Reply.fail(400, "from and to are lng,lat,address");
            double lat1 = Math.toRadians(Double.parseDouble(from[1])), lat2 = Math.toRadians(Double.parseDouble(to[1]));
            double dLng = Math.toRadians(Double.parseDouble(to[0]) - Double.parseDouble(from[0]));
            double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            double km = 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            String html = "<html><head><meta charset=\"utf-8\"><title>到 " + to[2] + "</title></head><body>"
                    + "<p>起点：" + from[2] + "</p><p>终点：" + to[2] + "</p>"
                    + String.format("<p>直线距离 %.1f 公里</p>", km) + "</body></html>";
            return Reply.raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }
}
