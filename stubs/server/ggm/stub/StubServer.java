// Stand-in for the app's backend (stands for the TV-guide API, web and file hosts): answers from data files, keeps posted state in memory.
package ggm.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Local stand-in of the app's server. One base URL serves the JSON API (v1/v2/v4, searchMixData,
 * searchSeries), the TSV files, the area-broadcast zip, the web pages and the older V3_0 files and
 * search POST the v1 screens read. Web pages are served by
 * path, whatever host the app's URL named: https://contents.tvguide.example/android/x.html is
 * answered at base + "android/x.html" and at base + "contents.tvguide.example/android/x.html".
 */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final ZoneId JST = ZoneId.of("Asia/Tokyo");
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final DateTimeFormatter MIN = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

    final HttpServer http;
    final Path data;
    /** Remote-config values (the SDK stand-in fetches them from base + "remote_config"). */
    final JsonObject remoteConfig;
    final JsonObject version, deviceInfo, keywords, campaigns, schedule, horoscope;
    final JsonArray groups, stations, talents, homeTabs;
    final byte[] areaZip;
    /** Users by user id: user_name, settings, gcm_registration_id, broadcast_settings, favorites, favorite_notify, transfer_password. */
    final Map<String, JsonObject> users = new HashMap<>();
    final Map<String, JsonElement> adInfo = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    int nextId = 1;
    boolean verbose;
    /** Every request as "METHOD /path?query" plus " body" when it has one, for tests to see what the app sent. */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** A materialised broadcast: station, its index, template, broadcast day, slot and times. */
    record Ev(JsonObject st, int idx, JsonObject tpl, LocalDate day, int slot, LocalDateTime s, LocalDateTime e) {}

    /** A request: method, path, query (keys as sent, "[]" kept, values repeat), headers' user id and body. */
    record Req(String method, String path, String[] seg, Map<String, List<String>> query, String userId, String deviceId, String body) {
        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> all(String name) {
            return query.getOrDefault(name, List.of());
        }

        JsonObject json() {
            JsonElement e = body.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    /** An answer: status, content type and bytes. */
    record Res(int status, String type, byte[] body) {}

    StubServer(int port, Path data) throws IOException {
        this.data = data;
        version = read("version.json").getAsJsonObject();
        deviceInfo = read("device_info.json").getAsJsonObject();
        remoteConfig = read("remote_config.json").getAsJsonObject();
        keywords = read("keywords.json").getAsJsonObject();
        campaigns = read("campaigns.json").getAsJsonObject();
        schedule = read("schedule.json").getAsJsonObject();
        groups = read("groups.json").getAsJsonArray();
        stations = read("broadcasters.json").getAsJsonArray();
        talents = read("talents.json").getAsJsonArray();
        homeTabs = read("home_tabs.json").getAsJsonArray();
        areaZip = zip(data.resolve("areabroadcast"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        horoscope = read("horoscope.json").getAsJsonObject();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    public static StubServer start(int port, Path data) throws IOException {
        StubServer server = new StubServer(port, data);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Usage: StubServer [--port N] [--data DIR]; port 0 picks a free port. Prints the base URL. */
    public static void main(String[] args) throws IOException {
        int port = 0;
        Path data = Paths.get("stubs/server/data");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) {
                port = Integer.parseInt(args[i + 1]);
            } else if (args[i].equals("--data")) {
                data = Paths.get(args[i + 1]);
            }
        }
        StubServer server = start(port, data);
        server.verbose = true;
        System.out.println(server.baseUrl());
    }

    JsonElement read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(data.resolve(name)));
    }

    static byte[] zip(Path dir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes); Stream<Path> files = Files.list(dir)) {
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                out.putNextEntry(new ZipEntry(file.getFileName().toString()));
                out.write(Files.readAllBytes(file));
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    // ---------------------------------------------------------------- dispatch

    void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            String raw = ex.getRequestURI().getRawQuery();
            Map<String, List<String>> query = new LinkedHashMap<>();
            parseForm(raw, query);
            // A web URL mapped as base + host + path (f_2.X) is served as base + path.
            String path = ex.getRequestURI().getPath().replaceFirst("^/[^/]+\\.example(?=/|$)", "");
            path = path.isEmpty() ? "/" : path;
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (body.contains("=") && !body.trim().startsWith("{")) {
                parseForm(body, query);
            }
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI() + (body.isEmpty() ? "" : " " + body));
            Req req = new Req(ex.getRequestMethod(), path, path.substring(1).split("/"), query,
                    ex.getRequestHeaders().getFirst("X-Ggm-UserId"), ex.getRequestHeaders().getFirst("X-Ggm-DeviceId"), body);
            synchronized (this) {
                res = route(req);
            }
        } catch (RuntimeException e) {
            res = json(500, error(String.valueOf(e)));
        }
        if (verbose) {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + res.status);
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
    }

    static void parseForm(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    Res route(Req r) throws IOException {
        String p = r.path, m = r.method;
        String[] s = r.seg;
        if (p.equals("/v1/versionInfo")) {
            JsonObject v = filled(version).getAsJsonObject();
            v.addProperty("serverTime", System.currentTimeMillis());
            return json(200, v);
        }
        if (p.equals("/v4/device_info")) {
            // The listed device of that deviceId and modelName (and buildNumber, where the entry lists builds): of the
            // carrierId sent, its flags; of another carrier, where to go instead; no such device, neither.
            JsonObject o = new JsonObject();
            for (JsonElement d : deviceInfo.getAsJsonArray("devices")) {
                JsonObject dev = d.getAsJsonObject();
                if (str(dev, "device_id").equals(r.q("deviceId")) && str(dev, "model_name").equals(r.q("modelName")) && (!dev.has("build_numbers")
                        || dev.getAsJsonArray("build_numbers").asList().stream().anyMatch(b -> b.getAsString().equals(r.q("buildNumber"))))) {
                    String key = str(dev, "carrier_id").equals(r.q("carrierId")) ? "matched_device_info" : "corrected_device_info";
                    o.add(key, dev.get(key));
                }
            }
            return json(200, filled(o));
        }
        if (p.equals("/remote_config")) {
            return json(200, remoteConfig);
        }
        if (s[0].equals("_data") && s.length == 2) {
            // What the server side changes: PUT sets top-level members of a data file's object
            // (version.json, remote_config.json), DELETE reloads it from disk.
            JsonObject target = Map.of("version.json", version, "remote_config.json", remoteConfig).get(s[1]);
            if (target == null) {
                return notFound();
            }
            JsonObject from = m.equals("DELETE") ? read(s[1]).getAsJsonObject() : r.json();
            if (m.equals("DELETE")) {
                target.keySet().clear();
            }
            from.entrySet().forEach(e -> target.add(e.getKey(), e.getValue()));
            return json(200, target);
        }
        if (p.equals("/v2/ggm_groups")) {
            JsonArray list = new JsonArray();
            for (JsonElement g : groups) {
                JsonObject o = new JsonObject();
                for (String k : new String[] {"si_type", "ggm_group_id", "ggm_group_name"}) {
                    o.add(k, g.getAsJsonObject().get(k));
                }
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("ggm_groups", list);
            return json(200, o);
        }
        if (p.equals("/v4/broadcasters")) {
            JsonArray list = new JsonArray();
            for (JsonObject st : stations(intOf(r.q("si_type")), intOf(r.q("ggm_group_id")))) {
                if (r.q("service_id") == null || r.q("service_id").equals(str(st, "service_id"))) {
                    list.add(served(st, intOf(r.q("ggm_group_id"))));
                }
            }
            return json(200, list);
        }
        if (p.equals("/v4/epg_events") || p.equals("/v2/epg_events")) {
            LocalDate day = LocalDate.parse(r.q("date"), DAY);
            JsonArray list = new JsonArray();
            for (JsonObject st : stations(intOf(r.q("si_type")), intOf(r.q("ggm_group_id")))) {
                day(st, day).forEach(ev -> list.add(epg(ev)));
            }
            return json(200, list);
        }
        if (p.equals("/v4/custom_epg_events") && m.equals("POST")) {
            JsonObject body = r.json();
            LocalDate day = LocalDate.parse(str(body, "date"), DAY);
            JsonArray list = new JsonArray();
            for (JsonElement want : body.getAsJsonArray("stations")) {
                JsonObject st = station(want.getAsJsonObject().get("si_type").getAsInt(), str(want.getAsJsonObject(), "service_id"));
                if (st != null) {
                    day(st, day).forEach(ev -> list.add(epg(ev)));
                }
            }
            return json(200, list);
        }
        if (s.length >= 3 && s[0].equals("v4") && s[1].equals("events")) {
            Ev ev = byEbisId(s[2]);
            return ev == null ? notFound() : json(200, detail(ev));
        }
        if (p.equals("/v2/event_detail")) {
            Ev ev = r.q("contents_id") != null ? byCid(r.q("contents_id"))
                    : byEventId(intOf(r.q("si_type")), r.q("service_id"), r.q("event_id"), r.q("program_date"));
            return ev == null ? notFound() : json(200, detail(ev));
        }
        if (s[0].equals("v1") && s.length >= 2 && s[1].equals("users")) {
            return users(r, s);
        }
        if (p.equals("/searchMixData")) {
            return searchMix(r);
        }
        if (p.equals("/searchSeries")) {
            JsonArray items = new JsonArray();
            for (Ev ev : upcoming(byBroadcasters(r, true), 8)) {
                if (r.all("series[]").contains(str(ev.tpl, "pid"))) {
                    items.add(seriesItem(ev));
                }
            }
            JsonObject o = new JsonObject();
            o.add("items", items);
            return json(200, o);
        }
        if (s[0].equals("v1") && s.length >= 3 && s[1].equals("talents")) {
            JsonObject talent = talent(s[2]);
            if (talent == null) {
                return notFound();
            }
            return s.length == 3 ? json(200, talent) : talentPrograms(r, talent);
        }
        if (p.equals("/v1/popularKeywords") || p.equals("/v1/recommendedKeywords")) {
            String key = s[1];
            JsonObject o = new JsonObject();
            o.add(key, keywords.get(key));
            return json(200, o);
        }
        if (p.equals("/v2/campaign_group")) {
            return json(200, campaigns.get("group"));
        }
        if (p.equals("/v2/campaign")) {
            JsonElement c = campaigns.getAsJsonObject("contents").get(String.valueOf(r.q("program_id")));
            return c == null ? notFound() : json(200, filled(c));
        }
        if (p.equals("/v2/ad_info")) {
            adInfo.put(String.valueOf(r.deviceId), m.equals("DELETE") ? JsonParser.parseString("\"optout\"") : r.json());
            return json(200, new JsonObject());
        }
        if (p.equals("/v1/home_tabs")) {
            return json(200, filled(homeTabs));
        }
        if (p.startsWith("/V3_0/") || p.equals("/EPGDServer/EPGDServer")) {
            return v3(r);
        }
        if (p.equals("/v1/horoscope")) {
            return fortune(r.q("sign"), intOf(r.q("ggm_group_id")));
        }
        return web(r);
    }

    // ---------------------------------------------------------------- older V3_0 routes (v1 screens)

    static final Pattern V3_FILE = Pattern.compile("/V3_0/(master/areastation|epg/epg|epg/epgdetail)(\\d+)(?:_(\\d{8}))?\\.json");
    /** The sign's text and, as lucky programmes, today's terrestrial broadcasts of the area in the sign's genre (first five). */
    Res fortune(String sign, Integer group) {
        JsonObject f = sign == null ? null : horoscope.getAsJsonObject(sign);
        if (f == null || group == null) {
            return notFound();
        }
        JsonArray lucky = new JsonArray();
        List<Ev> evs = new ArrayList<>();
        for (JsonObject st : stations(3, group)) {
            evs.addAll(day(st, broadcastDay(now())));
        }
        evs.sort((a, b) -> a.s.compareTo(b.s));
        for (Ev ev : evs) {
            JsonArray g = ev.tpl.has("genres") ? ev.tpl.getAsJsonArray("genres") : new JsonArray();
            if (lucky.size() < 5 && g.size() > 0 && str(g.get(0).getAsJsonObject(), "g1Id").equals(str(f, "genre"))) {
                JsonObject o = new JsonObject();
                o.add("title", ev.tpl.get("title"));
                o.add("remote_controller_key", ev.st.get("remote_controller_key"));
                o.add("broadcaster", ev.st.get("broadcaster_name"));
                o.addProperty("s", ev.s.format(TS));
                o.add("url", ev.tpl.get("picture"));
                o.add("sid", ev.st.get("service_id"));
                o.addProperty("eid", eid(ev));
                o.addProperty("contents_id", String.valueOf(cid(ev)));
                o.add("genre_id", g.get(0).getAsJsonObject().get("g1Id"));
                lucky.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("sign", sign);
        o.add("text", f.get("text"));
        o.add("lucky_si", lucky);
        return json(200, o);
    }


    /** activeurl.json, epg-api.cgi, areastation/epg/epgdetail JSON and the search POST, from the same schedule; the notice TSV from data/files. */
    Res v3(Req r) throws IOException {
        String b = baseUrl();
        if (r.path.equals("/V3_0/activeurl.json")) {
            JsonObject o = new JsonObject();
            String[][] keys = {{"search", b + "EPGDServer/EPGDServer"}, {"area", b + "V3_0/master/"}, {"epg", b + "V3_0/epg/"},
                    {"infourl", b + "V3_0/info.tsv"}, {"bginfourl", b + "V3_0/bginfo.tsv"}, {"epgapi", b + "V3_0/epg-api.cgi"},
                    {"areaversion", "1"}, {"formatversion", "1"}, {"epgversion", "1"}, {"version", "1.0"},
                    {"enddate", broadcastDay(now()).plusDays(7).format(DAY)}};
            for (String[] k : keys) {
                o.addProperty(k[0], k[1]);
            }
            o.addProperty("force_update", 0);
            o.addProperty("modelversion", 1L);
            o.addProperty("logoversion", 1L);
            return json(200, o);
        }
        if (r.path.equals("/V3_0/epg-api.cgi")) {
            JsonObject o = new JsonObject();
            o.addProperty("time", now().atZone(JST).toEpochSecond());
            return json(200, o);
        }
        if (r.path.equals("/V3_0/bginfo.tsv")) {
            return web(r);
        }
        if (r.path.equals("/EPGDServer/EPGDServer")) {
            return v3Search(r);
        }
        Matcher f = V3_FILE.matcher(r.path);
        if (!f.matches()) {
            return notFound();
        }
        int n = Integer.parseInt(f.group(2));
        JsonArray out = new JsonArray();
        if (f.group(1).equals("master/areastation")) {
            for (JsonObject st : v1Stations(n)) {
                boolean bs = st.get("si_type").getAsInt() == 1;
                out.add(GSON.toJsonTree(new Object[] {v1Id(st), str(st, "service_name"), bs ? 4 : 1, String.valueOf(st.get("remote_controller_key")), "", "",
                        str(st, "logo_url"), Integer.decode(str(st, "network_id")), Integer.decode(str(st, "service_id")),
                        Integer.decode(st.has("ts_id") ? str(st, "ts_id") : str(st, "network_id")),
                        Integer.decode(bs ? str(st, "service_id") : str(st, "oneseg_service_id")), bs ? 0 : st.get("oneseg_physical_ch").getAsInt()}));
            }
            return json(200, out);
        }
        if (f.group(3) == null) {
            return notFound();
        }
        LocalDate day = LocalDate.parse(f.group(3), DAY);
        if (f.group(1).equals("epg/epg")) {
            for (JsonObject st : v1Stations(n)) {
                JsonArray evs = new JsonArray();
                day(st, day).forEach(ev -> evs.add(GSON.toJsonTree(new Object[] {Integer.parseInt(eid(ev)), str(ev.tpl, "title"),
                        ev.s.atZone(JST).toEpochSecond(), java.time.Duration.between(ev.s, ev.e).toSeconds(), eid(ev), ev.day.format(DAY)})));
                out.add(GSON.toJsonTree(new Object[] {v1Id(st), evs}));
            }
            return json(200, out);
        }
        JsonObject st = n >= 1 && n <= stations.size() ? stations.get(n - 1).getAsJsonObject() : null;
        for (Ev ev : st == null ? List.<Ev>of() : day(st, day)) {
            JsonArray genres = new JsonArray(), items = new JsonArray();
            for (JsonElement g : ev.tpl.has("genres") ? ev.tpl.getAsJsonArray("genres") : new JsonArray()) {
                genres.add(GSON.toJsonTree(new String[] {str(g.getAsJsonObject(), "g1"), str(g.getAsJsonObject(), "g2")}));
            }
            for (JsonElement t : ev.tpl.has("talents") ? ev.tpl.getAsJsonArray("talents") : new JsonArray()) {
                items.add(GSON.toJsonTree(new String[] {"出演", str(talent(t.getAsString()), "name")}));
            }
            out.add(GSON.toJsonTree(new Object[] {Integer.parseInt(eid(ev)), genres, str(ev.tpl, "dt"), items, eid(ev), ev.day.format(DAY),
                    str(ev.tpl, "title"), ev.s.atZone(JST).toEpochSecond(), java.time.Duration.between(ev.s, ev.e).toSeconds()}));
        }
        return st == null ? notFound() : json(200, out);
    }

    /** The v1 screens' stations of an area: its terrestrial stations (category 1), then BS (category 4). */
    List<JsonObject> v1Stations(int area) {
        List<JsonObject> out = new ArrayList<>(stations(3, area));
        out.addAll(stations(1, null));
        return out;
    }

    /** A v1 station id: the station's place in broadcasters.json, from 1. */
    int v1Id(JsonObject st) {
        return stations.asList().indexOf(st) + 1;
    }

    /** keywords (comma-joined, all must match; search_target 1 title, 2 synopsis, else both), genre_id, station_id list, page_id from 1, max_count. */
    Res v3Search(Req r) {
        List<String> ids = Arrays.asList(String.valueOf(r.q("station_id")).split(","));
        List<JsonObject> sts = new ArrayList<>();
        for (JsonObject st : stations(null, null)) {
            int si = st.get("si_type").getAsInt();
            if ((si == 1 || si == 3) && (r.q("station_id") == null || r.q("station_id").isBlank() || ids.contains(String.valueOf(v1Id(st))))) {
                sts.add(st);
            }
        }
        String target = String.valueOf(r.q("search_target")), genre = r.q("genre_id");
        List<String> words = r.q("keywords") == null || r.q("keywords").isBlank() ? List.of() : Arrays.asList(r.q("keywords").split(","));
        List<Ev> hits = new ArrayList<>();
        for (Ev ev : upcoming(sts, 8)) {
            String text = (target.equals("2") ? "" : str(ev.tpl, "title")) + " " + (target.equals("1") ? "" : str(ev.tpl, "dt"));
            String genres = GSON.toJson(ev.tpl.get("genres"));
            if (words.stream().allMatch(text::contains) && (genre == null || genres.contains("Id\":\"" + genre + "\""))) {
                hits.add(ev);
            }
        }
        int max = Math.max(1, intOf(r.q("max_count")) == null ? 30 : intOf(r.q("max_count")));
        int page = Math.max(1, intOf(r.q("page_id")) == null ? 1 : intOf(r.q("page_id")));
        JsonArray results = new JsonArray();
        for (Ev ev : hits.subList(Math.min(hits.size(), (page - 1) * max), Math.min(hits.size(), page * max))) {
            JsonObject o = new JsonObject();
            o.addProperty("station_id", v1Id(ev.st));
            o.addProperty("event_id", Integer.parseInt(eid(ev)));
            o.add("title", ev.tpl.get("title"));
            o.addProperty("genre_id", ev.tpl.has("genres") && ev.tpl.getAsJsonArray("genres").size() > 0
                    ? str(ev.tpl.getAsJsonArray("genres").get(0).getAsJsonObject(), "g2Id") : "");
            o.addProperty("airdate", ev.day.format(DAY));
            o.addProperty("start_time", ev.s.format(TS));
            o.addProperty("end_time", ev.e.format(TS));
            results.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status_code", 200);
        o.addProperty("page_id", page);
        o.addProperty("page_count", Math.max(1, (hits.size() + max - 1) / max));
        o.addProperty("result_count", hits.size());
        o.add("results", results);
        return json(200, o);
    }

    // ---------------------------------------------------------------- users, favourites

    JsonObject user(String uid, boolean create) {
        JsonObject u = users.get(uid);
        if (u == null && create && uid != null) {
            u = new JsonObject();
            StringBuilder name = new StringBuilder();
            for (int i = 0; i < 10; i++) {
                name.append(Character.forDigit(random.nextInt(36), 36));
            }
            u.addProperty("user_name", name.toString());
            u.add("favorites", new JsonArray());
            users.put(uid, u);
        }
        return u;
    }

    Res users(Req r, String[] s) {
        if (s.length == 2) {
            JsonObject u = user(r.userId, true);
            if (u == null) {
                return json(400, error("X-Ggm-UserId missing"));
            }
            u.add("settings", r.json());
            return json(200, new JsonObject());
        }
        String uid = s[2];
        if (s.length == 3) {
            JsonObject u = user(uid, false);
            if (u == null) {
                return notFound();
            }
            JsonObject o = new JsonObject();
            o.add("user_name", u.get("user_name"));
            o.add("gcm_registration_id", u.get("gcm_registration_id"));
            o.add("settings", u.get("settings"));
            o.add("favorite_notify", u.get("favorite_notify"));
            return json(200, o);
        }
        JsonObject u = user(uid, true);
        JsonObject body = r.json();
        JsonArray favs = u.getAsJsonArray("favorites");
        switch (s[3]) {
            case "push_token":
                u.add("gcm_registration_id", body.get("registrationId"));
                return json(200, new JsonObject());
            case "favorite_notify":
                u.add("favorite_notify", body);
                return json(200, new JsonObject());
            case "broadcast_settings":
                if (r.method.equals("PUT")) {
                    u.add("broadcast_settings", body);
                    return json(200, new JsonObject());
                }
                return json(200, u.has("broadcast_settings") ? u.get("broadcast_settings")
                        : JsonParser.parseString("{\"bs\":true,\"cs\":true,\"csp\":true,\"td\":true}"));
            case "inheriting":
                if (str(body, "password") == null || str(body, "password").isEmpty()) {
                    return json(400, error("password missing"));
                }
                u.add("transfer_password", body.get("password"));
                return json(200, new JsonObject());
            case "restore":
                return restore(uid, u, body);
            case "favorites":
                break;
            default:
                return notFound();
        }
        if (s.length == 4 && r.method.equals("GET")) {
            JsonObject o = new JsonObject();
            for (String kind : new String[] {"series", "talent", "si"}) {
                JsonArray list = new JsonArray();
                for (JsonElement f : favs) {
                    if (kind.equals(str(f.getAsJsonObject(), "kind"))) {
                        list.add(f);
                    }
                }
                o.add(kind, list);
            }
            return json(200, o);
        }
        if (s.length == 4 && r.method.equals("POST")) {
            String target = str(body, "targetId"), kind = str(body, "kind");
            for (JsonElement f : favs) {
                if (target.equals(str(f.getAsJsonObject(), "targetId")) && kind.equals(str(f.getAsJsonObject(), "kind"))) {
                    return json(200, new JsonObject());
                }
            }
            favs.add(favorite(kind, target, str(body, "title"), body.has("notifyOn") && body.get("notifyOn").getAsBoolean()));
            return json(200, new JsonObject());
        }
        for (int i = 0; s.length == 5 && i < favs.size(); i++) {
            JsonObject f = favs.get(i).getAsJsonObject();
            if (s[4].equals(str(f, "id"))) {
                if (r.method.equals("DELETE")) {
                    favs.remove(i);
                } else {
                    f.add("notifyOn", body.get("notifyOn"));
                }
                return json(200, new JsonObject());
            }
        }
        return notFound();
    }

    JsonObject favorite(String kind, String targetId, String title, boolean notifyOn) {
        JsonObject f = new JsonObject();
        f.addProperty("id", String.valueOf(nextId++));
        f.addProperty("kind", kind);
        f.addProperty("targetId", targetId);
        f.addProperty("title", title);
        f.addProperty("notifyOn", notifyOn);
        return f;
    }

    /** Moves the favourites (and broadcast settings) of the user named uniqueId to uid when the password matches. */
    Res restore(String uid, JsonObject to, JsonObject body) {
        for (Map.Entry<String, JsonObject> e : users.entrySet()) {
            JsonObject from = e.getValue();
            if (e.getKey().equals(uid) || !String.valueOf(str(body, "uniqueId")).equals(str(from, "user_name"))) {
                continue;
            }
            if (str(from, "transfer_password") == null || !str(from, "transfer_password").equals(str(body, "password"))) {
                return json(403, error("wrong password"));
            }
            JsonObject counts = new JsonObject();
            for (String kind : new String[] {"si", "series", "talent"}) {
                counts.addProperty(kind, 0);
            }
            for (JsonElement f : from.getAsJsonArray("favorites")) {
                JsonObject o = f.getAsJsonObject();
                to.getAsJsonArray("favorites").add(favorite(str(o, "kind"), str(o, "targetId"), str(o, "title"), o.get("notifyOn").getAsBoolean()));
                counts.addProperty(str(o, "kind"), counts.get(str(o, "kind")).getAsInt() + 1);
            }
            from.add("favorites", new JsonArray());
            if (from.has("broadcast_settings")) {
                to.add("broadcast_settings", from.get("broadcast_settings"));
            }
            return json(200, counts);
        }
        return notFound();
    }

    // ---------------------------------------------------------------- stations and schedule

    /** Stations of an SI type; ggm_group_id filters by area ("areas") or by the station's own group. */
    List<JsonObject> stations(Integer siType, Integer group) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : stations) {
            JsonObject st = e.getAsJsonObject();
            if (siType != null && st.get("si_type").getAsInt() != siType) {
                continue;
            }
            if (group != null && (st.has("areas") ? !st.getAsJsonArray("areas").contains(new com.google.gson.JsonPrimitive(group))
                    : st.get("ggm_group_id").getAsInt() != group)) {
                continue;
            }
            out.add(st);
        }
        return out;
    }

    JsonObject station(int siType, String serviceId) {
        for (JsonObject st : stations(siType, null)) {
            if (str(st, "service_id").equals(serviceId)) {
                return st;
            }
        }
        return null;
    }

    /** The record as the app reads it: server-only "areas" dropped, ggm_group_id the requested area. */
    static JsonObject served(JsonObject st, Integer group) {
        JsonObject o = st.deepCopy();
        if (o.has("areas")) {
            o.addProperty("ggm_group_id", group != null ? group : o.getAsJsonArray("areas").get(0).getAsInt());
            o.remove("areas");
        }
        return o;
    }

    /** One broadcast day (05:00 to 29:00) of a station: its templates cycled, shifted by weekday. */
    List<Ev> day(JsonObject st, LocalDate day) {
        String key = st.get("si_type").getAsInt() + ":" + str(st, "service_id");
        JsonArray tpls = schedule.getAsJsonArray(schedule.has(key) ? key : "*");
        int idx = 0;
        while (!stations.get(idx).equals(st)) {
            idx++;
        }
        List<Ev> out = new ArrayList<>();
        LocalDateTime t = day.atTime(5, 0), end = t.plusHours(24);
        for (int slot = 0; t.isBefore(end) && slot < 50; slot++) {
            JsonObject tpl = tpls.get((slot + day.getDayOfWeek().getValue()) % tpls.size()).getAsJsonObject();
            LocalDateTime e = t.plusMinutes(tpl.get("minutes").getAsInt());
            e = e.isAfter(end) ? end : e;
            out.add(new Ev(st, idx, tpl, day, slot, t, e));
            t = e;
        }
        return out;
    }

    static LocalDate broadcastDay(LocalDateTime t) {
        return t.minusHours(5).toLocalDate();
    }

    static LocalDateTime now() {
        return LocalDateTime.now(JST);
    }

    /** Broadcasts of these stations from now on, over the given number of broadcast days. */
    List<Ev> upcoming(List<JsonObject> sts, int days) {
        List<Ev> out = new ArrayList<>();
        LocalDateTime now = now();
        for (int d = 0; d < days; d++) {
            for (JsonObject st : sts) {
                for (Ev ev : day(st, broadcastDay(now).plusDays(d))) {
                    if (ev.e.isAfter(now)) {
                        out.add(ev);
                    }
                }
            }
        }
        out.sort((a, b) -> a.s.compareTo(b.s));
        return out;
    }

    static String eid(Ev ev) {
        return String.valueOf(ev.day.toEpochDay() % 600 * 100 + ev.slot);
    }

    static int cid(Ev ev) {
        return Integer.parseInt(ev.day.format(DateTimeFormatter.ofPattern("yyMMdd"))) * 1000 + ev.idx * 50 + ev.slot;
    }

    static String ebisId(Ev ev) {
        return "E" + ev.st.get("si_type").getAsInt() + "_" + str(ev.st, "service_id") + "_" + ev.s.format(MIN);
    }

    Ev find(JsonObject st, LocalDate day, java.util.function.Predicate<Ev> test) {
        if (st == null) {
            return null;
        }
        return day(st, day).stream().filter(test).findFirst().orElse(null);
    }

    Ev byEbisId(String ebisId) {
        String[] parts = ebisId.substring(1).split("_");
        if (!ebisId.startsWith("E") || parts.length != 3) {
            return null;
        }
        LocalDateTime start = LocalDateTime.parse(parts[2], MIN);
        return find(station(Integer.parseInt(parts[0]), parts[1]), broadcastDay(start), ev -> ev.s.equals(start));
    }

    Ev byCid(String cid) {
        int c = Integer.parseInt(cid), idx = c % 1000 / 50;
        if (idx >= stations.size()) {
            return null;
        }
        LocalDate day = LocalDate.parse("20" + String.format("%06d", c / 1000), DAY);
        return find(stations.get(idx).getAsJsonObject(), day, ev -> ev.slot == c % 50);
    }

    Ev byEventId(Integer siType, String serviceId, String eventId, String programDate) {
        for (JsonObject st : stations(siType, null)) {
            if (str(st, "service_id").equals(serviceId)) {
                return find(st, LocalDate.parse(programDate, DAY), ev -> eid(ev).equals(eventId));
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- JSON shapes

    JsonObject epg(Ev ev) {
        JsonObject o = new JsonObject();
        o.addProperty("id", cid(ev));
        o.add("si_type", ev.st.get("si_type"));
        o.add("sid", ev.st.get("service_id"));
        o.add("nid", ev.st.get("network_id"));
        o.addProperty("s", ev.s.format(TS));
        o.addProperty("e", ev.e.format(TS));
        o.add("title", ev.tpl.get("title"));
        o.addProperty("eid", eid(ev));
        o.addProperty("cid", String.valueOf(cid(ev)));
        o.add("pid", ev.tpl.get("pid"));
        o.addProperty("pdt", ev.day.format(DAY));
        o.add("picture", ev.tpl.get("picture"));
        o.add("dt", ev.tpl.get("dt"));
        o.add("genres", ev.tpl.has("genres") ? ev.tpl.get("genres") : new JsonArray());
        o.addProperty("has_movie", false);
        o.addProperty("ebisId", ebisId(ev));
        o.add("vod_providers", new JsonArray());
        return o;
    }

    /** A short form used for prev/next/relations: the detail keys plus the older names (cid, rt). */
    JsonObject relation(Ev ev) {
        JsonObject o = new JsonObject();
        o.add("title", ev.tpl.get("title"));
        o.add("si_type", ev.st.get("si_type"));
        o.add("nid", ev.st.get("network_id"));
        o.add("sid", ev.st.get("service_id"));
        o.addProperty("eid", eid(ev));
        o.add("pid", ev.tpl.get("pid"));
        o.addProperty("contents_id", String.valueOf(cid(ev)));
        o.addProperty("cid", String.valueOf(cid(ev)));
        o.addProperty("s", ev.s.format(TS));
        o.addProperty("e", ev.e.format(TS));
        o.addProperty("rt", (int) java.time.Duration.between(ev.s, ev.e).toMinutes());
        o.add("service_name", ev.st.get("service_name"));
        o.add("dt", ev.tpl.get("dt"));
        o.add("genres", ev.tpl.has("genres") ? ev.tpl.get("genres") : new JsonArray());
        o.add("pictures", new JsonArray());
        o.addProperty("ebis_id", ebisId(ev));
        return o;
    }

    JsonObject detail(Ev ev) {
        JsonObject o = relation(ev);
        o.remove("cid");
        o.remove("rt");
        o.add("service_name", ev.st.get("service_name"));
        o.add("broadcaster_service_logo", ev.st.get("logo_url"));
        o.add("remote_controller_key", ev.st.get("remote_controller_key"));
        JsonArray desc = new JsonArray();
        JsonObject main = new JsonObject();
        main.addProperty("title", "番組内容");
        main.add("note", ev.tpl.get("dt"));
        main.addProperty("type", "main");
        desc.add(main);
        o.add("descriptions", desc);
        JsonArray talentList = new JsonArray();
        for (JsonElement id : ev.tpl.has("talents") ? ev.tpl.getAsJsonArray("talents") : new JsonArray()) {
            JsonObject t = talent(id.getAsString());
            if (t != null) {
                JsonObject item = new JsonObject();
                item.add("tid", t.get("id"));
                item.add("tn", t.get("name"));
                item.add("tp", t.get("purl"));
                item.addProperty("description", "出演");
                item.add("source_kind", t.get("sourceKind"));
                talentList.add(item);
            }
        }
        o.add("talents", talentList);
        List<Ev> around = new ArrayList<>(day(ev.st, ev.day.minusDays(1)));
        around.addAll(day(ev.st, ev.day));
        around.addAll(day(ev.st, ev.day.plusDays(1)));
        int at = around.indexOf(ev);
        o.add("prev", relation(around.get(at - 1)));
        o.add("next", relation(around.get(at + 1)));
        for (String k : new String[] {"rurls", "vods", "item", "btn_img", "murls", "mrurls"}) {
            o.add(k, new JsonArray());
        }
        // Related: the station's three broadcasts after the next one.
        JsonArray related = new JsonArray();
        around.subList(at + 2, Math.min(at + 5, around.size())).forEach(x -> related.add(relation(x)));
        o.add("relations", related);
        JsonObject info = new JsonObject();
        info.add("program_title", ev.tpl.get("title"));
        o.add("program_info", info);
        o.addProperty("share_text", str(ev.tpl, "title") + " " + str(ev.st, "service_name"));
        if (ev.tpl.has("detail")) {
            ev.tpl.getAsJsonObject("detail").entrySet().forEach(e -> o.add(e.getKey(), filled(e.getValue())));
        }
        return o;
    }

    static JsonObject bangumi(Ev ev) {
        JsonObject o = new JsonObject();
        o.addProperty("id", cid(ev));
        o.addProperty("ebisId", ebisId(ev));
        o.add("siType", ev.st.get("si_type"));
        o.addProperty("eventId", Integer.parseInt(eid(ev)));
        o.addProperty("startDateTime", ev.s.format(TS));
        o.addProperty("endDateTime", ev.e.format(TS));
        o.add("networkId", ev.st.get("network_id"));
        o.add("serviceId", ev.st.get("service_id"));
        o.add("programId", ev.tpl.get("pid"));
        o.addProperty("ch", "");
        o.addProperty("cn", String.valueOf(ev.st.get("remote_controller_key").getAsInt()));
        o.add("title", ev.tpl.get("title"));
        o.add("pictureUrl", new JsonArray());
        return o;
    }

    static JsonObject seriesItem(Ev ev) {
        JsonObject o = bangumi(ev);
        o.remove("networkId");
        o.remove("cn");
        o.add("netowrkId", ev.st.get("network_id"));
        o.add("genres", ev.tpl.has("genres") ? ev.tpl.get("genres") : new JsonArray());
        o.add("dt", ev.tpl.get("dt"));
        o.add("chLogo", ev.st.get("logo_url"));
        return o;
    }

    // ---------------------------------------------------------------- favourites timeline, talents

    /** Non-radio stations matching broadCasters[] ("sid" or "sid_nid"; none given = all); CSP only with cspFlg=true. */
    List<JsonObject> byBroadcasters(Req r, boolean withCsp) {
        List<String> wanted = r.all("broadCasters[]");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : stations(null, null)) {
            int si = st.get("si_type").getAsInt();
            String sid = str(st, "service_id");
            if (si != 600 && (si != 9 || withCsp) && (wanted.isEmpty() || wanted.contains(sid) || wanted.contains(sid + "_" + str(st, "network_id")))) {
                out.add(st);
            }
        }
        return out;
    }

    Res searchMix(Req r) {
        JsonObject series = new JsonObject(), talentMap = new JsonObject(), si = new JsonObject();
        List<String> pids = r.all("series[]"), tids = r.all("talents[]"), cids = r.all("si[]");
        for (Ev ev : upcoming(byBroadcasters(r, "true".equals(r.q("cspFlg"))), 8)) {
            String pid = str(ev.tpl, "pid");
            if (pids.contains(pid)) {
                add(series, pid, bangumi(ev));
            }
            for (JsonElement t : ev.tpl.has("talents") ? ev.tpl.getAsJsonArray("talents") : new JsonArray()) {
                if (tids.contains(t.getAsString())) {
                    add(talentMap, t.getAsString(), bangumi(ev));
                }
            }
            if (cids.contains(String.valueOf(cid(ev)))) {
                si.add(String.valueOf(cid(ev)), bangumi(ev));
            }
        }
        JsonObject o = new JsonObject();
        o.add("series", series);
        o.add("talents", talentMap);
        o.add("si", si);
        return json(200, o);
    }

    static void add(JsonObject map, String key, JsonObject item) {
        if (!map.has(key)) {
            map.add(key, new JsonArray());
        }
        map.getAsJsonArray(key).add(item);
    }

    JsonObject talent(String id) {
        for (JsonElement t : talents) {
            if (t.getAsJsonObject().get("id").getAsString().equals(id)) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    /** TV: the area whose talent_ch is ch, plus BS, BS4K, CS (CSP with csp=true). Radio: the user's (X-Ggm-UserId) area, else all. */
    Res talentPrograms(Req r, JsonObject talent) {
        boolean radio = "radiko".equals(r.q("si_type"));
        Integer area = null;
        if (radio) {
            JsonObject u = users.get(String.valueOf(r.q("user_id") != null ? r.q("user_id") : r.userId));
            JsonObject settings = u == null ? null : u.getAsJsonObject("settings");
            area = settings == null ? null : intOf(str(settings, settings.has("area_code") ? "area_code" : "area"));
        } else {
            for (JsonElement g : groups) {
                if (g.getAsJsonObject().has("talent_ch") && g.getAsJsonObject().get("talent_ch").getAsString().equals(r.q("ch"))) {
                    area = g.getAsJsonObject().get("ggm_group_id").getAsInt();
                }
            }
        }
        List<JsonObject> sts = new ArrayList<>();
        for (JsonObject st : stations(null, null)) {
            int si = st.get("si_type").getAsInt();
            boolean local = st.has("areas") && (area == null ? radio : st.getAsJsonArray("areas").contains(new com.google.gson.JsonPrimitive(area)));
            if (radio ? si == 600 && local : si != 600 && (si == 3 ? local : si != 9 || "true".equals(r.q("csp")))) {
                sts.add(st);
            }
        }
        JsonArray items = new JsonArray();
        for (Ev ev : upcoming(sts, 8)) {
            if (ev.tpl.has("talents") && ev.tpl.getAsJsonArray("talents").contains(talent.get("id"))) {
                items.add(radio ? radioItem(ev) : tvItem(ev));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("resultCount", items.size());
        o.add("items", items);
        return json(200, o);
    }

    static JsonObject tvItem(Ev ev) {
        JsonObject o = seriesItem(ev);
        o.addProperty("id", String.valueOf(cid(ev)));
        o.addProperty("eventId", eid(ev));
        o.add("ch", ev.st.get("service_name"));
        return o;
    }

    static JsonObject radioItem(Ev ev) {
        JsonObject o = new JsonObject();
        o.add("title", ev.tpl.get("title"));
        o.add("pid", ev.tpl.get("pid"));
        o.addProperty("eid", eid(ev));
        o.add("nid", ev.st.get("network_id"));
        o.add("sid", ev.st.get("service_id"));
        o.add("dt", ev.tpl.get("dt"));
        o.add("service_name", ev.st.get("service_name"));
        o.add("pictures", new JsonArray());
        o.addProperty("s", ev.s.format(TS));
        o.addProperty("e", ev.e.format(TS));
        o.add("si_type", ev.st.get("si_type"));
        o.addProperty("cid", String.valueOf(cid(ev)));
        return o;
    }

    // ---------------------------------------------------------------- web pages and files

    Res web(Req r) throws IOException {
        String p = r.path;
        if (p.equals("/home/top")) {
            List<JsonObject> sts = new ArrayList<>(stations(3, intOf(r.q("ggm_group_id"))));
            sts.addAll(stations(1, null));
            List<Ev> evs = upcoming(sts, 1);
            return page("おすすめ", "<div class=\"horoscope\">今日の運勢</div>\n" + list(evs.subList(0, Math.min(20, evs.size()))));
        }
        if (p.equals("/recommend/list")) {
            JsonObject u = users.get(String.valueOf(r.q("user_id")));
            List<String> targets = new ArrayList<>();
            for (JsonElement f : u == null ? new JsonArray() : u.getAsJsonArray("favorites")) {
                targets.add(str(f.getAsJsonObject(), "targetId"));
            }
            List<Ev> evs = new ArrayList<>();
            for (Ev ev : upcoming(byBroadcasters(r, true), 8)) {
                boolean talentHit = ev.tpl.has("talents") && ev.tpl.getAsJsonArray("talents").asList().stream().anyMatch(t -> targets.contains(t.getAsString()));
                if (targets.contains(str(ev.tpl, "pid")) || targets.contains(String.valueOf(cid(ev))) || talentHit) {
                    evs.add(ev);
                }
            }
            return page("お気に入り", evs.isEmpty() ? "<p class=\"empty\">お気に入りの番組はありません</p>" : list(evs));
        }
        if (p.equals("/web/v6/keywordSearch.action")) {
            String words = r.q("keyword") != null ? r.q("keyword") : String.valueOf(r.q("q")), genre = r.q("genre"), date = r.q("date");
            List<String> types = Arrays.asList(String.valueOf(r.q("siType") == null ? "3,1,2" : r.q("siType")).split(","));
            List<JsonObject> sts = new ArrayList<>();
            for (JsonObject st : stations(null, null)) {
                if (types.contains(st.get("si_type").getAsString())) {
                    sts.add(st);
                }
            }
            List<Ev> hits = new ArrayList<>();
            for (Ev ev : upcoming(sts, 8)) {
                String text = str(ev.tpl, "title") + " " + str(ev.tpl, "dt");
                // genre: a genre's or sub-genre's id (g1Id/g2Id); date: the broadcast day, yyyyMMdd
                if ((!words.isBlank() || genre != null) && Arrays.stream(words.trim().split("[\\s　]+")).allMatch(text::contains)
                        && (genre == null || GSON.toJson(ev.tpl.get("genres")).contains("Id\":\"" + genre + "\""))
                        && (date == null || ev.day.format(DAY).equals(date))) {
                    hits.add(ev);
                }
            }
            return page("検索結果", "<p class=\"count\">" + hits.size() + "件</p>\n" + list(hits));
        }
        Path file = null;
        if (p.equals("/web/v6/forward.action")) {
            file = data.resolve("web/forward/" + r.q("name") + ".html");
        } else if (p.equals("/web/v6/dataTransition.action")) {
            file = data.resolve("web/data_transition.html");
        } else if (p.equals("/web/area/detail")) {
            file = data.resolve("areabroadcast/detail_" + r.q("ggmset_id") + ".html");
        } else if (p.equals("/android/areabroadcast/carrier/html.zip")) {
            return new Res(200, "application/zip", areaZip);
        } else if (p.startsWith("/android/areabroadcast/")) {
            file = data.resolve("areabroadcast/" + p.substring(p.lastIndexOf('/') + 1));
            file = Files.exists(file) ? file : data.resolve("areabroadcast/notfound.html");
        } else if (p.startsWith("/android/") || p.startsWith("/ipg.reactivate.games/")) {
            file = data.resolve("web" + p);
        } else if (p.startsWith("/files/") || p.equals("/other_menu.tsv") || p.equals("/V3_0/bginfo.tsv")) {
            file = data.resolve("files/" + p.substring(p.lastIndexOf('/') + 1));
        }
        if (file == null || !file.normalize().startsWith(data.normalize()) || !Files.isRegularFile(file)) {
            return notFound();
        }
        String name = file.getFileName().toString();
        if (name.endsWith(".png")) {
            return new Res(200, "image/png", Files.readAllBytes(file));
        }
        String text = Files.readString(file).replace("{base}", baseUrl());
        boolean ms932 = name.equals("other_menu.tsv");
        String type = name.endsWith(".tsv") ? "text/tab-separated-values; charset=" + (ms932 ? "Shift_JIS" : "UTF-8") : "text/html; charset=UTF-8";
        return new Res(200, type, text.getBytes(ms932 ? Charset.forName("MS932") : StandardCharsets.UTF_8));
    }

    /** Items linking to the native event screen through ggm://ggm/event deep links. */
    static String list(List<Ev> evs) {
        StringBuilder b = new StringBuilder("<ul class=\"events\">\n");
        for (Ev ev : evs) {
            String link = "ggm://ggm/event?si_type=" + ev.st.get("si_type").getAsInt() + "&ebis_id=" + enc(ebisId(ev)) + "&contents_id=" + cid(ev)
                    + "&event_id=" + eid(ev) + "&service_id=" + enc(str(ev.st, "service_id")) + "&program_date=" + ev.day.format(DAY);
            b.append("<li><a href=\"").append(esc(link)).append("\"><span class=\"title\">").append(esc(str(ev.tpl, "title")))
                    .append("</span></a> <span class=\"supplement\">").append(ev.s.format(HM)).append(' ').append(esc(str(ev.st, "service_name")))
                    .append("</span>");
            for (JsonElement t : ev.tpl.has("talents") ? ev.tpl.getAsJsonArray("talents") : new JsonArray()) {
                b.append(" <a class=\"talent\" href=\"ggm://ggm/talent/").append(t.getAsString()).append("\">出演者</a>");
            }
            b.append("</li>\n");
        }
        return b.append("</ul>").toString();
    }

    static Res page(String title, String body) {
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head>\n<body>\n<h1>"
                + esc(title) + "</h1>\n" + body + "\n</body></html>\n";
        return new Res(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- helpers

    JsonElement filled(JsonElement e) {
        return JsonParser.parseString(GSON.toJson(e).replace("{base}", baseUrl()));
    }

    static Res json(int status, JsonElement body) {
        return new Res(status, "application/json; charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static Res notFound() {
        return json(404, error("not found"));
    }

    static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    static Integer intOf(String s) {
        return s == null || s.isEmpty() || s.equals("null") ? null : Integer.valueOf(s);
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static String esc(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
