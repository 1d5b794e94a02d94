// Stand-in for the app's AI services (token, upload, depth, remove, seginstance, picture enhance,
// quick-enhance, notice boards, api flags, pro cards), which can't be had here. A small HTTP server
// on 127.0.0.1 that answers the endpoints the app calls in the shapes the app reads. Request
// bodies are encrypted by the app (com.s.Se) and are not decoded: a submitted task takes the last
// upload not yet taken, and a result query reports every task of its service. A task is queued,
// then processing, then done; its result is the uploaded image handed back.
// Run: java -cp target/classes standin.AiServer [port]; or AiServer.start() from a test, which also
// points the app at it through the server.host system property (ServerHost).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AiServer {

    /** One submitted task; state 0 queued, 1 processing, -1 done. */
    static final class Task {
        final String id;
        final String service;
        final String fileId;
        int state;
        boolean cancelled;

        Task(String id, String service, String fileId) {
            this.id = id;
            this.service = service;
            this.fileId = fileId;
        }
    }

    private final HttpServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Deque<String> untakenUploads = new ArrayDeque<>();
    private final Map<String, Task> tasks = new LinkedHashMap<>();
    private int nextId = 1;

    private AiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on a free port and points the app's servers at it. */
    public static AiServer start() throws IOException {
        AiServer s = new AiServer(0);
        s.server.start();
        System.setProperty("server.host", s.baseUrl());
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        AiServer s = new AiServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        s.server.start();
        System.out.println(s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        try {
            if (path.startsWith("/files/")) {
                byte[] file = files.get(path.substring("/files/".length()));
                if (file == null) {
                    send(ex, 404, "application/octet-stream", new byte[0]);
                } else {
                    send(ex, 200, "application/octet-stream", file);
                }
                return;
            }
            String data = route(path, ex.getRequestHeaders().getFirst("Content-Type"), body);
            if (data == null) {
                send(ex, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String json = "{\"resultCode\":100,\"msg\":\"ok\",\"data\":" + data + "}";
            send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The data member of the answer, or null for an unknown path. */
    private synchronized String route(String path, String contentType, byte[] body) {
        if (path.equals("/token/time")) {
            return "{\"timestamp\":\"" + System.currentTimeMillis() + "\"}";
        }
        if (path.startsWith("/token/generate")) {
            return "{\"token\":\"" + UUID.randomUUID() + "\"}";
        }
        if (path.equals("/token/list/uploaddomain")) {
            return "{\"cn\":[\"" + baseUrl() + "\"],\"other\":[\"" + baseUrl() + "\"]}";
        }
        if (path.startsWith("/upload/")) {
            String fileId = String.valueOf(nextId++);
            files.put(fileId, filePart(contentType, body));
            untakenUploads.addLast(fileId);
            return "{\"fileUrl\":\"" + fileUrl(fileId) + "\"}";
        }
        if (path.endsWith("/channel/state") || path.contains("/channel/state/")) {
            return "{\"freeChannelDisabled\":false,\"vipChannelDisabled\":false}";
        }
        if (path.contains("apiflag") || path.contains("/board/config")) {
            return "{}";
        }
        if (path.endsWith("/noticeBoard")) {
            return "{\"show\":false}";
        }
        if (path.startsWith("/rlprocard/")) {
            return "{\"cards\":[]}";
        }
        String service = service(path);
        if (path.endsWith("/asubmit")) {
            String fileId = untakenUploads.pollFirst();
            if (fileId == null) {
                return null;
            }
            Task task = new Task("t" + nextId++, service, fileId);
            tasks.put(task.id, task);
            if (isEnhance(service)) {
                return "{\"taskId\":\"" + task.id + "\",\"pos\":" + queuePosition(task) + ",\"waitCount\":" + queuePosition(task) + "}";
            }
            return "{\"taskId\":\"" + task.id + "\",\"pos\":" + queuePosition(task) + ",\"sec\":0,\"proCardInfo\":[]}";
        }
        if (path.endsWith("/stage")) {
            Task task = latest(service);
            if (task == null) {
                return null;
            }
            advance(task);
            return "{\"state\":" + task.state + ",\"pos\":" + queuePosition(task) + ",\"sec\":0}";
        }
        if (path.endsWith("/cancel")) {
            Task task = latest(service);
            if (task != null) {
                task.cancelled = true;
            }
            return isEnhance(service) ? "{\"cardSource\":\"\",\"count\":0}" : "{\"proCardInfo\":[]}";
        }
        if (path.endsWith("/result") || path.endsWith("/multiResult")) {
            StringBuilder results = new StringBuilder("{");
            for (Task task : tasksOf(service)) {
                // Depth and remove-bg ask /stage first and read /result once done; the others poll
                // /result alone, so each poll moves their task on.
                if (!service.startsWith("/bridavia/")) {
                    advance(task);
                }
                if (results.length() > 1) {
                    results.append(',');
                }
                results.append('"').append(task.id).append("\":").append(result(task));
            }
            results.append('}');
            if (isEnhance(service)) {
                return results.toString();
            }
            return "{\"results\":" + results + ",\"proCardInfo\":[]}";
        }
        return null;
    }

    private String result(Task task) {
        if (task.state != -1) {
            return "{\"resultCode\":-112,\"msg\":\"processing\"}";
        }
        String url = "\"" + fileUrl(task.fileId) + "\"";
        String data;
        if (task.service.equals("/rl/seginstance")) {
            data = "[" + url + "]";
        } else if (task.service.equals("/rl/remove")) {
            data = "{\"resultUrl\":" + url + ",\"resultUrls\":[" + url + "]}";
        } else {
            data = url;
        }
        return "{\"resultCode\":100,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    /** The picture enhance and quick-enhance services, whose answers have their own shapes. */
    private static boolean isEnhance(String service) {
        return service.equals("/rl/picenhance") || service.equals("/rl/quick-enhance");
    }

    /** queued -> processing -> done, one step a query. */
    private static void advance(Task task) {
        if (task.state == 0) {
            task.state = 1;
        } else if (task.state == 1) {
            task.state = -1;
        }
    }

    private int queuePosition(Task task) {
        int pos = 0;
        for (Task t : tasks.values()) {
            if (t == task) {
                break;
            }
            if (!t.cancelled && t.state == 0 && t.service.equals(task.service)) {
                pos++;
            }
        }
        return pos;
    }

    private List<Task> tasksOf(String service) {
        List<Task> list = new ArrayList<>();
        for (Task t : tasks.values()) {
            if (!t.cancelled && t.service.equals(service)) {
                list.add(t);
            }
        }
        return list;
    }

    private Task latest(String service) {
        List<Task> list = tasksOf(service);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The service a path belongs to: the path without its last segment. */
    private static String service(String path) {
        String p = path.endsWith("/multiResult") || path.endsWith("/result") || path.endsWith("/asubmit")
                || path.endsWith("/cancel") || path.endsWith("/stage") ? path.substring(0, path.lastIndexOf('/')) : path;
        return p;
    }

    private String fileUrl(String fileId) {
        return baseUrl() + "/files/" + fileId;
    }

    /** The file of a multipart upload, or the whole body when it is not multipart. */
    private static byte[] filePart(String contentType, byte[] body) {
        if (contentType == null || !contentType.startsWith("multipart/")) {
            return body;
        }
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return body;
        }
        String boundary = contentType.substring(b + "boundary=".length()).replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0) {
                break;
            }
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersEnd);
            if (next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                byte[] part = new byte[next - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, part, 0, part.length);
                return part;
            }
            start = next + 2;
        }
        return body;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }
}
