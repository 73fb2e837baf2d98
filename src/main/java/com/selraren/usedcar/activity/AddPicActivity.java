/*
 * Shows how many body, interior and other photos are saved for a car, and opens
 * CarInteriorPicActivity or CarOtherPicActivity when their rows are tapped. The counts are first
 * read from pipe-separated path strings kept through GlobalField, then updated by count events
 * delivered to onEvent while the screen is open. The car id arrives through the launch intent.
 * When the activity is destroyed it starts UploadCarImgService with that id, unless a saved flag
 * says the screen was entered from the record screen; in that case the confirm button is
 * relabelled instead.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.event.CarPicBodyEvent;
import com.selraren.usedcar.event.CarPicInnerEvent;
import com.selraren.usedcar.event.CarPicOtherEvent;
import com.selraren.usedcar.service.UploadCarImgService;
import com.selraren.usedcar.utils.GlobalField;
import com.umeng.analytics.MobclickAgent;

/**
 * 添加图片
 */
public class AddPicActivity extends BaseActivity {
    @BindView(R.id.rl_car_pic_body)
    RelativeLayout rlCarPicBody;
    @BindView(R.id.tv_car_pic_body_count)
    TextView tvCarPicBodyCount;
    @BindView(R.id.rl_car_pic_interior)
    RelativeLayout rlCarPicInterior;
    @BindView(R.id.tv_car_pic_interior_count)
    TextView tvCarPicInteriorCount;
    @BindView(R.id.rl_car_pic_other)
    RelativeLayout rlCarPicOther;
    @BindView(R.id.tv_car_pic_other_count)
    TextView tvCarPicOtherCount;
    @BindView(R.id.btn_add_pic_ok)
    Button btnAddPicOk;

    //是否从汽车记录界面进入
    private boolean isFromRecord;
    //获取汽车ID
    private String carId;
    /**
     * The extra key must match the one initData reads; a null carId is passed through and later
     * handed to the upload service.
     */
    public static void launch(Activity activity, String carId){
        Intent intent = new Intent(activity, AddPicActivity.class);
        intent.putExtra("pushCarIdToAddPic", carId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_pic;
    }

    @Override
    protected String getActivityTitle() {
        return AppContext.getContext().getResources().getString(R.string.title_activity_add_pic);
    }

    @Override
    protected void initAfterSetContentView() {
        // initView fills the bound count views from saved state and does not use carId, so it can
        // run before initData sets carId.
        initView();
        initData();
        setListener();
    }

    private void setListener() {
        
    }

    private void initData() {
        Intent intent = getIntent();
        carId = intent.getStringExtra("pushCarIdToAddPic");
    }

    private void initView() {
        // The flag is false when nothing was stored. It is kept in isFromRecord because onDestroy
        // checks it again to decide whether to upload.
        isFromRecord = GlobalField.restoreFieldBoolean(AppContext.getContext(), "vinCarPicsFromRecord", false);
        if(isFromRecord){
            btnAddPicOk.setText("返回");
        }
        String carPicBody = GlobalField.restoreFieldString(AppContext.getContext(), "vinCarPicsBody", null);
        if (!TextUtils.isEmpty(carPicBody)) {
            // The paths are stored as one string joined by '|', and the pipe is escaped because
            // split takes a regex. For example 'a.jpg|b.jpg' yields 2 and shows '2张'; split drops
            // trailing empty pieces, so 'a.jpg|' yields 1.
            String[] paths = carPicBody.split("\\|");
            tvCarPicBodyCount.setVisibility(View.VISIBLE);
            tvCarPicBodyCount.setText(paths.length + "张");
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout while it is hidden.
            tvCarPicBodyCount.setVisibility(View.INVISIBLE);
        }
        // Same handling as the body count, for the interior paths saved under their own key.
        String carPicInterior = GlobalField.restoreFieldString(AppContext.getContext(), "vinCarPicsInner", null);
        if (!TextUtils.isEmpty(carPicInterior)) {
            String[] paths = carPicInterior.split("\\|");
            tvCarPicInteriorCount.setVisibility(View.VISIBLE);
            tvCarPicInteriorCount.setText(paths.length + "张");
        } else {
            tvCarPicInteriorCount.setVisibility(View.INVISIBLE);
        }
        String carPicOther = GlobalField.restoreFieldString(AppContext.getContext(), "vinCarPicsOther", null);
        if (!TextUtils.isEmpty(carPicOther)) {
            String[] paths = carPicOther.split("\\|");
            tvCarPicOtherCount.setVisibility(View.VISIBLE);
            tvCarPicOtherCount.setText(paths.length + "张");
        } else {
            tvCarPicOtherCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets one label per event type from the count carried by the event, so the display follows
     * changes made while this screen is open. A count of zero or below hides the label, and events
     * of any other type are ignored.
     */
    @Override
    public void onEvent(Object event) {
        if (event instanceof CarPicBodyEvent) {
            int count = ((CarPicBodyEvent) event).count;
            if (count > 0) {
                tvCarPicBodyCount.setVisibility(View.VISIBLE);
                tvCarPicBodyCount.setText(count + "张");
            } else {
                tvCarPicBodyCount.setVisibility(View.INVISIBLE);
            }
        } else if (event instanceof CarPicInnerEvent) {
            int count = ((CarPicInnerEvent) event).count;
            if (count > 0) {
                tvCarPicInteriorCount.setVisibility(View.VISIBLE);
                tvCarPicInteriorCount.setText(count + "张");
            } else {
                tvCarPicInteriorCount.setVisibility(View.INVISIBLE);
            }
        } else if (event instanceof CarPicOtherEvent) {
            int count = ((CarPicOtherEvent) event).count;
            if (count > 0) {
                tvCarPicOtherCount.setVisibility(View.VISIBLE);
                tvCarPicOtherCount.setText(count + "张");
            } else {
                tvCarPicOtherCount.setVisibility(View.INVISIBLE);
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so Umeng analytics can track this activity's time in
        // the foreground.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * 选择车型图片
     */
    @OnClick(R.id.rl_car_pic_body)
    public void selectCarBodyPic() {
    }

    /**
     * 选择车辆内饰图片
     */
    @OnClick(R.id.rl_car_pic_interior)
    public void selectCarInteriorPic() {
        CarInteriorPicActivity.launch(this);
    }

    /**
     * 选择其他图片
     */
    @OnClick(R.id.rl_car_pic_other)
    public void selectCarOtherPic() {
        CarOtherPicActivity.launch(this);
    }

    /**
     * 添加车辆图片
     */
    @OnClick(R.id.btn_add_pic_ok)
    public void addCarPic() {
        // Only closes the screen; the upload is started from onDestroy.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //上传图片至服务器
        if (!isFromRecord) {
            // onDestroy runs on every destruction, not only after the OK button, so leaving by the
            // back key also starts the upload. No upload starts when the screen was opened from
            // the record screen.
            Intent intentAdd = new Intent(this, UploadCarImgService.class);
            // The service reads the id under 'carRecordId', which is a different key from the one
            // used to launch this activity.
            intentAdd.putExtra("carRecordId", carId);
            startService(intentAdd);
        }
    }
}
