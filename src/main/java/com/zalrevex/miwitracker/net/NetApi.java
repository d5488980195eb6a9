/*
 * Every public method is a one-line wrapper that fixes a server path and, through the
 * JsonCallback's type argument, the model the reply is parsed into. The shared work is in post()
 * for the app server and wechat() for the WeChat OAuth endpoints. Both build an OkHttp Request and
 * enqueue it on the client held by OkHttpUtils, so each method returns at once and the reply
 * arrives later through the callback. The class keeps no state besides its constants, and server()
 * is worked out again on every call, so a change to the server property or to Constant.IS_TEST_API
 * applies from the next request on.
 */
package com.zalrevex.miwitracker.net;

import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.zalrevex.miwitracker.App;
import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.model.AddressModel;
import com.zalrevex.miwitracker.model.AddressRequestModel;
import com.zalrevex.miwitracker.model.AppListModel;
import com.zalrevex.miwitracker.model.CheckSsoModel;
import com.zalrevex.miwitracker.model.CommandListRequestModel;
import com.zalrevex.miwitracker.model.CommandListReturnModel;
import com.zalrevex.miwitracker.model.DayReportBPReturnModel;
import com.zalrevex.miwitracker.model.DayReportRequestModel;
import com.zalrevex.miwitracker.model.DayReportReturnModel;
import com.zalrevex.miwitracker.model.DeleteSmsRequestModel;
import com.zalrevex.miwitracker.model.ExceptionMessageListModel;
import com.zalrevex.miwitracker.model.ExceptionMessageListRequestModel;
import com.zalrevex.miwitracker.model.GetSleepRollModel;
import com.zalrevex.miwitracker.model.HealthInfoConfigModel;
import com.zalrevex.miwitracker.model.HealthInfoModle;
import com.zalrevex.miwitracker.model.HealthInfoRequestModel;
import com.zalrevex.miwitracker.model.HealthStandardRequestModel;
import com.zalrevex.miwitracker.model.HealthStandardReturnModel;
import com.zalrevex.miwitracker.model.HealthStepModel;
import com.zalrevex.miwitracker.model.HealthStepRequestModel;
import com.zalrevex.miwitracker.model.LoginModel;
import com.zalrevex.miwitracker.model.LoginUserInfoModel;
import com.zalrevex.miwitracker.model.MessageListModel;
import com.zalrevex.miwitracker.model.MessageListRequestModel;
import com.zalrevex.miwitracker.model.MobModel;
import com.zalrevex.miwitracker.model.ModelingProgressRequestModel;
import com.zalrevex.miwitracker.model.ModelingProgressReturnModel;
import com.zalrevex.miwitracker.model.OpenBaseModel;
import com.zalrevex.miwitracker.model.ProfessionReturnModel;
import com.zalrevex.miwitracker.model.PsychScalesRequestModel;
import com.zalrevex.miwitracker.model.PsychScalesReturnModel;
import com.zalrevex.miwitracker.model.QrCodeRequestModel;
import com.zalrevex.miwitracker.model.RequestListRequestModel;
import com.zalrevex.miwitracker.model.RequestListReturnModel;
import com.zalrevex.miwitracker.model.SendCommandModel;
import com.zalrevex.miwitracker.model.SleepRollListReturnModel;
import com.zalrevex.miwitracker.model.SleepRollReturnModel;
import com.zalrevex.miwitracker.model.SportListRequestModel;
import com.zalrevex.miwitracker.model.SportListReturnModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.model.UserInfoModel;
import com.zalrevex.miwitracker.model.WeChatAccessTokenModel;
import com.zalrevex.miwitracker.model.WeChatUserInfoModel;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The okhttp calls: each POSTs its request model as JSON to "Controller/Action" on the app server
 * (Api's base URL, or the miwitracker.server property) with the stored Access_Token in the
 * "Token" header, and hands the reply to the JsonCallback, which parses it into its type and
 * answers on the looper it was built on. getToken/getUserInfo GET WeChat's OAuth instead.
 */
public class NetApi {
    /** Same app id as LoginActivity's WeChat request; the secret belongs to that app. */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Sent only by getToken, as the "secret" query parameter beside WECHAT_APP_ID.
     */
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    /**
     * Base for wechat() when the server property is unset; its trailing slash lets wechat() append
     * "sns/" plus the path directly.
     */
    private static final String WECHAT_URL = "https://api.weixin.qq.com/";
    /**
     * OkHttp encodes a String body in the charset named here, so every post() body goes out as
     * UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** The app server's base URL, ending in "/", picked per call like Api.getGankService(). */
    static String server() {
        // A set server property wins over both built-in URLs, whether or not this is a test build.
        String server = System.getProperty(Api.SERVER_PROPERTY);
        if (server == null) {
            // Without the property, Constant.IS_TEST_API picks between the test URL and the
            // production base URL.
            server = Constant.IS_TEST_API ? Api.API_TEST_URL : Api.API_BASE_URL;
        }
        // Adds the slash only when it is missing, so callers can always append a path like
        // "User/Logout". A base ending in "/api" becomes ".../api/", and one already ending in "/"
        // is kept as is, never doubled.
        return server.endsWith("/") ? server : server + "/";
    }

    /**
     * Shared by all app-server calls: it reads the token, serialises the model, builds the POST
     * and enqueues it. It does no waiting, and network failures and replies reach only the
     * callback.
     */
    private static void post(String path, Object model, JsonCallback<?> callback) {
        // Read on every call, so a token saved after login is used by the next request; with none
        // stored, the default "" is sent.
        String token = SharedPref.getInstance(App.getContext()).getString("Access_Token", "");
        // The null check keeps an empty Token header, since OkHttp's header() refuses a null
        // value. The body is the model's Gson JSON, for example "{}" for getAdAbility's plain
        // Object.
        Request request = new Request.Builder().url(server() + path)
                .header("Token", token == null ? "" : token)
                .post(RequestBody.create(JSON, GsonProvider.getInstance().getGson().toJson(model)))
                .build();
        // enqueue() runs the call on OkHttp's dispatcher and returns at once. The callback object
        // serves both as the OkHttp Callback and as the reply parser.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(callback);
    }

    /** GET of WeChat's sns/&lt;path&gt;; with the server property set, the same path on that server. */
    private static void wechat(String path, String[] query, JsonCallback<?> callback) {
        // A set server property redirects WeChat calls too, to server() plus the same "sns/" path,
        // so both kinds of request can be pointed at one host.
        String base = System.getProperty(Api.SERVER_PROPERTY) != null ? server() : WECHAT_URL;
        HttpUrl.Builder url = HttpUrl.parse(base + "sns/" + path).newBuilder();
        // query is a flat name, value, name, value array, so it must have even length while i
        // steps by two. For example, getToken's eight strings give the four parameters appid,
        // secret, code and grant_type.
        for (int i = 0; i < query.length; i += 2) {
            // addQueryParameter percent-encodes each name and value, so callers pass codes and
            // tokens unescaped.
            url.addQueryParameter(query[i], query[i + 1]);
        }
        // WeChat calls are plain GETs with everything in the query string and no Token header.
        Request request = new Request.Builder().url(url.build()).get().build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(callback);
    }

    /**
     * Exchanges the OAuth code for a WeChat access token; grant_type is always authorization_code.
     */
    public static void getToken(String code, JsonCallback<WeChatAccessTokenModel> callback) {
        wechat("oauth2/access_token", new String[]{"appid", WECHAT_APP_ID, "secret", WECHAT_APP_SECRET,
                "code", code, "grant_type", "authorization_code"}, callback);
    }

    /**
     * Needs the access_token and openid pair that WeChat's access_token endpoint returns.
     */
    public static void getUserInfo(String accessToken, String openId, JsonCallback<WeChatUserInfoModel> callback) {
        wechat("userinfo", new String[]{"access_token", accessToken, "openid", openId}, callback);
    }

    /** Whether a splash ad may be shown now (the reply's data). */
    public static void getAdAbility(JsonCallback<OpenBaseModel> callback) {
        // A bare Object serialises to "{}", so the server gets an empty JSON body along with the
        // Token header.
        post("Open/getAdAbility", new Object(), callback);
    }

    public static void Address(AddressRequestModel model, JsonCallback<AddressModel> callback) {
        post("Location/Address", model, callback);
    }

    /**
     * Uses the same request and reply types as LoginWechat and RefreshRegId; only the path
     * differs.
     */
    public static void BindThirdParty(LoginModel model, JsonCallback<LoginUserInfoModel> callback) {
        post("User/BindThirdParty", model, callback);
    }

    /**
     * CheckSso and Logout both send a CheckSsoModel as their request.
     */
    public static void CheckSso(CheckSsoModel model, JsonCallback<StateModel> callback) {
        post("User/CheckSso", model, callback);
    }

    public static void CommandList(CommandListRequestModel model, JsonCallback<CommandListReturnModel> callback) {
        post("Command/CommandList", model, callback);
    }

    public static void DayReport(DayReportRequestModel model, JsonCallback<DayReportReturnModel> callback) {
        post("Health/DayReport", model, callback);
    }

    public static void DayReportBP(DayReportRequestModel model, JsonCallback<DayReportBPReturnModel> callback) {
        post("Health/DayReportBP", model, callback);
    }

    /**
     * DeleteSms and DeleteSmsByPhoneNum post the same DeleteSmsRequestModel to different actions,
     * so the caller picks the action, not a different model.
     */
    public static void DeleteSms(DeleteSmsRequestModel model, JsonCallback<StateModel> callback) {
        post("Sms/DeleteSms", model, callback);
    }

    public static void DeleteSmsByPhoneNum(DeleteSmsRequestModel model, JsonCallback<StateModel> callback) {
        post("Sms/DeleteSmsByPhoneNum", model, callback);
    }

    public static void DeviceQrCode(QrCodeRequestModel model, JsonCallback<StateModel> callback) {
        post("Device/DeviceQrCode", model, callback);
    }

    public static void EditUserInfo(UserInfoModel model, JsonCallback<StateModel> callback) {
        post("User/EditUserInfo", model, callback);
    }

    /**
     * The path string is sent exactly as written, so editing its spelling changes the URL called,
     * not just the method name.
     */
    public static void ExcdeptionListWhitoutCode(ExceptionMessageListRequestModel model, JsonCallback<ExceptionMessageListModel> callback) {
        post("ExceptionMessage/ExcdeptionListWhitoutCode", model, callback);
    }

    /** Sends {"Imei": imei, ...} (an AppListModel with no items). */
    public static void GetAppList(String imei, JsonCallback<AppListModel> callback) {
        // Only Imei is set, and Gson's default settings leave fields that are still null out of
        // the JSON.
        AppListModel model = new AppListModel();
        model.Imei = imei;
        post("Device/GetAppList", model, callback);
    }

    public static void SaveAppList(AppListModel model, JsonCallback<StateModel> callback) {
        post("Device/SaveAppList", model, callback);
    }

    public static void GetCategoryList(MessageListRequestModel model, JsonCallback<MessageListModel> callback) {
        post("Sms/GetCategoryList", model, callback);
    }

    /**
     * Get and Set both send and receive a HealthInfoConfigModel: the request model is also the
     * reply type.
     */
    public static void GetHealthInfoConfig(HealthInfoConfigModel model, JsonCallback<HealthInfoConfigModel> callback) {
        post("Health/GetHealthInfoConfig", model, callback);
    }

    public static void SetHealthInfoConfig(HealthInfoConfigModel model, JsonCallback<HealthInfoConfigModel> callback) {
        post("Health/SetHealthInfoConfig", model, callback);
    }

    public static void GetHealthStandard(HealthStandardRequestModel model, JsonCallback<HealthStandardReturnModel> callback) {
        post("Health/GetHealthStandard", model, callback);
    }

    /**
     * GetModelingProgress, GetProfession, GetPsychScales_URL and GetScales all take a
     * ModelingProgressRequestModel, though GetProfession goes to the Person controller rather than
     * Psych.
     */
    public static void GetModelingProgress(ModelingProgressRequestModel model, JsonCallback<ModelingProgressReturnModel> callback) {
        post("Psych/GetModelingProgress", model, callback);
    }

    public static void GetProfession(ModelingProgressRequestModel model, JsonCallback<ProfessionReturnModel> callback) {
        post("Person/GetProfession", model, callback);
    }

    public static void GetPsychScales_URL(ModelingProgressRequestModel model, JsonCallback<PsychScalesReturnModel> callback) {
        post("Psych/GetPsychScales_URL", model, callback);
    }

    public static void GetScales(ModelingProgressRequestModel model, JsonCallback<StateModel> callback) {
        post("Psych/GetScales", model, callback);
    }

    /**
     * Posts the collected answers held in the PsychScalesRequestModel; the reply is only a
     * StateModel.
     */
    public static void PsychScales(PsychScalesRequestModel model, JsonCallback<StateModel> callback) {
        post("Psych/PsychScales", model, callback);
    }

    public static void GetSleepRoll(GetSleepRollModel model, JsonCallback<SleepRollReturnModel> callback) {
        post("Health/GetSleepRoll", model, callback);
    }

    public static void GetSleepRollList(GetSleepRollModel model, JsonCallback<SleepRollListReturnModel> callback) {
        post("Health/GetSleepRollList", model, callback);
    }

    public static void GetSportData(SportListRequestModel model, JsonCallback<SportListReturnModel> callback) {
        post("Health/GetSportData", model, callback);
    }

    /**
     * GetStepsForDay and GetStepsForHour differ only in path; both parse into HealthStepModel.
     */
    public static void GetStepsForDay(HealthStepRequestModel model, JsonCallback<HealthStepModel> callback) {
        post("Health/GetStepsForDay", model, callback);
    }

    public static void GetStepsForHour(HealthStepRequestModel model, JsonCallback<HealthStepModel> callback) {
        post("Health/GetStepsForHour", model, callback);
    }

    public static void HealthInfo(HealthInfoRequestModel model, JsonCallback<HealthInfoModle> callback) {
        post("Device/HealthInfo", model, callback);
    }

    public static void LoginWechat(LoginModel model, JsonCallback<LoginUserInfoModel> callback) {
        post("User/LoginWechat", model, callback);
    }

    public static void Logout(CheckSsoModel model, JsonCallback<StateModel> callback) {
        post("User/Logout", model, callback);
    }

    public static void RefreshRegId(LoginModel model, JsonCallback<LoginUserInfoModel> callback) {
        post("User/RefreshRegId", model, callback);
    }

    public static void RequestList(RequestListRequestModel model, JsonCallback<RequestListReturnModel> callback) {
        post("AuthShare/RequestList", model, callback);
    }

    /**
     * SendCodeImage and SendMsg both take a MobModel and return just a StateModel.
     */
    public static void SendCodeImage(MobModel model, JsonCallback<StateModel> callback) {
        post("User/SendCodeImage", model, callback);
    }

    public static void SendMsg(MobModel model, JsonCallback<StateModel> callback) {
        post("User/SendMsg", model, callback);
    }

    public static void SendCommand(SendCommandModel model, JsonCallback<StateModel> callback) {
        post("Command/SendCommand", model, callback);
    }

    /**
     * Sends the same LoginModel as BindThirdParty but parses only a StateModel.
     */
    public static void UnBindThirdParty(LoginModel model, JsonCallback<StateModel> callback) {
        post("User/UnBindThirdParty", model, callback);
    }
}
