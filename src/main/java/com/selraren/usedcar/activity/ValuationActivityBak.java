/*
 * Displays a used-car valuation: it requests a buy-side and then a sell-side valuation, and shows
 * either one as text, grade prices and a three-bar chart. initData sends the buy request.
 * handleGetUCValResults stores the buy result, reuses the shared valMap to send the sell request,
 * and then shows the buy result through switchSegment(0). The feedback dialog keeps buy and sell
 * comments and prices in GlobalField preferences, then sends them as one Base64-encoded JSON
 * array. The share dialog sends a link built from shareUrl and trimName to WeChat or QQ.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.dialog.ValuationFeedbackDialog;
import com.selraren.usedcar.dialog.ValuationShareDialog;
import com.selraren.usedcar.utils.BarChartYearFormatter;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.ValFeedbackResult;
import com.selraren.usedcar.vo.ValuationResultVo;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ValuationActivityBak extends BaseActivity {

	/**
	 * Created in initQQShare and set to null in onDestroy; onActivityResult checks it for null
	 * before forwarding results to the QQ SDK.
	 */
	private Tencent tencent;
	private BaseUiListener qqListener;
	/**
	 * Registered in initWXShare and unregistered in onDestroy; both WeChat share methods send
	 * their requests through it.
	 */
	private IWXAPI api;

	@BindView(R.id.iv_car_pic) ImageView ivCarPic;
	@BindView(R.id.tv_valuation_style) TextView tvValTrimName;
	// description
	@BindView(R.id.tv_valuation_detail_date) TextView tvValuationDetail;
	@BindView(R.id.tv_valuation_original_cost) TextView tvValuationOriginalCost;
	@BindView(R.id.tv_valuation_sell_cost) TextView tvValuationSellCost;
	// price grade
	@BindView(R.id.tv_grade_price_a) TextView tvGradePriceA;
	@BindView(R.id.tv_grade_price_b) TextView tvGradePriceB;
	@BindView(R.id.bar_chart) BarChart mChart;
	// segment
	@BindView(R.id.tv_valuation_segment_buy) TextView tvValuationSegmentBuy;
	@BindView(R.id.tv_valuation_segment_sell) TextView tvValuationSegmentSell;
	@BindColor(R.color.red) int red;
	@BindColor(R.color.black) int black;
	// btn
	@BindView(R.id.btn_valuation_feedback) Button btnValuationFeedback;

	@BindColor(R.color.button_light_orange_pressed_bg) int barColor;
	// bar data
	private float[] myPriceArray;
	/**
	 * Holds the comment for whichever radio button is checked in the feedback dialog; the radio
	 * listener and feedback() both reset it, and the tab handlers and send button save it under
	 * buy or sell keys.
	 */
	private String valuationCmnt = "适中";
	// valuation id for buy and sell
	private String valuationId;

	/**
	 * Filled only when a request with isBuy true returns rcode "1"; switchSegment(0) shows it, and
	 * refreshValuation returns early while it is still null.
	 */
	private ValuationResultVo buyValResult;
	private ValuationResultVo sellValResult;
	/**
	 * Shared by both valuation requests: handleGetUCValResults overwrites its subCondition and
	 * IsBuy entries in place before the sell request, and every other entry is kept.
	 */
	private Map<String, String> valMap;
	/**
	 * Intent sub-condition with "|Is4SMaint=false|" appended; each request adds "IsBuy=true" or
	 * "IsBuy=false" to it.
	 */
	private String subCondition;
	private String trimName;
	/**
	 * Taken from the most recent successful result, so after both requests it holds the sell
	 * result's ShareUrl; the share methods append it to a fixed base address.
	 */
	private String shareUrl;

	private SVProgressHUD loading;
	/**
	 * Holds the latest valuation request; the sell request replaces the buy one here, so onDestroy
	 * unsubscribes only the request still in flight.
	 */
	private Subscription valSubscription;

	// true represents request type BUY
	private boolean isBuy = true;
	/**
	 * Set to true after the first refresh even when that result has no picture URL, so the car
	 * picture is requested at most once and never reloaded when switching tabs.
	 */
	private boolean isModelPicShowed = false;
	@BindView(R.id.iv_more) ImageView ivMore;

	/**
	 * Packs the valuation inputs into extras whose keys must match the ones initData reads; color
	 * may be empty, and initData then leaves out ColorId.
	 */
	public static void launch(Activity activity,
							  String subCond,
							  String valParams,
							  String modelId,
							  String trimId,
							  String cityId,
							  String time,
							  String kilo,
							  String color) {
		Intent intent = new Intent(activity, ValuationActivityBak.class);
		Bundle bundle = new Bundle();
		bundle.putString("valSubCondition", subCond);
		bundle.putString("valValuationPara", valParams);
		bundle.putString("valModelId", modelId);
		bundle.putString("valTrimId", trimId);
		bundle.putString("valRegTime", time);
		bundle.putString("valRegCityId", cityId);
		bundle.putString("valKilo", kilo);
		bundle.putString("valColor", color);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// destroy
		if (valSubscription != null) {
			// Unsubscribing stops the pending request from calling handleGetUCValResults and
			// touching views after the activity is gone.
			valSubscription.unsubscribe();
		}
		// initAfterSetContentView always creates api, so the WeChat registration is released here
		// before the activity is dropped.
		api.unregisterApp();
		tencent = null;
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_valuation;
	}

	private void initWXShare() {
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		api.registerApp("YOUR_WX_APP_ID");
	}

	private void initQQShare() {
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		// One listener is shared by every QQ share, and onActivityResult also passes it to
		// Tencent.onActivityResultData so the share result reaches it.
		qqListener = new BaseUiListener();
	}

	@Override
	protected void initAfterSetContentView() {
		// The share SDKs are set up before initData so they exist before any result arrives, and
		// initData must run last because it starts the network request that the rest depends on.
		initWXShare();
		initQQShare();
		initView();
		initData();
		setListener();
	}

	@Override
	protected String getActivityTitle() {
		return AppContext.getContext().getResources().getString(R.string.fragmeng_valuation_title);
	}

	private void initView() {
		// can share
		ivMore.setVisibility(View.VISIBLE);
		ivMore.setImageResource(R.drawable.icon_valuation_share);
	}

	private void initData() {
		// subtitle
		Bundle bundle = getIntent().getExtras();
		// Example: an extra of "A=1" becomes "A=1|Is4SMaint=false|", and the request then adds
		// "IsBuy=true". A missing extra turns into "null" through string concatenation.
		subCondition = bundle.getString("valSubCondition") + "|Is4SMaint=false|";
		String valParams = bundle.getString("valValuationPara");
		String modelId = bundle.getString("valModelId");
		String trimId = bundle.getString("valTrimId");
		String regTime = bundle.getString("valRegTime");
		String regCityId = bundle.getString("valRegCityId");
		String valKilo = bundle.getString("valKilo");
		String valColor = bundle.getString("valColor");
		// get valuation details
		MyLog.d("估值 >>> modelid:" + modelId);
		MyLog.d("估值 >>> trimId:" + trimId);
		MyLog.d("估值 >>> regTime:" + regTime);
		MyLog.d("估值 >>> regCityId:" + regCityId);
		MyLog.d("估值 >>> valKilo:" + valKilo);
		MyLog.d("估值 >>> valColor:" + valColor);
		valMap = new HashMap<>();
		valMap.put("valuationPara", valParams);
		valMap.put("ModelId", modelId);
		valMap.put("TrimId", trimId);
		valMap.put("RegTime", regTime);
		valMap.put("CityId", regCityId);
		valMap.put("Mileage", valKilo);
		// ColorId is sent only when a color was chosen; every other entry is sent even if its
		// value is null.
		if (!TextUtils.isEmpty(valColor)) {
		valMap.put("ColorId", valColor);
		}
		valMap.put("Is4SMaint", "false");
		// zero data
		refreshOriginCost("00.00");
		refreshSellCost("00.00");
		// Three zero bars give initBarChart data to draw before any result exists; getBarData
		// reads this array.
		myPriceArray = new float[] {0f, 0f, 0f};
		// init bar chart
		initBarChart();
		// init loading
		isBuy = true;
		// The first request is always the buy side. handleGetUCValResults reads isBuy to decide
		// whether a result belongs to buy or sell.
		valMap.put("subCondition", subCondition + "IsBuy=" + isBuy);
		valMap.put("IsBuy", String.valueOf(isBuy));
		loading = new SVProgressHUD(this);
		loading.showWithStatus("请稍后...");
		// The loading HUD is dismissed when switchSegment(0) runs, after the sell result arrives,
		// or when either request fails.
		getUCValuationByBuyFromServer(valMap);
	}

	/**
	 * sell refresh
	 */
	private void refreshSellCost(String price) {
		String cost = AppContext.getContext().getResources().getString(R.string.fragmeng_valuation_sell_cost);
		tvValuationSellCost.setText(String.format(cost, price));
	}

	/**
	 * origin cost refresh
	 */
	private void refreshOriginCost(String price) {
		String cost = AppContext.getContext().getResources().getString(R.string.fragmeng_valuation_origin_cost);
		tvValuationOriginalCost.setText(String.format(cost, price));
	}


	/**
	 * Used for both the buy and the sell request; which side is valued depends only on the IsBuy
	 * entries in the map. The request runs on the IO scheduler and delivers results on the main
	 * thread, so the callbacks can update views.
	 */
	private void getUCValuationByBuyFromServer(Map<String, String> valMap) {
		valSubscription = UCService.createUCService()
				.getUCValuation(valMap)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new Action1<ValuationResultVo>() {
							@Override
							public void call(ValuationResultVo valResultVo) {
								// Success and failure both end on the main thread. A failure
								// dismisses the loading HUD and shows a failure toast, and no
								// retry is made.
								handleGetUCValResults(valResultVo);
							}
						},

						new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
								MyLog.d("get valuation result err >>> " + throwable.getMessage());
								if (loading.isShowing()) {
									loading.dismiss();
								}
								MyUtils.showToast("估值失败", AppContext.getContext());
							}
						}
				);
	}

	/**
	 * Two-step chain: a buy result with rcode "1" stores its id and result, flips isBuy and starts
	 * the sell request; a sell result stores its id and result and shows the buy tab. Any other
	 * rcode dismisses the HUD and shows a failure toast.
	 */
	private void handleGetUCValResults(ValuationResultVo valResultVo) {
		if (valResultVo != null) {
			if ("1".equals(valResultVo.rcode)) {
				// get valuation id
				valuationId = valResultVo.valueId;
				// share url
				shareUrl = valResultVo.ShareUrl;
				// isBuy was set before the request was sent, so it says which side this result
				// answers; the ids saved here are read back when feedback is sent.
				if (isBuy) {
					GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_id", valuationId);
					buyValResult = valResultVo;
					// buy result received, request sell result
					isBuy = false;
					// valMap is changed in place, so the sell request carries the same car data
					// with only subCondition and IsBuy changed.
					valMap.put("subCondition", subCondition + "IsBuy=" + isBuy);
					valMap.put("IsBuy", String.valueOf(isBuy));
					getUCValuationByBuyFromServer(valMap);
				} else {
					GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_id", valuationId);
					sellValResult = valResultVo;

					// The buy tab is shown only after both results exist, so either tab can be
					// opened without waiting; switchSegment(0) also dismisses the HUD.
					switchSegment(0);
				}
			} else {
				// Any rcode other than "1" ends the chain, so a failed buy request never starts
				// the sell request.
				if (loading.isShowing()) {
					loading.dismiss();
				}
				MyUtils.showToast("估值失败", AppContext.getContext());
			}
		}
	}

	/**
	 * Expects data to hold at least two entries: the first (grade A) supplies the picture, trim
	 * name, MSRP, price and grade-A value, and the second (grade B) supplies the grade-B value and
	 * the three chart values.
	 */
	private void refreshValuation(ValuationResultVo valResultVo) {
		if (valResultVo == null) {
			return;
		}
		// description
		tvValuationDetail.setText(valResultVo.ValuationPara.replace("|", " | "));
		// grade price
		List<ValuationResultVo.ValuationResult> valuationResultList = valResultVo.data;
		// get(0) and get(1) throw IndexOutOfBoundsException if the server returns fewer than two
		// grades.
		ValuationResultVo.ValuationResult gradeA = valuationResultList.get(0);
		ValuationResultVo.ValuationResult gradeB = valuationResultList.get(1);
		// car pic
		if (!isModelPicShowed && !TextUtils.isEmpty(gradeA.picture)) {
			Picasso.with(AppContext.getContext())
					.load(gradeA.picture)
					.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
					.config(Bitmap.Config.RGB_565)
					.placeholder(R.drawable.vin_brand_default)
					.error(R.drawable.vin_brand_default)
					.into(ivCarPic);
		}
		// Placed outside the if so that a first result without a picture still blocks later loads.
		isModelPicShowed = true;
		// trim name
		trimName = gradeA.TrimCNName;
		tvValTrimName.setText(gradeA.TrimCNName);
		// original cost
		refreshOriginCost(MyUtils.formatPriceNumber(String.valueOf(gradeA.MSRP * 1.0 / 10000)));
		// sell cost
		refreshSellCost(MyUtils.formatPriceNumber(String.valueOf(gradeA.Price / 10000.0)));

		// grade price
		tvGradePriceA.setText(MyUtils.formatPriceNumber(String.valueOf(gradeA.Val0 / 10000.0)) + "万");
		// Each price is divided by 10000 before formatting, so a Val0 of 123456 becomes the string
		// "12.3456" before formatPriceNumber, and "万" is appended.
		tvGradePriceB.setText(MyUtils.formatPriceNumber(String.valueOf(gradeB.Val0 / 10000.0)) + "万");
		// grade array
		String price1 = MyUtils.formatPriceNumber(String.valueOf(gradeB.Val1 / 10000.0));
		String price2 = MyUtils.formatPriceNumber(String.valueOf(gradeB.Val2 / 10000.0));
		String price3 = MyUtils.formatPriceNumber(String.valueOf(gradeB.Val3 / 10000.0));
		// The chart values are parsed back from the formatted strings, so formatPriceNumber must
		// return plain numbers or Float.parseFloat throws NumberFormatException.
		myPriceArray = new float[] {Float.parseFloat(price1), Float.parseFloat(price2), Float.parseFloat(price3)};
		// refresh bar chart
		initBarChart();
	}

	/**
	 * init the width of day/year bar and the display of years
	 */
	private void initBarChart() {
		// Called once with zero data and again after every refresh; each call reapplies the same
		// axis settings, replaces the chart data from myPriceArray and replays the 500 ms
		// animation.
		XAxis xAxis = mChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawAxisLine(false);
		xAxis.setDrawGridLines(false);
		// Three labels match the three bars built from myPriceArray.
		xAxis.setLabelCount(3);
		xAxis.setValueFormatter(new BarChartYearFormatter(false));
		xAxis.setTextSize(12f);
		mChart.getAxisLeft().setEnabled(false);
		mChart.getAxisRight().setEnabled(false);
		// no borders
		mChart.setDrawBorders(false);
		mChart.setNoDataText("You need to provide data for the chart.");
		// no drag, scale and pinchZoom
		mChart.setTouchEnabled(true);
		mChart.setDragEnabled(false);
		mChart.setScaleEnabled(false);
		mChart.setPinchZoom(false);
		// set data to bar chart
		mChart.setData(getBarData());
		// disable legend
		mChart.getLegend().setEnabled(false);
		// no need left margin
		mChart.setFitBars(true);
		// size animation
		mChart.animateX(500);
	}

	/**
	 * build bar data which includes List<BarEntry> y and BarDataSet set
	 */
	private BarData getBarData() {
		// Bar i sits at x = i, so the three values from refreshValuation land at x = 0, 1 and 2
		// under the three axis labels.
		List<BarEntry> y = new ArrayList<>();
		for (int i = 0; i < myPriceArray.length; i++) {
			BarEntry entry = new BarEntry(i, myPriceArray[i]);
			y.add(entry);
		}
		BarDataSet set = new BarDataSet(y, "价格走势");
		// Each bar's value label shows the raw float with "万" appended, so 12.5 is drawn as
		// "12.5万".
		set.setValueFormatter(new IValueFormatter() {
			@Override
			public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
				return value + "万";
			}
		});
		set.setColor(barColor);
		set.setHighlightEnabled(false);
		set.setValueTextSize(12f);
		// bar data
		List<IBarDataSet> barDataSets = new ArrayList<>();
		barDataSets.add(set);
		BarData data = new BarData(barDataSets);
		// A width of 0.5 fills half of each unit step on the x axis, which leaves a gap between
		// bars.
		data.setBarWidth(0.5f);
		return data;
	}

	private void setListener() {

	}

	@OnClick(R.id.tv_valuation_segment_buy)
	public void clickBuySegment() {
		switchSegment(0);
	}

	@OnClick(R.id.tv_valuation_segment_sell)
	public void clickSellSegment() {
		switchSegment(1);
	}

	/**
	 * switch segment
	 * 0 for buy and 1 for sell
	 * @param pos
	 */
	private void switchSegment(int pos) {
		// Tab 0 shows buyValResult and tab 1 shows sellValResult; other values do nothing. Only
		// the buy branch dismisses the loading HUD, because handleGetUCValResults opens the buy
		// tab when loading finishes.
		switch (pos) {
			case 0:
				tvValuationSegmentBuy.setTextColor(red);
				tvValuationSegmentSell.setTextColor(black);
				// The buy tab can be tapped again after loading, when the HUD is no longer
				// showing, so the check avoids a second dismiss.
				if (loading.isShowing()) {
					loading.dismiss();
				}
				refreshValuation(buyValResult);
				break;
			case 1:
				tvValuationSegmentSell.setTextColor(red);
				tvValuationSegmentBuy.setTextColor(black);
				refreshValuation(sellValResult);
				break;
		}
	}

	// click the feedback button
	@OnClick(R.id.btn_valuation_feedback)
	public void feedback() {
		// The dialog's views are found only after show(); the buy and sell tabs share one price
		// field and one radio group, and isFeedbackBuy says which side they show.
		final ValuationFeedbackDialog dialog = new ValuationFeedbackDialog(this, R.style.MyDialogStyle);
		dialog.show();
		final RadioGroup rgValuationState = (RadioGroup) dialog.findViewById(R.id.rg_valuation_state);
		final EditText etValuationPrice = (EditText) dialog.findViewById(R.id.et_valuation_price);
		ImageView ivValFeedback = (ImageView) dialog.findViewById(R.id.iv_val_feedback);
		final TextView tvValSegmentBuy = (TextView) dialog.findViewById(R.id.tv_val_segment_buy);
		final TextView tvValSegmentSell = (TextView) dialog.findViewById(R.id.tv_val_segment_sell);
		final View viewValSegmentBuyRed = dialog.findViewById(R.id.view_val_segment_buy_red);
		final View viewValSegmentSellRed = dialog.findViewById(R.id.view_val_segment_sell_red);
		// Closing the dialog, whether by sending or cancelling, clears the saved comments and
		// prices but keeps the valuation ids, so every new dialog starts empty.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// reset
				GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_comment", null);
				GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_price", null);
				GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_comment", null);
				GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_price", null);
			}
		});
		// default is middle
		rgValuationState.check(R.id.rb_valuation_middle);
		// check() above runs before the radio listener is attached, so the comment is set directly
		// to match the default selection.
		valuationCmnt = "适中";
		isFeedbackBuy = true;
		// two segment listener
		tvValSegmentBuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				isFeedbackBuy = true;
				// segment change
				tvValSegmentBuy.setTextColor(red);
				tvValSegmentSell.setTextColor(black);
				viewValSegmentBuyRed.setVisibility(View.VISIBLE);
				viewValSegmentSellRed.setVisibility(View.INVISIBLE);
				// persistence for sell comment and price
				GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_comment", valuationCmnt);
				// When the form moves to buy, its current contents are saved under the sell keys,
				// then the stored buy values are loaded; an empty price clears the field and a
				// missing comment selects "适中".
				String valuationCor = etValuationPrice.getText().toString().trim();
				GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_price", valuationCor);
				// read from sharePreference
				String buyComment = GlobalField.restoreFieldString(AppContext.getContext(), "sp_key_val_buy_comment", null);
				String buyPrice = GlobalField.restoreFieldString(AppContext.getContext(), "sp_key_val_buy_price", null);
				// display and init
				if (!TextUtils.isEmpty(buyPrice)){
					etValuationPrice.setText(buyPrice);
				} else {
					etValuationPrice.setText("");
				}
				// A stored comment that matches none of the three values leaves the current radio
				// selection unchanged.
				if (!TextUtils.isEmpty(buyComment)) {
					if ("偏高".equals(buyComment)) {
						rgValuationState.check(R.id.rb_valuation_high);
					} else if ("适中".equals(buyComment)) {
						rgValuationState.check(R.id.rb_valuation_middle);
					} else if ("偏低".equals(buyComment)) {
						rgValuationState.check(R.id.rb_valuation_low);
					}
				} else {
					rgValuationState.check(R.id.rb_valuation_middle);
				}

			}
		});
		// Mirror of the buy tab handler: the form's contents are saved under the buy keys, then
		// the stored sell values are loaded.
		tvValSegmentSell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				isFeedbackBuy = false;
				// segment change
				tvValSegmentBuy.setTextColor(black);
				tvValSegmentSell.setTextColor(red);
				viewValSegmentBuyRed.setVisibility(View.INVISIBLE);
				viewValSegmentSellRed.setVisibility(View.VISIBLE);
				// persistence for buy comment and price
				GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_comment", valuationCmnt);
				// Comment and price are saved together so that returning to the buy tab restores
				// both.
				String valuationCor = etValuationPrice.getText().toString().trim();
				GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_price", valuationCor);
				// init sell comment and price
				String sellComment = GlobalField.restoreFieldString(AppContext.getContext(), "sp_key_val_sell_comment", null);
				String sellPrice = GlobalField.restoreFieldString(AppContext.getContext(), "sp_key_val_sell_price", null);
				// display and init
				if (!TextUtils.isEmpty(sellPrice)){
					etValuationPrice.setText(sellPrice);
				} else {
					etValuationPrice.setText("");
				}
				if (!TextUtils.isEmpty(sellComment)) {
					if ("偏高".equals(sellComment)) {
						rgValuationState.check(R.id.rb_valuation_high);
					} else if ("适中".equals(sellComment)) {
						rgValuationState.check(R.id.rb_valuation_middle);
					} else if ("偏低".equals(sellComment)) {
						rgValuationState.check(R.id.rb_valuation_low);
					}
				} else {
					rgValuationState.check(R.id.rb_valuation_middle);
				}

			}
		});
		// add radio listener
		rgValuationState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				// Only these three ids change the comment; any other id leaves the previous value.
				switch (i) {
					case R.id.rb_valuation_high:
						valuationCmnt = "偏高";
						break;
					case R.id.rb_valuation_middle:
						valuationCmnt = "适中";
						break;
					case R.id.rb_valuation_low:
						valuationCmnt = "偏低";
						break;
				}
                MyLog.d("val gradle >>> " + valuationCmnt);
			}
		});
		// send feedback
		ivValFeedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The side on screen has not been saved yet, so it is written before all six
				// values are read back.
				if (isFeedbackBuy) {
					// persistence for buy comment and price
					GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_comment", valuationCmnt);
					String valuationCor = etValuationPrice.getText().toString().trim();
					GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_price", valuationCor);
				} else {
					// persistence for sell comment and price
					GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_comment", valuationCmnt);
					String valuationCor = etValuationPrice.getText().toString().trim();
					GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_price", valuationCor);
				}
				// Empty-string defaults mean a side never filled in is sent with empty comment and
				// price instead of null.
				String sellComment = GlobalField.restoreFieldString(AppContext.getContext(), "sp_key_val_sell_comment", "");
				String sellPrice = GlobalField.restoreFieldString(AppContext.getContext(), "sp_key_val_sell_price", "");
				String buyComment = GlobalField.restoreFieldString(AppContext.getContext(), "sp_key_val_buy_comment", "");
				String buyPrice = GlobalField.restoreFieldString(AppContext.getContext(), "sp_key_val_buy_price", "");
				String buyId = GlobalField.restoreFieldString(AppContext.getContext(), "sp_key_val_buy_id", "");
				String sellId = GlobalField.restoreFieldString(AppContext.getContext(), "sp_key_val_sell_id", "");
				MyLog.d("vb buy 》》》》》》 " + buyComment);
				MyLog.d("vb buy 》》》》》》 " + buyPrice);
				MyLog.d("vb vuyID 》》》》》》 " + buyId);
				MyLog.d("vb sell 》》》》》》 " + sellComment);
				MyLog.d("vb sell 》》》》》》 " + sellPrice);
				MyLog.d("vb sellID 》》》》》》 " + sellId);

				// The values are already read into locals, so clearing them when the dialog
				// dismisses next does not affect this request.
				valuationFeedback(buyComment, buyPrice, buyId, sellComment, sellPrice, sellId);
				// dismiss dialog
				dialog.dismiss();
			}
		});
	}

	/**
	 * feedback part
	 */
	private void valuationFeedback(String bCom, String bPri, String bId, String sCom, String sPri, String sId) {
		// Builds a two-element array, buy first and sell second, each holding id, valuationCmnt
		// and valuationCor.
		JSONArray array = new JSONArray();
		JSONObject object1 = new JSONObject();
		JSONObject object2 = new JSONObject();
		try {
			// buy
			object1.put("id", bId);
			object1.put("valuationCmnt", bCom);
			object1.put("valuationCor", bPri);
			array.put(object1);
			// sell
			object2.put("id", sId);
			object2.put("valuationCmnt", sCom);
			object2.put("valuationCor", sPri);
			array.put(object2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If building the JSON fails, the array sent holds only the objects added before the
		// exception.
		String json = array.toString();
		MyLog.d("val feedback json >>> " + json);
		try {
			// Base64.DEFAULT breaks the output into lines and ends it with a newline; if UTF-8
			// encoding fails, the plain JSON string is sent instead.
			json = Base64.encodeToString(json.getBytes("UTF-8"), Base64.DEFAULT);
			MyLog.d("val feedback base64 >>> " + json);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// network of valuation feedback
		UCService.createTestUCService()
				.feedbackVal(json)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new Action1<ValFeedbackResult>() {
							@Override
							public void call(ValFeedbackResult result) {
								// Failures are only logged, so the user sees a toast only when the
								// server answers.
								handleValFeedbackResults(result);
							}
						},

						new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
								MyLog.d("val feedback error >>> " + throwable.getMessage());
							}
						}
				);
	}

	/**
	 * A null result is ignored. Success shows a thank-you toast and clears the four stored
	 * comments and prices, and any other rcode shows a failure toast.
	 */
	private void handleValFeedbackResults(ValFeedbackResult result) {
		if (result != null) {
			if ("1".equals(result.rcode)) {
				MyUtils.showToast("谢谢亲的反馈", AppContext.getContext());
						// reset
				GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_comment", null);
				GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_price", null);
				GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_comment", null);
				GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_price", null);
			} else {
				MyUtils.showToast("反馈失败，请检查网络", AppContext.getContext());
			}
		}
	}

	// feedback params
	private boolean isFeedbackBuy = true;

	/**
	 * Opens the share dialog; choosing a target triggers one share, and the dialog closes after
	 * any change in the radio group.
	 */
	@OnClick(R.id.iv_more)
	public void share() {
		final ValuationShareDialog dialog = new ValuationShareDialog(this, R.style.MyDialogStyle);
		dialog.show();
		final RadioGroup rgShare = (RadioGroup) dialog.findViewById(R.id.rg_share);
		rgShare.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int id) {
				switch (id) {
					case R.id.rb_wx_share:
						shareToWxFriend();
						break;
					case R.id.rb_wx_tl_share:
						shareToWxTimeLine();
						break;
					case R.id.rb_qq_share:
						shareToQQFriend();
						break;
				}
				// Dismissed for every checked id, including ones that match no case.
				dialog.dismiss();
			}
		});
	}

	/**
	 * Sends a default-type QQ share whose summary is the trim name and whose target is the fixed
	 * base address plus shareUrl; the result arrives at qqListener through onActivityResult.
	 */
	private void shareToQQFriend() {
		Bundle params = new Bundle();
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		params.putString("title", "示例车行");
		params.putString("summary", trimName);
		params.putString("targetUrl", "http://app.example/usedCarDealer_B/" + shareUrl);
		params.putString("appName", "示例车行");
		tencent.shareToQQ(this, params, qqListener);
	}

	private void shareToWxTimeLine() {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "http://app.example/usedCarDealer_B/" + shareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "示例车行";
		msg.description = trimName;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the transaction id that WeChat returns with
		// its response.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// WXSceneTimeline posts to the timeline; shareToWxFriend builds the same message but uses
		// WXSceneSession to send it to a chat.
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}

	private void shareToWxFriend() {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "http://app.example/usedCarDealer_B/" + shareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "示例车行";
		msg.description = trimName;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// Apart from this scene value, the request matches the one in shareToWxTimeLine.
		req.scene = SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}

	/**
	 * Inner, not static, so it can use the activity as the context for its toasts; onComplete,
	 * onError and onCancel each show their own result toast.
	 */
	class BaseUiListener implements IUiListener{

		@Override
		public void onComplete(Object o) {
			MyUtils.showToast(R.string.errcode_success, ValuationActivityBak.this);
		}

		@Override
		public void onError(UiError uiError) {
			MyUtils.showToast(R.string.errcode_deny, ValuationActivityBak.this);
		}

		@Override
		public void onCancel() {
			MyUtils.showToast(R.string.errcode_cancel, ValuationActivityBak.this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (tencent != null) {
			// Without this forwarding the QQ SDK cannot report the share outcome to qqListener.
			Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
		}
	}
}
