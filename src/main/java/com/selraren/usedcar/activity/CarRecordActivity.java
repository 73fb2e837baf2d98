/*
 * Shows the user's own list of VIN car report records, loaded from the server when the screen
 * starts. The user can delete one record by long press, delete every record through the clear
 * button, open a record's valuation, or start a new search. Opening a record takes three steps:
 * fetch the full report, check its valuation history by record id, then launch
 * SynthesisInfoActivity with the report fields. Each server call runs on an io thread and delivers
 * its result on the main thread, where the handlers update carRecordList, the adapter and the
 * empty view. GlobalField flags tell the next screens whether pictures come from a record and
 * whether a new record should be made.
 */
package com.selraren.usedcar.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.CarRecordExAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.dialog.CommonMessageDialog;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.CarReportListResultVo;
import com.selraren.usedcar.vo.v202.CarReportResultVo;
import com.selraren.usedcar.vo.v202.DeleteCarRecordVo;
import com.selraren.usedcar.vo.v202.NewValResultVo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Car vin car report record list
 */
public class CarRecordActivity extends BaseActivity {

    @BindView(R.id.exlv_car_record)
    ListView exlc_car_record;
    @BindView(R.id.tv_more)
    TextView tvMore;
    /**
     * Layout the list shows as its empty view when it has no items; it is also hidden by hand
     * while a load runs.
     */
    @BindView(R.id.iv_fav_no_data)
    LinearLayout ivFavNoData;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.btn_new_car_search)
    Button btnNewCarSearch;

    /**
     * Created on the first successful load and null before it. Clear-all only sends a request when
     * the list is non-empty, which means this has already been set.
     */
    private CarRecordExAdapter recordExAdapter;
    /**
     * Records behind the list. Both item listeners and indexOfRecord read it by position, so it
     * must stay in the same order as the adapter, which is built on this same list object.
     */
    private List<CarReportListResultVo.Data> carRecordList = new ArrayList<>();
    /**
     * Kept so onDestroy can cancel the list load. reportSubscribe is set on the first item click
     * and valSubscribe only after a report fetch succeeds, so both may still be null at destroy
     * time.
     */
    private Subscription getSubscribe;
    private Subscription reportSubscribe;
    private Subscription valSubscribe;
    /**
     * Index of the record removed by the last single delete, found when its response arrives; -1
     * means the id was no longer in the list.
     */
    private int position;

    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, CarRecordActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Runs once the layout is in place: the list and header views first, then the first load, then
     * the item listeners that read carRecordList.
     */
    @Override
    protected void initAfterSetContentView() {
        initView();
        initData();
        setListener();
    }

    private void initView() {
        exlc_car_record.setEmptyView(ivFavNoData); //listview 空布局
        // Reuses the header's extra text view as the clear-all button, which is wired to clearAll.
        tvMore.setVisibility(View.VISIBLE); //清空
        tvMore.setText(R.string.clear_txt);
    }

    private void initData() {
        getCarRecordFromServer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending request callbacks from touching views or launching screens after the
        // activity is gone.
        getSubscribe.unsubscribe();
        if (reportSubscribe != null) {
            reportSubscribe.unsubscribe();
        }
        if (valSubscribe != null) {
            valSubscribe.unsubscribe();
        }
    }

    /**
     * Each stop clears the three shared picture fields and sets the from-record flag back to
     * false, undoing what an item click set.
     */
    @Override
    protected void onStop() {
        super.onStop();
        GlobalField.saveField(AppContext.getContext(), "vinCarPicsBody", null);
        GlobalField.saveField(AppContext.getContext(), "vinCarPicsInner", null);
        GlobalField.saveField(AppContext.getContext(), "vinCarPicsOther", null);
        GlobalField.saveField(AppContext.getContext(), "vinCarPicsFromRecord", false);
    }

    /**
     * 获取个人查询记录(获取个人VIN报告)
     */
    private void getCarRecordFromServer() {
        // Hides the empty view while the spinner runs, so the two are not shown together.
        ivFavNoData.setVisibility(View.GONE);
        MyUtils.showLoading(pbLoading, true);
        // Runs the request on an io thread and both callbacks on the main thread, where views may
        // be touched.
        getSubscribe = UC202Service.createUCService().getCarReport()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CarReportListResultVo>() {
                    @Override
                    public void call(CarReportListResultVo carReportResultVo) {
                        MyUtils.showLoading(pbLoading, false);
                        handleGetCarRecordResults(carReportResultVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The spinner is hidden on failure too and the empty view is shown again;
                        // the error is only logged.
                        MyUtils.showLoading(pbLoading, false);
                        exlc_car_record.setEmptyView(ivFavNoData);
                        MyLog.d("get car record error >>> " + throwable.getMessage());
                    }
                });
    }

    /**
     * handle get car record result.
     *
     * @param carReportResultVo 该类对象
     */
    private void handleGetCarRecordResults(CarReportListResultVo carReportResultVo) {

        // A null response changes nothing: the spinner is already hidden and the list stays as it
        // was.
        if (carReportResultVo != null) {
            if ("1".equals(carReportResultVo.rCode)) {
                // Appends rather than replaces, so the list would grow if this ran again; a new
                // adapter is then built on the same list object.
                carRecordList.addAll(carReportResultVo.data);
                recordExAdapter = new CarRecordExAdapter(carRecordList);
                exlc_car_record.setAdapter(recordExAdapter);
            } else if ("2".equals(carReportResultVo.rCode)) {  //无数据
                exlc_car_record.setEmptyView(ivFavNoData);
            } else {
                // Any other code falls back to the empty view too, with no message to the user.
                exlc_car_record.setEmptyView(ivFavNoData);
            }
        }
    }

    private void setListener() {

        //listView条目长按监听
        exlc_car_record.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {

                // pos is the pressed row and indexes carRecordList directly. The record is final
                // so the dialog callback can read it later.
                final CarReportListResultVo.Data carRecord = carRecordList.get(pos);
                //弹出删除对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(CarRecordActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                // The menu has one item, so index 0 is the only value the click listener can
                // receive, and it deletes this record by id.
                String[] str = new String[]{"删除"};
                builder.setItems(str, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        switch (i) {
                            case 0:
                                deleteCarRecord(String.valueOf(carRecord.id));
                                break;
                        }
                    }
                });
                builder.create().show();

                // Returning true consumes the long press, so the single-click listener below does
                // not also fire.
                return true;
            }
        });
        //listView条目单击监听
        exlc_car_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                CarReportListResultVo.Data carRecord = carRecordList.get(position);

                // Marks that the next screens are reached from a saved record; onStop sets it back
                // to false.
                GlobalField.saveField(AppContext.getContext(), "vinCarPicsFromRecord", true);
                getVinCompleteReportFromServer(carRecord);
            }
        });
    }

    /**
     * 获取个人VIN报告
     *
     * @param carRecord
     */
    private void getVinCompleteReportFromServer(CarReportListResultVo.Data carRecord) {
        // The record id is sent as text. A failure is only logged and nothing is shown to the
        // user.
        reportSubscribe = UC202Service.createUCService().getMyVinCarReport(String.valueOf(carRecord.id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CarReportResultVo>() {
                    @Override
                    public void call(CarReportResultVo result) {
                        handleGetVinCarCompleteResults(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("get synth complete info error >>> " + throwable);
                    }
                });
    }

    /**
     * handle getValuation car results
     *
     * @param result CarReportResultVo obj
     */
    private void handleGetVinCarCompleteResults(CarReportResultVo result) {

        if (result != null) {
            // Only a success code with non-null data goes on to the valuation check. Other codes
            // show a network toast, and a null response or null data does nothing.
            if ("1".equals(result.rCode)) {
                final CarReportResultVo.Data carInfo = result.data;

                if (carInfo != null) {
                    getValuationViaRecordId(carInfo);
                }
            } else {
                MyUtils.showToast("数据获取失败，请检查网络", Toast.LENGTH_SHORT, CarRecordActivity.this);
            }
        }
    }

    /**
     * Builds the valuation parameters from the report. The map is not sent with the history check;
     * it travels on to SynthesisInfoActivity. regTime must hold at least six characters as year,
     * month, then day, for example 20150301 becomes 2015-03-01.
     */
    private void getValuationViaRecordId(CarReportResultVo.Data carInfo) {
        //判断是否有该车系估值记录，若有，直接跳转synthesis页面
        final Map<String, String> recordValMap = new HashMap<>();
        //是否4s保养
        recordValMap.put("is4SMaint", "false");
        //颜色id
        recordValMap.put("colorId", carInfo.colorId);
        //城市id
        recordValMap.put("cityId", carInfo.cityId);
        //车型id
        recordValMap.put("trimId", carInfo.basicTrimId);
        //注册时间
        recordValMap.put("regTime", carInfo.regTime.substring(0, 4) + "-"
                + carInfo.regTime.substring(4, 6) + "-"
                + carInfo.regTime.substring(6));
        //里程
        recordValMap.put("mileage", String.valueOf(carInfo.mileage));
        // The reformatted date is read back from the map, so the map and the regDate argument
        // carry the same value.
        getNewValuationFromServer(recordValMap, String.valueOf(carInfo.mileage), recordValMap.get("regTime"), carInfo.cityName, carInfo.cityId, String.valueOf(carInfo.id), carInfo.basicTrimId, String.valueOf(carInfo.valuateRecordId));
    }

    /**
     * generate newVal
     *
     * @param valMap           valMap
     * @param mileage          目标车的里程
     * @param regDate          目标车的上牌日期
     * @param regCityName      目标车的上牌地
     * @param regCityId        目标车的上牌地代码
     * @param carid            目标车的carid
     * @param trimId           目标车的trimId
     * @param valuateRecordId  估值记录id
     */
    private void getNewValuationFromServer(final Map<String, String> valMap,
                                           final String mileage, final String regDate, final String regCityName,
                                           final String regCityId, final String carid,
                                           final String trimId, final String valuateRecordId) {
        if (valMap == null) {
            MyLog.d("估值");
            return;
        }
        // Asks the server for an existing valuation using the report's valuation record id; a
        // failure is only logged.
        valSubscribe = UC202Service.createUCService().checkSpecialValuationHistory(valuateRecordId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewValResultVo>() {
            @Override
            public void call(NewValResultVo newValResultVo) {

                    handleValuationResults(newValResultVo, mileage, regDate,
                            regCityName, regCityId, carid, trimId, valMap);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                MyLog.d("vin new valuation error >>> " + throwable.getMessage());
            }
        });

    }

    /**
     * handle valuation results
     *
     * @param newValResultVo
     */
    private void handleValuationResults(NewValResultVo newValResultVo, String mileage,
                                        String regDate, String regCityName,
                                        String regCityId, String carid, String trimId, Map<String, String> valMap) {

        // A null response is logged and ignored.
        if (newValResultVo == null) {
            MyLog.d("NewValResultVo is null");
            return;
        }

        // On success, opens SynthesisInfoActivity with the response, the car details, the
        // parameter map and the valuation id from the response data. Any other code shows a
        // failure toast.
        if ("1".equals(newValResultVo.rCode)) {

            //跳转到SynthesisInfoActivity
            SynthesisInfoActivity.launch(CarRecordActivity.this, newValResultVo, mileage, regDate,
                    regCityName, regCityId, carid, trimId, valMap, newValResultVo.data.id);

        } else {
            MyUtils.showToast("估值失败", AppContext.getContext());
        }
    }


    /**
     * get original reg time, just like "1992-01"
     *
     * @param time
     * @return
     */
    private String getOriginalRegTime(String time) {

        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String[] split = time.split("-");
        String finalRegTime = split[0] + split[1] + "01";
        return finalRegTime;
    }


    /**
     * remove oid from oname
     *
     * @param str oname
     * @return oname without oid
     */
    private String trimString(String str) {

        int index = str.lastIndexOf("|");
        return str.substring(0, index);
    }

    /**
     * delete all car record
     */
    private void deleteAllCarRecord(String recId) {
        //gen json data
        JSONObject data = new JSONObject();
        // Builds a body such as {"ids":[12,15]} from "12,15". Each part goes through
        // Integer.valueOf, so a non-numeric part throws before any request is sent.
        JSONArray array = new JSONArray();
        String[] ids = recId.split(",");
        for (String id : ids) {
            array.add(Integer.valueOf(id));
        }
        data.put("ids", array);
        // The response goes to handleDeleteAllCarRecordResults; a network error logs and shows a
        // failure toast.
        UC202Service.createUCService().delCarRecord(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeleteCarRecordVo>() {
                    @Override
                    public void call(DeleteCarRecordVo deleteCarRecordVo) {
                        handleDeleteAllCarRecordResults(deleteCarRecordVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("delete car record >>> " + throwable.getMessage());
                        MyUtils.showToast("删除失败", AppContext.getContext());
                    }
                });
    }

    /**
     * delete car records
     *
     * @param recId recId
     */
    private void deleteCarRecord(final String recId) {
        //gen json data
        JSONObject data = new JSONObject();
        // Sends a single-id body, for example recId "12" gives {"ids":[12]}.
        JSONArray array = new JSONArray();
        array.add(Integer.valueOf(recId));
        data.put("ids", array);
        UC202Service.createUCService().delCarRecord(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeleteCarRecordVo>() {
                    @Override
                    public void call(DeleteCarRecordVo deleteCarRecordVo) {
                        // The index is looked up when the response arrives, not at the long press,
                        // so it matches the list as it is when the delete returns.
                        position = indexOfRecord(recId);
                        handleDeleteCarRecordResults(deleteCarRecordVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("delete car record >>> " + throwable.getMessage());
                        MyUtils.showToast("删除失败", AppContext.getContext());
                    }
                });
    }

    /**
     * handle delete car records results
     *
     * @param deleteCarRecordVo
     */
    private void handleDeleteAllCarRecordResults(DeleteCarRecordVo deleteCarRecordVo) {

        // Success empties the local list and refreshes the adapter, which then shows the empty
        // view. Another code shows a failure toast, and a null response is ignored.
        if (deleteCarRecordVo != null) {
            if ("1".equals(deleteCarRecordVo.rCode)) {
                carRecordList.clear();
                recordExAdapter.setData(carRecordList);
                recordExAdapter.notifyDataSetChanged();
                exlc_car_record.setEmptyView(ivFavNoData);
                MyUtils.showToast("删除成功", AppContext.getContext());
            } else {
                MyUtils.showToast("删除失败", AppContext.getContext());
            }
        }
    }


    /**
     * handle delete car records results
     *
     * @param deleteCarRecordVo
     */
    private void handleDeleteCarRecordResults(DeleteCarRecordVo deleteCarRecordVo) {

        if (deleteCarRecordVo != null) {
            if ("1".equals(deleteCarRecordVo.rCode)) {
                // position is the index of the deleted record's id, found when the response
                // arrives. carRecordList and the adapter must keep the same order for this index
                // to match.
                if (position >= 0) {
                    carRecordList.remove(position);
                }
                // The adapter is refreshed even when the id was not found, in which case the list
                // is unchanged.
                recordExAdapter.setData(carRecordList);
                recordExAdapter.notifyDataSetChanged();
                exlc_car_record.setEmptyView(ivFavNoData);
                MyUtils.showToast("删除成功", AppContext.getContext());
            } else {
                MyUtils.showToast("删除失败", AppContext.getContext());
            }
        }
    }

    /**
     * Linear search that compares ids as strings and returns the first match, or -1 when there is
     * none.
     */
    private int indexOfRecord(String recId) {
        for (int i = 0; i < carRecordList.size(); i++) {
            if (String.valueOf(carRecordList.get(i).id).equals(recId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 看更多
     */
    @OnClick(R.id.btn_new_car_search)
    public void lookElse() {

        // From Android 6.0 the camera permission is checked at run time. Before that it is granted
        // at install, so MainActivity opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);

            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                MainActivity.launch(this);
                // The flag is saved after MainActivity is launched, the same as in the other two
                // launch paths.
                GlobalField.saveField(AppContext.getContext(), "generateCarRecord", true);
            } else {
                // Request code 2 is what onRequestPermissionsResult checks to finish this flow.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA}, 2);
            }
        } else {
            MainActivity.launch(this);
            GlobalField.saveField(AppContext.getContext(), "generateCarRecord", true);
        }

    }

    /**
     * 一键清空
     */
    @OnClick(R.id.tv_more)
    public void clearAll() {
        showCleanAllDialog();
    }

    /**
     * Shows a confirm dialog. OK deletes every loaded record in one request, and cancel only
     * closes the dialog.
     */
    private void showCleanAllDialog() {

        final CommonMessageDialog cleanDialog = new CommonMessageDialog(this, R.style.MyDialogStyle);
        cleanDialog.show();
        cleanDialog.setTitle(R.string.tips_txt);
        cleanDialog.setMessage(getResources().getString(R.string.car_record_clean_tips_txt));

        cleanDialog.setOnOkListener(new CommonMessageDialog.OnCommonDialogOkClickListener() {
            @Override
            public void onOkClick() {

                // Joins the ids with commas, for example ids 12 and 15 give "12,15," before the
                // last comma is cut.
                StringBuffer carRecordSb = new StringBuffer();
                for (int i = 0, len = carRecordList.size(); i < len; i++) {

                    carRecordSb.append(carRecordList.get(i).id).append(",");
                }


                // With no records nothing is sent. This also keeps the substring below from
                // getting an end of -1.
                if (carRecordList != null && carRecordList.size() > 0) {

                    String ids = carRecordSb.toString().substring(0, carRecordSb.toString().length() - 1);
                    deleteAllCarRecord(ids);
                }

                // The dialog closes at once; the delete result arrives later as a toast.
                cleanDialog.dismiss();
            }
        });

        cleanDialog.setOnCancelListener(new CommonMessageDialog.OnCommonDialogCancelClickListener() {
            @Override
            public void onCancelClick() {
                cleanDialog.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Answers only the camera request from lookElse. An empty grantResults, as when the
        // request is interrupted, is ignored.
        if (requestCode == 2 && grantResults.length >= 1) {

            boolean cameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (cameraPermission) {
                MainActivity.launch(this);
                GlobalField.saveField(AppContext.getContext(), "generateCarRecord", true);
            } else {
                // When permission is denied, tells the user to turn it on in system settings,
                // since the feature may not work without it.
                Toast.makeText(this, "请到系统设置打开权限，否则应该无法正常使用", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_car_record;
    }

    @Override
    protected String getActivityTitle() {
        return AppContext.getContext().getResources().getString(R.string.title_activity_car_record);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells the analytics agent this page resumed; onPause reports the matching pause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
