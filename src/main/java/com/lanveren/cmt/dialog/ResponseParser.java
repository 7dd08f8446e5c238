/*
 * Turns JSON response bodies from the server into the app's model objects. parseResponse is the
 * entry point: it reads the common ResultCode and ResultMsg fields into an ApiResponse, then uses
 * the request's resource id to pick one private parser. Each parser walks the JSON with org.json
 * and the null-tolerant getString, getInt, getLong, getDouble and getBoolean helpers at the
 * bottom. The parsers are instance methods reached through a lazily created shared instance, while
 * a lazily built Gson backs the generic parseObject, parseMap and toJson2 helpers. A parser that
 * throws ends the whole call, and parseResponse then returns the response with its code and
 * message but without content.
 */
package com.lanveren.cmt.dialog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.Article;
import com.lanveren.cmt.model.Banner;
import com.lanveren.cmt.model.BannerSlide;
import com.lanveren.cmt.model.Brand;
import com.lanveren.cmt.model.Car;
import com.lanveren.cmt.model.CarDetail;
import com.lanveren.cmt.model.CarLight;
import com.lanveren.cmt.model.CarModel;
import com.lanveren.cmt.model.CarModelTag;
import com.lanveren.cmt.model.CarRecord;
import com.lanveren.cmt.model.CardHistory;
import com.lanveren.cmt.model.Catalog;
import com.lanveren.cmt.model.CategoryGroup;
import com.lanveren.cmt.model.CategoryItem;
import com.lanveren.cmt.model.CityInfo;
import com.lanveren.cmt.model.ComboItem;
import com.lanveren.cmt.model.Evaluation;
import com.lanveren.cmt.model.Feed;
import com.lanveren.cmt.model.FeedItem;
import com.lanveren.cmt.model.FuelRecord;
import com.lanveren.cmt.model.Gallery;
import com.lanveren.cmt.model.HomeSection;
import com.lanveren.cmt.model.MessageItem;
import com.lanveren.cmt.model.OilItem;
import com.lanveren.cmt.model.Order;
import com.lanveren.cmt.model.OrderDetail;
import com.lanveren.cmt.model.Page;
import com.lanveren.cmt.model.PageResult;
import com.lanveren.cmt.model.ProductDetail;
import com.lanveren.cmt.model.ProductInfo;
import com.lanveren.cmt.model.Ranking;
import com.lanveren.cmt.model.Region;
import com.lanveren.cmt.model.Section;
import com.lanveren.cmt.model.ServiceItem;
import com.lanveren.cmt.model.Session;
import com.lanveren.cmt.model.Shop;
import com.lanveren.cmt.model.Suggestion;
import com.lanveren.cmt.model.TagGroup;
import com.lanveren.cmt.model.Transaction;
import com.lanveren.cmt.model.UserCard;
import com.lanveren.cmt.model.UserInfo2;
import com.lanveren.cmt.model.UserProfile;
import com.lanveren.cmt.model.VendorFilterOption;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no per-call state; its only fields are the static shared instance and the static Gson, so
 * each parser works purely from the JSON it is handed.
 */
public class ResponseParser {

	/**
	 * Created on the first getInstance call; parseResponse reaches every private parser through
	 * it.
	 */
	private static ResponseParser instance;
	/**
	 * Built on first use by getGson and then reused by parseMap, both parseObject overloads and
	 * toJson2.
	 */
	private static Gson gson;
	/**
	 * Pattern Gson applies to Date fields when reading and writing: four-digit year, month and
	 * day, a space, then 24-hour time with seconds.
	 */
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Returns the shared instance, creating it on the first call and returning that same object on
	 * every later call.
	 */
	public static ResponseParser getInstance() {
		if (instance == null) {
			instance = new ResponseParser();
		}
		return instance;
	}

	/**
	 * Builds the shared Gson once. serializeNulls makes toJson2 write null fields as explicit JSON
	 * nulls instead of dropping them, and setDateFormat fixes the Date pattern used in both
	 * directions.
	 */
	private static Gson getGson() {
		if (gson == null) {
			gson = new GsonBuilder().serializeNulls().setDateFormat(DATE_FORMAT)
					.create();
		}
		return gson;
	}

	/**
	 * Reads a JSON object whose values are objects mapping keys to string arrays; for example
	 * {"a":{"b":["x","y"]}} gives a map from a to a map from b to [x, y]. Returns null when
	 * StringUtils reports the input empty. Unlike parseObject it does not catch Gson errors, so
	 * malformed JSON throws to the caller.
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Map<String,String[]>> parseMap(String jsonArray) {
		if (StringUtils.isEmpty(jsonArray)) {
			return null;
		}
		// The anonymous TypeToken subclass captures the full generic type, which a plain Class
		// object cannot carry past erasure.
		Type type = new TypeToken<Map<String, Map<String, String[]>>>() {
		}.getType();
		return getGson().fromJson(jsonArray, type);
	}

	/**
	 * Deserializes json into the given Type, which may be generic, such as one taken from a
	 * TypeToken. Any Gson failure is swallowed and null is returned, so a null result can mean
	 * either that there was nothing to read or that parsing failed.
	 */
	public static <T> T parseObject(String json, Type t) {
		T obj = null;
		try {
			obj = getGson().fromJson(json, t);
		} catch (Exception ex) {
		}
		return obj;
	}
	/**
	 * Same as the Type overload but for a plain class; clazz fixes T, so callers get a typed
	 * result without a cast, or null on any failure.
	 */
	public static <T> T parseObject(String json, Class<T> clazz) {
		T obj = null;
		try {
			obj = getGson().fromJson(json, clazz);
		} catch (Exception ex) {
		}
		return obj;
	}

	/**
	 * Serializes with the shared Gson, so null fields appear as JSON null and Date fields use
	 * DATE_FORMAT.
	 */
	public static String toJson2(Object obj) {
		return getGson().toJson(obj);
	}

	/**
	 * Parses the envelope, then dispatches on resourceId. Returns null when data is not a JSON
	 * object or lacks a non-empty ResultCode. Otherwise the response carries the code and message,
	 * and content is whatever the chosen parser built, or null for an id not listed. Example:
	 * {"ResultCode":"0","ResultMsg":"ok","UnreadCount":3} with data_get_unread_count gives content
	 * Integer 3.
	 */
	public static ApiResponse<Object> parseResponse(int resourceId, String data) {
		ApiResponse<Object> response = null;
		try {
			// Throws for text that is not a JSON object; the catch below then returns the
			// still-null response.
			JSONObject jsonObj = new JSONObject(data);
			// Created before the code check, but the early return below discards it, so callers
			// never receive a response without a state code.
			response = new ApiResponse<Object>();
			// getString yields null when the key is missing or JSON null; any other value is
			// coerced to text, so a numeric code 0 becomes "0".
			String stateCode = getString(jsonObj, "ResultCode");
			if (StringUtils.isEmpty(stateCode)) {
				return null;
			}
			response.setStateCode(stateCode);
			response.setMessage(getString(jsonObj, "ResultMsg"));
			// Stays null for resource ids the switch does not list, which then produce a response
			// with no content.
			Object value = null;
			switch (resourceId) {
			// Brand and city lists share the LetterGroups key but go to different parsers, so the
			// resource id, not the payload, decides the result's shape.
			case R.id.data_get_car_brand:
				value = getInstance().parseBrandGroups(
						jsonObj.optJSONArray("LetterGroups"));
				break;
			case R.id.data_get_car_series:
				value = getInstance().parseCarSeriesGroups(
						jsonObj.optJSONArray("MfgrGroups"));
				break;
			case R.id.data_get_car_type:
				value = getInstance().parseCarTypeGroups(
						jsonObj.optJSONArray("YearGroups"));
				break;
			case R.id.data_get_city_list:
				value = getInstance().parseCityGroups(
						jsonObj.optJSONArray("LetterGroups"));
				break;
			case R.id.data_get_city_info:
				value = getInstance().parseCityInfo(jsonObj);
				break;
			case R.id.data_get_user_car:
				value = getInstance().parseUserCar(jsonObj);
				break;
			case R.id.data_add_car:
				// Only the new car id is needed here; it is returned as a String, or null when
				// absent.
				value = getString(jsonObj, "UserCarId");
				break;
			case R.id.data_get_user_cars:
				value = getInstance().parseUserCars(jsonObj);
				break;
			// Login and profile update return the same user object shape, so both ids share one
			// parser.
			case R.id.data_login:
			case R.id.data_update_userinfo:
				value = getInstance().parseUserInfo(jsonObj);
				break;
			case R.id.data_get_favorite_article_list:
			case R.id.data_get_article_list:
				value = getInstance().parseArticles(jsonObj);
				break;
			case R.id.data_get_record_pass:
				value = getInstance().parseTollRecords(jsonObj);
				break;
			case R.id.data_get_record_park:
				value = getInstance().parseParkingRecords(jsonObj);
				break;
			case R.id.data_get_plate_location:
				value = getInstance().parsePlateLocation(jsonObj);
				break;
			case R.id.data_get_main_car:
				value = getInstance().parseMainCar(jsonObj);
				break;
			// This case produces CarLight items from the Result array through parseArticleList; a
			// missing Result array gives null content.
			case R.id.data_get_car_lights_list:
				value = getInstance().parseArticleList(
						jsonObj.optJSONArray("Result"));
				break;
			case R.id.data_get_record_other:
				value = getInstance().parseOtherRecords(jsonObj);
				break;
			case R.id.data_get_record_insurance:
				value = getInstance().parseInsuranceRecord(jsonObj);
				break;
			case R.id.data_get_record_rule_break:
				value = getInstance().parseRuleBreakRecords(jsonObj);
				break;
			case R.id.data_get_car_record_list:
				value = getInstance().parseCarRecords(jsonObj);
				break;
			case R.id.data_get_record_wash:
				value = getInstance().parseWashRecords(jsonObj);
				break;
			case R.id.data_get_record_beauty:
				value = getInstance().parseMeiRongRecords(jsonObj);
				break;
			case R.id.data_get_record_maintain:
				value = getInstance().parseBaoYangRecords(jsonObj);
				break;
			case R.id.data_get_record_repair:
				value = getInstance().parseWeiXiuRecords(jsonObj);
				break;
			case R.id.data_get_record_refitting:
				value = getInstance().parseGaiZhuangRecords(jsonObj);
				break;
			case R.id.data_get_record_fuel:
				value = getInstance().parseFuelRecords(jsonObj);
				break;
			case R.id.data_send_mobile_code:
				// Boxed to an Integer; a missing or null flag reads as 0.
				value = getInt(jsonObj, "NeedInviteCode");
				break;
			case R.id.data_get_all_condition_item:
				value = getInstance().parseVendorFilterOptions(jsonObj);
				break;
			case R.id.data_get_main_content:
				value = getInstance().parseMainContent(jsonObj);
				break;
			case R.id.data_get_vendor_detail:
				value = getInstance().parseVendorDetail(jsonObj);
				break;
			// Three ids share the vendor list shape, so list, map points and favourites all come
			// back as a PageResult of CarDetail.
			case R.id.data_get_vendor_list:
			case R.id.data_get_vendor_map_point:
			case R.id.data_get_favorite_shop_list:
				value = getInstance().parseVendorList(jsonObj);
				break;
			case R.id.data_vendor_filter_option:
				value = getInstance().parseFilters(jsonObj);
				break;
			// Passes the Suggestions array directly; parseFeatures turns a missing array into an
			// empty list, so this case never yields null content.
			case R.id.data_vendor_search:
				value = getInstance().parseFeatures(
						jsonObj.optJSONArray("Suggestions"));
				break;
			case R.id.data_get_vendor_card_list:
				value = getInstance().parseCards(
						jsonObj.optJSONArray("CardList"));
				break;
			case R.id.data_get_vendor_comment_list:
				value=getInstance().parseVendorComments(jsonObj);
				break;
			case R.id.data_get_vendor_service:
				value=getInstance().parseVendorServices(jsonObj);
				break;
			case R.id.data_get_unread_count:
				// Boxed to an Integer, 0 when the count is missing or JSON null.
				value=getInt(jsonObj,"UnreadCount");
				break;
			// Order detail reads the order fields from the root object itself, the same parser
			// each entry of the order list goes through.
			case R.id.data_get_order_detail:
				value=getInstance().parseUserOrder(jsonObj);
				break;
			case R.id.data_get_user_card_list:
				value=getInstance().parseUserCards(jsonObj);
				break;
			case R.id.data_get_user_card_history:
				value=getInstance().parseCardHistory(jsonObj);
				break;
			case R.id.data_get_refuelstation_map:
				value=getInstance().parseRefuelStations(jsonObj);
				break;
			case R.id.data_get_order_list:
				value=getInstance().parseUserOrders(jsonObj);
				break;
			case R.id.data_get_message_list:
				value=getInstance().parseMessages(jsonObj);
				break;
			case R.id.data_get_fuel_types:
				// The array is handed over directly, so a missing FuelTypes key yields null
				// content rather than an exception.
				value=getInstance().parseFuelTypes(jsonObj.optJSONArray("FuelTypes"));
				break;
			// Unknown ids leave value null; the envelope is still returned with its code and
			// message.
			default:
				break;
			}
			// Reached only when the chosen parser finished; a thrown parser skips this, leaving
			// content unset.
			response.setContent(value);
		} catch (Exception ex) {
			// Logs and returns whatever was built: null when the text could not be parsed,
			// otherwise the response with code and message already set.
			ex.printStackTrace();
			return response;
		}
		return response;
	}
	/**
	 * Builds the filter panel model: CommonFilters become a list of their Name strings, and each
	 * GroupFilters entry becomes a TagGroup of GroupName plus its Values strings. Both arrays, and
	 * each group's Values, must be present, because a missing one makes its length call throw,
	 * which parseResponse catches.
	 */
	private VendorFilterOption parseFilters(JSONObject jsonObj) {
		if(jsonObj==null){
			return null;
		}
		VendorFilterOption result=new VendorFilterOption();
		List<String> commonOptions=new ArrayList<String>();
		JSONArray commonArray=jsonObj.optJSONArray("CommonFilters");
		for (int i = 0; i < commonArray.length(); i++) {
			// Each element must be an object; a non-object gives a null JSONObject, and getString
			// then throws when it calls isNull on it.
			commonOptions.add(getString(commonArray.optJSONObject(i), "Name"));
		}
		result.setCommonFilters(commonOptions);
		List<TagGroup> groupFilters=new ArrayList<TagGroup>();
		JSONArray groupArray=jsonObj.optJSONArray("GroupFilters");
		for (int i = 0; i < groupArray.length(); i++) {
			JSONObject jsonGroup=groupArray.optJSONObject(i);
			TagGroup group=new TagGroup();
			group.setName(getString(jsonGroup, "GroupName"));
			JSONArray values=jsonGroup.optJSONArray("Values");
			List<String> items=new ArrayList<String>();
			for (int j = 0; j < values.length(); j++) {
				// optString turns non-string values into text, so numeric filter values arrive as
				// strings.
				items.add(values.optString(j));
			}
			group.setItems(items);
			groupFilters.add(group);
		}
		result.setGroupFilters(groupFilters);
		return result;
	}
	/**
	 * Maps search suggestions to Name and Feature pairs. Unlike most list parsers here, it returns
	 * an empty list rather than null when the array is absent.
	 */
	private Object parseFeatures(JSONArray jsonArry) {
		if(jsonArry!=null){
			List<Suggestion> result=new ArrayList<Suggestion>();
			for (int i = 0; i < jsonArry.length(); i++) {
				JSONObject jsonObj=jsonArry.optJSONObject(i);
				Suggestion suggestion=new Suggestion();
				suggestion.setName(getString(jsonObj,"Name"));
				suggestion.setFeature(getString(jsonObj,"Feature"));
				result.add(suggestion);
			}
			return result;
		}
		return new ArrayList<Suggestion>();
	}

	/**
	 * Wraps refuel stations in a PageResult whose total comes from TotalRecord. Data stays unset
	 * when RefuelStationList is missing, so getData can be null even though the result itself is
	 * not.
	 */
	private PageResult<List<ProductInfo>> parseRefuelStations(JSONObject jsonObj) {
		if(jsonObj==null){
			return null;
		}
		PageResult<List<ProductInfo>> result=new PageResult<List<ProductInfo>>();
		result.setTotalCount(getInt(jsonObj, "TotalRecord"));
		JSONArray jsonArry=jsonObj.optJSONArray("RefuelStationList");
		if(jsonArry!=null){
			List<ProductInfo> station=new ArrayList<ProductInfo>();
			for (int i = 0; i < jsonArry.length(); i++) {
				// parseRefuelStation returns null for non-object entries, so the list may hold
				// nulls at those positions.
				station.add(parseRefuelStation(jsonArry.optJSONObject(i)));
			}
			result.setData(station);
		}
		return result;
	}
	/**
	 * Copies one station. Coordinates stay strings while Distance is numeric, and DisplayDistance
	 * keeps the server's own formatted text.
	 */
	private ProductInfo parseRefuelStation(JSONObject json)  {
		if (json == null) {
			return null;
		}
		ProductInfo productInfo = new ProductInfo();
		productInfo.setStationId(getLong(json, "StationId"));
		productInfo.setTitlePicUrl(getString(json, "TitlePicUrl"));
		productInfo.setName(getString(json, "Name"));
		productInfo.setBrand(getString(json, "Brand"));
		productInfo.setFuelTypes(getString(json, "FuelTypes"));
		productInfo.setLongitude(getString(json, "Longitude"));
		productInfo.setLatitude(getString(json, "Latitude"));
		// getDouble gives 0.0 for a missing or null Distance; a present non-numeric value makes
		// optDouble return NaN.
		productInfo.setDistance(getDouble(json, "Distance"));
		productInfo.setDisplayDistance(getString(json, "DisplayDistance"));
		productInfo.setAddress(getString(json, "Address"));
		return productInfo;
	}

	/**
	 * Paged order list: UserOrderCnt goes to the per-page count, TotalPage and TotalRecord to the
	 * totals. Data is always set, to an empty list when UserOrders is missing, unlike
	 * parseMessages and parseRefuelStations.
	 */
	private PageResult<List<Order>> parseUserOrders(JSONObject jsonObj) {
		if(jsonObj==null){
			return null;
		}
		PageResult<List<Order>> result=new PageResult<List<Order>>();
		result.setPageRecordCount(getInt(jsonObj, "UserOrderCnt"));
		result.setTotalPages(getInt(jsonObj, "TotalPage"));
		result.setTotalCount(getInt(jsonObj, "TotalRecord"));
		List<Order> orders=new ArrayList<Order>();
		JSONArray jsonArray=jsonObj.optJSONArray("UserOrders");
		if(jsonArray!=null){
			for (int i = 0; i < jsonArray.length(); i++) {
				// Uses the same parser as the order detail case, so list and detail orders share
				// one shape; non-object entries become null items.
				orders.add(parseUserOrder(jsonArray.optJSONObject(i)));
			}
		}
		result.setData(orders);
		return result;
	}

	/**
	 * Builds one Order, including its nested item and combo-card payment arrays. Serves both the
	 * order detail response, whose root is the order, and each entry of the order list.
	 */
	private Order parseUserOrder(JSONObject jsonObj) {
		if(jsonObj==null){
			return null;
		}
		Order order=new Order();
		order.setUserOrderId(getLong(jsonObj, "UserOrderId"));
		order.setVendorOrderId(getLong(jsonObj, "VendorOrderId"));
		order.setCarNo(getString(jsonObj, "CarNo"));
		// Kept as the server's text; no date parsing happens here.
		order.setPayDt(getString(jsonObj, "PayDt"));
		order.setVendorName(getString(jsonObj, "VendorName"));
		order.setVendorPicUrl(getString(jsonObj, "VendorPicUrl"));
		// The three amounts are read independently; no relation between order price, manual
		// discount and discounted price is computed or checked here.
		order.setOrderPrice(getDouble(jsonObj, "OrderPrice"));
		order.setManualDiscountAmount(getDouble(jsonObj, "ManualDiscountAmount"));
		order.setDiscountedPrice(getDouble(jsonObj, "DiscountedPrice"));
		order.setHasEvaluate(getInt(jsonObj, "HasEvaluate"));
		order.setRecordTip(getString(jsonObj, "RecordTip"));
		order.setDescription(getString(jsonObj, "Description"));
		order.setOrderItemsCount(getInt(jsonObj, "OrderItemsCount"));
		// A missing OrderItems array leaves the list null rather than empty, and OrderItemsCount
		// is stored as sent, not derived from the list size.
		order.setOrderItems(parseOrderItems(jsonObj.optJSONArray("OrderItems")));
		order.setRechargeCardPayAmount(getDouble(jsonObj, "RechargeCardPayAmount"));
		order.setComboCardPayDetailsCount(getInt(jsonObj, "ComboCardPayDetailsCount"));
		// Same rule: the detail list is null when absent, and ComboCardPayDetailsCount is taken
		// from the payload rather than counted.
		order.setComboCardPayDetails(parseComboCardPayDetails(jsonObj.optJSONArray("ComboCardPayDetails")));
		return order;
	}

	/**
	 * Maps each order item to a Transaction carrying its name and price; returns null when the
	 * array is absent so the caller can tell missing from empty.
	 */
	private List<Transaction> parseOrderItems(JSONArray jsonArray) {
		if(jsonArray==null){
			return null;
		}
		List<Transaction> items=new ArrayList<Transaction>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObj=jsonArray.optJSONObject(i);
			Transaction item=new Transaction();
			item.setTimestamp(getLong(jsonObj, "OrderItemId"));
			item.setLabel(getString(jsonObj,"ItemName"));
			item.setAmount(getDouble(jsonObj, "Price"));
			items.add(item);
		}
		return items;
	}

	/**
	 * Each combo-card payment detail becomes a ComboItem with its id, name and integer quantity;
	 * returns null when the array is absent.
	 */
	private List<ComboItem> parseComboCardPayDetails(JSONArray jsonArray) {
		if(jsonArray==null){
			return null;
		}
		List<ComboItem> items=new ArrayList<ComboItem>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObj=jsonArray.optJSONObject(i);
			ComboItem item=new ComboItem();
			item.setId(getLong(jsonObj, "ComboCardPayDetailId"));
			item.setName(getString(jsonObj, "Name"));
			item.setQuantity(getInt(jsonObj, "Quantity"));
			items.add(item);
		}
		return items;
	}

	/**
	 * Paged message list; MessageCnt is the per-page count. Data is left unset when Messages is
	 * missing, so callers must handle a null list.
	 */
	private PageResult<List<MessageItem>> parseMessages(JSONObject jsonObj) {
		if(jsonObj==null){
			return null;
		}
		PageResult<List<MessageItem>> result=new PageResult<List<MessageItem>>();
		result.setPageRecordCount(getInt(jsonObj, "MessageCnt"));
		result.setTotalPages(getInt(jsonObj, "TotalPage"));
		result.setTotalCount(getInt(jsonObj, "TotalRecord"));
		List<MessageItem> messages=new ArrayList<MessageItem>();
		JSONArray jsonArray=jsonObj.optJSONArray("Messages");
		if(jsonArray!=null){
			for (int i = 0; i < jsonArray.length(); i++) {
				messages.add(parseMessage(jsonArray.optJSONObject(i)));
			}
			result.setData(messages);
		}
		return result;
	}

	/**
	 * ActionType, Category and IsRead stay raw integers, 0 when missing; nothing here interprets
	 * their values.
	 */
	private MessageItem parseMessage(JSONObject jsonObj) {
		if(jsonObj==null){
			return null;
		}
		MessageItem messageItem=new MessageItem();
		messageItem.setId(getLong(jsonObj, "Id"));
		messageItem.setTitle(getString(jsonObj, "Title"));
		messageItem.setContent(getString(jsonObj, "Content"));
		messageItem.setActionType(getInt(jsonObj, "ActionType"));
		messageItem.setCategory(getInt(jsonObj, "Category"));
		// Extra is kept as an opaque string for whatever consumes the message.
		messageItem.setExtra(getString(jsonObj, "Extra"));
		messageItem.setIsRead(getInt(jsonObj, "IsRead"));
		messageItem.setCreateDt(getString(jsonObj, "CreateDt"));
		return messageItem;
	}

	/**
	 * Reads the user object returned by login and profile update. UserId stays a string and Sex an
	 * int, 0 when missing.
	 */
	private UserInfo2 parseUserInfo(JSONObject json) {
		if (json == null) {
			return null;
		}
		UserInfo2 userInfo = new UserInfo2();
		userInfo.setUserId(getString(json, "UserId"));
		userInfo.setAvatarUrl(getString(json, "AvatarUrl"));
		userInfo.setBirthDt(getString(json, "BirthDt"));
		userInfo.setCellphone(getString(json, "Cellphone"));
		userInfo.setNickName(getString(json, "NickName"));
		userInfo.setSex(getInt(json, "Sex"));
		// DefaultTopicList is optional: when it is absent, the topic list on the user is not set
		// at all, not set to an empty list.
		JSONArray topics = json.optJSONArray("DefaultTopicList");
		if (topics != null) {
			List<String> topicList = new ArrayList<String>();
			for (int i = 0; i < topics.length(); i++) {
				// The cast requires string elements; any other element type throws
				// ClassCastException, which aborts the parse in parseResponse.
				topicList.add((String) topics.opt(i));
			}
			userInfo.setDefaultTopicList(topicList);
		}
		return userInfo;
	}

	/**
	 * Builds an article page: counts and totals from the root, TopArticles into Banner entries and
	 * Articles into Article entries. Both lists are always set, empty when their array is missing.
	 */
	private Page parseArticles(JSONObject json) {
		if (json == null) {
			return null;
		}
		Page page = new Page();
		// ArticlesCnt is the per-page count and TopArticlesCnt the banner count, both stored as
		// sent rather than taken from the list sizes.
		page.setPageArticleCount(getInt(json, "ArticlesCnt"));
		page.setTopArticleCount(getInt(json, "TopArticlesCnt"));
		page.setTotalRecords(getInt(json, "TotalRecord"));
		page.setTotalPages(getInt(json, "TotalPage"));
		JSONArray jsonArray = json.optJSONArray("TopArticles");
		List<Banner> banners = new ArrayList<Banner>();
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				Banner banner = new Banner();
				JSONObject jsonObj = jsonArray.optJSONObject(i);
				banner.setUrl(getString(jsonObj, "Id"));
				banner.setShareTitle(getString(jsonObj, "LinkUrl"));
				banner.setHeadline(getString(jsonObj, "Title"));
				banner.setImageUrl(getString(jsonObj, "PicUrl"));
				banners.add(banner);
			}
		}
		page.setBanners(banners);
		jsonArray = json.optJSONArray("Articles");
		List<Article> children = new ArrayList<Article>();
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				Article article = new Article();
				JSONObject jsonObj = jsonArray.optJSONObject(i);
				article.setId(getString(jsonObj, "Id"));
				article.setLinkUrl(getString(jsonObj, "LinkUrl"));
				article.setTitle(getString(jsonObj, "Title"));
				article.setImageUrl(getString(jsonObj, "PicUrl"));
				article.setTags(getString(jsonObj, "Tags"));
				article.setIssueDate(getString(jsonObj, "IssueDt"));
				// HitsCnt and CommentsCnt become the read and comment counts, 0 when absent.
				article.setReadCount(getInt(jsonObj, "HitsCnt"));
				article.setCommentCount(getInt(jsonObj, "CommentsCnt"));
				article.setDate(getString(jsonObj, "PicUrl"));
				children.add(article);
			}
		}
		page.setArticles(children);
		return page;
	}

	/**
	 * Builds the three vendor filter menus for service type, area and sort order. Each option
	 * carries Name, Value and a Sort int. All three arrays must be present, because a missing one
	 * makes its length call throw.
	 */
	private Catalog parseVendorFilterOptions(JSONObject json) {
		if (json == null) {
			return null;
		}
		Catalog catalog = new Catalog();
		List<Region> serviceTypes = new ArrayList<Region>();
		List<Section> areas = new ArrayList<Section>();
		List<Ranking> sortTypes = new ArrayList<Ranking>();
		JSONArray serviceTypeduArray = json.optJSONArray("ServiceTypeOptions");
		JSONArray areaDuArray = json.optJSONArray("AreaOptions");
		JSONArray sortDuArray = json.optJSONArray("SortOptions");
		for (int i = 0; i < serviceTypeduArray.length(); i++) {
			JSONObject item = serviceTypeduArray.optJSONObject(i);
			Region region = new Region();
			region.setName(getString(item, "Name"));
			region.setCode(getString(item, "Value"));
			// The Sort value lands in a different field per menu: level here, count for areas, and
			// sort for sort options.
			region.setLevel(getInt(item, "Sort"));
			serviceTypes.add(region);
		}

		// filter area
		for (int i = 0; i < areaDuArray.length(); i++) {
			JSONObject item = areaDuArray.optJSONObject(i);
			Section area = new Section();
			area.setName(getString(item, "Name"));
			area.setCode(getString(item, "Value"));
			area.setCount(getInt(item, "Sort"));
			areas.add(area);
		}
		// sort
		for (int i = 0; i < sortDuArray.length(); i++) {
			JSONObject item = sortDuArray.optJSONObject(i);
			Ranking sort = new Ranking();
			sort.setName(getString(item, "Name"));
			sort.setValue(getString(item, "Value"));
			sort.setSort(getInt(item, "Sort"));
			sortTypes.add(sort);
		}
		catalog.setServiceTypes(serviceTypes);
		catalog.setAreas(areas);
		catalog.setSortTypes(sortTypes);
		return catalog;
	}

	/**
	 * Maps VendorList entries to CarDetail and copies the paging totals. Both VendorList and each
	 * entry's ServiceTypes array must be present, since neither is null-checked.
	 */
	private PageResult<List<CarDetail>> parseVendorList(JSONObject json) {
		if (json == null) {
			return null;
		}
		PageResult<List<CarDetail>> results = new PageResult<List<CarDetail>>();
		JSONArray jsonArray = json.optJSONArray("VendorList");
		List<CarDetail> cars = new ArrayList<CarDetail>();
		for (int i = 0; i < jsonArray.length(); i++) {
			CarDetail car = new CarDetail();
			JSONObject jsonObj = jsonArray.optJSONObject(i);
			car.setAddress(getString(jsonObj, "Address"));
			car.setFeature(getString(jsonObj, "Feature"));
			car.setDealCount(getInt(jsonObj, "DealCount"));
			car.setDisplayDistance(getString(jsonObj, "DisplayDistance"));
			car.setDistance(getDouble(jsonObj, "Distance"));
			car.setGreatCount(getInt(jsonObj, "GreatCount"));
			car.setVendorId(getString(jsonObj, "VendorId"));
			car.setName(getString(jsonObj, "Name"));
			car.setType(getInt(jsonObj, "Type"));
			car.setTitlePicUrl(getString(jsonObj, "TitlePicUrl"));
			// getBoolean accepts a JSON boolean or the strings true or false; anything else,
			// including the number 1, reads as false.
			car.setVmtFavourable(getBoolean(jsonObj, "IsVmtFavourable"));
			car.setLatitude(getString(jsonObj, "Latitude"));
			car.setLongitude(getString(jsonObj, "Longitude"));
			car.setRateStar(getInt(jsonObj, "RateStar"));
			// HasFavourable and HasCard are read as ints, unlike IsVmtFavourable above, so a JSON
			// true in either of them reads as 0.
			car.setHasFavourable(getInt(jsonObj, "HasFavourable"));
			car.setHasCard(getInt(jsonObj, "HasCard"));
			List<String> features = new ArrayList<String>();
			JSONArray fesJArray = jsonObj.optJSONArray("ServiceTypes");
			for (int j = 0; j < fesJArray.length(); j++) {
				// ServiceTypes values are converted to strings and stored as the vendor's features
				// list.
				features.add(fesJArray.optString(j));
			}
			car.setFeatures(features);
			cars.add(car);
		}
		results.setData(cars);
		// Paging fields are copied after the list is built; RecordCount is the per-page count
		// here.
		results.setTotalPages(getInt(json, "TotalPage"));
		results.setPageRecordCount(getInt(json, "RecordCount"));
		results.setTotalCount(getInt(json, "TotalRecord"));
		return results;
	}

	/**
	 * Builds the vendor detail Shop: scalar fields, two brand-authorisation lists, picture URLs
	 * and a catalog of product groups. AgentBrandAuths, RepairBrandAuths, PicUrls, CatalogList and
	 * each catalog's Products are dereferenced without null checks, so the payload must include
	 * them, even if empty.
	 */
	private Shop parseVendorDetail(JSONObject json) {
		if (json == null) {
			return null;
		}
		Shop shop = new Shop();
		shop.setVendorId(getString(json, "VendorId"));
		shop.setVendorName(getString(json, "VendorName"));
		shop.setMainPicUrl(getString(json, "MainPicUrl"));
		// The counts are stored as sent and never compared with the lengths of the lists read
		// below.
		shop.setAgentBrandAuthCount(getInt(json, "AgentBrandAuthCount"));
		shop.setType(getInt(json, "Type"));
		JSONArray jsonArray = json.optJSONArray("AgentBrandAuths");
		List<Map<String, Object>> agentBrandAuths = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < jsonArray.length(); i++) {
			// Each authorisation becomes a map keyed "id" and "name"; code reading these maps must
			// use exactly those keys.
			Map<String, Object> agentBrandAuth = new HashMap<String, Object>();
			JSONObject jsonObj = jsonArray.optJSONObject(i);
			agentBrandAuth.put("id", getString(jsonObj, "AuthId"));
			agentBrandAuth.put("name", getString(jsonObj, "AuthName"));
			agentBrandAuths.add(agentBrandAuth);
		}
		shop.setAgentBrandAuths(agentBrandAuths);
		shop.setRepairBrandCount(getInt(json, "RepairBrandCount"));
		// The array variable is reused for the repair list only after the agent list has been
		// fully built and attached.
		jsonArray = json.optJSONArray("RepairBrandAuths");
		List<Map<String, Object>> repairBrandAuths = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < jsonArray.length(); i++) {
			Map<String, Object> repairBrandAuth = new HashMap<String, Object>();
			JSONObject jsonObj = jsonArray.optJSONObject(i);
			repairBrandAuth.put("id", getString(jsonObj, "AuthId"));
			repairBrandAuth.put("name", getString(jsonObj, "AuthName"));
			repairBrandAuths.add(repairBrandAuth);
		}
		shop.setRepairBrandAuths(repairBrandAuths);
		shop.setBeginTime(getString(json,"BeginTime"));
		shop.setEndTime(getString(json,"EndTime"));
		shop.setFavoriteCount(getInt(json, "FavoriteCount"));
		shop.setGreetCount(getInt(json, "GreetCount"));
		shop.setDealCount(getInt(json, "DealCount"));
		shop.setFavorableCount(getInt(json, "FavorableCount"));
		shop.setMainFavorableId(getString(json,"MainFavorableId"));
		shop.setMainFavorableTitle(getString(json,"MainFavorableTitle"));
		shop.setMainFavorableH5Url(getString(json,"MainFavorableH5Url"));
		shop.setCellphone(getString(json,"Cellphone"));
		shop.setAddress(getString(json,"Address"));
		shop.setH5Url(getString(json,"H5Url"));
		shop.setBadComment(getInt(json, "BadComment"));
		shop.setRateStar(getInt(json, "RateStar"));
		shop.setCardCount(getInt(json, "CardCount"));
		shop.setLatitude(getString(json,"Latitude"));
		shop.setLongitude(getString(json,"Longitude"));
		shop.setDigest(getString(json,"Digest"));
		JSONArray picUrls = json.optJSONArray("PicUrls");
		List<String> picUrlList = new ArrayList<String>();
		for (int i = 0; i < picUrls.length(); i++) {
			// Picture URLs are taken in payload order as strings.
			picUrlList.add(picUrls.optString(i));
		}
		shop.setPicUrls(picUrlList);
		List<CategoryGroup> catalogs = new ArrayList<CategoryGroup>();
		JSONArray jsonArray2 = json.optJSONArray("CatalogList");
		for (int i = 0; i < jsonArray2.length(); i++) {
			CategoryGroup catalog = new CategoryGroup();
			JSONObject jsonObj = jsonArray2.optJSONObject(i);
			catalog.setTitle(getString(jsonObj, "Name"));
			catalog.setDescription(getString(jsonObj, "Image"));
			catalog.setSize(getInt(jsonObj, "ImageId"));
			List<CategoryItem> children = new ArrayList<CategoryItem>();
			// Products are read per catalog group, so each group owns its own item list.
			JSONArray jsonArray3 = jsonObj.optJSONArray("Products");
			for (int j = 0; j < jsonArray3.length(); j++) {
				CategoryItem product = new CategoryItem();
				JSONObject jsonObj2 = jsonArray3.optJSONObject(j);
				product.setId(getString(jsonObj2, "Id"));
				product.setImage(getString(jsonObj2, "Image"));
				product.setName(getString(jsonObj2, "Name"));
				product.setUnit(getString(jsonObj2, "Unit"));
				// MinPrice and MaxPrice are stored separately as doubles, each 0.0 when missing.
				product.setMinPrice(getDouble(jsonObj2, "MinPrice"));
				product.setMaxPrice(getDouble(jsonObj2, "MaxPrice"));
				product.setHasH5Content(getInt(jsonObj2, "HasH5Content"));
				children.add(product);
			}
			catalog.setItems(children);
			catalogs.add(catalog);
		}
		shop.setCatalogs(catalogs);
		return shop;
	}

	/**
	 * Builds the home feed: one vendor count per service category plus the TitlePics carousel
	 * entries. TitlePics must be present.
	 */
	private Feed parseMainContent(JSONObject json) {
		if (json == null) {
			return null;
		}
		Feed feed = new Feed();
		feed.setWashVendorCount(getInt(json, "WashVendorCount"));
		// Keys are matched exactly as the server spells them; a differently spelled or absent key
		// silently yields 0.
		feed.setMaintainVendorCount(getInt(json, "BaoyangVendorCount"));
		feed.setBeautyVendorCount(getInt(json, "MeirongVendorCount"));
		feed.setRepairVendorCount(getInt(json, "WeixiuVendorCount"));
		feed.setRefittingVendorCount(getInt(json, "GaizhuangVendorCount"));
		feed.setTireVendorCount(getInt(json, "TireVendorCount"));
		feed.setS4VendorCount(getInt(json, "S4VendorCount"));
		feed.setRefuelStationCount(getInt(json, "RefuelStationCount"));
		feed.setSprayVendorCount(getInt(json, "BanPenVendorCount"));
		feed.setAgentVendorCount(getInt(json, "DaiBanVendorCount"));
		JSONArray jsonArray = json.optJSONArray("TitlePics");
		List<FeedItem> children = new ArrayList<FeedItem>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObj = jsonArray.optJSONObject(i);
			FeedItem feedItem = new FeedItem();
			feedItem.setTitle(getString(jsonObj, "Title"));
			feedItem.setUrl(getString(jsonObj, "Url"));
			feedItem.setLinkUrl(getString(jsonObj, "LinkUrl"));
			children.add(feedItem);
		}
		feed.setItems(children);
		return feed;
	}

	/**
	 * Builds the city picker: one HomeSection per letter group, with FirstLetter as title and
	 * GroupName as subtitle, holding that group's cities. Returns null when the array is missing,
	 * but a group without Cities throws.
	 */
	private List<HomeSection> parseCityGroups(JSONArray jsonArray) {
		if (jsonArray == null) {
			return null;
		}
		List<HomeSection> groups = new ArrayList<HomeSection>();
		for (int i = 0; i < jsonArray.length(); i++) {
			HomeSection group = new HomeSection();
			JSONObject json = jsonArray.optJSONObject(i);
			group.setTitle(getString(json, "FirstLetter"));
			group.setSubtitle(getString(json, "GroupName"));
			JSONArray jsonBrands = json.optJSONArray("Cities");
			List<CityInfo> brands = new ArrayList<CityInfo>();
			for (int j = 0; j < jsonBrands.length(); j++) {
				CityInfo brand = new CityInfo();
				JSONObject jsonObj = jsonBrands.optJSONObject(j);
				brand.setName(getString(jsonObj, "Name"));
				brand.setAdminCode(getString(jsonObj, "AdminCode"));
				// IsActive goes through getBoolean, so only a JSON boolean or a true or false
				// string can set it.
				brand.setActive(getBoolean(jsonObj, "IsActive"));
				brand.setSimplePinYin(getString(jsonObj, "SimplePinYin"));
				brand.setFullPinYin(getString(jsonObj, "FullPinYin"));
				brands.add(brand);
			}
			group.setCities(brands);
			groups.add(group);
		}
		return groups;
	}

	/**
	 * Same letter-group layout as parseCityGroups, with each group holding Brands that have a name
	 * and an icon URL.
	 */
	private List<HomeSection> parseBrandGroups(JSONArray jsonArray) {
		if (jsonArray == null) {
			return null;
		}
		List<HomeSection> groups = new ArrayList<HomeSection>();
		for (int i = 0; i < jsonArray.length(); i++) {
			HomeSection group = new HomeSection();
			JSONObject json = jsonArray.optJSONObject(i);
			group.setTitle(getString(json, "FirstLetter"));
			group.setSubtitle(getString(json, "GroupName"));
			JSONArray jsonBrands = json.optJSONArray("Brands");
			List<Brand> brands = new ArrayList<Brand>();
			for (int j = 0; j < jsonBrands.length(); j++) {
				Brand brand = new Brand();
				JSONObject jsonObj = jsonBrands.optJSONObject(j);
				brand.setName(getString(jsonObj, "Name"));
				brand.setIconUrl(getString(jsonObj, "IconUrl"));
				brands.add(brand);
			}
			group.setBrands(brands);
			groups.add(group);
		}
		return groups;
	}

	/**
	 * Groups car series by GroupName; these groups have only a subtitle and no title.
	 */
	private List<HomeSection> parseCarSeriesGroups(JSONArray jsonArray) {
		if (jsonArray == null) {
			return null;
		}
		List<HomeSection> groups = new ArrayList<HomeSection>();
		for (int i = 0; i < jsonArray.length(); i++) {
			HomeSection group = new HomeSection();
			JSONObject json = jsonArray.optJSONObject(i);
			group.setSubtitle(getString(json, "GroupName"));
			JSONArray jsonNotices = json.optJSONArray("CarSerieses");
			List<CarModel> notices = new ArrayList<CarModel>();
			for (int j = 0; j < jsonNotices.length(); j++) {
				CarModel notice = new CarModel();
				JSONObject jsonObj = jsonNotices.optJSONObject(j);
				notice.setSeriesName(getString(jsonObj, "SeriesName"));
				// Copies the group name into each series so a series still knows its group once
				// taken out of the list; this depends on the subtitle having been set above first.
				notice.setGroupName(group.getSubtitle());
				notices.add(notice);
			}
			group.setCarModels(notices);
			groups.add(group);
		}
		return groups;
	}

	/**
	 * Groups car types under GroupName; each type keeps its integer Id, which a missing value
	 * turns into 0.
	 */
	private List<HomeSection> parseCarTypeGroups(JSONArray jsonArray) {
		if (jsonArray == null) {
			return null;
		}
		List<HomeSection> groups = new ArrayList<HomeSection>();
		for (int i = 0; i < jsonArray.length(); i++) {
			HomeSection group = new HomeSection();
			JSONObject json = jsonArray.optJSONObject(i);
			group.setSubtitle(getString(json, "GroupName"));
			JSONArray jsonEvents = json.optJSONArray("CarTypes");
			List<CarModelTag> events = new ArrayList<CarModelTag>();
			for (int j = 0; j < jsonEvents.length(); j++) {
				CarModelTag event = new CarModelTag();
				JSONObject jsonObj = jsonEvents.optJSONObject(j);
				event.setName(getString(jsonObj, "Name"));
				event.setId(getInt(jsonObj, "Id"));
				events.add(event);
			}
			group.setCarModelTags(events);
			groups.add(group);
		}
		return groups;
	}

	/**
	 * Reads a single city from the root object. CityName and CityCode fill the same name and
	 * admin-code fields the city list uses, under different keys.
	 */
	private CityInfo parseCityInfo(JSONObject json) {
		if (json == null) {
			return null;
		}
		CityInfo cityInfo = new CityInfo();
		cityInfo.setName(getString(json, "CityName"));
		cityInfo.setAdminCode(getString(json, "CityCode"));
		cityInfo.setProvince(getString(json, "Province"));
		return cityInfo;
	}

	/**
	 * Builds one car from the root object with its selectable fuel types attached; FuelTypes must
	 * be present.
	 */
	private Car parseUserCar(JSONObject json) {
		if (json == null) {
			return null;
		}
		Car car = new Car();
		car.setCarId(getInt(json, "CarId"));
		car.setCarTypeId(getInt(json, "CarTypeId"));
		car.setBrandName(getString(json, "BrandName"));
		car.setMfgrName(getString(json, "MfgrName"));
		car.setCarSeriesName(getString(json, "CarSeriesName"));
		car.setCarYearName(getString(json, "CarYearName"));
		car.setCarTypeName(getString(json, "CarTypeName"));
		car.setBrandIconUrl(getString(json, "BrandIconUrl"));
		car.setCarNo(getString(json, "CarNo"));
		car.setFrameNo(getString(json, "FrameNo"));
		car.setEngineNo(getString(json, "EngineNo"));
		car.setLicenseNo(getString(json, "LicenseNo"));
		car.setFuelTypeCode(getString(json, "FuelTypeCode"));
		car.setFuelTypeName(getString(json, "FuelTypeName"));
		JSONArray fuelTypeAry = json.optJSONArray("FuelTypes");
		List<OilItem> items = new ArrayList<OilItem>();
		for (int i = 0; i < fuelTypeAry.length(); i++) {
			JSONObject object = fuelTypeAry.optJSONObject(i);
			OilItem item = new OilItem();
			item.setCode(getString(object, "Code"));
			item.setName(getString(object, "Name"));
			items.add(item);
		}
		car.setFuelTypes(items);
		return car;
	}

	/**
	 * Builds all user cars from UserCars and one FuelTypes list read from the root. Both arrays
	 * must be present.
	 */
	private List<Car> parseUserCars(JSONObject json) {
		if (json == null) {
			return null;
		}
		List<Car> cars = new ArrayList<Car>();
		JSONArray fuelTypeAry = json.optJSONArray("FuelTypes");
		List<OilItem> items = new ArrayList<OilItem>();
		for (int i = 0; i < fuelTypeAry.length(); i++) {
			JSONObject object = fuelTypeAry.optJSONObject(i);
			OilItem item = new OilItem();
			item.setCode(getString(object, "Code"));
			item.setName(getString(object, "Name"));
			items.add(item);
		}
		JSONArray userCarsArray = json.optJSONArray("UserCars");
		for (int j = 0; j < userCarsArray.length(); j++) {
			JSONObject json1 = userCarsArray.optJSONObject(j);
			Car car = new Car();
			car.setCarId(getInt(json1, "CarId"));
			car.setCarTypeId(getInt(json1, "CarTypeId"));
			car.setBrandName(getString(json1, "BrandName"));
			car.setMfgrName(getString(json1, "MfgrName"));
			car.setCarSeriesName(getString(json1, "CarSeriesName"));
			car.setCarYearName(getString(json1, "CarYearName"));
			car.setCarTypeName(getString(json1, "CarTypeName"));
			car.setBrandIconUrl(getString(json1, "BrandIconUrl"));
			car.setCarNo(getString(json1, "CarNo"));
			car.setFrameNo(getString(json1, "FrameNo"));
			car.setEngineNo(getString(json1, "EngineNo"));
			car.setLicenseNo(getString(json1, "LicenseNo"));
			car.setFuelTypeCode(getString(json1, "FuelTypeCode"));
			car.setFuelTypeName(getString(json1, "FuelTypeName"));
			// Every car receives the same list instance, so a change made to it through one car is
			// seen by all of them.
			car.setFuelTypes(items);
			cars.add(car);
		}
		return cars;
	}

	/**
	 * Builds the home dashboard: restriction, wash and weather strings from the root, a summary
	 * per car from Cars, and fuel types with unit prices. Cars and FuelTypes must both be present.
	 */
	private ProductDetail parseMainCar(JSONObject json) {
		if (json == null) {
			return null;
		}
		ProductDetail product = new ProductDetail();
		// Root values all stay strings, with no number parsing, and their keys are matched exactly
		// as the server spells them.
		product.setLimitNumbers(getString(json, "XianXing"));
		product.setWashIndex(getString(json, "XiChe"));
		product.setWeather(getString(json, "TianQi"));
		product.setWeatherIconUrl(getString(json, "TianQiIconUrl"));
		product.setTemperature(getString(json, "WenDu"));
		product.setLowTemperature(getString(json, "LowWenDu"));
		product.setHighTemperature(getString(json, "HightWebDu"));
		product.setWashDetail(getString(json, "XiCheDetail"));
		product.setLimitPenalty(getString(json, "XianXingPenalty"));
		product.setLimitRegion(getString(json, "XianXingRegion"));
		product.setLimitTime(getString(json, "XianXingTime"));
		product.setLimitRemark(getString(json, "XianXingRemark"));
		JSONArray jsonArray = json.optJSONArray("Cars");
		List<Car> cars = new ArrayList<Car>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObj = jsonArray.optJSONObject(i);
			Car car = new Car();
			// This payload names the car id Id and the brand fields CarBrandName and
			// CarBrandIconUrl, unlike the user-car parsers, so the Car type is shared but the keys
			// are not.
			car.setCarId(getInt(jsonObj, "Id"));
			car.setCarTypeId(getInt(jsonObj, "CarTypeId"));
			car.setBrandName(getString(jsonObj, "CarBrandName"));
			car.setCarSeriesName(getString(jsonObj, "CarSeriesName"));
			car.setCarTypeName(getString(jsonObj, "CarTypeName"));
			car.setBrandIconUrl(getString(jsonObj, "CarBrandIconUrl"));
			car.setCarNo(getString(jsonObj, "CarNo"));
			// Money, percentage and consumption figures are kept as strings exactly as sent, so
			// their formatting comes from the server.
			car.setTotalMoneyPerMonth(getString(jsonObj, "TotalMoneyPerMonth"));
			car.setTmpmPercentCity(getString(jsonObj, "TmpmPercentCity"));
			car.setTmpmPercentCarType(getString(jsonObj, "TmpmPercentCarType"));
			car.setTotalMoneyCurMonth(getString(jsonObj, "TotalMoneyCurMonth"));
			car.setTmcmPercentCity(getString(jsonObj, "TmcmPercentCity"));
			car.setTmcmPercentCarType(getString(jsonObj, "TmcmPercentCarType"));
			car.setFuelComsumption(getString(jsonObj, "FuelComsumption"));
			car.setFcPercentCity(getString(jsonObj, "FcPercentCity"));
			car.setFcPercentCarType(getString(jsonObj, "FcPercentCarType"));
			// LatestType, LatestBeforeDays and IsXianXing are ints, each 0 when absent.
			car.setLatestType(getInt(jsonObj, "LatestType"));
			car.setLatestTypeName(getString(jsonObj, "LatestTypeName"));
			car.setLatestTypeIconUrl(getString(jsonObj, "LatestTypeIconUrl"));
			car.setLatestCost(getString(jsonObj, "LatestCost"));
			car.setLatestBeforeDays(getInt(jsonObj, "LatestBeforeDays"));
			car.setIsXianXing(getInt(jsonObj, "IsXianXing"));
			car.setLatestBeforeCost(getString(jsonObj, "LatestBeforeCost"));
			car.setFuelTypeCode(getString(jsonObj, "FuelTypeCode"));
			cars.add(car);
		}
		product.setCars(cars);
		List<OilItem> items = new ArrayList<OilItem>();
		JSONArray jsonArray2 = json.optJSONArray("FuelTypes");
		for (int k = 0; k < jsonArray2.length(); k++) {
			JSONObject jsonObj3 = jsonArray2.optJSONObject(k);
			OilItem item = new OilItem();
			item.setCode(getString(jsonObj3, "Code"));
			item.setName(getString(jsonObj3, "Name"));
			// Unlike parseFuelTypes and the user-car lists, these fuel entries also carry
			// UnitPrice.
			item.setUnitPrice(getString(jsonObj3, "UnitPrice"));
			items.add(item);
		}
		product.setFuelTypes(items);
		return product;
	}

	/**
	 * Code and name pairs only; returns null when the FuelTypes array is absent.
	 */
	private List<OilItem> parseFuelTypes(JSONArray jsonArray) {
		if(jsonArray==null){
			return null;
		}
		List<OilItem> items=new ArrayList<OilItem>();
		for (int i = 0; i < jsonArray.length(); i++) {
			OilItem item = new OilItem();
			JSONObject jsonObj = jsonArray.optJSONObject(i);
			item.setCode(getString(jsonObj, "Code"));
			item.setName(getString(jsonObj, "Name"));
			items.add(item);
		}
		return items;
	}

	/**
	 * Builds a paged list of cost records; RecordsCnt is the per-page count, and Records must be
	 * present.
	 */
	private Gallery parseCarRecords(JSONObject json) {
		if (json == null) {
			return null;
		}
		Gallery gallery = new Gallery();
		gallery.setPageRecordCount(getInt(json,"RecordsCnt"));
		gallery.setTotalPages(getInt(json,"TotalPage"));
		gallery.setTotalRecords(getInt(json,"TotalRecord"));
		List<CarRecord> photos=new ArrayList<CarRecord>();
		JSONArray jsonArray = json.optJSONArray("Records");
		for(int i=0;i<jsonArray.length();i++){
			CarRecord carRecord=new CarRecord();
			JSONObject jsonObj=jsonArray.optJSONObject(i);
			// Money, the date parts and the weekday stay strings, while Type and IsAuto are ints.
			carRecord.setMoney(getString(jsonObj, "Money"));
			carRecord.setDay(getString(jsonObj, "Day"));
			carRecord.setDescription(getString(jsonObj, "Description"));
			carRecord.setTypeIconUrl(getString(jsonObj, "TypeIconUrl"));
			carRecord.setId(getString(jsonObj, "Id"));
			carRecord.setIsAuto(getInt(jsonObj, "IsAuto"));
			carRecord.setMonth(getString(jsonObj, "Month"));
			carRecord.setType(getInt(jsonObj, "Type"));
			carRecord.setTypeName(getString(jsonObj, "TypeName"));
			carRecord.setWeekDay(getString(jsonObj, "WeekDay"));
			carRecord.setYear(getString(jsonObj, "Year"));
			photos.add(carRecord);
		}
		gallery.setRecords(photos);
		return gallery;
	}

	/**
	 * Returns a map with the keys "province" and "city"; either value is null when its field is
	 * missing.
	 */
	private Map<String, Object> parsePlateLocation(JSONObject json) {
		if (json == null) {
			return null;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("province", getString(json, "PlateProvince"));
		map.put("city", getString(json, "PlateCity"));
		return map;
	}

	/**
	 * Builds CarLight entries from the array, null when the array is absent; Sort and Color are
	 * ints, 0 when missing.
	 */
	private List<CarLight> parseArticleList(JSONArray jsonArray) {
		if (jsonArray == null) {
			return null;
		}
		List<CarLight> carLights = new ArrayList<CarLight>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObj = jsonArray.optJSONObject(i);
			CarLight carLight = new CarLight();
			carLight.setId(getString(jsonObj, "Id"));
			carLight.setTitle(getString(jsonObj, "Title"));
			carLight.setContent(getString(jsonObj, "Content"));
			carLight.setImageUrl(getString(jsonObj, "ImageUrl"));
			carLight.setShape(getString(jsonObj, "Shape"));
			carLight.setDateTime(getString(jsonObj, "DateTime"));
			carLight.setSort(getInt(jsonObj, "Sort"));
			carLight.setColor(getInt(jsonObj, "Color"));
			carLights.add(carLight);
		}
		return carLights;
	}

	/**
	 * Returns exactly two entries: index 0 from CurrentParking and index 1 from PreParking. A
	 * missing object still adds a blank OrderDetail, so callers can rely on both positions
	 * existing.
	 */
	private List<OrderDetail> parseParkingRecords(JSONObject json) {
		if (json == null) {
			return null;
		}
		List<OrderDetail> details = new ArrayList<OrderDetail>();
		JSONObject carJson = json.optJSONObject("CurrentParking");
		OrderDetail carDetail = new OrderDetail();
		if (carJson != null) {
			carDetail.setRecordId(getString(carJson, "ParkingId"));
			carDetail.setDate(getString(carJson, "ParkingDt"));
			carDetail.setCostType(getInt(carJson, "CostType"));
			carDetail.setCost(getString(carJson, "Cost"));
			carDetail.setPlace(getString(carJson, "Place"));
			carDetail.setMemo(getString(carJson, "Memo"));
		}
		details.add(carDetail);
		carJson = json.optJSONObject("PreParking");
		// A fresh object is needed for the second slot; reusing the first one would make both list
		// positions the same entry.
		carDetail = new OrderDetail();
		if (carJson != null) {
			carDetail.setRecordId(getString(carJson, "ParkingId"));
			carDetail.setDate(getString(carJson, "ParkingDt"));
			carDetail.setCostType(getInt(carJson, "CostType"));
			carDetail.setCost(getString(carJson, "Cost"));
			carDetail.setPlace(getString(carJson, "Place"));
			carDetail.setMemo(getString(carJson, "Memo"));
		}
		details.add(carDetail);
		return details;
	}

	/**
	 * Same two-slot layout as parking: the current toll at index 0 and the previous one at index
	 * 1, blank when missing. Tolls add start and end places.
	 */
	private List<OrderDetail> parseTollRecords(JSONObject json) {
		if (json == null) {
			return null;
		}
		List<OrderDetail> details = new ArrayList<OrderDetail>();
		JSONObject carJson = json.optJSONObject("CurrentToll");
		OrderDetail carDetail = new OrderDetail();
		if (carJson != null) {
			carDetail.setRecordId(getString(carJson, "TollId"));;
			carDetail.setDate(getString(carJson, "TollDt"));;
			carDetail.setStartPlace(getString(carJson, "StartPlace"));
			carDetail.setEndPlace(getString(carJson, "EndPlace"));
			carDetail.setCost(getString(carJson, "Cost"));
			carDetail.setPlace(getString(carJson, "Place"));
			carDetail.setMemo(getString(carJson, "Memo"));
		}
		details.add(carDetail);
		carJson = json.optJSONObject("PreToll");
		carDetail = new OrderDetail();
		if (carJson != null) {
			carDetail.setRecordId(getString(carJson, "TollId"));;
			carDetail.setDate(getString(carJson, "TollDt"));
			carDetail.setStartPlace(getString(carJson, "StartPlace"));
			carDetail.setEndPlace(getString(carJson, "EndPlace"));
			carDetail.setCost(getString(carJson, "Cost"));
			carDetail.setPlace(getString(carJson, "Place"));
			carDetail.setMemo(getString(carJson, "Memo"));
		}
		details.add(carDetail);
		return details;
	}

	/**
	 * Two-slot layout with the place taken from OtherPlace. IsAuto and VendorOrderId are read only
	 * for the current entry, so the previous one keeps whatever a new OrderDetail holds for them.
	 */
	private List<OrderDetail> parseOtherRecords(JSONObject json) {
		if (json == null) {
			return null;
		}
		List<OrderDetail> details = new ArrayList<OrderDetail>();
		JSONObject carJson = json.optJSONObject("CurrentOther");
		OrderDetail carDetail = new OrderDetail();
		if (carJson != null) {
			carDetail.setRecordId(getString(carJson, "OtherId"));
			carDetail.setDate(getString(carJson, "OtherDt"));
			carDetail.setCost(getString(carJson, "Cost"));
			carDetail.setPlace(getString(carJson, "OtherPlace"));
			carDetail.setMemo(getString(carJson, "Memo"));
			carDetail.setAuto(getInt(carJson, "IsAuto"));
			carDetail.setVendorOrderId(getLong(carJson,"VendorOrderId"));
		}
		details.add(carDetail);
		carJson = json.optJSONObject("PreOther");
		carDetail = new OrderDetail();
		if (carJson != null) {
			carDetail.setRecordId(getString(carJson, "OtherId"));
			carDetail.setDate(getString(carJson, "OtherDt"));
			carDetail.setCost(getString(carJson, "Cost"));
			carDetail.setPlace(getString(carJson, "OtherPlace"));
			carDetail.setMemo(getString(carJson, "Memo"));
		}
		details.add(carDetail);
		return details;
	}

	/**
	 * Returns a Session rather than a list: the current insurance goes in the primary slot and the
	 * previous one in the secondary, each blank when missing, plus code and name pairs from
	 * InsuranceCompanies, which must be present.
	 */
	private Session parseInsuranceRecord(JSONObject json) {
		if (json == null) {
			return null;
		}
		Session carRecord = new Session();
		JSONObject carJson = json.optJSONObject("CurrentInsurance");
		OrderDetail detail = new OrderDetail();
		if (carJson != null) {
			detail.setRecordId(getString(carJson, "InsuranceId"));
			detail.setDate(getString(carJson, "InsuranceDt"));
			detail.setCompanyCode(getString(carJson, "InsuranceCompanyCode"));
			detail.setCost(getString(carJson, "Cost"));
			detail.setMemo(getString(carJson, "Memo"));
		}
		carRecord.setPrimaryAuthor(detail);
		carJson = json.optJSONObject("PreInsurance");
		detail = new OrderDetail();
		if (carJson != null) {
			detail.setRecordId(getString(carJson, "InsuranceId"));
			detail.setDate(getString(carJson, "InsuranceDt"));
			detail.setCompanyCode(getString(carJson, "InsuranceCompanyCode"));
			detail.setCost(getString(carJson, "Cost"));
			detail.setMemo(getString(carJson, "Memo"));
		}
		carRecord.setSecondaryAuthor(detail);
		JSONArray jsonArray = json.optJSONArray("InsuranceCompanies");
		List<BannerSlide> items = new ArrayList<BannerSlide>();
		for (int i = 0; i < jsonArray.length(); i++) {
			BannerSlide item = new BannerSlide();
			JSONObject jsonObj2 = jsonArray.optJSONObject(i);
			item.setCode(getString(jsonObj2, "Code"));
			item.setName(getString(jsonObj2, "Name"));
			items.add(item);
		}
		carRecord.setItems(items);
		return carRecord;
	}

	/**
	 * Two-slot layout for rule-break records; both slots read Deduction and Content as strings and
	 * the place from RuleBreakPlace.
	 */
	private List<OrderDetail> parseRuleBreakRecords(JSONObject json) {
		if (json == null) {
			return null;
		}
		List<OrderDetail> details = new ArrayList<OrderDetail>();
		JSONObject carJson = json.optJSONObject("CurrentRuleBreak");
		OrderDetail carDetail = new OrderDetail();
		if (carJson != null) {
			carDetail.setRecordId(getString(carJson, "RuleBreakId"));
			carDetail.setDate(getString(carJson, "RuleBreakDt"));
			carDetail.setCost(getString(carJson, "Cost"));
			carDetail.setPlace(getString(carJson, "RuleBreakPlace"));
			carDetail.setDeduction(getString(carJson, "Deduction"));
			carDetail.setContent(getString(carJson, "Content"));
			carDetail.setMemo(getString(carJson, "Memo"));
		}
		details.add(carDetail);
		carJson = json.optJSONObject("PreRuleBreak");
		carDetail = new OrderDetail();
		if (carJson != null) {
			carDetail.setRecordId(getString(carJson, "RuleBreakId"));
			carDetail.setDate(getString(carJson, "RuleBreakDt"));
			carDetail.setCost(getString(carJson, "Cost"));
			carDetail.setPlace(getString(carJson, "RuleBreakPlace"));
			carDetail.setDeduction(getString(carJson, "Deduction"));
			carDetail.setContent(getString(carJson, "Content"));
			carDetail.setMemo(getString(carJson, "Memo"));
		}
		details.add(carDetail);
		return details;
	}

	/**
	 * Two-slot layout; both slots read IsAuto, but VendorOrderId is read only for the current
	 * wash.
	 */
	private List<OrderDetail> parseWashRecords(JSONObject json) {
		if (json == null) {
			return null;
		}
		List<OrderDetail> details = new ArrayList<OrderDetail>();
		JSONObject carJson = json.optJSONObject("CurrentWash");
		OrderDetail carDetail = new OrderDetail();
		if (carJson != null) {
			carDetail.setRecordId(getString(carJson, "WashId"));
			carDetail.setDate(getString(carJson, "WashDt"));
			carDetail.setCost(getString(carJson, "Cost"));
			carDetail.setPlace(getString(carJson, "WashPlace"));
			carDetail.setMemo(getString(carJson, "Memo"));
			carDetail.setAuto(getInt(carJson, "IsAuto"));
			carDetail.setVendorOrderId(getLong(carJson,"VendorOrderId"));
		}
		details.add(carDetail);
		carJson = json.optJSONObject("PreWash");
		carDetail = new OrderDetail();
		if (carJson != null) {
			carDetail.setRecordId(getString(carJson, "WashId"));
			carDetail.setDate(getString(carJson, "WashDt"));
			carDetail.setCost(getString(carJson, "Cost"));
			carDetail.setPlace(getString(carJson, "WashPlace"));
			carDetail.setMemo(getString(carJson, "Memo"));
			carDetail.setAuto(getInt(carJson, "IsAuto"));
		}
		details.add(carDetail);
		return details;
	}

	/**
	 * Two-slot layout with Content and IsAuto in both slots and VendorOrderId in the current one
	 * only.
	 */
	private List<OrderDetail> parseMeiRongRecords(JSONObject json) {
		if (json == null) {
			return null;
		}
		List<OrderDetail> details = new ArrayList<OrderDetail>();
		JSONObject carJson = json.optJSONObject("CurrentMeiRong");
		OrderDetail carDetail = new OrderDetail();
		if (carJson != null) {
			carDetail.setRecordId(getString(carJson, "MeiRongId"));
			carDetail.setDate(getString(carJson, "MeiRongDt"));
			carDetail.setCost(getString(carJson, "Cost"));
			carDetail.setPlace(getString(carJson, "Place"));
			carDetail.setMemo(getString(carJson, "Memo"));
			carDetail.setAuto(getInt(carJson, "IsAuto"));
			carDetail.setContent(getString(carJson, "Content"));
			carDetail.setVendorOrderId(getLong(carJson,"VendorOrderId"));
		}
		details.add(carDetail);
		carJson = json.optJSONObject("PreMeiRong");
		carDetail = new OrderDetail();
		if (carJson != null) {
			carDetail.setRecordId(getString(carJson, "MeiRongId"));
			carDetail.setDate(getString(carJson, "MeiRongDt"));
			carDetail.setCost(getString(carJson, "Cost"));
			carDetail.setPlace(getString(carJson, "Place"));
			carDetail.setMemo(getString(carJson, "Memo"));
			carDetail.setAuto(getInt(carJson, "IsAuto"));
			carDetail.setContent(getString(carJson, "Content"));
		}
		details.add(carDetail);
		return details;
	}

	/**
	 * Two-slot layout that also reads Mileage as an int in both slots, 0 when absent.
	 */
	private List<OrderDetail> parseBaoYangRecords(JSONObject json) {
		if (json == null) {
			return null;
		}
		List<OrderDetail> details = new ArrayList<OrderDetail>();
		JSONObject carJson = json.optJSONObject("CurrentBaoYang");
		OrderDetail carDetail = new OrderDetail();
		if (carJson != null) {
			carDetail.setRecordId(getString(carJson, "BaoYangId"));
			carDetail.setDate(getString(carJson, "BaoYangDt"));
			carDetail.setCost(getString(carJson, "Cost"));
			carDetail.setPlace(getString(carJson, "Place"));
			carDetail.setMemo(getString(carJson, "Memo"));
			carDetail.setAuto(getInt(carJson, "IsAuto"));
			carDetail.setContent(getString(carJson, "Content"));
			carDetail.setMileage(getInt(carJson, "Mileage"));
			carDetail.setVendorOrderId(getLong(carJson,"VendorOrderId"));
		}
		details.add(carDetail);
		carJson = json.optJSONObject("PreBaoYang");
		carDetail = new OrderDetail();
		if (carJson != null) {
			carDetail.setRecordId(getString(carJson, "BaoYangId"));
			carDetail.setDate(getString(carJson, "BaoYangDt"));
			carDetail.setCost(getString(carJson, "Cost"));
			carDetail.setPlace(getString(carJson, "Place"));
			carDetail.setMemo(getString(carJson, "Memo"));
			carDetail.setAuto(getInt(carJson, "IsAuto"));
			carDetail.setContent(getString(carJson, "Content"));
			carDetail.setMileage(getInt(carJson, "Mileage"));
		}
		details.add(carDetail);
		return details;
	}

	/**
	 * Same fields and slot order as parseBaoYangRecords, read from the WeiXiu-keyed objects.
	 */
	private List<OrderDetail> parseWeiXiuRecords(JSONObject json) {
		if (json == null) {
			return null;
		}
		List<OrderDetail> details = new ArrayList<OrderDetail>();
		JSONObject carJson = json.optJSONObject("CurrentWeiXiu");
		OrderDetail carDetail = new OrderDetail();
		if (carJson != null) {
			carDetail.setRecordId(getString(carJson, "WeiXiuId"));
			carDetail.setDate(getString(carJson, "WeiXiuDt"));
			carDetail.setCost(getString(carJson, "Cost"));
			carDetail.setPlace(getString(carJson, "Place"));
			carDetail.setMemo(getString(carJson, "Memo"));
			carDetail.setAuto(getInt(carJson, "IsAuto"));
			carDetail.setContent(getString(carJson, "Content"));
			carDetail.setMileage(getInt(carJson, "Mileage"));
			carDetail.setVendorOrderId(getLong(carJson,"VendorOrderId"));
		}
		details.add(carDetail);
		carJson = json.optJSONObject("PreWeiXiu");
		carDetail = new OrderDetail();
		if (carJson != null) {
			carDetail.setRecordId(getString(carJson, "WeiXiuId"));
			carDetail.setDate(getString(carJson, "WeiXiuDt"));
			carDetail.setCost(getString(carJson, "Cost"));
			carDetail.setPlace(getString(carJson, "Place"));
			carDetail.setMemo(getString(carJson, "Memo"));
			carDetail.setAuto(getInt(carJson, "IsAuto"));
			carDetail.setContent(getString(carJson, "Content"));
			carDetail.setMileage(getInt(carJson, "Mileage"));
		}
		details.add(carDetail);
		return details;
	}

	/**
	 * Two-slot layout without mileage; VendorOrderId again only for the current entry.
	 */
	private List<OrderDetail> parseGaiZhuangRecords(JSONObject json) {
		if (json == null) {
			return null;
		}
		List<OrderDetail> details = new ArrayList<OrderDetail>();
		JSONObject carJson = json.optJSONObject("CurrentGaiZhuang");
		OrderDetail carDetail = new OrderDetail();
		if (carJson != null) {
			carDetail.setRecordId(getString(carJson, "GaiZhuangId"));
			carDetail.setDate(getString(carJson, "GaiZhuangDt"));
			carDetail.setCost(getString(carJson, "Cost"));
			carDetail.setPlace(getString(carJson, "Place"));
			carDetail.setMemo(getString(carJson, "Memo"));
			carDetail.setAuto(getInt(carJson, "IsAuto"));
			carDetail.setContent(getString(carJson, "Content"));
			carDetail.setVendorOrderId(getLong(carJson,"VendorOrderId"));
		}
		details.add(carDetail);
		carJson = json.optJSONObject("PreGaiZhuang");
		carDetail = new OrderDetail();
		if (carJson != null) {
			carDetail.setRecordId(getString(carJson, "GaiZhuangId"));
			carDetail.setDate(getString(carJson, "GaiZhuangDt"));
			carDetail.setCost(getString(carJson, "Cost"));
			carDetail.setPlace(getString(carJson, "Place"));
			carDetail.setMemo(getString(carJson, "Memo"));
			carDetail.setAuto(getInt(carJson, "IsAuto"));
			carDetail.setContent(getString(carJson, "Content"));
		}
		details.add(carDetail);
		return details;
	}

	/**
	 * Builds a FuelRecord with three entries, current, previous and next, each blank when its
	 * object is missing, plus station brands and priced fuel types. StationBrands and FuelTypes
	 * must both be present.
	 */
	private FuelRecord parseFuelRecords(JSONObject json) {
		if (json == null) {
			return null;
		}
		FuelRecord fuelRecord = new FuelRecord();
		JSONObject carJson = json.optJSONObject("CurrentFuel");
		OrderDetail detail = new OrderDetail();
		if (carJson != null) {
			detail.setRecordId(getString(carJson, "RefuelId"));
			detail.setDate(getString(carJson, "RefuelDate"));
			detail.setMileage(getInt(carJson, "Mileage"));
			detail.setFuelTypeCode(getString(carJson, "FuelTypeCode"));
			detail.setUnitPrice(getString(carJson, "UnitPrice"));
			// TotalCost fills the generic cost field and StationBrandCode the company-code field,
			// so OrderDetail fields are reused across record types under different keys.
			detail.setCost(getString(carJson, "TotalCost"));
			// Keys are matched exactly as the server spells them, e.g. FuelAmmount and
			// BeforeAmmount; any other spelling reads as null.
			detail.setFuelAmount(getString(carJson, "FuelAmmount"));
			detail.setBeforeAmount(getString(carJson, "BeforeAmmount"));
			detail.setCompanyCode(getString(carJson, "StationBrandCode"));
			detail.setPlace(getString(carJson, "RefuelPlace"));
			detail.setMemo(getString(carJson, "Memo"));
		}
		fuelRecord.setCurrent(detail);
		carJson = json.optJSONObject("PreFuel");
		detail = new OrderDetail();
		if (carJson != null) {
			detail.setRecordId(getString(carJson, "RefuelId"));
			detail.setDate(getString(carJson, "RefuelDate"));
			detail.setMileage(getInt(carJson, "Mileage"));
			detail.setFuelTypeCode(getString(carJson, "FuelTypeCode"));
			detail.setUnitPrice(getString(carJson, "UnitPrice"));
			detail.setCost(getString(carJson, "TotalCost"));
			detail.setFuelAmount(getString(carJson, "FuelAmmount"));
			detail.setBeforeAmount(getString(carJson, "BeforeAmmount"));
			detail.setCompanyCode(getString(carJson, "StationBrandCode"));
			detail.setPlace(getString(carJson, "RefuelPlace"));
			detail.setMemo(getString(carJson, "Memo"));
		}
		fuelRecord.setPrevious(detail);
		carJson = json.optJSONObject("NextFuel");
		detail = new OrderDetail();
		if (carJson != null) {
			detail.setRecordId(getString(carJson, "RefuelId"));
			detail.setDate(getString(carJson, "RefuelDate"));
			detail.setMileage(getInt(carJson, "Mileage"));
			detail.setFuelTypeCode(getString(carJson, "FuelTypeCode"));
			detail.setUnitPrice(getString(carJson, "UnitPrice"));
			detail.setCost(getString(carJson, "TotalCost"));
			detail.setFuelAmount(getString(carJson, "FuelAmmount"));
			detail.setBeforeAmount(getString(carJson, "BeforeAmmount"));
			detail.setCompanyCode(getString(carJson, "StationBrandCode"));
			detail.setPlace(getString(carJson, "RefuelPlace"));
			detail.setMemo(getString(carJson, "Memo"));
		}
		fuelRecord.setNext(detail);
		JSONArray jsonArray = json.optJSONArray("StationBrands");
		List<BannerSlide> items = new ArrayList<BannerSlide>();
		for (int i = 0; i < jsonArray.length(); i++) {
			BannerSlide item = new BannerSlide();
			JSONObject jsonObj = jsonArray.optJSONObject(i);
			item.setCode(getString(jsonObj, "Code"));
			item.setName(getString(jsonObj, "Name"));
			items.add(item);
		}
		fuelRecord.setStationBrands(items);
		jsonArray = json.optJSONArray("FuelTypes");
		List<OilItem> importItems = new ArrayList<OilItem>();
		for (int i = 0; i < jsonArray.length(); i++) {
			OilItem item = new OilItem();
			JSONObject jsonObj = jsonArray.optJSONObject(i);
			item.setCode(getString(jsonObj, "Code"));
			item.setName(getString(jsonObj, "Name"));
			item.setUnitPrice(getString(jsonObj, "UnitPrice"));
			importItems.add(item);
		}
		fuelRecord.setFuelTypes(importItems);
		return fuelRecord;
	}

	/**
	 * Maps the vendor's card types to UserProfile objects. Each card's ComboItems and
	 * DiscountItems are optional and become empty lists when missing, while a missing card array
	 * itself gives null.
	 */
	private List<UserProfile> parseCards(JSONArray jsonArray) {
		if(jsonArray==null){
			return null;
		}
		List<UserProfile> accounts=new ArrayList<UserProfile>();
		for (int i = 0; i < jsonArray.length(); i++) {
			UserProfile account=new UserProfile();
			JSONObject jsonObj = jsonArray.optJSONObject(i);
			account.setCardTypeId(getInt(jsonObj,"CardTypeId"));
			account.setCardTypeName(getString(jsonObj,"CardTypeName"));
			account.setPrice(getString(jsonObj,"Price"));
			account.setOrgPrice(getString(jsonObj,"OrgPrice"));
			account.setVendorId(getString(jsonObj,"VendorId"));
			// The Can and Has flags go through getBoolean, so a JSON 1 reads as false.
			account.setRechargeable(getBoolean(jsonObj,"CanRecharge"));
			account.setRechargeSpecification(getString(jsonObj,"RechargeSpecification"));
			account.setComboAvailable(getBoolean(jsonObj,"CanCombo"));
			List<ComboItem> comboItems=new ArrayList<ComboItem>();
			JSONArray jsonArray_comboItems=jsonObj.optJSONArray("ComboItems");
			if(jsonArray_comboItems!=null){
				for (int j = 0; j < jsonArray_comboItems.length(); j++) {
					ComboItem comboItem=new ComboItem();
					JSONObject jsonObj_comboItem= jsonArray_comboItems.optJSONObject(j);
					comboItem.setName(getString(jsonObj_comboItem, "ItemName"));
					comboItem.setQuantity(getInt(jsonObj_comboItem, "Quantity"));
					comboItem.setId(getLong(jsonObj_comboItem, "ItemId"));
					comboItems.add(comboItem);
				}
			}
			account.setComboItems(comboItems);
			account.setDiscountAvailable(getBoolean(jsonObj,"CanDiscount"));
			List<String> discountItems=new ArrayList<String>();
			JSONArray jsonArray_discountItems=jsonObj.optJSONArray("DiscountItems");
			if(jsonArray_discountItems!=null){
				for (int j = 0; j < jsonArray_discountItems.length(); j++) {
					// Only each discount item's Description is kept, so the list holds plain
					// strings.
					discountItems.add(getString(jsonArray_discountItems.optJSONObject(j),"Description"));
				}
			}
			account.setDiscountItems(discountItems);
			account.setExtraSpecified(getBoolean(jsonObj,"HasExtraSpecification"));
			account.setExtraSpecification(getString(jsonObj,"ExtraSpecification"));
			account.setExpirySpecified(getBoolean(jsonObj,"HasExpireDt"));
			account.setExpireSpecification(getString(jsonObj,"ExpireSpecification"));
			accounts.add(account);
		}
		return accounts;
	}

	/**
	 * Paged vendor comments plus rating counts. The counts go into an extras map under totalCount,
	 * normalCount, greetCount and badCount, separate from the paging TotalRecord; CommentList must
	 * be present.
	 */
	private PageResult<List<Evaluation>> parseVendorComments(JSONObject jsonObj) {
		if(jsonObj==null){
			return null;
		}
		PageResult<List<Evaluation>> evaluations=new PageResult<List<Evaluation>>();
		evaluations.setTotalPages(getInt(jsonObj, "TotalPage"));
		evaluations.setPageRecordCount(getInt(jsonObj, "RecordCount"));
		evaluations.setTotalCount(getInt(jsonObj, "TotalRecord"));
		Map<String, Object> extra=new HashMap<String, Object>();
		// Values are boxed Integers, 0 when absent; readers must use these exact map keys.
		extra.put("totalCount", getInt(jsonObj, "TotalCount"));
		extra.put("normalCount", getInt(jsonObj, "NormalCount"));
		extra.put("greetCount", getInt(jsonObj, "GreetCount"));
		extra.put("badCount", getInt(jsonObj, "BadCount"));
		evaluations.setExtras(extra);
		JSONArray jsonArray=jsonObj.optJSONArray("CommentList");
		List<Evaluation> data=new ArrayList<Evaluation>();
		for (int i = 0; i < jsonArray.length(); i++) {
			Evaluation evaluation=new Evaluation();
			JSONObject jsonObj_data=jsonArray.optJSONObject(i);
			evaluation.setId(getString(jsonObj_data, "Id"));
			evaluation.setScore(getInt(jsonObj_data, "Score"));
			evaluation.setDealComment(getInt(jsonObj_data,"IsDealComment"));
			evaluation.setUserIconUrl(getString(jsonObj_data, "UserIconUrl"));
			evaluation.setUserName(getString(jsonObj_data, "UserName"));
			evaluation.setUserSex(getInt(jsonObj_data,"UserSex"));
			evaluation.setUserTag(getString(jsonObj_data, "UserTag"));
			evaluation.setCommentContent(getString(jsonObj_data, "CommentContent"));
			evaluation.setUpdateTime(getString(jsonObj_data, "UpateTime"));
			evaluation.setUserId(getString(jsonObj_data, "UserId"));
			// Pictures and thumbnails are separate optional arrays read into two independent
			// lists; nothing here pairs them by index or checks that they have equal length.
			JSONArray jsonArry_pics=jsonObj_data.optJSONArray("PicUrls");
			JSONArray jsonArry_tmps=jsonObj_data.optJSONArray("ThumbnailUrls");
			List<String> pics=new ArrayList<String>();
			List<String> tmps=new ArrayList<String>();
			if(jsonArry_pics!=null){
				for (int j = 0; j < jsonArry_pics.length(); j++) {
					pics.add(jsonArry_pics.optString(j));
				}
			}
			if(jsonArry_tmps!=null){
				for (int j = 0; j < jsonArry_tmps.length(); j++) {
					tmps.add(jsonArry_tmps.optString(j));
				}
			}
			evaluation.setPicUrls(pics);
			evaluation.setThumbnailUrls(tmps);
			data.add(evaluation);
		}
		evaluations.setData(data);
		return evaluations;
	}

	/**
	 * Paged user cards; CardCnt is the per-page count and Cards must be present. Combo balances
	 * and discount items are optional per card and become empty lists when missing.
	 */
	private PageResult<List<UserCard>> parseUserCards(JSONObject jsonObj) {
		if(jsonObj==null){
			return null;
		}
		PageResult<List<UserCard>> result=new PageResult<List<UserCard>>();
		result.setTotalPages(getInt(jsonObj, "TotalPage"));
		result.setPageRecordCount(getInt(jsonObj, "CardCnt"));
		result.setTotalCount(getInt(jsonObj, "TotalRecord"));
		JSONArray jsonArray=jsonObj.optJSONArray("Cards");
		List<UserCard> data=new ArrayList<UserCard>();
		for (int i = 0; i < jsonArray.length(); i++) {
			UserCard userCard=new UserCard();
			JSONObject jsonObj_data=jsonArray.optJSONObject(i);
			userCard.setCardId(getString(jsonObj_data, "CardId"));
			userCard.setCardNo(getString(jsonObj_data, "CardNo"));
			userCard.setIssueDt(getString(jsonObj_data, "IssueDt"));
			userCard.setStatus(getInt(jsonObj_data, "Status"));
			userCard.setVendorId(getString(jsonObj_data, "VendorId"));
			userCard.setVendorName(getString(jsonObj_data, "VendorName"));
			userCard.setCardTypeId(getString(jsonObj_data, "CardTypeId"));
			userCard.setType(getInt(jsonObj_data, "Type"));
			userCard.setCardTypeName(getString(jsonObj_data, "CardTypeName"));
			userCard.setBalance(getDouble(jsonObj_data, "Balance"));
			userCard.setCanDiscount(getBoolean(jsonObj_data, "CanDiscount"));
			userCard.setCanCombo(getBoolean(jsonObj_data, "CanCombo"));
			userCard.setCanRecharge(getBoolean(jsonObj_data, "CanRecharge"));
			userCard.setHasExtraSpecification(getBoolean(jsonObj_data, "HasExtraSpecification"));
			userCard.setExtraSpecification(getString(jsonObj_data, "ExtraSpecification"));
			List<ComboItem> comboBalances=new ArrayList<ComboItem>();
			JSONArray jsonComboBalances=jsonObj_data.optJSONArray("ComboBalances");
			if(jsonComboBalances!=null){
				for (int j = 0; j < jsonComboBalances.length(); j++) {
					ComboItem comboItem=new ComboItem();
					JSONObject jsonObj_comboBanances=jsonComboBalances.optJSONObject(j);
					comboItem.setName(getString(jsonObj_comboBanances, "ItemName"));
					// The Balance value is stored as the combo item's quantity, so ComboItem
					// quantity means Balance here and Quantity in parseCards.
					comboItem.setQuantity(getInt(jsonObj_comboBanances, "Balance"));
					comboItem.setId(getLong(jsonObj_comboBanances, "ItemId"));
					comboBalances.add(comboItem);
				}
			}
			userCard.setComboBalances(comboBalances);
			List<String> discountItems=new ArrayList<String>();
			JSONArray jsonDiscountItems=jsonObj_data.optJSONArray("DiscountItems");
			if(jsonDiscountItems!=null){
				for (int j = 0; j < jsonDiscountItems.length(); j++) {
					discountItems.add(getString(jsonDiscountItems.optJSONObject(j),"Description"));
				}
			}
			userCard.setDiscountItems(discountItems);
			userCard.setSpecificationUrl(getString(jsonObj_data, "SpecificationUrl"));
			userCard.setHasExpireDt(getBoolean(jsonObj_data, "HasExpireDt"));
			userCard.setExpireDt(getString(jsonObj_data, "ExpireDt"));
			data.add(userCard);
		}
		result.setData(data);
		return result;
	}

	/**
	 * Paged card history; HistoryCnt is the per-page count and Histories must be present. Every
	 * history field, including Amount and Type, stays a string.
	 */
	private PageResult<List<CardHistory>> parseCardHistory(JSONObject jsonObj) {
		if(jsonObj==null){
			return null;
		}
		PageResult<List<CardHistory>> result=new PageResult<List<CardHistory>>();
		result.setTotalPages(getInt(jsonObj, "TotalPage"));
		result.setPageRecordCount(getInt(jsonObj, "HistoryCnt"));
		result.setTotalCount(getInt(jsonObj, "TotalRecord"));
		JSONArray jsonArray=jsonObj.optJSONArray("Histories");
		List<CardHistory> data=new ArrayList<CardHistory>();
		for (int i = 0; i < jsonArray.length(); i++) {
			CardHistory cardHistory=new CardHistory();
			JSONObject jsonObj_data=jsonArray.optJSONObject(i);
			cardHistory.setDate(getString(jsonObj_data, "Date"));
			cardHistory.setCarNo(getString(jsonObj_data, "CarNo"));
			cardHistory.setType(getString(jsonObj_data, "Type"));
			cardHistory.setName(getString(jsonObj_data, "Name"));
			cardHistory.setAmount(getString(jsonObj_data, "Amount"));
			data.add(cardHistory);
		}
		result.setData(data);
		return result;
	}

	/**
	 * Vendor service items in a PageResult that fills only the total, taken from ItemCount; Items
	 * must be present.
	 */
	private PageResult<List<ServiceItem>> parseVendorServices(JSONObject jsonObj) {
		if(jsonObj==null){
			return null;
		}
		PageResult<List<ServiceItem>> result=new PageResult<List<ServiceItem>>();
		result.setTotalCount(getInt(jsonObj, "ItemCount"));
		JSONArray jsonArray=jsonObj.optJSONArray("Items");
		List<ServiceItem> data=new ArrayList<ServiceItem>();
		for (int i = 0; i < jsonArray.length(); i++) {
			ServiceItem serviceItem=new ServiceItem();
			JSONObject jsonObj_data=jsonArray.optJSONObject(i);
			serviceItem.setId(getString(jsonObj_data, "Id"));
			serviceItem.setName(getString(jsonObj_data, "Name"));
			serviceItem.setPrice(getString(jsonObj_data, "Price"));
			serviceItem.setHasH5Content(getInt(jsonObj_data, "HasH5Content"));
			serviceItem.setH5ContentUrl(getString(jsonObj_data, "H5ContentUrl"));
			data.add(serviceItem);
		}
		result.setData(data);
		return result;
	}

	/**
	 * Returns null when the key is missing or holds JSON null; otherwise optString turns any value
	 * into text, so 12 becomes "12" and true becomes "true". jsonObj must not be null, since
	 * isNull is called on it.
	 */
	public static String getString(JSONObject jsonObj, String name) {
		return (jsonObj.isNull(name)) ? null : jsonObj.optString(name);
	}

	/**
	 * Returns 0 for a missing key or JSON null. optInt converts numbers and numeric strings,
	 * truncating decimals so 3.7 or "3.7" gives 3, and returns 0 for anything else, such as true.
	 */
	public static int getInt(JSONObject jsonObj, String name) {
		return (jsonObj.isNull(name)) ? 0 : jsonObj.optInt(name);
	}

	/**
	 * Same rules as getInt with a long result, so ids above the int range keep their full value.
	 */
	public static long getLong(JSONObject jsonObj, String name) {
		return (jsonObj.isNull(name)) ? 0 : jsonObj.optLong(name);
	}

	/**
	 * Returns 0.0 for a missing key or JSON null; numbers and numeric strings convert, but any
	 * other present value gives NaN, the default of optDouble.
	 */
	public static double getDouble(JSONObject jsonObj, String name) {
		return (jsonObj.isNull(name)) ? 0.00 : jsonObj.optDouble(name);
	}

	/**
	 * Returns false for a missing key or JSON null; optBoolean accepts a JSON boolean or the
	 * strings true and false in any case, and anything else, such as 1, gives false.
	 */
	public static boolean getBoolean(JSONObject jsonObj, String name) {
		return (jsonObj.isNull(name)) ? false : jsonObj.optBoolean(name);
	}

}
