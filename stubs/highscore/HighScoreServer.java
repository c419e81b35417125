/*
 * Stand-in for the game's high-score server, which cannot be reached here. It takes the form that
 * ApplicationPanel.submitScore POSTs (action=submit, score, name, game, duration) and answers 204,
 * keeps the scores in memory, and serves the pages that the game opens, highest first:
 * ?action=alltime and ?action=daily (today's scores). A form it cannot take gets a 500 with the
 * reason. It listens on 127.0.0.1, on the port given on its command line:
 *
 *     java stubs/highscore/HighScoreServer.java 8080
 *
 * and the game then points at http://127.0.0.1:8080/servlet/HighScore.
 */
package highscore;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HighScoreServer {

	public static final String PATH = "/servlet/HighScore";

	private static class Score {
		String name;
		String game;
		long score;
		LocalDate date;
	}

	private final HttpServer mServer;

	private final List<Score> mScores = new ArrayList<Score>();

	/**
	 * Starts listening on 127.0.0.1; port 0 takes a free one.
	 */
	public HighScoreServer(int port) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext(PATH, this::handle);
		mServer.start();
	}

	public String getURL() {
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + PATH;
	}

	public void stop() {
		mServer.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			if (exchange.getRequestMethod().equals("POST")) {
				submit(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
				exchange.sendResponseHeaders(204, -1);
			} else {
				String action = parse(exchange.getRequestURI().getRawQuery()).get("action");
				if (!"alltime".equals(action) && !"daily".equals(action)) {
					throw new IllegalArgumentException("Unknown action: " + action);
				}
				send(exchange, 200, page("daily".equals(action)));
			}
		} catch (IllegalArgumentException e) {
			send(exchange, 500, e.getMessage());
		}
		exchange.close();
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> fields = new HashMap<String, String>();
		if (form != null) {
			for (String pair : form.split("&")) {
				String[] nameAndValue = pair.split("=", 2);
				fields.put(URLDecoder.decode(nameAndValue[0], StandardCharsets.UTF_8),
						nameAndValue.length > 1 ? URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8) : "");
			}
		}
		return fields;
	}

	private void submit(Map<String, String> form) {
		if (!"submit".equals(form.get("action"))) {
			throw new IllegalArgumentException("Unknown action: " + form.get("action"));
		}
		for (String field : new String[] { "score", "name", "game", "duration" }) {
			if (form.get(field) == null) {
				throw new IllegalArgumentException("Missing " + field);
			}
		}
		Score score = new Score();
		try {
			score.score = Long.parseLong(form.get("score"));
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Bad score: " + form.get("score"));
		}
		score.name = form.get("name");
		score.game = form.get("game");
		score.date = LocalDate.now();
		synchronized (mScores) {
			mScores.add(score);
		}
	}

	private String page(boolean today) {
		List<Score> scores = new ArrayList<Score>();
		synchronized (mScores) {
			for (Score score : mScores) {
				if (!today || score.date.equals(LocalDate.now())) {
					scores.add(score);
				}
			}
		}
		scores.sort((a, b) -> Long.compare(b.score, a.score));
		StringBuilder html = new StringBuilder("<html><body><h1>" + (today ? "Daily" : "All-time")
				+ " High Scores</h1><table>\n");
		for (int i = 0; i < scores.size(); i++) {
			Score score = scores.get(i);
			html.append("<tr><td>").append(i + 1).append("</td><td>").append(escape(score.name))
					.append("</td><td>").append(score.score).append("</td><td>").append(escape(score.game))
					.append("</td></tr>\n");
		}
		return html.append("</table></body></html>\n").toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", status == 200 ? "text/html; charset=utf-8" : "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		HighScoreServer server = new HighScoreServer(Integer.parseInt(args[0]));
		System.out.println("High scores at " + server.getURL() + "?action=alltime");
	}
}
