// Stands in for the app's servers (the update and map-data host, the app API, news, realtime arrivals
// and the transfer survey): a small HTTP server on a loopback port that computes every answer from
// stubs/server/data/server.txt and from the sample city databases SampleCity builds.
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class LocalServer {
    static final File DATA = new File("stubs/server/data");
    private static final String[] TOS_KEYS = {"TOS", "PRIVACY", "LOCATION", "MARKETING", "NIGHT", "OFFERWALL"};

    private final Map<String, List<String[]>> data = new HashMap<>();
    private final Map<String, String> versions = new HashMap<>();
    private final Map<String, JsonObject> tos = new ConcurrentHashMap<>();
    private final Map<String, Integer> selectedCounts = new ConcurrentHashMap<>();
    /** Every transfer survey received, as its form fields. */
    public final List<Map<String, String>> surveys = Collections.synchronizedList(new ArrayList<>());
    private final File dir;
    private final HttpServer http;

    public static LocalServer start() {
        return start(0);
    }

    public static LocalServer start(int port) {
        try {
            return new LocalServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("local server did not start", e);
        }
    }

    /** Starts the server; prints its base URL and, given a file as the first argument, writes it there. */
    public static void main(String[] args) throws IOException {
        LocalServer server = start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(server.baseUrl());
        if (args.length > 0) {
            Files.write(new File(args[0]).toPath(), server.baseUrl().getBytes(StandardCharsets.UTF_8));
        }
    }

    private LocalServer(int port) throws Exception {
        for (String line : Files.readAllLines(new File(DATA, "server.txt").toPath(), StandardCharsets.UTF_8)) {
            int colon = line.indexOf(':');
            if (line.startsWith("#") || colon < 0) {
                continue;
            }
            String[] fields = line.substring(colon + 1).split("\\|", -1);
            for (int i = 0; i < fields.length; i++) {
                fields[i] = fields[i].trim();
            }
            data.computeIfAbsent(line.substring(0, colon).trim(), k -> new ArrayList<>()).add(fields);
        }
        dir = Files.createTempDirectory("jihachul-server").toFile();
        dir.deleteOnExit();
        for (String[] city : list("city")) {
            buildCity(city[0], Integer.parseInt(city[1]), Integer.parseInt(city[2]), new Color(Integer.parseInt(city[3], 16)));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "local-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    public String baseUrl() {
        InetAddress address = http.getAddress().getAddress();
        String host = address instanceof Inet6Address ? "[" + address.getHostAddress() + "]" : address.getHostAddress();
        return "http://" + host + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        for (File file : dir.listFiles()) {
            file.delete();
        }
        dir.delete();
    }

    private List<String[]> list(String key) {
        return data.getOrDefault(key, Collections.emptyList());
    }

    /** Builds the city's databases, checks the map points land on the map, and zips both for download. */
    private void buildCity(String city, int width, int height, Color colour) throws Exception {
        File db = new File(dir, city + "_g.db");
        File zdb = new File(dir, city + "_g_z.db");
        SampleCity.build(city, db, zdb);
        Map<String, Object> max = rows(zdb, "select max(Zpointx) as x, max(Zpointy) as y from ZJihachul").get(0);
        if (((Number) max.get("x")).doubleValue() >= width || ((Number) max.get("y")).doubleValue() >= height) {
            throw new IllegalStateException(city + ": map points fall outside the " + width + "x" + height + " map");
        }
        versions.put(city, String.valueOf(rows(db, "select version from version where rowid = 1").get(0).get("version")));
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put(db.getName(), Files.readAllBytes(db.toPath()));
        entries.put(zdb.getName(), Files.readAllBytes(zdb.toPath()));
        zip(new File(dir, city + "_db.zip"), entries);

        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        entries.clear();
        for (String lang : new String[]{"k", "e", "j"}) {
            for (String size : new String[]{"s", "m", "b"}) {
                entries.put(city + "_" + lang + "_" + size + ".png", png.toByteArray());
            }
        }
        zip(new File(dir, city + "_png.zip"), entries);
        for (String name : new String[]{db.getName(), zdb.getName(), city + "_db.zip", city + "_png.zip"}) {
            new File(dir, name).deleteOnExit();
        }
    }

    private static void zip(File file, Map<String, byte[]> entries) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                out.putNextEntry(new ZipEntry(entry.getKey()));
                out.write(entry.getValue());
                out.closeEntry();
            }
        }
    }

    private static List<Map<String, Object>> rows(File db, String sql, Object... args) throws Exception {
        List<Map<String, Object>> rows = new ArrayList<>();
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + db.getPath());
             PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                statement.setObject(i + 1, args[i]);
            }
            try (ResultSet result = statement.executeQuery()) {
                while (result.next()) {
                    Map<String, Object> row = new HashMap<>();
                    for (int i = 1; i <= result.getMetaData().getColumnCount(); i++) {
                        row.put(result.getMetaData().getColumnLabel(i), result.getObject(i));
                    }
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] reply;
        try {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            boolean post = "POST".equals(exchange.getRequestMethod());
            Object answer;
            if (path.matches("/(api|test)/update/android/\\d+\\.json")) {
                answer = update();
            } else if (path.matches("/data/\\w+\\.zip") && new File(dir, path.substring(6)).isFile()) {
                answer = Files.readAllBytes(new File(dir, path.substring(6)).toPath());
                type = "application/zip";
            } else if (path.equals("/api/v2/tmap/getTmapPoiInformation")) {
                answer = pois(query.getOrDefault("searchKeyword", ""), Integer.parseInt(query.getOrDefault("offset", "0")), Integer.parseInt(query.getOrDefault("limit", "5")));
            } else if (path.equals("/api/v2/subway/searchSubwayExit")) {
                answer = exits(new Gson().fromJson(body, JsonObject.class));
            } else if (path.equals("/api/v2/subway/viewSubwayExit")) {
                selectedCounts.merge(new Gson().fromJson(body, JsonObject.class).get("exitId").getAsString(), 1, Integer::sum);
                answer = ok();
            } else if (path.equals("/api/v2/common/getVersion")) {
                answer = version();
            } else if (path.matches("/api/v2/tos/\\w+/?")) {
                answer = tos(path.split("/")[4], post ? new Gson().fromJson(body, JsonObject.class) : null);
            } else if (path.equals("/api/v2/etc/getNews")) {
                answer = news();
            } else if (path.equals("/mBus/subway/getArvlByInfo.bms")) {
                answer = arrivals(query.get("statnId"), query.get("subwayId"));
            } else if (path.equals("/survey/transfer/distance") && post) {
                surveys.add(form(body));
                answer = ok();
            } else {
                status = 404;
                answer = "{\"result\":false,\"message\":\"not found\"}";
            }
            reply = answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            reply = ("{\"result\":false,\"message\":" + new Gson().toJson(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> fields = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return fields;
    }

    private static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", true);
        return reply;
    }

    /** The update list: each city's version, its two zips with their real sizes and this server's URLs, and the holidays. */
    private JsonObject update() {
        JsonArray updates = new JsonArray();
        for (String[] city : list("city")) {
            JsonArray latest = new JsonArray();
            for (String kind : new String[]{"db", "png"}) {
                File zip = new File(dir, city[0] + "_" + kind + ".zip");
                JsonObject item = new JsonObject();
                item.addProperty("update_type", kind);
                item.addProperty("url", baseUrl() + "/data/" + zip.getName());
                item.addProperty("file_size", zip.length());
                for (String[] footer : kind.equals("db") ? list("footer") : Collections.<String[]>emptyList()) {
                    item.addProperty(footer[0], footer[1]);
                }
                latest.add(item);
            }
            JsonObject update = new JsonObject();
            update.addProperty("area", city[0]);
            update.addProperty("max_version", Long.parseLong(versions.get(city[0])));
            update.add("latest_updates", latest);
            updates.add(update);
        }
        JsonArray holidays = new JsonArray();
        for (String[] holiday : list("holiday")) {
            JsonObject item = new JsonObject();
            item.addProperty("area", holiday[0]);
            item.addProperty("start_time", holiday[1]);
            holidays.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("updates", updates);
        reply.add("holidays", holidays);
        return reply;
    }

    /** POIs whose name or address holds the keyword, one page of them. */
    private JsonObject pois(String keyword, int offset, int limit) {
        String[] names = {"name", "frontLat", "frontLon", "telNo", "upperAddrName", "middleAddrName", "lowerAddrName", "detailAddrName",
                "firstNo", "secondNo", "roadName", "firstBuildNo", "secondBuildNo"};
        List<JsonObject> found = new ArrayList<>();
        for (String[] poi : list("poi")) {
            String text = String.join(" ", poi[0], poi[4], poi[5], poi[6], poi[7], poi[10]).toLowerCase(Locale.ROOT);
            if (text.contains(keyword.trim().toLowerCase(Locale.ROOT))) {
                JsonObject item = new JsonObject();
                for (int i = 0; i < names.length; i++) {
                    item.addProperty(names[i], poi[i]);
                }
                found.add(item);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = Math.max(offset, 0); i < Math.min(found.size(), offset + limit); i++) {
            page.add(found.get(i));
        }
        JsonObject reply = ok();
        reply.add("pois", page);
        return reply;
    }

    /** The city's exits within maxDistance km of the point, each with how often it was chosen. */
    private JsonObject exits(JsonObject request) throws Exception {
        String city = request.get("area").getAsString();
        double lat = request.get("latitude").getAsDouble();
        double lon = request.get("longitude").getAsDouble();
        JsonArray exits = new JsonArray();
        if (versions.containsKey(city)) {
            for (Map<String, Object> exit : rows(new File(dir, city + "_g.db"), "select station_code, exit_number, latitude, longitude from exits")) {
                double exitLat = ((Number) exit.get("latitude")).doubleValue();
                double exitLon = ((Number) exit.get("longitude")).doubleValue();
                if (kilometres(lat, lon, exitLat, exitLon) > request.get("maxDistance").getAsDouble()) {
                    continue;
                }
                String code = String.valueOf(exit.get("station_code"));
                Map<String, Object> station = rows(new File(dir, city + "_g_z.db"),
                        "select Zname, Zname_en, Zname_jp, Zline, Zline_en, Zline_jp from ZJihachul where Zcode = ?", code).get(0);
                JsonObject coord = new JsonObject();
                for (String key : new String[]{"name", "name_en", "name_jp", "line", "line_en", "line_jp"}) {
                    coord.addProperty(key, String.valueOf(station.get("Z" + key)));
                }
                coord.addProperty("code", code);
                JsonArray loc = new JsonArray();
                loc.add(exitLon);
                loc.add(exitLat);
                JsonObject item = new JsonObject();
                item.addProperty("_id", city + ":" + code + ":" + exit.get("exit_number"));
                item.addProperty("exitNum", String.valueOf(exit.get("exit_number")));
                item.addProperty("selectedCount", selectedCounts.getOrDefault(item.get("_id").getAsString(), 0));
                item.add("loc", loc);
                item.add("coord", coord);
                exits.add(item);
            }
        }
        JsonObject reply = ok();
        reply.add("exits", exits);
        return reply;
    }

    private static double kilometres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private JsonObject version() {
        String[] version = list("version").get(0);
        JsonObject item = new JsonObject();
        // -Dlocalserver.versionNumber=N answers another number (a newer app version, say)
        item.addProperty("versionNumber", Integer.getInteger("localserver.versionNumber", Integer.parseInt(version[0])));
        item.addProperty("versionString", version[1]);
        item.addProperty("linkType", "");
        item.addProperty("linkPath", "");
        item.addProperty("memo", "");
        JsonObject title = new JsonObject();
        title.addProperty("en", version[2]);
        JsonObject message = new JsonObject();
        message.addProperty("en", version[3]);
        item.add("title", title);
        item.add("message", message);
        item.addProperty("isForcedUpdate", false);
        JsonObject reply = ok();
        reply.add("version", item);
        return reply;
    }

    /** The consents kept for this id; a POST sets the flags it names, each with the time it was set. */
    private synchronized JsonObject tos(String id, JsonObject posted) {
        JsonObject flags = tos.computeIfAbsent(id, k -> {
            JsonObject none = new JsonObject();
            for (String key : TOS_KEYS) {
                JsonObject flag = new JsonObject();
                flag.addProperty("status", false);
                none.add(key, flag);
            }
            return none;
        });
        if (posted != null) {
            for (Map.Entry<String, JsonElement> entry : posted.entrySet()) {
                JsonObject flag = new JsonObject();
                flag.addProperty("status", entry.getValue().getAsBoolean());
                flag.addProperty("created", System.currentTimeMillis());
                flags.add(entry.getKey(), flag);
            }
        }
        JsonObject reply = ok();
        reply.add("tos", flags.deepCopy());
        return reply;
    }

    private JsonObject news() {
        JsonArray articles = new JsonArray();
        for (String[] news : list("news")) {
            JsonObject item = new JsonObject();
            item.addProperty("title", news[0]);
            item.addProperty("link", news[1]);
            articles.add(item);
        }
        JsonObject reply = ok();
        reply.add("articles", articles);
        return reply;
    }

    /**
     * The next two running trains each way at the station, from the sample timetable at the current time: how
     * many stops away each is and whether it is at, approaching or leaving this or the previous stop.
     */
    private JsonObject arrivals(String stationId, String lineId) throws Exception {
        JsonArray list = new JsonArray();
        for (String[] city : list("city")) {
            File db = new File(dir, city[0] + "_g.db");
            File zdb = new File(dir, city[0] + "_g_z.db");
            List<Map<String, Object>> stations = rows(zdb, "select Zcode, Zname from ZJihachul where Zstcode = ? and Zlncode = ?", stationId, lineId);
            if (stations.isEmpty()) {
                continue;
            }
            String code = String.valueOf(stations.get(0).get("Zcode"));
            Calendar now = Calendar.getInstance();
            int hour = now.get(Calendar.HOUR_OF_DAY);
            String time = String.format(Locale.ENGLISH, "%02d:%02d:00", hour < 3 ? hour + 24 : hour, now.get(Calendar.MINUTE));
            int dayType = dayType(city[0], now);
            for (int direction = 1; direction <= 2; direction++) {
                int shown = 0;
                int waiting = 0;
                for (Map<String, Object> train : rows(db, "select trainCode, minutes, head_sign_code from schedules where station_code = ? and day_type = ?"
                        + " and direction = ? and minutes >= ? and ignored = 0 order by minutes limit 4", code, dayType, direction, time)) {
                    List<Map<String, Object>> stops = rows(db, "select station_code, minutes from schedules where trainCode = ? and day_type = ? order by minutes",
                            train.get("trainCode"), dayType);
                    int here = 0;
                    int last = -1;
                    for (int i = 0; i < stops.size(); i++) {
                        if (String.valueOf(stops.get(i).get("minutes")).compareTo(time) <= 0) {
                            last = i;
                        }
                        if (code.equals(stops.get(i).get("station_code")) && train.get("minutes").equals(stops.get(i).get("minutes"))) {
                            here = i;
                        }
                    }
                    // a train that has not left its first station yet waits there; the ones after it are not out yet
                    boolean atFirst = last < 0;
                    if (atFirst && waiting++ > 0 || shown++ == 2) {
                        continue;
                    }
                    int away = here - Math.max(last, 0);
                    long seconds = seconds(train.get("minutes")) - seconds(time);
                    String arrival = "99";
                    if (away == 0) {
                        arrival = "1";
                    } else if (away == 1) {
                        arrival = atFirst || stops.get(last).get("minutes").equals(time) ? "5" : seconds <= 60 ? "0" : "3";
                    }
                    String terminus = name(zdb, train.get("head_sign_code"));
                    String next = here + 1 < stops.size() ? name(zdb, stops.get(here + 1).get("station_code")) : terminus;
                    JsonObject item = new JsonObject();
                    item.addProperty("subwayId", lineId);
                    item.addProperty("statnId", stationId);
                    item.addProperty("statnNm", String.valueOf(stations.get(0).get("Zname")));
                    item.addProperty("updnLine", direction == 1 ? "상행" : "하행");
                    item.addProperty("trainLineNm", terminus + "행 - " + next + "방면");
                    item.addProperty("bStatnNm", terminus + "행");
                    item.addProperty("trainCd", String.valueOf(train.get("trainCode")));
                    item.addProperty("bTrainNo", String.valueOf(train.get("trainCode")));
                    item.addProperty("curstatnsn", String.valueOf(away));
                    item.addProperty("arvlCd", arrival);
                    item.addProperty("bArvlDt", String.valueOf(seconds));
                    // stops left to the terminus, from this station and from the train
                    item.addProperty("statnSn", String.valueOf(stops.size() - 1 - here));
                    item.addProperty("bStatnSn", String.valueOf(stops.size() - 1 - here + away));
                    list.add(item);
                }
            }
            break;
        }
        JsonObject reply = new JsonObject();
        reply.add("resultList", list);
        return reply;
    }

    private String name(File zdb, Object code) throws Exception {
        List<Map<String, Object>> rows = rows(zdb, "select Zname from ZJihachul where Zcode = ?", String.valueOf(code));
        return rows.isEmpty() ? String.valueOf(code) : String.valueOf(rows.get(0).get("Zname"));
    }

    private static long seconds(Object time) {
        String[] parts = String.valueOf(time).split(":");
        return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
    }

    /** 1 weekday, 2 Saturday, 3 Sunday or holiday; before 03:00 the day before counts. */
    private int dayType(String city, Calendar now) {
        Calendar day = (Calendar) now.clone();
        if (day.get(Calendar.HOUR_OF_DAY) < 3) {
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        String date = String.format(Locale.ENGLISH, "%tF", day);
        for (String[] holiday : list("holiday")) {
            if ((holiday[0].equals(city) || holiday[0].equals("all")) && holiday[1].equals(date)) {
                return 3;
            }
        }
        int weekday = day.get(Calendar.DAY_OF_WEEK);
        return weekday == Calendar.SUNDAY ? 3 : weekday == Calendar.SATURDAY ? 2 : 1;
    }
}
