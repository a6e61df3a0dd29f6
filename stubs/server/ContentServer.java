/* Stand-in for the station's content server, which cannot be had here (see the class comment). */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the station's content server, which cannot be had here. Serves from the files in
 * stubs/data: the app-load data (with ipAllowed decided from the caller's address against the
 * allow-list setting), each station's schedule (with onAir for the show now on), the local news, a
 * post by its id, images, and each station's stream: silence with ICY metadata naming the song now
 * playing (nowplaying.json). A video POSTed to /upload/{stationId} is stored in the uploads
 * folder. "{base}" in the data becomes the address the caller used.
 * Settings (system properties): port (8089), data (stubs/data), allowed (loopback addresses),
 * uploads (target/uploads).
 */
public class ContentServer {

    private static final int METAINT = 8192;
    private final HttpServer server;
    private final Path data;
    private final List<String> allowed;

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("port", 8089);
        start(port);
        System.out.println("content server on http://127.0.0.1:" + port + "/");
    }

    public static ContentServer start(int port) throws IOException {
        return new ContentServer(port, Paths.get(System.getProperty("data", "stubs/data")),
                Arrays.asList(System.getProperty("allowed", "127.0.0.1,0:0:0:0:0:0:0:1").split(",")));
    }

    private ContentServer(int port, Path data, List<String> allowed) throws IOException {
        this.data = data;
        this.allowed = allowed;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String id = path.substring(path.lastIndexOf('/') + 1);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        try {
            if (path.equals("/appload")) {
                boolean ipAllowed = allowed.contains(exchange.getRemoteAddress().getAddress().getHostAddress());
                send(exchange, 200, "application/json", text("appload.json", base).replace("{ip_allowed}", String.valueOf(ipAllowed)));
            } else if (path.startsWith("/schedule/")) {
                send(exchange, 200, "application/json", schedule(id).toString());
            } else if (path.equals("/news")) {
                send(exchange, 200, "application/json", text("news.json", base));
            } else if (path.startsWith("/posts/")) {
                JsonObject post = post(id, base);
                send(exchange, post == null ? 404 : 200, "application/json", post == null ? "{}" : post.toString());
            } else if (path.startsWith("/upload/")) {
                Path uploads = Files.createDirectories(Paths.get(System.getProperty("uploads", "target/uploads")));
                Path video = Files.createTempFile(uploads, id + "-", ".mp4");
                Files.copy(exchange.getRequestBody(), video, StandardCopyOption.REPLACE_EXISTING);
                send(exchange, 200, "application/json", "{\"stored\":\"" + video.getFileName() + "\"}");
            } else if (path.startsWith("/stream/")) {
                stream(exchange, id);
            } else if (path.startsWith("/images/")) {
                send(exchange, 200, "image/png", Files.readAllBytes(data.resolve("images").resolve(id)));
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (NoSuchFileException e) {
            send(exchange, 404, "text/plain", "not found");
        }
    }

    private String text(String file, String base) throws IOException {
        return new String(Files.readAllBytes(data.resolve(file)), StandardCharsets.UTF_8).replace("{base}", base);
    }

    /** A show is on air while its start is at or before now and its end after it ("24:00" ends the day). */
    private JsonObject schedule(String stationId) throws IOException {
        JsonObject schedule = JsonParser.parseString(text("schedule-" + stationId + ".json", "")).getAsJsonObject();
        String now = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        for (JsonElement element : schedule.getAsJsonArray("results")) {
            JsonObject show = element.getAsJsonObject();
            String start = show.get("start").getAsString();
            String end = show.get("end").getAsString();
            show.addProperty("timing", start + " - " + end);
            show.addProperty("onAir", start.compareTo(now) <= 0 && now.compareTo(end) < 0);
        }
        return schedule;
    }

    /** A few blocks of silence, each followed by the metadata StreamTitle='Artist - Title'; when asked for. */
    private void stream(HttpExchange exchange, String slug) throws IOException {
        JsonElement nowPlaying = JsonParser.parseString(text("nowplaying.json", "")).getAsJsonObject().get(slug);
        if (nowPlaying == null) {
            throw new NoSuchFileException(slug);
        }
        boolean icy = "1".equals(exchange.getRequestHeaders().getFirst("Icy-MetaData"));
        byte[] title = ("StreamTitle='" + nowPlaying.getAsString() + "';").getBytes(StandardCharsets.UTF_8);
        byte[] metadata = new byte[1 + (title.length + 15) / 16 * 16];
        metadata[0] = (byte) ((title.length + 15) / 16);
        System.arraycopy(title, 0, metadata, 1, title.length);
        exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
        if (icy)
            exchange.getResponseHeaders().set("icy-metaint", String.valueOf(METAINT));
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int block = 0; block < 3; block++) {
                out.write(new byte[METAINT]);
                if (icy)
                    out.write(metadata);
            }
        }
    }

    private JsonObject post(String postId, String base) throws IOException {
        for (JsonElement item : JsonParser.parseString(text("news.json", base)).getAsJsonObject().getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("id").getAsString().equals(postId)) {
                JsonObject response = new JsonObject();
                response.add("post", item);
                return response;
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
