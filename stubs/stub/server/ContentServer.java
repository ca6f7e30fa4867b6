package stub.server;

import app.net.AppConfig;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's content server (DNS-over-HTTPS, API, list files, streams), which cannot be had.
 * Plain Java on com.sun.net.httpserver, 127.0.0.1 and a free port; answers are computed from the request and
 * the data files under stubs/data/ (read from disk on each request, relative to the working directory).
 * "{base}" in a data file becomes http://127.0.0.1:PORT.
 *
 * API: start() starts it (idempotent) and returns the port; stop(); dnsUrl() is the value for
 * MyApplication.dnsUrl. upgradeFile: the update's data file (tests point it at other data).
 * emptyLiveList (test switch, false by default): the live list file answers an empty list.
 *
 * Paths (any method; a query is read as plain params too):
 * /resolve?name=H          {"Status":0,"Answer":[{"name":H,"type":1,"data":"127.0.0.1:PORT"}]}
 * .../getutc               UTC seconds as plain text
 * /quartz6/file/K/F.txt    K=livelist: live.json, AES with encryptIv, or md5(encryptKey)[8,24) if F has '_';
 *                          K=revlist: revlist.json, K=revdate: last 7 days [{date}], both AES with cachedIp;
 *                          K=vodlist (F = n_pid_lang): sub-classes of pid, AES md5(encryptKey)[8,24);
 *                          K=dnconfig: [{name,data:[{ip}]}] for every AppConfig host, AES with DOMAIN_KEY
 * /vodrecommend/main_ID_L.json   8888: films with rec; else films of class ID or its sub-classes
 * POST /api6/.. /ptjapi6/.. form key = AES(params, md5(encryptKey + t)[8,24)) (encryptIv for the cjdlHost
 *   host header), t = field t or header utctime; params "k=v,k=v" or "k=v&k=v". By the last path segment:
 *   stbauth-config  always 403 {"code":403} (licence check: nothing makes it pass)
 *   appnewest       version: {"code":0,"data":{"isupdate","code","version","comment","url","md5"}}, an update
 *                   (url on this server with its md5) when upgrade.json's version is newer, forced when its code is 1
 *   adlist          ads.json with apptype;  revclilist  data=DATE,rid=RID: schedule.json for that day
 *   firsttitle      titles.json;  cliinfo  sid: film with list of episodes {name,url}; cliurl  sid,cli: {url} of episode cli
 *   vodlist         classid(,speid),pagenum,pagesize: page of films (AES md5(encryptKey)[8,24))
 *   filter          filter groups [{name: field, list: choices}] (filters.json);  filterlist  classid,pagenum,pagesize,typeid=..: AES page
 *   search          keyword,pagenum,pagesize;  keyword  sid: [{keyName}]
 * .m3u8/.vtt: stubs/data/hls (master.m3u8: an audio variant with English and Chinese subtitle renditions;
 * master_en.m3u8: English only; unknown playlists get video.m3u8); *.aac: its generated segment;
 * *.png: a solid picture; *.apk: a small
 * generated zip; /iplookup: {"ip":client address}; /RID/progress: "100%" for a catch-up channel (all is on the server)
 * Plain answers: {"code":0,"msg":"success","data":..}; paged ones add total, pagenum, pagesize.
 */
public class ContentServer {

    /** the update's data file, in stubs/data/ or an absolute path */
    public static String upgradeFile = "upgrade.json";
    /** test switch: the live list file answers an empty list */
    public static boolean emptyLiveList = false;
    /** key of the domain config as NewHomeV10Activity.loadLocalDomainCache decrypts it */
    public static final String DOMAIN_KEY = "YOUR_16_BYTE_KEY";
    public static final Path DATA = Paths.get("stubs", "data");

    static HttpServer server;
    static int port;

    public static synchronized int start() {
        if (server != null) return port;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ContentServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "content-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            port = server.getAddress().getPort();
            return port;
        } catch (Exception e) {
            server = null;
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static String dnsUrl() {
        return "http://127.0.0.1:" + start() + "/resolve?name=";
    }

    public static String base() {
        return "http://127.0.0.1:" + port;
    }

    static void handle(HttpExchange ex) {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            p.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.equals("/resolve")) {
                out = bytes("{\"Status\":0,\"Answer\":[{\"name\":" + new Gson().toJson(p.get("name"))
                        + ",\"type\":1,\"data\":\"127.0.0.1:" + port + "\"}]}");
            } else if (name.equals("getutc")) {
                type = "text/plain";
                out = bytes(String.valueOf(System.currentTimeMillis() / 1000));
            } else if (path.startsWith("/quartz6/file/")) {
                out = bytes(file(path.substring(14, path.lastIndexOf('/')), name.replace(".txt", "")));
            } else if (path.startsWith("/vodrecommend/main_")) {
                String id = name.substring(5, name.indexOf('_', 5));
                JsonArray films = new JsonArray();
                for (JsonElement f : arr("films.json")) {
                    JsonObject o = f.getAsJsonObject();
                    if (id.equals("8888") ? o.get("rec").getAsBoolean() : inClass(o, Integer.parseInt(id))) films.add(o);
                }
                out = bytes(ok(films).toString());
            } else if (path.startsWith("/api6/") || path.startsWith("/ptjapi6/")) {
                String key = p.remove("key");
                if (key != null) {
                    String t = p.containsKey("t") ? p.get("t") : ex.getRequestHeaders().getFirst("utctime");
                    String secret = AppConfig.cjdlHost.equals(ex.getRequestHeaders().getFirst("host"))
                            ? AppConfig.encryptIv : AppConfig.encryptKey;
                    for (String kv : aes(key, md5(secret + t).substring(8, 24), false).split("[,&]")) {
                        int i = kv.indexOf('=');
                        if (i > 0) p.put(kv.substring(0, i), kv.substring(i + 1));
                    }
                }
                if (name.equals("stbauth-config")) {
                    status = 403;
                    out = bytes("{\"code\":403,\"msg\":\"device not authorised\"}");
                } else {
                    out = bytes(api(name, p));
                }
            } else if (name.endsWith(".m3u8") || name.endsWith(".vtt")) {
                type = name.endsWith(".vtt") ? "text/vtt" : "application/vnd.apple.mpegurl";
                Path f = DATA.resolve("hls").resolve(name);
                out = Files.readAllBytes(Files.exists(f) ? f : DATA.resolve("hls/video.m3u8"));
            } else if (name.endsWith(".aac")) {
                type = "audio/aac";
                out = adts();
            } else if (name.endsWith(".png")) {
                type = "image/png";
                out = png(name);
            } else if (name.endsWith(".apk")) {
                type = "application/vnd.android.package-archive";
                out = apk();
            } else if (name.equals("progress") && text("revlist.json").contains("\"" + path.split("/")[1] + "\"")) {
                type = "text/plain";
                out = bytes("100%");
            } else if (name.equals("iplookup")) {
                out = bytes("{\"ip\":\"" + ex.getRemoteAddress().getAddress().getHostAddress() + "\"}");
            } else {
                status = 404;
                out = bytes("{\"code\":404,\"msg\":\"not found\"}");
            }
        } catch (Exception e) {
            status = 400;
            out = bytes("{\"code\":400,\"msg\":" + new Gson().toJson(String.valueOf(e)) + "}");
        }
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
        } catch (Exception ignored) {
        } finally {
            ex.close();
        }
    }

    /** the quartz6 list files, encrypted as the app's callbacks decrypt them */
    static String file(String kind, String file) throws Exception {
        String md5Key = md5(AppConfig.encryptKey).substring(8, 24);
        switch (kind) {
            case "livelist":
                return aes(emptyLiveList ? "" : text("live.json"), file.contains("_") ? md5Key : AppConfig.encryptIv, true);
            case "revlist":
                return aes(text("revlist.json"), AppConfig.cachedIp, true);
            case "revdate":
                JsonArray dates = new JsonArray();
                for (int i = 0; i < 7; i++) {
                    Date d = new Date(System.currentTimeMillis() - i * 86400000L);
                    JsonObject o = new JsonObject();
                    o.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d));
                    dates.add(o);
                }
                return aes(dates.toString(), AppConfig.cachedIp, true);
            case "vodlist":
                int pid = Integer.parseInt(file.split("_")[1]);
                JsonArray classes = new JsonArray();
                for (JsonElement c : arr("classes.json")) {
                    if (c.getAsJsonObject().get("pid").getAsInt() == pid) classes.add(c);
                }
                return aes(ok(classes).toString(), md5Key, true);
            case "dnconfig":
                JsonArray hosts = new JsonArray();
                for (String h : new String[]{AppConfig.vodHost, AppConfig.fileHost, AppConfig.primaryDnsHost,
                        AppConfig.secondaryDnsHost, AppConfig.cjdlHost, AppConfig.authHost, AppConfig.tm1Host,
                        URI.create(AppConfig.dnConfigUrl).getHost(), URI.create(AppConfig.backupDnConfigUrl).getHost(),
                        URI.create(AppConfig.ipLookupUrl).getHost()}) {
                    JsonObject o = new JsonObject(), ip = new JsonObject();
                    ip.addProperty("ip", "127.0.0.1:" + port);
                    JsonArray list = new JsonArray();
                    list.add(ip);
                    o.addProperty("name", h);
                    o.add("data", list);
                    hosts.add(o);
                }
                return aes(hosts.toString(), DOMAIN_KEY, true);
            default:
                throw new IllegalArgumentException("no list " + kind);
        }
    }

    /** the posted API calls, by the last path segment */
    static String api(String name, Map<String, String> p) throws Exception {
        String md5Key = md5(AppConfig.encryptKey).substring(8, 24);
        JsonArray films = arr("films.json"), hits = new JsonArray();
        switch (name) {
            case "appnewest":
                JsonObject up = obj(upgradeFile);
                byte[] apk = apk();
                boolean offer = newer(up.get("version").getAsString(), p.get("version"));
                up.addProperty("isupdate", offer);
                up.addProperty("url", offer ? base() + "/update/app.apk" : "");
                up.addProperty("md5", offer ? hex(MessageDigest.getInstance("MD5").digest(apk)) : "");
                return ok(up).toString();
            case "adlist":
                for (JsonElement a : arr("ads.json")) {
                    if (a.getAsJsonObject().get("apptype").getAsString().equals(p.get("apptype"))) hits.add(a);
                }
                return ok(hits).toString();
            case "revclilist":
                String rid = p.get("rid"), date = p.get("data");
                if (!text("revlist.json").contains("\"" + rid + "\"")) return "{\"code\":1,\"msg\":\"no channel\"}";
                for (JsonElement s : arr("schedule.json")) {
                    JsonObject o = s.getAsJsonObject().deepCopy();
                    o.addProperty("date", date);
                    o.addProperty("url", base() + "/" + rid + "/" + date.replace("-", "")
                            + o.get("time").getAsString().replace(":", "") + ".m3u8");
                    hits.add(o);
                }
                return ok(hits).toString();
            case "firsttitle":
                return ok(arr("titles.json")).toString();
            case "cliinfo":
            case "cliurl":
            case "keyword":
                for (JsonElement f : films) {
                    JsonObject o = f.getAsJsonObject();
                    if (!o.get("id").getAsString().equals(p.get("sid"))) continue;
                    if (name.equals("keyword")) {
                        for (JsonElement k : o.getAsJsonArray("keywords")) {
                            JsonObject kn = new JsonObject();
                            kn.addProperty("keyName", k.getAsString());
                            hits.add(kn);
                        }
                        return hits.toString();
                    }
                    if (name.equals("cliurl")) {
                        JsonObject url = new JsonObject();
                        url.addProperty("url", base() + "/vod/" + p.get("sid") + "/" + p.get("cli") + ".m3u8");
                        return ok(url).toString();
                    }
                    o.addProperty("videoid", o.get("id").getAsInt());
                    for (int i = 1; i <= o.get("episodes").getAsInt(); i++) {
                        JsonObject ep = new JsonObject();
                        ep.addProperty("name", String.valueOf(i));
                        ep.addProperty("url", base() + "/vod/" + p.get("sid") + "/" + i + ".m3u8");
                        hits.add(ep);
                    }
                    o.add("list", hits);
                    return ok(o).toString();
                }
                return name.equals("keyword") ? "[]" : "{\"code\":1,\"msg\":\"no such film\"}";
            case "filter":
                for (Map.Entry<String, JsonElement> g : obj("filters.json").entrySet()) {
                    JsonObject group = new JsonObject();
                    group.addProperty("name", g.getKey());
                    group.add("list", g.getValue());
                    hits.add(group);
                }
                return ok(hits).toString();
            case "vodlist":
            case "filterlist":
            case "search":
                String word = p.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
                int cls = Integer.parseInt(p.getOrDefault("classid", "0"));
                next:
                for (JsonElement f : films) {
                    JsonObject o = f.getAsJsonObject();
                    if (name.equals("search")) {
                        if (!o.get("name").getAsString().toLowerCase(Locale.ROOT).contains(word)
                                && !o.get("keywords").toString().toLowerCase(Locale.ROOT).contains(word)) continue;
                    } else if (cls != 0 && !inClass(o, cls)) {
                        continue;
                    }
                    for (String field : obj("filters.json").keySet()) {
                        String want = p.getOrDefault(field, "0");
                        if (!want.equals("0") && !want.equals(o.get(field).getAsString())) continue next;
                    }
                    hits.add(o);
                }
                int size = Integer.parseInt(p.getOrDefault("pagesize", "20"));
                int page = Integer.parseInt(p.getOrDefault("pagenum", "1"));
                JsonArray slice = new JsonArray();
                for (int i = (page - 1) * size; i >= 0 && i < Math.min(hits.size(), page * size); i++) slice.add(hits.get(i));
                JsonObject res = ok(slice);
                res.addProperty("total", hits.size());
                res.addProperty("pagenum", page);
                res.addProperty("pagesize", size);
                return name.equals("search") ? res.toString() : aes(res.toString(), md5Key, true);
            default:
                return "{\"code\":404,\"msg\":\"unknown api " + name + "\"}";
        }
    }

    /** a film is in a class if its classid is it or a sub-class of it */
    static boolean inClass(JsonObject film, int cls) throws Exception {
        int id = film.get("classid").getAsInt();
        if (id == cls) return true;
        for (JsonElement c : arr("classes.json")) {
            JsonObject o = c.getAsJsonObject();
            if (o.get("id").getAsInt() == id && o.get("pid").getAsInt() == cls) return true;
        }
        return false;
    }

    /** whether version a is newer than b, compared as numbers part by part (a missing part is 0) */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d > 0;
        }
        return false;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "success");
        o.add("data", data);
        return o;
    }

    static String text(String name) throws Exception {
        return new String(Files.readAllBytes(DATA.resolve(name)), StandardCharsets.UTF_8).replace("{base}", base());
    }

    static JsonArray arr(String name) throws Exception {
        return JsonParser.parseString(text(name)).getAsJsonArray();
    }

    static JsonObject obj(String name) throws Exception {
        return JsonParser.parseString(text(name)).getAsJsonObject();
    }

    static Map<String, String> form(String s) throws Exception {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    /** AES/ECB/PKCS5Padding, Base64, key = the 16 UTF-8 bytes of key (the app's AesUtils) */
    static String aes(String s, String key, boolean encrypt) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(bytes(key), "AES"));
        if (encrypt) return Base64.getEncoder().encodeToString(c.doFinal(bytes(s)));
        return new String(c.doFinal(Base64.getDecoder().decode(s)), StandardCharsets.UTF_8);
    }

    static String md5(String s) throws Exception {
        return hex(MessageDigest.getInstance("MD5").digest(bytes(s)));
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** the audio segment of the HLS playlists: 10 s of ADTS frames (AAC LC, 8 kHz, mono) with empty payloads */
    static byte[] adts() {
        byte[] out = new byte[80 * 16];
        for (int i = 0; i < out.length; i += 16) {
            System.arraycopy(new byte[]{(byte) 0xFF, (byte) 0xF1, 0x6C, 0x40, 0x02, 0x1F, (byte) 0xFC}, 0, out, i, 7);
        }
        return out;
    }

    /** the pictures the data files name: a solid 160x90 PNG, its colour taken from the name */
    static byte[] png(String name) throws Exception {
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 255) / 255f, 0.5f, 0.6f)));
        g.fillRect(0, 0, 160, 90);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return bo.toByteArray();
    }

    /** the update download: a small zip shaped like an APK, its name and version from upgrade.json */
    static byte[] apk() throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bo)) {
            ZipEntry e = new ZipEntry("AndroidManifest.xml");
            e.setTime(0);
            z.putNextEntry(e);
            z.write(bytes("<manifest package=\"com.yby.v11.myviu\" versionName=\""
                    + obj(upgradeFile).get("version").getAsString() + "\"/>"));
        }
        return bo.toByteArray();
    }
}
