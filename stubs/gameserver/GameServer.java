/*
 * Stand-in for the game's score server, which is not rebuilt here: a small HTTP server on
 * 127.0.0.1 that keeps one row a player id (the latest username and the best score sent) and
 * serves the score list. Start it with `java stubs/gameserver/GameServer.java [port]`; the app's
 * URLs name no port, so it listens on 80 by default, which needs root. stubs/hosts points the
 * app's server names at this machine.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameServer {

	private static class Player {
		String username;
		int score = -1;
	}

	private final Map<String, Player> players = new HashMap<String, Player>();
	private final HttpServer server;

	public GameServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/results.php", this::results);
		server.createContext("/scores.php", this::scores);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** updateId, username, update and score: keeps the latest username and the best score. */
	private void results(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		String id = query.get("updateId");
		if (id == null || id.isEmpty()) {
			answer(exchange, 400, "no updateId");
			return;
		}
		synchronized (players) {
			Player player = players.computeIfAbsent(id, key -> new Player());
			player.username = query.getOrDefault("username", "");
			player.score = Math.max(player.score, Integer.parseInt(query.getOrDefault("score", "-1")));
		}
		answer(exchange, 200, "ok");
	}

	/** The players that have a score, best first. */
	private void scores(HttpExchange exchange) throws IOException {
		List<Player> list;
		synchronized (players) {
			list = new ArrayList<Player>(players.values());
		}
		list.sort((a, b) -> Integer.compare(b.score, a.score));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<scores>\n");
		for (Player player : list) {
			if (player.score >= 0)
				xml.append("<score username=\"").append(escape(player.username)).append("\" score=\"")
						.append(player.score).append("\"/>\n");
		}
		answer(exchange, 200, xml.append("</scores>\n").toString());
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		new GameServer(port);
		System.out.println("Game server stand-in listening on 127.0.0.1:" + port);
	}
}
