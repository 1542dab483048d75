// Stand-in for the YouTube Data API v3 (playlistItems, videos, commentThreads), served on 127.0.0.1 from youtube-data.json.
package com.brasatix.penmodapp.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the three list requests the app makes, computed from the data file, in the API's JSON
 * shape. A missing parameter gives a 400 and an unknown playlist or comment-thread video a 404,
 * each with the API's error body. The key parameter is not checked.
 */
public class YoutubeStandIn {
    private static final String PATH = "/youtube/v3/";
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject playlists;
    private final Map<String, JsonObject> videos = new HashMap<>();
    private HttpServer server;

    public YoutubeStandIn() {
        JsonObject data = gson.fromJson(new InputStreamReader(
                YoutubeStandIn.class.getResourceAsStream("youtube-data.json"), StandardCharsets.UTF_8), JsonObject.class);
        playlists = data.getAsJsonObject("playlists");
        for (JsonElement video : data.getAsJsonArray("videos")) {
            videos.put(video.getAsJsonObject().get("id").getAsString(), video.getAsJsonObject());
        }
    }

    /**
     * Starts on a free port and returns the base URL, which ends with "/youtube/v3/".
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return getBaseUrl();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        JsonObject answer;
        switch (path.startsWith(PATH) ? path.substring(PATH.length()) : path) {
            case "playlistItems":
                answer = playlistItems(query);
                break;
            case "videos":
                answer = videos(query);
                break;
            case "commentThreads":
                answer = commentThreads(query);
                break;
            default:
                answer = error(404, "Not Found", "global", "notFound", null);
        }
        int status = answer.has("error") ? answer.getAsJsonObject("error").get("code").getAsInt() : 200;
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject playlistItems(Map<String, String> query) {
        JsonObject missing = missing(query, "part", "playlistId");
        if (missing != null) {
            return missing;
        }
        String playlistId = query.get("playlistId");
        if (!playlists.has(playlistId)) {
            return error(404, "The playlist identified with the request's <code>playlistId</code> parameter cannot be found.",
                    "youtube.playlistItem", "playlistNotFound", "playlistId");
        }
        JsonArray ids = playlists.getAsJsonArray(playlistId);
        JsonArray items = new JsonArray();
        // Unlike the API, maxResults is not held to its range here (the API accepts only 0 to 50
        // for playlistItems and 1 to 100 for commentThreads). No nextPageToken is ever returned,
        // here or in commentThreads, so entries past the first page can't be fetched.
        for (int i = 0; i < Math.min(ids.size(), maxResults(query, 5)); i++) {
            String videoId = ids.get(i).getAsString();
            JsonObject videoSnippet = videos.get(videoId).getAsJsonObject("snippet");
            JsonObject item = new JsonObject();
            item.addProperty("kind", "youtube#playlistItem");
            // Item ids are the playlist id, a dot and the position (playlist x at position 2 gives
            // x.2), whereas the API gives each item its own opaque id.
            item.addProperty("id", playlistId + "." + i);
            if (hasPart(query, "snippet")) {
                JsonObject snippet = videoSnippet.deepCopy();
                snippet.addProperty("playlistId", playlistId);
                snippet.addProperty("position", i);
                JsonObject resourceId = new JsonObject();
                resourceId.addProperty("kind", "youtube#video");
                resourceId.addProperty("videoId", videoId);
                snippet.add("resourceId", resourceId);
                item.add("snippet", snippet);
            }
            items.add(item);
        }
        return list("youtube#playlistItemListResponse", items, ids.size());
    }

    private JsonObject videos(Map<String, String> query) {
        JsonObject missing = missing(query, "part", "id");
        if (missing != null) {
            return missing;
        }
        JsonArray items = new JsonArray();
        // Unknown ids are left out, as the API does.
        for (String id : query.get("id").split(",")) {
            JsonObject video = videos.get(id);
            if (video != null) {
                JsonObject item = new JsonObject();
                item.addProperty("kind", "youtube#video");
                item.addProperty("id", id);
                // Only these two parts are filled. Any other part the API knows, such as
                // contentDetails, is accepted but left out of the item here.
                for (String part : Arrays.asList("snippet", "statistics")) {
                    if (hasPart(query, part)) {
                        item.add(part, video.get(part).deepCopy());
                    }
                }
                if (hasPart(query, "statistics")) {
                    // counted from the comments this server holds
                    item.getAsJsonObject("statistics").addProperty("commentCount",
                            String.valueOf(video.getAsJsonArray("comments").size()));
                }
                items.add(item);
            }
        }
        return list("youtube#videoListResponse", items, items.size());
    }

    private JsonObject commentThreads(Map<String, String> query) {
        JsonObject missing = missing(query, "part", "videoId");
        if (missing != null) {
            return missing;
        }
        JsonObject video = videos.get(query.get("videoId"));
        if (video == null) {
            return error(404, "The video identified by the <code><a href=\"/youtube/v3/docs/commentThreads/list#videoId\">videoId</a></code> parameter could not be found.",
                    "youtube.commentThread", "videoNotFound", "videoId");
        }
        JsonArray comments = video.getAsJsonArray("comments");
        JsonArray items = new JsonArray();
        for (int i = 0; i < Math.min(comments.size(), maxResults(query, 20)); i++) {
            JsonObject comment = comments.get(i).getAsJsonObject();
            String commentId = comment.get("id").getAsString();
            JsonObject commentSnippet = comment.deepCopy();
            commentSnippet.remove("id");
            commentSnippet.addProperty("videoId", video.get("id").getAsString());
            // textOriginal copies textDisplay and updatedAt copies publishedAt here, whereas the
            // API keeps the raw text apart from the possibly formatted display text and moves
            // updatedAt when a comment is edited.
            commentSnippet.addProperty("textOriginal", comment.get("textDisplay").getAsString());
            commentSnippet.addProperty("updatedAt", comment.get("publishedAt").getAsString());
            JsonObject topLevelComment = new JsonObject();
            topLevelComment.addProperty("kind", "youtube#comment");
            topLevelComment.addProperty("id", commentId);
            topLevelComment.add("snippet", commentSnippet);
            JsonObject item = new JsonObject();
            item.addProperty("kind", "youtube#commentThread");
            item.addProperty("id", commentId);
            if (hasPart(query, "snippet")) {
                JsonObject snippet = new JsonObject();
                snippet.addProperty("videoId", video.get("id").getAsString());
                snippet.add("topLevelComment", topLevelComment);
                // canReply, totalReplyCount and isPublic are fixed for every thread here, and
                // replies never appear; the API reports each thread's own values.
                snippet.addProperty("canReply", true);
                snippet.addProperty("totalReplyCount", 0);
                snippet.addProperty("isPublic", true);
                item.add("snippet", snippet);
            }
            items.add(item);
        }
        return list("youtube#commentThreadListResponse", items, comments.size());
    }

    private JsonObject list(String kind, JsonArray items, int totalResults) {
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", totalResults);
        pageInfo.addProperty("resultsPerPage", items.size());
        JsonObject answer = new JsonObject();
        answer.addProperty("kind", kind);
        answer.add("items", items);
        answer.add("pageInfo", pageInfo);
        return answer;
    }

    /**
     * The API's error body for the first of the given parameters that the request lacks, or null.
     */
    private JsonObject missing(Map<String, String> query, String... names) {
        for (String name : names) {
            if (query.get(name) == null || query.get(name).isEmpty()) {
                return error(400, "Required parameter: " + name, "global", "required", name);
            }
        }
        return null;
    }

    private JsonObject error(int code, String message, String domain, String reason, String location) {
        JsonObject detail = new JsonObject();
        detail.addProperty("message", message);
        detail.addProperty("domain", domain);
        detail.addProperty("reason", reason);
        if (location != null) {
            detail.addProperty("location", location);
            detail.addProperty("locationType", "parameter");
        }
        JsonArray errors = new JsonArray();
        errors.add(detail);
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.add("errors", errors);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return answer;
    }

    private boolean hasPart(Map<String, String> query, String part) {
        List<String> parts = Arrays.asList(query.get("part").split(","));
        return parts.contains(part);
    }

    private int maxResults(Map<String, String> query, int byDefault) {
        return query.containsKey("maxResults") ? Integer.parseInt(query.get("maxResults")) : byDefault;
    }

    private Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                query.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }
}
