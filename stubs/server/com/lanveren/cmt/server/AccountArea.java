package com.lanveren.cmt.server;

import static com.lanveren.cmt.server.StubServer.list;
import static com.lanveren.cmt.server.StubServer.obj;
import static com.lanveren.cmt.server.StubServer.pick;
import static com.lanveren.cmt.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanveren.cmt.server.StubServer.Fail;
import com.lanveren.cmt.server.StubServer.Req;

import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the stand-in backend (see StubServer): security/ (SMS code, login, device registration and binding, cities) and
 * user/ (profile).
 */
final class AccountArea implements StubServer.Area {

	/**
	 * The shared server; every branch reads and changes its maps and lists, so state persists
	 * across requests.
	 */
	private final StubServer s;

	AccountArea(StubServer s) {
		this.s = s;
	}

	@Override
	public JsonObject handle(String action, Req r) {
		switch (action) {
		case "SendSmsRegLoginCode":
			return sendCode(r.s("Cellphone"));
		case "RegLogin":
			return login(r);
		case "DeviceLogin":
			// A request that arrives with no device gets a new Device, stored under a fresh token
			// and sent back as the device cookie, so its later requests carry that token.
			if (r.device == null) {
				r.device = new StubServer.Device();
				r.device.token = s.newToken();
				s.devices.put(r.device.token, r.device);
				r.setCookie = StubServer.DEVICE_COOKIE + "=" + r.device.token;
			}
			// Both fields are overwritten on every DeviceLogin, for a new device and an existing
			// one alike.
			r.device.deviceToken = r.s("DeviceToken");
			r.device.cityCode = r.s("CityCode");
			return new JsonObject();
		case "BindDeviceToken":
			// The UserId sent must equal the logged-in user's own, so one user cannot bind a token
			// to another.
			if (!r.s("UserId").equals(str(r.user, "UserId"))) throw new Fail("用户不符");
			r.user.addProperty("DeviceToken", r.s("DeviceToken"));
			return new JsonObject();
		case "GetCities":
			return cities(r.s("type"));
		case "GetCurrentCity":
			return currentCity(r);
		case "UpdateUserInfo":
			return updateUser(r);
		case "CancelUpdateUserInfo":
			return userInfo(r.user);
		default:
			return null;
		}
	}

	/** A random code per phone, printed to the log; a phone not yet registered is offered the invite code field. */
	private JsonObject sendCode(String cellphone) {
		// Only 11 digits starting with 1 pass, so a number written with a country prefix or spaces
		// is rejected.
		if (!cellphone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号码");
		// %04d keeps leading zeros (a draw of 42 gives "0042"), and a new code replaces any
		// earlier one for that phone.
		String code = String.format("%04d", s.random.nextInt(10000));
		s.smsCodes.put(cellphone, code);
		System.out.println("[stub-server] SMS code for " + cellphone + ": " + code);
		// 1 when no user has this phone yet, 0 otherwise.
		return obj("NeedInviteCode", s.userByPhone(cellphone) == null ? 1 : 0);
	}

	private JsonObject login(Req r) {
		String cellphone = r.s("Cellphone");
		String code = s.smsCodes.get(cellphone);
		// A wrong code leaves the stored code in place, and a right one is removed so it cannot be
		// used twice.
		if (code == null || !code.equals(r.s("VerifyCode"))) throw new Fail("验证码错误");
		s.smsCodes.remove(cellphone);
		JsonObject user = s.userByPhone(cellphone);
		// An unknown phone is registered on the spot; the nickname ends with the last four digits,
		// as substring(7) of an 11-digit number.
		if (user == null) {
			user = obj("UserId", String.valueOf(s.next()), "Cellphone", cellphone,
					"NickName", "车主" + cellphone.substring(7), "Sex", 0, "BirthDt", "", "AvatarUrl", "",
					"InviteCode", r.s("InviteCode"));
			s.users.add(user);
		}
		// the newest login holds the user; an older one now gets 401
		user.addProperty("Token", s.newToken());
		r.setCookie = StubServer.USER_COOKIE + "=" + str(user, "Token");
		return userInfo(user);
	}

	/**
	 * Only these six fields are returned; Token, InviteCode and DeviceToken stay on the server.
	 */
	private JsonObject userInfo(JsonObject user) {
		return pick(user, "UserId", "AvatarUrl", "BirthDt", "Cellphone", "NickName", "Sex");
	}

	private JsonObject updateUser(Req r) {
		if (r.s("NickName").isEmpty()) throw new Fail("昵称不能为空");
		JsonObject user = r.user;
		// The picture changes only when the flag is 1 and data was sent; otherwise AvatarUrl is
		// kept.
		if (r.i("AvatarChanged") == 1 && !r.s("AvatarPic").isEmpty()) {
			// The MIME decoder accepts Base64 text that has line breaks in it.
			byte[] picture = Base64.getMimeDecoder().decode(r.s("AvatarPic"));
			user.addProperty("AvatarUrl", s.saveFile(picture, r.s("AvatarExtName").isEmpty() ? "jpg" : r.s("AvatarExtName")));
		}
		user.addProperty("NickName", r.s("NickName"));
		user.addProperty("Sex", r.i("Sex"));
		user.addProperty("BirthDt", r.s("BirthDt"));
		return userInfo(user);
	}

	/** type "All": every city, else only the active ones; grouped by the first letter of the pinyin. */
	private JsonObject cities(String type) {
		Map<String, JsonArray> groups = new TreeMap<String, JsonArray>();
		for (JsonObject c : list(s.seed, "Cities")) {
			// equalsIgnoreCase lets "all" list every city as well.
			if (!type.equalsIgnoreCase("All") && !c.get("IsActive").getAsBoolean()) continue;
			// The TreeMap sorts the groups by letter, and FullPinYin must be non-empty or
			// substring throws.
			String letter = str(c, "FullPinYin").substring(0, 1).toUpperCase();
			if (!groups.containsKey(letter)) groups.put(letter, new JsonArray());
			groups.get(letter).add(pick(c, "Name", "AdminCode", "IsActive", "SimplePinYin", "FullPinYin"));
		}
		JsonArray out = new JsonArray();
		for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
			out.add(obj("FirstLetter", g.getKey(), "GroupName", g.getKey(), "Cities", g.getValue()));
		}
		return obj("LetterGroups", out);
	}

	/** The seed city nearest to the given point. */
	private JsonObject currentCity(Req r) {
		if (r.s("longitude").isEmpty() || r.s("latitude").isEmpty()) throw new Fail("无法获取当前位置");
		JsonObject best = null;
		double bestDistance = Double.MAX_VALUE;
		for (JsonObject c : list(s.seed, "Cities")) {
			double d = StubServer.meters(r.d("longitude"), r.d("latitude"), c.get("Longitude").getAsDouble(),
					c.get("Latitude").getAsDouble());
			// Strict less-than keeps the earlier seed city when two are equally near.
			if (d < bestDistance) {
				bestDistance = d;
				best = c;
			}
		}
		return obj("CityName", str(best, "Name"), "CityCode", str(best, "AdminCode"), "Province", str(best, "Province"));
	}
}
