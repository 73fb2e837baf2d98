/*
 * Lists the user's subscriptions from the server, opens a subscription's detail screen on a row
 * tap, and deletes a subscription from a swipe-revealed button. initAfterSetContentView sets up
 * the swipe menu and listeners once. Every onResume refetches the list, and the result handler
 * rebuilds the adapter over subCarList. That one list object is shared by the adapter, row taps
 * and the delete path, so list view positions index straight into it. onStop cancels the latest
 * fetch, and the top-right icon opens the screen for adding a subscription.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.SubCarListAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.utils.DisplayUtils;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.SubCarListDelVo;
import com.selraren.usedcar.vo.SubCarListVo;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubscriptionCarActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.iv_more)
    ImageView ivMore;

    @BindView(R.id.lv_sub_list)
    SwipeMenuListView lvSubList;

    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    @BindView(R.id.iv_sub_no_data)
    ImageView ivNoData;

    /**
     * Holds only the most recent list fetch and is replaced on each resume; delete requests are
     * never stored here, so onStop does not cancel them.
     */
    private Subscription subscribe;
    /**
     * Null until the first rcode "1" response; the adapter holds this same object, so removing
     * from it and notifying the adapter updates the rows.
     */
    private List<SubCarListVo.SubCarList> subCarList;
    private SubCarListAdapter subAdapter;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SubscriptionCarActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_subscription_car;
    }

    @Override
    protected String getActivityTitle() {
        // SubscriptionDetailActivity uses this same string resource for its title.
        return AppContext.getContext().getResources().getString(R.string.title_activity_subscription_car);
    }

    @Override
    protected void initAfterSetContentView() {
        initView();
        initData();
        setListener();
    }

    private void initView() {
        // The shared header icon is made visible and shows the add icon here; its tap reaches
        // startAddSubcribeActivity through the view binding.
        ivMore.setVisibility(View.VISIBLE);
        ivMore.setImageResource(R.drawable.icon_add_subscription);

        //set the Swipe Menu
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
        lvSubList.setMenuCreator(creator);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means returning from the add or detail screens reloads the
        // list.
        getSubListFromServer();

        MobclickAgent.onResume(this);
    }

    private void initData() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the pending callback from touching views after the screen stops; the next onResume
        // creates a new subscription.
        subscribe.unsubscribe();
    }

    private void getSubListFromServer() {
        // The no-data image is hidden and the progress bar shown before the request, and both
        // callbacks hide the progress bar again.
        ivNoData.setVisibility(View.GONE);
        MyUtils.showLoading(pbLoading, true);
        // The request runs on the io scheduler and its callbacks run on the main thread, because
        // they change views.
        subscribe = UCService.createTestUCService().getUserSubList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubCarListVo>() {
                               @Override
                               public void call(SubCarListVo subCarListVo) {
                                   MyUtils.showLoading(pbLoading, false);
                                   handleGetSubListResults(subCarListVo);
                               }
                           }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error the progress bar is hidden, but the current rows and the
                        // no-data state stay as they were.
                        MyLog.d("get sub list error >>> " + throwable.getMessage());
                        MyUtils.showLoading(pbLoading, false);
                    }
                });
    }

    private void handleGetSubListResults(SubCarListVo subCarListVo) {
        // A null response changes nothing. rcode "1" replaces the list and adapter, "2" empties the
        // list and sets the no-data image as the empty view, and any other code shows a failure
        // toast. The adapter gets the same list object that positions index into.
        if (subCarListVo != null) {
            if ("1".equals(subCarListVo.rcode)) {
                subCarList = subCarListVo.data;
                subAdapter = new SubCarListAdapter(subCarList);
                lvSubList.setAdapter(subAdapter);
            } else if ("2".equals(subCarListVo.rcode)) {
                // subCarList and subAdapter are both null until a first rcode "1" response, so
                // this guard also keeps notifyDataSetChanged off a null adapter.
                if (subCarList != null) {
                    subCarList.clear();
                    subAdapter.notifyDataSetChanged();
                }
                // The list view shows ivNoData only while its adapter is absent or reports zero
                // items.
                lvSubList.setEmptyView(ivNoData);
            } else {
                MyUtils.showToast("获取订阅车源失败", AppContext.getContext());
            }
        }
    }

    private void deleteSubCarList(final int position) {

        // position is the swiped row. It picks the item to delete, whose current row is looked up
        // again after success.
        final SubCarListVo.SubCarList subCarList = this.subCarList.get(position);
        // The server deletes by the item's _id, not by its row position.
        UCService.createTestUCService().delUserSubscribe(subCarList._id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubCarListDelVo>() {
                               @Override
                               public void call(SubCarListDelVo subCarListDelVo) {
                                   // indexOf runs when the reply arrives because rows may have
                                   // shifted meanwhile; for example, with rows A, B, C and B
                                   // swiped at position 1, if A was removed first then B is found
                                   // at 0, and if a refetch replaced the list it gives -1.
                                   handleDeleteSubListResults(subCarListDelVo,
                                           SubscriptionCarActivity.this.subCarList.indexOf(subCarList));
                               }
                           }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request is only logged: no toast is shown and the list is left
                        // unchanged.
                        MyLog.d("delete sub car list error >>> " + throwable.getMessage());
                    }
                });

    }

    private void handleDeleteSubListResults(SubCarListDelVo subCarListDelVo, int pos) {
        if (subCarListDelVo != null) {
            if ("1".equals(subCarListDelVo.rcode)) {
                // When pos is -1 the item is no longer in the list, so nothing is removed, but the
                // refresh and success toast still run.
                if (pos >= 0) {
                    subCarList.remove(pos);
                }
                subAdapter.setData(subCarList);
                subAdapter.notifyDataSetChanged();
                // Once the last row is removed, the adapter is empty and the list view switches to
                // the no-data image.
                lvSubList.setEmptyView(ivNoData);
                MyUtils.showToast("删除成功", AppContext.getContext());
            } else {
                MyUtils.showToast("删除失败", AppContext.getContext());
            }
        }
    }

    private void setListener() {
        lvSubList.setOnItemClickListener(this);

        lvSubList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // index is the menu item index within the row's menu, not the row position;
                // position is the row.
                switch (index) {
                    case 0:
                        MyLog.d("delete sub car list");
                        deleteSubCarList(position);
                        break;
                }

                // In SwipeMenuListView, returning false lets the swipe menu close after the tap.
                return false;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // i indexes subCarList directly, which holds because this list view has no header views
        // added.
        SubCarListVo.SubCarList subCarList = this.subCarList.get(i);
        // The item's SubSyntax becomes the detail screen's URL suffix extra.
        SubscriptionDetailActivity.launch(this, subCarList.SubSyntax);
    }

    @OnClick(R.id.iv_more)
    public void startAddSubcribeActivity() {
        // When the user comes back, onResume refetches the list, so a newly added subscription
        // shows up.
        AddSubcriptionActivity.launch(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with MobclickAgent.onResume so the analytics session for this screen is closed.
        MobclickAgent.onPause(this);
    }
}
