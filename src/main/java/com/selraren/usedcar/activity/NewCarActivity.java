/*
 * Shows a new-car price page for one model. On start it loads the model's types and trims, selects
 * the first trim, resolves a city and fetches that city's price trend, then fills the header
 * fields and a line chart. The loads form a chain of Rx calls that run on the io scheduler and
 * deliver on the main thread: type list, location city id, supported-city check, then price trend.
 * One progress HUD covers the chain, and its dismiss listener, guarded by isError, chooses between
 * the content and the no-data layout. Followed cities from the stored careCitys string appear as
 * up to three sliding tabs, and a drop-down popup picks the trim used by the next price fetch.
 */
package com.selraren.usedcar.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bigkoo.svprogresshud.listener.OnDismissListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.BrandModelTypeExAdapter;
import com.selraren.usedcar.adapter.NewCarExAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.utils.DisplayUtils;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.BrandModelTypeVo;
import com.selraren.usedcar.vo.NewCarPriceTendyBakVo;
import com.selraren.usedcar.vo.NewCarPriceTendyVo;
import com.selraren.usedcar.vo.SupportCityVo;
import com.selraren.usedcar.vo.v202.LetterCityVo;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Layout, title and data are set up through BaseActivity hooks. Every network result is handled on
 * the main thread, so the fields below are only touched from that thread.
 */
public class NewCarActivity extends BaseActivity {

    /**
     * title部分
     */
    @BindView(R.id.title_bar)
    View titleBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * 新车信息内容部分
     */
    @BindView(R.id.ll_new_car_content)
    LinearLayout llNewCarContent;

    /**
     * 没有数据显示的布局
     */
    @BindView(R.id.rl_new_car_no_data)
    RelativeLayout rlNewCarNoData;

    /**
     * 车的图片
     */
    @BindView(R.id.iv_new_car_image)
    ImageView ivNewCarImage;
    /**
     * 车名称
     */
    @BindView(R.id.tv_new_car_trim_name)
    TextView tvNewCarTrimName;
    /**
     * 指导价格
     */
    @BindView(R.id.tv_new_car_msrp)
    TextView tvNewCarMSRP;
    /**
     * 报价
     */
    @BindView(R.id.tv_new_car_quote_price)
    TextView tvNewCarQuotePrice;
    /**
     * 折扣
     */
    @BindView(R.id.tv_new_car_discount)
    TextView tvNewCarDiscount;
    /**
     * 折线图上显示的日期
     */
    @BindView(R.id.tv_line_chart_date)
    TextView tvLineChartDate;

    /**
     * 折线图
     */
    @BindView(R.id.chart_line)
    LineChart mChart;

    /**
     * 车型列表
     */
    private List<BrandModelTypeVo.MType> mTypeList = new ArrayList<>();

    /**
     * 下拉菜单的 可扩展ListView适配器
     */
    private NewCarExAdapter newCarExAdapter;

    /**
     * 可扩展的ListViewAdapter
     */
    private BrandModelTypeExAdapter typeExAdapter;

    /**
     * 用于存储从服务获取的所有的可扩展列表
     */
    private Map<Integer, List<BrandModelTypeVo.MYearType>> maps;

    /**
     * 从上个页面传入的车型图片
     */
    private String modelPicture = null;
    /**
     * 记录当前选择的车型号ID
     */
    private String newCarModelId;
    /**
     * 记录当前选择的Trim型号ID
     */
    private String newCarTrimId;

    /**
     * 下拉标志位
     */
    private boolean isDropDown = false;
    /**
     * 向上三角
     */
    @BindDrawable(R.drawable.icon_arrow_up)
    Drawable up;
    /**
     * 向下三角
     */
    @BindDrawable(R.drawable.icon_arrow_down)
    Drawable down;

    /**
     * A new popup is created on each showDropWindow. dismissDropWindow uses whatever window was
     * last created, so it must only run after at least one showDropWindow.
     */
    private PopupWindow window;

    /**
     * 记录新车报价的最低价
     */
    private List<NewCarPriceTendyVo.PriceTendy> quotationList;

    /**
     * 用于显示等待的菊花
     */
    private SVProgressHUD loading;

    /**
     * 城市添加按钮
     */
    @BindView(R.id.iv_add_city)
    ImageView ivAddCity;

    /**
     * 左边用于查找的城市名称
     */
    @BindView(R.id.tv_city_left)
    TextView tvCityLeft;

    /**
     * 中间用于查找的城市名称
     */
    @BindView(R.id.tv_city_middle)
    TextView tvCityMiddle;

    /**
     * 右边用于查找的城市名称
     */
    @BindView(R.id.tv_city_right)
    TextView tvCityRight;

    /**
     * These are pending tab-switch flags. The tab click handlers set them, the price success
     * callback reads them to run the matching slide animation, and both the success and error
     * callbacks clear them through resetToggleCityFlag.
     */
    private boolean isGotoLeft = false;
    private boolean isGotoMiddle = false;
    private boolean isGotoRight = false;

    /**
     * Failure paths set this to true before calling loading.dismiss(), so the HUD dismiss listener
     * does not turn the content back on over the no-data layout. A successful price result and
     * picking a new trim set it back to false.
     */
    private boolean isError = false;

    /**
     * 是否打开的关注城市页面
     */
    private boolean openCareCity = false;

    @BindView(R.id.btn_new_car_search)
    Button btnNewCarSearch;

    /**
     * 启动其它Activity的入口方法
     *
     * @param from    From Activity
     * @param name    车型名称
     * @param modelId modelId
     */
    public static void launch(Activity from, String name, String modelId, String modelPicture) {
        // The extra keys written here are the ones initData reads back, so the two places must use
        // the same strings.
        Intent intent = new Intent(from, NewCarActivity.class);
        intent.putExtra("modelName", name);
        intent.putExtra("modelId", modelId);
        intent.putExtra("modelPicture", modelPicture);
        from.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_new_car;
    }

    @Override
    protected void initAfterSetContentView() {
        // The order matters because initData uses views that initView has already styled. initData
        // also starts the network chain.
        initView();
        initData();
        setListener();
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    /**
     * The left tab starts in the selected colour. gotoMiddle and gotoRight swap this colour
     * between the tabs.
     */
    private void initView() {
        tvCityLeft.setTextColor(Color.parseColor("#B9071D"));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // careCitys holds entries of the form name&id, with entries separated by "|", and it may
        // be missing. The left, middle and right tabs show the first, second and third entries,
        // with the name as text and the id as the view tag.
        String careCitys = GlobalField.restoreFieldString(AppContext.getContext(), "careCitys", null);
        MyLog.d("New Car Activity get care cities >>> " + careCitys);
        if (TextUtils.isEmpty(careCitys)) {
            tvCityMiddle.setVisibility(View.GONE);
            tvCityRight.setVisibility(View.GONE);
        } else {
            // A single entry such as X&c1 splits on "&" into X and c1. Only the left tab is used
            // in that case.
            if (!careCitys.contains("|")) {
                tvCityMiddle.setVisibility(View.GONE);
                tvCityRight.setVisibility(View.GONE);

                String[] tarCity = careCitys.split("&");
                tvCityLeft.setText(tarCity[0]);
                tvCityLeft.setTag(tarCity[1]);
            } else {
                // String.split takes a regular expression, and a bare "|" would mean alternation,
                // so it is escaped. For example, X&c1|Y&c2 gives two parts: the left tab becomes X
                // with tag c1, and the middle tab becomes Y with tag c2. Only a two-part or
                // three-part result changes the middle and right tabs.
                String[] split = careCitys.split("\\|");
                if (split.length == 2) {
                    tvCityMiddle.setVisibility(View.VISIBLE);
                    tvCityRight.setVisibility(View.GONE);

                    String[] tarCity0 = split[0].split("&");
                    tvCityLeft.setText(tarCity0[0]);
                    tvCityLeft.setTag(tarCity0[1]);

                    String[] tarCity1 = split[1].split("&");
                    tvCityMiddle.setText(tarCity1[0]);
                    tvCityMiddle.setTag(tarCity1[1]);
                } else if (split.length == 3) {
                    tvCityMiddle.setVisibility(View.VISIBLE);
                    tvCityRight.setVisibility(View.VISIBLE);

                    String[] tarCity0 = split[0].split("&");
                    tvCityLeft.setText(tarCity0[0]);
                    tvCityLeft.setTag(tarCity0[1]);

                    String[] tarCity1 = split[1].split("&");
                    tvCityMiddle.setText(tarCity1[0]);
                    tvCityMiddle.setTag(tarCity1[1]);

                    String[] tarCity2 = split[2].split("&");
                    tvCityRight.setText(tarCity2[0]);
                    tvCityRight.setTag(tarCity2[1]);
                }
            }
            // After the city list is reloaded, the selection returns to the left tab and all three
            // tabs slide back to translation 0. newCarCityId then points at the left city, but no
            // price request is made here.
            tvCityLeft.setTextColor(Color.parseColor("#B9071D"));
            tvCityMiddle.setTextColor(Color.parseColor("#999999"));
            tvCityRight.setTextColor(Color.parseColor("#999999"));

            ObjectAnimator.ofFloat(tvCityLeft, "translationX", 0).setDuration(500).start();
            ObjectAnimator.ofFloat(tvCityMiddle, "translationX", 0).setDuration(500).start();
            ObjectAnimator.ofFloat(tvCityRight, "translationX", 0).setDuration(500).start();

            MyLog.d(" 》》》》》》》》》》》》》》 switch tag >>> " + tvCityLeft.getText() + tvCityLeft.getTag());
            newCarCityId = (String) tvCityLeft.getTag();

            if (openCareCity) {
            }
        }

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.iv_add_city)
    public void addCareCity() {
        openCareCity = true;
        CareCityActivity.launch(this);
    }

    @OnClick(R.id.tv_city_left)
    public void leftTranslate() {
        // The click records the target tab and the city id and requests that city's prices. The
        // slide animation runs from the success callback in getNewCarPriceTendencyFromServer.
        isGotoLeft = true;
        newCarCityId = (String) tvCityLeft.getTag();
        getNewCarPriceTendencyFromServer(newCarCityId, newCarModelId, newCarTrimId);
    }

    /**
     * A translation of 0 puts all three tabs back in their laid-out positions, so the left tab
     * sits in the visible slot. Only the colours and the position change; no data is touched.
     */
    private void gotoLeft() {
        int width = tvCityMiddle.getWidth();

        tvCityLeft.setTextColor(Color.parseColor("#B9071D"));
        tvCityMiddle.setTextColor(Color.parseColor("#999999"));
        tvCityRight.setTextColor(Color.parseColor("#999999"));

        ObjectAnimator.ofFloat(tvCityLeft, "translationX", 0).setDuration(500).start();
        ObjectAnimator.ofFloat(tvCityMiddle, "translationX", 0).setDuration(500).start();
        ObjectAnimator.ofFloat(tvCityRight, "translationX", 0).setDuration(500).start();

        MyLog.d("switch tag >>> " + tvCityLeft.getText() + tvCityLeft.getTag());
    }

    @OnClick(R.id.tv_city_middle)
    public void middleTranslate() {
        // This follows the same flow as leftTranslate. The middle tab's slide runs only after its
        // price request succeeds.
        isGotoMiddle = true;
        newCarCityId = (String) tvCityMiddle.getTag();
        getNewCarPriceTendencyFromServer(newCarCityId, newCarModelId, newCarTrimId);
    }

    /**
     * All three tabs shift left by one middle-tab width, so the middle tab takes the left tab's
     * place. For example, a width of 200 px gives a translationX of 200 / -1 = -200 for each tab.
     */
    private void gotoMiddle() {
        int width = tvCityMiddle.getWidth();

        tvCityLeft.setTextColor(Color.parseColor("#999999"));
        tvCityMiddle.setTextColor(Color.parseColor("#B9071D"));
        tvCityRight.setTextColor(Color.parseColor("#999999"));

        ObjectAnimator.ofFloat(tvCityLeft, "translationX", width / -1).setDuration(500).start();
        ObjectAnimator.ofFloat(tvCityMiddle, "translationX", width / -1).setDuration(500).start();
        ObjectAnimator.ofFloat(tvCityRight, "translationX", width / -1).setDuration(500).start();

        MyLog.d("switch tag >>> " + tvCityMiddle.getText() + tvCityMiddle.getTag());
    }

    @OnClick(R.id.tv_city_right)
    public void rightTranslate() {
        // This follows the same flow as leftTranslate, for the right tab.
        isGotoRight = true;
        newCarCityId = (String) tvCityRight.getTag();
        getNewCarPriceTendencyFromServer(newCarCityId, newCarModelId, newCarTrimId);
    }

    /**
     * The tabs shift left by two middle-tab widths, which assumes the three tabs have equal
     * widths. For example, a width of 200 px gives 200 * 2 / -1 = -400, which brings the right tab
     * into the left slot.
     */
    private void gotoRight() {
        int width = tvCityMiddle.getWidth();

        tvCityLeft.setTextColor(Color.parseColor("#999999"));
        tvCityMiddle.setTextColor(Color.parseColor("#999999"));
        tvCityRight.setTextColor(Color.parseColor("#B9071D"));

        ObjectAnimator.ofFloat(tvCityLeft, "translationX", width * 2 / -1).setDuration(500).start();
        ObjectAnimator.ofFloat(tvCityMiddle, "translationX", width * 2 / -1).setDuration(500).start();
        ObjectAnimator.ofFloat(tvCityRight, "translationX", width * 2 / -1).setDuration(500).start();

        MyLog.d("switch tag >>> " + tvCityRight.getText() + tvCityRight.getTag());
    }

    /**
     * These hold the city being priced, and the selected trim's MSRP as formatted text in units of
     * ten thousand. msrp is parsed back into a float when the discount is computed.
     */
    private String newCarCityName;
    private String newCarCityId;
    private String msrp;

    private void initData() {
        // The model name from launch becomes the title. The model id is used only for the type
        // request. The down arrow is drawn next to the title to match the closed drop-down.
        Intent intent = getIntent();
        String modelName = intent.getStringExtra("modelName");
        tvTitle.setText(modelName);

        String modelId = intent.getStringExtra("modelId");
        modelPicture = intent.getStringExtra("modelPicture");

        transform(down);

        getCarBrandModelTypeFromServer(modelId);
    }

    private void getCurrLocCityInfo(String cityName) {
        // This is the first network step after the type list loads. It sends {"cityName":
        // cityName} and resolves the name to a city record. A failure is only logged, so the chain
        // stops there.
        JSONObject data = new JSONObject();
        data.put("cityName", cityName);

        UC202Service.createUCService().getLocCityInfo(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LetterCityVo>() {
                    @Override
                    public void call(LetterCityVo letterCityVo) {
                        handleGetCurrLocCityResults(letterCityVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("get current city info error >>> " + throwable.getMessage());
                    }
                });
    }

    private void handleGetCurrLocCityResults(LetterCityVo letterCityVo) {
        // On rCode "1" the city's short name and id are stored and passed on to the support check.
        // Any other code shows a toast, and a null result does nothing.
        if (letterCityVo != null) {
            if ("1".equals(letterCityVo.rCode)) {
                newCarCityName = letterCityVo.data.abbrName;
                newCarCityId = letterCityVo.data.id;
                isSupportCity(newCarCityId);
            } else {
                MyUtils.showToast("城市读取失败", Toast.LENGTH_SHORT, AppContext.getContext());
            }
        }
    }

    private void isSupportCity(final String cityId) {
        // This asks whether the resolved city id is supported. The result drives the city that is
        // finally shown on the left tab and used for the first price request.
        UCService.createTestUCService().getSupportCity(cityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SupportCityVo>() {
                    @Override
                    public void call(SupportCityVo result) {
                        HandleGetSupportCityResult(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("get support city >>> " + throwable.getMessage());
                    }
                });
    }

    private void HandleGetSupportCityResult(SupportCityVo result) {
        if (result != null) {
            if ("1".equals(result.rcode)) {
                // A success takes the first supported city in the response, which requires that
                // list to be non-empty. Any other code falls back to a fixed name and id pair.
                SupportCityVo.SupportCity supportCity = result.data.data.get(0);

                newCarCityName = supportCity.AbbrCNName;
                newCarCityId = supportCity._id;
            } else {
                newCarCityName = "广州";
                newCarCityId = "cit00450";
            }

            // A stored followed-city list overrides both cases above. Its first entry becomes the
            // priced city. For example, with X&c1|Y&c2, indexOf("|") is 4, so the substring is
            // X&c1, which gives the name X and the id c1.
            String careCitys = GlobalField.restoreFieldString(AppContext.getContext(), "careCitys", null);
            if (!TextUtils.isEmpty(careCitys)) {
                if (!careCitys.contains("|")) {
                    String[] split = careCitys.split("&");
                    newCarCityName = split[0];
                    newCarCityId = split[1];
                } else {
                    int index = careCitys.indexOf("|");
                    String[] split = careCitys.substring(0, index).split("&");
                    newCarCityName = split[0];
                    newCarCityId = split[1];
                }
            }

            // The chosen city is written onto the left tab so that later left-tab clicks read the
            // same id from the tag. The price request then uses the model and trim ids selected in
            // handleGetTypeByBrandModelResults.
            tvCityLeft.setText(newCarCityName);
            tvCityLeft.setTag(newCarCityId);
            getNewCarPriceTendencyFromServer(newCarCityId, newCarModelId, newCarTrimId);
        }
    }

    private void getNewCarPriceTendencyFromServer(String cityId, String modelId, String trimId) {
        // A new HUD is made only when none is showing. During start-up the type-load HUD is still
        // up and is reused. After a tab click, a fresh HUD is shown, and its listener also hides
        // the no-data layout when the load succeeds.
        if (!loading.isShowing()) {
            loading = new SVProgressHUD(this);
            loading.showWithStatus("正在加载");
            loading.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD hud) {
                    if (!isError) {
                        llNewCarContent.setVisibility(View.VISIBLE);
                        rlNewCarNoData.setVisibility(View.GONE);
                    }
                }
            });
        }

        // These three keys form the whole price-trend request. The trim id comes from the default
        // selection or from the last drop-down pick.
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("cityId", cityId);
        reqMap.put("modelId", modelId);
        reqMap.put("trimId", trimId);

        UCService.createTestUCService().getNewCarPriceTendency(reqMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewCarPriceTendyVo>() {
                    @Override
                    public void call(NewCarPriceTendyVo result) {
                        // The slide animation runs only here on success, so a failed city switch
                        // leaves the tabs where they were.
                        if (isGotoLeft) {
                            gotoLeft();
                        }
                        if (isGotoMiddle) {
                            gotoMiddle();
                        }
                        if (isGotoRight) {
                            gotoRight();
                        }
                        resetToggleCityFlag();
                        handleGetNewCarPriceTendyResults(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed tab switch keeps the current content and only shows a toast. A
                        // failure on the first load sets isError before dismissing the HUD, so the
                        // no-data layout stays in place.
                        if (isGotoLeft || isGotoMiddle || isGotoRight) {
                            loading.dismiss();
                            resetToggleCityFlag();
                            MyUtils.showToast("当前城市暂无该车型数据", NewCarActivity.this);
                            return;
                        } else {
                            isError = true;
                            loading.dismiss();
                            MyLog.d("get new car price tendy >>> " + throwable.getMessage());
                            rlNewCarNoData.setVisibility(View.VISIBLE);
                            llNewCarContent.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void resetToggleCityFlag() {
        isGotoLeft = false;
        isGotoRight = false;
        isGotoMiddle = false;
    }

    private void handleGetNewCarPriceTendyResults(NewCarPriceTendyVo result) {
        // A null result sets isError before dismissing, so the HUD listener does not show the
        // content.
        if (result == null) {
            isError = true;
            loading.dismiss();
            return;
        }
        if ("1".equals(result.rcode)) {
            // isError is cleared before dismiss so that the HUD listener switches from the no-data
            // layout to the content.
            isError = false;
            loading.dismiss();

            if (!TextUtils.isEmpty(result.data.Path)) {
                // The image is loaded without using or filling Picasso's memory cache. It is
                // decoded as RGB_565 and fitted to the view, and the default brand drawable
                // appears while loading and on error.
                Picasso.with(AppContext.getContext())
                        .load(result.data.Path)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .config(Bitmap.Config.RGB_565)
                        .placeholder(R.drawable.vin_brand_default)
                        .error(R.drawable.vin_brand_default)
                        .fit()
                        .into(ivNewCarImage);
            }
            // An empty list or a null first element shows the no-data toast.
            NewCarPriceTendyVo.TrimInfo trimInfo = result.data.Trim.data.isEmpty() ? null : result.data.Trim.data.get(0);
            if (trimInfo == null) {
                MyUtils.showToast("暂无新车行情数据", Toast.LENGTH_SHORT, this);
                return;
            }

            // The MSRP is divided by 10000 to express it in units of ten thousand. For example, an
            // MSRP of 158800 gives 15.88, which formatPriceNumber then turns into text.
            tvNewCarTrimName.setText(trimInfo.CNName);
            msrp = MyUtils.formatPriceNumber(String.valueOf(trimInfo.MSRP * 1.00 / 10000));
            tvNewCarMSRP.setText(msrp);

            quotationList = result.data.Quotation;
            // The first quotation entry supplies the initial quote and date, which requires the
            // Quotation list to be non-empty. The chart selection listener later replaces these
            // with the tapped point's values.
            String quotePrice = MyUtils.formatPriceNumber(String.valueOf(quotationList.get(0).minQuotePrice / 10000.0));
            tvNewCarQuotePrice.setText(quotePrice);

            String date = MyUtils.getSpecDateFromNewCar(quotationList.get(0).QuoteDate);
            tvLineChartDate.setText(date);

            // The discount is MSRP minus quote, both parsed back from their formatted text. For
            // example, 15.88 minus 14.5 gives about 1.38. Float.valueOf throws
            // NumberFormatException if the formatted text is not a plain number.
            String discount = MyUtils.formatPriceNumber(String.valueOf(Float.valueOf(msrp) - Float.valueOf(quotePrice)));
            tvNewCarDiscount.setText(discount);

            // The chart is rebuilt from the quotationList just stored, so it always matches the
            // header values shown above.
            initLineChart();
        } else {
            // A non-"1" code clears the quotations and shows the no-data layout. isError is set
            // before dismiss so the HUD listener keeps this state.
            isError = true;
            loading.dismiss();
            quotationList = null;

            rlNewCarNoData.setVisibility(View.VISIBLE);
            llNewCarContent.setVisibility(View.GONE);
        }
    }

    private void getNewCarPriceAgain(String cityId, String modelId, String trimId) {
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("cityId", cityId);
        reqMap.put("modelId", modelId);
        reqMap.put("trimId", trimId);

        UCService.createTestUCService().getNewCarPriceAgain(reqMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewCarPriceTendyBakVo>() {
                    @Override
                    public void call(NewCarPriceTendyBakVo result) {
                        handleGetNewCarAgainResults(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("get new car quotation error >>> " + throwable.getMessage());
                    }
                });
    }

    private void handleGetNewCarAgainResults(NewCarPriceTendyBakVo result) {
        if (result != null) {
            if ("1".equals(result.rcode)) {
                if (!TextUtils.isEmpty(result.data.Path)) {
                    Picasso.with(AppContext.getContext())
                            .load(result.data.Path)
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .config(Bitmap.Config.RGB_565)
                            .placeholder(R.drawable.vin_brand_default)
                            .error(R.drawable.vin_brand_default)
                            .fit()
                            .into(ivNewCarImage);
                }
                NewCarPriceTendyBakVo.TrimInfo trimInfo = result.data.Trim.data.get(0);
                if (trimInfo != null) {
                    tvNewCarTrimName.setText(trimInfo.CNName);
                    msrp = MyUtils.formatPriceNumber(String.valueOf(trimInfo.MSRP * 1.00 / 10000));
                    tvNewCarMSRP.setText(msrp);

                    tvNewCarQuotePrice.setText("-");
                    tvNewCarDiscount.setText("-");
                    tvLineChartDate.setText("");
                }
            }
        }
    }

    private void getCarBrandModelTypeFromServer(String modelId) {
        // With an empty model id nothing is requested and no HUD is created. This HUD stays up
        // through the rest of the chain until the price result dismisses it.
        if (!TextUtils.isEmpty(modelId)) {
            loading = new SVProgressHUD(this);
            loading.showWithStatus("正在加载");
            loading.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD hud) {
                    if (!isError) {
                        llNewCarContent.setVisibility(View.VISIBLE);
                        isError = false;
                    }
                }
            });

            // The "true" argument is passed as the second parameter of getAllTypeByModel. A
            // failure sets isError before dismissing and shows the no-data layout.
            UCService.createUCService().getAllTypeByModel(modelId, "true")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BrandModelTypeVo>() {
                        @Override
                        public void call(BrandModelTypeVo obj) {
                            handleGetTypeByBrandModelResults(obj);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            isError = true;
                            loading.dismiss();
                            MyLog.d("get type by brand model >>> " + throwable.getMessage());
                            rlNewCarNoData.setVisibility(View.VISIBLE);
                            llNewCarContent.setVisibility(View.GONE);
                        }
                    });
        }
    }

    private void handleGetTypeByBrandModelResults(BrandModelTypeVo obj) {
        if (obj == null) {
            return;
        }
        if ("1".equals(obj.rcode)) {
            // Each group index i maps to the trim list of the i-th type. The drop-down adapter and
            // the popup's child click both look trims up by these group and child positions.
            mTypeList = obj.data;
            maps = new HashMap<>();

            if (mTypeList != null) {
                List<BrandModelTypeVo.MYearType> list;
                for (int i = 0; i < mTypeList.size(); i++) {
                    list = mTypeList.get(i).data;
                    maps.put(i, list);
                }

                newCarExAdapter = new NewCarExAdapter(mTypeList, maps);
                // Group 0, child 0 is the default selection, which assumes the first type has at
                // least one trim. Its model id, trim id, name and MSRP seed the first price
                // request.
                newCarExAdapter.setIndex(0, 0);

                BrandModelTypeVo.MYearType mYearType = maps.get(0).get(0);
                newCarModelId = mYearType.ModelId;
                newCarTrimId = mYearType._id;
                tvNewCarTrimName.setText(mYearType.CNName);
                // The MSRP arrives as text and is divided by 10000. For example, "158800" gives
                // 15.88 before formatting.
                msrp = MyUtils.formatPriceNumber(String.valueOf(Double.parseDouble(mYearType.MSRP) / 10000));
                tvNewCarMSRP.setText(msrp);
                MyLog.d("默认选择的型号 >>> " + newCarModelId + "--" + newCarTrimId);

                // This starts a chain: the location city is resolved to an id, its support is
                // checked, and the result is written onto the left tab, whose prices are then
                // requested. Guangzhou is used when no location was stored.
                String city = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCity", null);
                if (TextUtils.isEmpty(city)) {
                    city = "广州";
                }
                getCurrLocCityInfo(city);
            }
        } else {
            isError = true;
            // A non-"1" code sets isError before dismissing and shows the no-data layout. A null
            // response returns early and leaves the HUD showing.
            loading.dismiss();
            rlNewCarNoData.setVisibility(View.VISIBLE);
            llNewCarContent.setVisibility(View.GONE);
        }
    }

    private void initLineChart() {
        // x-axis
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(false);

        mChart.getAxisLeft().setStartAtZero(true);
        mChart.getAxisLeft().setEnabled(false);
        // 不显示右边的Y轴
        mChart.getAxisRight().setEnabled(false);

        // disable the drawing of the borders
        mChart.setDrawBorders(false);

        // text shown when there is no data
        mChart.setNoDataText("暂无新车行情数据");

        mChart.setDrawGridBackground(true);
        mChart.setGridBackgroundColor(Color.WHITE);
        mChart.setTouchEnabled(true);

        // enable dragging (moving the chart if it's bigger than the chart
        // bounds)
        mChart.setDragEnabled(true);
        // no scaling at all
        mChart.setScaleEnabled(false);

        // if disabled, scaling can be done on X- and y-axis individually
        mChart.setPinchZoom(false);

        // The data comes entirely from quotationList. getLineData returns null when that list is
        // null.
        mChart.setData(getLineData(12, 100));

        Legend legend = mChart.getLegend();
        legend.setEnabled(false);

        mChart.animateX(100);

        // Tapping a point shows that point's quote, the discount against the current msrp text and
        // the point's date. The entry's x value is cast to an int and used as an index into
        // quotationList.
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                float quotePrice = e.getY();
                MyLog.d("当前选中价格 >>> " + quotePrice);
                tvNewCarQuotePrice.setText(MyUtils.formatPriceNumber(String.valueOf(quotePrice)));
                tvNewCarDiscount.setText(MyUtils.formatPriceNumber(String.valueOf(Float.parseFloat(msrp) - quotePrice)));

                // x values are the integer indexes set in getLineData, so casting back to int
                // recovers the list position. For example, the third point has x 2.0, which reads
                // quotationList.get(2).
                int position = (int) e.getX();
                String date = MyUtils.getSpecDateFromNewCar(quotationList.get(position).QuoteDate);
                tvLineChartDate.setText(date);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    private LineData getLineData(int count, int range) {
        // Each quotation becomes one point, with x set to its list index and y set to its minimum
        // quote in units of ten thousand.
        if (quotationList == null) {
            return null;
        }

        List<String> x = new ArrayList<>();
        for (int i = 0; i < quotationList.size(); i++) {
            x.add(i + "月");
        }

        List<Entry> y = new ArrayList<>();
        for (int i = 0; i < quotationList.size(); i++) {
            NewCarPriceTendyVo.PriceTendy priceTendy = quotationList.get(i);
            // The y value is formatted and then parsed back, so the chart and the header show the
            // same figure. For example, a minQuotePrice of 145000 gives 14.5.
            String price = MyUtils.formatPriceNumber(String.valueOf(priceTendy.minQuotePrice / 10000.0));
            Entry entry = new Entry(i, Float.parseFloat(price));
            y.add(entry);
        }

        LineDataSet set = new LineDataSet(y, "行情趋势");
        set.setLineWidth(2f);
        set.setColor(Color.parseColor("#B70920"));
        set.setDrawCircles(false);
        set.setCircleRadius(2f);
        set.setCircleColor(Color.RED);
        // draw horizontal highlight indicator line (default is true)
        set.setDrawHorizontalHighlightIndicator(false);

        set.setHighlightLineWidth(2f);
        set.setHighLightColor(Color.parseColor("#E4E4E4"));

        set.setDrawValues(false);
        set.setValueTextColor(Color.BLUE);
        set.setValueTextSize(10f);

        // 折线圆圈配置
        set.setDrawCircleHole(false);
        set.setCircleHoleRadius(1.0f);
        set.setCircleColorHole(Color.WHITE);

        // draw a filled area under the line
        set.setDrawFilled(true);
        set.setFillColor(Color.parseColor("#F9E6E8"));

        // The formatter truncates the value to an int and appends 万. It only takes effect if value
        // drawing is turned on, which setDrawValues(false) currently disables.
        set.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                int data = (int) value;
                return data + "万";
            }
        });

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        return new LineData(set);
    }

    private void setListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @OnClick(R.id.ll_drop_down)
    public void dropDown() {
        // This toggles between showing and closing the drop-down, with the title arrow pointing up
        // while the drop-down is open. The popup's own dismiss listener also resets the arrow and
        // the flag, so closing the popup by other means keeps this toggle in step.
        if (!isDropDown) {
            transform(up);
            showDropWindow();
            isDropDown = true;
        } else {
            transform(down);
            dismissDropWindow();
            isDropDown = false;
        }
    }

    @OnClick(R.id.btn_new_car_search)
    public void lookElse() {
        // This opens MainActivity without passing any data or finishing this page.
        MainActivity.launch(this);
    }

    /**
     * 下拉处理
     */
    private void showDropWindow() {
        // The popup fills the screen below the title bar and is created focusable. The adapter
        // receives the list view so it can work with it directly.
        View popView = View.inflate(AppContext.getContext(), R.layout.window_new_car_info, null);
        window = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());

        window.showAsDropDown(titleBar, 0, 0);

        final ExpandableListView elvCarInfo = (ExpandableListView) popView.findViewById(R.id.elv_car_info);
        if (newCarExAdapter != null) {
            newCarExAdapter.setElv(elvCarInfo);
        }

        elvCarInfo.setAdapter(newCarExAdapter);

        elvCarInfo.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Picking a trim moves the adapter's highlighted index and updates the selected
                // model id, trim id, name and MSRP. No price request is made here; the next
                // city-tab click sends the new ids.
                newCarExAdapter.setIndex(groupPosition, childPosition);
                newCarExAdapter.notifyDataSetChanged();

                BrandModelTypeVo.MYearType mYearType = maps.get(groupPosition).get(childPosition);
                newCarModelId = mYearType.ModelId;
                newCarTrimId = mYearType._id;
                tvNewCarTrimName.setText(mYearType.CNName);
                msrp = MyUtils.formatPriceNumber(String.valueOf(Double.parseDouble(mYearType.MSRP) / 10000));
                tvNewCarMSRP.setText(msrp);

                // Clearing isError lets a later successful HUD dismissal show the content again,
                // even after an earlier failure.
                isError = false;
                dismissDropWindow();
                return false;
            }
        });

        // Any dismissal, including a child pick, resets the arrow and the flag that dropDown
        // checks.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                transform(down);
                isDropDown = false;
            }
        });
    }

    /**
     * 收回下拉框
     */
    private void dismissDropWindow() {
        window.dismiss();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Window alpha is expected to range from 0.0, fully transparent, to 1.0, fully opaque. It
        // applies to the whole activity window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void transform(Drawable image) {
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
        // minimum size first. Without this the arrow would have empty bounds.
        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
        tvTitle.setCompoundDrawablePadding(DisplayUtils.dip2px(AppContext.getContext(), 5));
        tvTitle.setCompoundDrawables(null, null, image, null);
    }
}
