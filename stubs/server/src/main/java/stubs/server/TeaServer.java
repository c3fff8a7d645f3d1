/*
 * Stand-in for the shop's servers: one port on 127.0.0.1 takes the app's HTTP calls, sent to
 * /<domain>/<path> when the app runs with -Dtea.server=http://127.0.0.1:PORT (app.network.ApiClient),
 * and its chat and live-room WebSockets (same host and port). Answers come from Shop.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class TeaServer {

    static final Gson GSON = new Gson();
    private static final InetAddress LOOP = InetAddress.getLoopbackAddress();

    /** 状态与接口表 */
    public final Shop shop = new Shop(this);
    private ServerSocket front;
    private HttpServer http;
    Relay relay;

    public static void main(String[] args) throws Exception {
        TeaServer server = new TeaServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }

    /** 在 127.0.0.1:port 上启动（0 为任一空闲端口） */
    public synchronized void start(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress(LOOP, 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        relay = new Relay(shop, new InetSocketAddress(LOOP, 0));
        relay.begin();
        front = new ServerSocket(port, 50, LOOP);
        daemon(() -> {
            while (!front.isClosed()) {
                Socket s = front.accept();
                daemon(() -> pass(s));
            }
        });
    }

    public synchronized void stop() throws Exception {
        front.close();
        http.stop(0);
        relay.stop(1000);
    }

    public int getPort() {
        return front.getLocalPort();
    }

    /** 给 tea.server 的值 */
    public String url() {
        return "http://127.0.0.1:" + getPort();
    }

    /** 聊天连接数（直播间以外的 WebSocket 连接） */
    public int chatConnections() {
        return (int) relay.getConnections().stream().filter(c -> c.getAttachment() instanceof String).count();
    }

    interface Job {
        void run() throws Exception;
    }

    private static void daemon(Job job) {
        Thread t = new Thread(() -> {
            try {
                job.run();
            } catch (Exception ignored) {
                // 连接关闭
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /** 读完请求头，升级为 WebSocket 的交给 relay，其余交给 http，然后两头对接 */
    private void pass(Socket s) throws IOException {
        InputStream in = s.getInputStream();
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
            int b = in.read();
            if (b < 0) {
                s.close();
                return;
            }
            head.write(b);
        }
        boolean ws = head.toString(StandardCharsets.ISO_8859_1).toLowerCase().contains("upgrade: websocket");
        Socket b = new Socket(LOOP, ws ? relay.getPort() : http.getAddress().getPort());
        b.getOutputStream().write(head.toByteArray());
        daemon(() -> copy(b.getInputStream(), s.getOutputStream(), s));
        copy(in, b.getOutputStream(), b);
    }

    private static void copy(InputStream in, OutputStream out, Socket end) throws IOException {
        try (end) {
            in.transferTo(out);
        }
    }

    /** 出错时的回答，HTTP 状态码随之 */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** 一次请求 */
    static class Req {
        final String method, path, body;
        final byte[] raw;
        final Map<String, String> query = new HashMap<>();
        final HttpExchange ex;
        String[] args;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            raw = ex.getRequestBody().readAllBytes();
            body = new String(raw, StandardCharsets.UTF_8);
            parse(ex.getRequestURI().getRawQuery());
            if (String.valueOf(header("Content-Type")).contains("form-urlencoded")) {
                parse(body);
            }
        }

        /** 查询串与表单的参数；同名参数以逗号连起 */
        private void parse(String raw) {
            for (String kv : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
                String[] p = kv.split("=", 2);
                query.merge(URLDecoder.decode(p[0], StandardCharsets.UTF_8),
                        p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "", (a, b) -> a + "," + b);
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** 路径中第 i 个 {} */
        String arg(int i) {
            return args[i];
        }

        int argInt(int i) {
            return Integer.parseInt(args[i]);
        }

        String q(String name) {
            return query.get(name);
        }

        /** 参数，没有时为空串 */
        String str(String name) {
            return query.getOrDefault(name, "");
        }

        int q(String name, int def) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        /** multipart 请求里各个文件的内容 */
        List<byte[]> files() {
            List<byte[]> out = new ArrayList<>();
            String type = String.valueOf(header("Content-Type"));
            if (!type.contains("boundary=")) {
                return out;
            }
            // ISO-8859-1 一字节一字符，按字符切分即按字节切分
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
                int head = part.indexOf("\r\n\r\n");
                if (head > 0 && part.substring(0, head).contains("filename=")) {
                    out.add(part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                }
            }
            return out;
        }

        JsonObject json() {
            JsonElement e = JsonParser.parseString(body.isEmpty() ? "{}" : body);
            if (!e.isJsonObject()) {
                throw new Fail(400, "请求体不是 JSON 对象");
            }
            return e.getAsJsonObject();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            out = shop.answer(new Req(ex));
        } catch (Fail f) {
            status = f.status;
            out = Shop.result(f.status, f.getMessage());
        } catch (Exception e) {
            status = 400;
            out = Shop.result(400, String.valueOf(e));
        }
        byte[] bytes = out instanceof byte[] ? (byte[]) out
                : (out instanceof String ? ((String) out).replace("${host}", url()) : shop.text(GSON.toJsonTree(out))).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "image/png" : out instanceof String && ((String) out).startsWith("<!DOCTYPE html>")
                ? "text/html; charset=utf-8" : out instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
