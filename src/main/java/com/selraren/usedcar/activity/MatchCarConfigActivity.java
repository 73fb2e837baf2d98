/*
 * Shows the standard configuration of one car trim. It fetches the trim's config using the id
 * passed to launch, shows the trim name and price, and lists config items in an expandable list
 * grouped by category. groupList and childMap hold the full data, aligned so that group i's items
 * sit under key i. A right-hand drawer hosts MatchCarCategoryFragment, which receives the category
 * names. onEvent either closes the drawer or narrows the list to one category or back to all of
 * them, and configExAdapter is created on first fill and reused after that.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.MatchCarConfigExAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.event.MatchCarConfigEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.fragment.MatchCarCategoryFragment;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.VinTrimConfigVo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MatchCarConfigActivity extends BaseActivity {

    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.rl_cond_right)
    RelativeLayout rlCondRight;

    @BindView(R.id.tv_trim_name)
    TextView tvTrimName;
    @BindView(R.id.tv_pvm_msrp)
    TextView tvPvmMSRP;

    @BindView(R.id.exlv_config_params)
    ExpandableListView exlvConfigParams;
    @BindView(R.id.iv_fast_up_top)
    ImageView ivFastUpTop;

    /**
     * Category names in server order; position i here matches key i in childMap, and the list is
     * handed to the drawer fragment as is.
     */
    private List<String> groupList = new ArrayList<>();// 配置分类名称
    /**
     * Full item lists per category, keyed by the category's index in groupList; a filtered view
     * builds its own small copy and leaves this one unchanged.
     */
    private SparseArray<List<VinTrimConfigVo.Data.ConfigCategory.ConfigItem>> childMap 
            = new SparseArray<>();// 配置参数

    private MatchCarConfigExAdapter configExAdapter;

    /**
     * Kept so onDestroy can unsubscribe if the request is still running when the activity goes
     * away.
     */
    private Subscription configSubscription;


    // 启动方法
    public static void launch(Activity activity, String trimId) {
        Intent intent = new Intent(activity, MatchCarConfigActivity.class);
        // The trim id travels under the key trimIdFromVP, which initData reads back.
        intent.putExtra("trimIdFromVP", trimId);
        activity.startActivity(intent);
    }

    /**
     * 初始化操作
     */
    @Override
    protected void initAfterSetContentView() {
        initView();
        initData();
        setListener();

    }

    /**
     * 初始化视图操作
     */
    private void initView() {
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setTextColor(AppContext.getContext().getResources().getColor(R.color.white));
        tvMore.setText(AppContext.getContext().getResources().getString(R.string.activity_match_car_config_more));

        // 禁止抽屉的滑动
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // 设置抽屉的宽度
        ViewGroup.LayoutParams layoutParams = rlCondRight.getLayoutParams();
        int[] screenSize = MyUtils.getDeviceScreenWidthAndHeight();
        int width = screenSize[0];
        // Integer division happens before the multiplication, so a 1080 px screen gives 1080 / 3 *
        // 2 = 720 px, two thirds of the width.
        layoutParams.width = width / 3 * 2;
        rlCondRight.setLayoutParams(layoutParams);

    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing or empty id leaves the screen without data, because
            // getConfigParamsFromServer skips empty ids.
            String trimId = intent.getStringExtra("trimIdFromVP");
            getConfigParamsFromServer(trimId);
        }
    }

    /**
     * 监听操作
     */
    private void setListener() {
        // listView的滑动事件
        exlvConfigParams.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The button hides whenever the list is back at its first item, and appears only
                // when the first visible item is exactly 20 in a list of more than 20 rows.
                // Positions in between keep whatever state it already had.
                if (firstVisibleItem == 0) {
                    ivFastUpTop.setVisibility(View.GONE);
                }
                if (totalItemCount > 20) {
                    if (firstVisibleItem == 20) {
                        ivFastUpTop.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // 返回顶部
        ivFastUpTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting group 0 jumps to the first category header; the button is hidden right
                // away instead of waiting for the next scroll callback.
                exlvConfigParams.setSelectedGroup(0);
                ivFastUpTop.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 获取标配数据
     *
     * @param trimId
     */
    private void getConfigParamsFromServer(String trimId) {
        if (!TextUtils.isEmpty(trimId)) {
            // The overlay is dismissed in both the success and the error callback.
            final SVProgressHUD loading = new SVProgressHUD(this);
            loading.showWithStatus("正在加载配置");

            // The request runs on the io scheduler and results are delivered on the main thread,
            // so both callbacks can touch views directly.
            configSubscription = UC202Service.createUCService().getVinTrimConfig(trimId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<VinTrimConfigVo>() {
                        @Override
                        public void call(VinTrimConfigVo vinTrimConfigVo) {
                            loading.dismiss();
                            handleGetConfigParamsResults(vinTrimConfigVo);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            loading.dismiss();
                            // Errors are only logged; the user sees no message and the list stays
                            // empty.
                            MyLog.d("get trim config params error >>> " + throwable.getMessage());
                        }
                    });

        }
    }

    /**
     * 处理获取配置信息结果
     *
     * @param vinTrimConfigVo
     */
    private void handleGetConfigParamsResults(VinTrimConfigVo vinTrimConfigVo) {
        if (vinTrimConfigVo != null) {
            String rCode = vinTrimConfigVo.rCode;
            // Only rCode "1" counts as success; a null response does nothing at all.
            if ("1".equals(rCode)) {
                VinTrimConfigVo.Data data = vinTrimConfigVo.data;

                tvTrimName.setText(data.abbrCNName);
                // msrp is truncated to an int and then scaled to units of ten thousand. For
                // example, 235800 becomes 23.58 before formatting, and 万 is appended.
                double msrp = data.msrp.intValue() * 1.0 / 10000.0;
                String formatPrice = MyUtils.formatPriceNumber(String.valueOf(msrp));
                tvPvmMSRP.setText(formatPrice.concat("万"));
                fillConfig(data);

            } else {
                // Any rCode other than "1" shows this network-failure toast, even though a
                // response did arrive.
                MyUtils.showToast("数据获取失败，请检查网络", Toast.LENGTH_SHORT, MatchCarConfigActivity.this);
            }
        }
    }

    /**
     * 填充数据
     *
     * @param data
     */
    private void fillConfig(VinTrimConfigVo.Data data) {
        if (data != null) {
            List<VinTrimConfigVo.Data.ConfigCategory> categoryList = data.categorys;
            // Group i and childMap key i are filled in the same loop, which keeps the two
            // collections aligned for getSelectedCategoryPosition and the filtered views in
            // onEvent.
            for (int i = 0; i < categoryList.size(); i++) {
                VinTrimConfigVo.Data.ConfigCategory configCategory = categoryList.get(i);
                String categoryName = configCategory.name;
                groupList.add(categoryName);
                List<VinTrimConfigVo.Data.ConfigCategory.ConfigItem> item = configCategory.item;
                childMap.put(i, item);
            }
            configExAdapter = new MatchCarConfigExAdapter(groupList, childMap);
            exlvConfigParams.setAdapter(configExAdapter);
            // Runs after the adapter is set, because expandItem reads the group count from
            // configExAdapter.
            expandItem();
        }
    }

    // 展示抽屉
    @OnClick(R.id.tv_more)
    public void openCategory() {
        drawerLayout.openDrawer(rlCondRight); // 打开抽屉

        // A new fragment replaces the drawer content on every open, so it always receives the
        // current category names.
        MatchCarCategoryFragment matchCarCategoryFragment = new MatchCarCategoryFragment();

        // 传递参数
        Bundle bundle = new Bundle();
        // The cast holds because groupList is created as an ArrayList and never reassigned.
        bundle.putStringArrayList("configList", (ArrayList<String>) groupList);
        matchCarCategoryFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment_container, matchCarCategoryFragment)
                .commit();

    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof SlidingCloseEvent) { // 关闭抽屉
            drawerLayout.closeDrawer(rlCondRight);

        } else if (event instanceof MatchCarConfigEvent) {
            MatchCarConfigEvent matchCarConfigEvent = (MatchCarConfigEvent) event;
            String configCategoryName = matchCarConfigEvent.configCategoryName;

            // The label 全部 (all) restores the full collections; any other name shows only the
            // category whose name matches.
            if ("全部".equals(configCategoryName)) {
                refreshSelConfigList(groupList, childMap);
            } else {
                int selectPosition = getSelectedCategoryPosition(configCategoryName);
                List<String> selGroupList = new ArrayList<>();
                SparseArray<List<VinTrimConfigVo.Data.ConfigCategory.ConfigItem>> selChildMap = new SparseArray<>();
                // The chosen category becomes the single group 0, with its items under key 0 to
                // match, in fresh collections so groupList and childMap stay untouched.
                selGroupList.add(groupList.get(selectPosition));
                selChildMap.put(0, childMap.get(selectPosition));
                refreshSelConfigList(selGroupList, selChildMap);
            }

        }
    }

    /**
     * 刷新配置列表信息
     *
     * @param groupList
     * @param childMap
     */
    private void refreshSelConfigList(List<String> groupList,
                                      SparseArray<List<VinTrimConfigVo.Data.ConfigCategory.ConfigItem>> childMap) {
        if (groupList != null || childMap != null) {

            // An existing adapter gets the new data and a refresh; otherwise one is created, which
            // covers an event arriving before fillConfig has run.
            if (configExAdapter != null) {
                configExAdapter.setData(groupList, childMap);
                configExAdapter.notifyDataSetChanged();
            } else {
                configExAdapter = new MatchCarConfigExAdapter(groupList, childMap);
                exlvConfigParams.setAdapter(configExAdapter);
            }

            // Groups are expanded again after each data change, and the list scrolls back to its
            // top.
            expandItem();
            exlvConfigParams.smoothScrollToPosition(0);

        }
    }

    /**
     * 展开全部数据
     */
    private void expandItem() {
        // configExAdapter must already be set when this runs.
        for (int idx = 0; idx < configExAdapter.getGroupCount(); idx++) {
            exlvConfigParams.expandGroup(idx);
        }
    }

    /**
     * 获取选择分类的位置
     *
     * @param categoryName
     * @return
     */
    private int getSelectedCategoryPosition(String categoryName) {
        // Returns the index of the first group whose name equals categoryName, or -1 when the name
        // is empty or not found.
        int position = -1;
        if (!TextUtils.isEmpty(categoryName)) {
            for (int i = 0; i < groupList.size(); i++) {
                String groupName = groupList.get(i);
                if (groupName.equals(categoryName)) {
                    position = i;
                    break;
                }
            }
        }

        return position;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_match_car_config;
    }

    @Override
    protected String getActivityTitle() {
        return AppContext.getContext().getResources().getString(R.string.activity_match_car_title);
    }

    //==============================================================================================
    // 生命周期方法
    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Stops a late response from reaching an activity that is being destroyed.
        if (configSubscription != null && !configSubscription.isUnsubscribed()) {
            configSubscription.unsubscribe();
        }
        super.onDestroy();
    }

}
