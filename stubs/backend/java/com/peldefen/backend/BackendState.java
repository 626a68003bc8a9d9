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
        String name, path, certId, organization;  // organization: whose users are enrolled (null = everyone)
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

    /** An object of the name, value pairs; null values are left out (the app's parsers fail on JSON nulls). */
    static JsonObject obj(Object... nameValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < nameValues.length; i += 2) {
            put(o, (String) nameValues[i], nameValues[i + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String name, Object value) {
        if (value instanceof JsonElement) {
            o.add(name, (JsonElement) value);
        } else if (value instanceof String) {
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
        return obj("userName", u.userName, "displayName", u.displayName(), "advocate", u.advocate,
                "points", u.total(), "rank", rank);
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
        return obj("id", d.id, "title", d.title, "body", d.body, "organization", d.organization,
                "comments", d.comments.size(), "upVotes", d.upVotes, "downVotes", d.downVotes, "type", d.type,
                "created", d.created, "userHasCommented", commented, "commentsAllowed", d.commentsAllowed);
    }

    JsonObject commentJson(Comment c, User caller) {
        User author = userById(c.userId);
        boolean voted = c.upVoters.contains(caller.userId);
        return obj("id", c.id, "discussionId", c.discussionId, "userId", c.userId,
                "userName", author == null ? c.userId : author.displayName(), "parentCommentId", c.parentCommentId,
                "body", c.body, "created", c.created, "upVotes", c.upVoters.size(), "downVotes", c.downVotes,
                "votingAllowed", !c.userId.equals(caller.userId), "userHasVoted", voted, "userVote", voted ? 1 : 0);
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

    /** The caller's organisation's certifications. A course's points: the caller's best posted points for its contentId, at least the seed points; {base} in launchUrl = base. */
    JsonObject certificationsJson(User caller, String base) {
        JsonArray list = new JsonArray();
        for (Certification cert : certifications) {
            if (cert.organization != null && !cert.organization.equalsIgnoreCase(caller.organization)) {
                continue;
            }
            JsonArray courses = new JsonArray();
            int points = 0, total = 0, done = 0;
            for (Course c : cert.courses) {
                Integer best = c.contentId == null ? null : caller.best.get(c.contentId);
                int p = Math.min(c.totalPoints, Math.max(c.points, best == null ? 0 : best));
                String status = status(p, c.totalPoints);
                courses.add(obj("certificationId", cert.certId, "title", c.title, "description", c.description,
                        "offeringId", c.offeringId, "registrationId", c.registrationId, "status", status, "points", p,
                        "totalPoints", c.totalPoints, "launchUrl", c.launchUrl == null ? null : c.launchUrl.replace("{base}", base),
                        "thumbnailUrl", c.thumbnailUrl));
                points += p;
                total += c.totalPoints;
                done += "Completed".equals(status) ? 1 : 0;
            }
            list.add(obj("status", status(points, total), "name", cert.name, "path", cert.path, "certId", cert.certId,
                    "points", points, "totalPoints", total,
                    "percentComplete", cert.courses.isEmpty() ? 0 : done * 100 / cert.courses.size(), "courses", courses));
        }
        return obj("certifications", list);
    }

    private static String status(int points, int total) {
        if (total > 0 && points >= total) {
            return "Completed";
        }
        return points > 0 ? "In Progress" : "Not Started";
    }
}
