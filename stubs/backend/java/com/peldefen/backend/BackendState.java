/*
 * Local replacement of the app's back end for runs and tests; not the real service.
 * The data behind it: loaded from the JSON files in the seed folder, changed by what the app sends,
 * kept in memory only. Every method is called under the server's lock.
 */
package com.peldefen.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

class BackendState {

    static class User {
        String userId, userName, password, firstName, lastName, organization, registeredAt;
        boolean advocate;
        int points;                                   // seed points earned before this run
        Map<String, Integer> best = new HashMap<>();  // contentId -> highest points posted
        Map<String, String> settings = new LinkedHashMap<>();  // "category\nkey" -> value

        String displayName() {
            return firstName + " " + lastName;
        }

        int total() {
            int sum = points;
            for (int p : best.values()) {
                sum += p;
            }
            return sum;
        }
    }

    static class Organization {
        String id, name, groupId;
    }

    static class Notification {
        String id, title, message, notificationType, contentType, contentIdentifier, organization, userName, createdAt;
    }

    static class Comment {
        String id, userId, parentCommentId, body, created;
        int downVotes;
        Set<String> upVoters = new LinkedHashSet<>();
        transient String discussionId;
    }

    static class Discussion {
        String id, title, body, organization, created;
        int type, upVotes, downVotes;
        boolean commentsAllowed = true;
        List<Comment> comments = new ArrayList<>();
    }

    static class Course {
        String certificationId, title, description, offeringId, registrationId, launchUrl, thumbnailUrl, contentId;
        int points, totalPoints;
    }

    static class Certification {
        String name, path, certId;
        List<Course> courses = new ArrayList<>();
    }

    static class Registration {
        String id, handle;
        List<String> tags = new ArrayList<>();
    }

    /** The error the server turns into a reply {"message": text} with this status. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    final List<User> users = new ArrayList<>();
    final List<Organization> organizations = new ArrayList<>();
    final List<Notification> notifications = new ArrayList<>();
    final List<Discussion> discussions = new ArrayList<>();
    final List<Certification> certifications = new ArrayList<>();
    final JsonArray appSettings;
    final JsonArray manifest;
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, Registration> registrations = new LinkedHashMap<>();  // userId -> registration
    final List<JsonObject> testTraining = new ArrayList<>();
    private int nextId = 1;

    BackendState(File seedDir) throws IOException {
        Gson gson = new Gson();
        for (JsonElement e : read(seedDir, "users.json")) {
            users.add(gson.fromJson(e, User.class));
        }
        for (JsonElement e : read(seedDir, "organizations.json")) {
            organizations.add(gson.fromJson(e, Organization.class));
        }
        for (JsonElement e : read(seedDir, "notifications.json")) {
            notifications.add(gson.fromJson(e, Notification.class));
        }
        for (JsonElement e : read(seedDir, "discussions.json")) {
            Discussion d = gson.fromJson(e, Discussion.class);
            for (Comment c : d.comments) {
                c.discussionId = d.id;
            }
            discussions.add(d);
        }
        for (JsonElement e : read(seedDir, "certifications.json")) {
            certifications.add(gson.fromJson(e, Certification.class));
        }
        appSettings = read(seedDir, "appsettings.json");
        manifest = read(seedDir, "manifest.json");
    }

    private static JsonArray read(File dir, String name) throws IOException {
        File file = new File(dir, name);
        if (!file.isFile()) {
            return new JsonArray();
        }
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    static String now() {
        return iso().format(new Date());
    }

    private static SimpleDateFormat iso() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static long time(String isoDate) {
        try {
            return iso().parse(isoDate).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    String newId(String prefix) {
        return prefix + (nextId++);
    }

    /** Adds name: value unless the value is null (the app's parsers fail on JSON nulls). */
    static void put(JsonObject o, String name, Object value) {
        if (value instanceof String) {
            o.addProperty(name, (String) value);
        } else if (value instanceof Number) {
            o.addProperty(name, (Number) value);
        } else if (value instanceof Boolean) {
            o.addProperty(name, (Boolean) value);
        }
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---- users, organisations

    User userByName(String userName) {
        for (User u : users) {
            if (u.userName.equalsIgnoreCase(userName)) {
                return u;
            }
        }
        return null;
    }

    User userById(String userId) {
        for (User u : users) {
            if (u.userId.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    Organization organization(String id) {
        for (Organization o : organizations) {
            if (o.id.equalsIgnoreCase(id)) {
                return o;
            }
        }
        throw new Fail(404, "Organization not found");
    }

    // ---- leaderboard

    List<User> ranking(String organization) {
        List<User> list = new ArrayList<>();
        for (User u : users) {
            if (u.organization.equalsIgnoreCase(organization)) {
                list.add(u);
            }
        }
        list.sort(Comparator.comparingInt(User::total).reversed().thenComparing(u -> u.userName));
        return list;
    }

    JsonObject rankingEntry(User u, int rank) {
        JsonObject o = new JsonObject();
        put(o, "userName", u.userName);
        put(o, "displayName", u.displayName());
        put(o, "advocate", u.advocate);
        put(o, "points", u.total());
        put(o, "rank", rank);
        return o;
    }

    // ---- discussions

    Discussion discussion(String id) {
        for (Discussion d : discussions) {
            if (d.id.equalsIgnoreCase(id)) {
                return d;
            }
        }
        throw new Fail(404, "Discussion not found");
    }

    Comment comment(Discussion d, String id) {
        for (Comment c : d.comments) {
            if (c.id.equalsIgnoreCase(id)) {
                return c;
            }
        }
        throw new Fail(404, "Comment not found");
    }

    JsonObject discussionJson(Discussion d, User caller) {
        boolean commented = false;
        for (Comment c : d.comments) {
            commented |= c.userId.equals(caller.userId);
        }
        JsonObject o = new JsonObject();
        put(o, "id", d.id);
        put(o, "title", d.title);
        put(o, "body", d.body);
        put(o, "organization", d.organization);
        put(o, "comments", d.comments.size());
        put(o, "upVotes", d.upVotes);
        put(o, "downVotes", d.downVotes);
        put(o, "type", d.type);
        put(o, "created", d.created);
        put(o, "userHasCommented", commented);
        put(o, "commentsAllowed", d.commentsAllowed);
        return o;
    }

    JsonObject commentJson(Comment c, User caller) {
        User author = userById(c.userId);
        boolean voted = c.upVoters.contains(caller.userId);
        JsonObject o = new JsonObject();
        put(o, "id", c.id);
        put(o, "discussionId", c.discussionId);
        put(o, "userId", c.userId);
        put(o, "userName", author == null ? c.userId : author.displayName());
        put(o, "parentCommentId", c.parentCommentId);
        put(o, "body", c.body);
        put(o, "created", c.created);
        put(o, "upVotes", c.upVoters.size());
        put(o, "downVotes", c.downVotes);
        put(o, "votingAllowed", !c.userId.equals(caller.userId));
        put(o, "userHasVoted", voted);
        put(o, "userVote", voted ? 1 : 0);
        return o;
    }

    /** sortOrder 0: newest first; 1: most popular (net votes, then newest). */
    static Comparator<Comment> commentOrder(int sortOrder) {
        Comparator<Comment> newest = Comparator.comparingLong((Comment c) -> time(c.created)).reversed();
        if (sortOrder == 1) {
            return Comparator.comparingInt((Comment c) -> c.upVoters.size() - c.downVotes).reversed().thenComparing(newest);
        }
        return newest;
    }

    /** sortOrder 0: newest first; 1: most popular (most comments, then net votes, then newest). */
    static Comparator<Discussion> discussionOrder(int sortOrder) {
        Comparator<Discussion> newest = Comparator.comparingLong((Discussion d) -> time(d.created)).reversed();
        if (sortOrder == 1) {
            return Comparator.comparingInt((Discussion d) -> d.comments.size())
                    .thenComparingInt(d -> d.upVotes - d.downVotes).reversed().thenComparing(newest);
        }
        return newest;
    }

    // ---- certifications

    /** A course's points: the caller's best posted points for its contentId, else the seed points. */
    JsonObject certificationsJson(User caller) {
        JsonArray list = new JsonArray();
        for (Certification cert : certifications) {
            JsonArray courses = new JsonArray();
            int points = 0, total = 0, done = 0;
            for (Course c : cert.courses) {
                Integer best = c.contentId == null ? null : caller.best.get(c.contentId);
                int p = Math.min(c.totalPoints, Math.max(c.points, best == null ? 0 : best));
                String status = status(p, c.totalPoints);
                JsonObject o = new JsonObject();
                put(o, "certificationId", cert.certId);
                put(o, "title", c.title);
                put(o, "description", c.description);
                put(o, "offeringId", c.offeringId);
                put(o, "registrationId", c.registrationId);
                put(o, "status", status);
                put(o, "points", p);
                put(o, "totalPoints", c.totalPoints);
                put(o, "launchUrl", c.launchUrl);
                put(o, "thumbnailUrl", c.thumbnailUrl);
                courses.add(o);
                points += p;
                total += c.totalPoints;
                done += "Completed".equals(status) ? 1 : 0;
            }
            JsonObject o = new JsonObject();
            put(o, "status", status(points, total));
            put(o, "name", cert.name);
            put(o, "path", cert.path);
            put(o, "certId", cert.certId);
            put(o, "points", points);
            put(o, "totalPoints", total);
            put(o, "percentComplete", cert.courses.isEmpty() ? 0 : done * 100 / cert.courses.size());
            o.add("courses", courses);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("certifications", list);
        return o;
    }

    private static String status(int points, int total) {
        if (total > 0 && points >= total) {
            return "Completed";
        }
        return points > 0 ? "In Progress" : "Not Started";
    }
}
