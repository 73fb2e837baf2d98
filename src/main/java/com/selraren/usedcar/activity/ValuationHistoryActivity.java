/*
 * Shows the signed-in user's valuation records in a swipe-menu list, fetched page by page from the
 * server. The first page is requested once at setup behind a progress HUD, and its response list
 * becomes the one list that the adapter renders and that every later step changes. Scrolling to
 * the bottom of a list that has at least a full page asks for the next page, shows a loading
 * footer and appends the rows. Tapping a row outside edit mode fetches that record's valuation
 * result and opens the valuation screen. Records are deleted one at a time by swipe, or in batches
 * while the adapter's flag marks edit mode and each record's isCheck marks it selected. Every
 * server call runs on the io scheduler and delivers its result on the main thread.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.ValuationHistoryAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.dialog.CommonMessageDialog;
import com.selraren.usedcar.utils.DisplayUtils;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.NewValResultVo;
import com.selraren.usedcar.vo.v202.ResponseVo;
import com.selraren.usedcar.vo.v202.ValHistoryVo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.Subscription;

public class ValuationHistoryActivity extends BaseActivity {

    @BindView(R.id.lv_val_history)
    SwipeMenuListView lvValHistory;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.select_layout)
    LinearLayout mSelectLayout;
    @BindView(R.id.select_all)
    TextView mSelectAll;
    @BindView(R.id.select_return)
    TextView mSelectReturn;
    @BindView(R.id.select_delete)
    TextView mSelectDel;
    @BindView(R.id.ll_val_no_data)
    LinearLayout llValNoData;
    @BindView(R.id.iv_val_scroll_to_top)
    ImageView ivScrollToTop;
    private String uid;
    /**
     * 1-based page number sent with each request. The first load uses 1, and only the scroll
     * listener raises it before calling loadMore; a failed loadMore lowers it again.
     */
    private int mP = 1;
    /**
     * Page size sent with each request. It is also the minimum record count before a next page is
     * tried, and the exact first-visible index at which the scroll-to-top button appears.
     */
    private static final int mPs = 10;
    private static final String cortCode = "2";
    /**
     * The same list object that is handed to the adapter. It is null until a first page answers
     * with "1". Later pages are appended to it and deletions remove from it, so the adapter only
     * needs a notify.
     */
    private List<ValHistoryVo.Data.Content> valHistoryArrayList;
    private ValuationHistoryAdapter valuationHistoryAdapter;
    /**
     * footview is shown while a next-page request is in flight. loadAllFooter is shown after the
     * first page and again once the server reports that no rows are left.
     */
    private View footview;
    private View loadAllFooter;
    /** Set once a next-page request is answered with "2" (no more rows); no page is tried after. */
    private boolean allLoaded;
    /**
     * Holds only the first-page request, so onDestroy can stop its callbacks.
     */
    private Subscription historySubscription;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ValuationHistoryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_valuation_history;
    }

    @Override
    protected void initAfterSetContentView() {
        // initView must run before initData, because the first-page handler adds loadAllFooter,
        // which initView inflates.
        initView();
        initData();
        setListener();
    }


    private void initView() {
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText("编辑");
        // The menu has a single item, so its index is 0, which is the only case the menu click
        // listener handles.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(AppContext.getContext());
                deleteItem.setBackground(R.color.black);
                // The swipe button is 70dp wide, converted to pixels for the current screen
                // density.
                deleteItem.setWidth(DisplayUtils.dip2px(AppContext.getContext(), 70));
                deleteItem.setIcon(R.drawable.icon_common_delete);
                menu.addMenuItem(deleteItem);
            }
        };
        lvValHistory.setMenuCreator(creator);
        // The ListView shows llValNoData while the adapter is unset or empty, which covers a "2"
        // answer, a failed request and a list emptied by deletes.
        lvValHistory.setEmptyView(llValNoData);
        // Both footers are inflated without a parent and attached later with addFooterView as
        // needed.
        footview = View.inflate(AppContext.getContext(), R.layout.footer_load_more, null);
        loadAllFooter = View.inflate(AppContext.getContext(), R.layout.footer_load_all, null);
    }


    private void initData() {
        getValuationHistoryFromServer();
    }


    private void getValuationHistoryFromServer() {
        final SVProgressHUD loading = new SVProgressHUD(this);
        loading.showWithStatus("请稍后");
        // mP is 1 here, so the request is for page 1 with 10 rows. The HUD is dismissed in both
        // callbacks, so it never stays on screen after an answer or an error.
        historySubscription = UC202Service.createUCService().getValuationHistory(String.valueOf(mP), String.valueOf(mPs))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ValHistoryVo>() {
                    @Override
                    public void call(ValHistoryVo valHistory) {
                        loading.dismiss();
                        handleGetValHistoryResults(valHistory);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading.dismiss();
                        MyLog.d("get valuation history >>> " + throwable.getMessage());
                        MyUtils.showToast("估值记录获取失败", Toast.LENGTH_SHORT, ValuationHistoryActivity.this);
                    }
                });
    }

    /**
     * Only "1" creates the adapter. On "2" (no records) or any other code the adapter stays null,
     * so editItem returns early and the empty view stays visible.
     */
    private void handleGetValHistoryResults(ValHistoryVo valHistoryVo) {
        if (valHistoryVo == null) {
            MyLog.d("ValHistoryVo == null");
            return;
        }
        if ("1".equals(valHistoryVo.rCode)){
            valHistoryArrayList = valHistoryVo.data.content;
            valuationHistoryAdapter = new ValuationHistoryAdapter(valHistoryArrayList);
            lvValHistory.setAdapter(valuationHistoryAdapter);
            // Added with isSelectable false, so tapping the footer sends no item click. The scroll
            // listener removes it before attaching the loading footer.
            lvValHistory.addFooterView(loadAllFooter, null, false);
        } else if ("2".equals(valHistoryVo.rCode)) {
            MyLog.d("ValHistory No Data");
        } else {
            MyUtils.showToast("估值记录获取失败", Toast.LENGTH_SHORT, this);
        }
    }
    
    private void setListener() {
        lvValHistory.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        deleteSpecialValHistory(position);
                        break;
                }
                return false;
            }
        });
        lvValHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Taps act only when edit mode is off.
                if (!valuationHistoryAdapter.flag) {
                        TextView tvValPriceBuy = (TextView) view.findViewById(R.id.tv_val_history_price_buy);
                        // The row's buy-price text decides the path: text containing 暂无 opens the
                        // dialog instead of sending a request.
                        if (tvValPriceBuy.getText().toString().contains("暂无")) {
                            showNoValuationDialog();
                        } else {
                            // No header views are added, so a list position is also the record's
                            // index in valHistoryArrayList.
                            ValHistoryVo.Data.Content valHistory = valHistoryArrayList.get(position);
                            checkValuationHistory(valHistory.id, valHistory.basicTrim.id, valHistory.valuateReq);
                        }
                }
            }
        });

        lvValHistory.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The check runs only when scrolling settles, not on every scroll frame.
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // reached the last row of a full page: load the next page
                        if (lvValHistory.getLastVisiblePosition() == lvValHistory.getCount() - 1) {
                            // Only records are counted, not footers, and nothing more is tried
                            // once the server has said that no rows are left.
                            if (!allLoaded && valHistoryArrayList != null && valHistoryArrayList.size() >= mPs) {
                                // Removing the finished footer first lets the footer count act as
                                // an in-flight guard. While footview is still attached the count
                                // stays at 1, so a second idle event sends no duplicate request.
                                // Example: 10 records plus the footer give a count of 11, and last
                                // visible 10 equals 11 - 1, so this runs, mP becomes 2 and page 2
                                // is requested.
                                lvValHistory.removeFooterView(loadAllFooter);
                                if (lvValHistory.getFooterViewsCount() == 0) {
                                    lvValHistory.addFooterView(footview, null, false);
                                    mP ++;
                                    loadMore();
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Visibility changes only at these two positions. Between them the button keeps
                // whatever state it had last.
                if (firstVisibleItem == mPs && totalItemCount > (firstVisibleItem + visibleItemCount)) {
                    ivScrollToTop.setVisibility(View.VISIBLE);
                } else if (firstVisibleItem == 0) {
                    ivScrollToTop.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.iv_val_scroll_to_top)
    public void scroll2Top() {
        // setSelection jumps with no animation. onScroll then sees first index 0 and hides the
        // button.
        lvValHistory.setSelection(0);
    }

    /**
     * Uses the mP already raised by the scroll listener. No HUD is shown; footview is the only
     * progress cue.
     */
    private void loadMore() {
        UC202Service.createUCService().getValuationHistory(String.valueOf(mP), String.valueOf(mPs))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ValHistoryVo>() {
                    @Override
                    public void call(ValHistoryVo valHistoryVo) {
                        // The footer is removed in both callbacks so the footer count returns to 0
                        // and the scroll guard can let the next page through.
                        lvValHistory.removeFooterView(footview);
                        handleGetMoreValHistoryResults(valHistoryVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        lvValHistory.removeFooterView(footview);
                        // Puts the page number back, so the next scroll to the bottom asks for the
                        // same page again.
                        mP --;
                        MyLog.d("get valuation history >>> " + throwable.getMessage());
                    }
                });
    }

    /**
     * A null result is ignored, since the loading footer has already been removed. On "1" the rows
     * are appended to the list the adapter already holds, and only when that list already has
     * rows.
     */
    private void handleGetMoreValHistoryResults(ValHistoryVo result) {
        if (result != null) {
            if ("1".equals(result.rCode)) {
                List<ValHistoryVo.Data.Content> moreValRecord = result.data.content;
                if (valHistoryArrayList != null) {
                    if (valHistoryArrayList.size() > 0) {
                        valHistoryArrayList.addAll(moreValRecord);
                        valuationHistoryAdapter.setList(valHistoryArrayList);
                        valuationHistoryAdapter.notifyDataSetChanged();
                    }
                }
            } else if ("2".equals(result.rCode)) {
                // Re-adding loadAllFooter restores the finished look, and allLoaded stops the
                // scroll listener from trying again.
                allLoaded = true;
                MyUtils.showToast("没有更多估值记录了", Toast.LENGTH_SHORT, AppContext.getContext());
                lvValHistory.addFooterView(loadAllFooter, null, false);
            } else {
                MyUtils.showToast("数据获取失败，请检查网络链接", Toast.LENGTH_SHORT, AppContext.getContext());
            }
        }
    }


    /**
     * A one-button notice: cancel is hidden and OK only dismisses it.
     */
    private void showNoValuationDialog() {
        final CommonMessageDialog commonDialog = new CommonMessageDialog(this, R.style.MyDialogStyle);
        commonDialog.show();
        commonDialog.setTitle("温馨提示");
        commonDialog.setMessage("暂不支持该车估值");
        commonDialog.setCancelVisable(false);
        commonDialog.setOnOkListener(new CommonMessageDialog.OnCommonDialogOkClickListener() {
            @Override
            public void onOkClick() {
                commonDialog.dismiss();
            }
        });
    }


    /**
     * Only the record id is sent to the server.
     */
    private void checkValuationHistory(String specialValId, String trimId, ValHistoryVo.Data.ValuateReq valParams) {
        final SVProgressHUD loading = new SVProgressHUD(this);
        loading.showWithStatus("请稍后");
        UC202Service.createUCService().checkSpecialValuationHistory(specialValId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewValResultVo>() {
                    @Override
                    public void call(NewValResultVo newValResultVo) {
                        loading.dismiss();
                        Map<String, String> map = new HashMap<>();
                        map.put("valuationFragment", "1");
                        // The analytics event is recorded for every response, before its rCode is
                        // checked.
                        MobclickAgent.onEvent(ValuationHistoryActivity.this, "20181120", map);
                        handleCheckValuationHistory(newValResultVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading.dismiss();
                        MyLog.d("get valuation hsitory detail >>> " + throwable.getMessage());
                    }
                });
    }

    /**
     * On "1" the result id is stored under both the buy and the sell key before ValuationActivity
     * opens with the whole result. Other codes do nothing.
     */
    private void handleCheckValuationHistory(NewValResultVo result) {
        if (result == null) {
            MyLog.d("NewValResultVo == null");
            return;
        }
        if ("1".equals(result.rCode)) {
            GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_id", result.data.id);
            GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_id", result.data.id);
            ValuationActivity.launch(this, result);
        }
    }


    /**
     * Builds {"ids":[id]}, the same body shape the batch delete sends to the same endpoint.
     */
    private void deleteSpecialValHistory(final int pos) {
        final SVProgressHUD loading = new SVProgressHUD(this);
        loading.showWithStatus("请稍后");
        ValHistoryVo.Data.Content valHistory = valHistoryArrayList.get(pos);
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(valHistory.id);
        jsonObject.put("ids", jsonArray);
        UC202Service.createUCService().deleteSpecialValuationHistory(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseVo>() {
                    @Override
                    public void call(ResponseVo responseVo) {
                        loading.dismiss();
                        handleDeleteSpecialHistoryResults(responseVo, pos);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading.dismiss();
                        MyLog.d("delete special valuation history >>> " + throwable.getMessage());
                    }
                });
    }


    /**
     * pos is the index read when the swipe was made, and it is used again here to remove that row
     * after the server confirms.
     */
    private void handleDeleteSpecialHistoryResults(ResponseVo result, int pos) {
        if(result != null) {
            if ("1".equals(result.rCode)) {
                valHistoryArrayList.remove(pos);
                valuationHistoryAdapter.notifyDataSetChanged();
            } else {
                MyUtils.showToast("估值记录删除失败", this);
            }
        }
    }


    /**
     * positions holds record ids, not list indexes. They become the "ids" array of the request.
     */
    private void deleteSelectedValHistory(String ids, final List positions) {
        final SVProgressHUD loading = new SVProgressHUD(this);
        loading.showWithStatus("请稍后");
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonArray.addAll(positions);
        jsonObject.put("ids", jsonArray);
        UC202Service.createUCService().deleteSpecialValuationHistory(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseVo>() {
                    @Override
                    public void call(final ResponseVo responseVo) {
                        loading.dismiss();
                        handleDeleteSelectedValHistoryResults(responseVo, positions);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading.dismiss();
                        MyLog.d("delete special valuation history >>> " + throwable.getMessage());
                    }
                });
    }

    private void handleDeleteSelectedValHistoryResults(ResponseVo result, List positions) {
        if (result != null) {
            if ("1".equals(result.rCode)) {
                // Each confirmed id is found by a linear scan and removed. The break is needed
                // because m was read before the removal. Example: ids [a,c] over [a,b,c] remove a,
                // leaving [b,c], then find c at j = 1.
                for (int i = 0, n = positions.size(); i < n; i++) {
                    Log.d("ValuationHistory", "positions.get(i) = " + positions.get(i));
                    for (int j = 0, m = valHistoryArrayList.size(); j < m; j ++) {
                        if (valHistoryArrayList.get(j).id.equals(positions.get(i))) {
                            valHistoryArrayList.remove(valHistoryArrayList.get(j));
                            break;
                        }
                    }
                }
                // Leaves edit mode exactly as the off branch of editItem does, so the bar, the
                // label, the list height and the check marks all match again.
                valuationHistoryAdapter.flag = false;
                tvMore.setText("编辑");
                mSelectLayout.setVisibility(View.GONE);
                lvValHistory.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                for (int i  = 0, n = valHistoryArrayList.size(); i < n; i++) {
                    ValHistoryVo.Data.Content valHistory = valHistoryArrayList.get(i);
                    valHistory.isCheck = false;
                }
                valuationHistoryAdapter.notifyDataSetChanged();
            } else {
                MyUtils.showToast("估值记录删除失败", this);
            }
        }
    }


    /**
     * Each tap toggles edit mode.
     */
    @OnClick(R.id.tv_more)
    public void editItem() {
        // nothing loaded yet, so there is nothing to edit
        if (valuationHistoryAdapter == null) {
            return;
        }
        valuationHistoryAdapter.flag = !valuationHistoryAdapter.flag;
        if (valuationHistoryAdapter.flag) {
            tvMore.setText("取消");
            mSelectLayout.setVisibility(View.VISIBLE);
            // In edit mode the list is shortened to 522dp, and it goes back to full height on
            // leaving. Both branches clear every check mark, so each session starts with nothing
            // selected.
            lvValHistory.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(AppContext.getContext(), 522)));
            for (int i  = 0, n = valHistoryArrayList.size(); i < n; i++) {
                ValHistoryVo.Data.Content valHistory = valHistoryArrayList.get(i);
                valHistory.isCheck = false;
            }
        } else {
            tvMore.setText("编辑");
            mSelectLayout.setVisibility(View.GONE);
            lvValHistory.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            for (int i  = 0, n = valHistoryArrayList.size(); i < n; i++) {
                ValHistoryVo.Data.Content valHistory = valHistoryArrayList.get(i);
                valHistory.isCheck = false;
            }
        }
        valuationHistoryAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.select_all)
    public void selectAll() {
        // Select-all and invert work only in edit mode.
        if (valuationHistoryAdapter.flag) {
            for (int i = 0, n = valHistoryArrayList.size(); i < n; i++) {
                ValHistoryVo.Data.Content valHistory = valHistoryArrayList.get(i);
                valHistory.isCheck = true;
            }
            valuationHistoryAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.select_return)
    public void selectReturn() {
        if (valuationHistoryAdapter.flag) {
            for (int i = 0, n = valHistoryArrayList.size(); i < n; i++) {
                ValHistoryVo.Data.Content valHistory = valHistoryArrayList.get(i);
                if (valHistory.isCheck) {
                    valHistory.isCheck = false;
                } else {
                    valHistory.isCheck = true;
                }
            }
            valuationHistoryAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.select_delete)
    public void selectDelete() {
        // One pass collects the checked ids twice: as a comma-joined string and as a list. An
        // empty string means nothing is checked. Otherwise the trailing comma is cut, so "a,b,"
        // becomes "a,b".
        StringBuffer valIds = new StringBuffer();
        List<String> positions = new ArrayList<>();
        if (valHistoryArrayList != null && valHistoryArrayList.size() > 0) {
            for (int i = 0, n = valHistoryArrayList.size(); i < n; i++) {
                ValHistoryVo.Data.Content valHistory = valHistoryArrayList.get(i);
                if (valHistory.isCheck) {
                    valIds.append(valHistory.id).append(",");
                    positions.add(valHistory.id);
                }
            }
            if (valIds == null || valIds.toString().equals("")) {
                MyUtils.showToast("请选择需要删除的估值记录", Toast.LENGTH_SHORT, ValuationHistoryActivity.this);
                return;
            } else {
                valIds.replace(valIds.length() - 1, valIds.length(), "");
            }
            if (valIds != null && valIds.toString() != "") {
                deleteSelectedValHistory(valIds.toString(), positions);
            }
        } else {
            MyUtils.showToast("请选择需要删除的估值记录", Toast.LENGTH_SHORT, ValuationHistoryActivity.this);
        }
    }

    /**
     * Asks the server to delete every record, then clears the shared list through
     * handleDeleteAllHistoryRlts so the empty view appears.
     */
    private void deleteAllValuationHistory() {
        final SVProgressHUD loading = new SVProgressHUD(this);
        loading.showWithStatus("请稍后");
        UC202Service.createUCService().deleteAllValuationHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseVo>() {
                    @Override
                    public void call(ResponseVo responseVo) {
                        loading.dismiss();
                        handleDeleteAllHistoryRlts(responseVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading.dismiss();
                        MyLog.d("delete all valuation history >>> " + throwable.getMessage());
                    }
                });
    }

    /**
     * With no rows loaded there is nothing to clear.
     */
    private void handleDeleteAllHistoryRlts(ResponseVo result) {
        if (valHistoryArrayList != null && valHistoryArrayList.size() > 0) {
            valHistoryArrayList.clear();
            valuationHistoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String getActivityTitle() {
        return "估值记录";
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the onResume call so the analytics agent can measure time spent on this page.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the first-page callbacks from touching the HUD and views after the
        // activity is gone.
        if (historySubscription != null) {
            historySubscription.unsubscribe();
        }
        super.onDestroy();
    }

}
