/*
 * Declares the app's server endpoints as a Retrofit interface. Each method becomes an HTTP call
 * relative to the base address set in UCService and returns an RxJava Observable that emits the
 * converted reply. GET methods send @Query parameters, form methods send @Field or @FieldMap
 * entries, and multipart methods send @Part or @PartMap bodies. Some paths are declared twice with
 * different result types, such as my/valuation, my/newCarDetail and user/login, so one reply can
 * be parsed into different classes. A path starting with a slash resolves from the host root
 * instead of under the base path, and getUserDetailSub takes its whole address through @Url.
 */
package com.selraren.usedcar.cmd;

import com.selraren.usedcar.vo.BrandModelTypeVo;
import com.selraren.usedcar.vo.BrandModelVo;
import com.selraren.usedcar.vo.BrandOEMVo;
import com.selraren.usedcar.vo.BrandVo;
import com.selraren.usedcar.vo.CarReportResultVo;
import com.selraren.usedcar.vo.CarTransactionVo;
import com.selraren.usedcar.vo.CityVo;
import com.selraren.usedcar.vo.CollectionCarVo;
import com.selraren.usedcar.vo.CommonResponseVo;
import com.selraren.usedcar.vo.DealRecordVo;
import com.selraren.usedcar.vo.DeleteCarRecordVo;
import com.selraren.usedcar.vo.DrivingLicenseVo;
import com.selraren.usedcar.vo.FeedbackVo;
import com.selraren.usedcar.vo.FilterConfigSpecVo;
import com.selraren.usedcar.vo.FoundCarVo;
import com.selraren.usedcar.vo.HomeStatVo;
import com.selraren.usedcar.vo.HotBrandVo;
import com.selraren.usedcar.vo.LetterCityVo;
import com.selraren.usedcar.vo.LoginResultsVo;
import com.selraren.usedcar.vo.NewCarPriceTendyBakVo;
import com.selraren.usedcar.vo.NewCarPriceTendyVo;
import com.selraren.usedcar.vo.NewCarQuoteVo;
import com.selraren.usedcar.vo.NewValResultVo;
import com.selraren.usedcar.vo.PriceStepCarsVo;
import com.selraren.usedcar.vo.ProvinceVo;
import com.selraren.usedcar.vo.PushMessageVo;
import com.selraren.usedcar.vo.QuoteDealerInfoVo;
import com.selraren.usedcar.vo.RefreshTrimListVo;
import com.selraren.usedcar.vo.ResponseVo;
import com.selraren.usedcar.vo.SearchHistoryVo;
import com.selraren.usedcar.vo.SearchResultVo;
import com.selraren.usedcar.vo.SimilarCarVo;
import com.selraren.usedcar.vo.SourceVo;
import com.selraren.usedcar.vo.SubCarListAddVo;
import com.selraren.usedcar.vo.SubCarListDelVo;
import com.selraren.usedcar.vo.SubCarListVo;
import com.selraren.usedcar.vo.SubCarVo;
import com.selraren.usedcar.vo.SupportCityVo;
import com.selraren.usedcar.vo.SynthCompleteVo;
import com.selraren.usedcar.vo.TradingAreaVo;
import com.selraren.usedcar.vo.UCarSourceVo;
import com.selraren.usedcar.vo.UploadCarPicVo;
import com.selraren.usedcar.vo.UsedCarSrcListVo;
import com.selraren.usedcar.vo.UsedCarStatVo;
import com.selraren.usedcar.vo.UserInfoUpdateVo;
import com.selraren.usedcar.vo.UserInfoVo;
import com.selraren.usedcar.vo.ValFeedbackResult;
import com.selraren.usedcar.vo.ValHistoryVo;
import com.selraren.usedcar.vo.ValuationResultVo;
import com.selraren.usedcar.vo.VersionCheckVo;
import com.selraren.usedcar.vo.VinAddPicVo;
import com.selraren.usedcar.vo.VinAnalysisResult;
import com.selraren.usedcar.vo.VinCarRecAddRst;
import com.selraren.usedcar.vo.VinCarRecUpdateRst;
import com.selraren.usedcar.vo.VinEmissionViaModelTransVo;
import com.selraren.usedcar.vo.VinModelViaBrandVo;
import com.selraren.usedcar.vo.VinTransViaModelVo;
import com.selraren.usedcar.vo.VinTrimConfigVo;
import com.selraren.usedcar.vo.VinYearViaTransCCVo;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 集中接口
 */
public interface UCApi {
    //检查版本更新
    @GET("common/ratioUsedCarVersion")
    Observable<VersionCheckVo> checkVersion(@Query("terminalType")String terminalType,
                                            @Query("deviceId")String deviceId,
                                            @Query("versions")String version);
    //获取验证码
    @GET("user/getVerifyCode")
    Observable<Object> getAuthCode(@Query("mobile")String mobile);

    //语言验证码
    @GET("user/getUpCode")
    Observable<Object> getUpAuthCode(@Query("mobile")String mobile);

    //登录
    @POST("user/login")
    Observable<LoginResultsVo> performLogin(@Query("userAccount")String userAccount, @Query("userPwd")String userPwd);

    //登陆
    @FormUrlEncoded
    @POST("user/login")
    Observable<LoginResultsVo> autoLogin(@FieldMap Map<String, String> map);

    //登出
    @POST("user/logout")
    Observable<ResponseVo> logout();

    //上传图片
    @Multipart
    @POST("vin/read")
    Observable<DrivingLicenseVo> upload(@PartMap Map<String, RequestBody> partMap);

    /**
     * Each map entry is sent as one URL-encoded form field to vin/analysis, even though the
     * parameter is named partMap; the reply becomes a VinAnalysisResult only on an instance whose
     * converter handles that class.
     */
    @FormUrlEncoded
    @POST("vin/analysis")
    Observable<VinAnalysisResult> vinAnalysis(@FieldMap Map<String, String> partMap);

    //更新vin车型
    @FormUrlEncoded
    @POST("vin/upTrim")
    Observable<RefreshTrimListVo> refreshTrimList(@FieldMap Map<String, String> partMap);

    //获取热门品牌
    @GET("cars/getHotBrand")
    Observable<HotBrandVo> getHotBrand();
    //获取OEM品牌
    @GET("common/getOEMBrand")
    Observable<BrandOEMVo> getOEMBrandByBrand(@Query("name")String name);
    //获取OEM品牌
    @GET("cars/getOEMBrand")
    Observable<Object> getOEMBrand();
    //查询历史
    @GET("searchHistory")
    Observable<SearchHistoryVo> searchHistory();

    //清除查看历史
    @GET("updateSearchHistoryAll")
    Observable<ResponseVo> clearSearchHistory();

    //搜索提示词汇
    @GET("searchTips")
    Observable<FoundCarVo> searchTips(@Query("words")String words);

    //搜索
    @GET("search")
    Observable<SearchResultVo> search(@Query("words")String words);

    //评估
    @FormUrlEncoded
    @POST("my/valuation")
    Observable<ValuationResultVo> getUCValuation(@FieldMap Map<String, String> map);

    //新车评估
    @FormUrlEncoded
    @POST("my/valuation")
    Observable<NewValResultVo> valuation(@FieldMap Map<String, String> map);

    //评估反馈
    @FormUrlEncoded
    @POST("my/feedbackVal")
    Observable<ValFeedbackResult> feedbackVal(@Field("data")String data);

    //获取评估历史记录
    @GET("my/getValuationInfo")
    Observable<ValHistoryVo> getValuationHistory(@Query("UserId")String UserId, @Query("p")String page, @Query("ps")String pageSize, @Query("sortCode")String sort);

    //清空评估历史记录
    @GET("my/delAllValuationInfo")
    Observable<ResponseVo> deleteAllValuationHistory(@Query("UserId")String UserId);

    //删除某条评估记录
    @GET("my/delValuationInfo")
    Observable<ResponseVo> deleteSpecialValuationHistory(@Query("id")String id);

    //特定记录下再次评估
    @FormUrlEncoded
    @POST("my/valDetail")
    Observable<NewValResultVo> checkSpecialValuationHistory(@Field("valRecordId")String id, @Field("trimId")String trimId, @Field("valuationPara")String valuationPara);

    //公共接口
    //公共-品牌
    @GET("common/letterTreeBrand")
    Observable<BrandVo> getBrandTree();

    //公共-车型
    @GET("common/groupModelByManf")
    Observable<BrandModelVo> getGroupModelByManfByBrand(@Query("BrandId")String BrandId);

    //公共-车款所有年款
    @FormUrlEncoded
    @POST("common/getYear")
    Observable<FilterConfigSpecVo> getUCarYearType(@Field("modelId")String modelId);

    //公共-车型
    @GET("common/modelByBrand")
    Observable<BrandModelVo> getAllModelByBrand(@Query("BrandId")String BrandId);

    //公共-车款
    @GET("common/trimByModel")
    Observable<BrandModelTypeVo> getAllTypeByModel(@Query("ModelId")String modelId,@Query("OnSaleFlag")String onSaleFlag);

    //公共-车款
    @GET("common/trimByModel")
    Observable<BrandModelTypeVo> getAllTypeByModel(@Query("ModelId")String modelTypeId);

    //公共-成交类型
    @GET("common/getTransactionType")
    Observable<CarTransactionVo> getUCarTransactionType();

    //公共-成交类型/颜色
    @GET("common/getUCColor")
    Observable<CarTransactionVo> getCarColor();

    //公共-成交列表
    @GET("my/getCarDeal")
    Observable<DealRecordVo> getDealRecord(@Query("TrimId")String TrimId, @Query("StartOffDate")String StartOffDate
    ,@Query("EndOffDate")String EndOffDate, @Query("SellCityId")String SellCityId);


    //公共-查询车型规格(最低概要)
    @FormUrlEncoded
    @POST("common/getModelSpecInfo")
    Observable<FilterConfigSpecVo> getModelSpecInfo(@Field("modelId")String modelId, @Field("specId")String specId);

    //公共-车款基本信息
    @GET("common/getTrimBaseInfo")
    Observable<String> getTrimBaseInfo(@Query("trimId")String trimId);

    //公共-同级车的搜索
    @FormUrlEncoded
    @POST("my/getCarBasicSimilar")
    Observable<SimilarCarVo> getCarBasicSimilar(@Field("VIN")String VIN, @Field("mileage")String mileage, @Field("regTime")String regTime
    , @Field("sellCityId")String sellCityId, @Field("trimId")String trimId, @Field("exSourceId")String exSourceId);

    //公共-同级车的搜索
    @FormUrlEncoded
    @POST("my/getCarBasicSimilar")
    Observable<SimilarCarVo> getCarSourceBasicSimilar(@Field("mileage")String mileage, @Field("regTime")String regTime
            , @Field("sellCityId")String sellCityId, @Field("trimId")String trimId, @Field("exSourceId")String exSourceId);

    //公共-寻车详情
    //推荐车源
    @GET("my/getCarBasicDetail")
    Observable<UCarSourceVo> getUCSourceDetail(@Query("carId")String carID);

    //公共-车源列表
    @FormUrlEncoded
    @POST("my/getCarBasicList")
    Observable<UsedCarSrcListVo> getUCSourceList(@FieldMap Map<String, String> map);

    //公共-地址
    //城市
    @GET("common/localCity")
    Observable<CityVo> getCity(@Query("provinceId")String provinceId);

    //公共-地址
    //城市列表
    @GET("common/letterCity")
    Observable<LetterCityVo> getLetterCity();

    //公共-地址
    //省份列表
    @GET("common/province")
    Observable<ProvinceVo> getLetterProvince();

    //公共-地址
    //按名称查询城市
    @GET("common/letterCity")
    Observable<LetterCityVo> getLocCityInfo(@Query("name")String name);

    //公共-地址
    //商圈
    @FormUrlEncoded
    @POST("my/getCarbasicDistrict")
    Observable<TradingAreaVo> getHomeCarBasicDistrict(@Field("cityId")String cityId);

    //公共-获取车源数量，商圈个数，行情统计接口
    @FormUrlEncoded
    @POST("my/getCarbasicAreastat")
    Observable<HomeStatVo> getHomeCarBasicStat(@FieldMap Map<String, String> map);

    //公共-行情统计
    @FormUrlEncoded
    @POST("my/getCarBasicStat")
    Observable<UsedCarStatVo> getUsedCarBasicStat(@FieldMap Map<String, String> map);

    //公共-源统计
    @GET("my/getSource")
    Observable<SourceVo> getSource();

    //公共-获取支持的城市列表
    @GET("common/getCarsCity")
    Observable<SupportCityVo> getSupportCity(@Query("cityId")String cityId);

    //一口价到手价
    @GET("common/trimPrice")
    Observable<NewCarQuoteVo> getNewCarQuoteInfo(@Query("ModelId")String modelId, @Query("QuoteDate")String date, @Query("CityId")String cityId);

    //谈价详情
    @GET("common/trimDealerPrice")
    Observable<QuoteDealerInfoVo> getNewCarDealerQuoteInfo(@Query("TrimId")String trimId, @Query("QuoteDate")String date, @Query("CityId")String cityId);

    //车视界
    @GET("cars/modelgen")
    Observable<Object> getNewCarLifeCycle(@Query("ModelId")String modelId);

    //新车价格趋势
    @FormUrlEncoded
    @POST("my/newCarDetail")
    Observable<NewCarPriceTendyVo> getNewCarPriceTendency(@FieldMap Map<String, String> map);

    //新车价格趋势
    @FormUrlEncoded
    @POST("my/newCarDetail")
    Observable<NewCarPriceTendyBakVo> getNewCarPriceAgain(@FieldMap Map<String, String> map);


    //车辆动态
    @GET("cars/newDop")
    Observable<Object> getNewCarTendency(@Query("CityId")String cityId, @Query("TrimId")String trimId);


    //新车信息评估(车源信息)
    @FormUrlEncoded
    @POST("my/newCarQuotationWithNewTrimId")
    Observable<NewCarPriceTendyVo> getVinNewCarQuotation(@FieldMap Map<String, String> map);

    //VIN-品牌-车型
    @GET("/vinCommon/getModelByBrand")
    Observable<VinModelViaBrandVo> getVinModelViaVinBrand(@Query("brandId")String brandId);

    //VIN-车型-年款-排量
    @GET("vinCommon/getModelYearByEmissTrans")
    Observable<VinYearViaTransCCVo> getVinModelYearViaTransAndEmissions(@Query("transId")String transCode, @Query("emissionsId")String ccCode);

    //VIN-排量-排量
    @GET("vinCommon/getEmsssionsByModelTrans")
    Observable<VinEmissionViaModelTransVo> getVinEmissionViaModelAndTrans(@Query("modelId")String modelCode, @Query("transId")String transCode);
    //VIN-车型年款-车型变速箱
    @GET("vinCommon/getTransByModel")
    Observable<VinTransViaModelVo> getVinTransViaModel(@Query("modelId")String modelCode);

    //VIN-车款配置
    @GET("vinCommon/getTrimConfig")
    Observable<VinTrimConfigVo> getVinTrimConfig(@Query("trimId")String trimcode);

    //是否有最新车源
    @GET("my/hasNewCars")
    Observable<ResponseVo> hasNewCar();

    //VIN 记录添加-从正在从服务器拉取。。的状态变成成功状态
    @FormUrlEncoded
    @POST("cars/addCarReportVin")
    Observable<VinCarRecAddRst> addCarReportVin(@Field("vin")String vinCode, @Field("trimId")String trimCode);

    //VIN 记录删除
    @FormUrlEncoded
    @POST("cars/delCarReport")
    Observable<DeleteCarRecordVo> delCarRecord(@Field("ids")String ids);

    //VIN 记录添加图片
    @Multipart
    @POST("cars/addCarReportPic")
    Observable<VinAddPicVo> addCarReport(@Part("data")String data, @Part("mcityId")String cityId, @Part("mtrimId")String mtrimId);

    //VIN 记录更新
    @FormUrlEncoded
    @POST("cars/updateCarReport")
    Observable<VinCarRecUpdateRst> updateCarReport(@FieldMap Map<String, String> map);

    //图片上传
    @Multipart
    @POST("cars/uploadImg")
    Observable<UploadCarPicVo> uploadCarPicture(@PartMap Map<String, RequestBody> partMap, @Query("imgParams")String imgParams
            , @Query("reportId")String reportId);

    //车源报告
    @FormUrlEncoded
    @POST("cars/getCarReport")
    Observable<SynthCompleteVo> getMyVinCarReport(@FieldMap Map<String, String> map);

    //车源报告
    @GET("cars/getCarReport")
    Observable<CarReportResultVo> getCarReport();

    //统计-行情
    @GET("cars/getPriceStepCars")
    Observable<PriceStepCarsVo> getPriceStepCars(@Query("SellCityId")String sellCityId, @Query("ModelId")String modelType, @Query("TrimId")String trimId, @Query("areaType")String areaType);

    //我的-用户信息
    @GET("my/getUserInfo")
    Observable<UserInfoVo> getUserInfo();

    //我的-用户订阅
    @FormUrlEncoded
    @POST("my/addUserSub")
    Observable<SubCarListAddVo> addUserSubscribe(@FieldMap Map<String, String> map);

    //我的-用户订阅
    @FormUrlEncoded
    @POST("my/delUserSub")
    Observable<SubCarListDelVo> delUserSubscribe(@Field("userSubId")String subId);

    //我的-用户订阅
    @GET("my/getUserSubList")
    Observable<SubCarListVo> getUserSubList();

    //我的-用户订阅
    @GET
    Observable<SubCarVo> getUserDetailSub(@Url String path);

    /**
     * Takes no parameters, so the only thing identifying the user is the JSESSIONID cookie that
     * UCService's interceptors attach when a token is stored; with no token the request goes out
     * without that cookie.
     */
    @GET("my/getMsgList")
    Observable<PushMessageVo> getPushMsgList();

    //修改用户信息
    @FormUrlEncoded
    @POST("my/updateUserInfo")
    Observable<UserInfoUpdateVo> updateUserInfo(@FieldMap Map<String, String> map);

    //上传头像
    @Multipart
    @POST("my/uploadUserPhoto")
    Observable<Object> uploadUserHead(@Query("type")String type, @PartMap Map<String, RequestBody> partMap);

    //意见反馈
    @FormUrlEncoded
    @POST("my/addUserComment")
    Observable<FeedbackVo> feedback(@Field("comment")String comment);

    //我的-收藏
    @FormUrlEncoded
    @POST("my/addFavorate")
    Observable<CommonResponseVo> addMyCollections(@Field("ucarId")String ucarId);

    //我的-删除收藏
    @FormUrlEncoded
    @POST("my/delFavorate")
    Observable<ResponseVo> delFavorate(@Field("ids")String ids);

    //我的-收藏
    @GET("my/getFavorateList")
    Observable<CollectionCarVo> getMyCollections();
}
