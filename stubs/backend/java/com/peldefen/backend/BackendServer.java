/*
 * Local replacement of the app's back end for runs and tests; not the real service.
 * Answers the mobile service's custom APIs (api/...), the one table insert (tables/testtraining) and
 * the blob downloads (files/..., modules/<name>.zip) on 127.0.0.1, from the data in BackendState.
 */
package com.peldefen.backend;

import static com.peldefen.backend.BackendState.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldefen.backend.BackendState.Comment;
import com.peldefen.backend.BackendState.Discussion;
import com.peldefen.backend.BackendState.Fail;
import com.peldefen.backend.BackendState.Notification;
import com.peldefen.backend.BackendState.Registration;
import com.peldefen.backend.BackendState.User;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendServer {

    static final String DENIED = "Authorization has been denied for this request.";

    private final HttpServer server;
    private final ExecutorService executor;
    private final BackendState state;
    private final File contentDir;
    private final SecureRandom random = new SecureRandom();

    private BackendServer(int port, File seedDir) throws IOException {
        state = new BackendState(seedDir);
        contentDir = new File(seedDir.getAbsoluteFile().getParentFile(), "content");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with the seed files of seedDir. */
    public static BackendServer start(int port, File seedDir) throws IOException {
        return new BackendServer(port, seedDir);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Usage: BackendServer [port, default 8480]; seed files from stubs/backend/seed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8480;
        BackendServer server = start(port, new File("stubs/backend/seed"));
        System.out.println("Local back end listening at " + server.url());
    }

    // ---- what tests may read or add

    /** The value the user stored under category and key, or null. */
    public synchronized String userSetting(String userName, String category, String key) {
        User u = state.userByName(userName);
        return u == null ? null : u.settings.get(category + "\n" + key);
    }

    /** The user's leaderboard points: seed points plus the best points posted per content id. */
    public synchronized int points(String userName) {
        User u = state.userByName(userName);
        return u == null ? 0 : u.total();
    }

    /** The discussion's comments (replies included), in the shape of the Comments call. */
    public synchronized List<JsonObject> comments(String discussionId) {
        Discussion d = state.discussion(discussionId);
        List<JsonObject> list = new ArrayList<>();
        for (Comment c : d.comments) {
            list.add(state.commentJson(c, new User()));
        }
        return list;
    }

    /** Push registrations by userName: {id, handle, tags}. */
    public synchronized Map<String, JsonObject> registrations() {
        Map<String, JsonObject> map = new HashMap<>();
        for (Map.Entry<String, Registration> e : state.registrations.entrySet()) {
            JsonArray tags = new JsonArray();
            e.getValue().tags.forEach(tags::add);
            map.put(state.userById(e.getKey()).userName, obj("id", e.getValue().id, "handle", e.getValue().handle, "tags", tags));
        }
        return map;
    }

    /** Leaves the item with this contentIdentifier out of the manifest served from now on. */
    public synchronized void removeContent(String contentIdentifier) {
        for (int i = state.manifest.size() - 1; i >= 0; i--) {
            if (contentIdentifier.equals(BackendState.str(state.manifest.get(i).getAsJsonObject(), "contentIdentifier"))) {
                state.manifest.remove(i);
            }
        }
    }

    /** Adds a notification created now; organization null = for everyone. Returns its id. */
    public synchronized String addNotification(String organization, String title, String message,
                                               String notificationType, String contentType, String contentIdentifier) {
        Notification n = new Notification();
        n.id = state.newId("n-new-");
        n.organization = organization;
        n.title = title;
        n.message = message;
        n.notificationType = notificationType;
        n.contentType = contentType;
        n.contentIdentifier = contentIdentifier;
        n.createdAt = BackendState.now();
        state.notifications.add(n);
        return n.id;
    }

    // ---- HTTP

    private static class Request {
        String method;
        List<String> segments = new ArrayList<>();    // decoded path segments
        List<String> lowerSegments = new ArrayList<>();    // the same, lower case
        Map<String, String> query = new HashMap<>();  // lower-case names
        String body;
        User user;

        boolean is(String method, String... path) {
            if (!this.method.equals(method) || lowerSegments.size() != path.length) {
                return false;
            }
            for (int i = 0; i < path.length; i++) {
                if (!path[i].equals("*") && !path[i].equals(lowerSegments.get(i))) {
                    return false;
                }
            }
            return true;
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(query.get(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        JsonObject json() {
            try {
                return JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, "The request body is not a JSON object.");
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request req = new Request();
            req.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            URI uri = exchange.getRequestURI();
            // a request line "//api/x" (a host URL ending in '/' plus "/api/x") parses as authority "api"
            String path = uri.getScheme() == null && uri.getRawAuthority() != null
                    ? uri.getRawAuthority() + "/" + uri.getRawPath() : uri.getRawPath();
            for (String s : path.split("/")) {
                if (!s.isEmpty()) {
                    req.segments.add(decode(s));
                    req.lowerSegments.add(decode(s).toLowerCase(Locale.ROOT));
                }
            }
            String rawQuery = uri.getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String name = decode(eq < 0 ? pair : pair.substring(0, eq)).toLowerCase(Locale.ROOT);
                    req.query.putIfAbsent(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            String first = req.lowerSegments.isEmpty() ? "" : req.lowerSegments.get(0);
            if (first.equals("files") || first.equals("modules")) {
                serveFile(exchange, req);
                return;
            }
            try (InputStream in = exchange.getRequestBody()) {
                req.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JsonElement reply;
            synchronized (this) {
                // The app asks for the organisation and its group before it keeps the token
                if (!req.is("POST", "api", "customlogin") && !req.is("GET", "api", "organizations", "*")
                        && !req.is("GET", "api", "usergroup", "*")) {
                    req.user = state.tokens.get(exchange.getRequestHeaders().getFirst("X-ZUMO-AUTH"));
                    if (req.user == null) {
                        throw new Fail(401, DENIED);
                    }
                }
                reply = route(req);
            }
            send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (Fail f) {
            send(exchange, f.status, obj("message", f.getMessage()).toString().getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (RuntimeException e) {
            send(exchange, 500, obj("message", "Internal error: " + e).toString().getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type.startsWith("application/json") || type.startsWith("text/")
                ? type + "; charset=utf-8" : type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement route(Request r) {
        User me = r.user;
        if (r.is("POST", "api", "customlogin")) {
            return login(r.json());
        }
        if (r.is("GET", "api", "validate")) {
            return obj("userId", me.userId, "valid", true);
        }
        if (r.is("GET", "api", "organizations", "*")) {
            BackendState.Organization org = state.organization(r.segments.get(2));
            return obj("id", org.id, "name", org.name);
        }
        if (r.is("GET", "api", "usergroup", "*")) {
            return obj("groupId", state.organization(r.segments.get(2)).groupId);
        }
        if (r.is("GET", "api", "manifest")) {
            return manifest(r.query.get("devicetype"));
        }
        if (r.is("GET", "api", "usersettings")) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> e : me.settings.entrySet()) {
                String[] categoryKey = e.getKey().split("\n", 2);
                list.add(setting(categoryKey[0], categoryKey[1], e.getValue()));
            }
            return list;
        }
        if (r.is("POST", "api", "usersettings")) {
            JsonObject in = r.json();
            String category = BackendState.str(in, "category"), key = BackendState.str(in, "key");
            if (category == null || key == null) {
                throw new Fail(400, "A user setting needs a category and a key.");
            }
            me.settings.put(category + "\n" + key, BackendState.str(in, "value"));
            return setting(category, key, BackendState.str(in, "value"));
        }
        if (r.is("POST", "api", "points")) {
            return points(me, r.json());
        }
        if (r.is("GET", "api", "appsettings")) {
            return state.appSettings;
        }
        if (r.is("GET", "api", "leaderboard", "user")) {
            String org = r.query.getOrDefault("organization", me.organization);
            List<User> ranking = state.ranking(org);
            JsonObject o = state.rankingEntry(me, ranking.indexOf(me) + 1);
            o.remove("userName");
            return o;
        }
        if (r.is("GET", "api", "leaderboard", "*")) {
            JsonArray list = new JsonArray();
            List<User> ranking = state.ranking(r.segments.get(2));
            for (int i = 0; i < ranking.size(); i++) {
                list.add(state.rankingEntry(ranking.get(i), i + 1));
            }
            return list;
        }
        if (r.is("GET", "api", "notifications")) {
            return notifications(me);
        }
        if (r.is("GET", "api", "discussions")) {
            return discussions(r, me);
        }
        if (r.is("GET", "api", "discussions", "*")) {
            return state.discussionJson(state.discussion(r.segments.get(2)), me);
        }
        if (r.is("GET", "api", "discussions", "*", "comments")) {
            return comments(r, me, state.discussion(r.segments.get(2)));
        }
        if (r.is("POST", "api", "discussions", "*", "comments")
                || r.is("POST", "api", "discussions", "*", "comments", "*")) {
            return postComment(r, me, state.discussion(r.segments.get(2)), r.segments.size() > 4 ? r.segments.get(4) : null);
        }
        if (r.is("POST", "api", "discussions", "*", "comments", "*", "vote")) {
            Comment c = state.comment(state.discussion(r.segments.get(2)), r.segments.get(4));
            String direction = r.query.get("direction");
            if ("1".equals(direction)) {
                c.upVoters.add(me.userId);
            } else if ("0".equals(direction)) {
                c.upVoters.remove(me.userId);   // the app sends 0 to withdraw its vote
            } else {
                throw new Fail(400, "direction must be 1 or 0.");
            }
            return state.commentJson(c, me);
        }
        if (r.is("GET", "api", "certifications")) {
            return state.certificationsJson(me, url().substring(0, url().length() - 1));
        }
        if (r.is("POST", "tables", "testtraining")) {
            JsonObject item = r.json();
            item.addProperty("Id", state.newId("tt-"));
            return item;
        }
        if (r.is("POST", "api", "register")) {
            return register(me, r.json());
        }
        if (r.is("DELETE", "api", "register")) {
            Registration reg = state.registrations.remove(me.userId);
            if (reg == null) {
                throw new Fail(404, "No registration for this user.");
            }
            return obj("id", reg.id);
        }
        throw new Fail(404, "No such call: " + r.method + " /" + String.join("/", r.segments));
    }

    private JsonElement login(JsonObject in) {
        User u = state.userByName(String.valueOf(BackendState.str(in, "userName")).trim());
        if (u == null || u.password == null || !u.password.equals(BackendState.str(in, "password"))) {
            throw new Fail(401, "Invalid username or password");
        }
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        state.tokens.put(token.toString(), u);
        return obj("authenticationToken", token.toString(), "user", obj("userId", u.userId, "firstName", u.firstName,
                "lastName", u.lastName, "userName", u.userName, "organization", u.organization, "registeredAt", u.registeredAt));
    }

    /** The seed manifest for the device type (items without deviceType are for both), {base} filled in. */
    private JsonArray manifest(String deviceType) {
        String base = url().substring(0, url().length() - 1);
        JsonArray list = new JsonArray();
        for (JsonElement e : state.manifest) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            String type = BackendState.str(item, "deviceType");
            item.remove("deviceType");
            if (type != null && deviceType != null && !type.equalsIgnoreCase(deviceType)) {
                continue;
            }
            for (String name : new String[] {"contentUrl", "imageUrl"}) {
                String value = BackendState.str(item, name);
                if (value != null) {
                    item.addProperty(name, value.replace("{base}", base));
                }
            }
            list.add(item);
        }
        return list;
    }

    private static JsonObject setting(String category, String key, String value) {
        return obj("category", category, "key", key, "value", value);
    }

    /** Keeps the best points per content id: a new high score replaces the old one on the leaderboard. */
    private JsonElement points(User me, JsonObject in) {
        String contentId = BackendState.str(in, "contentId");
        int points;
        try {
            points = in.get("points").getAsInt();
        } catch (RuntimeException e) {
            throw new Fail(400, "Points need a contentId and a whole number of points.");
        }
        if (contentId == null) {
            throw new Fail(400, "Points need a contentId and a whole number of points.");
        }
        me.best.merge(contentId, points, Math::max);
        return obj("contentId", contentId, "points", me.best.get(contentId), "total", me.total());
    }

    private JsonArray notifications(User me) {
        JsonArray list = new JsonArray();
        for (Notification n : state.notifications) {
            if ((n.organization == null || n.organization.equalsIgnoreCase(me.organization))
                    && (n.userName == null || n.userName.equalsIgnoreCase(me.userName))) {
                list.add(obj("id", n.id, "title", n.title, "message", n.message, "notificationType", n.notificationType,
                        "contentType", n.contentType, "contentIdentifier", n.contentIdentifier, "__createdAt", n.createdAt));
            }
        }
        return list;
    }

    private JsonObject discussions(Request r, User me) {
        String org = r.query.getOrDefault("organization", me.organization);
        List<Discussion> all = new ArrayList<>();
        for (Discussion d : state.discussions) {
            if (d.organization == null || d.organization.equalsIgnoreCase(org)) {
                all.add(d);
            }
        }
        all.sort(BackendState.discussionOrder(r.intParam("sortorder", 0)));
        return page(r, all, (d, results) -> results.add(state.discussionJson(d, me)));
    }

    /** Pages over the top-level comments; each is followed by its replies, oldest first. */
    private JsonObject comments(Request r, User me, Discussion d) {
        List<Comment> top = new ArrayList<>();
        for (Comment c : d.comments) {
            if (c.parentCommentId == null) {
                top.add(c);
            }
        }
        top.sort(BackendState.commentOrder(r.intParam("sortorder", 0)));
        return page(r, top, (c, results) -> {
            results.add(state.commentJson(c, me));
            for (Comment reply : d.comments) {
                if (c.id.equals(reply.parentCommentId)) {
                    results.add(state.commentJson(reply, me));
                }
            }
        });
    }

    /** The page of items that the page and pageSize parameters ask for (12 a page by default). */
    private static <T> JsonObject page(Request r, List<T> all, BiConsumer<T, JsonArray> add) {
        int page = Math.max(1, r.intParam("page", 1)), size = Math.max(1, r.intParam("pagesize", 12));
        JsonArray results = new JsonArray();
        for (T item : all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))) {
            add.accept(item, results);
        }
        return obj("results", results, "page", page, "total", all.size(), "moreAvailable", page * size < all.size());
    }

    private JsonElement postComment(Request r, User me, Discussion d, String parentCommentId) {
        String text = r.query.get("comment");
        if (text == null || text.trim().isEmpty()) {
            throw new Fail(400, "The comment is empty.");
        }
        if (!d.commentsAllowed) {
            throw new Fail(400, "Comments are closed for this discussion.");
        }
        Comment c = new Comment();
        c.id = state.newId("c-new-");
        c.discussionId = d.id;
        c.userId = me.userId;
        c.parentCommentId = parentCommentId == null ? null : state.comment(d, parentCommentId).id;
        c.body = text.trim();
        c.created = BackendState.now();
        d.comments.add(c);
        return state.commentJson(c, me);
    }

    private JsonElement register(User me, JsonObject in) {
        String handle = BackendState.str(in, "handle");
        if (handle == null || handle.isEmpty()) {
            throw new Fail(400, "A registration needs a handle.");
        }
        Registration reg = state.registrations.get(me.userId);
        if (reg == null) {
            reg = new Registration();
            reg.id = state.newId("reg-");
            state.registrations.put(me.userId, reg);
        }
        reg.handle = handle;
        reg.tags.clear();
        if (in.has("tags") && in.get("tags").isJsonArray()) {
            for (JsonElement tag : in.getAsJsonArray("tags")) {
                reg.tags.add(tag.getAsString());
            }
        }
        return obj("id", reg.id);
    }

    // ---- blob storage

    private void serveFile(HttpExchange exchange, Request r) throws IOException {
        if (!r.method.equals("GET")) {
            throw new Fail(405, "Files are read only.");
        }
        File root = new File(contentDir, r.lowerSegments.get(0)).getCanonicalFile();
        File file = new File(root, String.join("/", r.segments.subList(1, r.segments.size()))).getCanonicalFile();
        byte[] body;
        String type;
        if (r.lowerSegments.get(0).equals("modules")) {
            String name = file.getName();
            File folder = new File(file.getParentFile(), name.toLowerCase(Locale.ROOT).endsWith(".zip")
                    ? name.substring(0, name.length() - 4) : name);
            if (r.segments.size() != 2 || !folder.isDirectory() || !folder.getParentFile().equals(root)) {
                throw new Fail(404, "No such module.");
            }
            body = zip(folder);
            type = "application/zip";
        } else {
            if (!file.isFile() || !file.toPath().startsWith(root.toPath())) {
                throw new Fail(404, "No such file.");
            }
            body = Files.readAllBytes(file.toPath());
            type = contentType(file.getName());
        }
        send(exchange, 200, body, type);
    }

    private static byte[] zip(File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            addToZip(zip, folder, "");
        }
        return bytes.toByteArray();
    }

    private static void addToZip(ZipOutputStream zip, File dir, String prefix) throws IOException {
        File[] children = dir.listFiles();
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                zip.putNextEntry(new ZipEntry(prefix + child.getName() + "/"));
                zip.closeEntry();
                addToZip(zip, child, prefix + child.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + child.getName()));
                zip.write(Files.readAllBytes(child.toPath()));
                zip.closeEntry();
            }
        }
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "pdf": return "application/pdf";
            case "mp4": return "video/mp4";
            case "html": return "text/html";
            case "json": return "application/json";
            case "xml": return "text/xml";
            default: return "application/octet-stream";
        }
    }
}
