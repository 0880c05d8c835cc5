// Builds a sample city's map data for the local server and the tests: from stubs/server/data/<city>.txt
// it writes <city>.db (version, schedules, neighbors, nodes, fares, exits, ranks) and <city>.zdb
// (ZJihachul, ZInformation), the two files the app keeps in its databases folder after a download
// (where the zip entries <city>_g.db and <city>_g_z.db land).
package localserver;

import org.sqlite.SQLiteDataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SampleCity {
    static final File DATA = new File("stubs/server/data");
    private static final String CHOSUNG = "ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ";

    /** Writes dbFile and zdbFile (replacing them) from stubs/server/data/<city>.txt. */
    public static void build(String city, File dbFile, File zdbFile) throws IOException, SQLException {
        Map<String, List<String[]>> data = read(new File(DATA, city + ".txt"));
        Map<String, String[]> lines = new LinkedHashMap<>();
        Map<String, List<String[]>> lineStations = new LinkedHashMap<>();
        Map<String, String[]> stations = new LinkedHashMap<>();
        for (String[] line : data.get("line")) {
            lines.put(line[0], line);
            lineStations.put(line[0], new ArrayList<>());
        }
        for (String[] station : data.get("station")) {
            stations.put(station[0], station);
            lineStations.get(station[1]).add(station);
        }
        String[] geo = data.get("geo").get(0);

        try (Connection db = open(dbFile)) {
            run(db, "CREATE TABLE version (area TEXT, version TEXT)",
                    "CREATE TABLE schedules (station_code TEXT, mixed_line TEXT, head_sign_code TEXT, hour TEXT, minutes TEXT, direction INTEGER, day_type INTEGER,"
                            + " trainCode TEXT, next_station_code TEXT, prev_station_code TEXT, real_next_station_code TEXT, ignored INTEGER)",
                    "CREATE TABLE neighbors (code TEXT, line TEXT, next_code TEXT, next_line TEXT, distance INTEGER, direction INTEGER, node_type INTEGER)",
                    "CREATE TABLE nodes (prev_station_code TEXT, next_station_code TEXT, next_next_station_code TEXT, prev_direction INTEGER, next_direction INTEGER, car INTEGER, door INTEGER)",
                    "CREATE TABLE exits (station_code TEXT, exit_number TEXT, latitude REAL, longitude REAL)",
                    "CREATE TABLE ranks (rank_type INTEGER, code TEXT, next_code TEXT, distance INTEGER, percentage REAL, prev_station_code TEXT, next_station_code TEXT,"
                            + " prev_direction INTEGER, next_direction INTEGER, car INTEGER, door INTEGER)",
                    "CREATE INDEX schedules_station ON schedules (station_code)", "CREATE INDEX schedules_train ON schedules (trainCode)");
            insert(db, "version", city, data.get("version").get(0)[0]);

            // one train every headway from the first to the last departure, from each end, for each day type
            for (String[] line : lines.values()) {
                List<String[]> order = lineStations.get(line[0]);
                int hop = Integer.parseInt(line[2]) * 10;
                try (PreparedStatement schedule = db.prepareStatement("INSERT INTO schedules VALUES (?,?,?,?,?,?,?,?,?,?,?,?)")) {
                    for (int dayType = 1; dayType <= 3; dayType++) {
                        int headway = Integer.parseInt(line[4 + dayType]) * 60;
                        for (int direction = 1; direction <= 2; direction++) {
                            List<String[]> run = new ArrayList<>(order);
                            if (direction == 2) java.util.Collections.reverse(run);
                            int train = 0;
                            for (int start = seconds(line[3]); start <= seconds(line[4]); start += headway) {
                                train++;
                                for (int i = 0; i < run.size(); i++) {
                                    int time = start + i * hop;
                                    String next = i + 1 < run.size() ? run.get(i + 1)[0] : null;
                                    set(schedule, run.get(i)[0], line[0], run.get(run.size() - 1)[0], String.format(Locale.ENGLISH, "%02d", time / 3600),
                                            String.format(Locale.ENGLISH, "%02d:%02d:%02d", time / 3600, time / 60 % 60, time % 60), direction, dayType,
                                            String.format(Locale.ENGLISH, "%s%d%03d", line[0], direction, train), next, i > 0 ? run.get(i - 1)[0] : null, next,
                                            i + 1 < run.size() ? 0 : 1);
                                    schedule.addBatch();
                                }
                            }
                        }
                    }
                    schedule.executeBatch();
                }
                for (int i = 0; i + 1 < order.size(); i++) {
                    insert(db, "neighbors", order.get(i)[0], line[0], order.get(i + 1)[0], line[0], Integer.parseInt(line[2]), 1, 0);
                    insert(db, "neighbors", order.get(i + 1)[0], line[0], order.get(i)[0], line[0], Integer.parseInt(line[2]), 2, 0);
                }
            }
            // rapid trains: each stop's code carries "|1", which the app reads as a rapid train
            try (PreparedStatement schedule = db.prepareStatement("INSERT INTO schedules VALUES (?,?,?,?,?,?,?,?,?,?,?,?)")) {
                for (String[] rapid : data.getOrDefault("rapid", List.of())) {
                    int train = 0;
                    for (int start = seconds(rapid[3]); start <= seconds(rapid[4]); start += Integer.parseInt(rapid[5]) * 60) {
                        train++;
                        for (int i = 7; i < rapid.length; i++) {
                            int time = start + (i - 7) * Integer.parseInt(rapid[6]) * 10;
                            String next = i + 1 < rapid.length ? rapid[i + 1] : null;
                            set(schedule, rapid[i] + "|1", rapid[0], rapid[rapid.length - 1], String.format(Locale.ENGLISH, "%02d", time / 3600),
                                    String.format(Locale.ENGLISH, "%02d:%02d:%02d", time / 3600, time / 60 % 60, time % 60), Integer.parseInt(rapid[1]),
                                    Integer.parseInt(rapid[2]), String.format(Locale.ENGLISH, "%s%sR%03d", rapid[0], rapid[1], train), next, i > 7 ? rapid[i - 1] : null, next,
                                    i + 1 < rapid.length ? 0 : 1);
                            schedule.addBatch();
                        }
                    }
                }
                schedule.executeBatch();
            }
            for (String[] transfer : data.get("transfer")) {
                String[] a = stations.get(transfer[0]);
                String[] b = stations.get(transfer[1]);
                insert(db, "neighbors", a[0], a[1], b[0], b[1], Integer.parseInt(transfer[2]), 0, 1);
                insert(db, "neighbors", b[0], b[1], a[0], a[1], Integer.parseInt(transfer[2]), 0, 1);
            }
            for (String[] node : data.get("node")) {
                List<String[]> order = lineStations.get(stations.get(node[1])[1]);
                int at = order.indexOf(stations.get(node[1])) + ("1".equals(node[3]) ? 1 : -1);
                String nextNext = at >= 0 && at < order.size() ? order.get(at)[0] : null;
                insert(db, "nodes", node[0], node[1], nextNext, Integer.parseInt(node[2]), Integer.parseInt(node[3]), Integer.parseInt(node[4]), Integer.parseInt(node[5]));
            }

            // fares: one row per station, one column per destination code
            StringBuilder columns = new StringBuilder("CREATE TABLE fares (station_code TEXT");
            for (String code : stations.keySet()) columns.append(", \"").append(code).append("\" INTEGER");
            run(db, columns.append(")").toString());
            int fare = Integer.parseInt(data.get("fare").get(0)[0]);
            for (String from : stations.keySet()) {
                Object[] row = new Object[stations.size() + 1];
                row[0] = from;
                int i = 1;
                for (String to : stations.keySet()) row[i++] = from.equals(to) ? 0 : fare;
                insert(db, "fares", row);
            }

            for (String[] exits : data.get("exits")) {
                String[] station = stations.get(exits[0]);
                for (int i = 1; i < exits.length; i++) {
                    double angle = Math.PI / 4 + (i - 1) * Math.PI / 2;
                    insert(db, "exits", exits[0], exits[i], round(latitude(geo, station) + 0.0003 * Math.sin(angle)), round(longitude(geo, station) + 0.0003 * Math.cos(angle)));
                }
            }
            for (String[] rank : data.get("rank")) {
                insert(db, "ranks", 0, rank[0], rank[1], Integer.parseInt(rank[2]), Double.parseDouble(rank[3]), null, null, null, null, null, null);
            }
            db.commit();
        }

        try (Connection zdb = open(zdbFile)) {
            run(zdb, "CREATE TABLE ZJihachul (Zname TEXT, Zsub_names TEXT, Zchosung TEXT, Zname_en TEXT, Zname_jp TEXT, Zname_cn TEXT, Zname_tw TEXT, Zcode TEXT,"
                            + " Zreal_code TEXT, Zline TEXT, Zline_en TEXT, Zline_jp TEXT, Zline_cn TEXT, Zline_tw TEXT, Zstcode TEXT, Zlncode TEXT,"
                            + " Zpointx REAL, Zpointy REAL, Zlatitude REAL, Zlongitude REAL)",
                    "CREATE TABLE ZInformation (Zstation_code TEXT, Ztoilet TEXT, Zexit_door TEXT, Zreverse TEXT, Zbreastfeeding INTEGER, Zdisability INTEGER,"
                            + " Zelevator INTEGER, Zlost_center TEXT, Zlost_call TEXT, Zcall_center TEXT)");
            for (String[] s : stations.values()) {
                String[] line = lines.get(s[1]);
                insert(zdb, "ZJihachul", s[4], "", chosung(s[4]), s[5], s[6], s[7], s[8], s[0], s[0], line[8], line[9], line[10], line[11], line[12],
                        line[1] + "000" + s[0], line[1], Double.parseDouble(s[2]), Double.parseDouble(s[3]), latitude(geo, s), longitude(geo, s));
            }
            for (String[] info : data.get("info")) {
                insert(zdb, "ZInformation", info[0], info[1], info[2], info[3], Integer.parseInt(info[4]), Integer.parseInt(info[5]), Integer.parseInt(info[6]),
                        info[7], info[8], info[9]);
            }
            zdb.commit();
        }
    }

    /** "key: field | field | ..." lines, blank lines and # comments skipped. */
    private static Map<String, List<String[]>> read(File file) throws IOException {
        Map<String, List<String[]>> data = new HashMap<>();
        for (String text : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            if (text.isBlank() || text.startsWith("#")) continue;
            int colon = text.indexOf(':');
            String[] fields = text.substring(colon + 1).trim().split("\\s*\\|\\s*", -1);
            data.computeIfAbsent(text.substring(0, colon).trim(), k -> new ArrayList<>()).add(fields);
        }
        return data;
    }

    private static Connection open(File file) throws IOException, SQLException {
        file.getParentFile().mkdirs();
        Files.deleteIfExists(file.toPath());
        SQLiteDataSource source = new SQLiteDataSource();
        source.setUrl("jdbc:sqlite:" + file.getPath());
        Connection connection = source.getConnection();
        connection.setAutoCommit(false);
        return connection;
    }

    private static void run(Connection connection, String... sqls) throws SQLException {
        try (Statement statement = connection.createStatement()) {
            for (String sql : sqls) statement.execute(sql);
        }
    }

    private static void insert(Connection connection, String table, Object... values) throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement("INSERT INTO " + table + " VALUES (?" + ",?".repeat(values.length - 1) + ")")) {
            set(statement, values);
            statement.executeUpdate();
        }
    }

    private static void set(PreparedStatement statement, Object... values) throws SQLException {
        for (int i = 0; i < values.length; i++) statement.setObject(i + 1, values[i]);
    }

    private static int seconds(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60;
    }

    private static double latitude(String[] geo, String[] station) {
        return Double.parseDouble(geo[0]) - Double.parseDouble(station[3]) * Double.parseDouble(geo[2]);
    }

    private static double longitude(String[] geo, String[] station) {
        return Double.parseDouble(geo[1]) + Double.parseDouble(station[2]) * Double.parseDouble(geo[2]);
    }

    private static double round(double degrees) {
        return Math.round(degrees * 1e6) / 1e6;
    }

    /** Initial consonants of a Hangul name, e.g. 중앙 gives ㅈㅇ (searched with LIKE). */
    private static String chosung(String name) {
        StringBuilder initials = new StringBuilder();
        for (char c : name.toCharArray()) {
            initials.append(c >= 0xAC00 && c <= 0xD7A3 ? CHOSUNG.charAt((c - 0xAC00) / 588) : c);
        }
        return initials.toString();
    }
}
