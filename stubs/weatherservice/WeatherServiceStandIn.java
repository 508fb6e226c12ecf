/*
 * Answers the app's current, hourly and daily weather requests on the loopback address. The
 * weather is made by formulas from latitude, longitude and the clock, unlike the real service,
 * which reports observed and forecast data. The same place and instant always give the same
 * numbers, and the reported place is always the nearest of the twelve listed cities, however far
 * the query lies from it. A request it does not accept gets a JSON object with a single error
 * field and a 400, 403 or 404 status, and any parse failure becomes 400.
 */
package weatherservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.*;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the weather web service (the app's Retrofit interface WeatherApi), used by the
 * tests and the start command. Listens on 127.0.0.1 only; computes every value from the query
 * (place) and the time, nothing is canned.
 */
public final class WeatherServiceStandIn {
    private static final Object[][] CITIES = {
        {"Paris", "FR", 48.8566, 2.3522}, {"London", "GB", 51.5074, -0.1278},
        {"New York", "US", 40.7128, -74.006}, {"São Paulo", "BR", -23.5505, -46.6333},
        {"Sydney", "AU", -33.8688, 151.2093}, {"Tokyo", "JP", 35.6762, 139.6503},
        {"Cairo", "EG", 30.0444, 31.2357}, {"Moscow", "RU", 55.7558, 37.6173},
        {"Cape Town", "ZA", -33.9249, 18.4241}, {"Mumbai", "IN", 19.076, 72.8777},
        {"Mexico City", "MX", 19.4326, -99.1332}, {"Hanoi", "VN", 21.0278, 105.8342}};
    private static final DateTimeFormatter STAMP =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC);

    private record Wx(double temp, double rh, double pres, double wind, double vis, int pop, String sky) {}

    private final HttpServer server;
    private final ExecutorService pool;

    private WeatherServiceStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4);
        server.createContext("/", WeatherServiceStandIn::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static WeatherServiceStandIn start(int port) throws IOException {
        return new WeatherServiceStandIn(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    private static void handle(HttpExchange ex) throws IOException {
        String body;
        try {
            body = answer(ex.getRequestMethod(), ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery());
        } catch (RuntimeException e) {
            body = "400 bad request";
        }
        int status = body.startsWith("{") ? 200 : Integer.parseInt(body.substring(0, 3));
        byte[] bytes = (status == 200 ? body : "{\"error\":\"" + body.substring(4) + "\"}").getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The JSON body, or "STATUS message" for an error. */
    private static String answer(String method, String path, String rawQuery) {
        if (!method.equals("GET") || !path.matches("/v2\\.0/(current|forecast/hourly|forecast/daily)")) {
            return "404 not found";
        }
        Map<String, String> q = new HashMap<>();
        for (String kv : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] p = kv.split("=", 2);
            q.putIfAbsent(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
        }
        if (q.getOrDefault("key", "").isEmpty()) return "403 missing or empty API key";
        double lat = number(q.get("lat")), lon = number(q.get("lon"));
        if (!(Math.abs(lat) <= 90 && Math.abs(lon) <= 180)) return "400 invalid lat/lon";
        Instant now = Instant.now();
        Object[] city = nearest(lat, lon);
        String place = f("\"city_name\":\"%s\",\"country_code\":\"%s\"", city[0], city[1]);
        StringJoiner data = new StringJoiner(",");
        if (path.endsWith("current")) {
            Wx w = at(lat, lon, now);
            return "{\"count\":1,\"data\":[{" + place + f(",\"temp\":%.1f,\"rh\":%.0f,\"pres\":%.1f,\"wind_spd\":%.1f,"
                    + "\"vis\":%.1f,%s,%s}]}", w.temp, w.rh, w.pres, w.wind, w.vis, sun(lat, lon, now), w.sky);
        } else if (path.endsWith("hourly")) {
            int hours = Integer.parseInt(q.getOrDefault("hours", "48"));
            if (hours < 1 || hours > 240) return "400 invalid hours";
            for (int i = 0; i < hours; i++) {
                Instant t = now.truncatedTo(ChronoUnit.HOURS).plus(i, ChronoUnit.HOURS);
                Wx w = at(lat, lon, t);
                data.add(f("{\"timestamp_utc\":\"%s\",\"temp\":%.1f,\"pop\":%d,%s}",
                        STAMP.format(t), w.temp, w.pop, w.sky));
            }
        } else {
            for (int d = 0; d < 16; d++) {
                LocalDate date = LocalDate.ofInstant(now, ZoneOffset.UTC).plusDays(d);
                Instant midnight = date.atStartOfDay(ZoneOffset.UTC).toInstant().minusSeconds(Math.round(lon * 240));
                double min = 99, max = -99;
                Wx wettest = null;
                for (int h = 0; h < 24; h++) {
                    Wx w = at(lat, lon, midnight.plus(h, ChronoUnit.HOURS));
                    min = Math.min(min, w.temp);
                    max = Math.max(max, w.temp);
                    wettest = wettest == null || w.pop > wettest.pop ? w : wettest;
                }
                data.add(f("{\"datetime\":\"%s\",\"max_temp\":%.1f,\"min_temp\":%.1f,\"pop\":%d,%s}",
                        date, max, min, wettest.pop, wettest.sky));
            }
        }
        return "{" + place + ",\"data\":[" + data + "]}";
    }

    /** Weather from latitude, season, local solar hour and slow waves in time. */
    private static Wx at(double lat, double lon, Instant t) {
        ZonedDateTime utc = t.atZone(ZoneOffset.UTC);
        double hours = t.getEpochSecond() / 3600.0, a = Math.abs(lat);
        double solar = mod(utc.getHour() + utc.getMinute() / 60.0 + lon / 15, 24);
        double daily = solar >= 5 && solar < 15 ? -Math.cos(Math.PI * (solar - 5) / 10)
                : Math.cos(Math.PI * mod(solar - 15, 24) / 14); // -1 at 05:00, +1 at 15:00
        double season = Math.cos(2 * Math.PI * (utc.getDayOfYear() - 200) / 365.25) * Math.signum(lat);
        double rh = Math.max(10, Math.min(100,
                66 + 26 * Math.sin(lat * 0.21 + lon * 0.13 + hours / 11.6) - 10 * daily));
        double temp = 29 - 0.37 * a + 0.17 * a * season + 4 * daily - 0.03 * (rh - 66);
        double pres = 1013 + 12 * Math.sin(lat * 0.17 - lon * 0.05 + hours / 15.4) - 0.15 * (rh - 66);
        double wind = 2 + 0.05 * a + 3 * (1 + Math.sin(lon * 0.19 + lat * 0.05 + hours / 6.5));
        double vis = Math.max(0.1, 24 * (1 - Math.pow(Math.max(0, rh - 40) / 60, 3)));
        int pop = (int) Math.max(0, Math.min(100, Math.round((rh - 60) * 2.5)));
        String sky = rh >= 97 && wind < 3 ? "741 Fog"
                : pop >= 50 && temp < 0 ? (pop >= 85 ? "601 Snow" : "600 Light snow")
                : pop >= 50 && temp < 2 ? "610 Mix snow/rain"
                : pop >= 95 && temp >= 18 ? "200 Thunderstorm with light rain"
                : pop >= 90 ? "502 Heavy rain" : pop >= 75 ? "501 Moderate rain"
                : pop >= 60 ? "500 Light rain" : pop >= 50 ? "300 Light drizzle"
                : rh < 45 ? "800 Clear sky" : rh < 58 ? "801 Few clouds" : rh < 68 ? "802 Scattered clouds"
                : rh < 76 ? "803 Broken clouds" : "804 Overcast clouds";
        return new Wx(temp, rh, pres, wind, vis, pop,
                f("\"weather\":{\"code\":\"%s\",\"description\":\"%s\"}", sky.substring(0, 3), sky.substring(4)));
    }

    /** Sunrise and sunset fields, "HH:mm" UTC: solar noon at 12:00 - lon/15 h, day length from declination. */
    private static String sun(double lat, double lon, Instant now) {
        int day = now.atZone(ZoneOffset.UTC).getDayOfYear();
        double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + day) / 365.0);
        double cosH = -Math.tan(Math.toRadians(lat)) * Math.tan(decl);
        double half = cosH <= -1 ? 12 : cosH >= 1 ? 0 : Math.toDegrees(Math.acos(cosH)) / 15;
        return f("\"sunrise\":\"%s\",\"sunset\":\"%s\"", hhmm(12 - lon / 15 - half), hhmm(12 - lon / 15 + half));
    }

    /** Nearest city by great-circle (haversine) distance. */
    private static Object[] nearest(double lat, double lon) {
        Object[] best = null;
        double bestH = 2;
        for (Object[] c : CITIES) {
            double p1 = Math.toRadians(lat), p2 = Math.toRadians((double) c[2]);
            double h = Math.pow(Math.sin((p2 - p1) / 2), 2)
                    + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians((double) c[3] - lon) / 2), 2);
            if (h < bestH) {
                bestH = h;
                best = c;
            }
        }
        return best;
    }

    private static String hhmm(double hours) {
        int m = (int) Math.round(mod(hours, 24) * 60) % 1440;
        return f("%02d:%02d", m / 60, m % 60);
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static String f(String format, Object... args) {
        return String.format(Locale.ROOT, format, args);
    }

    private static double mod(double x, double m) {
        return (x % m + m) % m;
    }
}
