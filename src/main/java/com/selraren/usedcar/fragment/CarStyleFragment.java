/*
 * Fetches trade types from UCService, shows their keys in a list, and sends the tapped one over
 * the default EventBus. initData sets the header and starts the request. The reply arrives on the
 * main thread, where handleGetTransactionResults copies each entry's key into carTrades and
 * installs the adapter. A row tap posts a close event followed by a CarTradeTypeEvent carrying
 * that key.
 */
package com.selraren.usedcar.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.event.CarTradeTypeEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.CarTransactionVo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 交易类型
 */

public class CarStyleFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_car_country)
    ListView lvCarCountry;

    /**
     * This stays null until a successful reply with at least one entry arrives. Until then the
     * list has no adapter and so no rows to tap.
     */
    String[] carTrades;

    @Override
    public View initView() {
        return View.inflate(AppContext.getContext(), R.layout.fragment_car_filter_common, null);
    }

    private void afterInitView() {
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("类型");
    }

    @Override
    public void initData() {

        afterInitView();

        getTransactionFromServer();

    }

    private void getTransactionFromServer() {

        // The request runs on the io scheduler, and the result is delivered on the Android main
        // thread, which the list update in the handler needs.
        UCService.createTestUCService().getUCarTransactionType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CarTransactionVo>() {
                    @Override
                    public void call(CarTransactionVo result) {
                        handleGetTransactionResults(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged; the list stays empty and no toast appears.
                        MyLog.d("get car transaction type error >>> " + throwable.getMessage());
                    }
                });

    }

    private void handleGetTransactionResults(CarTransactionVo result) {

        // A null result does nothing. rcode "1" counts as success, and any other code shows a
        // toast.
        if (result != null) {
            if ("1".equals(result.rcode)) {
                List<CarTransactionVo.TransactionInfo> transactionList = result.data;
                // A missing or empty data list with rcode "1" leaves the list unchanged and shows
                // no toast.
                if (transactionList != null && transactionList.size() > 0) {
                    // 初始化数组
                    carTrades = new String[transactionList.size()];
                    // Only each entry's key is kept, in server order, so list position i
                    // corresponds to transactionList entry i.
                    for (int i = 0; i < transactionList.size(); i++) {
                        carTrades[i] = transactionList.get(i).key;
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(AppContext.getContext(), R.layout
                            .item_common_filter, carTrades);
                    lvCarCountry.setAdapter(adapter);
                }
            } else {
                MyUtils.showToast("交易类型获取失败", Toast.LENGTH_SHORT, AppContext.getContext());
            }
        }

    }

    @Override
    public void setListener() {

        lvCarCountry.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyLog.d("car trade type >>> " + carTrades[position]);

        SlidingCloseEvent closeEvent = new SlidingCloseEvent();
        EventBus.getDefault().post(closeEvent);

        CarTradeTypeEvent tradeTypeEvent = new CarTradeTypeEvent();
        // The event carries only the key text, not its index or any other field of the entry.
        tradeTypeEvent.tradeName = carTrades[position];
        EventBus.getDefault().post(tradeTypeEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
