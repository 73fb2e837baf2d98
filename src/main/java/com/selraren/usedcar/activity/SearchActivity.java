/*
 * Runs a keyword search screen for car models. On start it loads the user's search history from
 * UCService and shows each entry as a button in flowLayout. Typing in etSearch asks UC202Service
 * for suggestion tips and lists them in lvFoundCars; emptying the box brings the history back.
 * Picking a suggestion, tapping a history button or pressing the keyboard search action resolves a
 * model, saves its id and name through GlobalField, and opens the screen chosen by the "searchCar"
 * extra. Every request runs on the io scheduler and delivers on the main thread, where handlers
 * switch between the history container and the result list and share carList and foundCarAdapter.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.FoundCarAdapter;
import com.selraren.usedcar.adapter.SearchHistoryAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.event.BrandModelEvent;
import com.selraren.usedcar.utils.DisplayUtils;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.ResponseVo;
import com.selraren.usedcar.vo.SearchHistoryVo;
import com.selraren.usedcar.vo.v202.SearchResultVo;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements OnEditorActionListener so the keyboard's search action reaches onEditorAction;
 * setListener registers this instance on etSearch.
 */
public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener {
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.flow_layout)
    FlowLayout flowLayout;
    @BindView(R.id.iv_search_history_clear)
    ImageView ivSearchHistoryClear;
    @BindView(R.id.rl_history_container)
    RelativeLayout rlHistoryContainer;
    @BindView(R.id.iv_search_back)
    ImageView ivSearchBack;
    @BindView(R.id.rl_mode_common)
    RelativeLayout rlModeCommon;
    @BindView(R.id.rl_mode_home)
    RelativeLayout rlModeHome;
    @BindView(R.id.lv_found_cars)
    ListView lvFoundCars;
    /**
     * Copied from the "searchCar" extra in initData; "0" sends a chosen model to MainActivity plus
     * a BrandModelEvent, any other value opens NewCarQuoteActivity.
     */
    private String switchFlag;
    /**
     * Replaced on each rcode "1" history reply; the list click handler reads it at position i - 1.
     */
    private List<SearchHistoryVo.History> searchHistoryList;
    /**
     * Built in initView; HandleFindCarResults removes it as a list header before installing a new
     * adapter.
     */
    private Button btnClearHistory;
    private FoundCarAdapter foundCarAdapter;
    /**
     * Holds the latest accepted tip reply; when non-empty, the list click handler treats rows as
     * suggestions rather than history.
     */
    private List<SearchResultVo.Data> carList;
    private SearchHistoryAdapter historyAdapter;


    /**
     * The tips argument becomes the "searchCar" extra later read into switchFlag, e.g. "0" returns
     * selections to MainActivity.
     */
    public static void launch(Activity activity, String tips) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("searchCar", tips);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    /**
     * Widgets are set up first, then initData reads the extra and starts the history request, then
     * setListener attaches the text, list and editor callbacks.
     */
    @Override
    protected void initAfterSetContentView() {
        initView();
        initData();
        setListener();


    }

    private void initView() {
        rlModeCommon.setVisibility(View.GONE);
        rlModeHome.setVisibility(View.VISIBLE);
        ivSearchBack.setVisibility(View.VISIBLE);
        // Keeps the back icon visible but sets its layout width to 1 pixel, so it takes almost no
        // room in the header.
        ViewGroup.LayoutParams lp = ivSearchBack.getLayoutParams();
        lp.width = 1;
        ivSearchBack.setLayoutParams(lp);
        tvLocation.setVisibility(View.VISIBLE);
        // The location view is relabelled and recoloured; its click is bound to back(), which
        // finishes the activity, so it acts as the close control.
        tvLocation.setText("取消");
        tvLocation.setTextColor(AppContext.getContext().getResources().getColor(R.color.white));
        // Focus is requested at once so the user can type without tapping the box first.
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        etSearch.findFocus();
        btnClearHistory = new Button(this);
        btnClearHistory.setTextSize(12);
        int leftRightPix = DisplayUtils.dip2px(AppContext.getContext(), 15);
        int topBotPix = DisplayUtils.dip2px(AppContext.getContext(), 5);
        // Left, top and right all get the 15dp value; only the bottom uses the 5dp value.
        btnClearHistory.setPadding(leftRightPix, leftRightPix, leftRightPix, topBotPix);
        btnClearHistory.setBackgroundResource(android.R.color.transparent);
        btnClearHistory.setTextColor(AppContext.getContext().getResources().getColor(R.color.blue));
        btnClearHistory.setText("清空搜索历史");
        btnClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSearchHistory();
            }
        });
    }

    /**
     * Asks the server to clear the history; the reply goes to handleClearSearchHistoryResults,
     * while an error is only logged and leaves the screen unchanged.
     */
    private void clearSearchHistory() {
        UCService.createTestUCService().clearSearchHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseVo>() {
                    @Override
                    public void call(ResponseVo results) {
                        handleClearSearchHistoryResults(results);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("clear search history error >>> " + throwable.getMessage());
                    }
                });
    }

    /**
     * Only a non-null reply with rcode "1" changes the UI: history is hidden, the result list
     * shown, and any held suggestions cleared so the list appears empty.
     */
    private void handleClearSearchHistoryResults(ResponseVo results) {
        if (results != null && "1".equals(results.rcode)) {
            lvFoundCars.setVisibility(View.VISIBLE);
            rlHistoryContainer.setVisibility(View.GONE);
            if (carList != null && carList.size() > 0) {
                carList.clear();
                foundCarAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initData() {
        switchFlag = getIntent().getStringExtra("searchCar");
        searchHistory();
    }

    private void setListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Trimming makes whitespace-only input count as empty, e.g. "  " takes the else
                // branch and reloads the history.
                String str = charSequence.toString().trim();
                if (!TextUtils.isEmpty(str)) {
                    rlHistoryContainer.setVisibility(View.GONE);
                    lvFoundCars.setVisibility(View.VISIBLE);
                    ivClear.setVisibility(View.VISIBLE);
                    // Every non-empty edit sends a tip request; findCars drops replies whose term
                    // no longer matches the box.
                    findCars(str);
                } else {
                    // Both panels stay hidden until the history reply arrives and
                    // handleSearchHistoryResults shows the container again; old buttons are
                    // removed first.
                    rlHistoryContainer.setVisibility(View.GONE);
                    lvFoundCars.setVisibility(View.GONE);
                    ivClear.setVisibility(View.GONE);
                    flowLayout.removeAllViews();
                    searchHistory();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        lvFoundCars.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A non-empty carList means the rows are suggestions, so position i indexes
                // carList directly.
                if (carList != null && carList.size() > 0) {
                    SearchResultVo.Data car = carList.get(i);
                    MyLog.d("搜索联想 >>> " + car.modelName);
                    // Sends the chosen name to the search endpoint, ignoring both reply and error.
                    addHistorySearch(car.modelName);
                    // Saved before the next screen is launched, so it can read the chosen model
                    // from GlobalField.
                    GlobalField.saveField(AppContext.getContext(), "oldCarModelName", car.modelName);
                    GlobalField.saveField(AppContext.getContext(), "oldCarModelId", car.modelId);
                    if (switchFlag.equals("0")) {
                        MainActivity.launch(SearchActivity.this);
                        BrandModelEvent modelEvent = new BrandModelEvent();
                        modelEvent.modelName = car.modelName;
                        modelEvent.modelId = car.modelId;
                        EventBus.getDefault().post(modelEvent);
                    } else {
                        NewCarQuoteActivity.launch(SearchActivity.this, car.modelName, car.modelId, null);
                    }
                } else {
                    // Otherwise rows are taken as history entries behind one leading position, so
                    // position 0 is ignored and position i maps to entry i - 1.
                    if (i == 0) return;
                    SearchHistoryVo.History history = searchHistoryList.get(i - 1);
                    MyLog.d("搜索历史 >>> " + history.StdKeyWords);
                    search(history.StdKeyWords);
                }
            }
        });

        etSearch.setOnEditorActionListener(this);

    }

    /**
     * Fire-and-forget search request whose result and error callbacks are both empty.
     */
    private void addHistorySearch(String modelName) {
        JSONObject data = new JSONObject();
        data.put("words", modelName);
        UC202Service.createUCService().search(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SearchResultVo>() {
                    @Override
                    public void call(SearchResultVo result) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Each rcode "1" reply replaces the buttons in flowLayout.
     */
    private void searchHistory() {
        // A failed request is only logged, so after emptying the text the history panel stays
        // hidden.
        UCService.createTestUCService().searchHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SearchHistoryVo>() {
                    @Override
                    public void call(SearchHistoryVo result) {
                        handleSearchHistoryResults(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("search history >>> " + throwable.getMessage());
                    }
                });
    }

    /**
     * rcode "1" shows the history container and rebuilds one button per entry, e.g. three entries
     * give three buttons with 5dp margins on every side; rcode "2" clears held suggestions and
     * shows the empty list; null or other codes change nothing.
     */
    private void handleSearchHistoryResults(final SearchHistoryVo result) {
        if (result != null) {
            if ("1".equals(result.rcode)) {
                lvFoundCars.setVisibility(View.GONE);
                rlHistoryContainer.setVisibility(View.VISIBLE);
                flowLayout.removeAllViews();
                searchHistoryList = result.data.data;
                int padding = DisplayUtils.dip2px(AppContext.getContext(), 5);
                for (int i = 0; i < searchHistoryList.size(); i++) {
                    final SearchHistoryVo.History history = searchHistoryList.get(i);
                    Button btn = new Button(this);
                    // The button shows InputKeyWords, but its click searches with StdKeyWords of
                    // the same entry, captured per iteration through the final local.
                    btn.setText(history.InputKeyWords);
                    btn.setTextSize(10);
                    btn.setBackgroundResource(R.drawable.btn_search_history_bg);
                    FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = padding;
                    lp.rightMargin = padding;
                    lp.bottomMargin = padding;
                    lp.topMargin = padding;
                    btn.setLayoutParams(lp);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            search(history.StdKeyWords);
                        }
                    });
                    flowLayout.addView(btn);
                }
            } else if ("2".equals(result.rcode)) {
                if (carList != null && carList.size() > 0) {
                    carList.clear();
                    foundCarAdapter.notifyDataSetChanged();
                }
                lvFoundCars.setVisibility(View.VISIBLE);
                rlHistoryContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * content is captured so the reply can be compared with what the box holds when it arrives.
     */
    private void findCars(final String content) {
        JSONObject data = new JSONObject();
        data.put("words", content);
        UC202Service.createUCService().searchTips(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SearchResultVo>() {
                    @Override
                    public void call(SearchResultVo foundCar) {
                        // Discards stale replies: if the user typed "be" then "ben", a late reply
                        // for "be" is ignored.
                        if (content.equals(etSearch.getText().toString().trim())) {
                            HandleFindCarResults(foundCar);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("find cars error >>> " + throwable.getMessage());
                    }
                });
    }

    /**
     * Only rCode "1" is applied; each accepted reply gets a fresh adapter instead of updating the
     * old one.
     */
    private void HandleFindCarResults(SearchResultVo foundCar) {
        if (foundCar != null && "1".equals(foundCar.rCode)) {
            carList = foundCar.data;
            foundCarAdapter = new FoundCarAdapter(carList);
            lvFoundCars.removeHeaderView(btnClearHistory);
            lvFoundCars.setAdapter(foundCarAdapter);
        }
    }

    @OnClick(R.id.tv_location)
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_clear)
    public void clear() {
        etSearch.setText("");
    }

    /**
     * Handles only the search action; returning false leaves the event unconsumed, so the default
     * editor handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyWord = textView.getText().toString().trim();
            MyLog.d("搜索 >>> " + keyWord);
            search(keyWord);
        }
        return false;
    }

    private void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method manager reports it active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(etSearch.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard and shows a progress HUD, which is dismissed on both the success and the
     * error path.
     */
    private void search(String key) {
        hideSoftKeyboard();
        final SVProgressHUD loading = new SVProgressHUD(this);
        loading.showWithStatus("正在搜索");
        JSONObject data = new JSONObject();
        data.put("words", key);
        UC202Service.createUCService().search(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SearchResultVo>() {
                    @Override
                    public void call(SearchResultVo result) {
                        loading.dismiss();
                        handleSearchResults(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading.dismiss();
                        MyLog.d("search error >>> " + throwable.getMessage());
                    }
                });
    }

    /**
     * Uses the first entry of data as the match and routes it like a chosen suggestion; rCode "2"
     * shows a no-result toast, other codes a failure toast, a null reply nothing.
     */
    private void handleSearchResults(SearchResultVo result) {
        if (result != null) {
            if ("1".equals(result.rCode)) {
                String modelId = result.data.get(0).modelId;
                String modelName = result.data.get(0).modelName;
                GlobalField.saveField(AppContext.getContext(), "oldCarModelId", modelId);
                GlobalField.saveField(AppContext.getContext(), "oldCarModelName", modelName);
                if (switchFlag.equals("0")) {
                    MainActivity.launch(this);
                    BrandModelEvent modelEvent = new BrandModelEvent();
                    modelEvent.modelName = modelName;
                    modelEvent.modelId = modelId;
                    EventBus.getDefault().post(modelEvent);
                } else {
                    NewCarQuoteActivity.launch(this, modelName, modelId, null);
                }
            } else if ("2".equals(result.rCode)) {
                MyUtils.showToast("未搜索到车源", Toast.LENGTH_SHORT, AppContext.getContext());
            } else {
                MyUtils.showToast("搜索失败", Toast.LENGTH_SHORT, AppContext.getContext());
            }
        }
    }

    /**
     * Bound to the clear icon in the history header; shares clearSearchHistory with
     * btnClearHistory.
     */
    @OnClick(R.id.iv_search_history_clear)
    public void clearAllSearchHistory() {
        clearSearchHistory();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with MobclickAgent.onPause so the analytics agent sees when this screen is shown
        // and left.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard for the window of the focused view whenever the screen is paused.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        MobclickAgent.onPause(this);
    }
}
