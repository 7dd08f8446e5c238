/*
 * Builds and sends the HTTP calls the app makes to its server, and hands each parsed reply back to
 * the caller's Handler as a Message. Each public method picks an endpoint group path and an action
 * name, fills a map of named parameters, and passes them with an R.id message id to one of three
 * background senders. postRequest sends form posts with a separate action, postRequestWithFiles
 * sends multipart posts with image files, and postRequestWithParams sends a GET with the map as
 * query parameters. Each sender checks connectivity first, then sends the request. On a 401 while
 * the stored session says logged in, it starts the logout dialog and sends no reply; otherwise it
 * parses the body by message id and posts it through sendResult. The message id therefore chooses
 * both the parser branch and the Message.what the caller's handler switches on, and all callers
 * share this singleton's context and session preference.
 */
package com.lanveren.cmt.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.activity.DialogActivity;
import com.lanveren.cmt.activity.DialogActivity_;
import com.lanveren.cmt.model.Result;
import com.lanveren.cmt.dialog.CommUtil;
import com.lanveren.cmt.dialog.HttpClientUtil;
import com.lanveren.cmt.dialog.ResponseParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Api客户端类 , 封装所有接口请求
 */
@EBean(scope = EBean.Scope.Singleton)
public class ApiClient {

    /*common*/
    @RootContext
    protected Context context;

    /**
     * Preference holder injected by AndroidAnnotations. Only its logged-in flag is read here, and
     * only after a 401 reply, to choose between opening the logout dialog and delivering the
     * reply. Because the bean is a singleton, every caller shares this one holder.
     */
    @Pref
    SettingsStore userSession;

    /*base*/
    private final static String baseUrl = System.getProperty("cmt.baseUrl", "http://203.0.113.10/");

    /** Whether url is a page of this server, the only pages a web view hands the user to. */
    public static boolean isServerPage(String url) {
        return url != null && url.startsWith(baseUrl);
    }

    /*url area sec*/
    private final static String securityPath = "user/api/security/";// 安全(登录等)
    /**
     * Each group path ends with a slash and none starts with one, so baseUrl + group + action
     * gives, for example, "user/api/vendor/GetVendorList" after the host. Getters concatenate all
     * three into one url, while form posts pass baseUrl + group as the url and the action as a
     * separate argument.
     */
    private final static String vendorPath = "user/api/vendor/";// 店铺(供应商)
    private final static String carPath = "user/api/car/";// 车辆
    private final static String carRecordPath = "user/api/carrecord/";// 车辆档案
    private final static String articlePath = "user/api/article/";// 文章(资讯)
    private final static String userPath = "user/api/user/";// 用户
    private final static String baseInfoPath = "user/api/baseinfo/";// 基本信息，手机，省份，车灯等
    private final static String userMessagePath = "user/api/usermessage/";// 消息
    private final static String userOrderPath = "user/api/userorder/";// 订单
    private final static String userCardPath = "user/api/usercard/";// 卡券

    /**
     * 获取短信验证码
     *
     * @param mobile
     */
    public void sendSmsCode(final Handler handler, String mobile) {
        String contentType = securityPath;
        String action = "SendSmsRegLoginCode";

        Map<String, Object> params = new HashMap<>();
        // Form-post keys in this class are PascalCase (Cellphone, VerifyCode, CarId), while most
        // GET queries use lower camel case (cityCode, carId); each key must match the case its
        // transport expects.
        params.put("Cellphone", mobile);
        postRequest(handler, R.id.data_send_mobile_code, baseUrl, contentType + action, params);
    }

    /**
     * 使用短信验证码登录/注册用户
     *
     * @param handler
     * @param cellphone
     * @param verifyCode
     * @param inviteCode
     */
    public void login(final Handler handler, String cellphone, String verifyCode, String inviteCode) {

        String contentType = securityPath;
        String action = "RegLogin";

        // The reply comes back as R.id.data_login. If the device is offline, the handler still
        // gets that Message.what, but with a null obj, so the login screen must treat null as "no
        // network" rather than as a failed login.
        Map<String, Object> params = new HashMap<>();
        params.put("Cellphone", cellphone);
        params.put("VerifyCode", verifyCode);
        params.put("InviteCode", inviteCode);
        // This is the shape used by every write call: baseUrl plus group path is the url, and the
        // action name travels as a separate argument to HttpClientUtil.httpPost inside
        // postRequest.
        postRequest(handler, R.id.data_login, baseUrl + contentType, action, params);
    }

    /**
     * 设备登录
     */
    public void deviceLogin(final Handler handler, String deviceToken, String cityCode) {

        String contentType = securityPath;
        String action = "DeviceLogin";

        Map<String, Object> params = new HashMap<>();
        // DeviceType is sent as the integer 2, and bindDeviceToken sends the same value. The two
        // calls describe the same device, so a change to one constant should be made to both.
        params.put("DeviceType", 2);
        params.put("DeviceToken", deviceToken);
        params.put("CityCode", cityCode);
        postRequest(handler, R.id.data_device_Login, baseUrl + contentType, action, params);
    }

    /**
     * 登录后绑定设备(推送)与用户，回复同设备登录
     */
    public void bindDeviceToken(final Handler handler, String deviceToken, String userId) {

        String contentType = securityPath;
        String action = "BindDeviceToken";

        Map<String, Object> params = new HashMap<>();
        // Pairs the push token with the user id after login; the token is the same kind of value
        // passed to deviceLogin, again tagged with DeviceType 2.
        params.put("DeviceType", 2);
        params.put("DeviceToken", deviceToken);
        params.put("UserId", userId);
        postRequest(handler, R.id.data_device_Login, baseUrl + contentType, action, params);
    }

    /**
     * 上传用户信息
     *
     * @param avatarChanged 是否修改头像
     * @param avatarPic     头像
     * @param nickName      昵称
     * @param sex           性别
     * @param birthDt       生日
     */
    public void updateUserInfo(final Handler handler, int avatarChanged, String avatarPic, String nickName, int sex, String birthDt) {
        String contentType = userPath;
        String action = "UpdateUserInfo";

        Map<String, Object> params = new HashMap<>();
        params.put("AvatarChanged", avatarChanged);
        // The extension is fixed to "jpg" whatever image is passed, so AvatarPic is expected to
        // hold JPEG data. AvatarChanged and Sex go out as int values, not booleans or strings.
        params.put("AvatarExtName", "jpg");
        params.put("AvatarPic", avatarPic);
        params.put("NickName", nickName);
        params.put("Sex", sex);
        params.put("BirthDt", birthDt);
        postRequest(handler, R.id.data_update_userinfo, baseUrl + contentType, action, params);
    }

    /**
     * 取消上传用户信息
     */
    public void cancelUpdateUserInfo(final Handler handler) {
        String contentType = userPath;
        String action = "CancelUpdateUserInfo";
        // The map is empty but not null, so the post carries only the action with no form fields;
        // the reply arrives as R.id.data_cancel_update_userinfo.
        Map<String, Object> params = new HashMap<>();
        postRequest(handler, R.id.data_cancel_update_userinfo, baseUrl + contentType, action, params);
    }


    /**
     * 获取所有条件
     */
    public void getAllConditionItems(final Handler handler, final String cityCode) {
        String contentType = vendorPath;
        String action = "GetVendorSearchOptions";

        Map<String, Object> params = new HashMap<>();
        params.put("cityCode", cityCode);
        // Read calls append the action to the url and go through postRequestWithParams, which
        // issues a GET with this map as the query. For example, cityCode goes into the query
        // string and is not sent as a form field.
        postRequestWithParams(handler, R.id.data_get_all_condition_item, baseUrl + contentType + action, params);
    }

    /**
     * 获取商铺列表
     */
    public void getVendorList(final Handler handler, List<String> serviceTypeOptions, String areaOption,
                              String sortOption, String search, String longitude, String latitude,
                              String filterOption, int pageIndex) {
        String contentType = vendorPath;
        String action = "GetVendorList";

        Map<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        // pageRow is always 0 here, while the other paged lists take their page size from the
        // caller; page is passed through as given.
        params.put("pageRow", 0);
        params.put("areaOption", areaOption);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        // Joins the selected service types with commas and leaves no trailing comma. For example,
        // ["a","b","c"] becomes "a,b,c", a single item stays as it is, and an empty list gives "".
        // A null list throws NullPointerException at size() before any request starts.
        int len = serviceTypeOptions.size();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < len; i++) {
            if (i != len - 1) {
                sb.append(serviceTypeOptions.get(i) + ",");
            } else {
                sb.append(serviceTypeOptions.get(i));
            }
        }
        params.put("serviceTypeOptions", sb.toString());
        params.put("sortOption", sortOption);
        params.put("search", search);
        params.put("filterOption", filterOption);


        postRequestWithParams(handler, R.id.data_get_vendor_list, baseUrl + contentType + action, params);
    }

    /**
     * 获取商铺搜索建议
     */
    public void searchVendor(final Handler handler, String cityCode, String input) {
        String contentType = vendorPath;
        String action = "GetVendorSearchSuggestion";

        Map<String, Object> params = new HashMap<>();
        params.put("cityCode", cityCode);
        // Each keystroke-driven call starts its own background request under the same message id.
        // Replies are not tied to the input that produced them, so a handler that shows
        // suggestions may receive them in any order.
        params.put("input", input);
        postRequestWithParams(handler, R.id.data_vendor_search, baseUrl + contentType + action, params);
    }

    /**
     * 获取商铺过滤项
     */
    public void getVendorFilterOptions(final Handler handler) {
        String contentType = vendorPath;
        String action = "GetVendorFilterOptions";

        Map<String, Object> params = new HashMap<String, Object>();
        // No filters are needed. The empty map still goes to httpGet, which receives a non-null
        // map with nothing to append.
        postRequestWithParams(handler, R.id.data_vendor_filter_option, baseUrl + contentType + action, params);
    }

    /**
     * 获取所有商铺地图坐标
     */
    public void getVendorMapPoints(final Handler handler,
                                   int radius, // 搜索半径
                                   String longitude, // 经度
                                   String latitude, // 纬度
                                   List<String> serviceTypeOptions, // 服务类型，多选
                                   String cityCode, String search, String filterOption) {
        String contentType = vendorPath;
        String action = "GetVendorMapPoint";

        Map<String, Object> params = new HashMap<String, Object>();
        // Radius is an int, while longitude and latitude stay strings, so they are sent exactly as
        // the caller formatted them.
        params.put("radius", radius);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        // Uses the same comma join as getVendorList. Both loops feed the serviceTypeOptions key,
        // so a change to the separator must be made in both places.
        int len = serviceTypeOptions.size();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < len; i++) {
            if (i != len - 1) {
                sb.append(serviceTypeOptions.get(i) + ",");
            } else {
                sb.append(serviceTypeOptions.get(i));
            }
        }
        params.put("serviceTypeOptions", sb.toString());
        params.put("cityCode", cityCode);
        params.put("search", search);
        params.put("filterOption", filterOption);

        postRequestWithParams(handler, R.id.data_get_vendor_map_point, baseUrl + contentType + action, params);
    }

    /**
     * 获取商家明细(基本信息)
     */
    public void getVendorDetail(final Handler handler, String vendorId) {
        String contentType = vendorPath;
        String action = "GetVendorDetail";

        Map<String, Object> params = new HashMap<String, Object>();
        // A single vendor id selects the vendor; card lists, services and comments for the same
        // vendor are fetched by their own calls with the same id.
        params.put("vendorId", vendorId);

        postRequestWithParams(handler, R.id.data_get_vendor_detail, baseUrl + contentType + action, params);
    }

    /**
     * 获取主页内容
     */
    public void getVendorMain(final Handler handler, String cityCode) {

        String contentType = vendorPath;
        String action = "GetVendorMain";

        Map<String, Object> params = new HashMap<String, Object>();
        // Loads the home-page content for one city; the city code is the same kind of value
        // getCurrentCity and getCityList deliver.
        params.put("cityCode", cityCode);

        postRequestWithParams(handler, R.id.data_get_main_content, baseUrl + contentType + action, params);
    }

    //region 车辆相关

    /**
     * 获取车辆品牌 getCarBrands
     */
    public void getCarBrands(Handler handler) {
        String contentType = carPath;
        String action = "GetCarBrands";
        // First step of a three-call chain. Brand names from this reply feed getCarSeries, and a
        // brand, manufacturer and series name then feed getCarTypes, so the calls must run in that
        // order.
        Map<String, Object> params = new HashMap<String, Object>();
        postRequestWithParams(handler, R.id.data_get_car_brand, baseUrl + contentType + action, params);
    }

    /**
     * 获取车辆型号 getCarSeries
     */
    public void getCarSeries(Handler handler, String brandName) {

        String contentType = carPath;
        String action = "GetCarSeries";
        Map<String, Object> params = new HashMap<String, Object>();
        // Filters by brand name as text, not by an id, so the name must match the server's brand
        // list exactly.
        params.put("brandName", brandName);
        postRequestWithParams(handler, R.id.data_get_car_series, baseUrl + contentType + action, params);
    }

    /**
     * 获取车辆款式 getCarTypes
     */
    public void getCarTypes(Handler handler, String brandName, String mfgrName, String seriesName) {
        String contentType = carPath;
        String action = "GetCarTypes";
        Map<String, Object> params = new HashMap<String, Object>();
        // All three names together narrow the list to the styles of one series. A carTypeId chosen
        // from this reply is what addCar and updateCar send as CarTypeId.
        params.put("brandName", brandName);
        params.put("mfgrName", mfgrName);
        params.put("seriesName", seriesName);

        postRequestWithParams(handler, R.id.data_get_car_type, baseUrl + contentType + action, params);
    }


    /**
     * 添加用户车辆
     */
    public void addCar(final Handler handler, // 主线程handler，用来取回原线程UI Thread
                       int carTypeId,
                       String carNo, // 车牌号
                       String frameNo, // 车架号, 识别码
                       String engineNo, // 发动机
                       String licenseNo, // 驾驶证信息
                       boolean isDefault, // 是否默认使用该车
                       String fuelTypeCode) { // 燃料类型
        String contentType = carPath;
        String action = "AddCar";

        Map<String, Object> params = new HashMap<String, Object>();
        // Every argument becomes one form field under a PascalCase key; IsDefault is stored as a
        // Boolean object, and how it is written into the form is left to HttpClientUtil.
        params.put("CarTypeId", carTypeId);
        params.put("CarNo", carNo);
        params.put("FrameNo", frameNo);
        params.put("EngineNo", engineNo);
        params.put("LicenseNo", licenseNo);
        params.put("IsDefault", isDefault);
        params.put("FuelTypeCode", fuelTypeCode);

        postRequest(handler, R.id.data_add_car, baseUrl + contentType, action, params);
    }

    /**
     * 删除用户车辆
     */
    public void deleteCar(final Handler handler, int userCarId) {
        String contentType = carPath;
        String action = "DeleteCar";

        Map<String, Object> params = new HashMap<String, Object>();
        // Deletes the car by its user-car id; the reply is delivered as R.id.data_delete_car.
        params.put("UserCarId", userCarId);

        postRequest(handler, R.id.data_delete_car, baseUrl + contentType, action, params);
    }

    /**
     * 修改用户车辆
     */
    public void updateCar(final Handler handler, // 主线程handler，用来取回原线程UI Thread
                          int userCarId,
                          int carTypeId,
                          String carNo, // 车牌号
                          String frameNo, // 车架号, 识别码
                          String engineNo, // 发动机
                          String licenseNo, // 驾驶证信息
                          boolean isDefault, // 是否默认使用该车
                          String fuelTypeCode) { // 燃料类型
        String contentType = carPath;
        String action = "UpdateCar";

        Map<String, Object> params = new HashMap<String, Object>();
        // Sends the same fields as addCar plus UserCarId, which selects the car to change, so the
        // two field sets should be kept aligned when one is extended.
        params.put("UserCarId", userCarId);
        params.put("CarTypeId", carTypeId);
        params.put("CarNo", carNo);
        params.put("FrameNo", frameNo);
        params.put("EngineNo", engineNo);
        params.put("LicenseNo", licenseNo);
        params.put("IsDefault", isDefault);
        params.put("FuelTypeCode", fuelTypeCode);
        postRequest(handler, R.id.data_update_car, baseUrl + contentType, action, params);
    }

    /**
     * 获取单个车辆
     */
    public void getUserCar(final Handler handler, // 主线程handler，用来取回原线程UI Thread
                           int carId) {
        String contentType = carPath;
        String action = "GetUserCar";

        Map<String, Object> params = new HashMap<String, Object>();
        // Sends the id as the lower-camel query key carId, while the write calls post it as
        // UserCarId.
        params.put("carId", carId);
        postRequestWithParams(handler, R.id.data_get_user_car, baseUrl + contentType + action, params);
    }

    /**
     * 获取用户车辆列表
     */
    public void getUserCars(final Handler handler) {
        String contentType = carPath;
        String action = "GetUserCars";

        Map<String, Object> params = new HashMap<String, Object>();
        // Takes no parameters; the user is identified by whatever session HttpClientUtil sends,
        // not by anything in this map.
        postRequestWithParams(handler, R.id.data_get_user_cars, baseUrl + contentType + action, params);
    }

    /**
     * 获取汽车使用的燃料类型
     */
    public void getFuelTypes(final Handler handler) {
        String contentType = carPath;
        String action = "GetCarFuelTypes";

        Map<String, Object> params = new HashMap<String, Object>();
        // The action name is GetCarFuelTypes even though the method is getFuelTypes; action
        // strings are sent exactly as written, so the server-side spelling governs.
        postRequestWithParams(handler, R.id.data_get_fuel_types, baseUrl + contentType + action, params);
    }

    //endregion

    /**
     * 获取所有可用城市
     */
    public void getCityList(final Handler handler, String type) {
        String contentType = securityPath;
        String action = "GetCities";

        Map<String, Object> params = new HashMap<String, Object>();
        // The type string is passed through untouched as a query key named type.
        params.put("type", type);

        postRequestWithParams(handler, R.id.data_get_city_list, baseUrl + contentType + action, params);
    }

    /**
     * 获取当前位置所在城市信息
     */
    public void getCurrentCity(final Handler handler, String longitude, String latitude) {
        String contentType = securityPath;
        String action = "GetCurrentCity";

        Map<String, Object> params = new HashMap<String, Object>();
        // Coordinates go as caller-formatted strings; the reply carries the city information that
        // the cityCode parameters elsewhere expect.
        params.put("longitude", longitude);
        params.put("latitude", latitude);

        postRequestWithParams(handler, R.id.data_get_city_info, baseUrl + contentType + action, params);
    }

    /**
     * 获取文章列表
     */
    public void getArticleList(final Handler handler, int pageIndex, int pageRow) {
        String contentType = articlePath;
        String action = "GetArticleList";

        Map<String, Object> params = new HashMap<String, Object>();
        // Paging is fully caller-controlled here: both the page index and the page size come from
        // the arguments.
        params.put("page", pageIndex);
        params.put("pageRow", pageRow);

        postRequestWithParams(handler, R.id.data_get_article_list, baseUrl + contentType + action, params);

    }

    /**
     * 收藏文章
     */
    public void addFavoriteArticle(final Handler handler, final String articleId) {
        String contentType = articlePath;
        // Action names such as AddFavoritArticle are sent verbatim. The "Favorit" spelling is part
        // of the endpoint name, so it must not be corrected on this side alone.
        String action = "AddFavoritArticle";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ArticleId", articleId);// 文章id
        postRequest(handler, R.id.data_add_favorite_article, baseUrl + contentType, action, params);
    }

    /**
     * 收藏商家
     */
    public void addFavoriteVendor(final Handler handler, final String vendorId) {
        String contentType = vendorPath;
        String action = "AddFavoritVendor";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("VendorId", vendorId);// 商家ID
        // Reuses the vendor group path rather than a user path, and the reply comes back as
        // R.id.data_add_favorite_shop.
        postRequest(handler, R.id.data_add_favorite_shop, baseUrl + contentType, action, params);
    }

    /**
     * 上报错误
     */
    public void reportError(final Handler handler, final String vendorId, int errType, String otherContent, String phone) {
        String contentType = vendorPath;
        String action = "UserReportErrMessage";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("VendorId", vendorId);// 商家ID
        // ErrType is an int code chosen by the caller. OtherContent and Cellphone may be empty or
        // null as the caller supplies them, because HashMap accepts null values.
        params.put("ErrType", errType);// 错误类型
        params.put("OtherContent", otherContent);// 其他内容
        params.put("Cellphone", phone);// 手机号
        postRequest(handler, R.id.data_report_error, baseUrl + contentType, action, params);
    }

    /**
     * 获取卡券列表
     */
    public void getVendorCardList(final Handler handler, String vendorId) {
        String contentType = vendorPath;
        // Calls the V2 card-list action; the user-side card list further down also uses a V2
        // action.
        String action = "GetVendorCardListV2";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("vendorId", vendorId);
        postRequestWithParams(handler, R.id.data_get_vendor_card_list, baseUrl + contentType + action, params);
    }

    /**
     * 写入洗车档案
     */
    public void addWashRecord(final Handler handler, int CarId, final String RecordId, String WashDt, String Cost, String WashPlace, String Memo) {
        String contentType = carRecordPath;
        String action = "UpdateWashRecord";

        // The method is named add, but the action sent is UpdateWashRecord with the caller's
        // RecordId. The same layout repeats in every record writer below: CarId, RecordId, a date
        // field named after the record kind, Cost, a place and Memo.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("CarId", CarId);// 车辆ID
        params.put("RecordId", RecordId);// 纪录ID
        params.put("WashDt", WashDt);// 开始时间
        params.put("Cost", Cost);// 费用
        params.put("WashPlace", WashPlace);// 地点
        params.put("Memo", Memo);// 备注
        postRequest(handler, R.id.data_add_wash_record, baseUrl + contentType, action, params);

    }

    /**
     * 写入停车档案
     */
    public void addParkingRecord(final Handler handler, int CarId, final String RecordId, String ParkingDt, int CostType, String Cost, String Place, String Memo) {
        String contentType = carRecordPath;
        String action = "UpdateParkingRecord";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("CarId", CarId);// 车辆ID
        params.put("RecordId", RecordId);// 纪录ID
        params.put("ParkingDt", ParkingDt);// 开始时间
        // CostType is the only int besides CarId in this record. Cost stays a string, so the
        // caller's number formatting reaches the server unchanged.
        params.put("CostType", CostType);// 停车类型
        params.put("Cost", Cost);// 费用
        params.put("Place", Place);// 地点
        params.put("Memo", Memo);// 备注
        postRequest(handler, R.id.data_add_park_record, baseUrl + contentType, action, params);

    }

    /**
     * 写入其他档案
     */
    public void addOtherRecord(final Handler handler, int CarId, final String RecordId, String OtherDt, String Cost, String OtherPlace, String Memo) {
        String contentType = carRecordPath;
        String action = "UpdateOtherRecord";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("CarId", CarId);// 车辆ID
        params.put("RecordId", RecordId);// 纪录ID
        params.put("OtherDt", OtherDt);// 开始时间
        params.put("Cost", Cost);// 费用
        params.put("OtherPlace", OtherPlace);// 地点
        params.put("Memo", Memo);// 备注
        // Same form layout as the wash writer, with OtherDt and OtherPlace as the kind-specific
        // keys.
        postRequest(handler, R.id.data_add_other_record, baseUrl + contentType, action, params);

    }

    /**
     * 写入违章档案
     */
    public void addRuleBreakRecord(final Handler handler, int CarId, final String RecordId, String RuleBreakDt, String Cost, String RuleBreakPlace, String Deduction, String Content, String Memo) {
        String contentType = carRecordPath;
        String action = "UpdateRuleBreakRecord";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("CarId", CarId);// 车辆ID
        params.put("RecordId", RecordId);// 纪录ID
        params.put("RuleBreakDt", RuleBreakDt);// 开始时间
        params.put("Cost", Cost);// 费用
        params.put("RuleBreakPlace", RuleBreakPlace);// 地点
        // Deduction goes as a string like Cost, and Content holds the description of the
        // violation.
        params.put("Deduction", Deduction);// 扣分
        params.put("Content", Content);// 内容
        params.put("Memo", Memo);// 备注
        postRequest(handler, R.id.data_add_rule_break_record, baseUrl + contentType, action, params);

    }

    /**
     * 获取停车档案
     */
    public void getParkingRecord(final Handler handler, int CarId, final String RecordId) {
        String contentType = carRecordPath;
        String action = "GetParkingRecordDetail";

        Map<String, Object> params = new HashMap<String, Object>();
        // Record readers use lower-camel carId and recordId query keys, while the matching writers
        // post CarId and RecordId form fields; each key's case must match its transport.
        params.put("carId", CarId);// 车辆ID
        params.put("recordId", RecordId);// 纪录ID
        postRequestWithParams(handler, R.id.data_get_record_park, baseUrl + contentType + action, params);
    }

    /**
     * 获取过路费档案
     */
    public void getTollRecord(final Handler handler, int CarId, final String RecordId) {
        String contentType = carRecordPath;
        String action = "GetTollRecordDetail";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("carId", CarId);// 车辆ID
        params.put("recordId", RecordId);// 纪录ID
        // Each record kind has its own message id, so a screen that loads several kinds can route
        // replies by Message.what alone.
        postRequestWithParams(handler, R.id.data_get_record_pass, baseUrl + contentType + action, params);
    }

    /**
     * 获取其他档案
     */
    public void getOtherRecord(final Handler handler, int CarId, final String RecordId) {
        String contentType = carRecordPath;
        String action = "GetOtherRecordDetail";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("carId", CarId);// 车辆ID
        params.put("recordId", RecordId);// 纪录ID
        postRequestWithParams(handler, R.id.data_get_record_other, baseUrl + contentType + action, params);
    }

    /**
     * 获取保险档案
     */
    public void getInsuranceRecord(final Handler handler, int CarId, final String RecordId) {
        String contentType = carRecordPath;
        String action = "GetInsuranceRecordDetail";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("carId", CarId);// 车辆ID
        params.put("recordId", RecordId);// 纪录ID
        postRequestWithParams(handler, R.id.data_get_record_insurance, baseUrl + contentType + action, params);
    }

    /**
     * 获取违章档案
     */
    public void getRuleBreakRecord(final Handler handler, int CarId, final String RecordId) {
        String contentType = carRecordPath;
        String action = "GetRuleBreakRecordDetail";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("carId", CarId);// 车辆ID
        params.put("recordId", RecordId);// 纪录ID
        // Follows the same reader pattern: the action name picks the record kind, and carId with
        // recordId picks the record.
        postRequestWithParams(handler, R.id.data_get_record_rule_break, baseUrl + contentType + action, params);
    }

    /**
     * 获取洗车档案
     */
    public void getWashRecord(final Handler handler, int CarId, final String RecordId) {
        String contentType = carRecordPath;
        String action = "GetWashRecordDetail";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("carId", CarId);// 车辆ID
        params.put("recordId", RecordId);// 纪录ID
        postRequestWithParams(handler, R.id.data_get_record_wash, baseUrl + contentType + action, params);
    }

    /**
     * 获取美容档案
     */
    public void getBeautyRecord(final Handler handler, int CarId, final String RecordId) {
        String contentType = carRecordPath;
        String action = "GetMeiRongRecordDetail";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("carId", CarId);// 车辆ID
        params.put("recordId", RecordId);// 纪录ID
        // Beauty records use the action GetMeiRongRecordDetail; the pinyin name is part of the
        // endpoint and is sent unchanged.
        postRequestWithParams(handler, R.id.data_get_record_beauty, baseUrl + contentType + action, params);
    }

    /**
     * 获取保养档案
     */
    public void getMaintainRecord(final Handler handler, int CarId, final String RecordId) {
        String contentType = carRecordPath;
        String action = "GetBaoYangRecordDetail";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("carId", CarId);// 车辆ID
        params.put("recordId", RecordId);// 纪录ID
        // Maintenance uses GetBaoYangRecordDetail, and its writer uses UpdateBaoYangRecord with a
        // BaoYangDt key.
        postRequestWithParams(handler, R.id.data_get_record_maintain, baseUrl + contentType + action, params);
    }

    /**
     * 获取维修档案
     */
    public void getRepairRecord(final Handler handler, int CarId, final String RecordId) {
        String contentType = carRecordPath;
        String action = "GetWeiXiuRecordDetail";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("carId", CarId);// 车辆ID
        params.put("recordId", RecordId);// 纪录ID
        // Repair uses the WeiXiu names for both reading and writing, and refitting further down
        // uses the GaiZhuang names.
        postRequestWithParams(handler, R.id.data_get_record_repair, baseUrl + contentType + action, params);
    }

    /**
     * 获取改装档案
     */
    public void getRefittingRecord(final Handler handler, int CarId, final String RecordId) {
        String contentType = carRecordPath;
        String action = "GetGaiZhuangRecordDetail";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("carId", CarId);// 车辆ID
        params.put("recordId", RecordId);// 纪录ID
        postRequestWithParams(handler, R.id.data_get_record_refitting, baseUrl + contentType + action, params);
    }

    /**
     * 获取加油档案
     */
    public void getFuelRecord(final Handler handler, int CarId, final String RecordId, String cityCode) {
        String contentType = carRecordPath;
        String action = "GetFuelRecordDetail";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("carId", CarId);// 车辆ID
        params.put("recordId", RecordId);// 纪录ID
        // The only record reader that also needs a city code, which it passes as an extra query
        // key.
        params.put("cityCode", cityCode);// 城市Code
        postRequestWithParams(handler, R.id.data_get_record_fuel, baseUrl + contentType + action, params);
    }

    /**
     * 写入美容档案
     */
    public void addBeautyRecord(final Handler handler, int CarId, final String RecordId, String MeiRongDt, String Cost, String Content, String Place, String Memo) {
        String contentType = carRecordPath;
        String action = "UpdateMeiRongRecord";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("CarId", CarId);// 车辆ID
        params.put("RecordId", RecordId);// 纪录ID
        params.put("MeiRongDt", MeiRongDt);// 开始时间
        params.put("Cost", Cost);// 费用
        params.put("Content", Content);// 内容
        params.put("Place", Place);// 地点
        params.put("Memo", Memo);// 备注
        // Beauty writes send both Content and Place, unlike the wash writer, which names its place
        // field WashPlace.
        postRequest(handler, R.id.data_add_beauty_record, baseUrl + contentType, action, params);
    }

    /**
     * 写入保险档案
     */
    public void addInsuranceRecord(final Handler handler, int CarId, final String RecordId, String InsuranceDt, String Cost, String InsuranceCompanyCode, String Memo) {
        String contentType = carRecordPath;
        String action = "UpdateInsuranceRecord";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("CarId", CarId);// 车辆ID
        params.put("RecordId", RecordId);// 纪录ID
        params.put("InsuranceDt", InsuranceDt);// 开始时间
        params.put("Cost", Cost);// 费用
        // The insurer is sent as a code, not a name, under InsuranceCompanyCode.
        params.put("InsuranceCompanyCode", InsuranceCompanyCode);// 保险公司
        params.put("Memo", Memo);// 备注
        postRequest(handler, R.id.data_add_insurance_record, baseUrl + contentType, action, params);
    }

    /**
     * 写入过路费档案
     */
    public void addTollRecord(final Handler handler, int CarId, final String RecordId, String TollDt, String Cost, String StartPlace, String EndPlace, String Place, String Memo) {
        String contentType = carRecordPath;
        String action = "UpdateTollRecord";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("CarId", CarId);// 车辆ID
        // Insertion order has no effect: HashMap keeps no order, so the form fields come out in
        // the map's iteration order, whatever order the put calls use.
        params.put("TollDt", TollDt);// 开始时间
        params.put("RecordId", RecordId);// 纪录ID
        params.put("Cost", Cost);// 费用
        params.put("StartPlace", StartPlace);// 开始地点
        params.put("EndPlace", EndPlace);// 结束地点
        params.put("Place", Place);// 地点
        params.put("Memo", Memo);// 备注
        postRequest(handler, R.id.data_add_pass_record, baseUrl + contentType, action, params);
    }

    /**
     * 写入保养档案
     */
    public void addMaintainRecord(final Handler handler, int CarId, final String RecordId, String BaoYangDt, int Mileage, String Cost, String Content, String Place, String Memo) {
        String contentType = carRecordPath;
        String action = "UpdateBaoYangRecord";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("CarId", CarId);// 车辆ID
        params.put("RecordId", RecordId);// 纪录ID
        params.put("BaoYangDt", BaoYangDt);// 开始时间
        // Mileage is an int here and in the repair writer, but a string in addFuelRecord, so each
        // caller must pass the matching type.
        params.put("Mileage", Mileage);// 保养里程
        params.put("Cost", Cost);// 费用
        params.put("Content", Content);// 内容
        params.put("Place", Place);// 地点
        params.put("Memo", Memo);// 备注
        postRequest(handler, R.id.data_add_maintain_record, baseUrl + contentType, action, params);
    }

    /**
     * 写入维修档案
     */
    public void addRepairRecord(final Handler handler, int CarId, final String RecordId, String WeiXiuDt, int Mileage, String Cost, String Content, String Place, String Memo) {
        String contentType = carRecordPath;
        String action = "UpdateWeiXiuRecord";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("CarId", CarId);// 车辆ID
        params.put("RecordId", RecordId);// 纪录ID
        params.put("WeiXiuDt", WeiXiuDt);// 开始时间
        params.put("Mileage", Mileage);// 里程
        params.put("Cost", Cost);// 费用
        params.put("Content", Content);// 内容
        params.put("Place", Place);// 地点
        params.put("Memo", Memo);// 备注
        postRequest(handler, R.id.data_add_repair_record, baseUrl + contentType, action, params);
    }

    /**
     * 写入改装档案
     */
    public void addRefittingRecord(final Handler handler, int CarId, final String RecordId, String GaiZhuangDt, String Cost, String Content, String Place, String Memo) {
        String contentType = carRecordPath;
        String action = "UpdateGaiZhuangRecord";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("CarId", CarId);// 车辆ID
        params.put("RecordId", RecordId);// 纪录ID
        params.put("GaiZhuangDt", GaiZhuangDt);// 开始时间
        params.put("Cost", Cost);// 费用
        params.put("Content", Content);// 内容
        params.put("Place", Place);// 地点
        params.put("Memo", Memo);// 备注
        postRequest(handler, R.id.data_add_refitting_record, baseUrl + contentType, action, params);
    }

    /**
     * 加油记录
     */
    public void addFuelRecord(final Handler handler, final int CarId, final String RecordId, String RefuelDate, String Mileage, String FuelTypeCode, String UnitPrice, String TotalCost, String FuelAmmount, String BeforeAmmount, String StationBrandCode, String RefuelPlace, String Memo) {
        String contentType = carRecordPath;
        String action = "UpdateFuelRecord";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("CarId", CarId);// 车辆ID
        // Unlike every other record writer, the record id goes out under the key RefuelId, not
        // RecordId.
        params.put("RefuelId", RecordId);// 纪录ID
        params.put("RefuelDate", RefuelDate);// 开始时间
        params.put("Mileage", Mileage);// 行驶公里数
        params.put("FuelTypeCode", FuelTypeCode);// 燃油类型
        params.put("UnitPrice", UnitPrice);// 单价
        params.put("TotalCost", TotalCost);// 合计金额
        // FuelAmmount and BeforeAmmount are sent with the spelling shown, since the key names must
        // match what the server reads.
        params.put("FuelAmmount", FuelAmmount);// 加油数量
        params.put("BeforeAmmount", BeforeAmmount);// 加油前数量
        params.put("StationBrandCode", StationBrandCode);// 加油站
        params.put("RefuelPlace", RefuelPlace);// 加油地点
        params.put("Memo", Memo);// 备注

        // All twelve fields are strings apart from CarId, so any number formatting is done by the
        // caller before this call.
        postRequest(handler, R.id.data_add_gasoline_record, baseUrl + contentType, action, params);
    }

    /**
     * 获取车牌位置信息 getPlateLocation
     */
    public void getPlateLocation(Handler handler, String query) {
        String contentType = baseInfoPath;
        String action = "GetPlateLocation";
        Map<String, Object> params = new HashMap<>();
        // Free-text query for plate location lookup under the base-info group.
        params.put("query", query);
        postRequestWithParams(handler, R.id.data_get_plate_location, baseUrl + contentType + action, params);
    }

    /**
     * 获取车灯信息
     */
    public void getCarLightsList(Handler handler, int index) {
        String contentType = baseInfoPath;
        String action = "GetLampList";
        Map<String, Object> params = new HashMap<String, Object>();
        // The int argument is sent under the query key lampshape.
        params.put("lampshape", index);
        postRequestWithParams(handler, R.id.data_get_car_lights_list, baseUrl + contentType + action, params);
    }

    /**
     * 查询我的车主题
     */
    public void getMainCar(final Handler handler, final String cityCode) {
        String contentType = carRecordPath;
        String action = "GetCarRecordMain";
        Map<String, Object> params = new HashMap<String, Object>();
        // Loads the main car-archive page for one city.
        params.put("cityCode", cityCode);
        postRequestWithParams(handler, R.id.data_get_main_car, baseUrl + contentType + action, params);
    }

    /**
     * 刷新档案列表
     */
    public void getCarRecordList(final Handler handler, int page, int pageRow, int carId, int type) {
        String contentType = carRecordPath;
        String action = "GetCarRecordList";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        params.put("pageRow", pageRow);
        params.put("carId", carId);
        // Combines paging with a car id and an int type filter for the record list of that car.
        params.put("type", type);

        postRequestWithParams(handler, R.id.data_get_car_record_list, baseUrl + contentType + action, params);
    }

    /**
     * Deletes one archive record. It names the record kind with the int RecordType, while each
     * per-kind getter above selects the kind by its action name instead.
     */
    public void deleteCarRecord(Handler handler, int carId, int recordType, String recordId) {
        String contentType = carRecordPath;
        String action = "DeleteCarRecord";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("CarId", carId);
        params.put("RecordType", recordType);
        params.put("RecordId", recordId);

        postRequest(handler, R.id.data_delete_car_record, baseUrl + contentType, action, params);
    }

    /**
     * 获取消息列表
     */
    public void getMessageList(Handler handler, int page, int pageRow, int isUnread) {
        String contentType = userMessagePath;
        String action = "GetUserMessageList";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        params.put("pageRow", pageRow);
        // isUnread is sent as an int flag, not a boolean.
        params.put("isUnread", isUnread);
        postRequestWithParams(handler, R.id.data_get_message_list, baseUrl + contentType + action, params);
    }

    /**
     * Pages through the user's orders; the ids in this reply are what getOrderDetail and the
     * evaluate calls take as long values.
     */
    public void getOrderList(Handler handler, int page, int pageRow) {
        String contentType = userOrderPath;
        String action = "GetUserOrderList";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        params.put("pageRow", pageRow);
        postRequestWithParams(handler, R.id.data_get_order_list, baseUrl + contentType + action, params);
    }

    /**
     * Unlike most GET calls here, this one uses PascalCase query keys (VendorId, Score, Page,
     * PageRow), and Score goes as a string.
     */
    public void getVendorCommentList(Handler handler, String vendorId, String score, int page, int pageRow) {
        String contentType = vendorPath;
        String action = "GetVendorCommentList";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("VendorId", vendorId);
        params.put("Score", score);
        params.put("Page", page);
        params.put("PageRow", pageRow);
        postRequestWithParams(handler, R.id.data_get_vendor_comment_list, baseUrl + contentType + action, params);
    }

    /**
     * 获取商铺服务
     * @param handler
     * @param vendorId
     * @param productId
     */
    public void getVendorService(final Handler handler, final String vendorId, String productId) {
        String contentType = vendorPath;
        String action = "GetVendorService";

        Map<String, Object> params = new HashMap<String, Object>();
        // productId is sent next to vendorId and may be whatever the caller supplies, including
        // null.
        params.put("vendorId", vendorId);
        params.put("productId", productId);

        postRequestWithParams(handler, R.id.data_get_vendor_service, baseUrl + contentType + action, params);
    }

    /**
     * 获取订单详情
     */
    public void getOrderDetail(Handler handler, long vendorOrderId) {
        String contentType = userOrderPath;
        String action = "GetUserOrderDetail";

        Map<String, Object> params = new HashMap<String, Object>();
        // The long id is boxed into a Long for the map.
        params.put("vendorOrderId", vendorOrderId);

        postRequestWithParams(handler, R.id.data_get_order_detail, baseUrl + contentType + action, params);
    }

    /**
     * 获取用户卡券列表
     */
    public void getUserCardList(Handler handler, int page, int pageRow) {
        String contentType = userCardPath;
        String action = "GetUserCardListV2";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        params.put("pageRow", pageRow);
        postRequestWithParams(handler, R.id.data_get_user_card_list, baseUrl + contentType + action, params);
    }

    /**
     * 获取用户卡券使用历史
     */
    public void getUserCardHistory(Handler handler, String cardId, int page, int pageRow) {
        String contentType = userCardPath;
        String action = "GetUserCardHistory";

        Map<String, Object> params = new HashMap<String, Object>();
        // The card id is a string, and paging is chosen by the caller.
        params.put("cardId", cardId);
        params.put("page", page);
        params.put("pageRow", pageRow);
        postRequestWithParams(handler, R.id.data_get_user_card_history, baseUrl + contentType + action, params);
    }

    // Post form params
    public void evaluateShop(Handler handler, String vendorId, long userOrderId, int score, String description) {
        String contentType = userOrderPath;
        String action = "EvaluateUserOrder";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("VendorId", vendorId);
        // The order id is a long and the score an int; this is the text-only form of the
        // evaluation, and evaluateShopEx adds images.
        params.put("UserOrderId", userOrderId);
        params.put("Score", score);
        params.put("Description", description);

        postRequest(handler, R.id.data_evaluate_shop, baseUrl + contentType, action, params);
    }

    // Post form params and files
    public void evaluateShopEx(Handler handler, String vendorId, long userOrderId, int score, String description, List<String> files) {
        String contentType = userOrderPath;
        String action = "EvaluateUserOrderEx";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("VendorId", vendorId);
        params.put("UserOrderId", userOrderId);
        params.put("Score", score);
        params.put("Description", description);
        // ImgCnt equals files.size(), and postRequestWithFiles turns each path into one file part,
        // so the count matches the number of parts sent. A null list throws here before any
        // request is made.
        params.put("ImgCnt", files.size());

        postRequestWithFiles(handler, R.id.data_evaluate_shop_ex, baseUrl + contentType, action, params, files);
    }

    /**
     * 获取收藏的文章列表
     */
    public void getFavoriteArticleList(Handler handler, int page, int pageRow) {
        String contentType = articlePath;
        String action = "GetFavoritArticleList";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        params.put("pageRow", pageRow);
        postRequestWithParams(handler, R.id.data_get_favorite_article_list, baseUrl + contentType + action, params);
    }

    /**
     * Removes a favorited article by its favorite id, not by the article id that
     * addFavoriteArticle sends.
     */
    public void deleteFavoriteArticle(Handler handler, String favoritId) {
        String contentType = articlePath;
        String action = "DeleteFavoritArticle";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("FavoritId", favoritId);
        postRequest(handler, R.id.data_delete_favorite_article, baseUrl + contentType, action, params);
    }

    /**
     * 获取收藏的商家列表
     */
    public void getFavoriteShopList(Handler handler, int page, int pageRow) {
        String contentType = vendorPath;
        String action = "GetUserFavoritVendorList";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        params.put("pageRow", pageRow);
        // Fetches the favorited vendors a page at a time, with the page size from the caller.
        postRequestWithParams(handler, R.id.data_get_favorite_shop_list, baseUrl + contentType + action, params);
    }

    /**
     * 获取加油站地图坐标
     */
    public void getRefuelStationMap(Handler handler, int radius, String cityCode, String longitude, String latitude, String longitudeSpan, String latitudeSpan) {
        String contentType = vendorPath;
        String action = "GetRefuelStationMapPoint";
        // Asks for refuel stations inside a map window: a centre point and radius, plus longitude
        // and latitude spans, all from the caller.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cityCode", cityCode);
        params.put("radius", radius);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("longitudeSpan", longitudeSpan);
        params.put("latitudeSpan", latitudeSpan);
        postRequestWithParams(handler, R.id.data_get_refuelstation_map, baseUrl + contentType + action, params);
    }

    /**
     * The value passed is sent under the FavoritId key, the same key deleteFavoriteArticle uses.
     */
    public void deleteFavoriteShop(Handler handler, String vendorId) {
        String contentType = vendorPath;
        String action = "DeleteFavoritVendor";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("FavoritId", vendorId);
        postRequest(handler, R.id.data_delete_favorite_shop, baseUrl + contentType, action, params);
    }

    /**
     * Takes no parameters, so the count comes only from the session HttpClientUtil sends.
     */
    public void getUnreadCount(Handler handler) {
        String contentType = userMessagePath;
        String action = "GetUnreadMessageCount";

        Map<String, Object> params = new HashMap<String, Object>();
        postRequestWithParams(handler, R.id.data_get_unread_count, baseUrl + contentType + action, params);
    }

    public void setMessageRead(Handler handler, long messageId) {
        String contentType = userMessagePath;
        String action = "SetMessageRead";

        Map<String, Object> params = new HashMap<String, Object>();
        // The message id goes as a Long form field; the reply comes back as
        // R.id.data_set_msg_read, which is separate from the messageId argument of the senders.
        params.put("MessageId", messageId);
        postRequest(handler, R.id.data_set_msg_read, baseUrl + contentType, action, params);
    }

    /**
     * 执行Post请求并获取返回结果(用于消息返回给原线程刷新UI)
     */
    @Background
    void postRequest(final Handler handler, int messageId, String url, String action, Object params) {
        // @Background makes AndroidAnnotations run this on a worker thread, which is why the
        // method must not be private and why results go back through a Handler. data stays null
        // when offline, so the handler then receives a Message whose obj is null.
        Object data = null;
        // Connectivity is checked before any request is made; no retry or queueing follows, so an
        // offline call returns null at once.
        if (CommUtil.isNetworkConnected(context)) {
            // The result must not be null, because its code is read on the next line.
            Result result = HttpClientUtil.httpPost(url, action, params);
            // A 401 while the stored flag says logged in starts the logout dialog and sends no
            // Message, so the caller's handler never hears back for this call. A 401 while logged
            // out is parsed and delivered like any other reply.
            if (result.getCode() == 401 && userSession.isLoggedIn().get()) {
                // FLAG_ACTIVITY_NEW_TASK lets the dialog activity start from a context that is not
                // an Activity, which is what a singleton bean's root context is.
                DialogActivity_.intentBuilder(context).state(DialogActivity.STATE_LOGOUT).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
            } else {
                // Parsing is keyed by messageId, so each R.id a caller uses needs a matching case
                // in ResponseParser; the parsed object, whatever its type, becomes msg.obj.
                data = ResponseParser.parseResponse(messageId, result.getMessage());
                sendResult(handler, messageId, data);
            }
        } else {
            sendResult(handler, messageId, data);
        }
    }

    /**
     * Post formparams and files
     *
     * @param handler
     * @param messageId
     * @param formParams
     * @param files
     */
    @Background
    void postRequestWithFiles(final Handler handler, int messageId, String url, String action, Object formParams, List<String> files) {
        // Uses the same connectivity, 401 and reply rules as postRequest; only the request body
        // differs.
        if (CommUtil.isNetworkConnected(context)) {
            // Each path is wrapped in a File without checking that it exists or can be read;
            // httpPostMultipart sends the files together with formParams and the action.
            List<File> fileList = new ArrayList<File>();
            for (String path : files) {
                fileList.add(new File(path));
            }

            Result result = HttpClientUtil.httpPostMultipart(url, action, formParams, fileList);
            if (result.getCode() == 401 && userSession.isLoggedIn().get()) {
                DialogActivity_.intentBuilder(context).state(DialogActivity.STATE_LOGOUT).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
            } else {
                Object data = ResponseParser.parseResponse(messageId, result.getMessage());
                sendResult(handler, messageId, data);
            }
        } else {
            // When offline, null is passed directly, matching the null obj that the other senders
            // deliver in the same case.
            sendResult(handler, messageId, null);
        }
    }

    /**
     * 执行Get请求并获取返回结果(用于消息返回给原线程刷新UI)
     */
    @Background
    void postRequestWithParams(final Handler handler, int messageId, String url, Map<String, Object> params) {
        // The url arrives complete, action included, so there is no separate action argument.
        // Despite the method's name, the request is made with httpGet and the map becomes the
        // query.
        Object data = null;
        if (CommUtil.isNetworkConnected(context)) {
            Result result = HttpClientUtil.httpGet(url, params);
            // Applies the same 401 rule as postRequest: with a logged-in flag set, the logout
            // dialog opens and the handler gets no Message.
            if (result.getCode() == 401 && userSession.isLoggedIn().get()) {
                DialogActivity_.intentBuilder(context).state(DialogActivity.STATE_LOGOUT).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
            } else {
                data = ResponseParser.parseResponse(messageId, result.getMessage());
                sendResult(handler, messageId, data);
            }
        } else {
            sendResult(handler, messageId, data);
        }
    }

    /**
     * 发送消息给原线程刷新UI
     */
    void sendResult(Handler handler, int messageId, Object data) {
        // A null handler drops the result without error, so a caller that does not need the reply
        // can pass null.
        if (handler != null) {
            // Message.obtain reuses a pooled Message. sendMessage queues it on the handler's
            // looper, so handleMessage runs on the thread that owns that handler, not on this
            // background thread.
            Message msg = Message.obtain();
            msg.what = messageId;
            msg.obj = data;
            handler.sendMessage(msg);
        }
    }
}
