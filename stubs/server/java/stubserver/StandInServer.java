/*
 * Answers HTTP calls from an in-memory JSON database, reached through two listeners. A plain
 * socket on the requested port reads each request line, percent-encodes its non-ASCII bytes and
 * spaces, adds Connection: close, and relays the connection to a JDK HttpServer bound to a free
 * loopback port. handle picks a branch by path and method while holding the instance lock, so
 * request threads never read or change db and files at the same time. routes fills the wb and old
 * tables with lambdas keyed by method name, and the SOAP branch dispatches into the old table.
 * WB_APP answers turn stored "/paths" into full URLs on a deep copy, so the stored rows keep their
 * relative paths.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * 替身服务器 (stand-in for the app's servers, which cannot be had here), all on one port:
 * - WB_APP.asmx/&lt;方法&gt; (GET): JSON inside an ASMX &lt;string&gt;, not XML-escaped;
 * - sgjy/sgupload.ashx (multipart POST): keeps the files and serves them back under sgjy/upload/;
 * - ElevatorXxx.asmx: SOAP 1.1 POST and GET &lt;方法&gt;, XML answers for the SAX handlers / ksoap2;
 * - the update descriptor http/staircase/android-elevator-manager-Updates.txt:
 *   &lt;update&gt;&lt;versionCode&gt;N&lt;/versionCode&gt;&lt;downloadUrl&gt;URL&lt;/downloadUrl&gt;&lt;/update&gt;;
 *   a PUT of a package to http/staircase/NAME?versionCode=N publishes it: served there, announced by the descriptor;
 * - the pages the notice / rule / plan rows link to (about/...aspx?tz_id=, fg_id=, yj_id=).
 * Data: stubs/server/seed.json (keys in lower case; "{today+N}" becomes a date), loaded at start and
 * kept in memory; writes change it. Every answer is computed from the data and the request.
 * 启动: StandInServer.start(端口, 0 为空闲端口), 或 main [端口].
 */
public class StandInServer {

    static final String SEED = "stubs/server/seed.json";
    static final String NS = "http://tempuri.org/";
    static final String DECL = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
    static final String XML = "text/xml; charset=utf-8";
    static final String UPDATE = "/http/staircase/android-elevator-manager-Updates.txt";
    static final String NO_IOT = "该设备暂未连接物联网！";
    /** 这些键的值 (或数组里的值) 存为 "/路径", 答复时加上本服务器地址 */
    static final List<String> LINKS = Arrays.asList("url", "imgurl", "downloadurl");
    /** 救援进度 1..5 的时间存在事件的这些字段里 */
    static final String[] STAGE = {"", "zt1date", "zt2date", "zt3date", "finishtime", "enddatetime"};
    /** SGJYListAsyncTask 每行要的 46 个元素 */
    static final String[] SGJY = ("AQGLRY AQGLRYMT AQGLRYTEL ckjd czm DTCS dtgzry ElevatorID ElevatorNo EndDatetime "
            + "EquAreaCode EquModel EquName EquParAbstract EquRegState EquSortCode EquUseState HJDH ID InsDate InsVerdict JGDM "
            + "jykind jyzid ManOrgName NextInsDate Pingpai Prodate Sgclr Sgclr2 SGNo SGOTHER sgxxZT SGYY SGZTKind SGZT SGZTNO "
            + "Sid_ElevatorMain sid_wbOrgMain StarDatetime SysDatetime Type UseUnit WBDW WBDWjgdm JWD").split(" ");
    /** ElevatorInfoHandler 的字段 */
    static final String[] ELEVATOR = ("ID ElevatorNo ElevatorID Sid sid_BaseOrgMain sid_wbOrgMain MaiOrgCode MaiOrgName "
            + "ElevatorLocation JWD Pingpai Type czm ckjd DTCS UseDWjgdm UseUnit Jyzjgdm Jyzjgmc WBDWjgdm WBDW ComDepartment "
            + "Contact Telephone Cellphone SafManDepartment AQGLRY AQGLRYTEL AQGLRYMT SysDatetime EquName EquIntCode EquModel "
            + "ProCode SuiOccasion UseEnvironment EquLevel SafLevel EquDepCase EquSortCode EquSortName EquAreaCode EquRegState "
            + "EquUseState Import ManOrgName Prodate UseDate EquAddressInt EquAddress UseCerCode KeyWatLevel EquParAbstract RepNo "
            + "InsVerdict InsDate NextInsDate ElevatorNo_BAK").split(" ");

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private JsonObject db;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Function<Q, JsonElement>> wb = new HashMap<>();
    private final Map<String, Function<Q, String>> old = new HashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-server");
        t.setDaemon(true);
        return t;
    });
    private final HttpServer http;
    private final ServerSocket door;

    /** 一次请求: 参数 (名字不分大小写, 同 ASP.NET) 与本服务器地址 */
    static class Q {
        final Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        String base;

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int i(String k, int d) {
            try {
                return Integer.parseInt(get(k).trim());
            } catch (NumberFormatException e) {
                return d;
            }
        }
    }

    /** 在 port (0 为空闲端口) 上起动, 数据取自 stubs/server/seed.json */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public static void main(String[] a) throws Exception {
        StandInServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8080);
        System.out.println("Stand-in server on http://127.0.0.1:" + s.port()
                + "  (app setting: -Delevator.server=http://127.0.0.1:" + s.port() + ")");
        Thread.currentThread().join();
    }

    private StandInServer(int port) throws IOException {
        db = load();
        routes();
        InetAddress lo = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        door = new ServerSocket(port, 50, lo);
        pool.execute(() -> {
            while (!door.isClosed()) {
                try {
                    Socket c = door.accept();
                    pool.execute(() -> pass(c));
                } catch (IOException e) {
                    // 关闭时
                }
            }
        });
    }

    /** 读种子数据, "{today±N}" 换成日期 */
    private static JsonObject load() throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("\\{today([+-]\\d+)?\\}").matcher(seed);
        StringBuffer b = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(b, day(m.group(1) == null ? 0 : Integer.parseInt(m.group(1).replace("+", ""))));
        }
        return new JsonParser().parse(m.appendTail(b).toString()).getAsJsonObject();
    }

    public int port() {
        return door.getLocalPort();
    }

    public void stop() throws IOException {
        door.close();
        http.stop(0);
        pool.shutdownNow();
    }

    /**
     * IIS takes raw UTF-8 bytes and spaces in a request line (the JVM's HttpURLConnection sends them
     * so, where Android's encodes them); the JDK server answers them 400. So every connection comes
     * in here: the request line gets them as %XX and the JDK server is asked to close after answering.
     */
    private void pass(Socket c) {
        try (Socket s = c; Socket b = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort())) {
            InputStream in = s.getInputStream();
            OutputStream to = b.getOutputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            for (int ch; (ch = in.read()) >= 0 && ch != '\n'; ) {
                line.write(ch);
            }
            String l = new String(line.toByteArray(), StandardCharsets.ISO_8859_1).trim();
            int i = l.indexOf(' '), j = l.lastIndexOf(' ');
            StringBuilder u = new StringBuilder(l.substring(0, i + 1));
            for (char ch : l.substring(i + 1, j).toCharArray()) {
                u.append(ch > 0x7f || ch == ' ' ? String.format("%%%02X", (int) ch) : String.valueOf(ch));
            }
            to.write((u + l.substring(j) + "\r\nConnection: close\r\n").getBytes(StandardCharsets.ISO_8859_1));
            pool.execute(() -> copy(in, to));
            copy(b.getInputStream(), s.getOutputStream());
        } catch (IOException | RuntimeException e) {
            // 连接断了
        }
    }

    private static void copy(InputStream in, OutputStream out) {
        try {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // 连接断了
        }
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            String m = path.substring(path.lastIndexOf('/') + 1);
            Q q = new Q();
            q.base = "http://" + x.getRequestHeaders().getFirst("Host");
            query(x.getRequestURI().getRawQuery(), q.p);
            byte[] body = read(x.getRequestBody());
            String h;
            synchronized (this) {
                if (path.startsWith("/WB_APP.asmx/") && wb.containsKey(m)) {
                    JsonElement r = links(wb.get(m).apply(q).deepCopy(), q.base);
                    send(x, 200, XML, DECL + "\n<string xmlns=\"" + NS + "\">" + GSON.toJson(r) + "</string>");
                } else if (path.equals("/ElevatorXxx.asmx") && x.getRequestMethod().equals("POST")) {
                    soap(x, body, q);
                } else if (path.startsWith("/ElevatorXxx.asmx/") && old.containsKey(m)) {
                    String r = old.get(m).apply(q);
                    if (r == null) {
                        send(x, 500, "text/plain; charset=utf-8", m + " failed");
                    } else {
                        send(x, 200, XML, DECL + (r.startsWith("<") ? r : "<string xmlns=\"" + NS + "\">" + r + "</string>"));
                    }
                } else if (path.equals("/sgjy/sgupload.ashx") && x.getRequestMethod().equals("POST")) {
                    send(x, 200, "text/plain; charset=utf-8", upload(x.getRequestHeaders().getFirst("Content-Type"), body));
                } else if (path.startsWith("/sgjy/upload/") && files.containsKey(m)) {
                    x.getResponseHeaders().set("Content-Type", m.endsWith(".png") ? "image/png" : "image/jpeg");
                    send(x, 200, files.get(m));
                } else if (path.startsWith("/about/") && (h = html(q)) != null) {
                    send(x, 200, "text/html; charset=utf-8", h);
                } else if (path.startsWith("/http/staircase/") && x.getRequestMethod().equals("PUT")) {
                    // 发布新版本: 存下安装包, 版本描述从此以参数 versionCode 的版本号指向它
                    files.put(path, body);
                    JsonObject u = db.getAsJsonObject("update");
                    u.addProperty("versioncode", q.i("versionCode", n(u, "versioncode")));
                    u.addProperty("downloadurl", path);
                    send(x, 201, "text/plain; charset=utf-8", path);
                } else if (path.startsWith("/http/staircase/") && files.containsKey(path)) {
                    x.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                    send(x, 200, files.get(path));
                } else if (path.equals(UPDATE)) {
                    JsonObject u = db.getAsJsonObject("update");
                    send(x, 200, XML, DECL + "<update><versionCode>" + s(u, "versioncode") + "</versionCode><downloadUrl>"
                            + esc(q.base + s(u, "downloadurl")) + "</downloadUrl></update>");
                } else if (path.equals("/reset") && x.getRequestMethod().equals("POST")) {
                    // 回到种子数据 (测试类开始时用)
                    db = load();
                    files.clear();
                    send(x, 200, "text/plain; charset=utf-8", "reset");
                } else {
                    send(x, 404, "text/plain; charset=utf-8", "not found: " + path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, "text/plain; charset=utf-8", e.toString());
        }
    }

    // ---------------------------------------------------------------- WB_APP.asmx 与 ElevatorXxx.asmx 的方法

    private void routes() {
        wb.put("WB_Login", q -> news(list("users", u -> s(u, "username").equals(q.get("username"))
                && s(u, "userpwd").equals(q.get("password")) && s(u, "userkind").equals(kind(q))), q, 1));
        // 通知公告, 政策法规, 应急预案
        wb.put("WB_tzggdetailD", q -> {
            List<JsonObject> l = desc(list("notices", o -> true), "tz_date");
            return news(l.subList(0, Math.min(1, l.size())), q, 1);
        });
        wb.put("WB_tzgglist", q -> {
            String d1 = ymd(q.get("tz_date1")), d2 = ymd(q.get("tz_date2"));
            return news(desc(list("notices", o -> s(o, "tz_title").contains(q.get("tz_title"))
                    && d10(s(o, "tz_date")).compareTo(d1) >= 0
                    && (d2.isEmpty() || d10(s(o, "tz_date")).compareTo(d2) <= 0)), "tz_date"), q, 1);
        });
        wb.put("WB_tzggdetail", q -> news(find("notices", "id", q.get("tz_id")), 1));
        wb.put("WB_zcfglist", q -> news(desc(list("rules", o -> s(o, "fg_title").contains(q.get("fg_title"))
                && (q.get("fg_kind").isEmpty() || s(o, "fg_kind").equals(q.get("fg_kind")))), "fg_date"), q, 1));
        wb.put("WB_zcfgdetail", q -> news(find("rules", "id", q.get("fg_id")), 1));
        wb.put("WB_yjyalist", q -> news(desc(list("plans", o -> q.get("dt_type").isEmpty()
                || s(o, "yj_kind").equals(q.get("dt_type"))), "yj_data"), q, 1));
        // 手机绑定与位置, 维保人员
        wb.put("WB_rybd", q -> stored(find("users", "username", q.get("username")), "macdz", q.get("macdz")));
        wb.put("WB_ryjwdadd", q -> {
            JsonObject m = find("staff", "macdz", q.get("macdz"));
            return stored(m != null ? m : add("staff", "wbry_id", "macdz", q.get("macdz"), "wbry_name", q.get("macdz")),
                    "wbry_lastip", q.get("wbry_lastip"), "wbry_lastdate", now());
        });
        wb.put("WB_ryList", q -> {
            int line = q.i("linekind", 0);
            return news(list("staff", m -> has(m, q.get("strWhere"))
                    && (q.get("wbry_id").isEmpty() || s(m, "wbry_id").equals(q.get("wbry_id")))
                    && (line == 0 || (d10(s(m, "wbry_lastdate")).compareTo(day(0)) >= 0) == (line == 1))), q, 1);
        });
        // 巡查
        wb.put("WB_ryxcList", q -> {
            int flag = q.i("flag", 3);
            return news(desc(list("patrols", o -> (flag > 2 || n(o, "flag") == flag)
                    && s(o, "xc_mdd").contains(q.get("xc_mdd"))), "id"), q, 1);
        });
        wb.put("WB_ryxcbadd", q -> {
            JsonObject m = find("staff", "macdz", q.get("username"));
            JsonObject o = add("patrols", "id", "wbry", m == null ? q.get("username") : s(m, "wbry_name"),
                    "wbryid", s(m, "wbry_id"), "wbry_sj", s(m, "wbry_phone"), "xc_startdate", now(), "xc_enddate", "",
                    "xc_mdd", q.get("xc_mdd"), "wb_sid", q.get("xc_mddjwd"), "isdel", "0", "bz", "");
            o.addProperty("flag", 0);
            o.add("imgurl", new JsonArray());
            return result(true, s(o, "id"));
        });
        wb.put("WB_ryxcDetail", q -> array(list("patrols", o -> s(o, "id").equals(q.get("xc_id")))));
        wb.put("WB_ryxcjwdadd", q -> stored(find("patrols", "id", q.get("xc_id")), "xc_jwd", q.get("xc_jwd")));
        wb.put("WB_ryxcbupdate", q -> {
            JsonObject o = find("patrols", "id", q.get("xc_id"));
            if (o != null) {
                o.addProperty("flag", q.i("flag", n(o, "flag")));
                o.addProperty("xc_enddate", n(o, "flag") == 1 ? now() : "");
            }
            return stored(o);
        });
        // 电梯, 记录, 预警
        wb.put("WB_DTxx", q -> news(list("elevators", e -> has(e, q.get("SqlWhere"))
                && (q.i("dtzt", 0) == 0 || s(e, "dtzt").equals(q.get("dtzt")))), q, 1));
        wb.put("WB_DTDetail", q -> news(list("elevators", e -> s(e, "sid").equals(q.get("sid"))), q, 1));
        wb.put("WB_DTGLShow", q -> news(list("elevators", e -> s(e, "gl").equals("1") && has(e, q.get("SqlWhere"))), q, 1));
        wb.put("WB_TswxList", q -> news(desc(list("repairs", o -> s(o, "sid").equals(q.get("Sid_BaseEquMain"))), "id"), q, 1));
        wb.put("WB_jlList", q -> news(desc(list("maintains", o -> s(o, "sid").equals(q.get("sid_BaseOrgMain"))), "id"), q, 1));
        wb.put("WB_TsylList", q -> news(desc(list("examines", o -> s(o, "sid").equals(q.get("Sid_BaseEquMain"))), "id"), q, 1));
        wb.put("WB_dtjyList", q -> news(list("elevators", e -> has(e, q.get("strWhere")) && (q.i("jykind", 1) == 1
                ? d10(s(e, "nextinsdate")).compareTo(day(0)) < 0
                : d10(s(e, "nextinsdate")).compareTo(day(0)) >= 0 && d10(s(e, "nextinsdate")).compareTo(day(30)) <= 0)), q, 1));
        wb.put("WB_jlxList", q -> news(list("elevators", e -> has(e, q.get("strWhere"))
                && (d10(s(e, "wbdate1")).compareTo(day(-15)) < 0) == (q.i("wbkind", 1) == 1)), q, 1));
        wb.put("SbUpdaV", q -> {
            boolean ok = sbUpdaV(q).equals("true");
            return result(ok, ok ? "修改成功" : "电梯编号重复或电梯不存在");
        });
        // 物联电磁阀
        wb.put("WB_Getwlsp", q -> {
            JsonObject w = find("switches", "sid", q.get("sid"));
            return news(Collections.singletonList(w != null ? w : state(false, NO_IOT)), q, 1);
        });
        wb.put("WB_wlclose", q -> {
            JsonObject w = find("switches", "sid", q.get("sid"));
            if (w == null || !s(w, "success").equals("true")) {
                return result(false, NO_IOT);
            }
            set(w, "msg", "电磁阀已闭合", "lbwbkind", q.get("lbwbkind"));
            return result(true, s(w, "msg"));
        });
        // 救援
        wb.put("WB_sgxxlist", q -> news(desc(list("sgxx", e -> s(e, "sgzt").equals(q.get("sgzt"))), "id")
                .stream().map(this::view).collect(Collectors.toList()), q, 1));
        wb.put("WB_sgxxdetail", q -> news(list("sgxx", e -> s(e, "sgno").equals(q.get("sgno")))
                .stream().map(this::view).collect(Collectors.toList()), q, 1));
        wb.put("WB_sgxxAdd", q -> {
            JsonObject e = find("sgxx", "sgno", q.get("sgno"));
            int k = q.i("phonekind", 0);
            if (e == null || k != n(e, "appsgzt") + 1 || k > 5) {
                return result(false, "救援进度不符");
            }
            e.addProperty("appsgzt", k);
            e.addProperty("phonekind", k);
            set(e, "sgztno", "" + k, STAGE[k], now());
            if (k == 5) {
                set(e, "sgzt", "1", "sgbz", q.get("Synr"));
            }
            log(e, q.get("Synr"), q.get("username"), "", "" + k);
            return result(true, "");
        });
        wb.put("WB_sgxx_AppS", q -> {
            JsonObject e = find("sgxx", "sgno", q.get("sgno")), r = new JsonObject();
            r.add("sgxxdetail", array(e == null ? Collections.<JsonObject>emptyList() : Collections.singletonList(view(e))));
            r.addProperty("sgzt", n(e, "sgzt"));
            r.addProperty("appsgzt", n(e, "appsgzt"));
            r.add("sgxxjylog", array(list("sgjylog", l -> e != null && s(l, "sgno").equals(s(e, "sgno")))));
            return r;
        });
        wb.put("WB_sgxx_AppX", q -> {
            List<JsonObject> l = new ArrayList<>();
            JsonObject e = find("sgxx", "sgno", q.get("sgno"));
            if (e != null) {
                JsonObject r = new JsonObject();
                r.addProperty("phonekind", n(e, "appsgzt"));
                r.addProperty("stardatetime", s(e, "stardatetime"));
                for (int k = 1; k <= 5; k++) {
                    r.addProperty("time" + k, s(e, STAGE[k]));
                }
                r.addProperty("remark5", s(e, "sgbz"));
                l.add(r);
            }
            return array(l);
        });
        wb.put("WB_sgjwdadd", q -> stored(find("sgxx", "sgno", q.get("sgno")), "jyjwd", q.get("jwd")));

        // ElevatorXxx.asmx (GET 与 SOAP 同一张表); null 即失败 (HTTP 500 / SOAP Fault)
        old.put("GetLogin", q -> {
            List<JsonObject> l = list("users", u -> s(u, "username").equals(q.get("username"))
                    && s(u, "userpwd").equals(q.get("password")));
            return l.isEmpty() ? "" : "<login><columnrow><name>" + esc(s(l.get(0), "username")) + "</name><realname>"
                    + esc(s(l.get(0), "realname")) + "</realname></columnrow></login>";
        });
        old.put("UpdateLogin", q -> {
            List<JsonObject> l = list("users", u -> (s(u, "realname").equals(q.get("username"))
                    || s(u, "username").equals(q.get("username"))) && s(u, "userpwd").equals(q.get("password")));
            l.forEach(u -> set(u, "userpwd", q.get("newpassword")));
            return "" + !l.isEmpty();
        });
        old.put("SbgZJInfo", q -> {
            List<JsonObject> l = list("gzyy", o -> s(o, "kind").equals(q.get("kind")));
            return xnews(l, l.size(), "NameNo NameNum".split(" "), false);
        });
        old.put("Overhauladd", q -> {
            JsonObject e = find("sgxx", "sgno", q.get("SGNo"));
            if (e == null) {
                return null;
            }
            JsonObject o = add("repairs", "id", "sid", s(e, "sid_elevatormain"), "elevatorno", s(view(e), "elevatorno"),
                    "sgno", s(e, "sgno"), "over_startdate", s(e, "stardatetime"), "over_enddate", now(), "systemdate", now());
            for (String k : "Over_Gzwz Over_Wxry Over_GzyyNr Over_WxgcHq Over_Jdjl Over_bz Over_Jyr".split(" ")) {
                o.addProperty(k.toLowerCase(), q.get(k));
            }
            return "true";
        });
        old.put("SGLOGAdd", q -> {
            JsonObject e = find("sgxx", "sgno", q.get("SGNo"));
            return e == null ? null : log(e, q.get("Sgyy"), q.get("BJR"), q.get("BJDH"), q.get("sgkind"));
        });
        old.put("GetListShow", q -> {
            String t = q.get("Table").toLowerCase();
            t = t.equals("overhaul") ? "repairs" : t; // 旧表 Overhaul (故障维修, Overhauladd 所加) 即 repairs
            List<JsonObject> l = db.has(t) ? list(t, where(q.get("SqlWhere"))) : new ArrayList<>();
            l.sort(by(q.get("Filedname")));
            return xnews(page(l, q, 1), l.size(), null, false);
        });
        old.put("SbUpdaV", this::sbUpdaV);
        old.put("SGJYList", q -> {
            List<JsonObject> l = desc(list("sgxx", e -> true), "id");
            StringBuilder b = new StringBuilder("<news>");
            page(l, q, 1).forEach(e -> b.append(row(view(e), SGJY, true)));
            return b + "<Page><recordcount>" + l.size() + "</recordcount></Page></news>";
        });
        old.put("DTDWList", q -> {
            List<JsonObject> l = list("elevators", where(q.get("SqlWhereVV")));
            return xnews(page(l, q, 1), l.size(), ELEVATOR, true);
        });
    }

    private static String kind(Q q) {
        return !q.get("logkind").isEmpty() ? q.get("logkind") : !q.get("userkind").isEmpty() ? q.get("userkind") : q.get("kind");
    }

    /** 改电梯的位置与编号; 编号已被别的电梯占用或电梯不存在时为 "false" */
    private String sbUpdaV(Q q) {
        JsonObject e = find("elevators", "sid", q.get("sid"));
        String no = q.get("ElevatorNo");
        if (e == null || !no.isEmpty() && !list("elevators", o -> o != e && s(o, "elevatorno").equals(no)).isEmpty()) {
            return "false";
        }
        set(e, "jwd", q.get("JWD"));
        if (!no.isEmpty()) {
            set(e, "elevatorno", no);
        }
        return "true";
    }

    /** 事件的进度记录 (WB_sgxx_AppS 的 sgxxjylog, 旧表 SGJYLOG) */
    private String log(JsonObject e, String shiyin, String bjr, String bjdh, String sgztno) {
        add("sgjylog", "id", "sgno", s(e, "sgno"), "shiyin", shiyin, "ztsj", now(), "bjr", bjr, "bjdh", bjdh, "sgztno", sgztno)
                .addProperty("appsgzt", n(e, "appsgzt"));
        return "true";
    }

    /** 救援事件连同它电梯的字段 */
    private JsonObject view(JsonObject e) {
        JsonObject v = new JsonObject(), el = find("elevators", "sid", s(e, "sid_elevatormain"));
        if (el != null) {
            el.entrySet().forEach(x -> v.add(x.getKey(), x.getValue()));
        }
        e.entrySet().forEach(x -> v.add(x.getKey(), x.getValue()));
        return v;
    }

    // ---------------------------------------------------------------- SOAP, 上传, 页面

    private void soap(HttpExchange x, byte[] body, Q q) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Node b = f.newDocumentBuilder().parse(new ByteArrayInputStream(body))
                .getElementsByTagNameNS("*", "Body").item(0);
        Element m = first(b);
        for (Node n = first(m); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                q.p.put(n.getLocalName(), n.getTextContent());
            }
        }
        // 如 ASP.NET: SOAPAction 须为 命名空间+方法名, 否则 Fault
        String name = m.getLocalName(), action = String.valueOf(x.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
        String r = old.containsKey(name) && action.equals(NS + name) ? old.get(name).apply(q) : null;
        String env = DECL + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>";
        if (r == null) {
            send(x, 500, XML, env + "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + esc(name)
                    + " failed</faultstring></soap:Fault></soap:Body></soap:Envelope>");
        } else {
            send(x, 200, XML, env + "<" + name + "Response xmlns=\"" + NS + "\"><" + name + "Result>" + r + "</" + name
                    + "Result></" + name + "Response></soap:Body></soap:Envelope>");
        }
    }

    private static Element first(Node n) {
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element) {
                return (Element) c;
            }
        }
        return null;
    }

    /**
     * sgupload.ashx: file parts ("data") are kept and their URLs added to the record's imgurl. mode=xc: patrol
     * xc_id (with remark bz); mode=wlwb: IoT switch sid is opened (remark wbbz); otherwise rescue event sgno.
     * Answers "1" when done, else the reason.
     */
    private String upload(String type, byte[] d) {
        Map<String, String> f = new HashMap<>();
        List<String> urls = new ArrayList<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        byte[] b = ("--" + (bm.find() ? bm.group(1) : "?")).getBytes(StandardCharsets.ISO_8859_1);
        for (int i = indexOf(d, b, 0), h, e; i >= 0 && (h = indexOf(d, "\r\n\r\n".getBytes(), i)) > 0
                && (e = indexOf(d, b, h)) > 0; i = e) {
            String head = new String(d, i, h - i, StandardCharsets.UTF_8);
            byte[] v = Arrays.copyOfRange(d, h + 4, e - 2);
            Matcher n = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(head), fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String name = n.find() ? n.group(1) : "", file = fn.find() ? fn.group(1) : name.equals("data") ? "photo.jpg" : null;
            if (file != null) {
                file = (files.size() + 1) + "_" + file.replaceAll("[^A-Za-z0-9._-]", "");
                files.put(file, v);
                urls.add("/sgjy/upload/" + file);
            } else {
                f.put(name, new String(v, StandardCharsets.UTF_8));
            }
        }
        String mode = f.getOrDefault("mode", "");
        JsonObject o = mode.equals("xc") ? find("patrols", "id", f.get("xc_id"))
                : mode.equals("wlwb") ? find("switches", "sid", f.get("sid")) : find("sgxx", "sgno", f.get("sgno"));
        if (o == null || mode.equals("wlwb") && !s(o, "success").equals("true")) {
            return mode.equals("wlwb") ? NO_IOT : "数据不存在";
        }
        if (mode.equals("xc")) {
            set(o, "bz", f.getOrDefault("bz", ""));
        } else if (mode.equals("wlwb")) {
            set(o, "msg", "电磁阀已打开", "wbbz", f.getOrDefault("wbbz", ""));
        }
        JsonArray a = o.has("imgurl") ? o.getAsJsonArray("imgurl") : new JsonArray();
        urls.forEach(a::add);
        o.add("imgurl", a);
        return "1";
    }

    private static int indexOf(byte[] d, byte[] p, int from) {
        outer:
        for (int i = from; i <= d.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) {
                if (d[i + j] != p[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** 通知 (tz_id), 法规 (fg_id), 预案 (yj_id) 的页面 */
    private String html(Q q) {
        String[][] pages = {{"tz", "notices"}, {"fg", "rules"}, {"yj", "plans"}};
        for (String[] p : pages) {
            JsonObject o = q.p.containsKey(p[0] + "_id") ? find(p[1], "id", q.get(p[0] + "_id")) : null;
            if (o != null) {
                String t = esc(s(o, p[0] + "_title"));
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h3>" + t
                        + "</h3><p>" + s(o, p[0] + "_date") + s(o, p[0] + "_data") + "</p>" + s(o, p[0] + "_context") + "</body></html>";
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- 数据

    private List<JsonObject> list(String table, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        db.getAsJsonArray(table).forEach(e -> {
            if (p.test(e.getAsJsonObject())) {
                l.add(e.getAsJsonObject());
            }
        });
        return l;
    }

    private JsonObject find(String table, String key, String value) {
        List<JsonObject> l = list(table, o -> s(o, key).equals(value));
        return l.isEmpty() ? null : l.get(0);
    }

    /** 新行: idKey 取表中最大数字 + 1, 其后为 键, 值 ... */
    private JsonObject add(String table, String idKey, String... kv) {
        long id = 0;
        for (JsonObject o : list(table, o -> s(o, idKey).matches("\\d+"))) {
            id = Math.max(id, Long.parseLong(s(o, idKey)));
        }
        JsonObject o = new JsonObject();
        o.addProperty(idKey, "" + (id + 1));
        db.getAsJsonArray(table).add(set(o, kv));
        return o;
    }

    private static JsonObject set(JsonObject o, String... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    /** 存下所给的值, 答 {"result":{"columnrow":{"success":…,"msg":…}}} */
    private static JsonElement stored(JsonObject o, String... kv) {
        if (o != null) {
            set(o, kv);
        }
        return result(o != null, o == null ? "数据不存在" : "");
    }

    /** 值 (键不分大小写, 库里的键都是小写); 没有时为 "" */
    static String s(JsonObject o, String k) {
        JsonElement v = o == null ? null : o.get(k.toLowerCase());
        return v == null || !v.isJsonPrimitive() ? "" : v.getAsString();
    }

    static int n(JsonObject o, String k) {
        try {
            return Integer.parseInt(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 搜索文字出现在某个值里 (空文字都算) */
    static boolean has(JsonObject o, String text) {
        return text.isEmpty() || o.entrySet().stream().anyMatch(e -> e.getValue().isJsonPrimitive()
                && e.getValue().getAsString().contains(text));
    }

    /** SqlWhere 如 SGNo='x' and ...: 各等式都成立; 没有等式时当作搜索文字 */
    static Predicate<JsonObject> where(String w) {
        Matcher m = Pattern.compile("(\\w+)\\s*=\\s*'((?:[^']|'')*)'").matcher(w);
        Map<String, String> eq = new HashMap<>();
        while (m.find()) {
            eq.put(m.group(1), m.group(2).replace("''", "'"));
        }
        return o -> eq.isEmpty() ? has(o, w) : eq.entrySet().stream().allMatch(e -> s(o, e.getKey()).equals(e.getValue()));
    }

    static Comparator<JsonObject> by(String k) {
        return (a, b) -> s(a, k).matches("\\d+") && s(b, k).matches("\\d+")
                ? Long.compare(Long.parseLong(s(a, k)), Long.parseLong(s(b, k))) : s(a, k).compareTo(s(b, k));
    }

    static List<JsonObject> desc(List<JsonObject> l, String k) {
        l.sort(by(k).reversed());
        return l;
    }

    /** Top 为每页条数 (没有则全部), PageIndex 从 first (0 或 1) 数起 */
    static List<JsonObject> page(List<JsonObject> l, Q q, int first) {
        int top = q.i("Top", 0);
        return top <= 0 ? l : l.stream().skip(Math.max(0, (long) (q.i("PageIndex", first) - first) * top)).limit(top)
                .collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- 答复

    /** {"news":{"columnrow":[本页],"Page":{"recordcount":总数}}} */
    static JsonObject news(List<JsonObject> l, Q q, int first) {
        return news(array(page(l, q, first)), l.size());
    }

    /** 列表或单行 (详情); row 为 null 时不带 columnrow, recordcount 为 0 */
    static JsonObject news(JsonElement row, int count) {
        JsonObject page = new JsonObject(), news = new JsonObject(), r = new JsonObject();
        page.addProperty("recordcount", row == null ? 0 : count);
        news.add("columnrow", row);
        news.add("Page", page);
        r.add("news", news);
        return r;
    }

    static JsonObject result(boolean ok, String msg) {
        JsonObject r = new JsonObject(), c = new JsonObject();
        c.add("columnrow", state(ok, msg));
        r.add("result", c);
        return r;
    }

    static JsonObject state(boolean ok, String msg) {
        JsonObject s = new JsonObject();
        s.addProperty("success", ok);
        s.addProperty("msg", msg);
        return s;
    }

    static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    /** 把 LINKS 里的 "/路径" 变成本服务器的完整地址 (在副本上) */
    static JsonElement links(JsonElement e, String base) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(c -> links(c, base));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                if (!LINKS.contains(x.getKey())) {
                    links(x.getValue(), base);
                } else if (x.getValue().isJsonArray()) {
                    JsonArray a = new JsonArray();
                    x.getValue().getAsJsonArray().forEach(u -> a.add(base + u.getAsString()));
                    x.setValue(a);
                } else if (x.getValue().isJsonPrimitive() && x.getValue().getAsString().startsWith("/")) {
                    x.setValue(GSON.toJsonTree(base + x.getValue().getAsString()));
                }
            }
        }
        return e;
    }

    /**
     * &lt;news&gt;&lt;columnrow&gt;…&lt;/columnrow&gt;…&lt;recordcount&gt;N&lt;/recordcount&gt;&lt;/news&gt;, compact:
     * rows come before the count and, unless all, empty values are left out.
     */
    static String xnews(List<JsonObject> l, int count, String[] names, boolean all) {
        StringBuilder b = new StringBuilder("<news>");
        l.forEach(o -> b.append(row(o, names, all)));
        return b + "<recordcount>" + count + "</recordcount></news>";
    }

    static String row(JsonObject o, String[] names, boolean all) {
        StringBuilder b = new StringBuilder("<columnrow>");
        for (String k : names != null ? Arrays.asList(names) : o.keySet()) {
            if (all || !s(o, k).isEmpty()) {
                b.append('<').append(k).append('>').append(esc(s(o, k))).append("</").append(k).append('>');
            }
        }
        return b + "</columnrow>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- HTTP 与日期

    static void query(String raw, Map<String, String> into) {
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int e = kv.indexOf('=');
            into.put(dec(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : dec(kv.substring(e + 1)));
        }
    }

    static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            o.write(b, 0, n);
        }
        return o.toByteArray();
    }

    static void send(HttpExchange x, int code, String type, String text) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        send(x, code, text.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange x, int code, byte[] b) throws IOException {
        x.getResponseHeaders().set("Connection", "close");
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String day(int plus) {
        return LocalDate.now().plusDays(plus).toString();
    }

    static String d10(String s) {
        return s.length() > 10 ? s.substring(0, 10) : s;
    }

    /** 查询里的日期 y-M-d (如 2024-3-5) 变成 yyyy-MM-dd; 空或读不出时为 "" */
    static String ymd(String s) {
        try {
            return LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern("y-M-d")).toString();
        } catch (Exception e) {
            return "";
        }
    }
}
