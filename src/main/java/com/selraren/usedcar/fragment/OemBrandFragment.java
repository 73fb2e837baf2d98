/*
 * Lists the manufacturers for the brand name saved under the key "brandName" and reports the one
 * the user picks. initData sets the title and requests the list on an IO thread, then handles the
 * reply on the main thread. The reply fills oemList and the adapter, and the item click later
 * reads oemList by position. A click posts a BrandOEMEvent on the default EventBus, with a name
 * built from the bound format string, and then asks the host ParseVinActivity to close its panel.
 */
package com.selraren.usedcar.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.selraren.usedcar.R;
import com.selraren.usedcar.activity.ParseVinActivity;
import com.selraren.usedcar.adapter.BrandOEMAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.event.BrandOEMEvent;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.BrandOEMVo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OemBrandFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.lv_oem)
    ListView lvOEM;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Replaced on each successful reply and shared with the adapter. onItemClick indexes into it,
     * so it must match the rows the list shows.
     */
    private List<BrandOEMVo.OEM> oemList;
    private BrandOEMAdapter oemAdapter;

    /**
     * Filled in order with an entry's CNName and Property when an item is picked.
     */
    @BindString(R.string.fragment_oem_brand_name)
    String oemFormat;

    @Override
    public View initView() {
        View view = View.inflate(AppContext.getContext(), R.layout.fragment_oem_brand, null);
        return view;
    }

    private void afterInitView() {
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("生产厂商");
    }

    @Override
    public void initData() {
        afterInitView();
        getOEMBrandFromServer();
    }

    private void getOEMBrandFromServer() {
        String brandName = GlobalField.restoreFieldString(AppContext.getContext(),
                "brandName", null);
        // With no saved brand name, nothing is requested and the list stays empty.
        if (!TextUtils.isEmpty(brandName)) {
            UCService.createUCService()
                    .getOEMBrandByBrand(brandName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BrandOEMVo>() {
                        @Override
                        public void call(BrandOEMVo oem) {
                            handleGetOEMBrandResults(oem);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            MyLog.d("get oem brand error >>> " + throwable.getMessage());
                        }
                    });
        }
    }

    private void handleGetOEMBrandResults(BrandOEMVo oem) {
        // A null reply is ignored without a message.
        if (oem != null) {
            if ("1".equals(oem.rcode)) {
                oemList = oem.data;
                // The first reply creates and attaches the adapter. Later replies swap the new
                // list into the same adapter and refresh it.
                if (oemAdapter == null) {
                    oemAdapter = new BrandOEMAdapter(oemList);
                    lvOEM.setAdapter(oemAdapter);
                } else {
                    oemAdapter.setOemList(oemList);
                    oemAdapter.notifyDataSetChanged();
                }
            } else {
                MyUtils.showToast("获取OEM厂商失败", getActivity());
            }
        }
    }

    @Override
    public void setListener() {
        lvOEM.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BrandOEMVo.OEM oem = oemList.get(position);
        BrandOEMEvent oemEvent = new BrandOEMEvent();
        oemEvent.oemName = String.format(oemFormat, oem.CNName, oem.Property);
        EventBus.getDefault().post(oemEvent);

        ((ParseVinActivity)context).closePanel();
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
