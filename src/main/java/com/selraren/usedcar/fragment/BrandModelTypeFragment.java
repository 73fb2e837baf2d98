/*
 * Shows the trims of one model, grouped under letter headings, in an expandable list, and reports
 * the trim the user picks. initData reads the isSingle flag and an earlier group and child
 * position from the arguments, sets up the header, then requests the trim list for the modelId
 * stored in GlobalField. A successful reply replaces mTypeList, builds maps from group index to
 * that group's trims, and installs an adapter with every group expanded. A child click looks up
 * the trim in maps and posts either a VinModelTypeVo or a BrandModelTypeEvent, followed in both
 * cases by a SlidingCloseEvent.
 */
package com.selraren.usedcar.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.BrandModelTypeExAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.event.BrandModelTypeEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.vo.VinModelTypeVo;
import com.selraren.usedcar.vo.v202.RefreshTrimListVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BrandModelTypeFragment extends BaseFragment {

    @BindView(R.id.elv_model_type)
    ExpandableListView elvModelType;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private boolean isSingle;
    private List<RefreshTrimListVo.LetterData> mTypeList = new ArrayList<>();
    /**
     * Keyed by group index in the same order as mTypeList, so list positions can be used directly
     * as keys; it stays null until a reply with rCode "1" arrives.
     */
    private Map<Integer, List<RefreshTrimListVo.LetterData.Trim>> maps;
    /**
     * -1 means no preselected position; it is also the default when the argument is absent.
     */
    private int selectedGroupId = -1;
    private int selectedChildId = -1;

    @Override
    public View initView() {
        return View.inflate(AppContext.getContext(), R.layout.fragment_brand_model_type, null);
    }

    private void afterInitView() {
        // In single mode the back icon is hidden with INVISIBLE, so it still takes up its space in
        // the header layout.
        if (isSingle) {
            ivBack.setVisibility(View.INVISIBLE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
        }
        tvTitle.setText("选择型号");
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // Assumes the fragment was given arguments; getBoolean yields false when "isSingle" is
        // absent.
        isSingle = arguments.getBoolean("isSingle");
        selectedGroupId = arguments.getInt("vinGroupId", -1);
        selectedChildId = arguments.getInt("vinChildId", -1);
        afterInitView();
        getTypeByBrandModelFromServer();
    }

    private void getTypeByBrandModelFromServer() {
        String modelId = GlobalField.restoreFieldString(AppContext.getContext(), "modelId", null);
        // With no stored modelId no request is made, and the list stays empty without any toast.
        if (!TextUtils.isEmpty(modelId)) {
            Map<String, Object> data = new HashMap<>();
            data.put("modelId", modelId);
            // The request runs on the io scheduler and both callbacks are delivered on the main
            // thread, which lets them touch the list view and show a toast.
            UC202Service.createUCService().refreshTrimList(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<RefreshTrimListVo>() {
                        @Override
                        public void call(RefreshTrimListVo obj) {
                            handleGetTypeByBrandModelResults(obj);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            MyLog.d("get type by brand model >>> " + throwable.getMessage());
                            Toast.makeText(AppContext.getContext(), "型号加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    private void handleGetTypeByBrandModelResults(RefreshTrimListVo obj) {
        if (obj != null) {
            // Only rCode "1" counts as success; a null reply or any other code is ignored
            // silently, leaving whatever the list showed before.
            if ("1".equals(obj.rCode)) {
                mTypeList = obj.data;
                // Rebuilt from scratch on every reply so keys match the new list; for example,
                // groups A with 3 trims and B with 2 give {0: A's 3 trims, 1: B's 2 trims}.
                maps = new HashMap<>();
                // If the reply has no data, mTypeList becomes null, maps stays empty and no
                // adapter is installed.
                if (mTypeList != null) {
                    int i;
                    for (i = 0; i < mTypeList.size(); i++) {
                        List<RefreshTrimListVo.LetterData.Trim> list = mTypeList.get(i).trims;
                        maps.put(i, list);
                    }
                    BrandModelTypeExAdapter adapter = new BrandModelTypeExAdapter(mTypeList, maps);
                    elvModelType.setAdapter(adapter);
                    // The selection is applied to the adapter after it is attached, and
                    // notifyDataSetChanged then redraws the rows with that highlight.
                    adapter.setSelectedId(selectedGroupId, selectedChildId);
                    adapter.notifyDataSetChanged();

                    // Every group is expanded so all trims are visible without the user opening
                    // headings.
                    for (i = 0; i < adapter.getGroupCount(); i++) {
                        elvModelType.expandGroup(i);
                    }
                }
            }
        }
    }

    @Override
    public void setListener() {
        elvModelType.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // groupPosition and childPosition come from the adapter built on the same maps, so
                // they index straight into it.
                RefreshTrimListVo.LetterData.Trim trim = maps.get(groupPosition).get(childPosition);
                MyLog.d("model brand type name >>> " + trim.name);

                // Single mode persists the clicked positions under the same keys that initData
                // reads from its arguments, then posts only the trim name and id.
                if (isSingle) {
                    // 保存点击状态
                    GlobalField.saveField(AppContext.getContext(), "vinGroupId", groupPosition);
                    GlobalField.saveField(AppContext.getContext(), "vinChildId", childPosition);
                    VinModelTypeVo typeVo = new VinModelTypeVo();
                    typeVo.trimName = trim.name;
                    typeVo.trimId = trim.id;
                    EventBus.getDefault().post(typeVo);
                } else {
                    BrandModelTypeEvent bmte = new BrandModelTypeEvent();
                    // The label joins modelName and abbrName with one space, e.g. "X" and "Y" give
                    // "X Y".
                    bmte.brandModelTypeName = trim.modelName + " " + trim.abbrName;
                    bmte.trimId = trim.id;
                    bmte.modelId = trim.modelId;
                    bmte.year = trim.year;
                    EventBus.getDefault().post(bmte);
                }

                // The close event is posted after the selection event in both branches.
                SlidingCloseEvent closeEvent = new SlidingCloseEvent();
                EventBus.getDefault().post(closeEvent);
                // Returning true marks the click as handled by this listener.
                return true;
            }
        });
    }

    /**
     * Bound by the generated view binding to clicks on the back layout.
     */
    @OnClick(R.id.iv_back_layout)
    public void goback() {
        back();
    }

    /**
     * Both lifecycle overrides only delegate to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
