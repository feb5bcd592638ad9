/*
 * Stand-in for the precious-metals portal's backend (the hosts in ServiceControler, the quotes host
 * and the update hosts), which can't be had. The app reaches it as its HTTP proxy, so requests keep
 * their own host names and paths. Every reply is computed from stubs/portal/data.json and the
 * request's parameters; article reads and posted comments are kept in memory.
 */
package portal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PortalServer {

	static final String DIR = "stubs/portal/";
	static final int PAGE = 10;

	private final HttpServer server;
	private final JsonObject data;
	private final Map<String, Integer> reads = new HashMap<String, Integer>();

	private PortalServer(HttpServer server, JsonObject data) {
		this.server = server;
		this.data = data;
	}

	public static PortalServer start(int port) throws IOException {
		JsonObject data;
		try (Reader r = Files.newBufferedReader(Paths.get(DIR + "data.json"))) {
			data = JsonParser.parseReader(r).getAsJsonObject();
		}
		PortalServer ps = new PortalServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), data);
		ps.server.createContext("/", ps::handle);
		ps.server.start();
		return ps;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The newest and oldest software versions the update check (code 100019) compares with. */
	public void versions(String newest, String oldest) {
		data.getAsJsonObject("update").addProperty("newest", newest);
		data.getAsJsonObject("update").addProperty("oldest", oldest);
	}

	public static void main(String[] args) throws IOException {
		System.out.println("portal on 127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).port());
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body = null;
		String type = "application/json; charset=UTF-8";
		try {
			if (path.startsWith("/files/")) {
				Path f = Paths.get(DIR + path.substring(1));
				if (Files.isRegularFile(f)) {
					body = Files.readAllBytes(f);
					type = URLConnection.guessContentTypeFromName(path);
				}
			} else {
				Map<String, String> p = params(ex);
				JsonObject r = path.equals("/ajax/mobile_interface.jsp") ? flag(p)
						: path.equals("/app!Available") || path.equals("/app/jsonServ") ? code(p) : null;
				if (r != null)
					body = new Gson().toJson(r).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (body == null) {
			ex.sendResponseHeaders(404, -1);
		} else {
			if (type != null)
				ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
		}
		ex.close();
	}

	/** Query and form fields; piece arrives URL-encoded inside the form, so it is decoded once more. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		String q = ex.getRequestURI().getRawQuery();
		String all = (q == null ? "" : q) + "&" + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String s : all.split("&")) {
			int i = s.indexOf('=');
			if (i > 0)
				p.put(dec(s.substring(0, i)), dec(s.substring(i + 1)));
		}
		if (p.containsKey("piece"))
			p.put("piece", dec(p.get("piece")));
		return p;
	}

	private static String dec(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	/** mobile_interface.jsp: told apart by flag. */
	private JsonObject flag(Map<String, String> p) {
		String f = String.valueOf(p.get("flag"));
		switch (f) {
		case "1":
			for (JsonElement e : arr("users")) {
				JsonObject u = e.getAsJsonObject().deepCopy();
				if (u.get("username").getAsString().equals(p.get("username"))
						&& u.remove("pwd").getAsString().equals(p.get("pwd"))) {
					u.addProperty("resCode", "200");
					return u;
				}
			}
			return res("700");
		case "3":
		case "4":
			if (p.containsKey("editor")) {
				List<String> eds = csv(p.get("editor")), pieces = csv(p.get("piece"));
				JsonArray r = new JsonArray();
				for (JsonElement e : arr("handan"))
					if (eds.contains(str(e, "editor")) && pieces.contains(str(e, "pinzhong")))
						r.add(e);
				return list("articlelist", page(r, p));
			}
			return list("articlelist", page(filter(arr("articles"), "lanmu_id", p.get("lanmuid")), p));
		case "12":
			JsonArray names = new JsonArray();
			for (JsonObject b : granted(p)) {
				JsonObject n = new JsonObject();
				n.add("name", b.get("name"));
				names.add(n);
			}
			return list("list", names);
		case "7":
		case "8":
		case "9":
		case "10":
			JsonArray rows = new JsonArray();
			for (JsonObject b : granted(p))
				if (str(b, "flag").equals(f))
					rows = f.equals("9") ? arr("rates") : data.getAsJsonObject("quotes").getAsJsonArray(f);
			return list(f.equals("9") ? "yanghuilist" : f.equals("10") ? "gongshangguijinshulist" : "guijinshulist", rows);
		case "11":
			return list("list", arr("trends"));
		}
		return null;
	}

	/** app!Available and app/jsonServ (portal, quotes and update hosts): told apart by code. */
	private JsonObject code(Map<String, String> p) throws Exception {
		String c = String.valueOf(p.get("code"));
		switch (c) {
		case "100004":
			for (JsonElement e : arr("articles"))
				if (str(e, "article_id").equals(p.get("article_id")) && str(e, "lanmu_id").equals(p.get("lanmuid"))) {
					reads.merge(p.get("article_id"), 1, Integer::sum);
					JsonObject r = e.getAsJsonObject().deepCopy();
					r.addProperty("resCode", "200");
					return r;
				}
			return res("100");
		case "100006":
			List<JsonElement> all = new ArrayList<JsonElement>();
			arr("articles").forEach(all::add);
			all.sort((a, b) -> reads.getOrDefault(str(b, "article_id"), 0) - reads.getOrDefault(str(a, "article_id"), 0));
			JsonArray ranked = new JsonArray();
			for (JsonElement e : all) {
				JsonObject o = e.getAsJsonObject().deepCopy();
				cut(o, "title", p.get("biaoTiLength"));
				cut(o, "summary", p.get("zhaiyaoLength"));
				cut(o, "content", p.get("contentLength"));
				ranked.add(o);
			}
			return list("articlelist", page(ranked, p));
		case "100008":
			return list("caijingshujulist", calendar(c, p));
		case "100009":
		case "100010":
			return list("caijingjiaqilist", calendar(c, p));
		case "100015":
			return list("waihuilist", data.getAsJsonObject("quotes").getAsJsonArray(c));
		case "100016":
			return list("guijinshulist", data.getAsJsonObject("quotes").getAsJsonArray(c));
		case "100018":
			return list("huangjinetflist", page(filter(arr("etf"), "lanmuid", p.get("lanmuid")), p));
		case "100019":
			JsonObject u = data.getAsJsonObject("update").deepCopy();
			String sw = p.get("software"), newest = u.remove("newest").getAsString(), oldest = u.remove("oldest").getAsString();
			u.addProperty("hasUpdateMessag", sw.compareTo(oldest) < 0 ? "2" : sw.compareTo(newest) < 0 ? "1" : "0");
			u.addProperty("resCode", "200");
			return u;
		case "100024":
			String t = p.get("tableName");
			return list(t, page(filter(data.getAsJsonObject("tables").getAsJsonArray(t), p.get("columnName"), p.get("columnValue")), p));
		case "100027":
			return list("yanghuilist", page(arr("rates"), p));
		case "100028":
			return list("diyanlist", page(arr("defer"), p));
		case "100032":
			JsonObject cm = new JsonObject();
			cm.addProperty("articleId", p.get("articleId"));
			cm.addProperty("com_author", p.get("author"));
			cm.addProperty("com_creatime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			cm.addProperty("com_content", p.get("content"));
			arr("comments").add(cm);
			// falls through: the reply lists the comments
		case "100033":
			return list("commonlist", page(filter(arr("comments"), "articleId", p.get("articleId")), p));
		}
		return null;
	}

	/** Rows dated today plus their day offset, kept when inside starttime..endtime (sent as 2024-5-20 00:00:01). */
	private JsonArray calendar(String c, Map<String, String> p) throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d H:m:s");
		Date s = f.parse(p.get("starttime")), e = f.parse(p.get("endtime"));
		JsonArray r = new JsonArray();
		for (JsonElement x : data.getAsJsonObject("calendar").getAsJsonArray(c)) {
			JsonObject o = x.getAsJsonObject().deepCopy();
			String d = LocalDate.now().plusDays(o.remove("day").getAsInt()) + " " + o.remove("time").getAsString();
			Date at = f.parse(d + ":00");
			if (!at.before(s) && !at.after(e)) {
				o.addProperty("date", d);
				r.add(o);
			}
		}
		return r;
	}

	/** Boards whose piece is among the comma-joined pieces sent. */
	private List<JsonObject> granted(Map<String, String> p) {
		List<String> pieces = csv(p.get("piece"));
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonElement b : arr("boards"))
			if (pieces.contains(str(b, "piece")))
				r.add(b.getAsJsonObject());
		return r;
	}

	/** Page currPage (or ipage, default 1) of rowCount rows (default PAGE). */
	private static JsonArray page(JsonArray a, Map<String, String> p) {
		String pg = p.containsKey("currPage") ? p.get("currPage") : p.get("ipage");
		int n = p.containsKey("rowCount") ? Integer.parseInt(p.get("rowCount")) : PAGE;
		int from = (pg == null ? 0 : Integer.parseInt(pg) - 1) * n;
		JsonArray r = new JsonArray();
		for (int i = Math.max(from, 0); i < Math.min(a.size(), from + n); i++)
			r.add(a.get(i));
		return r;
	}

	private static JsonArray filter(JsonArray a, String key, String value) {
		JsonArray r = new JsonArray();
		for (JsonElement e : a)
			if (str(e, key).equals(value))
				r.add(e);
		return r;
	}

	private static void cut(JsonObject o, String key, String len) {
		if (len != null && str(o, key).length() > Integer.parseInt(len))
			o.addProperty(key, str(o, key).substring(0, Integer.parseInt(len)));
	}

	private static String str(JsonElement e, String key) {
		JsonElement v = e.getAsJsonObject().get(key);
		return v == null ? "" : v.getAsString();
	}

	private static List<String> csv(String s) {
		return Arrays.asList(String.valueOf(s).split(","));
	}

	/** The data file's rows under key; a test may change them. */
	public JsonArray arr(String key) {
		return data.getAsJsonArray(key);
	}

	private static JsonObject res(String code) {
		JsonObject o = new JsonObject();
		o.addProperty("resCode", code);
		return o;
	}

	private static JsonObject list(String key, JsonArray rows) {
		JsonObject o = res("200");
		o.add(key, rows);
		return o;
	}
}
