package com.lanveren.cmt.server;

import static com.lanveren.cmt.server.StubServer.list;
import static com.lanveren.cmt.server.StubServer.money;
import static com.lanveren.cmt.server.StubServer.obj;
import static com.lanveren.cmt.server.StubServer.pick;
import static com.lanveren.cmt.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanveren.cmt.server.StubServer.Fail;
import com.lanveren.cmt.server.StubServer.Req;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the stand-in backend (see StubServer): car/ (models, fuel types, the user's cars), carrecord/ (the
 * records of a car and the car tab's overview, computed from them) and baseinfo/ (plate origin, warning lights).
 */
final class CarArea implements StubServer.Area {

	/** Record kinds: action name part, type code, type name, date field, cost field, place field. */
	static final String[][] KINDS = { { "Fuel", "1", "加油", "RefuelDate", "TotalCost", "RefuelPlace" },
			{ "Wash", "2", "洗车", "WashDt", "Cost", "WashPlace" }, { "BaoYang", "3", "保养", "BaoYangDt", "Cost", "Place" },
			{ "MeiRong", "4", "美容", "MeiRongDt", "Cost", "Place" }, { "WeiXiu", "5", "维修", "WeiXiuDt", "Cost", "Place" },
			{ "GaiZhuang", "6", "改装", "GaiZhuangDt", "Cost", "Place" }, { "Toll", "7", "过路费", "TollDt", "Cost", "Place" },
			{ "Parking", "8", "停车", "ParkingDt", "Cost", "Place" },
			{ "Insurance", "9", "保险", "InsuranceDt", "Cost", "InsuranceCompanyCode" },
			{ "RuleBreak", "10", "违章", "RuleBreakDt", "Cost", "RuleBreakPlace" },
			{ "Other", "13", "其他", "OtherDt", "Cost", "OtherPlace" } };
	/**
	 * Indexed with Calendar.DAY_OF_WEEK - 1, since Calendar numbers Sunday 1 to Saturday 7.
	 */
	private static final String[] WEEKDAYS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
	/** Plate tail digits barred on Monday to Friday in a city with a rule. */
	private static final String[] LIMITS = { "1,6", "2,7", "3,8", "4,9", "5,0" };

	/** One record of a car: the fields as the form sent them, plus what the server keeps beside. */
	static final class Rec {
		/**
		 * date is kept as yyyy-MM-dd, so comparing the strings orders records by day; id is a
		 * decimal number held as text.
		 */
		String id, date;
		/**
		 * The KINDS row itself; records() matches kinds by reference, so each kind must come from
		 * KINDS.
		 */
		String[] kind;
		int carId, isAuto;
		long vendorOrderId;
		double cost;
		JsonObject fields = new JsonObject();

		int type() {
			return Integer.parseInt(kind[1]);
		}
	}

	/**
	 * Orders by day, and on the same day by numeric id.
	 */
	private static final Comparator<Rec> BY_DATE = new Comparator<Rec>() {
		public int compare(Rec a, Rec b) {
			int c = a.date.compareTo(b.date);
			// Ids are compared as numbers, since as text "10" would sort before "9".
			return c != 0 ? c : Long.compare(Long.parseLong(a.id), Long.parseLong(b.id));
		}
	};

	private final StubServer s;
	/** Every user's cars, each with its UserId and IsDefault. */
	final List<JsonObject> cars = new ArrayList<JsonObject>();
	/**
	 * Every user's records, in no set order; records() filters and sorts them for each reader.
	 */
	final List<Rec> records = new ArrayList<Rec>();
	/** Car type Id to the names of its brand, maker, series and year. */
	private final Map<Integer, JsonObject> carTypes = new HashMap<Integer, JsonObject>();

	/**
	 * Flattens the seed tree once into carTypes; when two types share an Id, the later one wins.
	 */
	CarArea(StubServer s) {
		this.s = s;
		for (JsonObject brand : list(s.seed, "Brands")) {
			for (JsonObject mfgr : list(brand, "Mfgrs")) {
				for (JsonObject series : list(mfgr, "Series")) {
					for (JsonObject type : list(series, "Types")) {
						carTypes.put(type.get("Id").getAsInt(), obj("BrandName", str(brand, "Name"),
								"MfgrName", str(mfgr, "Name"), "CarSeriesName", str(series, "Name"),
								"CarYearName", str(type, "Year"), "CarTypeName", str(type, "Name"),
								"BrandIconUrl", str(brand, "IconUrl")));
					}
				}
			}
		}
	}

	@Override
	public JsonObject handle(String action, Req r) {
		switch (action) {
		case "GetCarBrands":
			return brands();
		case "GetCarSeries":
			JsonArray makers = new JsonArray();
			for (JsonObject mfgr : list(brand(r.s("brandName")), "Mfgrs")) {
				JsonArray series = new JsonArray();
				for (JsonObject one : list(mfgr, "Series")) series.add(obj("SeriesName", str(one, "Name")));
				makers.add(obj("GroupName", str(mfgr, "Name"), "CarSerieses", series));
			}
			return obj("MfgrGroups", makers);
		case "GetCarTypes":
			return carTypes(r);
		case "GetCarFuelTypes":
			return obj("FuelTypes", s.fuelTypes(""));
		case "AddCar":
		case "UpdateCar":
			return saveCar(r, action.equals("AddCar"));
		case "DeleteCar":
			return deleteCar(r);
		case "GetUserCar":
			// A deep copy, so adding FuelTypes does not change the stored car.
			JsonObject one = car(r.user, r.i("carId")).deepCopy();
			one.add("FuelTypes", s.fuelTypes(""));
			return one;
		case "GetUserCars":
			return obj("FuelTypes", s.fuelTypes(""), "UserCars", cars(r.user));
		case "GetCarRecordList":
			return recordList(r);
		case "DeleteCarRecord":
			// A RecordType of 0 or less skips the type check.
			Rec rec = record(car(r.user, r.i("CarId")), r.s("RecordId"), null);
			if (r.i("RecordType") > 0 && r.i("RecordType") != rec.type()) throw new Fail("记录类型不符");
			records.remove(rec);
			return new JsonObject();
		case "GetCarRecordMain":
			return overview(r);
		case "GetPlateLocation":
			return plateLocation(r.s("query").toUpperCase());
		case "GetLampList":
			return lamps(r.i("lampshape"));
		default:
			// "UpdateWashRecord" loses "Update" (6 characters) and "Record" (6), leaving "Wash";
			// an unknown name gives a null kind, and saveRecord then returns null.
			if (action.matches("Update\\w+Record")) return saveRecord(kind(action.substring(6, action.length() - 6)), r);
			// "GetFuelRecordDetail" loses "Get" (3) and "RecordDetail" (12), leaving "Fuel".
			if (action.matches("Get\\w+RecordDetail")) return recordDetail(kind(action.substring(3, action.length() - 12)), r);
			return null;
		}
	}

	// ---- models ----

	private JsonObject brands() {
		// The TreeMap orders the letter groups alphabetically.
		Map<String, JsonArray> groups = new TreeMap<String, JsonArray>();
		for (JsonObject b : list(s.seed, "Brands")) {
			String letter = str(b, "FirstLetter");
			if (!groups.containsKey(letter)) groups.put(letter, new JsonArray());
			groups.get(letter).add(pick(b, "Name", "IconUrl"));
		}
		JsonArray out = new JsonArray();
		for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
			out.add(obj("FirstLetter", g.getKey(), "GroupName", g.getKey(), "Brands", g.getValue()));
		}
		return obj("LetterGroups", out);
	}

	private JsonObject brand(String name) {
		for (JsonObject b : list(s.seed, "Brands")) {
			if (str(b, "Name").equals(name)) return b;
		}
		throw new Fail("没有该品牌");
	}

	/** The series' types grouped by model year; mfgrName may be left empty. */
	private JsonObject carTypes(Req r) {
		// A LinkedHashMap keeps the years in seed order.
		Map<String, JsonArray> years = new LinkedHashMap<String, JsonArray>();
		for (JsonObject mfgr : list(brand(r.s("brandName")), "Mfgrs")) {
			// An empty mfgrName matches every maker of the brand.
			if (!r.s("mfgrName").isEmpty() && !r.s("mfgrName").equals(str(mfgr, "Name"))) continue;
			for (JsonObject series : list(mfgr, "Series")) {
				if (!str(series, "Name").equals(r.s("seriesName"))) continue;
				for (JsonObject type : list(series, "Types")) {
					if (!years.containsKey(str(type, "Year"))) years.put(str(type, "Year"), new JsonArray());
					years.get(str(type, "Year")).add(pick(type, "Name", "Id"));
				}
			}
		}
		// Covers an unknown series and a maker filter that matches nothing.
		if (years.isEmpty()) throw new Fail("没有该车系");
		JsonArray out = new JsonArray();
		for (Map.Entry<String, JsonArray> y : years.entrySet()) {
			out.add(obj("GroupName", y.getKey(), "CarTypes", y.getValue()));
		}
		return obj("YearGroups", out);
	}

	// ---- the user's cars ----

	/** The user's cars, the default one first. */
	List<JsonObject> cars(JsonObject user) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject c : cars) {
			// A default car goes to index 0 and the rest are appended; cars A, B (default), C come
			// out as B, A, C.
			if (str(c, "UserId").equals(str(user, "UserId"))) out.add(c.get("IsDefault").getAsBoolean() ? 0 : out.size(), c);
		}
		return out;
	}

	/**
	 * Searches only this user's cars, so the id of another user's car fails as missing.
	 */
	JsonObject car(JsonObject user, int carId) {
		for (JsonObject c : cars(user)) {
			if (c.get("CarId").getAsInt() == carId) return c;
		}
		throw new Fail("车辆不存在");
	}

	private JsonObject saveCar(Req r, boolean add) {
		JsonObject type = carTypes.get(r.i("CarTypeId"));
		if (type == null) throw new Fail("请选择车型");
		if (r.s("CarNo").isEmpty()) throw new Fail("请输入车牌号");
		String fuelName = "";
		for (JsonObject f : list(s.seed, "FuelTypes")) {
			// The last seed entry with this code wins; an empty code leaves fuelName empty and is
			// accepted.
			if (str(f, "Code").equals(r.s("FuelTypeCode"))) fuelName = str(f, "Name");
		}
		if (!r.s("FuelTypeCode").isEmpty() && fuelName.isEmpty()) throw new Fail("没有该燃油类型");
		List<JsonObject> mine = cars(r.user);
		// A new car gets its CarId here but joins cars only at the end, after every check has
		// passed.
		JsonObject car = add ? obj("CarId", s.next(), "UserId", str(r.user, "UserId")) : car(r.user, r.i("UserCarId"));
		for (JsonObject other : mine) {
			// Plates are compared case-insensitively against the user's other cars, skipping the
			// car being updated.
			if (other != car && str(other, "CarNo").equalsIgnoreCase(r.s("CarNo"))) throw new Fail("该车牌已添加");
		}
		// Copies the type's brand, maker, series, year, type name and brand icon onto the car.
		for (Map.Entry<String, com.google.gson.JsonElement> e : type.entrySet()) car.add(e.getKey(), e.getValue());
		car.addProperty("CarTypeId", r.i("CarTypeId"));
		for (String key : new String[] { "CarNo", "FrameNo", "EngineNo", "LicenseNo", "FuelTypeCode" }) {
			car.addProperty(key, r.s(key));
		}
		car.addProperty("FuelTypeName", fuelName);
		// A car is default when the request says exactly "true", when it is the user's first car,
		// or when the only car is updated.
		boolean isDefault = r.s("IsDefault").equals("true") || mine.isEmpty() || mine.size() == 1 && !add;
		if (isDefault) {
			// mine can include the car being updated, which is cleared here too, so the next line
			// sets its flag afresh.
			for (JsonObject other : mine) other.addProperty("IsDefault", false);
		}
		// A car not made default keeps its old flag; a new car has none yet, so it gets false.
		car.addProperty("IsDefault", isDefault || car.has("IsDefault") && car.get("IsDefault").getAsBoolean());
		// An update changes the stored car in place, so there is nothing to return.
		if (!add) return new JsonObject();
		cars.add(car);
		return obj("UserCarId", str(car, "CarId"));
	}

	private JsonObject deleteCar(Req r) {
		JsonObject car = car(r.user, r.i("UserCarId"));
		cars.remove(car);
		// Iterates over a copy, because removing from records while looping over it would throw
		// ConcurrentModificationException.
		for (Rec rec : new ArrayList<Rec>(records)) {
			if (rec.carId == car.get("CarId").getAsInt()) records.remove(rec);
		}
		List<JsonObject> rest = cars(r.user);
		// When the default car is deleted, the first remaining car in cars(user) order becomes the
		// default.
		if (car.get("IsDefault").getAsBoolean() && !rest.isEmpty()) rest.get(0).addProperty("IsDefault", true);
		return new JsonObject();
	}

	// ---- records ----

	private static String[] kind(String name) {
		// Returns null for an unknown name, whereas kindOf throws.
		for (String[] k : KINDS) {
			if (k[0].equals(name)) return k;
		}
		return null;
	}

	static String[] kindOf(int type) {
		for (String[] k : KINDS) {
			if (Integer.parseInt(k[1]) == type) return k;
		}
		throw new Fail("没有该记录类型");
	}

	/** The car's records, of one kind unless kind is null, oldest first. */
	private List<Rec> records(JsonObject car, String[] kind) {
		List<Rec> out = new ArrayList<Rec>();
		for (Rec rec : records) {
			// A null kind matches every kind.
			if (rec.carId == car.get("CarId").getAsInt() && (kind == null || rec.kind == kind)) out.add(rec);
		}
		Collections.sort(out, BY_DATE);
		return out;
	}

	private Rec record(JsonObject car, String id, String[] kind) {
		for (Rec rec : records(car, kind)) {
			if (rec.id.equals(id)) return rec;
		}
		throw new Fail("记录不存在");
	}

	/** Update&lt;Kind&gt;Record: RecordId (RefuelId for fuel) empty or "0" adds a record, else changes that one. */
	private JsonObject saveRecord(String[] kind, Req r) {
		if (kind == null) return null;
		JsonObject car = car(r.user, r.i("CarId"));
		// A fuel record carries its id in RefuelId, and every other kind in RecordId.
		String idKey = kind[0].equals("Fuel") ? "RefuelId" : "RecordId";
		String date = r.s(kind[3]);
		try {
			// Parsing and then formatting again turns the date into zero-padded yyyy-MM-dd, so the
			// string ordering of dates holds.
			date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(
					new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
		} catch (ParseException e) {
			throw new Fail("请选择日期");
		}
		double cost;
		try {
			// An empty cost counts as 0.
			cost = r.s(kind[4]).isEmpty() ? 0 : Double.parseDouble(r.s(kind[4]));
		} catch (NumberFormatException e) {
			throw new Fail("请输入正确的金额");
		}
		boolean add = r.s(idKey).isEmpty() || r.s(idKey).equals("0");
		Rec rec = add ? new Rec() : record(car, r.s(idKey), kind);
		if (add) {
			rec.id = String.valueOf(s.next());
			rec.kind = kind;
			rec.carId = car.get("CarId").getAsInt();
			records.add(rec);
		}
		rec.date = date;
		rec.cost = cost;
		// The fields are replaced wholesale with every parameter except CarId and the id key (case
		// ignored), so the date and cost also stay in their form fields.
		rec.fields = new JsonObject();
		for (Map.Entry<String, String> e : r.p.entrySet()) {
			if (!e.getKey().equalsIgnoreCase("CarId") && !e.getKey().equalsIgnoreCase(idKey)) {
				rec.fields.addProperty(e.getKey(), e.getValue());
			}
		}
		return new JsonObject();
	}

	/** An automatic record written for a paid order. */
	void addAutoRecord(JsonObject car, int type, double cost, String place, String content, long vendorOrderId) {
		// kindOf throws for an unknown type; the fields follow the form layout, so the detail and
		// list views read automatic and manual records alike.
		Rec rec = new Rec();
		rec.id = String.valueOf(s.next());
		rec.kind = kindOf(type);
		rec.carId = car.get("CarId").getAsInt();
		rec.date = StubServer.now("yyyy-MM-dd");
		rec.cost = cost;
		rec.isAuto = 1;
		rec.vendorOrderId = vendorOrderId;
		rec.fields = obj(rec.kind[3], rec.date, rec.kind[4], money(cost), rec.kind[5], place, "Content", content, "Memo", "");
		records.add(rec);
	}

	private JsonObject json(Rec rec) {
		JsonObject o = rec.fields.deepCopy();
		// The id key is RefuelId for fuel, else the kind name plus "Id", as in WashId.
		o.addProperty(rec.kind[0].equals("Fuel") ? "RefuelId" : rec.kind[0] + "Id", rec.id);
		o.addProperty("IsAuto", rec.isAuto);
		o.addProperty("VendorOrderId", rec.vendorOrderId);
		return o;
	}

	/**
	 * Get&lt;Kind&gt;RecordDetail: Current&lt;Kind&gt; is the record recordId, Pre&lt;Kind&gt; the one of the same kind
	 * before it (for a new record: the latest), NextFuel the fuel record after it.
	 */
	private JsonObject recordDetail(String[] kind, Req r) {
		if (kind == null) return null;
		List<Rec> all = records(car(r.user, r.i("carId")), kind);
		int at = -1;
		for (int i = 0; i < all.size(); i++) {
			if (all.get(i).id.equals(r.s("recordId"))) at = i;
		}
		if (at < 0 && !r.s("recordId").isEmpty() && !r.s("recordId").equals("0")) throw new Fail("记录不存在");
		JsonObject out = new JsonObject();
		// With records [a, b, c] and recordId b, at is 1, so Pre is a and NextFuel is c; with no
		// recordId, Pre is c, the latest.
		int previous = at >= 0 ? at - 1 : all.size() - 1;
		if (at >= 0) out.add("Current" + kind[0], json(all.get(at)));
		if (previous >= 0) out.add("Pre" + kind[0], json(all.get(previous)));
		if (kind[0].equals("Fuel")) {
			if (at >= 0 && at + 1 < all.size()) out.add("NextFuel", json(all.get(at + 1)));
			out.add("StationBrands", s.seed.get("StationBrands"));
			out.add("FuelTypes", s.fuelTypes(r.s("cityCode")));
		}
		if (kind[0].equals("Insurance")) out.add("InsuranceCompanies", s.seed.get("InsuranceCompanies"));
		return out;
	}

	/** type 0: every kind; newest first. */
	private JsonObject recordList(Req r) {
		List<Rec> all = records(car(r.user, r.i("carId")), r.i("type") == 0 ? null : kindOf(r.i("type")));
		// Reversing makes the list newest first, and records of the same day come out in reverse
		// id order.
		Collections.reverse(all);
		List<JsonObject> items = new ArrayList<JsonObject>();
		// The weekday is worked out in the default time zone.
		Calendar day = Calendar.getInstance();
		for (Rec rec : all) {
			day.setTime(parse(rec.date));
			String place = str(rec.fields, rec.kind[5]);
			// An insurance record holds a company code in its place field, replaced here by the
			// company's name.
			for (JsonObject company : list(s.seed, "InsuranceCompanies")) {
				if (rec.kind[0].equals("Insurance") && str(company, "Code").equals(place)) place = str(company, "Name");
			}
			items.add(obj("Id", rec.id, "Type", rec.type(), "TypeName", rec.kind[2], "TypeIconUrl", "",
					"Money", money(rec.cost), "IsAuto", rec.isAuto,
					"Description", place.isEmpty() ? str(rec.fields, "Memo") : place,
					"Year", rec.date.substring(0, 4), "Month", rec.date.substring(5, 7), "Day", rec.date.substring(8, 10),
					"WeekDay", WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1]));
		}
		// The newest-first items are passed to StubServer.page with the names of the count field
		// and the list field.
		return StubServer.page(items, r, "RecordsCnt", "Records");
	}

	private static java.util.Date parse(String date) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
		} catch (ParseException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- the car tab's overview ----

	/**
	 * Weather and plate limit of the city, and per car: the average spend per month since its first record, the
	 * spend this month, the fuel consumption (litres per 100 km between the lowest and highest odometer reading),
	 * each with the share of other cars in the same city and of the same type that do worse, and the latest record
	 * with the cost of the one of its kind before it.
	 */
	private JsonObject overview(Req r) {
		String cityCode = r.s("cityCode");
		// Saves the city on the user, and share then ranks the cars of owners who share this
		// CityCode.
		r.user.addProperty("CityCode", cityCode);
		JsonObject city = s.city(cityCode);
		JsonObject weather = city != null && city.has("Weather") ? city.getAsJsonObject("Weather")
				: s.seed.getAsJsonObject("DefaultWeather");
		JsonObject rule = city != null && city.has("XianXing") ? city.getAsJsonObject("XianXing") : null;
		int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// Monday (2) maps to LIMITS[0], "1,6", and Friday (6) to LIMITS[4], "5,0"; weekends and
		// cities without a rule get no limit.
		String limit = rule != null && weekday != Calendar.SATURDAY && weekday != Calendar.SUNDAY
				? LIMITS[weekday - Calendar.MONDAY] : "";
		JsonObject out = pick(weather, "TianQi", "TianQiIconUrl", "WenDu", "LowWenDu", "HightWebDu", "XiChe", "XiCheDetail");
		out.addProperty("XianXing", limit);
		out.addProperty("XianXingPenalty", str(rule, "Penalty"));
		out.addProperty("XianXingRegion", str(rule, "Region"));
		out.addProperty("XianXingTime", str(rule, "Time"));
		out.addProperty("XianXingRemark", str(rule, "Remark"));
		Map<JsonObject, double[]> figures = new HashMap<JsonObject, double[]>();
		// Figures are computed for the cars of every user, because the percentages compare against
		// all of them.
		for (JsonObject car : cars) figures.put(car, figures(car));
		JsonArray list = new JsonArray();
		for (JsonObject car : cars(r.user)) {
			double[] mine = figures.get(car);
			JsonObject o = obj("Id", car.get("CarId"), "CarTypeId", car.get("CarTypeId"), "CarBrandName", str(car, "BrandName"),
					"CarSeriesName", str(car, "CarSeriesName"), "CarTypeName", str(car, "CarTypeName"),
					"CarBrandIconUrl", str(car, "BrandIconUrl"), "CarNo", str(car, "CarNo"),
					"FuelTypeCode", str(car, "FuelTypeCode"),
					"TotalMoneyPerMonth", money(mine[0]), "TotalMoneyCurMonth", money(mine[1]), "FuelComsumption", money(mine[2]));
			// The prefixes of the three figures, in the order figures() returns them.
			String[] names = { "Tmpm", "Tmcm", "Fc" };
			for (int i = 0; i < 3; i++) {
				// Cars hold no CityCode, so share reads it from the owner; CarTypeId is read from
				// the car itself.
				o.addProperty(names[i] + "PercentCity", share(figures, car, i, "CityCode", cityCode));
				o.addProperty(names[i] + "PercentCarType", share(figures, car, i, "CarTypeId", str(car, "CarTypeId")));
			}
			List<Rec> mineRecords = records(car, null);
			// The latest record is the last one by date, then by id.
			Rec latest = mineRecords.isEmpty() ? null : mineRecords.get(mineRecords.size() - 1);
			List<Rec> sameKind = latest == null ? mineRecords : records(car, latest.kind);
			// The second-last record of the latest one's kind, which supplies LatestBeforeCost.
			Rec before = sameKind.size() < 2 ? null : sameKind.get(sameKind.size() - 2);
			o.addProperty("LatestType", latest == null ? 0 : latest.type());
			o.addProperty("LatestTypeName", latest == null ? "" : latest.kind[2]);
			o.addProperty("LatestTypeIconUrl", "");
			o.addProperty("LatestCost", money(latest == null ? 0 : latest.cost));
			o.addProperty("LatestBeforeDays", latest == null ? 0
					: (int) ((parse(StubServer.now("yyyy-MM-dd")).getTime() - parse(latest.date).getTime()) / 86400000L));
			o.addProperty("LatestBeforeCost", money(before == null ? 0 : before.cost));
			String plate = str(car, "CarNo");
			// 1 when the plate's last character is in the limit text; on a Tuesday ("2,7") a plate
			// ending in 7 matches.
			o.addProperty("IsXianXing", !plate.isEmpty() && limit.contains(plate.substring(plate.length() - 1)) ? 1 : 0);
			list.add(o);
		}
		out.add("Cars", list);
		out.add("FuelTypes", s.fuelTypes(cityCode));
		return out;
	}

	/** A car's monthly average, this month's total and its fuel consumption. */
	private double[] figures(JsonObject car) {
		List<Rec> all = records(car, null);
		String month = StubServer.now("yyyy-MM");
		double total = 0, thisMonth = 0, litres = 0, low = Double.MAX_VALUE, high = 0;
		int fills = 0;
		for (Rec rec : all) {
			total += rec.cost;
			// date starts with yyyy-MM, so a prefix match finds this month's records.
			if (rec.date.startsWith(month)) thisMonth += rec.cost;
		}
		List<Rec> fuel = records(car, KINDS[0]);
		// Sorted by odometer rather than date, so the lowest reading comes first.
		Collections.sort(fuel, new Comparator<Rec>() {
			public int compare(Rec a, Rec b) {
				return Double.compare(StubServer.dbl(a.fields, "Mileage"), StubServer.dbl(b.fields, "Mileage"));
			}
		});
		for (Rec rec : fuel) {
			double mileage = StubServer.dbl(rec.fields, "Mileage");
			// The first fill's litres are skipped, since only fuel added after the first reading
			// was burnt over the distance measured. Mileages 1000, 1500 and 2000 with 40, 35 and
			// 38 litres give 73 litres over 1000 km, so 7.3.
			if (fills++ > 0) litres += StubServer.dbl(rec.fields, "FuelAmmount");
			low = Math.min(low, mileage);
			high = Math.max(high, mileage);
		}
		int months = 1;
		if (!all.isEmpty()) {
			String first = all.get(0).date;
			// Counts months inclusively from the first record to now, at least 1: a first record
			// in month 11 with now in month 2 of the next year gives 12 + 2 - 11 + 1 = 4.
			months = Math.max(1, (Integer.parseInt(month.substring(0, 4)) - Integer.parseInt(first.substring(0, 4))) * 12
					+ Integer.parseInt(month.substring(5, 7)) - Integer.parseInt(first.substring(5, 7)) + 1);
		}
		// Consumption is 0 with fewer than two fills or with no distance between them.
		return new double[] { total / months, thisMonth, fills > 1 && high > low ? litres * 100 / (high - low) : 0 };
	}

	/** Percentage of the other cars whose owner's (or own) field equals value that have a higher figure i. */
	private String share(Map<JsonObject, double[]> figures, JsonObject car, int i, String field, String value) {
		int others = 0, higher = 0;
		for (Map.Entry<JsonObject, double[]> e : figures.entrySet()) {
			JsonObject other = e.getKey();
			// Reads the field from the car when it has it (CarTypeId), else from the owner
			// (CityCode).
			JsonObject owner = other.has(field) ? other : userOf(other);
			if (other == car || !str(owner, field).equals(value)) continue;
			others++;
			// Only strictly higher figures count; equal ones do not.
			if (e.getValue()[i] > figures.get(car)[i]) higher++;
		}
		// The percentage is truncated as an integer, so 2 of 3 gives 66; with no other cars it is
		// 0.
		return String.valueOf(others == 0 ? 0 : higher * 100 / others);
	}

	/**
	 * Returns null when no user has the car's UserId.
	 */
	private JsonObject userOf(JsonObject car) {
		for (JsonObject u : s.users) {
			if (str(u, "UserId").equals(str(car, "UserId"))) return u;
		}
		return null;
	}

	// ---- baseinfo ----

	/** The longest plate prefix the query starts with. */
	private JsonObject plateLocation(String query) {
		JsonObject best = null;
		for (JsonObject p : list(s.seed, "PlatePrefixes")) {
			// Keeps the longest matching prefix, so a longer and more specific prefix wins over a
			// shorter one.
			if (query.startsWith(str(p, "Prefix")) && (best == null || str(p, "Prefix").length() > str(best, "Prefix").length())) {
				best = p;
			}
		}
		if (query.isEmpty() || best == null) throw new Fail("没有找到该车牌的归属地");
		return obj("PlateProvince", str(best, "Province"), "PlateCity", str(best, "City"));
	}

	/** lampshape 0: every light, else those of that shape. */
	private JsonObject lamps(int shape) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject lamp : list(s.seed, "Lamps")) {
			// The seed stores Shape as text, so it is parsed before it is compared.
			if (shape == 0 || Integer.parseInt(str(lamp, "Shape")) == shape) {
				out.add(pick(lamp, "Id", "Title", "Content", "ImageUrl", "Shape", "DateTime", "Sort", "Color"));
			}
		}
		// Sorts by Sort ascending, and the sort is stable, so lights with equal values keep their
		// seed order.
		Collections.sort(out, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return Integer.compare(a.get("Sort").getAsInt(), b.get("Sort").getAsInt());
			}
		});
		return obj("Result", out);
	}
}
