package com.lanveren.cmt.server;

import static com.lanveren.cmt.server.StubServer.list;
import static com.lanveren.cmt.server.StubServer.money;
import static com.lanveren.cmt.server.StubServer.obj;
import static com.lanveren.cmt.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanveren.cmt.server.StubServer.Fail;
import com.lanveren.cmt.server.StubServer.Req;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in backend (see StubServer): usermessage/, userorder/ (orders and their evaluation) and
 * usercard/ (cards and their use), and the Java calls with which a test or the start creates orders, cards and
 * messages as the real backend would.
 */
final class UserDataArea implements StubServer.Area {

	private final StubServer s;
	/** Every user's orders, cards and messages, each with its UserId, newest last. */
	final List<JsonObject> orders = new ArrayList<JsonObject>();
	final List<JsonObject> cards = new ArrayList<JsonObject>();
	final List<JsonObject> messages = new ArrayList<JsonObject>();
	/** Uses of each card (CardId), newest last. */
	final Map<String, List<JsonObject>> cardHistory = new HashMap<String, List<JsonObject>>();

	UserDataArea(StubServer s) {
		this.s = s;
	}

	@Override
	public JsonObject handle(String action, Req r) {
		switch (action) {
		case "GetUserMessageList":
			List<JsonObject> chosen = new ArrayList<JsonObject>();
			for (JsonObject m : mine(messages, r.user)) {
				if (r.i("isUnread") != 1 || m.get("IsRead").getAsInt() == 0) chosen.add(m);
			}
			return StubServer.page(chosen, r, "MessageCnt", "Messages");
		case "GetUnreadMessageCount":
			int unread = 0;
			for (JsonObject m : mine(messages, r.user)) unread += 1 - m.get("IsRead").getAsInt();
			return obj("UnreadCount", unread);
		case "SetMessageRead":
			find(messages, r.user, "Id", r.s("MessageId"), "消息不存在").addProperty("IsRead", 1);
			return new JsonObject();
		case "GetUserOrderList":
			return StubServer.page(mine(orders, r.user), r, "UserOrderCnt", "UserOrders");
		case "GetUserOrderDetail":
			return find(orders, r.user, "VendorOrderId", r.s("vendorOrderId"), "订单不存在");
		case "EvaluateUserOrder":
		case "EvaluateUserOrderEx":
			return evaluate(r);
		case "GetUserCardListV2":
			return StubServer.page(mine(cards, r.user), r, "CardCnt", "Cards");
		case "GetUserCardHistory":
			find(cards, r.user, "CardId", r.s("cardId"), "卡券不存在");
			List<JsonObject> uses = new ArrayList<JsonObject>(cardHistory.get(r.s("cardId")));
			java.util.Collections.reverse(uses);
			return StubServer.page(uses, r, "HistoryCnt", "Histories");
		default:
			return null;
		}
	}

	/** The user's items, newest first. */
	private static List<JsonObject> mine(List<JsonObject> all, JsonObject user) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject o : all) {
			if (str(o, "UserId").equals(str(user, "UserId"))) out.add(0, o);
		}
		return out;
	}

	private static JsonObject find(List<JsonObject> all, JsonObject user, String key, String value, String missing) {
		for (JsonObject o : mine(all, user)) {
			if (str(o, key).equals(value)) return o;
		}
		throw new Fail(missing);
	}

	/** Score 2, 0 or -1 and a text for a shop, or for an order of the user not yet evaluated; the photos are stored and served. */
	private JsonObject evaluate(Req r) {
		// from the shop's evaluations there is no order (UserOrderId 0); from an order the shop is the order's
		JsonObject order = r.l("UserOrderId") == 0 ? null : find(orders, r.user, "UserOrderId", r.s("UserOrderId"), "订单不存在");
		String vendorId = order == null ? str(s.vendors.shop(r.s("VendorId")), "VendorId") : str(order, "VendorId");
		if (!r.s("VendorId").isEmpty() && !vendorId.equals(r.s("VendorId"))) throw new Fail("订单不存在");
		if (order != null && order.get("HasEvaluate").getAsInt() == 1) throw new Fail("该订单已评价");
		if (r.s("Description").isEmpty()) throw new Fail("请输入评价内容");
		if (!r.s("Score").matches("2|0|-1")) throw new Fail("请选择评分");
		if (r.p.containsKey("ImgCnt") && r.i("ImgCnt") != r.files.size()) throw new Fail("图片上传不完整");
		List<String> pictures = new ArrayList<String>();
		for (byte[] file : r.files) pictures.add(s.saveFile(file, "jpg"));
		s.vendors.comments.get(vendorId).add(0, obj("Id", String.valueOf(s.next()), "Score", r.i("Score"),
				"IsDealComment", order == null ? 0 : 1, "UserIconUrl", str(r.user, "AvatarUrl"), "UserName", str(r.user, "NickName"),
				"UserSex", r.user.get("Sex"), "UserTag", "", "CommentContent", r.s("Description"),
				"UpateTime", StubServer.now("yyyy-MM-dd HH:mm"), "UserId", str(r.user, "UserId"),
				"PicUrls", pictures, "ThumbnailUrls", pictures));
		if (order != null) order.addProperty("HasEvaluate", 1);
		return new JsonObject();
	}

	// ---- created through StubServer's Java calls ----

	long addOrder(JsonObject user, String vendorId, String carNo, int recordType, String itemName, double price,
			String cardId) {
		JsonObject shop = s.vendors.shop(vendorId);
		long vendorOrderId = s.next();
		JsonObject order = obj("UserId", str(user, "UserId"), "VendorId", vendorId, "UserOrderId", s.next(),
				"VendorOrderId", vendorOrderId, "CarNo", carNo, "PayDt", StubServer.now("yyyy-MM-dd HH:mm:ss"),
				"VendorName", str(shop, "Name"), "VendorPicUrl", str(shop, "TitlePicUrl"), "OrderPrice", price,
				"ManualDiscountAmount", 0, "HasEvaluate", 0, "Description", itemName, "OrderItemsCount", 1,
				"OrderItems", new JsonArray(), "RechargeCardPayAmount", 0, "ComboCardPayDetailsCount", 0,
				"ComboCardPayDetails", new JsonArray(), "RecordTip", "");
		order.getAsJsonArray("OrderItems").add(obj("OrderItemId", s.next(), "ItemName", itemName, "Price", price));
		double paid = price;
		if (cardId != null) {
			JsonObject card = find(cards, user, "CardId", cardId, "卡券不存在");
			JsonObject combo = null;
			for (JsonElement e : card.getAsJsonArray("ComboBalances")) {
				if (str(e.getAsJsonObject(), "ItemName").equals(itemName) && e.getAsJsonObject().get("Balance").getAsInt() > 0) {
					combo = e.getAsJsonObject();
				}
			}
			if (combo != null) {
				combo.addProperty("Balance", combo.get("Balance").getAsInt() - 1);
				order.getAsJsonArray("ComboCardPayDetails").add(obj("ComboCardPayDetailId", s.next(), "Name", itemName, "Quantity", 1));
				order.addProperty("ComboCardPayDetailsCount", 1);
				useCard(card, carNo, itemName, "1次");
				paid = 0;
			} else if (card.get("CanRecharge").getAsBoolean()) {
				double fromCard = Math.min(price, card.get("Balance").getAsDouble());
				card.addProperty("Balance", card.get("Balance").getAsDouble() - fromCard);
				order.addProperty("RechargeCardPayAmount", fromCard);
				useCard(card, carNo, itemName, "￥" + money(fromCard));
				paid = price - fromCard;
			}
		}
		order.addProperty("DiscountedPrice", paid);
		for (JsonObject car : s.cars.cars(user)) {
			if (recordType > 0 && str(car, "CarNo").equals(carNo)) {
				s.cars.addAutoRecord(car, recordType, price, str(shop, "Name"), itemName, vendorOrderId);
				order.addProperty("RecordTip", "已自动记入" + carNo + "的" + CarArea.kindOf(recordType)[2] + "档案");
			}
		}
		orders.add(order);
		return vendorOrderId;
	}

	private void useCard(JsonObject card, String carNo, String itemName, String amount) {
		cardHistory.get(str(card, "CardId")).add(obj("Date", StubServer.now("yyyy-MM-dd HH:mm"), "CarNo", carNo,
				"Type", "消费", "Name", itemName, "Amount", amount));
	}

	/** A card of the shop's card type: a stored-value card starts at its price, a combo card with its item counts. */
	String addCard(JsonObject user, String vendorId, int cardTypeId) {
		JsonObject shop = s.vendors.shop(vendorId);
		JsonObject type = null;
		for (JsonObject t : list(shop, "Cards")) {
			if (t.get("CardTypeId").getAsInt() == cardTypeId) type = t;
		}
		if (type == null) throw new IllegalArgumentException("no card type " + cardTypeId + " at " + vendorId);
		String cardId = String.valueOf(s.next());
		JsonArray combos = new JsonArray();
		for (JsonObject item : list(type, "ComboItems")) combos.add(obj("ItemId", item.get("ItemId"), "ItemName", str(item, "ItemName"),
				"Balance", item.get("Quantity")));
		Calendar expire = Calendar.getInstance();
		expire.add(Calendar.MONTH, type.has("ExpireMonths") ? type.get("ExpireMonths").getAsInt() : 12);
		JsonObject card = obj("UserId", str(user, "UserId"), "CardId", cardId,
				"CardNo", String.format(Locale.US, "%s%08d", vendorId, Long.parseLong(cardId)),
				"IssueDt", StubServer.now("yyyy-MM-dd"), "Status", 1, "VendorId", vendorId, "VendorName", str(shop, "Name"),
				"CardTypeId", cardTypeId, "Type", type.get("Type"), "CardTypeName", str(type, "CardTypeName"),
				"Balance", type.get("CanRecharge").getAsBoolean() ? StubServer.dbl(type, "Price") : 0,
				"CanDiscount", type.get("CanDiscount"), "CanCombo", type.get("CanCombo"), "CanRecharge", type.get("CanRecharge"),
				"HasExtraSpecification", type.get("HasExtraSpecification"), "ExtraSpecification", str(type, "ExtraSpecification"),
				"ComboBalances", combos, "DiscountItems", type.has("DiscountItems") ? type.get("DiscountItems") : new JsonArray(),
				"SpecificationUrl", "", "HasExpireDt", type.get("HasExpireDt"),
				"ExpireDt", new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).format(expire.getTime()));
		cards.add(card);
		cardHistory.put(cardId, new ArrayList<JsonObject>());
		return cardId;
	}

	long addMessage(JsonObject user, String title, String content, int actionType, int category, String extra) {
		long id = s.next();
		messages.add(obj("UserId", str(user, "UserId"), "Id", id, "Title", title, "Content", content, "ActionType", actionType,
				"Category", category, "Extra", extra == null ? "{}" : extra, "IsRead", 0,
				"CreateDt", StubServer.now("yyyy-MM-dd HH:mm:ss")));
		return id;
	}
}
