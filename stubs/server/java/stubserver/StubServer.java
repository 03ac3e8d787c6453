// Stand-in for the app's remote API, which can't be had: serves unnamed.ApiService's calls, the splash's ad-config POST and the files they name, each reply computed from the request (Base64-encoded JSON, as AppUtils.encodeRequest writes it) and the data folder.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class StubServer {

    private static final Gson GSON = new Gson();
    private final Path data = Paths.get("stubs/server/data");
    private HttpServer server;
    private ExecutorService executor;

    public static void main(String[] args) throws IOException {
        int port = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stub server on http://127.0.0.1:" + port + "/");
    }

    /** Starts on the loopback address; port 0 takes a free port. Returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") && ex.getRequestMethod().equals("GET")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            if (!ex.getRequestMethod().equals("POST")) {
                send(ex, 405, status(405, "POST only"));
                return;
            }
            JsonObject request = decode(ex.getRequestBody());
            if (request == null) {
                send(ex, 400, status(400, "body is not encoded JSON"));
                return;
            }
            if (text(request, "key").isEmpty()) {
                send(ex, 401, status(401, "key required"));
                return;
            }
            String files = "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/";
            switch (path) {
                case "/api/admanage": adManage(ex, request, files); break;
                case "/api/supercategories": superCategories(ex, files); break;
                case "/api/mainbanners": posters(ex, t -> text(t, "is_main").equals(text(request, "is_main")), files); break;
                case "/api/combos": posters(ex, t -> text(t, "link_id").equals(text(request, "link_id")), files); break;
                case "/api/posters": category(ex, text(request, "cat_id"), text(request, "ratio"), files); break;
                case "/api/poster": detail(ex, text(request, "post_id"), files); break;
                case "/api/stickers": stickers(ex); break;
                case "/bg/backgrounds": backgrounds(ex, files); break;
                default: send(ex, 404, status(404, "no such endpoint"));
            }
        } catch (Exception e) {
            send(ex, 500, status(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void adManage(HttpExchange ex, JsonObject request, String files) throws IOException {
        JsonObject ads = read("ads.json");
        if (!text(request, "id").equals(text(ads, "app_id"))) {
            send(ex, 404, status(404, "unknown app"));
            return;
        }
        JsonArray customAds = new JsonArray();
        for (JsonElement ad : ads.getAsJsonArray("customAds")) {
            customAds.add(absolute(ad.getAsJsonObject(), files, "logo", "adsBigImage"));
        }
        JsonObject all = new JsonObject();
        all.add("main", ads.get("main"));
        all.add("customAds", customAds);
        JsonObject reply = status(200, "success");
        reply.addProperty("count", customAds.size());
        reply.add("data", all);
        send(ex, 200, reply);
    }

    private void superCategories(HttpExchange ex, String files) throws IOException {
        JsonArray supers = new JsonArray();
        for (JsonElement s : read("catalogue.json").getAsJsonArray("super_categories")) {
            JsonObject sup = s.getAsJsonObject().deepCopy();
            JsonArray subs = new JsonArray();
            for (JsonElement sub : sup.getAsJsonArray("supercategory_list")) {
                subs.add(absolute(sub.getAsJsonObject(), files, "cat_thumb"));
            }
            sup.add("supercategory_list", subs);
            supers.add(sup);
        }
        send(ex, 200, list(supers));
    }

    private void posters(HttpExchange ex, Predicate<JsonObject> filter, String files) throws IOException {
        send(ex, 200, list(thumbs(read("catalogue.json"), filter, files)));
    }

    private void category(HttpExchange ex, String catId, String ratio, String files) throws IOException {
        JsonObject catalogue = read("catalogue.json");
        JsonArray found = new JsonArray();
        JsonObject sub = subCategory(catalogue, catId);
        if (sub != null) {
            JsonObject category = new JsonObject();
            category.addProperty("cat_id", catId);
            category.add("cat_name", sub.get("cat_name"));
            category.add("poster_list", thumbs(catalogue, t -> text(t, "cat_id").equals(catId)
                    && (ratio.isEmpty() || ratio.equals("0") || ratio.equals(ratioOf(catalogue, t))), files));
            found.add(category);
        }
        send(ex, 200, list(found));
    }

    private void detail(HttpExchange ex, String postId, String files) throws IOException {
        JsonObject catalogue = read("catalogue.json");
        for (JsonElement e : catalogue.getAsJsonArray("templates")) {
            JsonObject t = e.getAsJsonObject();
            if (text(t, "post_id").equals(postId)) {
                JsonObject poster = thumb(catalogue, t, files);
                poster.add("back_image", poster.get("post_thumb"));
                poster.add("text_info", layers(t.getAsJsonArray("text_info"), catalogue.getAsJsonObject("text_defaults")));
                poster.add("sticker_info", layers(t.getAsJsonArray("sticker_info"), catalogue.getAsJsonObject("sticker_defaults")));
                JsonArray found = new JsonArray();
                found.add(poster);
                send(ex, 200, list(found));
                return;
            }
        }
        send(ex, 404, status(404, "no poster " + postId));
    }

    private void stickers(HttpExchange ex) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", "1");
        reply.addProperty("message", "success");
        reply.add("thumbnail_stiker", read("stickers.json").get("categories"));
        send(ex, 200, reply);
    }

    private void backgrounds(HttpExchange ex, String files) throws IOException {
        JsonArray categories = read("backgrounds.json").getAsJsonArray("categories");
        JsonObject reply = list(categories);
        reply.addProperty("count", categories.size());
        reply.addProperty("imagePath", files);
        send(ex, 200, reply);
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path root = data.resolve("files").normalize();
        Path file = root.resolve(name).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            send(ex, 404, status(404, "no file " + name));
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonArray thumbs(JsonObject catalogue, Predicate<JsonObject> filter, String files) {
        JsonArray thumbs = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("templates")) {
            if (filter.test(e.getAsJsonObject())) {
                thumbs.add(thumb(catalogue, e.getAsJsonObject(), files));
            }
        }
        return thumbs;
    }

    /** A template as a list item (PosterThumbFull); its ratio and size come from its sub-category. */
    private static JsonObject thumb(JsonObject catalogue, JsonObject template, String files) {
        JsonObject sub = subCategory(catalogue, text(template, "cat_id"));
        JsonObject thumb = new JsonObject();
        for (String key : new String[]{"post_id", "cat_id", "link_id", "is_main"}) {
            thumb.add(key, template.get(key));
        }
        thumb.addProperty("ratio", text(sub, "ratio"));
        thumb.addProperty("size_text", text(sub, "size"));
        thumb.addProperty("post_thumb", files + text(template, "back_image"));
        thumb.addProperty("is_main_thumb", files + text(template, "back_image"));
        return thumb;
    }

    private static JsonObject subCategory(JsonObject catalogue, String catId) {
        for (JsonElement s : catalogue.getAsJsonArray("super_categories")) {
            for (JsonElement sub : s.getAsJsonObject().getAsJsonArray("supercategory_list")) {
                if (text(sub.getAsJsonObject(), "cat_id").equals(catId)) {
                    return sub.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String ratioOf(JsonObject catalogue, JsonObject template) {
        return text(subCategory(catalogue, text(template, "cat_id")), "ratio");
    }

    /** Each layer is its defaults overlaid with the fields the data gives. */
    private static JsonArray layers(JsonArray given, JsonObject defaults) {
        JsonArray layers = new JsonArray();
        for (JsonElement e : given) {
            JsonObject layer = defaults.deepCopy();
            e.getAsJsonObject().entrySet().forEach(f -> layer.add(f.getKey(), f.getValue()));
            layers.add(layer);
        }
        return layers;
    }

    private static JsonObject absolute(JsonObject item, String files, String... keys) {
        JsonObject copy = item.deepCopy();
        for (String key : keys) {
            copy.addProperty(key, files + text(item, key));
        }
        return copy;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject reply = status(200, "success");
        reply.add("data", items);
        return reply;
    }

    private static JsonObject status(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", code == 200);
        reply.addProperty("statusCode", code);
        reply.addProperty("message", message);
        return reply;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject decode(InputStream body) {
        try {
            String encoded = new String(body.readAllBytes(), StandardCharsets.US_ASCII);
            String json = new String(Base64.getMimeDecoder().decode(encoded), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    private JsonObject read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void send(HttpExchange ex, int code, JsonObject reply) throws IOException {
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
