/*
 * Holds app-wide constants: ad SDK ids, WeChat and QQ app ids, a home address and a splash ad slot
 * id. The class is abstract and every member is static, so only its fields are used.
 */
package com.ixritor.tankup.global;

public abstract class GolbalContants {

    /* ---------------------- 头条广告 start --------------------------*/
    public final static String TTAD_APP_ID = "YOUR_TTAD_APP_ID";
    public final static String TTAD_SPLASH_CODE_ID = "887310727";
    public final static Integer FETCH_DELAY = 3000;
    /* ---------------------- 头条广告 end --------------------------*/




    public final static String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public final static String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public final static String HOME_URL = "YOUR_HOME_URL";

    public final static String APP_ID = "YOUR_APP_ID";
    // 开屏广告位id
    public final static String POS_ID = "1071510053559455";

}
