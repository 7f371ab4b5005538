package com.tom.rendabex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the game hall's server: a small HTTP server on loopback that answers the hall's XML
 * requests (see com.tom.rendabex.apis.HallRequest) from its own data in memory, and records every
 * request body it receives. Bean balances start at zero; only a test's own call to addBeans adds
 * any. Start it with start(url), the app's "server" setting.
 */
public final class GameServer {
	/** Where the running server is kept: one for the JVM, whichever Robolectric sandbox started it. */
	private static final String RUNNING = "hall.server";
	private HttpServer http;
	private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
	private final Map<String, User> users = new LinkedHashMap<>();
	private final Map<String, User> devices = new HashMap<>();
	private final List<Battle> battles = new ArrayList<>();
	private int nextTicket = 1, failures;
	private final String drawTime = "本周五 20:00";
	/** Beans charged for taking up a battle (price code 7). */
	private static final int ACCEPT_PRICE = 5;

	static final class User {
		String id, nickname, level = "1", age = "20", gender = "0", address = "", qq = "", phone = "";
		int score, beans, gold;
		final List<String> follows = new ArrayList<>(), goldTickets = new ArrayList<>();
	}

	static final class Battle {
		String id, sender, message, winner;
		int medals;
		boolean finished;
		/** Player id to result; null while the player has none yet. */
		final Map<String, String> results = new LinkedHashMap<>();
	}

	/** Starts the server at the url's loopback port with fresh data, in place of one already running. */
	public static synchronized GameServer start(String url) throws Exception {
		GameServer server = new GameServer();
		HttpServer running = (HttpServer) System.getProperties().get(RUNNING);
		if (running != null) {
			running.stop(0);
		}
		int port = URI.create(url).getPort();
		server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.http.createContext("/", server::handle);
		// The dispatcher thread inherits this daemon flag, so the server never keeps the JVM alive.
		Thread starter = new Thread(server.http::start);
		starter.setDaemon(true);
		starter.start();
		starter.join();
		System.getProperties().put(RUNNING, server.http);
		return server;
	}

	private GameServer() {
		user("u1", "赵云", "7", "2", "常山", 3200, 5);
		user("u2", "貂蝉", "5", "1", "洛阳", 2100, 2);
		user("u3", "吕布", "9", "2", "五原", 5000, 8);
		battle("长坂坡前，谁敢一战?", "u1", 2, false, null, "u1", "3200分");
		battle("凤仪亭约战，胜者得金牌", "u2", 1, false, null, "u2", "2100分", "u3", null);
		battle("虎牢关下决胜负", "u3", 3, true, "u3", "u3", "5000分", "u1", "4100分", "u2", null);
	}

	private User user(String id, String name, String level, String gender, String address, int score, int gold) {
		User u = new User();
		u.id = id;
		u.nickname = name;
		u.level = level;
		u.gender = gender;
		u.address = address;
		u.qq = "1000" + users.size();
		u.phone = "1380000000" + users.size();
		u.score = score;
		u.gold = gold;
		users.put(id, u);
		return u;
	}

	private void battle(String message, String sender, int medals, boolean finished, String winner, String... results) {
		Battle b = new Battle();
		b.id = "b" + (battles.size() + 1);
		b.message = message;
		b.sender = sender;
		b.medals = medals;
		b.finished = finished;
		b.winner = winner;
		for (int i = 0; i < results.length; i += 2) {
			b.results.put(results[i], results[i + 1]);
		}
		battles.add(b);
	}

	public List<String> requests() {
		return requests;
	}

	/** For tests only: credits beans to a player. */
	public synchronized void addBeans(String userId, int beans) {
		users.get(userId).beans += beans;
	}

	/** For tests only: the next requests fail with HTTP 500. */
	public synchronized void failNext(int count) {
		failures = count;
	}

	public synchronized String resultOf(String battleId, String userId) {
		Battle b = battleById(battleId);
		return b == null ? null : b.results.get(userId);
	}

	private Battle battleById(String id) {
		for (Battle b : battles) {
			if (b.id.equals(id)) {
				return b;
			}
		}
		return null;
	}

	private void handle(HttpExchange exchange) {
		try {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			requests.add(body);
			String reply;
			int status = 200;
			synchronized (this) {
				if (failures > 0) {
					failures--;
					status = 500;
					reply = "";
				} else {
					reply = answer(attributes(body));
				}
			}
			byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			exchange.close();
		}
	}

	private static Map<String, String> attributes(String body) {
		Map<String, String> attrs = new HashMap<>();
		Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(body.substring(body.indexOf("<request")));
		while (m.find()) {
			attrs.put(m.group(1), m.group(2).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">")
					.replace("&amp;", "&"));
		}
		return attrs;
	}

	private String answer(Map<String, String> attrs) {
		String op = attrs.get("op");
		StringBuilder out = new StringBuilder();
		if ("login".equals(op)) {
			User me = devices.get(attrs.get("device"));
			if (me == null) {
				me = user("u" + (users.size() + 1), "玩家" + (users.size() + 1), "1", "0", "", 0, 2);
				me.phone = "";
				me.qq = "";
				devices.put(attrs.get("device"), me);
			}
			player(out, me, null);
			out.append("<price code=\"7\" beans=\"" + ACCEPT_PRICE + "\"/>");
			return reply(true, null, null, out);
		}
		User me = users.get(attrs.get("user"));
		if (me == null) {
			return reply(false, null, "请先登录", out);
		}
		switch (op) {
		case "summary":
			int open = 0;
			for (Battle b : battles) {
				open += b.finished ? 0 : 1;
			}
			player(out, me, null);
			out.append("<summary books=\"").append(open).append("\" players=\"").append(users.size())
					.append("\" prize=\"500元邮乐卡\" winner=\"吕布\"/>");
			break;
		case "inbox":
		case "battles":
			int count = 0;
			for (Battle b : battles) {
				if (!b.finished && !b.sender.equals(me.id) && !b.results.containsKey(me.id)) {
					count++;
					battle(out, b, "received");
				}
			}
			if ("inbox".equals(op)) {
				return reply(true, null, null, new StringBuilder("<count n=\"" + count + "\"/>"));
			}
			break;
		case "war":
			int wins = 0, played = 0;
			for (Battle b : battles) {
				if (b.finished && b.results.get(me.id) != null) {
					played++;
					wins += me.id.equals(b.winner) ? 1 : 0;
				}
			}
			out.append("<war wins=\"").append(wins).append("\" losses=\"").append(played - wins).append("\"/>");
			for (Battle b : battles) {
				battle(out, b, b.sender.equals(me.id) ? "sent" : "received");
			}
			break;
		case "accept":
			Battle taken = battleById(attrs.get("battle"));
			if (taken == null || taken.finished) {
				return reply(false, "over", "该战局目前已经结束...", out);
			}
			if (me.beans < ACCEPT_PRICE) {
				return reply(false, "beans", "应战需要" + ACCEPT_PRICE + "豆，您目前的游戏豆为" + me.beans + "豆，请先购买游戏豆", out);
			}
			me.beans -= ACCEPT_PRICE;
			taken.results.put(me.id, null);
			break;
		case "score":
			int score = Integer.parseInt(attrs.get("score"));
			me.score += score;
			Battle scored = battleById(attrs.get("battle"));
			if (scored != null) {
				scored.results.put(me.id, score + "分");
			}
			break;
		case "user":
			player(out, me, null);
			break;
		case "update":
			String age = attrs.get("age");
			if (attrs.get("nickname") == null || attrs.get("nickname").trim().isEmpty() || age == null
					|| !age.matches("[1-9][0-9]?")) {
				return reply(false, null, "资料不完整", out);
			}
			me.nickname = attrs.get("nickname");
			me.age = age;
			me.gender = attrs.get("gender");
			me.address = attrs.get("address");
			me.qq = attrs.get("qq");
			break;
		case "ranking":
			List<User> others = new ArrayList<>(users.values());
			others.remove(me);
			others.sort((x, y) -> y.score - x.score);
			for (User u : others) {
				player(out, u, me);
			}
			break;
		case "follow":
		case "unfollow":
			String target = attrs.get("target");
			if (!users.containsKey(target) || me.follows.contains(target) == "follow".equals(op)) {
				return reply(false, null, "操作失败", out);
			}
			if ("follow".equals(op)) {
				me.follows.add(target);
			} else {
				me.follows.remove(target);
			}
			break;
		case "tickets":
			for (String t : me.goldTickets) {
				out.append("<ticket kind=\"gold\" name=\"").append(t).append("\"/>");
			}
			break;
		case "lottery":
			out.append("<home drawTime=\"").append(drawTime).append("\">")
					.append("<winner name=\"赵云 金牌奖券 000017 500元邮乐卡\"/>")
					.append("<winner name=\"貂蝉 标准奖券 000102 100元邮乐卡\"/></home>");
			break;
		case "prizes":
			out.append("<mailcard drawTime=\"").append(drawTime).append("\" usage=\"邮乐卡在有效期内可多次使用\">")
					.append("<item name=\"一等奖\" value=\"500元邮乐卡 1名\"/><item name=\"二等奖\" value=\"100元邮乐卡 5名\"/>")
					.append("<goods name=\"运动鞋\"/><goods name=\"电饭煲\"/></mailcard>");
			break;
		case "draw":
			if (me.gold < 1) {
				out.append("<draw success=\"0\"/>");
				break;
			}
			me.gold--;
			String number = String.format("%06d", nextTicket++);
			me.goldTickets.add("金牌奖券 " + number);
			out.append("<draw success=\"1\" ticket=\"").append(number).append("\" drawTime=\"").append(drawTime)
					.append("\"/>");
			player(out, me, null);
			break;
		case "beans":
			out.append("<count n=\"").append(me.beans).append("\"/>");
			break;
		default:
			return reply(false, null, "未知请求", out);
		}
		return reply(true, null, null, out);
	}

	private static String reply(boolean ok, String code, String msg, StringBuilder body) {
		StringBuilder r = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><reply ok=\"")
				.append(ok ? 1 : 0).append('"');
		attr(r, "code", code);
		attr(r, "msg", msg);
		return r.append('>').append(body).append("</reply>").toString();
	}

	private static void attr(StringBuilder out, String name, Object value) {
		if (value != null) {
			out.append(' ').append(name).append("=\"").append(String.valueOf(value).replace("&", "&amp;")
					.replace("<", "&lt;").replace("\"", "&quot;")).append('"');
		}
	}

	private void player(StringBuilder out, User u, User viewer) {
		out.append("<player");
		attr(out, "id", u.id);
		attr(out, "nickname", u.nickname);
		attr(out, "level", u.level);
		attr(out, "age", u.age);
		attr(out, "gender", u.gender);
		attr(out, "address", u.address);
		attr(out, "qq", u.qq);
		attr(out, "phone", u.phone);
		attr(out, "score", u.score);
		attr(out, "beans", u.beans);
		attr(out, "gold", u.gold);
		attr(out, "followed", viewer != null && viewer.follows.contains(u.id) ? 1 : 0);
		out.append("/>");
	}

	private void battle(StringBuilder out, Battle b, String kind) {
		out.append("<battle");
		attr(out, "id", b.id);
		attr(out, "kind", kind);
		attr(out, "sender", b.sender);
		attr(out, "senderName", users.get(b.sender).nickname);
		attr(out, "winner", b.winner);
		attr(out, "winnerName", b.winner == null ? null : users.get(b.winner).nickname);
		attr(out, "message", b.message);
		attr(out, "medals", b.medals);
		attr(out, "finished", b.finished ? 1 : 0);
		out.append('>');
		for (Map.Entry<String, String> r : b.results.entrySet()) {
			out.append("<result");
			attr(out, "player", users.get(r.getKey()).nickname);
			attr(out, "value", r.getValue());
			out.append("/>");
		}
		out.append("</battle>");
	}
}
