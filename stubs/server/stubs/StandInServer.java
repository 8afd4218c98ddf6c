// Stand-in for the remote servers the app calls, as one small HTTP server on this machine:
// - the weather API (RemoteAPIFetch): GET /weather?lat=..&lon=..&units=metric|imperial answers
//   {"weather":[{"icon":".."}],"main":{"temp":..}} for the nearest place of stubs/places.csv;
// - the unlock-code licence check (unlockActivity): GET /unlock?code=..&id=.. always refuses.
// point(context) writes the app's settings for both addresses at this server.
package stubs;

import com.ralsania.LadiesWatchFaces.display.activity.unlockActivity;
import com.ralsania.LadiesWatchFaces.framework.managers.PreferenceManager;
import com.ralsania.LadiesWatchFaces.framework.weather.RemoteAPIFetch;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StandInServer {
    private final HttpServer server;
    private final List<String[]> places = new ArrayList<>();
    /** The number of weather requests answered. */
    public volatile int weatherRequests = 0;

    public StandInServer() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/places.csv"))) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) places.add(line.split(","));
        }
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/weather", exchange -> weather(exchange));
        server.createContext("/unlock", exchange -> answer(exchange, 200, "Refused: this unlock code is not valid."));
        server.start();
    }

    public String url(String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    /** Points the app's settings at this server. */
    public void point() {
        PreferenceManager.getInstance().setPreference(RemoteAPIFetch.WEATHER_API_URL_KEY, url("/weather"));
        PreferenceManager.getInstance().setPreference(unlockActivity.UNLOCK_API_URL_KEY, url("/unlock"));
    }

    public void stop() {
        server.stop(0);
    }

    private void weather(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        double lat = Double.parseDouble(query.get("lat"));
        double lon = Double.parseDouble(query.get("lon"));
        String[] nearest = null;
        double best = Double.MAX_VALUE;
        for (String[] place : places) {
            // The nearest place is chosen by the squared difference in raw degrees, with no wrap
            // at ±180 longitude and no shrinking of longitude toward the poles. A point near the
            // date line can therefore match a place on the far side of the map. The temperature
            // and icon are fixed per row, unlike a live weather service, which reports current
            // conditions at the requested coordinates.
            double d = Math.pow(Double.parseDouble(place[1]) - lat, 2) + Math.pow(Double.parseDouble(place[2]) - lon, 2);
            if (d < best) {
                best = d;
                nearest = place;
            }
        }
        double temp = Double.parseDouble(nearest[3]);
        if ("imperial".equals(query.get("units"))) temp = temp * 9 / 5 + 32;
        weatherRequests++;
        answer(exchange, 200, String.format(Locale.ROOT,
                "{\"name\":\"%s\",\"weather\":[{\"icon\":\"%s\"}],\"main\":{\"temp\":%.1f}}", nearest[0], nearest[4], temp));
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
