/*
 * Shared constants for a dialog SDK: key names for reading settings from key-value data, channel
 * id values, the log tag and SDK name and version, and default text for an age-tips dialog and
 * privacy notices. There are no methods; other code reads these static fields directly. The final
 * String and long fields are compile-time constants, so Java copies their values into any class
 * that uses them, and that class must be recompiled to see a change.
 */
package com.ec.union.ecdialog;

/**
 * Holds only static fields, so callers never need an instance.
 */
public class DialogConstants {

    // 常量定义
    public static final String KEY_Q = "q";
    public static final String KEY_Q1 = "q1";
    public static final String KEY_Q3 = "q3";
    public static final String LOG_TAG = "ECDialogTool";
    public static final String SDK_NAME = "ecdialog";
    public static final String SDK_VERSION = "1.1.0";
    /**
     * Kept as a fully qualified name string rather than a class literal, so this class does not
     * depend on that class at compile time.
     */
    public static final String NOTICE_UTIL_CLASS = "com.recy.ecsic.ECNoticeUtil";
    public static final String ERROR_JAR_MAIN_CLASS_MISSING = "找不到jar主类...";
    /**
     * One shared zero-length array; having no elements, it cannot be changed, so the same instance
     * can be returned wherever an empty result is needed.
     */
    public static final String[] EMPTY_STRINGS = new String[0];
    /**
     * The CHANNEL_ values below are strings, not numbers, so a comparison against them must use
     * string equality, for example "1006".equals(id).
     */
    public static final String KEY_CHANNEL_ID = "ec_iap_channel_id";
    public static final String CHANNEL_1006 = "1006";
    public static final String CHANNEL_1070 = "1070";
    public static final String CHANNEL_1007 = "1007";
    public static final String CHANNEL_1017 = "1017";
    public static final String CHANNEL_1001 = "1001";
    public static final String CHANNEL_1072 = "1072";
    public static final String CHANNEL_JRTT = "jrtt";
    // 常量定义
    public static final String KEY_TITLE = "title";
    public static final String KEY_SUB_TITLE = "sub_title";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_CONFIRM_TEXT = "confirm_text";
    public static final String KEY_IS_SHOW_ENTRY = "is_show_entry";
    // 功能开关
    public static final String KEY_IS_SHOW_MENU = "is_show_menu";
    public static final String KEY_IS_SHOW_ITEM_AD = "is_show_item_ad";
    public static final String KEY_IS_SHOW_ITEM_PRIV = "is_show_item_priv";
    public static final String KEY_IS_SHOW_ITEM_MORE = "is_show_item_more";
    public static final String KEY_IS_SHOW_4399_PY = "is_show_4399_py";
    public static final String KEY_IS_SHOW_OHY_GB = "is_show_ohy_gb";
    public static final String KEY_IS_MENU_EXP="is_menu_exp";
    public static final String KEY_ITEM_AD_POSID="item_ad_posid";

    /**
     * Keys for the age-tips dialog settings: whether to show it, the age, the body text and the
     * close time.
     */
    public static final String KEY_IS_SHOW_AGE_TIPS = "is_show_agetips";
    public static final String KEY_PLAYER_AGE="player_age";
    public static final String KEY_AGE_CONTENT="age_content";
    public static final String KEY_CLOSE_TIME="close_time";

    public static final String KEY_DATA = "data";
    public static final String KEY_GM_NAME = "gm_name";


    public static final String CLOSE_TEXT="关闭";
    public static final String AGE_TIPS_TITLE="适龄提示说明";

    public static final String DEFAULT_AGE_CONTENT="1.本游戏适用于年满@age周岁及以上的用户，建议未成年人在家长监护下使用本游戏产品。<br />\n" +
            "2.本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理:未成年人仅可在周五、周六、周日和法定节假日每日20时至21时使用,其他时间不以任何形式向未成年人提供游戏服务。<br />\n" +
            "3.本游戏以相关趣味故事为题材，通过游戏,玩家能感受到玄幻色彩的美术风格和剧情体验,游戏里有益智玩法，需要玩家通过数值分析策略,来提升自己的能力,完成挑战,有助于培养玩家的逻辑思维,数值分析能力!\n" +
            "</p>";

    /**
     * Same text as CLOSE_TEXT but a separate constant, so changing one does not change the other.
     */
    public static final String DEFAULT_CLOSE_TEXT="关闭";
    /**
     * Declared as long; no unit is given here.
     */
    public static final long DEFAULT_CLOSE_TIME=15;

    // 隐私声明后缀
    public static String PRIVACY_SUFFIX = "-隐私政策";
    // 公司名称
    public static String COMPANY_NAME = "Example Company";
    // 服务联系信息HTML
    public static String SERVICE_CONTACT_HTML = "<p class=\"MsoNormal\" align=\"center\" style=\"text-align:left;\"> 游戏问题反馈请联系QQ客服：123456789</p> ";
    // 权限说明HTML
    public static String PERMISSION_NOTICE_HTML = "  <p> 为提供本产品的基本服务，我们需要联网以及调用如下权限，部分权限会收集个人信息: </p> \n" +
            "  <p> <br /> </p> \n" +
            "  <p> <strong>&nbsp;&middot;&nbsp;</strong><strong>获取设备识别码:用于用户安卓统计、区分用户来源。</strong> </p> \n" +
            "  <p> <strong>&nbsp;&middot;&nbsp;</strong><strong>读写存储权限:用于图片下载到本地、分享功能。</strong> </p> \n" +
            "  <p> <strong>&nbsp;&middot;&nbsp;</strong><strong>访问定位权限:用于提供更好的定制化体验。</strong> </p> \n" +
            "  <p> <br /> </p> \n" +
            "  <p> &nbsp;如果您不同意调用以上必要权限，或不同意我们收集并使用以上信息,将导致无法正常运行和使用我们的产品，您可以选择卸载本产品/退出本产品/前往&quot;设置&quot;&gt;&quot;权限管理&quot;关闭授权以终止对本产品的授权,本司承诺不会擅自使用用户个人信息。 </p> \n" +
            "  <p> &nbsp; </p> \n" +
            "  <p> 请您阅读并同意 <a href=\"https://www.studio.example/private.html\"><strong>《隐私政策》</strong></a>和<a href=\"https://www.studio.example/agreement.html\"><strong>《用户协议》</strong></a> </p> \n" +
            "  <p> <br /> </p>";
}
