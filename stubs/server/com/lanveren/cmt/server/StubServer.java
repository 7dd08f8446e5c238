package com.lanveren.cmt.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which this project does not have: a small HTTP server on 127.0.0.1 (any free
 * port) that answers every action ApiClient sends, under /user/api/&lt;area&gt;/&lt;Action&gt;, in the JSON that
 * ResponseParser reads (ResultCode "0" = success, ResultMsg, data fields at the top level). Reference data comes
 * from seed.json beside this file; users, cars, records, favourites, orders, cards and messages live in memory.
 * GET carries the parameters in the query string, POST as a JSON body, EvaluateUserOrderEx as multipart form data.
 * DeviceLogin sets the device's cookie, RegLogin the user's; actions that need a user answer HTTP 401 without one. A
 * user holds one login at a time: logging in elsewhere ends the older one. Tests and the start reach the state through
 * the public methods (SMS codes; orders, cards and messages as the real backend would create them).
 */
public final class StubServer {

	static final Gson GSON = new Gson();
	static final String DEVICE_COOKIE = "CmtDevice", USER_COOKIE = "CmtUser";
	/** Actions anyone may call; every other action needs a logged-in user. */
	static final Set<String> PUBLIC = new HashSet<String>(Arrays.asList("SendSmsRegLoginCode", "RegLogin",
			"DeviceLogin", "GetCities", "GetCurrentCity", "GetCarBrands", "GetCarSeries", "GetCarTypes",
			"GetCarFuelTypes", "GetPlateLocation", "GetLampList", "GetArticleList", "GetVendorSearchOptions",
			"GetVendorFilterOptions", "GetVendorList", "GetVendorSearchSuggestion", "GetVendorMapPoint",
			"GetVendorDetail", "GetVendorMain", "GetVendorService", "GetVendorCardListV2", "GetVendorCommentList",
			"GetRefuelStationMapPoint", "UserReportErrMessage"));
	private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

	/** One area of the API: answers its actions, or null for an action it does not know. */
	interface Area {
		JsonObject handle(String action, Req r);
	}

	/** A failed action: answered with ResultCode "1" and this text as ResultMsg. */
	static final class Fail extends RuntimeException {
		Fail(String message) {
			super(message);
		}
	}

	/** A device as DeviceLogin registered it. */
	static final class Device {
		String token, deviceToken, cityCode;
	}

	/** One request: its action, its parameters (names matched case-insensitively), uploaded files, device, user. */
	static final class Req {
		final String area, action;
		final Map<String, String> p = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		final List<byte[]> files = new ArrayList<byte[]>();
		String deviceCookie, userCookie, setCookie;
		Device device;
		JsonObject user;
		int status = 200;

		Req(String area, String action) {
			this.area = area;
			this.action = action;
		}

		String s(String key) {
			String v = p.get(key);
			return v == null || v.equals("null") ? "" : v.trim();
		}

		double d(String key) {
			try {
				return Double.parseDouble(s(key));
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		int i(String key) {
			return (int) d(key);
		}

		long l(String key) {
			return (long) d(key);
		}
	}

	final JsonObject seed;
	final Map<String, Device> devices = new HashMap<String, Device>();
	final List<JsonObject> users = new ArrayList<JsonObject>();
	final Map<String, String> smsCodes = new HashMap<String, String>();
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	final Random random = new Random();
	AccountArea account;
	CarArea cars;
	VendorArea vendors;
	UserDataArea userData;
	private final Map<String, Area> areas = new HashMap<String, Area>();
	private long seq = 1000;
	private HttpServer http;
	private static StubServer shared;

	/** Seeds from stubs/server/seed.json. */
	public StubServer() throws IOException {
		seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
				StandardCharsets.UTF_8)).getAsJsonObject();
		reset();
	}

	/**
	 * The server the tests share, emptied of all user data (users, cars, records, favourites, orders, cards, messages)
	 * on every call. Started on first use, on the port the system property cmt.baseUrl names when that is a local port
	 * of 1024 or above (else any free one, and the property is pointed at it): ApiClient reads the property once, when
	 * it is loaded. A server that tests under another class loader started is stopped first; one they stopped starts anew.
	 */
	public static synchronized StubServer forTest() throws IOException {
		if (shared == null || shared.http == null) { // stopped when tests under another class loader started theirs
			Object older = System.getProperties().get(StubServer.class.getName());
			if (older instanceof Runnable) ((Runnable) older).run();
			URI named = URI.create(System.getProperty("cmt.baseUrl", "http://127.0.0.1:0/"));
			boolean local = "127.0.0.1".equals(named.getHost()) && named.getPort() >= 1024;
			shared = new StubServer().start(local ? named.getPort() : 0);
			System.setProperty("cmt.baseUrl", shared.baseUrl());
			final StubServer server = shared;
			System.getProperties().put(StubServer.class.getName(), new Runnable() {
				public void run() {
					server.stop();
				}
			});
		}
		shared.reset();
		return shared;
	}

	private synchronized void reset() {
		devices.clear();
		users.clear();
		smsCodes.clear();
		files.clear();
		account = new AccountArea(this);
		cars = new CarArea(this);
		vendors = new VendorArea(this);
		userData = new UserDataArea(this);
		for (String area : new String[] { "security", "user" }) areas.put(area, account);
		for (String area : new String[] { "car", "carrecord", "baseinfo" }) areas.put(area, cars);
		for (String area : new String[] { "vendor", "article" }) areas.put(area, vendors);
		for (String area : new String[] { "usermessage", "userorder", "usercard" }) areas.put(area, userData);
	}

	/** Starts listening on 127.0.0.1 at this port, 0 for any free one; see baseUrl. */
	public synchronized StubServer start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::serve);
		http.start();
		System.out.println("[stub-server] listening at " + baseUrl());
		return this;
	}

	public synchronized void stop() {
		if (http != null) http.stop(0);
		http = null;
	}

	/** The URL the app takes as its base (system property cmt.baseUrl), ending in "/". */
	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	/** The SMS code last sent to this phone, or null. */
	public synchronized String smsCode(String cellphone) {
		return smsCodes.get(cellphone);
	}

	/**
	 * A paid order of the user with this phone at a shop, as the shop's till would report it: one item at a price,
	 * paid with the user's card cardId when not null (the card's balance or combo count goes down and the use shows
	 * in its history). With recordType (a record type code, e.g. 2 wash) above 0 and the user's car carNo, the order
	 * is also written into the car's records as an automatic record. Returns the VendorOrderId.
	 */
	public synchronized long addOrder(String cellphone, String vendorId, String carNo, int recordType, String itemName,
			double price, String cardId) {
		return userData.addOrder(user(cellphone), vendorId, carNo, recordType, itemName, price, cardId);
	}

	/** Issues the shop's card type cardTypeId to the user with this phone; returns the CardId. */
	public synchronized String addCard(String cellphone, String vendorId, int cardTypeId) {
		return userData.addCard(user(cellphone), vendorId, cardTypeId);
	}

	/**
	 * A message to the user with this phone. actionType 1 notice, 2 order or card (extra names VendorOrderId or
	 * CardId as JSON), 3 the cards screen; returns the message Id.
	 */
	public synchronized long addMessage(String cellphone, String title, String content, int actionType, int category,
			String extra) {
		return userData.addMessage(user(cellphone), title, content, actionType, category, extra);
	}

	// ---- HTTP ----

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] out;
		String type = "application/json; charset=utf-8";
		Req r = new Req("", "");
		try {
			byte[] body = readAll(ex.getRequestBody());
			byte[] file;
			if (path.startsWith("/files/") && (file = file(path.substring(7))) != null) {
				out = file;
				type = "image/jpeg";
			} else if (path.startsWith("/article/")) {
				out = vendors.articlePage(path.substring(9)).getBytes(StandardCharsets.UTF_8);
				type = "text/html; charset=utf-8";
			} else {
				r = parse(ex, path, body);
				out = GSON.toJson(dispatch(r)).getBytes(StandardCharsets.UTF_8);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			r.status = 500;
			out = GSON.toJson(envelope("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
		}
		System.out.println("[stub-server] " + ex.getRequestMethod() + " " + path + " -> " + r.status);
		ex.getResponseHeaders().set("Content-Type", type);
		if (r.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", r.setCookie + "; Path=/");
		ex.sendResponseHeaders(r.status, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	/** An uploaded file, else a picture the seed names (in stubs/server/files), else null. */
	private synchronized byte[] file(String name) throws IOException {
		java.nio.file.Path seeded = Paths.get("stubs/server/files", name);
		return files.containsKey(name) || !Files.isRegularFile(seeded) ? files.get(name) : Files.readAllBytes(seeded);
	}

	private synchronized JsonObject dispatch(Req r) {
		r.device = r.deviceCookie == null ? null : devices.get(r.deviceCookie);
		r.user = r.userCookie == null ? null : userByToken(r.userCookie);
		Area area = areas.get(r.area);
		if (area != null && r.user == null && !PUBLIC.contains(r.action)) {
			r.status = 401;
			return envelope("401", r.userCookie != null ? "你的帐号已在另一台设备上登录" : "请先登录");
		}
		try {
			JsonObject reply = area == null ? null : area.handle(r.action, r);
			if (reply == null) {
				r.status = 404;
				return envelope("404", "未知的接口: " + r.area + "/" + r.action);
			}
			JsonObject out = envelope("0", "成功");
			for (Map.Entry<String, JsonElement> e : reply.entrySet()) out.add(e.getKey(), e.getValue());
			return out;
		} catch (Fail f) {
			return envelope("1", f.getMessage());
		}
	}

	static JsonObject envelope(String code, String message) {
		return obj("ResultCode", code, "ResultMsg", message);
	}

	private static Req parse(HttpExchange ex, String path, byte[] body) {
		String[] parts = path.split("/");
		Req r = new Req(parts.length > 4 ? parts[parts.length - 2] : "", parts.length > 0 ? parts[parts.length - 1] : "");
		query(ex.getRequestURI().getRawQuery(), r.p);
		String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (contentType.startsWith("multipart/")) {
			multipart(body, contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
		} else if (contentType.contains("json") && body.length > 0) {
			for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8))
					.getAsJsonObject().entrySet()) {
				JsonElement v = e.getValue();
				if (!v.isJsonNull()) r.p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
			}
		} else {
			query(new String(body, StandardCharsets.UTF_8), r.p);
		}
		List<String> cookies = ex.getRequestHeaders().get("Cookie");
		for (String header : cookies == null ? new ArrayList<String>() : cookies) {
			for (String pair : header.split(";")) {
				String[] nameValue = pair.trim().split("=", 2);
				if (nameValue[0].equals(DEVICE_COOKIE)) r.deviceCookie = nameValue[1];
				if (nameValue[0].equals(USER_COOKIE) && !nameValue[1].isEmpty()) r.userCookie = nameValue[1];
			}
		}
		return r;
	}

	private static void query(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) return;
		try {
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** multipart/form-data: fields become parameters, parts with a file name become files. */
	private static void multipart(byte[] body, String boundary, Req r) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split(Pattern.quote("--" + boundary))) {
			int head = part.indexOf("\r\n\r\n");
			Matcher name = PART_NAME.matcher(head < 0 ? "" : part.substring(0, head));
			if (!name.find()) continue;
			byte[] content = part.substring(head + 4, Math.max(head + 4, part.length() - 2))
					.getBytes(StandardCharsets.ISO_8859_1);
			if (part.substring(0, head).contains("filename=")) r.files.add(content);
			else r.p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) out.write(buffer, 0, n);
		return out.toByteArray();
	}

	// ---- state shared by the areas ----

	synchronized long next() {
		return ++seq;
	}

	String newToken() {
		return Long.toHexString(random.nextLong()) + next();
	}

	/** The user whose latest login has this token. */
	private JsonObject userByToken(String token) {
		for (JsonObject u : users) {
			if (str(u, "Token").equals(token)) return u;
		}
		return null;
	}

	JsonObject userByPhone(String cellphone) {
		for (JsonObject u : users) {
			if (str(u, "Cellphone").equals(cellphone)) return u;
		}
		return null;
	}

	private JsonObject user(String cellphone) {
		JsonObject u = userByPhone(cellphone);
		if (u == null) throw new IllegalArgumentException("no user with phone " + cellphone);
		return u;
	}

	/** Stores an uploaded file and returns the URL it is served at. */
	String saveFile(byte[] content, String ext) {
		String name = next() + "." + ext;
		files.put(name, content);
		return baseUrl() + "files/" + name;
	}

	JsonObject city(String adminCode) {
		for (JsonObject c : list(seed, "Cities")) {
			if (str(c, "AdminCode").equals(adminCode)) return c;
		}
		return null;
	}

	/** Fuel types with the city's prices where the city names its own. */
	JsonArray fuelTypes(String cityCode) {
		JsonObject city = city(cityCode);
		JsonObject prices = city != null && city.has("FuelPrices") ? city.getAsJsonObject("FuelPrices") : new JsonObject();
		JsonArray out = new JsonArray();
		for (JsonObject f : list(seed, "FuelTypes")) {
			String code = str(f, "Code");
			out.add(obj("Code", code, "Name", str(f, "Name"),
					"UnitPrice", prices.has(code) ? str(prices, code) : str(f, "UnitPrice")));
		}
		return out;
	}

	// ---- JSON and other helpers ----

	/** An object from key, value pairs; values may be JSON elements, strings, numbers, booleans or collections. */
	static JsonObject obj(Object... keyValues) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < keyValues.length; i += 2) o.add((String) keyValues[i], tree(keyValues[i + 1]));
		return o;
	}

	static JsonElement tree(Object v) {
		if (v instanceof JsonElement) return (JsonElement) v;
		if (v instanceof Collection) {
			JsonArray a = new JsonArray();
			for (Object item : (Collection<?>) v) a.add(tree(item));
			return a;
		}
		return GSON.toJsonTree(v);
	}

	/** The named fields of src; a field src lacks comes out as "". */
	static JsonObject pick(JsonObject src, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) o.add(k, src.has(k) ? src.get(k) : new JsonPrimitive(""));
		return o;
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static double dbl(JsonObject o, String key) {
		try {
			return Double.parseDouble(str(o, key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static List<JsonObject> list(JsonObject o, String key) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		if (o != null && o.has(key) && o.get(key).isJsonArray()) {
			for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsJsonObject());
		}
		return out;
	}

	static List<String> strings(JsonObject o, String key) {
		List<String> out = new ArrayList<String>();
		if (o != null && o.has(key) && o.get(key).isJsonArray()) {
			for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
		}
		return out;
	}

	/** One page of items (parameters page and pageRow; pageRow 0 means 10) with the paging fields the client reads. */
	static JsonObject page(List<JsonObject> all, Req r, String countKey, String listKey) {
		int rows = r.i("pageRow") > 0 ? r.i("pageRow") : 10, page = Math.max(1, r.i("page"));
		int from = Math.min(all.size(), (page - 1) * rows), to = Math.min(all.size(), from + rows);
		return obj(listKey, all.subList(from, to), countKey, to - from,
				"TotalPage", Math.max(1, (all.size() + rows - 1) / rows), "TotalRecord", all.size());
	}

	/** A money amount as text: at most two decimals, no trailing zeros. */
	static String money(double amount) {
		return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	static String now(String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date());
	}

	/** Great-circle distance in metres. */
	static double meters(double lon1, double lat1, double lon2, double lat2) {
		double k = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * k / 2), 2)
				+ Math.cos(lat1 * k) * Math.cos(lat2 * k) * Math.pow(Math.sin((lon2 - lon1) * k / 2), 2);
		return 6371000 * 2 * Math.asin(Math.sqrt(a));
	}

	static String displayDistance(double meters) {
		return meters < 1000 ? Math.round(meters) + "m" : String.format(Locale.US, "%.1fkm", meters / 1000);
	}
}
