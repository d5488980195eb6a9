/*
 * Declares the HTTP endpoints that Retrofit turns into a client; Api.getGankService builds the
 * implementation against the base URL it selects, and every path here is relative to that URL.
 * Most methods POST a caller-built RequestBody with a Token header and return an rx Observable of
 * the model type the response is converted into. Registration, code-based password changes,
 * sending an email code, log upload and the two json lookups take no Token header. uploadLog and
 * getAddress return a retrofit Call instead, so nothing is sent until the caller executes or
 * enqueues it.
 */
package com.zalrevex.miwitracker.net;

import com.zalrevex.miwitracker.model.ANewresultModel;
import com.zalrevex.miwitracker.model.AddressModel;
import com.zalrevex.miwitracker.model.BaseMsgModel;
import com.zalrevex.miwitracker.model.CheckDeviceResultModel;
import com.zalrevex.miwitracker.model.CheckVersionReturnModel;
import com.zalrevex.miwitracker.model.CommandListReturnModel;
import com.zalrevex.miwitracker.model.DeviceInformationReturnModel;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.model.ExceptionMessageListModel;
import com.zalrevex.miwitracker.model.GeofenceListModel;
import com.zalrevex.miwitracker.model.GetCodeReturnModel;
import com.zalrevex.miwitracker.model.GoogleAddressModel;
import com.zalrevex.miwitracker.model.HealthDayStepModel;
import com.zalrevex.miwitracker.model.HealthInfoModle;
import com.zalrevex.miwitracker.model.HealthSleepModel;
import com.zalrevex.miwitracker.model.HealthStepModel;
import com.zalrevex.miwitracker.model.HeartrateAndBloodModel;
import com.zalrevex.miwitracker.model.HistoryListModel;
import com.zalrevex.miwitracker.model.HomeChatModel;
import com.zalrevex.miwitracker.model.LanguageTimeZoneModel;
import com.zalrevex.miwitracker.model.LoginUserInfoModel;
import com.zalrevex.miwitracker.model.MessageListModel;
import com.zalrevex.miwitracker.model.PersonTrackingModel;
import com.zalrevex.miwitracker.model.PhotoGroupListModel;
import com.zalrevex.miwitracker.model.RegisterReturnModel;
import com.zalrevex.miwitracker.model.RequestListReturnModel;
import com.zalrevex.miwitracker.model.ReturnSavePushSettingModel;
import com.zalrevex.miwitracker.model.ShareListModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.model.UserInfoReturnModel;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The token is passed on each call rather than stored in the service, so every caller must supply
 * it; Retrofit omits a header whose value is null, so a null token sends the request without a
 * Token header.
 */
public interface GankService {
    //如果没有以http://或https://开头则采用默认的baseUrl

    /**
     * 检测版本更新
     */
    @POST("AppInfo/CheckVersion")
    Observable<CheckVersionReturnModel> checkVersion(@Header("Token") String token, @Body RequestBody requestBody);

    /**
     * 根据历史点获取地址
     **/
    @POST("Location/Address")
    Observable<AddressModel> address(@Header("Token") String token, @Body RequestBody body);

    /**
     * The latlng, language, sensor and key arguments become query parameters on the relative path
     * json. The request therefore goes to the json path of whatever base URL created this service;
     * with Api.getGankService, that is the selected device-cloud server or the server named by the
     * system property.
     */
    @GET("json?")
    Call<GoogleAddressModel> getAddress(@Query("latlng") String latlng,
                                        @Query("language") String language,
                                        @Query("sensor") String sensor,
                                        @Query("key") String key);
    /**
     * Same request as getAddress, but wrapped in an Observable, so the request is sent when it is
     * subscribed to rather than through a Call.
     */
    @GET("json?")
    Observable<GoogleAddressModel> getGoogleAddress(@Query("latlng") String latlng,
                                        @Query("language") String language,
                                        @Query("sensor") String sensor,
                                        @Query("key") String key);

    /**
     * 添加设备
     */

    @POST("Device/AddDeviceAndUserGroup")
    Observable<StateModel> addDevice(@Header("Token") String token, @Body RequestBody body);

    /**
     * 激活Trunk
     **/
    @POST("Trunk/ActivationTrunk")
    Observable<StateModel> activationTrunk(@Header("Token") String token, @Body RequestBody body);

    /**
     * 清空聊天记录
     **/

    @POST("Files/DelFileAllByImei")
    Observable<StateModel> clearChatLog(@Header("Token") String token, @Body RequestBody body);

    /**
     * 创建围栏
     **/
    @POST("Geofence/CreateGeofence")
    Observable<StateModel> createGeofence(@Header("Token") String token, @Body RequestBody body);

    /**
     * 支持的语言时区列表
     **/

    @POST("DataList/LanguageZoneList")
    Observable<LanguageTimeZoneModel> languageZoneList(@Header("Token") String token, @Body RequestBody body);

    /**
     * 编辑用户信息
     **/
    @POST("User/EditUserInfo")
    Observable<StateModel> saveUserInfo(@Header("Token") String token, @Body RequestBody body);

    /**
     * 历史点列表
     **/
    @POST("Location/History")
    Observable<HistoryListModel> getHistory(@Header("Token") String token, @Body RequestBody body);

    /**
     * 设为已读
     **/
    @POST("Files/UpdateFileForRead")
    Observable<StateModel> updateFileForRead(@Header("Token") String token, @Body RequestBody body);

    /**
     * 获取提醒异常消息列表
     **/
    @POST("ExceptionMessage/ExcdeptionListWhitoutCode")
    Observable<ExceptionMessageListModel> getAlertExceptionList(@Header("Token") String token, @Body RequestBody body);

    /**
     * 删除异常消息
     **/
    @POST("AuthShare/DelMessage")
    Observable<StateModel> delAlertException(@Header("Token") String token, @Body RequestBody body);

    /**
     * 获取语音列表
     **/
    @POST("Files/VoiceFileListByTime")
    Observable<HomeChatModel> getHomeChat(@Header("Token") String token, @Body RequestBody body);

    /**
     * 设置备注名
     **/
    @POST("AuthShare/UpdateRelationName")
    Observable<StateModel> updateRelationName(@Header("Token") String token, @Body RequestBody body);

    /**
     * 解绑设备
     **/
    @POST("AuthShare/RemoveShare")
    Observable<StateModel> unBindDevice(@Header("Token") String token, @Body RequestBody body);

    /**
     * 处理共享请求
     **/
    @POST("AuthShare/Process")
    Observable<StateModel> process(@Header("Token") String token, @Body RequestBody body);

    /**
     * 获取短信列表
     **/
    @POST("Sms/GetList")
    Observable<MessageListModel> getMessageList(@Header("Token") String token, @Body RequestBody body);

    /**
     * 获取图片
     **/
    @POST("Files/GetPicture")
    Observable<PhotoGroupListModel> getPicture(@Header("Token") String token, @Body RequestBody body);


    /**
     * 获取健康信息
     **/
    @POST("Device/HealthInfo")
    Observable<HealthInfoModle> healthInfo(@Header("Token") String token, @Body RequestBody body);

    /**
     * 保存人员资料
     **/
    @POST("Person/SavePersonProfile")
    Observable<StateModel> savePersonProfile(@Header("Token") String token, @Body RequestBody body);

    /**
     * 更改管理员
     **/
    @POST("User/ChangeMasterUser")
    Observable<StateModel> changeMasterUser(@Header("Token") String token, @Body RequestBody body);

    /**
     * 发送指令
     **/
    @POST("Command/SendCommand")
    Observable<StateModel> sendCommand(@Header("Token") String token, @Body RequestBody body);

    /**
     * 发送文字信息
     **/
    @POST("Files/ChatTextUpload")
    Observable<StateModel> sendText(@Header("Token") String token, @Body RequestBody body);

    /**
     * 上传语音
     **/

    @POST("Files/VoiceUpload")
    Observable<StateModel> upLoadRecordVoice(@Header("Token") String token, @Body RequestBody body);

    /**
     * 获取指令列表
     **/
    @POST("Command/CommandList")
    Observable<CommandListReturnModel> getCommandList(@Header("Token") String token, @Body RequestBody body);

    /**
     * 注销账户
     **/

    @POST("User/CancelAccount")
    Observable<BaseMsgModel> unregister(@Header("Token") String token, @Body RequestBody body);

    /**
     * 获取用户信息
     **/

    @POST("User/UserInfo")
    Observable<UserInfoReturnModel> getUserInfo(@Header("Token") String token, @Body RequestBody body);

    /**
     * 删除围栏
     **/

    @POST("Geofence/DeleteGeofence")
    Observable<StateModel> deleteGeofence(@Header("Token") String token, @Body RequestBody body);

    /**
     * 编辑围栏
     **/

    @POST("Geofence/EditGeofence")
    Observable<StateModel> editGeofence(@Header("Token") String token, @Body RequestBody body);

    /**
     * 按类型获取健康数据
     */

    @POST("Health/GetHealthByType")
    Observable<HeartrateAndBloodModel> getHealthByType(@Header("Token") String token, @Body RequestBody body);

    /**
     * 切换围栏状态
     */

    @POST("Geofence/ChangeFenceStatus")
    Observable<StateModel> geofenceSwitch(@Header("Token") String token, @Body RequestBody body);

    /**
     * 通过短信验证码修改密码
     */
    @POST("User/ChangePasswordNeedSMSCode")
    Observable<StateModel> forgotPwd(@Body RequestBody body);

    /**
     * 通过邮箱验证码修改密码
     */
    @POST("User/ChangePasswordNeedEmailCode")
    Observable<StateModel> changePasswordNeedEmailCode(@Body RequestBody body);
    /**
     * 登录
     */
    @POST("User/YctbSmsLoginGetUserInfo")
    Observable<LoginUserInfoModel> newLogin(@Header("Token") String token, @Body RequestBody body);

    /**
     * 修改密码
     */
    @POST("User/ChangePassword")
    Observable<StateModel> changePassword(@Header("Token") String token, @Body RequestBody body);

    /**
     * 发送邮箱验证码
     */
    @POST("User/SendCodeForEmail")
    Observable<StateModel> sendCodeForEmail(@Body RequestBody body);


    /**
     * 获取验证码
     */

    @POST("User/YctbSmsGet")
    Observable<GetCodeReturnModel> getCode(@Header("Token") String token, @Body RequestBody body);

    /**
     * 注册
     */
    @POST("User/RegisterEmail")
    Observable<StateModel> registerEmail(@Body RequestBody body);

    /**
     * 注册
     */
    @POST("User/Register")
    Observable<RegisterReturnModel> register(@Body RequestBody body);

    /*
     * 检查设备
     */
    @POST("Device/CheckDevice")
    Observable<CheckDeviceResultModel> checkDevice(@Header("Token") String token, @Body RequestBody body);

    /**
     * 获取设备好友列表
     */
    @POST("Device/DeviceFriendList")
    Observable<ANewresultModel> getNewList(@Header("Token") String token, @Body RequestBody body);

    /**
     * 获取设备列表和用户信息
     */
    @POST("Device/PersonDeviceList")
    Observable<DeviceListModel> personDeviceList(@Header("Token") String token, @Body RequestBody body);

    /**
     * 获取设备信息
     */
    @POST("Person/GetPersonProfile")
    Observable<DeviceInformationReturnModel> getPersonProfile(@Header("Token") String token, @Body RequestBody body);

    /**
     * 批量删除图片/文件
     */
    @POST("Files/DeleteFileByIds")
    Observable<StateModel> deleteFileByIds(@Header("Token") String token, @Body RequestBody body);

    /**
     * 获取共享设备列表
     */
    @POST("AuthShare/ShareList")
    Observable<ShareListModel> getShareList(@Header("Token") String token, @Body RequestBody body);

    /**
     * 获取请求列表
     */
    @POST("AuthShare/RequestList")
    Observable<RequestListReturnModel> requestList(@Header("Token") String token, @Body RequestBody body);

    /**
     * 人员追踪
     */
    @POST("Device/PersonTracking")
    Observable<PersonTrackingModel> personTriking(@Header("Token") String token, @Body RequestBody body);

    /**
     * 获取推送设置
     */
    @POST("Push/GetPushSetting")
    Observable<ReturnSavePushSettingModel> getPushSetting(@Header("Token") String token, @Body RequestBody body);

    /**
     * 保存推送设置
     */
    @POST("Push/SavePushSetting")
    Observable<StateModel> savePushSetting(@Header("Token") String token, @Body RequestBody body);

    /**
     * 登录
     */
    @POST("User/Login")
    Observable<LoginUserInfoModel> login(@Header("Token") String token, @Body RequestBody body);

    /**
     * 上传异常日志
     */

    @POST("AppRemoteLog/Upload")
    Call<String> uploadLog(@Body RequestBody requestBody);


    /**
     * 获取步数
     */
    @POST("Health/GetStepsForDay")
    Observable<HealthStepModel> getStepsForDay(@Header("Token") String token, @Body RequestBody body);

    /**
     * 获取每天每小时步数
     */
    @POST("Health/GetStepsForHour")
    Observable<HealthDayStepModel> getStepsForHour(@Header("Token") String token, @Body RequestBody body);

    /**
     * 获取睡眠
     */
    @POST("Health/GetHealth")
    Observable<HealthSleepModel> getHealthSleep(@Header("Token") String token, @Body RequestBody body);


    /**
     * 电子围栏列表
     */
    @POST("Geofence/GeofenceList")
    Observable<GeofenceListModel> getGeofenceList(@Header("Token") String token, @Body RequestBody body);
}
