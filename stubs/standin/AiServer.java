// Stand-in for the app's AI services (token, upload, depth, remove, seginstance, picture enhance,
// quick-enhance, notice boards, api flags, pro cards) and the feedback server (chat messages, refund
// applications and their progress, picture upload), which can't be had here. A small HTTP server
// on 127.0.0.1 that answers the endpoints the app calls in the shapes the app reads. Request
// bodies are encrypted by the app (com.s.Se) and are not decoded: a submitted task takes the last
// upload not yet taken, and a result query reports every task of its service. A task is queued,
// then processing, then done; its result is the uploaded image handed back (the object detection
// answers with the regions it finds on the uploaded picture, the removal with the picture whose
// masked pixels it fills). Feedback: each device
// (token) has its chat, kept as sent; a refund application starts waiting and its progress is
// unread until listed.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    /** Feedback chats by device token: each message is {id, type, content, time} as JSON. */
    private final Map<String, List<long[]>> chatIds = new LinkedHashMap<>();
    private final Map<Long, String> chatMessages = new LinkedHashMap<>();
    /** Refund applications by device token (JSON), and how many of each device's are unseen. */
    private final Map<String, List<String>> refunds = new LinkedHashMap<>();
    private final Map<String, Integer> unseenRefunds = new LinkedHashMap<>();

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
            if (path.startsWith("/guest/") || path.equals("/file/upload/v2")) {
                String answer = feedback(path, ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders().getFirst("Content-Type"), body);
                byte[] bytes = (answer == null ? "{}" : answer).getBytes(StandardCharsets.UTF_8);
                send(ex, answer == null ? 404 : 200, "application/json", bytes);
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
            // The switch board: the depth service that this server runs is on.
            return "{\"depthApi\":1,\"cnDepthApi\":1}";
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

    /** The feedback server's answer (its own shapes, no envelope), or null for an unknown path. */
    private synchronized String feedback(String path, String query, String contentType, byte[] body) {
        Map<String, String> q = queryOf(query);
        String form = formData(contentType, body);
        String token = q.containsKey("token") ? q.get("token") : field(form, "token");
        if (path.equals("/guest/message/list")) {
            List<long[]> chat = chatIds.containsKey(token) ? chatIds.get(token) : new ArrayList<long[]>();
            long after = parseLong(q.get("afterId"), -1L);
            long before = parseLong(q.get("beforeId"), 0L);
            List<long[]> page = new ArrayList<>();
            for (long[] m : chat) {
                if (after >= 0 ? m[0] > after : (before <= 0 || m[0] < before)) {
                    page.add(m);
                }
            }
            if (after < 0 && page.size() > 20) {
                page = page.subList(page.size() - 20, page.size());
            }
            return messages(page);
        }
        if (path.equals("/guest/message/send")) {
            String content = field(form, "content");
            if (token == null || content == null) {
                return null;
            }
            long id = nextId++;
            long type = parseLong(field(form, "type"), 0L);
            chatMessages.put(id, "{\"msgId\":" + id + ",\"type\":" + type + ",\"content\":" + quote(content)
                    + ",\"time\":" + System.currentTimeMillis() + "}");
            List<long[]> chat = chatIds.get(token);
            if (chat == null) {
                chat = new ArrayList<>();
                chatIds.put(token, chat);
            }
            long[] m = {id};
            chat.add(m);
            List<long[]> one = new ArrayList<>();
            one.add(m);
            return messages(one);
        }
        if (path.equals("/guest/message/read")) {
            return "{\"messages\":[]}";
        }
        if (path.equals("/guest/message/clear")) {
            List<long[]> chat = chatIds.remove(token);
            if (chat != null) {
                for (long[] m : chat) {
                    chatMessages.remove(m[0]);
                }
            }
            return "{\"messages\":[]}";
        }
        if (path.equals("/guest/list/refund/reason")) {
            return "{\"reasons\":[]}";
        }
        if (path.equals("/guest/c/refund/order")) {
            if (token == null) {
                return null;
            }
            String refund = "{\"wxorderNum\":" + quote(field(form, "wxorderNum")) + ",\"wxorderMoney\":"
                    + parseFloat(field(form, "wxorderMoney")) + ",\"refundReason\":" + quote(field(form, "refundReason"))
                    + ",\"refundReasonDetail\":" + quote(field(form, "refundReasonDetail")) + ",\"wxid\":"
                    + quote(field(form, "wxid")) + "}";
            String progress = "{\"progressStatus\":0,\"gmtCreate\":" + System.currentTimeMillis() + "}";
            List<String> list = refunds.get(token);
            if (list == null) {
                list = new ArrayList<>();
                refunds.put(token, list);
            }
            list.add("{\"refund\":" + refund + ",\"refundProgressList\":[" + progress + "]}");
            Integer unseen = unseenRefunds.get(token);
            unseenRefunds.put(token, unseen == null ? 1 : unseen + 1);
            return "{\"resultCode\":100}";
        }
        if (path.equals("/guest/list/refund/progress")) {
            List<String> list = refunds.containsKey(token) ? refunds.get(token) : new ArrayList<String>();
            unseenRefunds.remove(token);
            return "{\"refundProgressDtos\":[" + String.join(",", list) + "]}";
        }
        if (path.equals("/guest/refund/progress/unreadcount")) {
            Integer unseen = unseenRefunds.get(token);
            return "{\"unreadCount\":" + (unseen == null ? 0 : unseen) + "}";
        }
        if (path.equals("/file/upload/v2")) {
            String fileId = String.valueOf(nextId++);
            files.put(fileId, filePart(contentType, body));
            return "{\"imgUrl\":\"" + fileUrl(fileId) + "\"}";
        }
        return null;
    }

    private String messages(List<long[]> ids) {
        StringBuilder out = new StringBuilder("{\"messages\":[");
        for (int i = 0; i < ids.size(); i++) {
            if (i > 0) {
                out.append(',');
            }
            out.append(chatMessages.get(ids.get(i)[0]));
        }
        return out.append("]}").toString();
    }

    private static Map<String, String> queryOf(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return java.net.URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return s;
        }
    }

    /** The request's fields as text: the "data" part of a multipart form, or the whole body. */
    private static String formData(String contentType, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8);
        if (contentType != null && contentType.startsWith("multipart/")) {
            int name = text.indexOf("name=\"data\"");
            if (name >= 0) {
                int start = text.indexOf("\r\n\r\n", name);
                int end = text.indexOf("\r\n--", start + 4);
                if (start >= 0 && end > start) {
                    return text.substring(start + 4, end);
                }
            }
        }
        return text;
    }

    /** A string or number member of a flat JSON object, or a field of a url-encoded form. */
    private static String field(String text, String key) {
        if (text == null) {
            return null;
        }
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[-0-9.eE]+)")
                .matcher(text);
        if (m.find()) {
            return m.group(2) != null ? m.group(2).replace("\\\"", "\"").replace("\\\\", "\\") : m.group(1);
        }
        Map<String, String> form = queryOf(text);
        return form.get(key);
    }

    private static long parseLong(String s, long def) {
        try {
            return s == null ? def : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static float parseFloat(String s) {
        try {
            return s == null ? 0f : Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    private static String quote(String s) {
        if (s == null) {
            return "null";
        }
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    private String result(Task task) {
        if (task.state != -1) {
            return "{\"resultCode\":-112,\"msg\":\"processing\"}";
        }
        String url = "\"" + fileUrl(task.fileId) + "\"";
        String data;
        if (task.service.equals("/rl/seginstance")) {
            data = "[\"" + fileUrl(segmentation(task)) + "\"]";
        } else if (task.service.equals("/rl/remove")) {
            String removed = "\"" + fileUrl(removal(task)) + "\"";
            data = "{\"resultUrl\":" + removed + ",\"resultUrls\":[" + removed + "]}";
        } else {
            data = url;
        }
        return "{\"resultCode\":100,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    /**
     * The object detection of a done seginstance task, made once: the upload (the app's picture,
     * every byte inverted) is split into the regions that stand out from the colour along its
     * border; each region of at least 1% of the picture is an object, with its mask (white on
     * black) and its box (fractions left, top, right, bottom) in result.json. The answer is a zip
     * of these, its bytes inverted as the app inverts its uploads.
     */
    private String segmentation(Task task) {
        String id = task.fileId + "-seg";
        if (files.containsKey(id)) {
            return id;
        }
        try {
            java.awt.image.BufferedImage picture = javax.imageio.ImageIO.read(
                    new java.io.ByteArrayInputStream(inverted(files.get(task.fileId))));
            if (picture == null) {
                return task.fileId;
            }
            int w = picture.getWidth();
            int h = picture.getHeight();
            long[] border = new long[3];
            int count = 0;
            for (int x = 0; x < w; x++) {
                for (int y = 0; y < h; y++) {
                    if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                        int rgb = picture.getRGB(x, y);
                        border[0] += (rgb >> 16) & 0xff;
                        border[1] += (rgb >> 8) & 0xff;
                        border[2] += rgb & 0xff;
                        count++;
                    }
                }
            }
            int[] region = new int[w * h];
            int regions = 0;
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            StringBuilder json = new StringBuilder("[");
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(zipped)) {
                for (int start = 0; start < w * h; start++) {
                    if (region[start] != 0 || !standsOut(picture.getRGB(start % w, start / w), border, count)) {
                        continue;
                    }
                    regions++;
                    java.awt.image.BufferedImage mask = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
                    int left = w, top = h, right = 0, bottom = 0, area = 0;
                    Deque<Integer> open = new ArrayDeque<>();
                    open.add(start);
                    region[start] = regions;
                    while (!open.isEmpty()) {
                        int p = open.poll();
                        int x = p % w;
                        int y = p / w;
                        mask.setRGB(x, y, 0xffffff);
                        area++;
                        left = Math.min(left, x);
                        top = Math.min(top, y);
                        right = Math.max(right, x + 1);
                        bottom = Math.max(bottom, y + 1);
                        int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
                        for (int n : next) {
                            if (n >= 0 && region[n] == 0 && standsOut(picture.getRGB(n % w, n / w), border, count)) {
                                region[n] = regions;
                                open.add(n);
                            }
                        }
                    }
                    if (area * 100 < w * h) {
                        continue;
                    }
                    String name = "mask_" + regions + ".png";
                    zip.putNextEntry(new java.util.zip.ZipEntry(name));
                    javax.imageio.ImageIO.write(mask, "png", zip);
                    zip.closeEntry();
                    if (json.length() > 1) {
                        json.append(',');
                    }
                    json.append("{\"mask\":\"").append(name).append("\",\"name\":\"object\",\"box\":[")
                            .append((float) left / w).append(',').append((float) top / h).append(',')
                            .append((float) right / w).append(',').append((float) bottom / h).append("]}");
                }
                zip.putNextEntry(new java.util.zip.ZipEntry("result.json"));
                zip.write(json.append(']').toString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            files.put(id, inverted(zipped.toByteArray()));
            return id;
        } catch (IOException e) {
            return task.fileId;
        }
    }

    /**
     * The removal of a done remove task, made once: the upload (the app's zip of its picture
     * image.jpg and its removal mask mask_remove.jpg, white where to remove, every byte inverted)
     * gives result.jpg, the picture with the masked pixels filled with the mean colour of the
     * others, and mask.jpg, the mask, zipped and inverted as the app reads it. An upload without
     * both answers with the upload.
     */
    private String removal(Task task) {
        String id = task.fileId + "-removed";
        if (files.containsKey(id)) {
            return id;
        }
        try {
            byte[] image = null;
            byte[] maskBytes = null;
            try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(
                    new java.io.ByteArrayInputStream(inverted(files.get(task.fileId))))) {
                for (java.util.zip.ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    if (entry.getName().endsWith("mask_remove.jpg")) {
                        maskBytes = readAll(zip);
                    } else if (entry.getName().endsWith("image.jpg")) {
                        image = readAll(zip);
                    }
                }
            }
            java.awt.image.BufferedImage picture = image == null ? null : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(image));
            java.awt.image.BufferedImage mask = maskBytes == null ? null : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(maskBytes));
            if (picture == null || mask == null) {
                return task.fileId;
            }
            int w = picture.getWidth();
            int h = picture.getHeight();
            boolean[] removed = new boolean[w * h];
            long[] sum = new long[3];
            long kept = 0;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int m = mask.getRGB(x * mask.getWidth() / w, y * mask.getHeight() / h);
                    removed[y * w + x] = ((m >> 16) & 0xff) + ((m >> 8) & 0xff) + (m & 0xff) > 3 * 127;
                    if (!removed[y * w + x]) {
                        int rgb = picture.getRGB(x, y);
                        sum[0] += (rgb >> 16) & 0xff;
                        sum[1] += (rgb >> 8) & 0xff;
                        sum[2] += rgb & 0xff;
                        kept++;
                    }
                }
            }
            int fill = kept == 0 ? 0 : (int) (sum[0] / kept) << 16 | (int) (sum[1] / kept) << 8 | (int) (sum[2] / kept);
            java.awt.image.BufferedImage result = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.image.BufferedImage resultMask = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    result.setRGB(x, y, removed[y * w + x] ? fill : picture.getRGB(x, y));
                    resultMask.setRGB(x, y, removed[y * w + x] ? 0xffffff : 0);
                }
            }
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(zipped)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("result.jpg"));
                javax.imageio.ImageIO.write(result, "png", zip);
                zip.closeEntry();
                zip.putNextEntry(new java.util.zip.ZipEntry("mask.jpg"));
                javax.imageio.ImageIO.write(resultMask, "png", zip);
                zip.closeEntry();
            }
            files.put(id, inverted(zipped.toByteArray()));
            return id;
        } catch (IOException e) {
            return task.fileId;
        }
    }

    /** A pixel whose colour is more than 60 (summed over r, g, b) off the border's mean colour. */
    private static boolean standsOut(int rgb, long[] border, int count) {
        return Math.abs(((rgb >> 16) & 0xff) - border[0] / count) + Math.abs(((rgb >> 8) & 0xff) - border[1] / count)
                + Math.abs((rgb & 0xff) - border[2] / count) > 60;
    }

    private static byte[] inverted(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) ~data[i];
        }
        return out;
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
