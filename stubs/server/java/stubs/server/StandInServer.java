/* Stand-in for the app's backend server, which can't be had here: both API roots (/usedCarDealer_B/ old API,
 * rcode/rinfo and PascalCase; /app_b/ v202 API, rCode and camelCase), the two re-login URLs, placeholder pictures,
 * the app update file and the user agreement page. Reference data comes from standin-data.json beside it; logins,
 * valuations, car records and their photos, favourites, feedback and search history are kept per user in memory.
 * Binds 127.0.0.1 only. Run alone: java -cp <test-classes>:<gson jar> stubs.server.StandInServer 8089 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class StandInServer {

    /** Reply codes: success, no data, failure, stale token (the clients re-login on -1) */
    static final String OK = "1", NONE = "2", FAIL = "3", STALE = "-1";
    static final Gson GSON = new Gson();
    static final Pattern VIN = Pattern.compile("VIN[:\\x00]\\s?([A-HJ-NPR-Z0-9]{17})");
    static final String YEAR_CODES = "ABCDEFGHJKLMNPRSTVWXY123456789"; // VIN position 10, from 2010

    final HttpServer http;
    final ServerSocket front;
    final ExecutorService pool;
    final Data d;
    final Map<String, Trim> trims = new HashMap<>();
    final Map<String, Model> models = new HashMap<>();
    final Map<String, Brand> brands = new HashMap<>();
    final Map<String, City> cities = new HashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, User> users = new HashMap<>();
    final User guest = new User(null);
    final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    int seq = 1000;
    int refuseUploads;

    // ---------------------------------------------------------------- reference data (standin-data.json)
    static class Data {
        List<Account> accounts; Version version; List<Province> provinces; List<Item> colors, sources;
        List<String> ageOptions, mileageOptions; List<Brand> brands; List<Car> cars; List<Dealer> dealers;
        List<Quote> quotes; Map<String, List<String>> checkItems;
    }
    static class Account { String account, password, userName; }
    static class Version { String versionCode, minVersion, versionDesc; }
    static class Province { String id, name, abbr, py; List<City> cities; }
    static class City { String id, name, abbr, spell, plate; transient Province prov; }
    static class Item { String id, name, phone; }
    static class Brand { String id, name, spell, wmi; boolean hot; List<Oem> oems; }
    static class Oem { String name, property; List<Model> models; }
    static class Model { String id, name, spell, vds, body; List<Trim> trims; transient Brand brand; transient Oem oem; }
    static class Trim {
        String id, abbr, trans, disp, std, power; int year, msrp; List<String> highlights; transient Model model;
        String abbrName() { return year + "款 " + abbr; }
        String name() { return model.name + " " + abbrName(); }
    }
    static class Car { String id, trim, city, reg, type, source, color; double km; int price, on, pics; Integer sold; Map<String, String> faults; }
    static class Dealer { String id, name, address, city, brand; }
    static class Quote { String dealer, trim; int price; }

    /** Per-user state */
    static class User {
        final Account acc;
        final List<Map<String, Object>> vals = new ArrayList<>(), records = new ArrayList<>(), history = new ArrayList<>();
        final Map<Object, List<Map<String, Object>>> photos = new HashMap<>();
        final Set<String> favs = new LinkedHashSet<>();
        final List<String> feedback = new ArrayList<>();
        User(Account acc) { this.acc = acc; }
    }

    /** One request: path under its root, all parameters (query, form, multipart fields, JSON top level) */
    static class Req {
        String path; boolean old; User user;
        final Map<String, String> p = new HashMap<>();
        JsonObject json = new JsonObject();
        final List<Part> files = new ArrayList<>();
        String s(String k) { String v = p.get(k); return v == null || v.isEmpty() ? null : v; }
        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            JsonElement e = json.get(k);
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
            else if (s(k) != null) for (String x : s(k).split(",")) out.add(x.trim());
            return out;
        }
    }
    static class Part { String name, filename; byte[] data; }

    StandInServer(int port) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin-data.json")) {
            d = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        }
        for (Province p : d.provinces) for (City c : p.cities) { c.prov = p; cities.put(c.id, c); }
        for (Brand b : d.brands) {
            brands.put(b.id, b);
            for (Oem o : b.oems) for (Model m : o.models) {
                m.brand = b; m.oem = o; models.put(m.id, m);
                for (Trim t : m.trims) { t.model = m; trims.put(t.id, t); }
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stand-in-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** 启动服务 (0 = 任一空闲端口) */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.http.start();
        s.pool.execute(s::accept);
        return s;
    }

    /** 服务地址, 例如 http://127.0.0.1:8089 */
    public String url() { return "http://127.0.0.1:" + front.getLocalPort(); }

    /** 停止服务 */
    public void stop() {
        try {
            front.close();
        } catch (IOException e) {
            // already closed
        }
        http.stop(0);
        pool.shutdownNow();
    }

    /** 让所有已发出的 token 失效 (下次请求答 -1, 客户端随即重新登录) */
    public synchronized void expireTokens() { tokens.clear(); }

    /** 之后的 n 次车辆照片上传答失败 (rcode 3, 图片保存失败) */
    public synchronized void refuseUploads(int n) { refuseUploads = n; }

    /** 某账户 (null = 未登录) 提交过的意见反馈 */
    public synchronized List<String> feedbackOf(String account) {
        User u = account == null ? guest : users.get(account);
        return u == null ? new ArrayList<>() : new ArrayList<>(u.feedback);
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stand-in server at " + s.url() + " (Ctrl-C stops it)");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }

    // ---------------------------------------------------------------- HTTP
    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.startsWith("/photo/") && uploads.containsKey(path)) {
                send(ex, 200, "image/jpeg", uploads.get(path));
            } else if (path.startsWith("/download/")) {
                send(ex, 200, "application/vnd.android.package-archive",
                        ("stand-in update package " + d.version.versionCode + "\n").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/usedCarDealer/index.jsp")) {
                send(ex, 200, "text/html; charset=UTF-8", AGREEMENT.getBytes(StandardCharsets.UTF_8));
            } else {
                Req r = parse(ex);
                Object reply;
                synchronized (this) {
                    reply = r == null ? null : api(r, token(ex));
                }
                if (r == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, reply == null ? 404 : 200, "application/json; charset=UTF-8",
                        GSON.toJson(reply == null ? m("rcode", FAIL, "rCode", FAIL, "rinfo", "未知接口") : reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /**
     * Java's HttpServer answers 400 to a request target that java.net.URI can't parse, and the app sends JSON braces
     * in a query (cars/uploadImg). So the public port is this front: it percent-encodes such characters in each request
     * line, asks for the connection to be closed after the reply, and passes the bytes on to the HttpServer.
     */
    void accept() {
        while (!front.isClosed()) {
            try {
                Socket c = front.accept();
                pool.execute(() -> relay(c));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    void relay(Socket client) {
        try (Socket c = client; Socket h = new Socket("127.0.0.1", http.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            String[] lines = head(in).split("\r\n");
            String[] first = lines[0].split(" ", 3);
            if (first.length < 3) return;
            StringBuilder out = new StringBuilder(first[0]).append(' ');
            for (char ch : first[1].toCharArray()) out.append("{}|\\^`[]\"<> ".indexOf(ch) >= 0 ? String.format("%%%02X", (int) ch) : String.valueOf(ch));
            out.append(' ').append(first[2]).append("\r\n");
            for (int i = 1; i < lines.length; i++)
                if (!lines[i].isEmpty() && !lines[i].regionMatches(true, 0, "Connection:", 0, 11)) out.append(lines[i]).append("\r\n");
            out.append("Connection: close\r\n\r\n");
            h.getOutputStream().write(out.toString().getBytes(StandardCharsets.ISO_8859_1));
            pool.execute(() -> {
                try {
                    in.transferTo(h.getOutputStream());
                } catch (IOException e) {
                    // the reply is done and both ends are closed
                }
            });
            InputStream reply = h.getInputStream();
            String replyHead = head(reply);
            if (!replyHead.endsWith("\r\n\r\n")) return;
            c.getOutputStream().write((replyHead.substring(0, Math.max(0, replyHead.length() - 2)) + "Connection: close\r\n\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            reply.transferTo(c.getOutputStream());
        } catch (IOException e) {
            // the client went away
        }
    }

    /** An HTTP head read up to and with its closing empty line */
    static String head(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b, n = 0;
        while (n < 4 && (b = in.read()) >= 0) { head.write(b); n = b == '\r' || b == '\n' ? n + 1 : 0; }
        return head.toString(StandardCharsets.ISO_8859_1);
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    Req parse(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Req r = new Req();
        if (path.startsWith("/app_b/")) r.path = path.substring(7);
        else if (path.startsWith("/usedCarDealer_B/")) { r.path = path.substring(17); r.old = true; }
        else if (path.equals("/dealer_b/user/login")) r.path = "user/login";
        else return null;
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/json") && body.length > 0) {
            r.json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : r.json.entrySet())
                if (e.getValue().isJsonPrimitive()) r.p.put(e.getKey(), e.getValue().getAsString());
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        } else if (type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), r);
        }
        return r;
    }

    static void form(String s, Map<String, String> out) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            out.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body into its parts; file parts go to r.files, others to r.p */
    static void multipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split(Pattern.quote("--" + boundary))) {
            int h = chunk.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = new String(chunk.substring(0, h).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String content = chunk.substring(h + 4, Math.max(h + 4, chunk.length() - 2));
            Part p = new Part();
            p.name = attr(head, "name");
            p.filename = attr(head, "filename");
            p.data = content.getBytes(StandardCharsets.ISO_8859_1);
            if (p.filename != null) r.files.add(p);
            else if (p.name != null) r.p.put(p.name, new String(p.data, StandardCharsets.UTF_8));
        }
    }

    static String attr(String head, String name) {
        Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static String token(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst("X-TOKEN");
        if (t != null && !t.isEmpty()) return t;
        String c = ex.getRequestHeaders().getFirst("Cookie");
        if (c != null) for (String part : c.split(";"))
            if (part.trim().startsWith("JSESSIONID=")) return part.trim().substring(11);
        return null;
    }

    static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = (path.hashCode() & 0x7F7F7F) | 0x404040;
        for (int y = 0; y < 48; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- replies
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> reply(Req r, String code, String info, Object data) {
        return m(r.old ? "rcode" : "rCode", code, "rinfo", info, "data", data);
    }
    static Map<String, Object> ok(Req r, Object data) { return reply(r, OK, "成功", data); }
    static Map<String, Object> none(Req r) { return reply(r, NONE, "暂无数据", null); }
    static Map<String, Object> fail(Req r, String info) { return reply(r, FAIL, info, null); }
    static Map<String, Object> okList(Req r, List<?> list) { return list.isEmpty() ? none(r) : ok(r, list); }

    Object api(Req r, String token) {
        if (r.path.equals("user/login")) return login(r);
        if (token != null) {
            r.user = tokens.get(token);
            if (r.user == null) return reply(r, STALE, "登录已失效", null);
        } else {
            r.user = guest;
        }
        return r.old ? oldApi(r) : api202(r);
    }

    Object login(Req r) {
        String acc = r.s(r.old ? "userAccount" : "account"), pwd = r.s("userPwd");
        Account a = d.accounts.stream().filter(x -> x.account.equals(acc) && x.password.equals(pwd)).findFirst().orElse(null);
        if (a == null) return fail(r, "账户或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, users.computeIfAbsent(a.account, k -> new User(a)));
        if (r.old) // the old client's silent re-login takes rcode 0 as success
            return reply(r, "0", "登录成功", m("sessionId", token, "_id", a.account, "UserAccount", a.account,
                    "UserPwd", a.password, "UserName", a.userName, "Mobile", a.account, "VerifyCode", a.password));
        return ok(r, m("token", token, "account", a.account, "userPwd", a.password, "userName", a.userName,
                "profilePhoto", url() + "/img/user/" + a.account + ".png"));
    }

    // ---------------------------------------------------------------- old API (/usedCarDealer_B/)
    Object oldApi(Req r) {
        User u = r.user;
        switch (r.path) {
            case "vin/read": {
                String text = r.files.isEmpty() ? "" : new String(r.files.get(0).data, StandardCharsets.ISO_8859_1);
                Matcher mt = VIN.matcher(text);
                if (!mt.find()) return reply(r, FAIL, "未识别到VIN码", m("vin", ""));
                List<Trim> match = vinTrims(mt.group(1));
                String model = match.isEmpty() ? null : match.get(0).model.brand.name + match.get(0).model.name;
                return ok(r, m("vin", mt.group(1), "model", model));
            }
            case "my/feedbackVal": {
                JsonArray items = new JsonParser().parse(new String(Base64.getMimeDecoder().decode(
                        String.valueOf(r.s("data"))), StandardCharsets.UTF_8)).getAsJsonArray();
                int n = 0;
                for (JsonElement e : items) {
                    JsonObject o = e.getAsJsonObject();
                    Map<String, Object> v = byId(u.vals, o.get("id").getAsString());
                    if (v == null) continue;
                    // the buy and the sell side come under the same id: each one is kept
                    ((List<Object>) v.computeIfAbsent("feedback", k -> new ArrayList<>())).add(
                            m("valuationCmnt", str(o, "valuationCmnt"), "valuationCor", str(o, "valuationCor")));
                    n++;
                }
                return n == 0 ? fail(r, "估值记录不存在") : reply(r, OK, "谢谢反馈", "");
            }
            case "searchHistory":
                if (u.history.isEmpty()) return none(r);
                return ok(r, m("data", u.history, "count", u.history.size(), "page", 1, "pagecount", 1,
                        "pagerowcount", u.history.size()));
            case "updateSearchHistoryAll":
                u.history.clear();
                return ok(r, "");
            case "cars/uploadImg": {
                if (refuseUploads > 0) { refuseUploads--; return fail(r, "图片保存失败"); }
                Map<String, Object> rec = byId(u.records, r.s("reportId"));
                if (rec == null) // any code but "1" makes the upload service retry for ever
                    return ok(r, m("failNum", r.files.size(), "failInfo", "车况记录不存在"));
                JsonObject labels = r.s("imgParams") == null ? new JsonObject() : new JsonParser().parse(r.s("imgParams")).getAsJsonObject();
                List<Map<String, Object>> list = u.photos.computeIfAbsent(rec.get("id"), k -> new ArrayList<>());
                for (Part p : r.files) { // a retried upload sends the same names again: the same name replaces
                    list.removeIf(x -> p.filename.equals(x.get("name")));
                    String at = "/photo/" + (++seq) + "/" + p.filename;
                    uploads.put(at, p.data);
                    list.add(m("name", p.filename, "type", str(labels, p.filename), "url", url() + at));
                }
                return ok(r, m("failNum", 0, "failInfo", ""));
            }
            case "cars/addCarReportPic": { // the report saved: each part a JSON string, data = Base64 of the report JSON
                JsonObject rep;
                try {
                    rep = new JsonParser().parse(new String(Base64.getMimeDecoder().decode(
                            new JsonParser().parse(String.valueOf(r.s("data"))).getAsString()), StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException e) {
                    return fail(r, "车源档案数据有误");
                }
                Map<String, Object> rec = byId(u.records, str(rep, "reportId"));
                if (rec == null) return fail(r, "车况记录不存在");
                rec.put("acquirePrice", rep.has("acquirePrice") ? rep.get("acquirePrice").getAsDouble() : null);
                rec.put("myValuation", str(rep, "myValuation"));
                rec.put("shareUrl", "share/carReport?id=" + rec.get("id"));
                return ok(r, m("ShareUrl", rec.get("shareUrl")));
            }
            case "common/getTrimBaseInfo": { // eight plain specs (the screen reads 环保标准, 排量, 变速箱类型)
                Trim t = trims.get(r.s("trimId"));
                if (t == null) return none(r);
                String[][] specs = {{"厂商", t.model.oem.name}, {"级别", t.model.body}, {"年款", t.year + "款"},
                        {"厂商指导价(元)", String.valueOf(t.msrp)}, {"排量", t.disp}, {"最大功率", t.power},
                        {"环保标准", t.std}, {"变速箱类型", t.trans}};
                List<Object> out = new ArrayList<>();
                for (int i = 0; i < specs.length; i++)
                    out.add(m("_id", t.id + "-" + i, "TrimId", t.id, "SpecId", "s" + (i + 1), "SpecName", specs[i][0], "SpecInfo", specs[i][1]));
                return ok(r, out);
            }
            case "common/getOEMBrand": {
                Brand b = d.brands.stream().filter(x -> x.name.equals(r.s("name"))).findFirst().orElse(null);
                if (b == null) return none(r);
                List<Object> out = new ArrayList<>();
                for (Oem o : b.oems) out.add(m("_id", b.id + "-" + b.oems.indexOf(o), "BrandId", b.id, "OEMId", b.id + "-" + b.oems.indexOf(o),
                        "CNName", o.name, "ENName", b.spell, "AbbrENName", b.spell, "Property", o.property));
                return ok(r, out);
            }
            case "my/getCarBasicDetail": { // detection report (checkItems, a car's faults) and new/reference prices
                Car c = d.cars.stream().filter(x -> x.id.equals(r.s("carId"))).findFirst().orElse(null);
                if (c == null) return none(r);
                Trim t = trims.get(c.trim);
                Map<String, Object> check = new LinkedHashMap<>();
                int all = 0, bad = 0;
                for (Map.Entry<String, List<String>> e : d.checkItems.entrySet()) {
                    List<Object> items = new ArrayList<>();
                    for (String item : e.getValue()) {
                        String info = c.faults == null ? null : c.faults.get(item);
                        items.add(m("Type", e.getKey(), "Item", item, "Info", info));
                        all++;
                        if (info != null) bad++;
                    }
                    check.put(e.getKey(), items);
                }
                check.put("checkContent", "共检测" + all + "项，" + (bad == 0 ? "未见异常" : bad + "项异常"));
                int value = first(valuate(new User(null), t, cities.get(c.city), c.reg, c.km, c.color), "sellValuates");
                return ok(r, m("check", check, "uc", List.of(m("_id", c.id, "Name", t.name(), "NewCarPrice", (double) t.msrp,
                        "Valuation", String.format("%.2f", value / 10000.0)))));
            }
            case "vinCommon/getModelYearByEmissTrans":
                return okList(r, trims.values().stream().filter(t -> t.trans.equals(r.s("transId")) && t.disp.equals(r.s("emissionsId")))
                        .map(t -> String.valueOf(t.year)).distinct().sorted(Comparator.reverseOrder()).collect(Collectors.toList()));
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- v202 API (/app_b/)
    Object api202(Req r) {
        User u = r.user;
        switch (r.path) {
            case "user/logout":
                tokens.values().removeIf(x -> x == u && u != guest);
                return ok(r, null);
            case "version/check": {
                String have = String.valueOf(r.s("versionCode"));
                String status = cmp(have, d.version.minVersion) < 0 ? "2" : cmp(have, d.version.versionCode) < 0 ? "1" : "0";
                return ok(r, m("upStatus", status, "versionCode", d.version.versionCode, "versionDesc", d.version.versionDesc,
                        "downloadLink", url() + "/download/usedcar-" + d.version.versionCode + ".apk"));
            }
            // ---- brands, models, trims
            case "brand/all": {
                Map<String, List<Object>> byLetter = new TreeMap<>();
                for (Brand b : d.brands) byLetter.computeIfAbsent(b.spell.substring(0, 1).toUpperCase(), k -> new ArrayList<>()).add(brand(b));
                List<Object> out = new ArrayList<>();
                byLetter.forEach((k, v) -> out.add(m("letter", k, "brandSet", v)));
                return ok(r, out);
            }
            case "brand/hotBrand":
                return okList(r, d.brands.stream().filter(b -> b.hot).map(this::brand).collect(Collectors.toList()));
            case "model/findByBrand": {
                Brand b = brands.get(r.s("brandId"));
                if (b == null) return none(r);
                List<Object> out = new ArrayList<>();
                for (Oem o : b.oems) out.add(m("oemName", o.name, "modelSet", o.models.stream().map(x -> m("id", x.id, "name", x.name,
                        "modelFullSpell", x.spell, "picUrl", url() + "/img/model/" + x.id + ".png")).collect(Collectors.toList())));
                return ok(r, out);
            }
            case "basicTrim/vinTrimList": {
                Model md = models.get(r.s("modelId"));
                if (md == null) return none(r);
                List<String> trans = r.list("transTypes"), disps = r.list("emissions"), years = r.list("years");
                Map<Integer, List<Object>> byYear = new TreeMap<>(Comparator.reverseOrder());
                for (Trim t : md.trims)
                    if ((trans.isEmpty() || trans.contains(t.trans)) && (disps.isEmpty() || disps.contains(t.disp))
                            && (years.isEmpty() || years.contains(String.valueOf(t.year))))
                        byYear.computeIfAbsent(t.year, k -> new ArrayList<>()).add(trim(t));
                List<Object> out = new ArrayList<>();
                byYear.forEach((k, v) -> out.add(m("year", String.valueOf(k), "trims", v)));
                return okList(r, out);
            }
            case "basicTrim/vinYears":
                return modelSpec(r, t -> String.valueOf(t.year));
            case "basicTrim/vinEmissions":
                return modelSpec(r, t -> t.disp);
            case "basicTrim/vinTranstypes":
                return modelSpec(r, t -> t.trans);
            case "trimSpec/get": {
                Trim t = trims.get(r.s("trimId"));
                if (t == null) return none(r);
                return ok(r, m("abbrCNName", t.name(), "msrp", t.msrp, "categorys", List.of(
                        m("id", "c1", "name", "基本参数", "item", List.of(spec("s1", "厂商", t.model.oem.name), spec("s2", "级别", t.model.body),
                                spec("s3", "年款", t.year + "款"), spec("s4", "厂商指导价(元)", String.valueOf(t.msrp)))),
                        m("id", "c2", "name", "发动机", "item", List.of(spec("s5", "排量", t.disp), spec("s6", "最大功率", t.power),
                                spec("s7", "环保标准", t.std))),
                        m("id", "c3", "name", "变速箱", "item", List.of(spec("s8", "变速箱类型", t.trans))))));
            }
            case "highlight/get": {
                Trim t = trims.get(r.s("trimId"));
                if (t == null || t.highlights == null) return none(r);
                List<Object> out = new ArrayList<>();
                for (int i = 0; i < t.highlights.size(); i++) out.add(m("id", t.id + "-" + i, "trimId", t.id, "specId", "hl" + i,
                        "specName", t.highlights.get(i), "specInfo", "标配", "specImg", url() + "/img/spec/" + i + ".png"));
                return ok(r, out);
            }
            case "trimSpec/getBasics": {
                Trim t = trims.get(r.s("trimId"));
                return t == null ? none(r) : ok(r, m("disp", t.disp, "emissionStandard", t.std, "transType", t.trans));
            }
            // ---- reference lists
            case "color/find":
                return ok(r, d.colors.stream().map(c -> m("id", c.id, "cnName", c.name, "seqNO", c.id.substring(3))).collect(Collectors.toList()));
            case "cars/getCarsYear":
                return options(r, d.ageOptions);
            case "cars/getCarsMeailge":
                return options(r, d.mileageOptions);
            case "source/get":
                return ok(r, d.sources.stream().map(s -> m("id", s.id, "cnName", s.name, "phoneNo", s.phone, "isValid", true)).collect(Collectors.toList()));
            // ---- cities
            case "area/locateCity": {
                String name = String.valueOf(r.s("cityName"));
                City c = cities.values().stream().filter(x -> x.name.equals(name) || x.abbr.equals(name)
                        || name.startsWith(x.abbr)).findFirst().orElse(null);
                return c == null ? none(r) : ok(r, city(c));
            }
            case "common/getCarsCity": { // declared with the old reply class: carries both rcode and rCode
                City c = cities.get(r.s("cityId"));
                long n = c == null ? 0 : onSale().filter(x -> x.city.equals(c.id)).count();
                Map<String, Object> out = c == null ? fail(r, "城市不存在") : n == 0 ? none(r)
                        : ok(r, m("data", List.of(m("_id", c.id, "CNName", c.name, "AbbrCNName", c.abbr, "ProvId", c.prov.id,
                        "FullSpell", c.spell, "PlateCode", c.plate, "count", n)), "count", 1, "page", 1, "pagecount", 1, "pagerowcount", 1));
                out.put("rcode", out.get("rCode"));
                return out;
            }
            case "area/provinces": {
                Map<String, List<Object>> byLetter = new TreeMap<>();
                for (Province p : d.provinces) byLetter.computeIfAbsent(p.py.substring(0, 1).toUpperCase(), k -> new ArrayList<>())
                        .add(m("id", p.id, "name", p.name, "abbrCNName", p.abbr, "py", p.py, "countryId", "CN"));
                List<Object> out = new ArrayList<>();
                byLetter.forEach((k, v) -> out.add(m("letter", k, "provinces", v)));
                return ok(r, out);
            }
            case "area/cities":
                return okList(r, d.provinces.stream().filter(p -> p.id.equals(r.s("provinceId"))).flatMap(p -> p.cities.stream())
                        .map(this::city).collect(Collectors.toList()));
            // ---- valuation
            case "valuate/valuateForecast": {
                Trim t = trims.get(r.s("trimId"));
                City c = cities.get(r.s("cityId"));
                if (t == null || c == null || r.s("regTime") == null || num(r.s("mileage")) == null) return fail(r, "估值参数有误");
                return ok(r, valuate(u, t, c, r.s("regTime"), num(r.s("mileage")), r.s("colorId")));
            }
            case "valuate/withForecastByUserCarSrc": {
                Map<String, Object> rec = byId(u.records, r.s("userCarSrcId"));
                if (rec == null) return fail(r, "车况记录不存在");
                Map<String, Object> v = valuate(u, trims.get((String) rec.get("basicTrimId")), cities.get((String) rec.get("cityId")),
                        (String) rec.get("regTime"), (Double) rec.get("mileage"), (String) rec.get("colorId"));
                rec.put("valuateRecordId", Integer.valueOf((String) v.get("id")));
                rec.put("buyValuate", (double) first(v, "buyValuates"));
                rec.put("sellValuate", (double) first(v, "sellValuates"));
                return ok(r, v);
            }
            case "valuateRecord/find": {
                int page = Math.max(1, num(r.s("pageNum"), 1)), size = Math.max(1, num(r.s("pageSize"), 10));
                List<Map<String, Object>> all = reversed(u.vals);
                List<Map<String, Object>> content = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
                if (content.isEmpty()) return none(r);
                return ok(r, m("content", content, "totalCount", all.size(), "totalPage", (all.size() + size - 1) / size));
            }
            case "valuateRecord/findOne": {
                Map<String, Object> v = byId(u.vals, r.s("id"));
                return v == null ? none(r) : ok(r, v);
            }
            case "valuateRecord/delete":
                return removeIds(r, u.vals);
            case "my/delAllValuationInfo":
                u.vals.clear();
                return ok(r, null);
            // ---- listings, deal records, statistics
            case "cars/usedCarPaging": {
                List<Car> cars = sorted(onSale().filter(c -> matches(c, r)), r.s("sortCode"));
                int page = Math.max(1, num(r.s("pageNum"), 1)), size = Math.max(1, num(r.s("pageSize"), 20));
                List<Object> content = cars.stream().skip((long) (page - 1) * size).limit(size).map(this::carItem).collect(Collectors.toList());
                if (content.isEmpty()) return none(r);
                return ok(r, m("content", content, "totalCount", cars.size(), "totalPage", (cars.size() + size - 1) / size));
            }
            case "cars/usedCar": {
                List<Object> content;
                if ("true".equals(r.s("isSold"))) {
                    String from = digits(r.s("startOffDate"), "00000000"), to = digits(r.s("endOffDate"), "99999999");
                    content = d.cars.stream().filter(c -> c.sold != null && matches(c, r)).sorted(Comparator.comparingInt(c -> c.sold))
                            .filter(c -> { String off = day(c.sold).replace("-", ""); return off.compareTo(from) >= 0 && off.compareTo(to) <= 0; })
                            .map(this::carItem).collect(Collectors.toList());
                } else {
                    content = sorted(onSale().filter(c -> matches(c, r)), r.s("sortCode")).stream().map(this::carItem).collect(Collectors.toList());
                }
                return content.isEmpty() ? none(r) : ok(r, m("content", content, "totalCount", content.size(), "totalPage", 1));
            }
            case "cars/usedCarDetails": {
                Car c = d.cars.stream().filter(x -> x.id.equals(r.s("carId"))).findFirst().orElse(null);
                if (c == null) return none(r);
                Trim t = trims.get(c.trim);
                List<Object> pics = new ArrayList<>();
                for (int i = 1; i <= c.pics; i++) {
                    String at = url() + "/img/car/" + c.id + "/" + i + ".png";
                    pics.add(m("picId", c.id + "-" + i, "picNO", String.valueOf(i), "picFmt", "png", "path", at, "url", at, "smallUrl", at, "bigUrl", at));
                }
                return ok(r, m("carId", c.id, "carName", t.name(), "trimId", t.id, "modelId", t.model.id, "regTime", c.reg, "cityId", c.city,
                        "sellCity", cities.get(c.city).abbr, "askingPrice", (double) c.price, "mileage", c.km, "type", c.type,
                        "colorId", c.color, "colorName", name(d.colors, c.color), "source", name(d.sources, c.source),
                        "isFavorite", u.favs.contains(c.id), "onDate", day(c.on), "offDate", c.sold == null ? null : day(c.sold),
                        "msrp", t.msrp, "pictures", pics));
            }
            case "cars/findSimilar": {
                Trim t = trims.get(r.s("trimId"));
                if (t == null) return none(r);
                String reg = digits(r.s("regTime"), "");
                List<Object> content = onSale().filter(c -> trims.get(c.trim).model == t.model && (r.s("cityId") == null || c.city.equals(r.s("cityId"))))
                        .sorted(Comparator.comparingInt(c -> reg.length() < 6 ? 0 : Math.abs(months(c.reg) - months(reg))))
                        .map(this::carItem).collect(Collectors.toList());
                return content.isEmpty() ? none(r) : ok(r, m("content", content));
            }
            case "cars/getPriceStepCars": {
                List<Integer> prices = onSale().filter(c -> matches(c, r)).map(c -> c.price).sorted().collect(Collectors.toList());
                if (prices.isEmpty()) return none(r);
                // ten bands of a whole width, the last one reaching the highest price; each band holds the prices from its
                // low to its high bound, both included, as a listing of that band does
                int min = prices.get(0), max = prices.get(prices.size() - 1), w = Math.max(1000, (max - min) / 1000 * 100 + 100);
                List<Object> groups = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    int g = i;
                    long n = prices.stream().filter(p -> (p - min) / w == g).count();
                    groups.add(m("groupNO", i + 1, "groupMinPrice", (double) min + i * w, "groupMaxPrice", min + (i + 1) * w - 1, "groupDataCount", (int) n));
                }
                return ok(r, m("minPrice", (double) min, "maxPrice", (double) max, "avgPrice", Math.round(prices.stream().mapToInt(x -> x).average().orElse(0)) * 1.0,
                        "dataCount", prices.size(), "sellCityId", r.s("sellCityId"), "groups", groups));
            }
            // ---- new-car quotes
            case "trimPrice": {
                Model md = models.get(r.s("modelId"));
                if (md == null) return none(r);
                Map<Integer, Map<String, List<Object>>> years = new TreeMap<>(Comparator.reverseOrder());
                List<Integer> all = new ArrayList<>();
                for (Trim t : md.trims) {
                    List<Integer> q = quotes(t, r.s("cityId")).stream().map(x -> x.price).collect(Collectors.toList());
                    Integer lo = q.stream().min(Integer::compare).orElse(null), hi = q.stream().max(Integer::compare).orElse(null);
                    if (lo != null) all.add(lo);
                    years.computeIfAbsent(t.year, k -> new TreeMap<>()).computeIfAbsent(t.disp, k -> new ArrayList<>())
                            .add(m("id", t.id, "name", t.name(), "abbrName", t.abbrName(), "year", String.valueOf(t.year), "emission", t.disp,
                                    "transTpye", t.trans, "msrp", t.msrp, "minPrice", lo, "maxPrice", hi));
                }
                List<Object> out = new ArrayList<>();
                years.forEach((y, byDisp) -> out.add(m("year", String.valueOf(y), "emissions", byDisp.entrySet().stream()
                        .map(e -> m("emission", e.getKey(), "basicTrims", e.getValue())).collect(Collectors.toList()))));
                return ok(r, m("id", md.id, "name", md.name, "trimCount", md.trims.size(), "years", out,
                        "minQuote", all.stream().min(Integer::compare).orElse(0) * 1.0, "maxQuote", all.stream().max(Integer::compare).orElse(0) * 1.0));
            }
            case "dealerQuote/trimDailyPrice": {
                Trim t = trims.get(r.s("trimId"));
                if (t == null) return none(r);
                List<Object> out = new ArrayList<>();
                for (Dealer dl : d.dealers) {
                    if (!dl.brand.equals(t.model.brand.id) || !dl.city.equals(r.s("cityId"))) continue;
                    Quote q = d.quotes.stream().filter(x -> x.dealer.equals(dl.id) && x.trim.equals(t.id)).findFirst().orElse(null);
                    out.add(m("id", dl.id + "-" + t.id, "dealerId", dl.id, "trimId", t.id, "cityId", dl.city, "msrp", t.msrp,
                            "quotePrice", q == null ? "暂无报价" : (Object) q.price, "quoteDate", r.s("quoteDate"),
                            "abbrDealerName", dl.name, "dealerAddress", dl.address));
                }
                return okList(r, out);
            }
            // ---- favourites, feedback
            case "favorites/get": {
                List<Object> sells = new ArrayList<>(), solds = new ArrayList<>();
                for (String id : u.favs) d.cars.stream().filter(c -> c.id.equals(id)).findFirst()
                        .ifPresent(c -> (c.sold == null ? sells : solds).add(carItem(c)));
                return sells.isEmpty() && solds.isEmpty() ? none(r) : ok(r, m("sells", sells, "solds", solds));
            }
            case "favorites/add":
                if (d.cars.stream().noneMatch(c -> c.id.equals(r.s("carId")))) return fail(r, "车源不存在");
                u.favs.add(r.s("carId"));
                return ok(r, null);
            case "favorites/del":
                return u.favs.remove(String.valueOf(r.s("carId"))) ? ok(r, null) : none(r);
            case "comment/add":
                if (r.s("comment") == null) return fail(r, "反馈内容为空");
                u.feedback.add(r.s("comment"));
                return ok(r, null);
            // ---- VIN and car records
            case "vin/match": {
                String vin = String.valueOf(r.s("id")).trim().toUpperCase();
                if (vin.length() != 17) return fail(r, "VIN码应为17位");
                List<Object> out = vinTrims(vin).stream().map(t -> {
                    Map<String, Object> x = trim(t);
                    x.putAll(m("brandId", t.model.brand.id, "brandName", t.model.brand.name, "brandPic", url() + "/img/brand/" + t.model.brand.id + ".png",
                            "modelPic", url() + "/img/model/" + t.model.id + ".png"));
                    return x;
                }).collect(Collectors.toList());
                Map<String, Object> out2 = okList(r, out);
                out2.put("vin", vin);
                return out2;
            }
            case "userCarSrc/add": {
                Trim t = trims.get(r.s("basicTrimId"));
                City c = cities.get(r.s("cityId"));
                if (t == null || c == null || r.s("regTime") == null || num(r.s("mileage")) == null) return fail(r, "车况参数有误");
                Map<String, Object> rec = m("id", ++seq, "vinId", r.s("vin"), "userId", u.acc == null ? null : u.acc.account,
                        "basicTrimId", t.id, "trimName", t.name(), "trimAbbrName", t.abbrName(), "cityId", c.id, "cityName", c.abbr,
                        "regTime", r.s("regTime"), "colorId", r.s("colorId"), "colorName", name(d.colors, r.s("colorId")),
                        "is4SMaint", false, "mileage", num(r.s("mileage")), "status", 1, "createTime", now());
                u.records.add(rec);
                return ok(r, rec);
            }
            case "userCarSrc/find":
                return okList(r, reversed(u.records));
            case "userCarSrc/findDetail": {
                Map<String, Object> rec = byId(u.records, r.s("id"));
                if (rec == null) return none(r);
                Map<String, Object> out = new LinkedHashMap<>(rec);
                out.put("pictures", u.photos.getOrDefault(rec.get("id"), new ArrayList<>()));
                return ok(r, out);
            }
            case "userCarSrc/delete": {
                Object out = removeIds(r, u.records);
                for (String id : r.list("ids")) u.photos.remove(num(id, -1));
                return out;
            }
            // ---- search
            case "search/tips":
                return okList(r, searchModels(r.s("words")));
            case "search/mathchModel": {
                List<Object> found = searchModels(r.s("words"));
                if (!found.isEmpty()) {
                    String std = (String) ((Map<?, ?>) found.get(0)).get("modelName");
                    u.history.removeIf(h -> r.s("words").equals(h.get("InputKeyWords")));
                    u.history.add(0, m("_id", String.valueOf(++seq), "UserId", u.acc == null ? null : u.acc.account,
                            "InputKeyWords", r.s("words"), "StdKeyWords", std, "SearchSyntax", "modelName=" + std, "CreateDate", now(), "IsValid", true));
                }
                return okList(r, found);
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- helpers
    Map<String, Object> brand(Brand b) {
        return m("id", b.id, "name", b.name, "fullSpell", b.spell, "logoUrl", url() + "/img/brand/" + b.id + ".png");
    }

    Map<String, Object> trim(Trim t) {
        return m("id", t.id, "name", t.name(), "abbrName", t.abbrName(), "year", t.year, "msrp", t.msrp,
                "modelId", t.model.id, "modelName", t.model.name);
    }

    Map<String, Object> city(City c) {
        return m("id", c.id, "name", c.name, "abbrName", c.abbr, "fullSpell", c.spell, "abbrSpell", c.spell,
                "plateCode", c.plate, "provId", c.prov.id);
    }

    static Map<String, Object> spec(String id, String name, String info) { return m("specId", id, "specName", name, "specInfo", info); }

    Object modelSpec(Req r, java.util.function.Function<Trim, String> f) {
        Model md = models.get(r.s("modelId"));
        if (md == null) return none(r);
        return ok(r, md.trims.stream().map(f).distinct().sorted(Comparator.reverseOrder()).collect(Collectors.toList()));
    }

    static Object options(Req r, List<String> keys) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) out.add(m("key", keys.get(i), "value", String.valueOf(i)));
        return ok(r, out);
    }

    Map<String, Object> carItem(Car c) {
        Trim t = trims.get(c.trim);
        return m("ucarId", c.id, "trimId", c.trim, "trimName", t.name(), "regTime", c.reg, "mileage", c.km,
                "city", cities.get(c.city).abbr, "type", c.type, "source", name(d.sources, c.source), "askPrice", c.price,
                "picUrl", url() + "/img/car/" + c.id + "/1.png", "onDate", day(c.on), "offDate", c.sold == null ? null : day(c.sold));
    }

    java.util.stream.Stream<Car> onSale() { return d.cars.stream().filter(c -> c.sold == null); }

    /** Listing filters: ids, age (years), mileage (万km) and price (yuan) ranges; absent values don't filter */
    boolean matches(Car c, Req r) {
        Trim t = trims.get(c.trim);
        double age = (months(LocalDate.now().toString()) - months(c.reg)) / 12.0;
        return eq(r.s("sellCityId"), c.city) && eq(r.s("provinceId"), cities.get(c.city).prov.id) && eq(r.s("trimId"), c.trim)
                && eq(r.s("modelId"), t.model.id) && eq(r.s("brandId"), t.model.brand.id) && eq(r.s("sourceId"), c.source)
                && in(age, r.s("startAge"), r.s("endAge")) && in(c.km, r.s("startMileage"), r.s("endMileage"))
                && in(c.price, r.s("minAskingPrice"), r.s("maxAskingPrice"));
    }

    static boolean eq(String want, String have) { return want == null || want.equals(have); }

    static boolean in(double v, String lo, String hi) {
        return (num(lo) == null || v >= num(lo)) && (num(hi) == null || v <= num(hi));
    }

    /** sortCode: 2 price up, 3 price down, 4 mileage up, 5 youngest car, otherwise newest listing */
    static List<Car> sorted(java.util.stream.Stream<Car> cars, String code) {
        Comparator<Car> by = "2".equals(code) ? Comparator.comparingInt(c -> c.price)
                : "3".equals(code) ? Comparator.comparingInt((Car c) -> c.price).reversed()
                : "4".equals(code) ? Comparator.comparingDouble(c -> c.km)
                : "5".equals(code) ? Comparator.comparing((Car c) -> c.reg).reversed()
                : Comparator.comparingInt(c -> c.on);
        return cars.sorted(by).collect(Collectors.toList());
    }

    List<Quote> quotes(Trim t, String cityId) {
        return d.quotes.stream().filter(q -> q.trim.equals(t.id) && d.dealers.stream()
                .anyMatch(dl -> dl.id.equals(q.dealer) && dl.city.equals(cityId))).collect(Collectors.toList());
    }

    /** VIN: WMI (1-3) picks the maker, VDS (4-5) the model, the year code (10) the model year */
    List<Trim> vinTrims(String vin) {
        Brand b = d.brands.stream().filter(x -> vin.startsWith(x.wmi)).findFirst().orElse(null);
        if (b == null) return new ArrayList<>();
        Model md = b.oems.stream().flatMap(o -> o.models.stream()).filter(x -> vin.substring(3, 5).equals(x.vds)).findFirst().orElse(null);
        if (md == null) return new ArrayList<>();
        int year = 2010 + YEAR_CODES.indexOf(vin.charAt(9));
        List<Trim> same = md.trims.stream().filter(t -> t.year == year).collect(Collectors.toList());
        return same.isEmpty() ? md.trims : same;
    }

    /**
     * Valuation, one plain formula: retail = msrp × 0.9^age(years) × max(0.2, 1 − 0.02 × mileage(万km));
     * dealer purchase = 0.9 × retail; grade A/B/C = ×1.00/0.94/0.88; the four points are now and 1, 2, 3 years on
     * (2万km a year more). A registration before the trim's year or in the future can't be valued (0).
     */
    Map<String, Object> valuate(User u, Trim t, City c, String regTime, double km, String colorId) {
        double age = (months(LocalDate.now().toString()) - months(regTime)) / 12.0;
        boolean can = age >= 0 && Integer.parseInt(digits(regTime, "0000").substring(0, 4)) >= t.year - 1;
        String[] grades = {"A", "B", "C"};
        double[] f = {1.0, 0.94, 0.88};
        List<Object> buy = new ArrayList<>(), sell = new ArrayList<>();
        for (int g = 0; g < 3; g++) {
            List<Integer> sv = new ArrayList<>(), bv = new ArrayList<>(), sp = new ArrayList<>(), bp = new ArrayList<>();
            for (int k = 0; k < 4; k++) {
                double v = can ? t.msrp * Math.pow(0.9, age + k) * Math.max(0.2, 1 - 0.02 * (km + 2 * k)) * f[g] : 0;
                sv.add((int) Math.round(v / 100) * 100);
                bv.add((int) Math.round(v * 0.9 / 100) * 100);
                sp.add((int) Math.round(v * 100 / t.msrp));
                bp.add((int) Math.round(v * 90 / t.msrp));
            }
            sell.add(m("condGrade", grades[g], "values", sv, "valuePcts", sp));
            buy.add(m("condGrade", grades[g], "values", bv, "valuePcts", bp));
        }
        int quote = quotes(t, c.id).stream().mapToInt(q -> q.price).min().orElse(t.msrp);
        Map<String, Object> v = m("id", String.valueOf(++seq), "createTime", now(),
                "basicTrim", m("id", t.id, "name", t.name(), "modelId", t.model.id, "year", String.valueOf(t.year), "msrp", t.msrp,
                        "newMsrp", t.msrp, "quotePrice", quote),
                "valuateReq", m("cityId", c.id, "cityName", c.abbr, "provinceName", c.prov.name, "colorId", colorId,
                        "colorName", name(d.colors, colorId), "is4SMaint", false, "mileage", km, "regTime", regTime),
                "valuateResp", m("msrp", t.msrp, "buyValuates", buy, "sellValuates", sell));
        u.vals.add(v);
        return v;
    }

    @SuppressWarnings("unchecked")
    static int first(Map<String, Object> val, String which) {
        Map<String, Object> resp = (Map<String, Object>) val.get("valuateResp");
        Map<String, Object> a = (Map<String, Object>) ((List<Object>) resp.get(which)).get(0);
        return ((List<Integer>) a.get("values")).get(0);
    }

    List<Object> searchModels(String words) {
        List<Object> out = new ArrayList<>();
        if (words == null) return out;
        String w = words.trim().toLowerCase();
        for (Model md : models.values())
            if (!w.isEmpty() && ((md.brand.name + md.name).contains(w) || (md.brand.spell + md.spell).startsWith(w)
                    || md.name.contains(w) || md.spell.startsWith(w)))
                out.add(m("brandId", md.brand.id, "brandName", md.brand.name, "modelId", md.id, "modelName", md.name));
        out.sort(Comparator.comparing(o -> (String) ((Map<?, ?>) o).get("modelId")));
        return out;
    }

    static Map<String, Object> byId(List<Map<String, Object>> list, String id) {
        return list.stream().filter(x -> String.valueOf(x.get("id")).equals(id)).findFirst().orElse(null);
    }

    static Object removeIds(Req r, List<Map<String, Object>> list) {
        List<String> ids = r.list("ids");
        return list.removeIf(x -> ids.contains(String.valueOf(x.get("id")))) ? ok(r, null) : none(r);
    }

    static <T> List<T> reversed(List<T> list) {
        List<T> out = new ArrayList<>(list);
        java.util.Collections.reverse(out);
        return out;
    }

    static String name(List<Item> items, String id) {
        return items.stream().filter(i -> i.id.equals(id)).map(i -> i.name).findFirst().orElse(null);
    }

    static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }

    static Double num(String s) {
        try {
            return s == null ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static int num(String s, int dflt) { Double v = num(s); return v == null ? dflt : v.intValue(); }

    static String digits(String s, String dflt) {
        String out = s == null ? "" : s.replaceAll("\\D", "");
        return out.isEmpty() ? dflt : out;
    }

    /** yyyyMM... or yyyy-MM... to a month count */
    static int months(String date) {
        String s = digits(date, "000000") + "00";
        return Integer.parseInt(s.substring(0, 4)) * 12 + Integer.parseInt(s.substring(4, 6)) - 1;
    }

    static String day(int daysAgo) { return LocalDate.now().minusDays(daysAgo).toString(); }

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    /** Compares dotted version names by number */
    static int cmp(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? num(x[i], 0) : 0, i < y.length ? num(y[i], 0) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    static final String AGREEMENT = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>二手车用户协议</title></head><body>"
            + "<h3>二手车用户协议</h3><p>本页为本地替身服务提供的协议页面。使用本应用即表示您同意：估值结果仅供参考；"
            + "您上传的车况信息与照片仅用于为您提供估值与车况记录服务；请妥善保管您的账户与密码。</p></body></html>";
}
