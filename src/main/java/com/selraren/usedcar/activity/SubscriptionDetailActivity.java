/*
 * Shows the cars matching one subscription, fetched from a server path built from the suffix
 * passed to launch plus a sort code. A row of sort tabs refetches the list on each tap.
 * setCurrentOrder is the single place that sets tab colors, the price arrow, isPricePressed and
 * sortCode, and it always ends by calling getDetailSubFromServer, so initData's call with 0 does
 * the first load. Results are kept in subCarList, and a row tap opens that car's screen by its
 * _id.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.SubCarSourceAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.SubCarVo;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubscriptionDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * The leading ampersand means this extends whatever query string subURL already carries, since
     * it is joined directly after the suffix.
     */
    private static final String REQUEST_FIELD_SORT_CODE = "&sortCode=";

    @BindView(R.id.lv_sub_source)
    ListView lvSubSource;

    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    private String subURL;

    /**
     * Set only by an rcode "1" response, and row taps index into it.
     */
    private List<SubCarVo.SubCar> subCarList;

    /**
     * Tab-to-code mapping as set in setCurrentOrder: default "2", price "3" or "4", kilo "5", year
     * "8".
     */
    private String sortCode = "2";
    /**
     * Chooses the price direction on the next price tap; any other tab resets it to false, so the
     * next price tap starts again at "3".
     */
    private boolean isPricePressed = false;

    private TextView tvOrderDefault;
    private TextView tvOrderPrice;
    private TextView tvOrderKilo;
    private TextView tvOrderYear;
    private TextView tvOrderSynthesize;
    private ImageView ivOrderPrice;

    public static void launch(Activity activity, String subURL) {
        Intent intent = new Intent(activity, SubscriptionDetailActivity.class);
        // The extra key must match the one initData reads.
        intent.putExtra("subUrlSuffix", subURL);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_subscription_detail;
    }

    @Override
    protected String getActivityTitle() {
        return AppContext.getContext().getResources().getString(R.string.title_activity_subscription_car);
    }

    @Override
    protected void initAfterSetContentView() {
        // initView must run first, because setCurrentOrder, reached through initData, colors the
        // TextViews found there and starts the first request.
        initView();
        initData();
        setListener();
    }

    @Override
    protected void onResume() {
        // Unlike the list screen, nothing is fetched on resume; data loads only at init and on tab
        // taps.
        super.onResume();

        MobclickAgent.onResume(this);
    }

    private void initView() {
        // These views are found with findViewById instead of the view binding, so this is the only
        // place they are assigned.
        tvOrderDefault = (TextView) findViewById(R.id.tv_order_default);
        tvOrderPrice = (TextView) findViewById(R.id.tv_order_price);
        tvOrderKilo = (TextView) findViewById(R.id.tv_order_kilo);
        tvOrderYear = (TextView) findViewById(R.id.tv_order_year);
        tvOrderSynthesize = (TextView) findViewById(R.id.tv_order_synthesize);
        ivOrderPrice = (ImageView) findViewById(R.id.iv_order_price);

    }

    private void initData() {
        subURL = getIntent().getStringExtra("subUrlSuffix");
        setCurrentOrder(0);
    }

    private void getDetailSubFromServer() {
        // A new progress HUD is created for each request and dismissed in both callbacks; taps
        // during a load start another request with its own HUD.
        final SVProgressHUD loading = new SVProgressHUD(this);
        loading.showWithStatus("请稍后...");
        UCService.createTestUCService()
                .getUserDetailSub("http://dealer.example/usedCarDealer_B/" + subURL + REQUEST_FIELD_SORT_CODE + sortCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubCarVo>() {
                               @Override
                               public void call(SubCarVo subCarVo) {
                                   loading.dismiss();
                                   handleGetDetailSubResults(subCarVo);
                               }
                           }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading.dismiss();
                        // On error the HUD is dismissed and the list shown before stays as it is.
                        MyLog.d("get sub detail error >>> " + throwable.getMessage());
                    }
                });
    }

    private void handleGetDetailSubResults(SubCarVo subCarVo) {
        if (subCarVo != null) {
            // rcode "1" swaps in a fresh adapter over the new list, which replaces the rows from
            // the previous sort.
            if ("1".equals(subCarVo.rcode)) {
                subCarList = subCarVo.data;
                SubCarSourceAdapter subSourceAdapter = new SubCarSourceAdapter(subCarList);
                lvSubSource.setAdapter(subSourceAdapter);
            } else if ("2".equals(subCarVo.rcode)) {
                // The no-data image appears only if the current adapter is absent or empty, so
                // rows loaded earlier stay visible.
                lvSubSource.setEmptyView(ivNoData);
            } else {
                MyUtils.showToast("获取车源失败", AppContext.getContext());
            }
        }
    }

    /**
     * position selects a tab from 0 to 4. Example for price: the first tap sees isPricePressed
     * false, shows the up arrow and sets "3" with the flag true; a second tap shows the down arrow
     * and sets "4" with the flag false; a third tap gives "3" again.
     */
    private void setCurrentOrder(int position) {
        switch (position) {
            //default
            case 0:
                // Each case gives the selected tab "#B9071D" and every other tab "#999999".
                tvOrderDefault.setTextColor(Color.parseColor("#B9071D"));
                tvOrderPrice.setTextColor(Color.parseColor("#999999"));
                tvOrderKilo.setTextColor(Color.parseColor("#999999"));
                tvOrderYear.setTextColor(Color.parseColor("#999999"));
                tvOrderSynthesize.setTextColor(Color.parseColor("#999999"));
                ivOrderPrice.setImageResource(R.drawable.icon_price_normal);
                isPricePressed = false;

                sortCode = "2";
                break;

            //price
            case 1:
                if (!isPricePressed) {// default price from low to high
                    ivOrderPrice.setImageResource(R.drawable.icon_price_up);
                    isPricePressed = true;
                    sortCode = "3";
                } else {// price from high to low
                    ivOrderPrice.setImageResource(R.drawable.icon_price_down);
                    isPricePressed = false;
                    sortCode = "4";
                }
                tvOrderDefault.setTextColor(Color.parseColor("#999999"));
                tvOrderPrice.setTextColor(Color.parseColor("#B9071D"));
                tvOrderKilo.setTextColor(Color.parseColor("#999999"));
                tvOrderYear.setTextColor(Color.parseColor("#999999"));
                tvOrderSynthesize.setTextColor(Color.parseColor("#999999"));
                break;

            //kilo
            case 2:
                tvOrderDefault.setTextColor(Color.parseColor("#999999"));
                tvOrderPrice.setTextColor(Color.parseColor("#999999"));
                tvOrderKilo.setTextColor(Color.parseColor("#B9071D"));
                tvOrderYear.setTextColor(Color.parseColor("#999999"));
                tvOrderSynthesize.setTextColor(Color.parseColor("#999999"));
                ivOrderPrice.setImageResource(R.drawable.icon_price_normal);
                isPricePressed = false;

                sortCode = "5";
                break;

            //year
            case 3:
                tvOrderDefault.setTextColor(Color.parseColor("#999999"));
                tvOrderPrice.setTextColor(Color.parseColor("#999999"));
                tvOrderKilo.setTextColor(Color.parseColor("#999999"));
                tvOrderYear.setTextColor(Color.parseColor("#B9071D"));
                tvOrderSynthesize.setTextColor(Color.parseColor("#999999"));
                ivOrderPrice.setImageResource(R.drawable.icon_price_normal);
                isPricePressed = false;

                sortCode = "8";
                break;

            //synthesize
            case 4:
                // This case resets the arrow and toggle but assigns no sortCode, so its request
                // reuses the code from the previous selection.
                tvOrderDefault.setTextColor(Color.parseColor("#999999"));
                tvOrderPrice.setTextColor(Color.parseColor("#999999"));
                tvOrderKilo.setTextColor(Color.parseColor("#999999"));
                tvOrderYear.setTextColor(Color.parseColor("#999999"));
                tvOrderSynthesize.setTextColor(Color.parseColor("#B9071D"));
                ivOrderPrice.setImageResource(R.drawable.icon_price_normal);
                isPricePressed = false;
                break;
        }

        // Runs after every case, so tapping the same tab again also refetches.
        getDetailSubFromServer();

    }

    private void setListener() {
        // Taps are routed to this activity's onClick, which maps each tab's view id to a
        // setCurrentOrder position.
        tvOrderDefault.setOnClickListener(this);
        tvOrderPrice.setOnClickListener(this);
        tvOrderKilo.setOnClickListener(this);
        tvOrderYear.setOnClickListener(this);
        tvOrderSynthesize.setOnClickListener(this);
        lvSubSource.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_order_default:
                setCurrentOrder(0);
                break;

            case R.id.tv_order_price:
                setCurrentOrder(1);
                break;

            case R.id.tv_order_kilo:
                setCurrentOrder(2);
                break;

            case R.id.tv_order_year:
                setCurrentOrder(3);
                break;

            case R.id.tv_order_synthesize:
                setCurrentOrder(4);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Rows exist only after an rcode "1" response has set subCarList, so i always indexes the
        // list the adapter was built from.
        SubCarVo.SubCar subCar = subCarList.get(i);
        CarSourceActivity.launch(this, subCar._id);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with MobclickAgent.onResume to close this screen's analytics session.
        MobclickAgent.onPause(this);
    }
}
