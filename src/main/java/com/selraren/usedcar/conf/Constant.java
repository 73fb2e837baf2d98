/*
 * Gathers the app's fixed values in one place: server and image base addresses, server result
 * codes, keys for stored values and for Bundle extras, request and address-picker flags, filter
 * defaults, multipart upload field names and share text. The class holds no state and no
 * behaviour, and every field is static final, so other code reads the values directly by name.
 * Several constants hold the same string, so the store a key is used with matters more than the
 * constant's name.
 */
package com.selraren.usedcar.conf;

/**
 * @describe 系统常量
 */
public class Constant {

    /**
     * Each of the three base addresses ends with a slash, so a relative endpoint path can be
     * joined by plain concatenation without adding one. BASE_URL_TEST holds the same string as
     * BASE_URL, so switching between those two reaches the same path.
     */
    public static final String BASE_URL_TEST = "http://dealer-host.example/usedCarDealer_B/";
    public static final String BASE_URL_202 = "http://dealer-host.example/pistonintApp_B/";
    public static final String BASE_URL = "http://dealer-host.example/usedCarDealer_B/"; // 正式地址

    /**
     * This is a complete page address ending in a file name. It is not a base like the three
     * above, so nothing should be appended to it.
     */
    public static final String USED_CAR_USER_AGREEMENT_URL = "https://dealer-host.example/usedCarDealer/index.jsp";    // 二手车用户协议

    /**
     * This also ends with a slash, so a relative image path is joined by plain concatenation.
     */
    public static final String IMAGE_BASE_URL = "http://media-host.example/";

    public static final String DEFAULT_CITY = "广州市";

    /**
     * These codes are opaque Strings. Compare them with equals, e.g. SPEC_CC.equals(code), because
     * == only matches when both sides are the same object.
     */
    public static final String SPEC_TRANSACTION_TYPE = "spe03011";
    public static final String SPEC_CC = "spe05023";
    public static final String SPEC_EURO = "spe05022";
    public static final String SPEC_TRANSMISSION = "spe06003";
    public static final String SPEC_DRIVE = "spe07002";

    public static final String OS = "android";    // 客户端标识

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static final String LAUNCHED_VALUATION_ACTIVITY = "isFirstLaunchValuation";
    public static final String IS_PARSE_VIN_FIRST_START = "isParseVinFirstStart";
    public static final String SELECT_COLOR_VIA_VALUATION = "colorViaVal";


    // 车价App抬头常量
    public final static String MATCH_CAR_CONFIG_CATEGORY_ALL = "全部";    // app抬头一直都是"全部"

    /**
     * Result codes are Strings, not ints, so write SERVER_SUCCESS_CODE.equals(code): a null code
     * then gives false instead of a NullPointerException. There are two success values, "0" and
     * "1", so a check that accepts only one of them treats the other as a failure. "2" marks a
     * response with no data.
     */
    public static final String SERVER_OLD_SUCCESS_CODE = "0"; // 接口访问成功后的标识码,原安卓标识
    public static final String SERVER_SUCCESS_CODE = "1"; // 接口访问成功后的标识码
    public static final String SERVER_NO_DATA_CODE = "2"; // 接口返回无数据的标识码


    /**
     * Keys for stored values. A value already written under a key cannot be read back after that
     * key's string is changed, so changing any string below loses the data stored under it.
     */
    public static final String SP_KEY_TOKEN = "token";
    public static final String SP_KEY_PHONE = "mPhone";
    public static final String SP_KEY_PHONE_CODE = "mPhoneCode";
    public static final String SP_KEY_USERNAME_CODE = "mUserName";
    public static final String SP_KEY_UID = "uid";
    /**
     * "cityId", "provinceId" and "modelId" are also the strings of BUNDLE_KEY_PROVINCE_ID_KEY and
     * of BUNDLE_SELL_CITY_ID, BUNDLE_SELL_PROVINCE_ID, BUNDLE_SELL_MODEL_ID and
     * BUNDLE_KEY_MODEL_ID. Across different stores this does no harm, but inside one map or Bundle
     * the constants name the same entry, so the second put replaces the first.
     */
    public static final String SP_KEY_CITY_ID = "cityId";
    public static final String SP_KEY_BRAND_ID = "brandId";
    public static final String SP_KEY_MODEL_ID = "modelId";
    public static final String SP_KEY_BRAND_NAME = "brandName";
    public static final String SP_KEY_PROVINCE_ID = "provinceId";
    public static final String SP_KEY_BAND_MODEL_FROM_SUB = "isBrandModelFromSub";

    /**
     * SP_KEY_BD_LOC_CITY and SP_KEY_BD_LOC_CITY_NAME are both described as the city name, but
     * their strings differ. They are separate entries, and writing one does not update the other.
     */
    public static final String SP_KEY_BD_LOC_CITY = "bdLocCity"; // 百度定位: 当前市名
    public static final String SP_KEY_BD_LOC_CITY_ID = "bdLocCityId"; // 百度定位: 当前市id
    public static final String SP_KEY_BD_LOC_CITY_NAME = "bdLocCityName"; // 百度定位: 当前市名字

    public static final String SP_KEY_OLD_CAR_MODEL_ID = "oldCarModelId";
    public static final String SP_KEY_OLD_CAR_MODEL_NAME = "oldCarModelName";

    public static final String SP_KEY_PARSE_VIN_TRIM_NAME = "parseVinTrimName";

    public static final String SP_KEY_VAL_MODEL_ID = "valModelId";    //估价选择车项保存
    public static final String SP_KEY_VAL_TRIM_ID = "valTrimId";
    public static final String SP_KEY_VAL_REG_CITY_ID = "valRegCityId";
    public static final String SP_KEY_VAL_REG_TIME = "valRegTime";
    public static final String SP_KEY_VAL_MILEAGE = "valMileage";
    public static final String SP_KEY_VAL_COLOR_ID = "valColorId";
    public static final String SP_KEY_VAL_OEM_ID = "valOemId"; // 保存车源OEM
    public static final String SP_KEY_VAL_REG_TIME_PARA = "valRegTimePara";    // 上牌时间显示
    public static final String SP_KEY_VAL_COLOR_NAME = "valColorName"; // 估价选择车颜色名称
    public static final String SP_KEY_VAL_REG_CITY_NAME = "valRegCityName"; // 估价选择车上牌城市

    public static final String SP_KEY_VIN_PARSE_CC = "vpCC";                        // 车辆估价解析VIN得到的排量
    public static final String SP_KEY_VIN_PARSE_TRIM_NAME = "vpTrimName";            // 车辆估价解析VIN得到的trim 名
    public static final String SP_KEY_VIN_PARSE_EURO = "vpEuro";                        // 车辆估价解析VIN得到的排放
    public static final String SP_KEY_VIN_PARSE_TRANSMISSION = "vpTransmission";    // 车辆估价解析VIN得到的变速箱
    /**
     * The nine keys differ only in a trailing digit from 1 to 9 with no gap, so slot i is
     * "vpLightSpec" + i. A tenth slot needs a new constant.
     */
    public static final String SP_KEY_VIN_PARSE_LIGHT_SPEC_1 = "vpLightSpec1";    // 车辆估价解析VIN得到的灯光配置
    public static final String SP_KEY_VIN_PARSE_LIGHT_SPEC_2 = "vpLightSpec2";    // 车辆估价解析VIN得到的灯光配置
    public static final String SP_KEY_VIN_PARSE_LIGHT_SPEC_3 = "vpLightSpec3";    // 车辆估价解析VIN得到的灯光配置
    public static final String SP_KEY_VIN_PARSE_LIGHT_SPEC_4 = "vpLightSpec4";    // 车辆估价解析VIN得到的灯光配置
    public static final String SP_KEY_VIN_PARSE_LIGHT_SPEC_5 = "vpLightSpec5";    // 车辆估价解析VIN得到的灯光配置
    public static final String SP_KEY_VIN_PARSE_LIGHT_SPEC_6 = "vpLightSpec6";    // 车辆估价解析VIN得到的灯光配置
    public static final String SP_KEY_VIN_PARSE_LIGHT_SPEC_7 = "vpLightSpec7";    // 车辆估价解析VIN得到的灯光配置
    public static final String SP_KEY_VIN_PARSE_LIGHT_SPEC_8 = "vpLightSpec8";    // 车辆估价解析VIN得到的灯光配置
    public static final String SP_KEY_VIN_PARSE_LIGHT_SPEC_9 = "vpLightSpec9";    // 车辆估价解析VIN得到的灯光配置
    public static final String VIN_SELECTED_CAR_TYPE_GROUP_ID = "vinGroupId";
    public static final String VIN_SELECTED_CAR_TYPE_CHILD_ID = "vinChildId";

    public static final String SP_KEY_VIN_ANALYSIS_SUCCESS = "vinAnalysisSuccess";   // VIN解析是否成功

    public static final String SP_KEY_VIN_REG_CITY_ID = "vinRegCityId"; // 车辆估价VIN得到的城市ID
    public static final String SP_KEY_VIN_REG_CITY_NAME = "vinRegCityName"; // 车辆估价VIN得到的城市名
    public static final String SP_KEY_VIN_REG_TIME = "vinRegTime";            // 车辆估VIN得到的上牌时间
    public static final String SP_KEY_VIN_MILEAGE = "vinMileage";            // 车辆估VIN得到的里程
    public static final String SP_KEY_VIN_CAR_PICS_OTHER = "vinCarPicsOther";            // 车辆估VIN得到的拍照记录
    public static final String SP_KEY_VIN_CAR_PICS_INNER = "vinCarPicsInner";            // 车辆估VIN得到的拍照记录
    public static final String SP_KEY_VIN_CAR_PICS_BODY = "vinCarPicsBody";            // 车辆估VIN得到的拍照记录
    public static final String SP_KEY_VIN_CAR_PICS_FROM_RECORD = "vinCarPicsFromRecord";    // 来自车档的拍照记录

    public static final String SP_KEY_VIN_COLOR_ID = "vinColorId";            // 车辆估VIN得到的颜色
    public static final String SP_KEY_VIN_COLOR_NAME = "vinColorName";            // 车辆估VIN得到的颜色名

    /**
     * The mcond and sub prefixes keep the two filter sets in separate entries, so saving one set
     * never overwrites the other, even where the fields mean the same thing.
     */
    public static final String SP_KEY_MCOND_BRAND_ID = "mcondBrandId";                // 保存查询条件
    public static final String SP_KEY_MCOND_MODEL_ID = "mcondModelId";
    public static final String SP_KEY_MCOND_MODEL_NAME = "mcondModelName";
    public static final String SP_KEY_MCOND_YEAR = "mcondYear";

    /**
     * The stored strings are "mcondYearTypeId" and "mcondYearTypeName". Read and write through
     * these constants rather than retyping a string from the constant's name, or the lookup
     * misses.
     */
    public static final String SP_KEY_MCOND_CAR_TYPE_ID = "mcondYearTypeId";
    public static final String SP_KEY_MCOND_CAR_TYPE_NAME = "mcondYearTypeName";

    public static final String SP_KEY_CARE_CITYS = "careCitys";        // 保存关注的城市ID

    public static final String SP_KEY_MCOND_B2C2P = "mcondB2C2P";
    public static final String SP_KEY_MCOND_BODYTYPE_ID = "mcondBodyTypeId";
    public static final String SP_KEY_MCOND_BODYTYPE_NAME = "mcondBodyTypeName";
    public static final String SP_KEY_MCOND_CC_ID = "mcondCCId";
    public static final String SP_KEY_MCOND_CC_NAME = "mcondCCName";
    public static final String SP_KEY_MCOND_EMISS_ID = "mcondEmissId";
    public static final String SP_KEY_MCOND_EMISS_NAME = "mcondEmissName";
    public static final String SP_KEY_MCOND_TRANSTYPE_ID = "mcondTransTypeID";
    public static final String SP_KEY_MCOND_TRANSTYPE_NAME = "mcondTransTypeName";
    public static final String SP_KEY_MCOND_DRIVE_ID = "mcondDriveId";
    public static final String SP_KEY_MCOND_DRIVE_NAME = "mcondDriveName";
    public static final String SP_KEY_MCOND_MINUCAGE = "mcondMinUCAge";
    public static final String SP_KEY_MCOND_MAXUCAGE = "mcondMaxUCAge";
    public static final String SP_KEY_MCOND_MINMILEAGE = "mcondMinMileage";
    public static final String SP_KEY_MCOND_MAXMILEAGE = "mcondMaxMileage";

    public static final String SP_KEY_MCOND_CITY_ID = "mcondSellCityId";
    public static final String SP_KEY_MCOND_CITY_NAME = "mcondSellCityName";

    public static final String SP_KEY_SUB_MODEL_ID = "subModelId"; // 主品牌子品牌车型：子品牌id
    public static final String SP_KEY_SUB_MODEL_NAME = "subModelName"; // 主品牌子品牌车型：子品牌名字
    public static final String SP_KEY_SUB_MINUCAGE = "subMinUCAge";// 筛选框: 车龄(^_^)
    public static final String SP_KEY_SUB_MAXUCAGE = "subMaxUCAge";
    public static final String SP_KEY_SUB_MINMILEAGE = "subMinMileage"; // 筛选框: 公里数
    public static final String SP_KEY_SUB_MAXMILEAGE = "subMaxMileage";
    public static final String SP_KEY_SUB_COLOR_ID = "subColorId";// 筛选框: 颜色
    public static final String SP_KEY_SUB_COLOR = "subColor";

    public static final String SP_KEY_SUB_CC_ID = "subMaxdisp";// 筛选款: 排量
    public static final String SP_KEY_SUB_CC_NAME = "subMindisp";

    public static final String SP_KEY_SUB_TRANSTYPE_ID = "subTransTypeID";// 筛选框: 变速箱
    public static final String SP_KEY_SUB_TRANSTYPE_NAME = "subTransTypeName"; // 筛选框: 变速箱名字

    public static final String SP_KEY_SUB_BODYTYPEID = "subBodyTypeId";    // 筛选框: 车身型式Id
    public static final String SP_KEY_SUB_BODYTYPENAME = "subBodyTypeName";    // 筛选框: 车身型式名字
    public static final String SP_KEY_SUB_EMISS_ID = "subEmissId"; // 筛选框: 排放标准
    public static final String SP_KEY_SUB_EMISS = "subEmiss";

    public static final String SP_KEY_SUB_BRAND_ID = "subBrandId";// 筛选框: 品牌
    public static final String SP_KEY_SUB_B2C2P = "subB2C2P";// 筛选框: 个人商家

    public static final String SP_KEY_SUB_BDEPT_CHN = "subBDeptChn";        // 经销商中文名
    public static final String SP_KEY_SUB_BDEPT_ENG = "subBDeptEng";        // 经销商英文名

    public static final String SP_KEY_SUB_OB_PROPERTY = "subOBProperty";// 筛选框: 是否有OB检测

    public static final String GETSP_KEY_SUB_SELL_CITY_ID = "subSellCityId";// 筛选: 出售城市
    public static final String GETSP_KEY_SUB_SELL_CITY_NAME = "subSellCityName";

    // Bundle 常量
    public static final String BUNDLE_KEY_ADDRESS_KEY = "addressKey";
    public static final String BUNDLE_KEY_ADDRESS_NAME = "addressNameKey";
    public static final String BUNDLE_KEY_ADDRESS_ID_KEY = "addressId";
    public static final String BUNDLE_KEY_PROVINCE_ID_KEY = "provinceId";

    public static final int REQUEST_CODE_CAMERA = 99;
    /**
     * The five flags are distinct and none equals REQUEST_CODE_CAMERA (99), so all six can appear
     * as labels in one switch. Java rejects duplicate case labels, so a new flag must avoid all
     * six values.
     */
    public static final int ADDRESS_LBS_FLAG = 16;   // 选址框标志(16-20)
    public static final int ADDRESS_CARE_FLAG = 17;
    public static final int ADDRESS_FILTER_FLAG = 18;
    public static final int ADDRESS_VALUATION_FLAG = 19;
    public static final int ADDRESS_LBS_LOGIN_FLAG = 20;

    public static final String VERSION_UPDATE_APK_NAME = "piston-usedcar.apk";

    /**
     * These are the same strings as the server result codes "0", "1" and "2" but mean something
     * else. Compare an update code only against this set, e.g. "1" here means an optional update,
     * not success.
     */
    public static final String VERSION_UPDATE_CODE_LATEST = "0";    // 已经是最新版本
    public static final String VERSION_UPDATE_CODE_OPTIONAL = "1"; // 有选择升级
    public static final String VERSION_UPDATE_CODE_FORCE = "2";  // 强制升级

    /**
     * These are only keys. The value type put under each key, marked Boolean or Int on some lines,
     * must match the getter on the reading side. With a missing key or a mismatched type, such as
     * putInt read by getBoolean, a Bundle getter returns its default value instead.
     */
    public static final String BUNDLE_KEY_VIN_OBJ = "vinAnalysis";
    public static final String BUNDLE_KEY_SEARCH_CAR = "searchCar"; // 上个页面传入
    public static final String BUNDLE_KEY_CONFIG_LIST = "configList";
    public static final String BUNDLE_KEY_TRIM_ID_FROM_VP = "trimIdFromVP";
    public static final String BUNDLE_KEY_FROM_VALUATION_FRAGMENT = "fromValuationFragment"; // 由估价Fragment过来的标志(Boolean)
    public static final String BUNDLE_KEY_FROM_PARSE_VIN_FRAGMENT = "fromParseVin"; // 由解析vin码页面进入(Boolean)
    public static final String BUNDLE_KEY_FROM_HOME_CAR_FRAGMENT = "formHomeCarSrcFragment"; // 由首页的车源列表过来(Boolean)
    public static final String BUNDLE_KEY_VERSION_UPDATE_URL = "versionUpdateUrl"; // 版本更新接口传值

    public static final String BUNDLE_KEY_VP_EMISSIONS_ID = "vpEmissionsId"; // 由vin解析传过来的vp_emissions_id (Int)
    /**
     * The first four strings equal SP_KEY_VAL_MODEL_ID, SP_KEY_VAL_TRIM_ID, SP_KEY_VAL_REG_CITY_ID
     * and SP_KEY_VAL_REG_TIME. Code that copies values between the stored set and an extras Bundle
     * can use either constant for the same entry.
     */
    public static final String BUNDLE_KEY_VAL_MODELID = "valModelId"; // 估价
    public static final String BUNDLE_KEY_VAL_TRIMID = "valTrimId";
    public static final String BUNDLE_KEY_VAL_REG_CITYID = "valRegCityId";
    public static final String BUNDLE_KEY_VAL_REG_TIME = "valRegTime";
    public static final String BUNDLE_KEY_VAL_KILO = "valKilo";
    public static final String BUNDLE_KEY_VAL_COLOR = "valColor";
    public static final String BUNDLE_KEY_VAL_VALUATIONPARA = "valValuationPara";
    public static final String BUNDLE_KEY_VAL_SUBCONDITION = "valSubCondition";
    public static final String BUNDLE_KEY_USED_CAR_MODEL_ID = "usedCarModelId";

    public static final String BUNDLE_KEY_MODEL_ID = "modelId";
    public static final String BUNDLE_KEY_MODEL_PICTURE = "modelPicture";
    public static final String BUNDLE_KEY_MODEL_NAME = "modelName";
    public static final String BUNDLE_KEY_BRAND_IS_SINGLE = "isSingle";
    public static final String BUNDLE_KEY_UCAR_SRC_ID = "usedCarSrcId"; // 上个页面(HomeCarSrcFra)传过来的车源id

    public static final String BUNDLE_KEY_PARSE_VIN_BRAND_ID = "pvBrandId"; // 解析VIN获取的车品牌id
    public static final String BUNDLE_KEY_PARSE_VIN_BRAND_NAME = "pvBrandName"; // 解析VIN获取的车品牌名字
    public static final String BUNDLE_KEY_PARSE_VIN_BRAND_LOGO = "pvBrandLogo"; // 解析VIN获取的车品牌logo
    public static final String BUNDLE_KEY_PARSE_VIN_ANALYSIS_FAIL = "pvAnalysisFail"; // 判断解析VIN是否有数据

    public static final String PARSE_VIN_TO_CAR_CONDITION_BRAND_NAME = "parseVinToCarConditionBrandName";
    public static final String PARSE_VIN_TO_CAR_CONDITION_MODEL_NAME = "parseVinToCarConditionModelName";

    /**
     * The position picks which picture in the list under BUNDLE_KEY_CAR_SRC_IMAGES is shown first,
     * so it only has meaning when both extras are sent. It must lie between 0 and the list size
     * minus 1.
     */
    public static final String BUNDLE_KEY_CAR_SRC_POSITION = "imageBrowsePosition"; // 由上个页面传进来的需要显示出来的图片位置(Int)
    public static final String BUNDLE_KEY_CAR_SRC_IMAGES = "imageBrowsePhotos"; // 图片浏览所必有的String的List
    public static final String BUNDLE_KEY_CAR_RECORD_ID = "carRecordId"; // 车档id
    public static final String BUNDLE_KEY_SUB_URL_SUFFIX = "subUrlSuffix"; // 分享需要的url地址
    public static final String BUNDLE_KEY_QUOTE_MODEL_ID = "newCarQuoteModelId";
    public static final String BUNDLE_KEY_QUOTE_MODEL_NAME = "newCarQuoteModelName";
    public static final String BUNDLE_KEY_QUOTE_IMAGE_PATH = "newCarQuoteImagePath";

    public static final String BUNDLE_KEY_TO_PARSERVINMODEL = "toParseVINModel"; // 使用VIN
    public static final String QQ_SHARE_THUMB_PIC = "qqSharePic"; // QQ分享缩略图
    public static final String BUNDLE_KEY_PUSH_CAR_ID_TO_ADD_PIC = "pushCarIdToAddPic";

    // 筛选框上保存的数值
    public static final String SUB_DEFAULT = "不限";    // 车龄,公里数等默认值
    /**
     * In a regular expression "|" means alternation. "a|b".split("|") therefore splits between
     * every character, giving a, |, b, while "a|b".split("\\|") or split(Pattern.quote(SUB_SPLIT))
     * gives a and b.
     */
    public static final String SUB_SPLIT = "|";
    public static final String SUB_ALL_CITY = "全国";

    /**
     * The value opens with the field name and then closes and reopens a quoted parameter. Placed
     * inside name="..." and followed by a file name such as x.jpg, it yields name="file";
     * filename="x.jpg" in a multipart Content-Disposition header. The caller must still supply the
     * closing quote after the file name. Both upload keys hold the same string.
     */
    public static final String UPLOAD_FILE_KEY = "file\"; filename=\"";
    public static final String UPLOAD_FILE_KEY_MULTI = "file\"; filename=\"";

    /**
     * Same shape as UPLOAD_FILE_KEY, but the multipart field is named photo, giving name="photo";
     * filename="..." once the file name and closing quote are added.
     */
    public static final String UPLOAD_FILE_KEY_USER_HEAD = "photo\"; filename=\"";

    // 车源选择搜索页面传值常量
    public static final String BUNDLE_SELL_CITY_ID = "cityId";
    public static final String BUNDLE_SELL_MINASKINGPRICE = "minAskingPrice";
    public static final String BUNDLE_SELL_MAXASKINGPRICE = "maxAskingPrice";
    public static final String BUNDLE_SELL_MODEL_ID = "modelId";
    public static final String BUNDLE_SELL_PROVINCE_ID = "provinceId";
    public static final String BUNDLE_SELL_TRIM_ID = "trimId";

    // VinParseAct传入的Extra常量
    public static final String BUNDLE_VP_MODEL_ID = "vpModelId";
    public static final String BUNDLE_VP_TRANSMISSION_ID = "vpTransmissionId";

    public static final String NEW_CAR_QUOTE_DETAIL_FIRST_LAUNCH = "newCarQuoteDetailfirstLaunch";    // 新车详情是否首次打开
    public static final String BUNDLE_GET_MORE_SIMILAR_CAR = "getMoreSimilarCar"; // 估价Frag --> 更多找相似Activity 的传值

    public static final String SHARE_VIN_TITLE = "我用嘉途二手车收了一辆好车——嘉途二手车，定价好帮手！";
    public static final String SHARE_VIN_DESC = " 车源档案真赞，快来围观~";
    public static final String SHARE_VAL_TITLE = "嘉途二手车已估出我的爱车最优车价，快来帮看!";
    public static final String SHARE_VAL_DESC = "估好价才能收好车，收好车才能卖好价！想赚个小钱，速来~";

    /**
     * The package-style prefix keeps this action string from matching actions defined by other
     * apps on the device. Sender and receiver must use this exact string.
     */
    public static final String ACTION_UPLOAD_CAR_IMAGE = "com.selraren.usedcar.action.upload.car.image"; // 上传车源图片通知
    public static final String DEAL_TYPE_PERSONAL = "个人";    // 个人
    public static final String DEAL_TYPE_MERCHANT = "商家";    // 商家

    public static final String GENERATE_CAR_RECORD_INTENT = "generateCarRecord";    // 生成车档动作

    // 是否由首页的行情展示进入搜索页面
    public static final String SEARCH_FROM_NEW_CAR = "1";    // 由新车进入

    public static final String SEARCH_FROM_OLD_CAR = "0";    // 由旧车进入
    /**
     * Grade of the vehicle's condition, stored under its own key, separate from the other
     * VIN-derived values above.
     */
    public static final String SP_KEY_VIN_COND_GRADE = "vinCondGrade";    // 成色等级
}
