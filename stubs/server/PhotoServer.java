/*
 * Stand-in for the photo API server at ApiClient.BASE_URL, which is not available here. JDK only.
 * It serves a folder of photos whose sub-folders are the tags:
 *   GET api/photos/getType              {"code":1,"data":[tag names]}
 *   GET api/photos/getList?type=T&p=N   page N (1-based, PAGE_SIZE photos) of tag T's photos, by
 *                                       file name; an unknown tag answers code 0
 *   GET api/photos/getRand              PAGE_SIZE photos picked at random across all tags
 *   GET photos/<tag>/<file>             the photo itself
 * Run: java stubs/server/PhotoServer.java <photos folder> <port>
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoServer {
    static final int PAGE_SIZE = 4;

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Photo server on http://127.0.0.1:" + server.getAddress().getPort() + "/ serving " + args[0]);
    }

    /** Serves dir on 127.0.0.1:port (0 takes a free port) until stopped. */
    public static HttpServer start(File dir, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/photos/", exchange -> answerApi(dir, exchange));
        server.createContext("/photos/", exchange -> {
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/photos/".length()),
                    StandardCharsets.UTF_8);
            File file = new File(dir, path);
            if (path.contains("..") || !file.isFile()) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, Files.probeContentType(file.toPath()), Files.readAllBytes(file.toPath()));
            }
        });
        server.start();
        return server;
    }

    private static void answerApi(File dir, HttpExchange exchange) throws IOException {
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/photos/";
        String name = exchange.getRequestURI().getPath().substring("/api/photos/".length());
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String json;
        if (name.equals("getType")) {
            json = "{\"code\":1,\"data\":" + array(tags(dir)) + "}";
        } else if (name.equals("getList")) {
            String tag = query.getOrDefault("type", "");
            if (!tags(dir).contains(tag)) {
                json = "{\"code\":0,\"msg\":\"unknown type\",\"data\":[]}";
            } else {
                List<String> photos = photos(dir, tag);
                int page = Integer.parseInt(query.getOrDefault("p", "1"));
                int from = Math.min(photos.size(), Math.max(0, (page - 1) * PAGE_SIZE));
                json = list(base, photos.subList(from, Math.min(photos.size(), from + PAGE_SIZE)));
            }
        } else if (name.equals("getRand")) {
            List<String> photos = new ArrayList<>();
            for (String tag : tags(dir)) {
                photos.addAll(photos(dir, tag));
            }
            Collections.shuffle(photos);
            json = list(base, photos.subList(0, Math.min(photos.size(), PAGE_SIZE)));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static List<String> tags(File dir) {
        List<String> tags = new ArrayList<>();
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                tags.add(file.getName());
            }
        }
        Collections.sort(tags);
        return tags;
    }

    /** The tag's photos as "tag/file", by file name. */
    private static List<String> photos(File dir, String tag) {
        String[] names = new File(dir, tag).list();
        Arrays.sort(names);
        List<String> photos = new ArrayList<>();
        for (String name : names) {
            photos.add(tag + "/" + name);
        }
        return photos;
    }

    private static String list(String base, List<String> photos) {
        List<String> items = new ArrayList<>();
        for (String photo : photos) {
            String[] parts = photo.split("/");
            items.add("{\"img\":\"" + base + encode(parts[0]) + "/" + encode(parts[1]) + "\"}");
        }
        return "{\"code\":1,\"msg\":\"ok\",\"time\":\"" + System.currentTimeMillis() + "\",\"data\":"
                + "[" + String.join(",", items) + "]}";
    }

    private static String array(List<String> values) {
        List<String> quoted = new ArrayList<>();
        for (String value : values) {
            quoted.add("\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
        }
        return "[" + String.join(",", quoted) + "]";
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
