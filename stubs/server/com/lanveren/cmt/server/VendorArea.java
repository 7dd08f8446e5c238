package com.lanveren.cmt.server;

import static com.lanveren.cmt.server.StubServer.list;
import static com.lanveren.cmt.server.StubServer.obj;
import static com.lanveren.cmt.server.StubServer.pick;
import static com.lanveren.cmt.server.StubServer.str;
import static com.lanveren.cmt.server.StubServer.strings;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanveren.cmt.server.StubServer.Fail;
import com.lanveren.cmt.server.StubServer.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in backend (see StubServer): vendor/ (shops: options, lists with paging, sort, area, filters
 * and search, map points, detail, services, card offers, evaluations, favourites, error reports, gas stations) and
 * article/ (articles and favourite articles).
 */
final class VendorArea implements StubServer.Area {

	private final StubServer s;
	/** Evaluations per VendorId, newest first: the seed's and those written by users. */
	final Map<String, List<JsonObject>> comments = new HashMap<String, List<JsonObject>>();
	/** Favourite VendorIds and ArticleIds per UserId. */
	private final Map<String, Set<String>> favouriteShops = new HashMap<String, Set<String>>();
	private final Map<String, Set<String>> favouriteArticles = new HashMap<String, Set<String>>();
	final List<JsonObject> errorReports = new ArrayList<JsonObject>();

	VendorArea(StubServer s) {
		this.s = s;
		for (JsonObject shop : list(s.seed, "Shops")) comments.put(str(shop, "VendorId"), list(shop, "Comments"));
	}

	@Override
	public JsonObject handle(String action, Req r) {
		switch (action) {
		case "GetVendorSearchOptions":
			JsonArray areas = new JsonArray();
			JsonObject city = s.city(r.s("cityCode"));
			areas.add(obj("Name", "全城", "Value", r.s("cityCode"), "Sort", 0));
			for (JsonObject area : list(city, "Areas")) areas.add(obj("Name", str(area, "Name"), "Value", str(area, "Value"), "Sort", areas.size()));
			return obj("ServiceTypeOptions", options(list(s.seed, "ServiceTypes")), "AreaOptions", areas,
					"SortOptions", options(list(s.seed, "SortOptions")));
		case "GetVendorFilterOptions":
			JsonArray common = new JsonArray();
			for (String name : strings(s.seed, "CommonFilters")) common.add(obj("Name", name));
			return obj("CommonFilters", common, "GroupFilters", s.seed.get("GroupFilters"));
		case "GetVendorList":
			return shopList(r, true);
		case "GetVendorMapPoint":
			return shopList(r, false);
		case "GetVendorSearchSuggestion":
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject shop : list(s.seed, "Shops")) {
				if (!r.s("input").isEmpty() && str(shop, "Name").contains(r.s("input")) && found.size() < 10
						&& (r.s("cityCode").isEmpty() || r.s("cityCode").equals(str(shop, "CityCode")))) {
					found.add(pick(shop, "Name", "Feature"));
				}
			}
			return obj("Suggestions", found);
		case "GetVendorDetail":
			return detail(shop(r.s("vendorId")));
		case "GetVendorService":
			return services(shop(r.s("vendorId")), r.s("productId"));
		case "GetVendorCardListV2":
			JsonArray cards = new JsonArray();
			for (JsonObject card : list(shop(r.s("vendorId")), "Cards")) {
				JsonObject one = card.deepCopy();
				one.addProperty("VendorId", r.s("vendorId"));
				cards.add(one);
			}
			return obj("CardList", cards);
		case "GetVendorCommentList":
			return commentList(r);
		case "GetVendorMain":
			return main(r.s("cityCode"));
		case "AddFavoritVendor":
			shop(r.s("VendorId"));
			return favourite(favouriteShops, r.user, r.s("VendorId"), true);
		case "DeleteFavoritVendor":
			return favourite(favouriteShops, r.user, r.s("FavoritId"), false);
		case "GetUserFavoritVendorList":
			List<JsonObject> shops = new ArrayList<JsonObject>();
			for (String id : favourites(favouriteShops, r.user)) shops.add(item(shop(id), r));
			return StubServer.page(shops, r, "RecordCount", "VendorList");
		case "UserReportErrMessage":
			shop(r.s("VendorId"));
			if (r.i("ErrType") == 5 && r.s("OtherContent").isEmpty()) throw new Fail("请填写错误内容");
			errorReports.add(obj("VendorId", r.s("VendorId"), "ErrType", r.i("ErrType"), "OtherContent", r.s("OtherContent"),
					"Cellphone", r.s("Cellphone")));
			return new JsonObject();
		case "GetRefuelStationMapPoint":
			return stations(r);
		case "GetArticleList":
			return articles(list(s.seed, "Articles"), r, true);
		case "AddFavoritArticle":
			article(r.s("ArticleId"));
			return favourite(favouriteArticles, r.user, r.s("ArticleId"), true);
		case "DeleteFavoritArticle":
			return favourite(favouriteArticles, r.user, r.s("FavoritId"), false);
		case "GetFavoritArticleList":
			List<JsonObject> mine = new ArrayList<JsonObject>();
			for (String id : favourites(favouriteArticles, r.user)) mine.add(article(id));
			return articles(mine, r, false);
		default:
			return null;
		}
	}

	private static JsonArray options(List<JsonObject> items) {
		JsonArray out = new JsonArray();
		for (JsonObject o : items) out.add(pick(o, "Name", "Value", "Sort"));
		return out;
	}

	JsonObject shop(String vendorId) {
		for (JsonObject shop : list(s.seed, "Shops")) {
			if (str(shop, "VendorId").equals(vendorId)) return shop;
		}
		throw new Fail("商家不存在");
	}

	// ---- shop lists ----

	/**
	 * Shops of the service types (any of them), the area (a district, or the whole city), the city, the search
	 * word, and the filters ("group::value||...": any value of a group, every group); with a position, each with its
	 * distance. The list is paged and sorted (sortOption 1 distance, 2 rating, 3 deals); map points are all shops
	 * within radius metres (0: any), nearest first.
	 */
	private JsonObject shopList(Req r, boolean paged) {
		List<String> types = new ArrayList<String>();
		for (String t : r.s("serviceTypeOptions").split(",")) if (!t.trim().isEmpty()) types.add(t.trim());
		Map<String, Set<String>> filters = new HashMap<String, Set<String>>();
		for (String token : r.s("filterOption").split("\\|\\|")) {
			int sep = token.indexOf("::");
			if (sep < 0) continue;
			if (!filters.containsKey(token.substring(0, sep))) filters.put(token.substring(0, sep), new LinkedHashSet<String>());
			filters.get(token.substring(0, sep)).add(token);
		}
		String area = r.s("areaOption"), cityCode = r.s("cityCode"), search = r.s("search");
		final List<JsonObject> out = new ArrayList<JsonObject>();
		shops: for (JsonObject shop : list(s.seed, "Shops")) {
			if (!types.isEmpty() && Collections.disjoint(types, strings(shop, "ServiceTypes"))) continue;
			if (!area.isEmpty() && !area.equals(str(shop, "AreaCode")) && !area.equals(str(shop, "CityCode"))) continue;
			if (!cityCode.isEmpty() && !cityCode.equals(str(shop, "CityCode"))) continue;
			if (!search.isEmpty() && !(str(shop, "Name") + str(shop, "Feature") + str(shop, "Address")).contains(search)) continue;
			for (Set<String> group : filters.values()) {
				if (Collections.disjoint(group, strings(shop, "Filters"))) continue shops;
			}
			JsonObject item = item(shop, r);
			if (!paged && r.i("radius") > 0 && item.get("Distance").getAsDouble() > r.i("radius")) continue;
			out.add(item);
		}
		final String sort = paged ? r.s("sortOption") : "1";
		Collections.sort(out, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				if (sort.equals("1")) return Double.compare(a.get("Distance").getAsDouble(), b.get("Distance").getAsDouble());
				if (sort.equals("2")) return b.get("RateStar").getAsInt() - a.get("RateStar").getAsInt();
				if (sort.equals("3")) return b.get("DealCount").getAsInt() - a.get("DealCount").getAsInt();
				return 0;
			}
		});
		if (paged) return StubServer.page(out, r, "RecordCount", "VendorList");
		return obj("VendorList", out, "RecordCount", out.size(), "TotalPage", 1, "TotalRecord", out.size());
	}

	/** A shop as the lists show it; Distance in metres from the request's position, if it has one. */
	private JsonObject item(JsonObject shop, Req r) {
		String id = str(shop, "VendorId");
		JsonObject o = pick(shop, "VendorId", "Name", "Address", "Feature", "Type", "TitlePicUrl", "IsVmtFavourable",
				"Latitude", "Longitude");
		boolean located = !r.s("longitude").isEmpty() && !r.s("latitude").isEmpty();
		double distance = located ? StubServer.meters(r.d("longitude"), r.d("latitude"),
				StubServer.dbl(shop, "Longitude"), StubServer.dbl(shop, "Latitude")) : 0;
		o.addProperty("Distance", Math.round(distance));
		o.addProperty("DisplayDistance", located ? StubServer.displayDistance(distance) : "");
		o.addProperty("DealCount", dealCount(shop));
		o.addProperty("GreatCount", count(id, 2));
		o.addProperty("RateStar", rateStar(shop));
		o.addProperty("HasFavourable", shop.has("Favourable") ? 1 : 0);
		o.addProperty("HasCard", list(shop, "Cards").isEmpty() ? 0 : 1);
		JsonArray names = new JsonArray();
		for (JsonObject type : list(s.seed, "ServiceTypes")) {
			if (strings(shop, "ServiceTypes").contains(str(type, "Value"))) names.add(str(type, "Value"));
		}
		o.add("ServiceTypes", names);
		return o;
	}

	private int dealCount(JsonObject shop) {
		int deals = shop.get("DealCount").getAsInt();
		for (JsonObject order : s.userData.orders) {
			if (str(order, "VendorId").equals(str(shop, "VendorId"))) deals++;
		}
		return deals;
	}

	/** Evaluations of the shop with this score (2 good, 0 middle, -1 bad). */
	private int count(String vendorId, int score) {
		int n = 0;
		for (JsonObject c : comments.get(vendorId)) {
			if (c.get("Score").getAsInt() == score) n++;
		}
		return n;
	}

	/** Stars from the evaluations (good 5, middle 3, bad 1), the seed's when there are none. */
	private int rateStar(JsonObject shop) {
		List<JsonObject> all = comments.get(str(shop, "VendorId"));
		if (all.isEmpty()) return shop.get("RateStar").getAsInt();
		int sum = 0;
		for (JsonObject c : all) {
			int score = c.get("Score").getAsInt();
			sum += score == 2 ? 5 : score == 0 ? 3 : 1;
		}
		return Math.round((float) sum / all.size());
	}

	// ---- one shop ----

	private JsonObject detail(JsonObject shop) {
		String id = str(shop, "VendorId");
		JsonObject o = pick(shop, "VendorId", "MainPicUrl", "Type", "BeginTime", "EndTime", "Cellphone", "Address",
				"Latitude", "Longitude", "Digest");
		o.addProperty("H5Url", url(shop, "H5Url"));
		o.addProperty("VendorName", str(shop, "Name"));
		o.add("AgentBrandAuths", shop.has("AgentBrandAuths") ? shop.get("AgentBrandAuths") : new JsonArray());
		o.addProperty("AgentBrandAuthCount", o.getAsJsonArray("AgentBrandAuths").size());
		o.add("RepairBrandAuths", shop.has("RepairBrandAuths") ? shop.get("RepairBrandAuths") : new JsonArray());
		o.addProperty("RepairBrandCount", o.getAsJsonArray("RepairBrandAuths").size());
		int favourites = 0;
		for (Set<String> ids : favouriteShops.values()) favourites += ids.contains(id) ? 1 : 0;
		o.addProperty("FavoriteCount", favourites);
		o.addProperty("GreetCount", count(id, 2));
		o.addProperty("BadComment", count(id, -1));
		o.addProperty("DealCount", dealCount(shop));
		o.addProperty("RateStar", rateStar(shop));
		o.addProperty("CardCount", list(shop, "Cards").size());
		JsonObject favourable = shop.has("Favourable") ? shop.getAsJsonObject("Favourable") : null;
		o.addProperty("FavorableCount", favourable == null ? 0 : 1);
		o.addProperty("MainFavorableId", str(favourable, "Id"));
		o.addProperty("MainFavorableTitle", str(favourable, "Title"));
		o.addProperty("MainFavorableH5Url", url(favourable, "H5Url"));
		JsonArray pictures = new JsonArray();
		for (String path : strings(shop, "PicUrls")) pictures.add(s.baseUrl() + path);
		o.add("PicUrls", pictures);
		Map<String, JsonArray> catalogs = new LinkedHashMap<String, JsonArray>();
		for (JsonObject product : list(shop, "Products")) {
			double min = Double.MAX_VALUE, max = 0;
			int pages = 0;
			for (JsonObject item : list(product, "Items")) {
				pages |= item.has("H5ContentUrl") ? 1 : 0;
				min = Math.min(min, item.get("Price").getAsDouble());
				max = Math.max(max, item.get("Price").getAsDouble());
			}
			if (!catalogs.containsKey(str(product, "Catalog"))) catalogs.put(str(product, "Catalog"), new JsonArray());
			catalogs.get(str(product, "Catalog")).add(obj("Id", str(product, "Id"), "Image", "", "Name", str(product, "Name"),
					"Unit", str(product, "Unit"), "MinPrice", max == 0 ? 0 : min, "MaxPrice", max, "HasH5Content", pages));
		}
		JsonArray list = new JsonArray();
		for (Map.Entry<String, JsonArray> c : catalogs.entrySet()) {
			int type = 0; // ImageId: the service type whose icon the group shows
			for (JsonObject t : list(s.seed, "ServiceTypes")) if (str(t, "Name").equals(c.getKey())) type = t.get("Value").getAsInt();
			list.add(obj("Name", c.getKey(), "Image", "", "ImageId", type, "Products", c.getValue()));
		}
		o.add("CatalogList", list);
		return o;
	}

	/** The items of one product of the shop, or of all its products when productId is empty. */
	private JsonObject services(JsonObject shop, String productId) {
		JsonArray items = new JsonArray();
		for (JsonObject product : list(shop, "Products")) {
			if (!productId.isEmpty() && !productId.equals(str(product, "Id"))) continue;
			for (JsonObject item : list(product, "Items")) {
				items.add(obj("Id", str(item, "Id"), "Name", str(item, "Name"), "Price", str(item, "Price"),
						"HasH5Content", item.has("H5ContentUrl") ? 1 : 0, "H5ContentUrl", url(item, "H5ContentUrl")));
			}
		}
		return obj("ItemCount", items.size(), "Items", items);
	}

	/** A page or picture the seed names by its path on this server, as its address; "" when none. */
	private String url(JsonObject o, String key) {
		return str(o, key).isEmpty() ? "" : s.baseUrl() + str(o, key);
	}

	/** Score "all" or one score; with the counts of each score. */
	private JsonObject commentList(Req r) {
		String vendorId = shop(r.s("VendorId")).get("VendorId").getAsString();
		List<JsonObject> chosen = new ArrayList<JsonObject>();
		for (JsonObject c : comments.get(vendorId)) {
			if (r.s("Score").isEmpty() || r.s("Score").equals("all") || r.s("Score").equals(str(c, "Score"))) {
				chosen.add(pick(c, "Id", "Score", "IsDealComment", "UserIconUrl", "UserName", "UserSex", "UserTag",
						"CommentContent", "UpateTime", "UserId", "PicUrls", "ThumbnailUrls"));
			}
		}
		JsonObject out = StubServer.page(chosen, r, "RecordCount", "CommentList");
		out.addProperty("TotalCount", comments.get(vendorId).size());
		out.addProperty("GreetCount", count(vendorId, 2));
		out.addProperty("NormalCount", count(vendorId, 0));
		out.addProperty("BadCount", count(vendorId, -1));
		return out;
	}

	/** The discover tab: shops of the city per service type, gas stations, and the top articles as banners. */
	private JsonObject main(String cityCode) {
		JsonObject out = new JsonObject();
		for (JsonObject type : list(s.seed, "ServiceTypes")) {
			int n = 0;
			for (JsonObject shop : list(s.seed, "Shops")) {
				if (str(shop, "CityCode").equals(cityCode) && strings(shop, "ServiceTypes").contains(str(type, "Value"))) n++;
			}
			out.addProperty(str(type, "CountKey"), n);
		}
		int stations = 0;
		for (JsonObject station : list(s.seed, "Stations")) stations += str(station, "CityCode").equals(cityCode) ? 1 : 0;
		out.addProperty("RefuelStationCount", stations);
		JsonArray pictures = new JsonArray();
		for (JsonObject a : list(s.seed, "Articles")) {
			if (a.has("Top")) pictures.add(obj("Title", str(a, "Title"), "Url", str(a, "PicUrl"), "LinkUrl", link(a)));
		}
		out.add("TitlePics", pictures);
		return out;
	}

	/** Gas stations inside the span box around the position, else within radius metres, else of the city. */
	private JsonObject stations(Req r) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject st : list(s.seed, "Stations")) {
			double lon = StubServer.dbl(st, "Longitude"), lat = StubServer.dbl(st, "Latitude");
			double distance = StubServer.meters(r.d("longitude"), r.d("latitude"), lon, lat);
			if (r.d("longitudeSpan") > 0 && r.d("latitudeSpan") > 0) {
				if (Math.abs(lon - r.d("longitude")) > r.d("longitudeSpan") / 2 || Math.abs(lat - r.d("latitude")) > r.d("latitudeSpan") / 2) continue;
			} else if (r.i("radius") > 0) {
				if (distance > r.i("radius")) continue;
			} else if (!str(st, "CityCode").equals(r.s("cityCode"))) {
				continue;
			}
			JsonObject o = pick(st, "StationId", "TitlePicUrl", "Name", "Brand", "FuelTypes", "Longitude", "Latitude", "Address");
			o.addProperty("Distance", Math.round(distance));
			o.addProperty("DisplayDistance", StubServer.displayDistance(distance));
			out.add(o);
		}
		Collections.sort(out, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return Long.compare(a.get("Distance").getAsLong(), b.get("Distance").getAsLong());
			}
		});
		return obj("TotalRecord", out.size(), "RefuelStationList", out);
	}

	// ---- favourites ----

	private static Set<String> favourites(Map<String, Set<String>> all, JsonObject user) {
		String userId = str(user, "UserId");
		if (!all.containsKey(userId)) all.put(userId, new LinkedHashSet<String>());
		return all.get(userId);
	}

	private static JsonObject favourite(Map<String, Set<String>> all, JsonObject user, String id, boolean add) {
		if (add) favourites(all, user).add(id);
		else if (!favourites(all, user).remove(id)) throw new Fail("没有该收藏");
		return new JsonObject();
	}

	// ---- articles ----

	JsonObject article(String id) {
		for (JsonObject a : list(s.seed, "Articles")) {
			if (str(a, "Id").equals(id)) return a;
		}
		throw new Fail("文章不存在");
	}

	private String link(JsonObject article) {
		return s.baseUrl() + "article/" + str(article, "Id");
	}

	/** The articles paged; the full list also carries the top ones as banners. */
	private JsonObject articles(List<JsonObject> all, Req r, boolean withTop) {
		List<JsonObject> items = new ArrayList<JsonObject>();
		JsonArray top = new JsonArray();
		for (JsonObject a : all) {
			JsonObject o = pick(a, "Id", "Title", "PicUrl", "Tags", "IssueDt", "HitsCnt", "CommentsCnt");
			o.addProperty("LinkUrl", link(a));
			items.add(o);
			if (withTop && a.has("Top")) top.add(pick(o, "Id", "LinkUrl", "Title", "PicUrl"));
		}
		JsonObject out = StubServer.page(items, r, "ArticlesCnt", "Articles");
		out.add("TopArticles", top);
		out.addProperty("TopArticlesCnt", top.size());
		return out;
	}

	/** The page an article's LinkUrl opens. */
	String articlePage(String id) {
		JsonObject a;
		try {
			a = article(id);
		} catch (Fail f) {
			return "<html><body>" + f.getMessage() + "</body></html>";
		}
		return "<html><head><meta charset=\"utf-8\"><title>" + str(a, "Title") + "</title></head><body><h1>"
				+ str(a, "Title") + "</h1><p>" + str(a, "IssueDt") + "</p><p>" + str(a, "Body") + "</p></body></html>";
	}
}
