/*
 * Shared constants for the app: the UTF-8 charset, the application id, string keys, lifecycle
 * event names, device-type codes and multi-state layout indexes.
 */
package com.pelledor.smartbox.utils;

import java.nio.charset.Charset;

public class Constants {

    public static final Charset CHARSET = Charset.forName("UTF-8");
    /**
     * Stored as a hex literal; other code compares against it as a plain int.
     */
    public static final int StickyType = 0x3A;
    public static final String APPLICATION_ID = "com.pelledor.smartbox";
    public static final String UId = "UId";
    public static final String access_token = "access_token";
    public static final String isAdmin = "admin";

    /**
     * Unlike the keys around it, this holds a configured value, not a key name.
     */
    public static final String APP_ID="YOUR_APP_ID";

    public static final String ISLOCALDOCTOR="isLocalDoctor"; //是否为本地医生

    /**
     * The lifecycle names from CREATE to DETACH each hold their own name as text, so they can be
     * logged or compared as strings.
     */
    public static final String CREATE = "CREATE";
    public static final String CREATE_VIEW = "CREATE_VIEW";
    public static final String START = "START";
    public static final String RESUME = "RESUME";
    public static final String PAUSE = "PAUSE";
    public static final String STOP = "STOP";
    public static final String DESTROY_VIEW = "DESTROY_VIEW";
    public static final String DESTROY = "DESTROY";
    public static final String ATTACH = "ATTACH";
    public static final String DETACH = "DETACH";
    public static final String DownPercent = "Task_DownLoad_Percent";
    public static final String DownTask = "Task_DownLoad_length";
    public static final String AllDownTask = "All_Task_DownLoad";
    public static final String DownTherad = "Therad_DownLoad_length";
    public static final String EasemobId="EasemobId";  //环信用户名
    public static final String LoginToken="LoginToken";
    public static final String isProfile="isProfile";
    public static final String baseSpf="baseSpf";
    public static final String nickName="nickName";
    public static final String coverImg="coverImg";
    public static final String fid="fid";

    public static final String easemobPassword="easemobPassword";

    public static final String realName="realName";
    public static final String realNameIdCard="realNameIdCard";
    public static final String realNamePhone="realNamePhone";

    /**
     * Not final, like HWToken, jpushSequence, custom_Url, isOrientation and isMustAppLogin. These
     * act as shared global state that any code can change at runtime, and they are not
     * thread-confined.
     */
    public static int DEFAULT_MILLISECONDS = 9000;

    // 登记状态4G标记
    public static final String isBindDevice="isBindDevice" ;
    //已绑定的4G单品设备号
    public static final String SMARRT_4G_DEVICE_IMEI="deviceimei";

    public static final String USER_TYPE = "user_type"; //用户类型
    public static final String PLATFORM_ACCOUNT = "platform_account"; //账号
    public static final String PLATFORM_TOKEN = "platform_token";     //token

    public static final String isVideo = "isVideo";
    public static final String healthDocumentId = "healthDocumentId";  //用户档案id
    public static final String loginPhone = "login_phone";  //登录用户手机号

    /**
     * Its starting value equals its own name; code that reassigns it replaces the key text with a
     * real value.
     */
    public static String HWToken = "HWToken";//华为推送token
    public static final String deviceCode = "deviceCode";//设备码
    public static final String phone = "phone";//用户手机号
    
    public static final String SHOW_PRIVACY = "SHOW_PRIVACY";

    public static boolean isMustAppLogin = false; //是否必须使用应用内登录

    //设备类型
    public static final int HEALTH_DEVICE_TYPE_SMART_RING = 0;        //智能戒指
    /**
     * The three device types use 0, 1 and 2; a new type needs a value not yet taken.
     */
    public static final int HEALTH_DEVICE_TYPE_BLOOD_PRESSURE_WATCH = 1;    //血压手表
    public static final int HEALTH_DEVICE_TYPE_ELDERLY_WATCH = 2;          //适老化手表

    /**
     * Starts at 1000; code that needs the next id reads or bumps this shared field.
     */
    public static int jpushSequence = 1000;  //初始极光唯一标识

    public static String custom_Url = "";  //地址

    public static boolean isOrientation = false;   //屏幕是否翻转

    //请求失败
    public static final int REQUEST_FAIL = 0x3EE;

    //多状态布局索引
    public static final int LAYOUT_CONTENT_ID = 0;
    /**
     * The four layout indexes 0 to 3 are distinct; adding a state needs the next free index.
     */
    public static final int LAYOUT_ERROR_ID = 1;
    public static final int LAYOUT_NETWORK_ERROR_ID = 2;
    public static final int LAYOUT_EMPTYDATA_ID = 3;
}
