package com.selraren.usedcar.cmd;

import com.alibaba.fastjson.JSONObject;
import com.selraren.usedcar.vo.BrandModelTypeVo;
import com.selraren.usedcar.vo.BrandModelVo;
import com.selraren.usedcar.vo.BrandOEMVo;
import com.selraren.usedcar.vo.DrivingLicenseVo;
import com.selraren.usedcar.vo.HomeStatVo;
import com.selraren.usedcar.vo.NewCarPriceTendyBakVo;
import com.selraren.usedcar.vo.NewCarPriceTendyVo;
import com.selraren.usedcar.vo.PushMessageVo;
import com.selraren.usedcar.vo.SearchHistoryVo;
import com.selraren.usedcar.vo.SubCarListAddVo;
import com.selraren.usedcar.vo.SubCarListDelVo;
import com.selraren.usedcar.vo.SubCarListVo;
import com.selraren.usedcar.vo.SubCarVo;
import com.selraren.usedcar.vo.SupportCityVo;
import com.selraren.usedcar.vo.TradingAreaVo;
import com.selraren.usedcar.vo.UploadCarPicVo;
import com.selraren.usedcar.vo.UsedCarStatVo;
import com.selraren.usedcar.vo.UserInfoUpdateVo;
import com.selraren.usedcar.vo.UserInfoVo;
import com.selraren.usedcar.vo.ValFeedbackResult;
import com.selraren.usedcar.vo.ValuationResultVo;
import com.selraren.usedcar.vo.VinAddPicVo;
import com.selraren.usedcar.vo.VinCarRecUpdateRst;
import com.selraren.usedcar.vo.VinModelViaBrandVo;
import com.selraren.usedcar.vo.VinYearViaTransCCVo;
import com.selraren.usedcar.vo.v202.BasicResultVo;
import com.selraren.usedcar.vo.v202.BrandVo;
import com.selraren.usedcar.vo.v202.CarMeailgeVo;
import com.selraren.usedcar.vo.v202.CarReportListResultVo;
import com.selraren.usedcar.vo.v202.CarReportResultVo;
import com.selraren.usedcar.vo.v202.CarTransactionVo;
import com.selraren.usedcar.vo.v202.CarYearVo;
import com.selraren.usedcar.vo.v202.CityVo;
import com.selraren.usedcar.vo.v202.CollectionCarVo;
import com.selraren.usedcar.vo.v202.DealRecordVo;
import com.selraren.usedcar.vo.v202.DeleteCarRecordVo;
import com.selraren.usedcar.vo.v202.FilterConfigSpecVo;
import com.selraren.usedcar.vo.v202.HighlightResultVo;
import com.selraren.usedcar.vo.v202.HotBrandVo;
import com.selraren.usedcar.vo.v202.LetterCityVo;
import com.selraren.usedcar.vo.v202.LoginResultsVo;
import com.selraren.usedcar.vo.v202.NewCarQuoteVo;
import com.selraren.usedcar.vo.v202.NewValResultVo;
import com.selraren.usedcar.vo.v202.PriceStepCarsVo;
import com.selraren.usedcar.vo.v202.ProvinceVo;
import com.selraren.usedcar.vo.v202.QuoteDealerInfoVo;
import com.selraren.usedcar.vo.v202.RefreshTrimListVo;
import com.selraren.usedcar.vo.v202.ResponseVo;
import com.selraren.usedcar.vo.v202.SearchResultVo;
import com.selraren.usedcar.vo.v202.SimilarCarVo;
import com.selraren.usedcar.vo.v202.SourceVo;
import com.selraren.usedcar.vo.v202.UCarSourceVo;
import com.selraren.usedcar.vo.v202.UsedCarSrcListVo;
import com.selraren.usedcar.vo.v202.ValHistoryVo;
import com.selraren.usedcar.vo.v202.VersionCheckVo;
import com.selraren.usedcar.vo.v202.VinAnalysisResult;
import com.selraren.usedcar.vo.v202.VinCarRecAddRst;
import com.selraren.usedcar.vo.v202.VinEmissionViaModelTransVo;
import com.selraren.usedcar.vo.v202.VinTransViaModelVo;
import com.selraren.usedcar.vo.v202.VinTrimConfigVo;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface UC202Api {

    /**
     * 登录接口,使用JSONObject方式传参
     * @param mObject
     * @return 请求结果封装vo
     */
    @POST("user/login")
    Observable<LoginResultsVo> performLogin(@Body JSONObject mObject);

    /**
     * 自动登录接口,使用表单方式传参
     * @param mParams
     * @return 请求结果封装vo
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<LoginResultsVo> autoLogin(@FieldMap Map<String,String> mParams);

    /**
     * 退出登录接口
     * @return 请求结果封装vo
     */
    @POST("user/logout")
    Observable<ResponseVo> logout();

    /**
     * 获取手机验证码接口
     * @param phoneNumber 注册的手机号码
     * @return 请求结果封装vo
     */
    @GET("user/getVerifyCode")
    Observable<Object> getAuthCode(@Query("mobile") String phoneNumber);

    @GET("user/getUpCode")
    Observable<Object> getUpAuthCode(@Query("mobile") String phoneNumber);

    /**
     * 获取行驶证上的vin并识别vin码接口
     * @param partMap
     * @return 请求结果封装vo
     */
    @Multipart
    @POST("vin/read")
    Observable<DrivingLicenseVo> upload(@PartMap Map<String, RequestBody> partMap);

    /**
     * 检查vin码是否已存在记录
     * @param vin 扫描到的vin码
     * @return 请求结果封装vo
     */
    @GET("vin/match")
    Observable<VinAnalysisResult> vinAnalysis(@Query("id") String vin);


    /**
     * 故障验证,提交反馈错误的vin
     * @param obj 使用json方式传参
     * @return 请求结果封装vo
     */
    @POST("comment/add")
    Observable<ResponseVo> feedback(@Body JSONObject obj);

    /**
     * 使用vin码刷新trimID
     * @param params 使用json方式传参
     * @return 请求结果封装vo
     */
    @POST("basicTrim/vinTrimList")
    Observable<RefreshTrimListVo> refreshTrimList(@Body Map<String, Object> params);

    /**
     * 添加车况记录
     * @param car 使用json方式传参
     * @return 请求结果封装vo
     */
    @POST("userCarSrc/add")
    Observable<VinCarRecAddRst> addCarReportVin(@Body Map<String, Object> car);

    /**
     * 车况信息更新
     * @param mParams 使用表单方式传参
     * @return 请求结果封装vo
     */
    @FormUrlEncoded
    @POST("cars/updateCarReport")
    Observable<VinCarRecUpdateRst> updateCarReport(@FieldMap Map<String,String> mParams);

    /**
     * 增加车况图片
     * @param mData   必选参数 图片信息json
     * @param mCityID 必选参数 车源信息的cityId
     * @param mTrimId 必选参数 车源信息的trimId
     * @return 请求结果封装vo
     */
    @Multipart
    @POST("cars/addCarReportPic")
    Observable<VinAddPicVo> addCarReport(@Part("data") String mData, @Part("mcityId") String mCityID,@Part("mtrimId") String mTrimId);

    /**
     * 获得车况列表信息
     * @return 请求结果封装vo
     */
    @GET("userCarSrc/find")
    Observable<CarReportListResultVo> getCarReport();


    /**
     * 获得车况详情
     * @param mCarReportID 必选参数 车源信息的id
     * @return 请求结果封装vo
     */
    @GET("userCarSrc/findDetail")
    Observable<CarReportResultVo> getMyVinCarReport(@Query("id") String mCarReportID);

    /**
     * 删除车况报告
     * @param mParams 使用json方式传参
     * @return 请求结果封装vo
     */
    @POST("userCarSrc/delete")
    Observable<DeleteCarRecordVo> delCarRecord(@Body JSONObject mParams);


    //--------------------------------------估价
    /**
     * 估价（根据字段）
     * @param mParams 使用查询参数方式传参
     * @return 请求结果封装vo
     */
    @GET("valuate/valuateForecast")
    Observable<NewValResultVo> valuation(@QueryMap Map<String, Object> mParams);

    /**
     * 估价（根据车况）
     * @param carReportID 车源参数
     * @return 请求结果封装vo
     */
    @GET("valuate/withForecastByUserCarSrc")
    Observable<NewValResultVo> valuationByUserCarSrc(@Query("userCarSrcId") String carReportID);

    /**
     * 估价反馈
     * @param mData 使用表单方式传参
     * @return 请求结果封装vo
     */
    @FormUrlEncoded
    @POST("my/feedbackVal")
    Observable<ValFeedbackResult> feedbackVal(@Field("data") String mData);

    /**
     * 估价记录查询
     * @param pageNum  必选参数 页码
     * @param pageSize 必选参数 每页显示多少记录
     * @return 请求结果封装vo
     */
    @GET("valuateRecord/find")
    Observable<ValHistoryVo> getValuationHistory(@Query("pageNum") String pageNum,
                                                 @Query("pageSize") String pageSize);

    /**
     * 估价记录查询
     * @param id  必选参数 估价记录id
     * @return 请求结果封装vo
     */
    @GET("valuateRecord/findOne")
    Observable<NewValResultVo> checkSpecialValuationHistory(@Query("id") String id);

    /**
     * 估价记录删除
     * @return 请求结果封装vo
     */
    @POST("valuateRecord/delete")
    Observable<ResponseVo> deleteSpecialValuationHistory(@Body JSONObject mObject);


    /**
     * 估价（根据系统参数）
     * @param mParams 必选参数 估价系统参数
     * @return 请求结果封装vo
     */
    @GET("valuate/valuateForecastBySystem")
    Observable<NewValResultVo> valuationBySystem(@QueryMap Map<String, String> mParams);

    /**
     * 删除所有估价记录
     * @return 请求结果封装vo
     */
    @GET("my/delAllValuationInfo")
    Observable<ResponseVo> deleteAllValuationHistory();

    //--------------------------------------收藏
    /**
     * 收藏列表查询
     * @return 请求结果封装vo
     */
    @GET("favorites/get")
    Observable<CollectionCarVo> getMyCollections();


    /**
     * 加入收藏
     * @param mParams 使用json方式传参
     * @return 请求结果封装vo
     */
    @POST("favorites/add")
    Observable<ResponseVo> addMyCollections(@Body JSONObject mParams);

    /**
     * 取消收藏
     * @param mParams 使用json方式传参
     * @return 请求结果封装vo
     */
    @POST("favorites/del")
    Observable<ResponseVo> delFavorate(@Body JSONObject mParams);


    //--------------------------------------等级列表
    /**
     * 等级列表获取车系
     * @return 请求结果封装vo
     */
    @GET("brand/all")
    Observable<BrandVo> getBrandTree();

    /**
     * 等级列表获取求购价(全国基础价)
     * @param mParams
     * @return 请求结果封装vo
     */
    @POST("cars/getPriceStepCars")
    Observable<PriceStepCarsVo> getPriceStepCars(@Body JSONObject mParams);

    //--------------------------------------所有筛选
    /**
     * 获取城市
     * @param mParams 使用json方式传参
     * @return 请求结果封装vo
     */
    @POST("area/cities")
    Observable<CityVo> getCity(@Body JSONObject mParams);

    /**
     * 获取车辆颜色
     * @return 请求结果封装vo
     */
    @GET("color/find")
    Observable<CarTransactionVo> getCarColor();

    /**
     * 获取车龄筛选项
     * @return 请求结果封装vo
     */
    @GET("cars/getCarsYear")
    Observable<CarYearVo> getCarsYear();

    /**
     * 获取里程筛选项
     * @return 请求结果封装vo
     */
    @GET("cars/getCarsMeailge")
    Observable<CarMeailgeVo> getCarsMeailge();

    /**
     * 获取二手车交易类型
     * @return 请求结果封装vo
     */
    @GET("common/getTransactionType")
    Observable<com.selraren.usedcar.vo.CarTransactionVo> getUCarTransactionType();

    /**
     * 根据vin码获取车款年型列表
     * @param mParams 使用json方式传参
     * @return 请求结果封装vo
     */
    @POST("basicTrim/vinYears")
    Observable<FilterConfigSpecVo> getUCarYearType(@Body JSONObject mParams);

    //--------------------------------------搜索
    /**
     * 通过车系获取基础配置信息
     * @param mParams 使用json方式传参
     * @return 请求结果封装vo
     */
    @POST("search/mathchModel")
    Observable<SearchResultVo> search(@Body JSONObject mParams);

    /**
     * 获取基础配置信息 (筛选查询)
     * @param mParams 使用json方式传参
     * @return 请求结果封装vo
     */
    @POST("search/tips")
    Observable<SearchResultVo> searchTips(@Body JSONObject mParams);

    //--------------------------------------首页数据
    /**
     * 首页缝隙车源数据
     * @param vin 必选参数 vin码
     * @return 请求结果封装vo
     */
    @FormUrlEncoded
    @POST("my/getCarBasicSimilar")
    Observable<SimilarCarVo> getCarBasicSimilar(@Field("VIN") String vin,
                                                @Field("mileage") String mileage,
                                                @Field("regTime") String regTime,
                                                @Field("sellCityId") String sellCityId,
                                                @Field("trimId") String trimId,
                                                @Field("exSourceId") String exSourceId);

    /**
     * 首页缝隙车源数据
     * @param params 使用json方式传参
     * @return 请求结果封装vo
     */
    @POST("cars/findSimilar")
    Observable<SimilarCarVo> getCarSourceBasicSimilar(@Body JSONObject params);

    /**
     * 首页车源地域分布/车系偏好分布
     * @param mParams 使用表单方式传参
     * @return 请求结果封装vo
     */
    @FormUrlEncoded
    @POST("my/getCarbasicAreastat")
    Observable<HomeStatVo> getHomeCarBasicStat(@FieldMap Map<String,String> mParams);

    /**
     * 目标城市基础信息
     * @param mCityId 必选参数 目标城市id
     * @return 请求结果封装vo
     */
    @FormUrlEncoded
    @POST("my/getCarbasicDistrict")
    Observable<TradingAreaVo> getHomeCarBasicDistrict(@Field("cityId") String mCityId);

    //--------------------------------------用户中心
    /**
     * 获取用户订阅列表
     * @return 请求结果封装vo
     */
    @GET("my/getUserSubList")
    Observable<SubCarListVo> getUserSubList();

    /**
     * 获取订阅详情
     * @param mParams 完整的请求地址
     * @return 请求结果封装vo
     */
    @GET
    Observable<SubCarVo> getUserDetailSub(@Url String mParams);

    /**
     * 添加订阅
     * @param mParams 使用表单方式传参
     * @return 请求结果封装vo
     */
    @FormUrlEncoded
    @POST("my/addUserSub")
    Observable<SubCarListAddVo> addUserSubscribe(@FieldMap Map<String, String> mParams);

    /**
     * 删除订阅
     * @param param 使用表单方式传参
     * @return 请求结果封装vo
     */
    @FormUrlEncoded
    @POST("my/delUserSub")
    Observable<SubCarListDelVo> delUserSubscribe(@Field("userSubId") String param);

    /**
     * 获取消息列表
     * @return 请求结果封装vo
     */
    @GET("my/getMsgList")
    Observable<PushMessageVo> getPushMsgList();

    /**
     * 获取用户信息
     * @return 请求结果封装vo
     */
    @GET("my/getUserInfo")
    Observable<UserInfoVo> getUserInfo();

    /**
     * 更新用户
     * @param mParams 使用表单方式传参
     * @return 请求结果封装vo
     */
    @FormUrlEncoded
    @POST("my/updateUserInfo")
    Observable<UserInfoUpdateVo> updateUserInfo(@FieldMap Map<String,String> mParams);

    /**
     * 新车数据更新
     * @return 请求结果封装vo
     */
    @GET("my/hasNewCars")
    Observable<ResponseVo> hasNewCar();

    /**
     * 上传用户头像
     * @return 请求结果封装vo
     */
    @Multipart
    @POST("my/uploadUserPhoto")
    Observable<Object> uploadUserHead(@Query("type") String type, @PartMap Map<String, RequestBody> partMap);

    //--------------------------------------新车报价
    /**
     * 获取热门品牌
     * @return 请求结果封装vo
     */
    @GET("brand/hotBrand")
    Observable<HotBrandVo> getHotBrand();

    /**
     * 获取省份列表
     * @return 请求结果封装vo
     */
    @GET("area/provinces")
    Observable<ProvinceVo> getLetterProvince();

    /**
     * 获取城市列表
     * @param mParams 城市名字的json字符串
     * @return 请求结果封装vo
     */
    @POST("area/locateCity")
    Observable<LetterCityVo> getLetterCity(@Body JSONObject mParams);

    /**
     * 新车报价 #获取定位城市信息
     * @param mParams 使用json方式传参
     * @return  请求结果封装vo
     */
    @POST("area/locateCity")
    Observable<LetterCityVo> getLocCityInfo(@Body JSONObject mParams);

    /**
     *新车报价 #获取车型信息
     * @param mBrandId 品牌id
     */
    @GET("common/modelByBrand")
    Observable<BrandModelVo> getAllModelByBrand(@Query("BrandId") String mBrandId);

    /**
     * 根据车系批量获取车型信息
     * @param mParams 使用json方式传参
     * @return 请求结果封装vo
     */
    @POST("model/findByBrand")
    Observable<com.selraren.usedcar.vo.v202.BrandModelVo> getGroupModelByManfByBrand(@Body JSONObject mParams);

    /**
     *新车报价 #获取配置信息
     * @param mModelId 型号id
     */
    @GET("common/trimByModel")
    Observable<BrandModelTypeVo> getAllTypeByModel(@Query("ModelId") String mModelId);

    /**
     *新车报价 #获取配置信息
     * @param mModelId 型号id
     */
    @GET("common/trimByModel")
    Observable<BrandModelTypeVo> getAllTypeByModel(@Query("ModelId") String mModelId, @Query("OnSaleFlag") String mFlag);

    //--------------------------------------新车报价--详情
    /**
     * 获取详情页基础信息
     * @param mTrimId 车型id
     */
    @GET("common/getTrimBaseInfo")
    Observable<String> getTrimBaseInfo(@Query("trimId")String mTrimId);

    /**
     * 获取车型信息
     * @param mTrimId 车型id
     */
    @GET("trimSpec/get")
    Observable<VinTrimConfigVo> getVinTrimConfig(@Query("trimId") String mTrimId);

    /**
     *获取车型亮点信息
     * @param mTrimId 车型id
     */
    @GET("highlight/get")
    Observable<HighlightResultVo> getHighlight(@Query("trimId") String mTrimId);

    //--------------------------------------新车报价--价格走势
    /**
     *获取新车价格走势
     *@param mCityId 城市id
     * @param mTrimId 车型id
     */
    @GET("cars/newDop")
    Observable<Object> getNewCarTendency(@Query("CityId") String mCityId, @Query("TrimId") String mTrimId);
    //--------------------------------------新车报价--价格走势(新)
    /**
     *获取新车价格走势
     * @param mParams 使用表单方式传参
     */
    @FormUrlEncoded
    @POST("my/newCarDetail")
    Observable<NewCarPriceTendyBakVo> getNewCarPriceAgain(@FieldMap Map<String,String> mParams);

    /**
     *获取新车价格走势
     *@param mParams 使用表单方式传参
     */
    @FormUrlEncoded
    @POST("my/newCarDetail")
    Observable<NewCarPriceTendyVo> getNewCarPriceTendency(@FieldMap Map<String, String> mParams);

    /**
     *获取新车报价
     *@param mParams 使用表单方式传参
     */
    @FormUrlEncoded
    @POST("my/newCarQuotationWithNewTrimId")
    Observable<NewCarPriceTendyVo> getVinNewCarQuotation(@FieldMap Map<String, String> mParams);

    /**
     *获取车型生命周期
     *@param mModelId 车系id
     */
    @GET("cars/modelgen")
    Observable<Object> getNewCarLifeCycle(@Query("ModelId") String mModelId);

    /**
     * OEM品牌查询(基础配置来源地)
     */
    @GET("cars/getOEMBrand")
    Observable<Object> getOEMBrand();

    /**
     * OEM品牌根据品牌查询
     */
    @GET("common/getOEMBrand")
    Observable<BrandOEMVo> getOEMBrandByBrand(@Query("name") String mName);


    //--------------------------------------新车自动报价
    /**
     * 获取新车报价
     *@param mParams 使用json方式传参
     */
    @POST("trimPrice")
    Observable<NewCarQuoteVo> getNewCarQuoteInfo(@Body JSONObject mParams);

    /**
     * 新车获取所有配置信息
     * @param mModelId 车型配置id
     * @param mSpecId 所有配置id
     */
    @FormUrlEncoded
    @POST("common/getModelSpecInfo")
    Observable<FilterConfigSpecVo> getModelSpecInfo(@Field("modelId") String mModelId,@Field("specId") String mSpecId);

    /**
     *     获取报价详情
     *@param mParams 使用json方式传参
     */
    @POST("dealerQuote/trimDailyPrice")
    Observable<QuoteDealerInfoVo> getNewCarDealerQuoteInfo(@Body JSONObject mParams);

    //--------------------------------------首页顶部
    /**
     * 获取app版本信息
     */
    @POST("version/check")
    Observable<VersionCheckVo> checkVersion(@Body JSONObject mObject);

    /**
     * 获取header数据
     */
    @GET("source/get")
    Observable<SourceVo> getSource();

    /**
     * 获取支持的城市
     * @param mCityId 城市id
     */
    @GET("common/getCarsCity")
    Observable<SupportCityVo> getSupportCity(@Query("cityId")String mCityId);

    /**
     * 获取车源详情
     */
    @GET("cars/usedCarDetails")
    Observable<UCarSourceVo> getUCSourceDetail(@Query("carId")String mCarId);

    /**
     * 搜索历史记录列表
     */
    @GET("searchHistory")
    Observable<SearchHistoryVo> searchHistory();

    /**
     * 清除搜索历史记录
     */
    @GET("updateSearchHistoryAll")
    Observable<ResponseVo> clearSearchHistory();

    /**
     * 首页车源列表
     * @param mParams 使用json方式传参
     */
    @POST("cars/usedCarPaging")
    Observable<UsedCarSrcListVo> getUCSourcePageList(@Body Map<String, String> mParams);

    /**
     * 首页车源列表
     * @param mParams 使用json方式传参
     */
    @POST("cars/usedCar")
    Observable<UsedCarSrcListVo> getUCSourceList(@Body Map<String, String> mParams);

    /**
     * 成交记录
     * @param mParams 使用json方式传参
     */
    @POST("cars/usedCar")
    Observable<DealRecordVo> getDealRecord(@Body JSONObject mParams);

    /**
     * 车型基础参数
     * @param mTrimId 车型id
     */
    @GET("trimSpec/getBasics")
    Observable<BasicResultVo> getBasic(@Query("trimId") String mTrimId);

    /**
     * 上传车况图片
     * @param partMap 图片数据
     * @param imgParams 图片参数
     * @param reportId 车况报告id
     */
    @Multipart
    @POST("cars/uploadImg")
    Observable<UploadCarPicVo> uploadCarPicture(@PartMap Map<String, RequestBody> partMap, @Query("imgParams") String imgParams,
                                                @Query("reportId") String reportId);

    /**
     * 市场行情参考数据
     * @param mParams 使用表单方式传参
     */
    @FormUrlEncoded
    @POST("my/valuation")
    Observable<ValuationResultVo> getUCValuation(@FieldMap Map<String, String> mParams);

    /**
     * 首页车源统计信息
     * @param mParams 使用json方式传参
     */
    @POST("my/getCarBasicStat")
    Observable<UsedCarStatVo> getUsedCarBasicStat(@Body Map<String, String> mParams);

    //--------------------------------------VIN-------------------------------------------------
    /**
     * vin约查车型
     * @param mParams 使用json方式传参
     */
    @POST("basicTrim/vinTranstypes")
    Observable<VinTransViaModelVo> getVinTransViaModel(@Body JSONObject mParams);
    /**
     * vin约查车型
     * @param mParams 使用json方式传参
     */
    @POST("basicTrim/vinEmissions")
    Observable<VinEmissionViaModelTransVo> getVinEmissionViaModelAndTrans(@Body JSONObject mParams);

    /**
     * vin约查车型
     * @param mTransId 变速箱id
     * @param mEmissionsId 排放id
     */
    @GET("vinCommon/getModelYearByEmissTrans")
    Observable<VinYearViaTransCCVo> getVinModelYearViaTransAndEmissions(@Query("transId") String mTransId, @Query("emissionsId") String mEmissionsId);
    /**
     * vin约查车型
     * @param mBrandId 品牌id
     */
    @GET("/vinCommon/getModelByBrand")
    Observable<VinModelViaBrandVo> getVinModelViaVinBrand(@Query("brandId") String mBrandId);
}
