/*
 * Reads data.json once in the constructor, then answers on a loopback port from start until stop;
 * start must come first, since stop uses the server it made. handle turns a POST body into a
 * JSON-RPC answer whose result, or error text, comes from call, and serves any other request only
 * as a file under /piwigo/ in the data folder, else 404 with no body. call and article share one
 * lock, so the counter increments from view, up and fav never interleave with the copies read
 * back.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's two servers, on one local port that the app reaches as its HTTP proxy
 * (http.proxyHost, http.proxyPort). A POST is a JSON-RPC call of the content server (channelApi,
 * contentApi) or the picture server (imageDao); a GET under /piwigo/ returns an image file. All
 * answers come from data.json and the files beside it, and the counters live in memory.
 */
public class StandInServer {
	private final File dir;
	private final JsonObject channels;
	private final JsonObject images;
	private final Map<Integer, JsonObject> articles = new LinkedHashMap<Integer, JsonObject>();
	private HttpServer server;

	public StandInServer(File dir) throws IOException {
		this.dir = dir;
		JsonObject data = JsonParser.parseString(
				new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8))
				.getAsJsonObject();
		channels = data.getAsJsonObject("channels");
		images = data.getAsJsonObject("images");
		for (JsonElement a : data.getAsJsonArray("articles")) {
			articles.put(a.getAsJsonObject().get("id").getAsInt(), a.getAsJsonObject());
		}
	}

	/** Starts on a free loopback port and returns it. */
	public int start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The article as the server holds it now, counters included. */
	public synchronized JsonObject article(int id) {
		return articles.get(id).deepCopy();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		int status = 200;
		if ("POST".equals(exchange.getRequestMethod())) {
			JsonObject request = JsonParser.parseString(
					new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
			JsonObject answer = new JsonObject();
			answer.add("id", request.get("id"));
			try {
				answer.add("result", call(request.get("method").getAsString(), request.getAsJsonArray("params")));
			} catch (RuntimeException e) {
				answer.addProperty("error", String.valueOf(e));
			}
			body = answer.toString().getBytes(StandardCharsets.UTF_8);
		} else {
			File file = new File(dir, path);
			if (path.startsWith("/piwigo/") && file.isFile()) {
				body = Files.readAllBytes(file.toPath());
			} else {
				status = 404;
				body = new byte[0];
			}
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private synchronized JsonElement call(String method, JsonArray params) {
		JsonArray list = new JsonArray();
		switch (method) {
		case "channelApi.findClild":
			JsonArray children = channels.getAsJsonArray(params.get(0).getAsString());
			for (int i = 0; children != null && i < children.size(); i++) {
				JsonObject channel = new JsonObject();
				channel.add("id", children.get(i));
				list.add(channel);
			}
			return datas(list);
		case "contentApi.rand":
			Set<String> tags = new HashSet<String>();
			for (JsonElement tag : params.get(0).getAsJsonObject().getAsJsonArray("datas")) {
				tags.add(tag.getAsString());
			}
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject a : articles.values()) {
				if (!Collections.disjoint(tags, Arrays.asList(a.get("tags").getAsString().split(",")))) {
					found.add(a);
				}
			}
			Collections.shuffle(found);
			for (JsonObject a : found.subList(0, Math.min(params.get(1).getAsInt(), found.size()))) {
				list.add(a.deepCopy());
			}
			return datas(list);
		case "contentApi.view":
			return count(params, "views");
		case "contentApi.up":
			return count(params, "ups");
		case "contentApi.fav":
			return count(params, "favs");
		case "imageDao.findImagesByCategory":
			JsonArray paths = images.getAsJsonArray(params.get(0).getAsString());
			int perPage = params.get(1).getAsInt();
			int first = perPage * params.get(2).getAsInt();
			for (int i = first; paths != null && i < paths.size() && i < first + perPage; i++) {
				JsonObject image = new JsonObject();
				image.add("path", paths.get(i));
				list.add(image);
			}
			return datas(list);
		default:
			throw new IllegalArgumentException("no method " + method);
		}
	}

	private static JsonObject datas(JsonArray list) {
		JsonObject page = new JsonObject();
		page.add("datas", list);
		return page;
	}

	private JsonElement count(JsonArray params, String counter) {
		JsonObject a = articles.get(params.get(0).getAsInt());
		if (a == null) {
			throw new IllegalArgumentException("no article " + params.get(0));
		}
		a.addProperty(counter, (a.has(counter) ? a.get(counter).getAsInt() : 0) + 1);
		return a.get(counter);
	}
}
