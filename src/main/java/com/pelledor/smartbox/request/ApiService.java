/*
 * Declares the backend HTTP API as a Retrofit interface. Each method describes one request through
 * its annotations, and Retrofit builds the implementation that encodes the path, query, header,
 * form-field, multipart or body arguments and decodes the reply. Almost every call returns an
 * RxJava Observable of BeanModule<T>, the envelope around the typed data, which callers subscribe
 * to and unwrap. The first two calls instead hit an absolute external URL and decode straight into
 * their own beans. Form POSTs take either named @Field arguments or a whole map through @FieldMap,
 * with each map entry sent as one field. Nothing is sent until the returned Observable is
 * subscribed, and each subscription sends the request again.
 */
package com.pelledor.smartbox.request;

import android.util.ArrayMap;

import com.pelledor.smartbox.bean.AddLifeRemindBean;
import com.pelledor.smartbox.bean.AddRessListBean;
import com.pelledor.smartbox.bean.DeleteFamilyBean;
import com.pelledor.smartbox.bean.DeviceInfoBean;
import com.pelledor.smartbox.bean.DeviceNumberBean;
import com.pelledor.smartbox.bean.ExitFamilyBean;
import com.pelledor.smartbox.bean.FamilysBean;
import com.pelledor.smartbox.bean.HealthArchivesBean;
import com.pelledor.smartbox.bean.HomeSkillBean;
import com.pelledor.smartbox.bean.HxGetIsOnlineBean;
import com.pelledor.smartbox.bean.HxGetTokenBean;
import com.pelledor.smartbox.bean.ImageBean;
import com.pelledor.smartbox.bean.ImagesBean;
import com.pelledor.smartbox.bean.JdAccountInfo;
import com.pelledor.smartbox.bean.JdToken;
import com.pelledor.smartbox.bean.LifeGetEventBean;
import com.pelledor.smartbox.bean.LoginBean;
import com.pelledor.smartbox.bean.Name2SearchBean;
import com.pelledor.smartbox.bean.SkillDetailsBean;
import com.pelledor.smartbox.bean.SmartDeviceListBean;
import com.pelledor.smartbox.bean.SwitchFamilyBean;
import com.pelledor.smartbox.bean.Type2DeviceBean;
import com.pelledor.smartbox.bean.UpdateUserInfoBean;
import com.pelledor.smartbox.bean.UploadJdDeviceResult;
import com.pelledor.smartbox.bean.UserInfoBean;
import com.pelledor.smartbox.bean.VideoCallBean;
import com.pelledor.smartbox.bean.WisdomDeviceListBean;
import com.pelledor.smartbox.montior.MontiorUserListModel;
import com.pelledor.smartbox.ui.activity.platform.DeviceAllModel;
import com.pelledor.smartbox.ui.activity.platform.DeviceCallRecordsModel;
import com.pelledor.smartbox.ui.activity.platform.PlatformAlarmModel;
import com.pelledor.smartbox.ui.activity.platform.PlatformLoginModel;
import com.pelledor.smartbox.wisdom.watch.WatchDeviceInfoModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths are resolved against the Retrofit base URL in two ways. A path without a leading slash is
 * appended to the base URL's path, while one starting with a slash replaces that path from the
 * host root. For a base URL whose path ends in /api/, "v1/health/screen/app/login" goes to
 * /api/v1/health/screen/app/login, but "/v1/health/screen/app/monitor" goes to
 * /v1/health/screen/app/monitor. The two styles only reach the same server path when the base URL
 * has no path of its own.
 */
public interface ApiService {

    /**
     * The full URL in the annotation bypasses the base URL entirely, and org_name and app_name
     * fill its two path segments, URL-encoded by Retrofit. The ArrayMap is serialized by the
     * registered converter as the raw request body rather than form-encoded. The reply is decoded
     * directly into HxGetTokenBean with no BeanModule envelope around it.
     */
    @POST("https://a1.easemob.com/{org_name}/{app_name}/token")
    Observable<HxGetTokenBean> GetToken(@Path("org_name") String org_name, @Path("app_name") String app_name, @Body ArrayMap<String, Object> stringMap);


    /**
     * Uses the same external host and path variables as GetToken, plus a username segment. The
     * token argument is sent as the Authorization header exactly as passed, so the caller supplies
     * the whole header value, including any scheme prefix. Retrofit leaves the header out when the
     * value is null. The reply is decoded straight into HxGetIsOnlineBean.
     */
    @GET("https://a1.easemob.com/{org_name}/{app_name}/users/{username}/status")
    Observable<HxGetIsOnlineBean> IsOnline(@Path("org_name") String org_name, @Path("app_name") String app_name, @Path("username") String username, @Header("Authorization") String token);


    /**
     * 获取验证码
     */
    @GET("v1/health/screen/app/getValidateCode")
    Observable<BeanModule<Object>> getValidateCode(@Query("phone") String phone);


    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("v1/health/screen/app/login")
    Observable<BeanModule<LoginBean>> getLogin(@FieldMap Map<String, Object> stringMap);


    /**
     * 退出登录
     */

    @Headers(value = {"url_name:user"})
    @FormUrlEncoded
    @POST("v1/health/screen/app/signOut")
    Observable<BeanModule<Object>> signOut(@FieldMap Map<String, Object> stringMap);


    /**
     * 获取个人信息
     */
    @FormUrlEncoded
    @POST("v1/health/screen/app/getUserInfo")
    Observable<BeanModule<UserInfoBean>> getUserInfo(@Field("phone") String phone);


    /**
     * 更新个人信息
     */
    @FormUrlEncoded
    @POST("v1/health/screen/app/updateUserInfo")
    Observable<BeanModule<UpdateUserInfoBean>> getUpdateUserInfo(@FieldMap ArrayMap<String, Object> stringMap);

    /**
     * 用户反馈
     */
    @FormUrlEncoded
    @POST("v1/health/screen/app/userFeedback/save")
    Observable<BeanModule<DeviceNumberBean>> GetUserFeedback(@FieldMap ArrayMap<String, Object> stringMap);

    /**
     * 通讯录
     */
    @GET("v1/health/screen/app/getMailList")
    Observable<BeanModule<List<AddRessListBean>>> getMailList1();


    /**
     * 获取设备信息
     */
    @GET("v1/health/screen/app/getDeviceInfo")
    Observable<BeanModule<DeviceInfoBean>> getDeviceInfo();


    /**
     * 获取设备列表
     */
    @GET("v1/health/screen/app/queryDeviceClassList")
    Observable<BeanModule<List<Type2DeviceBean>>> getDeviceClassList(@Query("type") String type);


    /**
     * 根据品牌和型号获取设备列表
     */
    @GET("v1/health/screen/app/queryProductList")
    Observable<BeanModule<Name2SearchBean>> getDeviceListByBrandType(@Query("type") String type, @Query("brand") String brand);


    /**
     * 根据搜索关键词查找设备
     */
    @GET("v1/health/screen/app/queryProductList")
    Observable<BeanModule<Name2SearchBean>> getDeviceListByName(@Query("name") String name);


    /**
     * 绑定设备
     */
    @FormUrlEncoded
    @POST("v1/health/screen/app/bindDevice")
    Observable<BeanModule<DeviceNumberBean>> getBindDevice(@Field("deviceCode") String deviceCode,
                                                           @Field("deviceAppId") String deviceAppId);


    /**
     * 更新房间名字/设备名称
     */
    @FormUrlEncoded
    @POST("v1/health/screen/app/updateRoomOrDeviceName")
    Observable<BeanModule<Object>> updateDeviceName(@FieldMap ArrayMap<String, String> stringMap);


    /**
     * 更新房间名字/设备名称
     */
    @FormUrlEncoded
    @POST("v1/health/screen/app/updateRoomOrDeviceName")
    Observable<BeanModule<Object>> updateRoomName(@FieldMap ArrayMap<String, String> stringMap);


    /**
     * 移除设备/房间
     */
    @FormUrlEncoded
    @POST("v1/health/screen/app/delDevice")
    Observable<BeanModule<Object>> deleteDevice(@FieldMap ArrayMap<String, String> stringMap);


    /**
     * 获取智能设备列表
     */
    @GET("v1/health/screen/app/querySmartDeviceList")
    Observable<BeanModule<SmartDeviceListBean>> getSmartDeviceList(@Query("roomCode") String roomCode);


    /**
     * 获取所有技能
     */
    @GET("v1/health/screen/app/getAllSkill")
    Observable<BeanModule<HomeSkillBean>> getAllSkill();


    /**
     * 获取技能信息
     */
    @GET("v1/health/screen/app/getSkill")
    Observable<BeanModule<SkillDetailsBean>> getSkill(@Query("id") String id);


    /**
     * 获取健康档案列表
     */
    @GET("v1/health/screen/app/queryHealthDocument")
    Observable<BeanModule<HealthArchivesBean>> getArchivesList();

    /**
     * 即智生活获取事件列表
     */
    @GET("v1/health/screen/app/getEventList")
    Observable<BeanModule<LifeGetEventBean>> getEventList();


    /**
     * 即智生活添加事件
     */
    @FormUrlEncoded
    @POST("v1/health/screen/app/addEvent")
    Observable<BeanModule<AddLifeRemindBean>> GetAddEvent(@FieldMap ArrayMap<String, Object> stringMap);

    /**
     * 即智生活超级管理员进行管理员转让
     */
    @FormUrlEncoded
    @POST("v1/health/screen/app/updateFamilyAdmin")
    Observable<BeanModule<Object>> GetUpdateFamilyAdmin(@Field("newUid") String newUid);

    /**
     * 即智生活活动/目标更新
     */
    @FormUrlEncoded
    @POST("v1/health/screen/app/updateEvent")
    Observable<BeanModule<Object>> GetUpdateEvent(@FieldMap ArrayMap<String, Object> stringMap);

    /**
     * 即智生活删除活动
     */
    @FormUrlEncoded
    @POST("v1/health/screen/app/deleteEvent")
    Observable<BeanModule<Object>> GetDeleteEvent(@Field("eId") String eId);

    //================视频================
    /**
     * 视频通讯获取亲友列表
     */
    @GET("v1/health/screen/app/getCallList")
    Observable<BeanModule<List<VideoCallBean>>> getCallList(@Query("callType") String callType);

    /**
     * 视频通讯保存通话记录
     */

    @FormUrlEncoded
    @POST("v1/health/screen/app/addCallInfo")
    Observable<BeanModule<Object>> getAddCallInfo(@FieldMap ArrayMap<String, Object> stringMap);

    //=============家庭==============
    /**
     * 获取所属家庭列表
     */
    @GET("v1/health/screen/app/getFamilys")
    Observable<BeanModule<List<FamilysBean>>> getFamilys();


    /**
     * 加入家庭
     */
    @FormUrlEncoded
    @POST("v1/health/screen/app/joinFamily")
    Observable<BeanModule<Object>> joinFamily(@FieldMap ArrayMap<String, Object> stringMap);


    /**
     * 删除家庭
     */
    @FormUrlEncoded
    @POST("v1/health/screen/app/deleteFamily")
    Observable<BeanModule<DeleteFamilyBean>> deleteFamily(@FieldMap ArrayMap<String, Object> stringMap);


    /**
     * 切换家庭
     */
    @FormUrlEncoded
    @POST("v1/health/screen/app/switchFamily")
    Observable<BeanModule<SwitchFamilyBean>> switchFamily(@FieldMap ArrayMap<String, Object> stringMap);


    /**
     * 离开家庭
     */
    @FormUrlEncoded
    @POST("v1/health/screen/app/exitFamily")
    Observable<BeanModule<ExitFamilyBean>> exitFamily(@FieldMap ArrayMap<String, Object> stringMap);


    /**
     * 移除家庭成员
     */
    @FormUrlEncoded
    @POST("v1/health/screen/app/removeFamilyMember")
    Observable<BeanModule<Object>> removeFamilyMember(@FieldMap ArrayMap<String, Object> stringMap);

    //==================上传文件========================
    //多张图片上传
    @Multipart
    @POST("v1/health/screen/uploadFiles")
    Observable<BeanModule<ImagesBean>> uploadFiles(@Part List<MultipartBody.Part> parts);
    //单张图片上传
    @Multipart
    @POST("v1/health/screen/uploadFile")
    Observable<BeanModule<ImageBean>> uploadFile2(@Part List<MultipartBody.Part> parts);


    //--------------监护功能---------------------------------
    /**
     * 监护功能
     *
     * @param uid       智慧设备id
     * @param familyId  家庭id
     * @param eleStatus status为1代表远程开启，0远程关闭
     */
    @FormUrlEncoded
    @POST("/v1/health/screen/app/monitor")
    Observable<BeanModule<Object>> sendMonitorControl(@Field("uid") String uid, @Field("familyId") String familyId,
                                                      @Field("control") String eleStatus);

    /**
     * 获取监护权限
     */
    @GET("/v1/health/screen/app/getMemberPermission")
    Observable<BeanModule<Object>> getMemberPermission(@Query("mid") String mid, @Query("fid") String fid);
    /**
     * 修改监护权限
     */
    @FormUrlEncoded
    @POST("/v1/health/screen/app/updateMonitorAuthority")
    Observable<BeanModule<Object>> updattaMontiorAuthor(@Field("mid") String mid, @Field("fid") String fid);
    /**
     * 修改消息权限
     */
    @FormUrlEncoded
    @POST("/v1/health/screen/app/updateMsgAuthority")
    Observable<BeanModule<Object>> updateMsgAuthority(@Field("mid") String mid, @Field("fid") String fid);

    /**
     * 获取成员监护权限
     */
    @GET("/v1/health/screen/app/getMembersMonitorAuthority")
    Observable<BeanModule<Integer>> getMembersMonitorAuthority(@Query("mid") String mid, @Query("fid") String fid);

    /**
     * 获取家庭成员列表
     */
    @GET("/v1/health/screen/app/getMembersMonitorAuthorityList")
    Observable<BeanModule<List<MontiorUserListModel>>> getMontiorLists(@Query("fid") String mid);

    //###############   平台app ######################

    //登录
    @FormUrlEncoded
    @POST("/v1/health/screen/app/userFeedback/login")
    Observable<BeanModule<PlatformLoginModel>> platformLogin(@Field("username") String username, @Field("password") String password);

    //获取报警列表
    @FormUrlEncoded
    @POST("/v1/health/screen/app/userFeedback/getRYData")
    Observable<BeanModule<PlatformAlarmModel>> getPlatformAlarmList(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("accessToken") String accessToken);

    //获取绑定设备列表
    @FormUrlEncoded
    @POST("/v1/health/screen/app/userFeedback/selectDeviceUserList")
    Observable<BeanModule<DeviceAllModel>> getBIndAllDevice(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("accessToken") String accessToken);


    //获取通话记录
    @FormUrlEncoded
    @POST("/v1/health/screen/app/userFeedback/selectCallRecordsList")
    Observable<BeanModule<DeviceCallRecordsModel>> getCallRecords(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("accessToken") String accessToken);

    //通话记录保存
    @FormUrlEncoded
    @POST("/v1/health/screen/app/userFeedback/addCallRecords")
    Observable<BeanModule<Object>> addCallRecordsData(@Field("status") String status, @Field("callType") String callType, @Field("callDuration") int callDuration, @Field("phone") String phone, @Field("deviceId") String deviceId, @Field("callTime") String callTime, @Field("callIn") int callIn, @Field("confId") String confId);

    //============物联网设备============
    /**
     * 绑定手表设备
     *
     * @param phone  手机号默认使用登录的手机号
     * @param Imei   设备号
     */
    @FormUrlEncoded
    @POST("/v1/health/screen/aidevice/bindWatch")
    Observable<BeanModule<Object>> bindIotDevice(@Field("familyId") String familyId, @Field("phone") String phone, @Field("Imei") String Imei);

    //解绑智能设备
    @FormUrlEncoded
    @POST("/v1/health/screen/aidevice/unbindWatch")
    Observable<BeanModule<Object>> unBindIotDevice(@Field("phone") String phone, @Field("Imei") String Imei);

    /**
     * 获取智慧设备列表
     */
    @FormUrlEncoded
    @POST("/v1/health/screen/aidevice/getAiDeviceList")
    Observable<BeanModule<List<WisdomDeviceListBean>>> getAiDeviceList(@Field("familyId") String familyId);


    /**
     * 获取用于展示的健康信息
     */
    @FormUrlEncoded
    @POST("/v1/health/screen/aidevice/getLatestHealthInfoApp")
    Observable<BeanModule<WatchDeviceInfoModel>> getLatestHealthInfo(@Field("Imei") String Imei);

    /**
     * 获取当前的位置信息
     */
    @FormUrlEncoded
    @POST("/v1/health/screen/aidevice/getLocationInfo")
    Observable<BeanModule<Object>> getLocationInfo(@Field("Imei") String Imei);


    //=======================智新盾绑定信息==================================
    //请求智新盾绑定信息
    @POST("v1/health/screen/app/liftSmart/bindUrl")
    Observable<BeanModule<String >> getLsBindUrl();
    //查询智新盾绑定信息
    @POST("v1/health/screen/app/liftSmart/queryBindInfo")
    Observable<BeanModule<Object>> getLsBindState();
    //智新盾设备进行开关控制 switchType  动作类型  1 代表开  2代表关  status 开关的索引这个只针对于多联开关 idx  设备编码
    @FormUrlEncoded
    @POST("v1/health/screen/app/liftSmartDeviceSwitchControl")
    Observable<BeanModule<Object>> switchLsDeviceState(@FieldMap ArrayMap<String,String> stringMap);

    /**
     * The method has no parameters, so Retrofit posts an empty body. The outcome is read only from
     * the BeanModule envelope, whose data is left undecoded as Object.
     */
    @POST("v1/health/screen/app/liftSmart/unbind")
    Observable<BeanModule<Object>>  unbindLs();

    /**
     * Every ArrayMap entry becomes one form field named by its key, with keys and values
     * URL-encoded. A null key or null value makes Retrofit throw IllegalArgumentException when the
     * request is built, so callers must leave such entries out instead of putting null. ArrayMap
     * iterates in its internal hash order, so field order in the body need not match insertion
     * order. The data is decoded into JdToken.
     */
    @FormUrlEncoded
    @POST("v1/health/screen/app/alpha/getToken")
    Observable<BeanModule<JdToken>> getJdToken(@FieldMap ArrayMap<String,String> stringMap);

    /**
     * A parameterless POST with an empty body, like unbindLs. The account data comes back inside
     * BeanModule, decoded as JdAccountInfo.
     */
    @POST("v1/health/screen/app/alpha/getUserInfo")
    Observable<BeanModule<JdAccountInfo>> getJdAccountInfo();

    /**
     * This method and uploadJdDevice post to the same uploadDevice path with the same kind of
     * form-field map. They differ only in how the response data is decoded: here it stays an
     * untyped Object, while uploadJdDevice maps it onto UploadJdDeviceResult.
     */
    @FormUrlEncoded
    @POST("v1/health/screen/app/alpha/uploadDevice")
    Observable<BeanModule<Object>> uploadNoneJdDevice(@FieldMap ArrayMap<String,String> stringMap);

    /**
     * Sends the same request as uploadNoneJdDevice, but the converter decodes the data into
     * UploadJdDeviceResult. Use this variant where the caller reads fields from the upload reply.
     */
    @FormUrlEncoded
    @POST("v1/health/screen/app/alpha/uploadDevice")
    Observable<BeanModule<UploadJdDeviceResult>> uploadJdDevice(@FieldMap ArrayMap<String,String> stringMap);

    /**
     * The other unbind calls in this interface are POSTs, but this one is a GET with no query
     * parameters. It therefore sends no body and no argument naming what is unbound.
     */
    @GET("v1/health/screen/app/alpha/unBind")
    Observable<BeanModule<Object>> unbindJd();

    /**
     * 设置当前的DeviceToken
     */
    @FormUrlEncoded
    @POST("/v1/health/screen/app/addRegistId")
    Observable<BeanModule<Object>> updataRegisterId(@Field("phone") String phone,@Field("phoneType") String phoneType,@Field("registId") String registId);



    /**
     * 获取当前新生物联网绑定状态
     */
    @FormUrlEncoded
    @POST("/v1/health/screen/xs/deviceIsBindXS")
    Observable<BeanModule<Object>> getXinShengState(@Field("deviceCode") String deviceCode);


    /**
     * 绑定新生物联网账户
     */
    @FormUrlEncoded
    @POST("/v1/health/screen/xs/bindXSAccount")
    Observable<BeanModule<Object>> bindXinSheng(
            @Field("userName") String userName,
            @Field("password") String password,
            @Field("tongdao") String tongdao,
            @Field("deviceCode") String deviceCode
        );


    /**
     * 解绑新生物联网
     */
    @FormUrlEncoded
    @POST("/v1/health/screen/xs/unBindXSAccount")
    Observable<BeanModule<Object>> unbindXinSheng(@Field("deviceCode") String deviceCode);


    /**
     * 获取新生物联网当前设备
     */
    @FormUrlEncoded
    @POST("/v1/health/screen/xs/getXSDeviceList")
    Observable<BeanModule<Object>> getNewDevices(@Field("gatewayId") String gatewayId);


    /**
     * 控制新生物联网当前设备
     */
    @FormUrlEncoded
    @POST("/v1/health/screen/xs/ctlXSDevice")
    Observable<BeanModule<Object>> controlNewDevice(
            @Field("eleId") String eleId,
            @Field("eleCmd") String eleCmd
        );
}
