/*
 * Shows the user's saved cars in two swipeable lists, one for cars still on sale and one for sold
 * cars, with tabs to switch between them. Each onResume empties both lists and fetches the
 * collection from the server. On a reply it fills the lists and redraws the current tab through
 * switchTag, which builds a fresh adapter over the shared list. Swiping a row offers one delete
 * action that asks the server to drop the saved car and then removes it from the list. Tapping a
 * row opens CarSourceActivity for that car's ucarId.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener;
import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.CollectionCarAdapter;
import com.selraren.usedcar.adapter.CollectionSelledCarAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.utils.DisplayUtils;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.CollectionCarVo;
import com.selraren.usedcar.vo.v202.CollectionCarVo.SellCar;
import com.selraren.usedcar.vo.v202.CollectionCarVo.SoldCar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseActivity {

	@BindString(R.string.title_activity_my_collect)
	String title;
	@BindView(R.id.tv_collect_selling)
	TextView tvCollectSelling;
	@BindView(R.id.view_collect_selling)
	View viewCollectSelling;
	@BindView(R.id.ll_collect_selling)
	LinearLayout llCollectSelling;
	@BindView(R.id.tv_collect_selled)
	TextView tvCollectSelled;
	@BindView(R.id.view_collect_selled)
	View viewCollectSelled;
	@BindView(R.id.ll_collect_selled)
	LinearLayout llCollectSelled;
	@BindColor(R.color.red)
	int red;
	@BindColor(R.color.black)
	int black;
	@BindColor(R.color.background_split)
	int gray;
	@BindView(R.id.lv_collect_car)
	SwipeMenuListView lvCollectCar;
	@BindView(R.id.lv_collect_car_selled)
	SwipeMenuListView lvCollectCarSelled;
	@BindView(R.id.iv_fav_no_data)
	LinearLayout ivFavNoData;
	@BindView(R.id.pb_loading)
	ProgressBar pbLoading;
	@BindView(R.id.btn_new_car_search)
	Button btnNewCarSearch;
	
	/**
	 * Both adapters are null until switchTag first draws their tab, which is why onResume checks
	 * them before use. Each switchTag call replaces the adapter for the tab it shows.
	 */
	private CollectionCarAdapter saleAdapter;
	private CollectionSelledCarAdapter selledAdapter;
	private boolean isFirstTap = true;
	/**
	 * These two lists feed both the adapters and the row-click lookups. onResume empties them, a
	 * successful fetch appends to them, and a delete removes from them.
	 */
	private List<SellCar> saleCarList = new ArrayList<>();
	private List<SoldCar> soldCarList = new ArrayList<>();
	/**
	 * This is the current tab: 0 for cars on sale, 1 for sold cars. It
	 * survives the refresh in onResume, so a reload reopens the same tab.
	 */
	private int switchTagWhich = 0;
	
	/**
	 * Opens this screen from the given activity with an explicit intent and no extras, so the
	 * screen always loads its data from the server.
	 */
	public static void launch(Activity from) {
		Intent intent = new Intent(from, MyCollectActivity.class);
		from.startActivity(intent);
	}

	/**
	 * Builds the swipe menus and empty view first, then registers the list listeners. The data
	 * itself is loaded in onResume, not here.
	 */
	@Override
	protected void initAfterSetContentView() {
		initView();
		initData();
		setListener();
	}

	private void initView() {
		// One creator is shared by both lists and adds a single red delete item, 90 dp wide
		// converted to pixels, so index 0 in the menu click listeners always means delete.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(AppContext.getContext());
				deleteItem.setBackground(R.color.red);
				deleteItem.setWidth(DisplayUtils.dip2px(AppContext.getContext(), 90));
				deleteItem.setIcon(R.drawable.icon_common_delete);
				menu.addMenuItem(deleteItem);
			}
		};
		lvCollectCar.setMenuCreator(creator);
		lvCollectCarSelled.setMenuCreator(creator);
		// Both lists share one no-data view. AdapterView shows an empty view as soon as it is set
		// and no adapter is attached, so it is hidden right after, until switchTag attaches an
		// adapter once data arrive.
		lvCollectCarSelled.setEmptyView(ivFavNoData);
		lvCollectCar.setEmptyView(ivFavNoData);
		ivFavNoData.setVisibility(View.GONE);
	}

	private void initData() {

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The lists are emptied before each fetch so the addAll calls in
		// handleGetMyCollectionsResults do not append a second copy: with 3 saved cars, coming
		// back to this screen shows 3 rows, not 6.
		if (saleCarList != null) {
			saleCarList.clear();
		}
		if (soldCarList != null) {
			soldCarList.clear();
		}
		// Each existing adapter is told about the emptied list at once, so it does not keep
		// drawing old rows while the request runs.
		if (saleAdapter != null) {
			saleAdapter.setSaleCarList(saleCarList);
			saleAdapter.notifyDataSetChanged();
		}
		if (selledAdapter != null) {
			selledAdapter.setSaleCarList(soldCarList);
			selledAdapter.notifyDataSetChanged();
		}
		getMyCollectionsFromServer();
		// Paired with MobclickAgent.onPause below, so the analytics session covers the time this
		// screen is in front.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * The request runs on an IO thread and its result is delivered on the main thread, since both
	 * handlers touch views. Both paths hide the loading bar; an error is only logged, so the lists
	 * stay as onResume left them, empty.
	 */
	private void getMyCollectionsFromServer() {
		MyUtils.showLoading(pbLoading, true);
		UC202Service.createUCService().getMyCollections()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<CollectionCarVo>() {
						@Override
						public void call(CollectionCarVo collectionCarVo) {
							MyUtils.showLoading(pbLoading, false);
							handleGetMyCollectionsResults(collectionCarVo);
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							MyUtils.showLoading(pbLoading, false);
							MyLog.d("get collection list error >>> " + throwable.getMessage());
						}
					});
	}
	
	/**
	 * Acts only on a non-null reply. A code of "1" appends the sale and sold lists from data, "2"
	 * changes nothing and shows no message, and any other code shows a toast asking the user to
	 * check the network. In each non-null case the current tab is redrawn, which attaches a new
	 * adapter and lets the empty view appear when the list has no rows.
	 */
	private void handleGetMyCollectionsResults(CollectionCarVo collectionCarVo) {
		if (collectionCarVo != null) {
			if ("1".equals(collectionCarVo.rCode)) {
				saleCarList.addAll(collectionCarVo.data.sells);
				soldCarList.addAll(collectionCarVo.data.solds);
			} else if ("2".equals(collectionCarVo.rCode)) {
				
			} else {
				MyUtils.showToast("数据获取失败，请检查网络连接", Toast.LENGTH_SHORT, AppContext.getContext());
			}
			
			switchTag(switchTagWhich);
		}
	}

	private void setListener() {
		// index is the menu item tapped; case 0 is the delete item built in initView. position is
		// the row, passed on to pick the car from saleCarList.
		lvCollectCar.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
				switch (index) {
					case 0:
						MyLog.d("delete collection car");
						deleteCollectionCar(position);
						break;
				}
				return false;
			}

		});
		lvCollectCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes saleCarList directly, which holds only while the adapter shows
				// that list in its own order.
				SellCar saleCar = saleCarList.get(position);
				CarSourceActivity.launch(MyCollectActivity.this, saleCar.ucarId);
			}
		});
		
		// Same wiring as the on-sale list, but it deletes from and opens cars in the sold list.
		lvCollectCarSelled.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
				switch (index) {
					case 0:
						MyLog.d("delete collection car");
						deleteSelledCollectionCar(position);
						break;
				}
				return false;
			}

		});
		lvCollectCarSelled.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SoldCar saleCar = soldCarList.get(position);
				CarSourceActivity.launch(MyCollectActivity.this, saleCar.ucarId);
			}
		});
	}

	/**
	 * On success the car that was tapped in the swipe menu is removed from the list, and the
	 * list is handed back to the adapter. A failed delete is dropped: the row stays and no message
	 * is shown.
	 */
	private void deleteCollectionCar(final int position) {
		// The car object is captured now, and the success handler removes that object rather than
		// the index. This way the right row goes even if the list shifted while the request ran.
		final SellCar saleCar = saleCarList.get(position);
		JSONObject data = new JSONObject();
		// The server is told which saved car to drop by its ucarId, sent under "carId"; a tap on
		// the row opens the car by the same id.
		data.put("carId", saleCar.ucarId);
		UC202Service.createUCService().delFavorate(data)
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Action1<Object>() {
			@Override
			public void call(Object result) {
				saleCarList.remove(saleCar);
				saleAdapter.setSaleCarList(saleCarList);
				saleAdapter.notifyDataSetChanged();
				if(soldCarList != null && soldCarList.size() > 0){
					ivFavNoData.setVisibility(View.GONE);
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
			}
		});
	}
	
	/**
	 * Mirror of deleteCollectionCar for the sold list. It captures the sold car, sends its ucarId
	 * as "carId", and on success removes that car and refreshes the sold adapter. A failed request
	 * leaves the row in place with no message.
	 */
	private void deleteSelledCollectionCar(final int position) {
		final SoldCar saleCar = soldCarList.get(position);
		JSONObject data = new JSONObject();
		data.put("carId", saleCar.ucarId);
		UC202Service.createUCService().delFavorate(data)
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Action1<Object>() {
			@Override
			public void call(Object result) {
				soldCarList.remove(saleCar);
				selledAdapter.setSaleCarList(soldCarList);
				selledAdapter.notifyDataSetChanged();
				if(saleCarList != null && saleCarList.size() > 0){
					ivFavNoData.setVisibility(View.GONE);
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
			}
		});
	}

	/**
	 * Draws the on-sale tab and then records it, so the next onResume redraws the same tab.
	 */
	@OnClick(R.id.ll_collect_selling)
	public void selling() {
		switchTag(0);
		switchTagWhich = 0;
	}

	@OnClick(R.id.ll_collect_selled)
	public void selled() {
		// The tab id must match the case label in switchTag.
		switchTag(1);
		switchTagWhich = 1;
	}

	/**
	 * Marks the chosen tab as active with red text and a 2 dp red underline, and the other with
	 * black text and a 0.5 dp gray line. It then shows only the matching list and attaches a newly
	 * built adapter over that list. Any id other than 0 or 1 changes nothing.
	 */
	private void switchTag(int id) {
		switch (id) {
			case 0:
				tvCollectSelling.setTextColor(red);
				// The layout params are changed in place and then set back on the view, which
				// makes the view lay out again at its new height.
				ViewGroup.LayoutParams lp1 = viewCollectSelling.getLayoutParams();
		        lp1.height = DisplayUtils.dip2px(AppContext.getContext(), 2);
		        viewCollectSelling.setLayoutParams(lp1);
				viewCollectSelling.setBackgroundColor(red);
				tvCollectSelled.setTextColor(black);
				ViewGroup.LayoutParams lp2 = viewCollectSelled.getLayoutParams();
		        lp2.height = DisplayUtils.dip2px(AppContext.getContext(), (float) 0.5);
		        viewCollectSelled.setLayoutParams(lp2);
				viewCollectSelled.setBackgroundColor(gray);
				lvCollectCarSelled.setVisibility(View.GONE);
				lvCollectCar.setVisibility(View.VISIBLE);
				// A new adapter is made on each call, so saleAdapter is always the one the list is
				// showing, which deleteCollectionCar and onResume rely on.
				saleAdapter = new CollectionCarAdapter(saleCarList);
				lvCollectCar.setAdapter(saleAdapter);
				if(soldCarList != null && soldCarList.size() > 0){
					ivFavNoData.setVisibility(View.GONE);
				}
				break;
			case 1:
				tvCollectSelling.setTextColor(black);
				ViewGroup.LayoutParams lp3 = viewCollectSelling.getLayoutParams();
		        lp3.height = DisplayUtils.dip2px(AppContext.getContext(), (float) 0.5);
		        viewCollectSelling.setLayoutParams(lp3);
				viewCollectSelling.setBackgroundColor(gray);
				tvCollectSelled.setTextColor(red);
				ViewGroup.LayoutParams lp4 = viewCollectSelled.getLayoutParams();
		        lp4.height = DisplayUtils.dip2px(AppContext.getContext(), 2);
		        viewCollectSelled.setLayoutParams(lp4);
				viewCollectSelled.setBackgroundColor(red);
				lvCollectCar.setVisibility(View.GONE);
				lvCollectCarSelled.setVisibility(View.VISIBLE);
				selledAdapter = new CollectionSelledCarAdapter(soldCarList);
				lvCollectCarSelled.setAdapter(selledAdapter);
				if(saleCarList != null && saleCarList.size() > 0){
					ivFavNoData.setVisibility(View.GONE);
				}
				break;
		}
	}

	
	/**
	 * Opens MainActivity when the search button is tapped.
	 */
	@OnClick(R.id.btn_new_car_search)
	public void lookElse() {
		MainActivity.launch(this);
	}
	
	/**
	 * The layout for this screen, handed to BaseActivity.
	 */
	@Override
	protected int getContentViewId() {
		return R.layout.activity_my_collect;
	}

	@Override
	protected String getActivityTitle() {
		// The title comes from the string resource bound into title.
		return title;
	}
}
