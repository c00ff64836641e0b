/*
 * Stand-in for the app's backend and for the rescue driver's side (the truck's app is not
 * rebuilt). HTTP on the JDK's HttpServer answers the app's endpoints; a websocket server pushes the
 * order events. State lives in memory; rules, car makes, drivers, the service line and the newest
 * version come from the data files beside this class. The SMS gateway is this server's output: each
 * code sent is printed there. The driver's actions and the phone's QR scan are plain HTTP calls
 * under /driver/ and /phone/ that runs and tests make.
 *
 * Run on its own: java rescue.server.RescueServer [apiPort] [socketPort]
 */
package rescue.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each HTTP call passes through handle, which logs its body in requests and lets route unwrap any
 * "param" object and dispatch by path; an unknown path gets a 404. Orders move from WAITING to
 * GRABBED to IN_SERVICE to FINISHED through driver/grab, driver/arrive and driver/finish;
 * driver/cancel puts a grabbed order back to WAITING, and cancelRescue ends only a waiting one.
 * The order-reading and cancel calls check user_token through owned. Push sends order events to
 * sockets whose latest message carrying a uid named that user or order. Unlike the constructor,
 * start also opens both servers and waits for the socket one.
 */
public class RescueServer {
    static final String WAITING = "0", GRABBED = "1", IN_SERVICE = "2", FINISHED = "3", CANCELLED = "-1";
    private static final double TRUCK_KMH = 40;
    private static final long CODE_RESEND_MS = 60_000;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject rules = read("rules.json").getAsJsonObject();
    private final JsonArray carTypes = read("cartypes.json").getAsJsonArray();
    private final JsonArray drivers = read("drivers.json").getAsJsonArray();
    private final JsonObject serviceLine = read("serviceline.json").getAsJsonObject();
    private final JsonObject version = read("version.json").getAsJsonObject();
    private final Map<String, Code> codes = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Map<String, String> uidByMobile = new ConcurrentHashMap<>();
    private final AtomicInteger sequence = new AtomicInteger(1000);
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer http;
    private final Push push;

    static class Code {
        final String code;
        final long sentAt;

        Code(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    /** One order; field names are the app's GrabOrderBean keys. */
    public static class Order {
        public String id, user_id, user_mobile, user_token, order_type, order_status, user_point, point_str, grab_point;
        public String province, city, county, poi_name, user_address, truck_models, oil_type, oil_amount, insurance_id;
        public String driver_id, true_name, mobile, mobile_num, truck_license_plate, truck_tonnage, head_pic;
        public String distance, duration, order_amount, star;
        transient long publishedAt;
        transient double drivenKm;
        int wait_time;
    }

    public RescueServer(int apiPort, int socketPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", apiPort), 0);
        http.createContext("/", this::handle);
        push = new Push(socketPort);
    }

    public static RescueServer start(int apiPort, int socketPort) throws IOException, InterruptedException {
        RescueServer server = new RescueServer(apiPort, socketPort);
        server.http.start();
        server.push.start();
        if (!server.push.started.await(10, TimeUnit.SECONDS)) {
            throw new IOException("the push channel did not start");
        }
        return server;
    }

    public static void main(String[] args) throws Exception {
        RescueServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Integer.parseInt(args[1]) : 9443);
        System.out.println("api " + server.apiUrl() + "  socket " + server.socketUrl());
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String socketUrl() {
        return "http://127.0.0.1:" + push.getPort() + "/";
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        push.stop(1000);
    }

    /** The order as the server holds it, for runs and tests to read. */
    public Order order(String oid) {
        return orders.get(oid);
    }

    // ---- HTTP -------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            if (path.equals("qrcode.png") || path.equals(version.get("apk").getAsString())) {
                body = file(path.endsWith(".png") ? "qrcode.png" : "version.json");
                type = path.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive";
            } else {
                JsonObject request = parse(path, exchange.getRequestBody());
                body = gson.toJson(route(path, request)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (NotFound e) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static class NotFound extends RuntimeException {
    }

    /** Every HTTP call so far as "path body", oldest first, for runs and tests to read. */
    public List<String> requests() {
        return requests;
    }

    private JsonObject parse(String path, InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        requests.add(path + " " + text);
        if (text.startsWith("{")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        return new JsonObject();
    }

    private JsonObject route(String path, JsonObject request) {
        JsonObject param = request.has("param") && request.get("param").isJsonObject() ? request.getAsJsonObject("param") : request;
        switch (path) {
            case "getBillRule":
                return ok(rulesFor(str(param, "city")));
            case "getCarType":
                return ok(carTypes);
            case "getCode":
                return getCode(str(param, "user_mobile"));
            case "checkCode":
                return checkCode(str(param, "user_mobile"), str(param, "code"));
            case "publishRescue":
                return publish(param);
            case "cancelRescue":
                return cancel(param);
            case "getOrderInfo": {
                Order order = owned(param, "id");
                return order == null ? error(1, "订单不存在") : ok(view(order));
            }
            case "getServiceLine":
                return owned(param, "oid") == null ? error(1, "订单不存在") : ok(serviceLine);
            case "reviews":
                return review(param);
            case "getOrderListQrcode": {
                JsonObject data = new JsonObject();
                data.addProperty("qrcode_url", apiUrl() + "qrcode.png?uid=" + str(param, "uid"));
                return ok(data);
            }
            case "getAmountInfo": {
                Order order = owned(param, "oid");
                if (order == null) {
                    return error(1, "订单不存在");
                }
                JsonObject data = new JsonObject();
                data.addProperty("order_amount_ic", amount(order));
                return ok(data);
            }
            case "update_version":
                return updateVersion(request);
            case "driver/grab":
                return grab(param);
            case "driver/move":
                return move(param);
            case "driver/arrive":
                return arrive(param);
            case "driver/finish":
                return finish(param);
            case "driver/cancel":
                return driverCancel(param);
            case "phone/scan":
                return scan(param);
            default:
                throw new NotFound();
        }
    }

    private JsonObject rulesFor(String city) {
        return rules.has(city) ? rules.getAsJsonObject(city) : rules.getAsJsonObject("default");
    }

    private JsonObject getCode(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            return error(1, "请填写正确的手机号");
        }
        Code last = codes.get(mobile);
        long now = System.currentTimeMillis();
        if (last != null && now - last.sentAt < CODE_RESEND_MS) {
            return error(9998, "验证码已发送，请查看短信");
        }
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        codes.put(mobile, new Code(code, now));
        System.out.println("SMS to " + mobile + ": code " + code);
        return ok(null);
    }

    /** The code last sent to a mobile, as the SMS gateway printed it. */
    public String lastCode(String mobile) {
        Code code = codes.get(mobile);
        return code == null ? null : code.code;
    }

    private JsonObject checkCode(String mobile, String code) {
        Code sent = codes.get(mobile);
        if (sent == null || !sent.code.equals(code)) {
            return error(1, "验证码有误");
        }
        return ok(null);
    }

    private JsonObject publish(JsonObject param) {
        String mobile = str(param, "mobile");
        String type = str(param, "order_type");
        if (!mobile.matches("1\\d{10}")) {
            return error(1, "请填写正确的手机号");
        }
        if (point(str(param, "user_point")) == null) {
            return error(1, "请选择救援地点");
        }
        if (!type.matches("[1236]")) {
            return error(1, "请选择救援类型");
        }
        Order order = gson.fromJson(param, Order.class);
        order.id = "O" + sequence.incrementAndGet();
        order.user_mobile = mobile;
        order.user_id = uidByMobile.computeIfAbsent(mobile, m -> "U" + sequence.incrementAndGet());
        order.user_token = UUID.randomUUID().toString();
        order.order_status = WAITING;
        order.publishedAt = System.currentTimeMillis();
        orders.put(order.id, order);
        JsonObject data = new JsonObject();
        data.addProperty("user_token", order.user_token);
        data.addProperty("oid", order.id);
        data.addProperty("uid", order.user_id);
        return ok(data);
    }

    private JsonObject cancel(JsonObject param) {
        Order order = owned(param, "oid");
        if (order == null || !WAITING.equals(order.order_status)) {
            return error(1, "订单无法取消");
        }
        order.order_status = CANCELLED;
        return ok(null);
    }

    private JsonObject review(JsonObject param) {
        Order order = owned(param, "oid");
        String star = str(param, "star");
        if (order == null || !FINISHED.equals(order.order_status)) {
            return error(1, "订单未完成，无法评价");
        }
        if (!star.matches("[1-5]")) {
            return error(1, "请选择评分");
        }
        order.star = star;
        return ok(null);
    }

    private JsonObject updateVersion(JsonObject request) {
        String ver = request.has("common") ? str(request.getAsJsonObject("common"), "ver") : "";
        JsonObject data = new JsonObject();
        data.addProperty("has_update", compareVersions(version.get("version").getAsString(), ver) > 0 ? 1 : 0);
        data.addProperty("version_subject", version.get("version_subject").getAsString());
        data.addProperty("version_content", version.get("version_content").getAsString());
        data.addProperty("version_file_apk", apiUrl() + version.get("apk").getAsString());
        data.addProperty("file_size", version.get("file_size").getAsString());
        data.addProperty("force_update", version.get("force_update").getAsString());
        return ok(data);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** The order named by param[key] when param's user_token owns it, else null. */
    private Order owned(JsonObject param, String key) {
        Order order = orders.get(str(param, key));
        return order != null && order.user_token.equals(str(param, "user_token")) ? order : null;
    }

    // ---- the driver's side and the phone ----------------------------------------------------

    private JsonObject grab(JsonObject param) {
        Order order = orders.get(str(param, "oid"));
        if (order == null || !WAITING.equals(order.order_status)) {
            return error(1, "订单不可抢");
        }
        double[] user = point(order.user_point);
        String start = param.has("point") ? str(param, "point") : format(user[0] + 0.05, user[1] + 0.03);
        if (point(start) == null) {
            return error(1, "位置无效");
        }
        JsonObject driver = drivers.get(Math.floorMod(order.id.hashCode(), drivers.size())).getAsJsonObject();
        order.driver_id = driver.get("driver_id").getAsString();
        order.true_name = driver.get("true_name").getAsString();
        order.mobile_num = driver.get("mobile_num").getAsString();
        order.mobile = order.mobile_num;
        order.truck_license_plate = driver.get("truck_license_plate").getAsString();
        order.truck_models = driver.get("truck_models").getAsString();
        order.truck_tonnage = driver.get("truck_tonnage").getAsString();
        order.head_pic = driver.get("head_pic").getAsString();
        order.grab_point = start;
        order.point_str = start;
        order.drivenKm = 0;
        order.order_status = GRABBED;
        eta(order);
        push.send(order, event("grab_order", view(order)));
        return ok(view(order));
    }

    private JsonObject move(JsonObject param) {
        Order order = orders.get(str(param, "oid"));
        double[] to = point(str(param, "point"));
        if (order == null || !GRABBED.equals(order.order_status) || to == null) {
            return error(1, "无法更新位置");
        }
        double[] from = point(order.point_str);
        order.drivenKm += km(from, to);
        order.point_str = format(to[0], to[1]);
        eta(order);
        JsonObject data = new JsonObject();
        data.addProperty("distance", order.distance);
        data.addProperty("duration", order.duration);
        data.addProperty("speed", String.valueOf(TRUCK_KMH));
        data.addProperty("order_amount", amount(order));
        data.addProperty("driving_km", String.format(Locale.ROOT, "%.1f", order.drivenKm));
        data.addProperty("point_str", order.point_str);
        push.send(order, event("waiting_rescue_driving", data));
        return ok(data);
    }

    private JsonObject arrive(JsonObject param) {
        Order order = orders.get(str(param, "oid"));
        if (order == null || !GRABBED.equals(order.order_status)) {
            return error(1, "订单状态不符");
        }
        order.drivenKm += km(point(order.point_str), point(order.user_point));
        order.point_str = order.user_point;
        order.order_status = IN_SERVICE;
        JsonObject data = new JsonObject();
        data.addProperty("order_status", order.order_status);
        data.addProperty("oid", order.id);
        push.send(order, event("arrive_rescuescene", data));
        return ok(data);
    }

    private JsonObject finish(JsonObject param) {
        Order order = orders.get(str(param, "oid"));
        if (order == null || !IN_SERVICE.equals(order.order_status)) {
            return error(1, "订单状态不符");
        }
        order.order_status = FINISHED;
        order.order_amount = amount(order);
        JsonObject rule = rulesFor(order.city);
        boolean tow = "1".equals(order.order_type);
        JsonObject data = new JsonObject();
        data.addProperty("oid", order.id);
        data.addProperty("order_status", order.order_status);
        data.addProperty("driving_km", String.format(Locale.ROOT, "%.1f", order.drivenKm));
        data.addProperty("initiate_rate", rule.get(tow ? "truck_initiate_rate" : "other_initiate_rate").getAsString());
        data.addProperty("mileage_rate", rule.get(tow ? "truck_amount" : "other_amount").getAsString());
        data.addProperty("order_amount", order.order_amount);
        push.send(order, event("rescue_finish", data));
        return ok(data);
    }

    private JsonObject driverCancel(JsonObject param) {
        Order order = orders.get(str(param, "oid"));
        if (order == null || !GRABBED.equals(order.order_status)) {
            return error(1, "订单状态不符");
        }
        order.order_status = WAITING;
        order.driver_id = order.true_name = order.mobile = order.mobile_num = order.truck_license_plate = null;
        order.point_str = order.grab_point = order.distance = order.duration = null;
        JsonObject data = view(order);
        data.addProperty("cancel_reason", str(param, "reason"));
        push.send(order, event("driver_cancel_order", data));
        return ok(data);
    }

    private JsonObject scan(JsonObject param) {
        String uid = str(param, "uid");
        JsonObject data = new JsonObject();
        data.addProperty("name", "OrderListQrcode");
        int sent = push.sendToUser(uid, event("ScanSuccess", data));
        return sent > 0 ? ok(data) : error(1, "用户不在线");
    }

    private void eta(Order order) {
        double km = km(point(order.point_str), point(order.user_point));
        order.distance = String.format(Locale.ROOT, "%.1f", km);
        order.duration = String.valueOf(Math.max(1, Math.round(km / TRUCK_KMH * 60)));
    }

    /** Starting price, plus the per-km rate for every km driven beyond the starting km. */
    String amount(Order order) {
        JsonObject rule = rulesFor(order.city);
        boolean tow = "1".equals(order.order_type);
        double start = rule.get(tow ? "truck_initiate_rate" : "other_initiate_rate").getAsDouble();
        double perKm = rule.get(tow ? "truck_amount" : "other_amount").getAsDouble();
        double beyond = Math.max(0, order.drivenKm - rule.get("initiate_km").getAsDouble());
        return String.format(Locale.ROOT, "%.2f", start + beyond * perKm);
    }

    private JsonObject view(Order order) {
        if (WAITING.equals(order.order_status)) {
            order.wait_time = (int) ((System.currentTimeMillis() - order.publishedAt) / 1000);
        }
        JsonObject data = gson.toJsonTree(order).getAsJsonObject();
        data.remove("user_token");
        data.remove("star");
        return data;
    }

    // ---- helpers ----------------------------------------------------------------------------

    static double[] point(String lngLat) {
        if (lngLat == null) {
            return null;
        }
        String[] parts = lngLat.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String format(double lng, double lat) {
        return String.format(Locale.ROOT, "%.6f,%.6f", lng, lat);
    }

    /** Haversine distance in km between two "lng,lat" points. */
    static double km(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]), dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private JsonObject ok(JsonElement data) {
        JsonObject answer = error(0, "成功");
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static JsonObject error(int status, String info) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("info", info);
        return answer;
    }

    private static JsonObject event(String inname, JsonElement data) {
        JsonObject message = error(1, "成功");
        message.addProperty("inname", inname);
        message.add("data", data);
        return message;
    }

    private static byte[] file(String name) {
        try (InputStream in = RescueServer.class.getResourceAsStream(name)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonElement read(String name) {
        return JsonParser.parseString(new String(file(name), StandardCharsets.UTF_8));
    }

    // ---- the push channel -------------------------------------------------------------------

    private class Push extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        private final AtomicInteger fd = new AtomicInteger();

        Push(int port) {
            super(new InetSocketAddress("127.0.0.1", port));
            setReuseAddr(true);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            JsonObject hello = error(1, "连接成功");
            hello.addProperty("inname", "onConnect");
            hello.addProperty("fd", String.valueOf(fd.incrementAndGet()));
            conn.send(gson.toJson(hello));
        }

        @Override
        public void onMessage(WebSocket conn, ByteBuffer message) {
            onMessage(conn, StandardCharsets.UTF_8.decode(message).toString());
        }

        @Override
        public void onMessage(WebSocket conn, String text) {
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            String inname = str(message, "inname");
            JsonObject data = message.has("data") ? message.getAsJsonObject("data") : new JsonObject();
            Order order = orders.get(str(data, "oid"));
            if (!str(data, "uid").isEmpty()) {
                conn.setAttachment(new String[]{str(data, "uid"), str(data, "oid")});
            }
            switch (inname) {
                case "order_add":
                    conn.send(gson.toJson(order == null ? withStatus(event("order_add", null), 0, "订单不存在") : event("order_add", view(order))));
                    break;
                case "heartbeat":
                    conn.send(gson.toJson(event("heartbeat", order == null ? null : view(order))));
                    break;
                case "cancel_order":
                    boolean cancelled = order != null && (WAITING.equals(order.order_status) || CANCELLED.equals(order.order_status));
                    if (cancelled) {
                        order.order_status = CANCELLED;
                    }
                    conn.send(gson.toJson(withStatus(event("cancel_order", null), cancelled ? 1 : 0, cancelled ? "取消成功" : "订单无法取消")));
                    break;
                default:
                    break;
            }
        }

        private JsonObject withStatus(JsonObject message, int status, String info) {
            message.addProperty("status", status);
            message.addProperty("info", info);
            return message;
        }

        void send(Order order, JsonObject message) {
            String text = gson.toJson(message);
            for (WebSocket conn : getConnections()) {
                String[] bound = conn.getAttachment();
                if (bound != null && (order.id.equals(bound[1]) || order.user_id.equals(bound[0]))) {
                    conn.send(text);
                }
            }
        }

        int sendToUser(String uid, JsonObject message) {
            List<WebSocket> targets = new ArrayList<>();
            for (WebSocket conn : getConnections()) {
                String[] bound = conn.getAttachment();
                if (bound != null && uid.equals(bound[0])) {
                    targets.add(conn);
                }
            }
            for (WebSocket conn : targets) {
                conn.send(gson.toJson(message));
            }
            return targets.size();
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                started.countDown();
            }
        }
    }
}
