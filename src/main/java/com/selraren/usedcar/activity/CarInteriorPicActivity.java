/*
 * Lets the user add, view and delete up to three interior photos, whose file paths are kept in
 * GlobalField under "vinCarPicsInner" as one "|"-separated string. initData reads the
 * "vinCarPicsFromRecord" flag. When it is set, the grid only shows the saved photos. Otherwise an
 * add tile sits at the end of the grid, and taps open either a photo picker or a delete sheet.
 * Picker results come back in onActivityResult and are put at the front of picList, which backs
 * the SimpleAdapter. onDestroy writes the remaining paths back and posts a CarPicInnerEvent with
 * their count over EventBus.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import butterknife.BindView;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.event.CarPicInnerEvent;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.widget.ActionSheet;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import org.greenrobot.eventbus.EventBus;

/**
 * 内饰
 *
 */
public class CarInteriorPicActivity extends BaseActivity implements ActionSheet.MenuItemClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Bound from the layout; initData sets its adapter, so binding must be done before
     * initAfterSetContentView runs.
     */
    @BindView(R.id.gv_car_images)
    GridView gvCarImages;
    private SimpleAdapter adapter;
    /**
     * Rows behind the grid, each a map with one "imagePath" key. The value is a String file path
     * for a photo, or an Integer drawable id for the add tile, which in edit mode stays the last
     * row through every insert and delete below.
     */
    private List<Map<String, Object>> picList;
    /**
     * Scratch reference only; every row gets a fresh HashMap, so reusing this field never makes
     * two rows share a map.
     */
    private Map<String, Object> map;
    /**
     * Grid position of the photo chosen for deletion, held until the action sheet calls back; -1
     * when nothing is pending.
     */
    private int delPos = -1;
    /**
     * Saved paths parsed in initData; onActivityResult replaces it with the picker's result list.
     */
    private ArrayList<String> photos = new ArrayList<>();
    /**
     * True means read-only: no add tile, no click listener, and onDestroy leaves the stored paths
     * untouched.
     */
    private boolean isFromRecord;


    /**
     * Uses plain startActivity, so the caller learns the outcome from the event posted in
     * onDestroy, not from an activity result.
     */
    public static void launch(Activity from) {
        Intent intent = new Intent(from, CarInteriorPicActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void initAfterSetContentView() {
        // initData must run before setListener, because it sets isFromRecord, which setListener
        // reads.
        initView();
        initData();
        setListener();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_car_body_pic;
    }

    @Override
    protected String getActivityTitle() {
        return "内饰";
    }

    private void initView() {
    }

    private void initData() {
        // Defaults to false, so edit mode is used when the flag was never stored.
        isFromRecord = GlobalField.restoreFieldBoolean(AppContext.getContext(),
                "vinCarPicsFromRecord", false);
        if (isFromRecord) {
            String savePaths = GlobalField.restoreFieldString(AppContext.getContext(),
                    "vinCarPicsInner", null);
            picList = new ArrayList<>();
            String[] split;
            // In read-only mode with no saved paths, no adapter is set and the grid stays empty.
            if (!TextUtils.isEmpty(savePaths)) {
                // split takes a regex, so the pipe is escaped: "a|b" gives ["a", "b"].
                split = savePaths.split("\\|");
                for (int i = 0; i < split.length; i++) {
                    MyLog.d("保存的图片路径 >>> " + split[i]);
                    photos.add(split[i]);
                }
                if (photos != null && photos.size() > 0) {
                    for (int i = 0; i < photos.size(); i++) {
                        map = new HashMap<>();
                        map.put("imagePath", photos.get(i));
                        picList.add(map);
                    }
                }
                adapter = new SimpleAdapter(AppContext.getContext(),
                        picList, R.layout.item_gv_car_image, new String[]{"imagePath"}, new int[]{R.id.iv_add_body_pic});
                adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
                    @Override
                    public boolean setViewValue(View view, Object data, String textRepresentation) {
                        // Saved paths go through load(File) with a placeholder and error image.
                        // NO_CACHE and NO_STORE skip Picasso's memory cache on read and write, and
                        // RGB_565 uses 2 bytes per pixel instead of 4.
                        Picasso.with(AppContext.getContext()).load(new File((String) data))
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .config(Bitmap.Config.RGB_565).placeholder(R.drawable.vin_brand_default)
                                .error(R.drawable.vin_brand_default).fit().centerCrop().into((ImageView) view);
                        return true;
                    }
                });
                gvCarImages.setAdapter(adapter);
            }
        } else {
            // Edit mode adds the tile first, so the saved photos can be inserted in front of it.
            picList = new ArrayList<>();
            map = new HashMap<>();
            map.put("imagePath", R.drawable.icon_add_car_pic);
            picList.add(map);
            String savePaths = GlobalField.restoreFieldString(AppContext.getContext(),
                    "vinCarPicsInner", null);
            String[] split;
            if (!TextUtils.isEmpty(savePaths)) {
                split = savePaths.split("\\|");
                for (int i = 0; i < split.length; i++) {
                    MyLog.d("保存的图片路径 >>> " + split[i]);
                    photos.add(split[i]);
                }
                if (photos != null && photos.size() > 0) {
                    for (int i = 0; i < photos.size(); i++) {
                        map = new HashMap<>();
                        map.put("imagePath", photos.get(i));
                        // Inserting before the add tile keeps it last and keeps saved order: "a|b"
                        // shows as a, b, add and is saved back as "a|b".
                        picList.add(picList.size() - 1, map);
                    }
                }
            }
            adapter = new SimpleAdapter(AppContext.getContext(),
                    picList, R.layout.item_gv_car_image, new String[]{"imagePath"}, new int[]{R.id.iv_add_body_pic});
            adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
                @Override
                public boolean setViewValue(View view, Object data, String textRepresentation) {
                    // Only the add tile holds an Integer, its drawable id; every other value is a
                    // local file path.
                    if (data instanceof Integer) {
                        Picasso.with(AppContext.getContext()).load((int) data).into((ImageView) view);
                    } else {
                        Picasso.with(AppContext.getContext()).load(new File((String) data))
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .config(Bitmap.Config.RGB_565).fit().centerCrop().into((ImageView) view);
                    }
                    // Returning true tells SimpleAdapter that the view is already bound, so it
                    // skips its own binding.
                    return true;
                }
            });
            gvCarImages.setAdapter(adapter);
        }
    }

    private void setListener() {
        // Only edit mode reacts to taps; in read-only mode the grid ignores them.
        if (!isFromRecord) {
            gvCarImages.setOnItemClickListener(this);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 99 is the request code passed to startActivityForResult in onItemClick; the chosen paths
        // arrive in the "SELECTED_PHOTOS" extra.
        if (resultCode == RESULT_OK && requestCode == 99 && data != null) {
            // Replaces the photos field outright; the result may be null, which the next check
            // covers.
            photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos != null && photos.size() > 0) {
                MyLog.d("select cat pics count >>> " + photos.size() + " >>> " + photos.get(0));
                for (int i = 0; i < photos.size(); i++) {
                    map = new HashMap<>();
                    map.put("imagePath", photos.get(i));
                    // Inserting at index 0 puts the picks in reverse order ahead of the existing
                    // photos and keeps the add tile last: [a, add] with picks x, y becomes [y, x,
                    // a, add].
                    picList.add(0, map);
                }
            }
            // The same adapter is set again on the grid and told that picList changed.
            gvCarImages.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The add tile is recognised by its Integer value rather than by position.
        if (picList.get(position).get("imagePath") instanceof Integer) {
            PhotoPickerIntent intent = new PhotoPickerIntent(this);
            // The rows include the tile, so the picker allows 4 minus the row count. One row (tile
            // only) allows 3, and three rows allow 1. Four rows means three photos already, so a
            // toast is shown and the picker is not opened.
            if (picList.size() == 0) {
                intent.setPhotoCount(3);
            } else if (picList.size() == 1) {
                intent.setPhotoCount(3);
            } else if (picList.size() == 2) {
                intent.setPhotoCount(2);
            } else if (picList.size() == 3) {
                intent.setPhotoCount(1);
            } else if (picList.size() == 4) {
                MyUtils.showToast("图片数量已达3张上限", Toast.LENGTH_SHORT, AppContext.getContext());
                return;
            }
            intent.setShowCamera(true);
            intent.setShowGif(true);
            startActivityForResult(intent, 99);
        } else {
            // Kept for the sheet callback, which gets only the menu index and not the grid
            // position.
            delPos = position;
            setTheme(R.style.ActionSheetStyleIOS7);
            ActionSheet menuView = new ActionSheet(this);
            menuView.setCancelButtonTitle("取消");
            menuView.addItems("删除");
            menuView.setItemClickListener(this);
            menuView.setCancelableOnTouchMenuOutside(true);
            menuView.showMenu();
        }
    }

    @Override
    public void onItemClick(int itemPosition) {
        picList.remove(delPos);
        adapter.notifyDataSetChanged();
        delPos = -1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause for Umeng's session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Read-only mode leaves the stored paths as they were.
        if (!isFromRecord) {
            // Cleared first, so that when no photos remain the key is left null.
            GlobalField.saveField(AppContext.getContext(), "vinCarPicsInner", null);
            CarPicInnerEvent innerEvent = new CarPicInnerEvent();
            // A single row means only the add tile is left.
            if (picList.size() == 1) {
                innerEvent.count = 0;
                EventBus.getDefault().post(innerEvent);
            } else {
                StringBuilder sb = new StringBuilder();
                int size = picList.size();
                // The tile is dropped before the loop because casting its Integer to String would
                // throw.
                picList.remove(size - 1);
                for (int i = 0; i < picList.size(); i++) {
                    String imagePath = (String) picList.get(i).get("imagePath");
                    sb.append(imagePath).append("|");
                }

                // For example, [a, b, add] gives "a|b|", which is trimmed to "a|b" and posted with
                // count 2.
                String paths = trimString(sb.toString());
                MyLog.d("image paths  >>> " + paths);
                GlobalField.saveField(AppContext.getContext(), "vinCarPicsInner", paths);

                innerEvent.count = picList.size();
                EventBus.getDefault().post(innerEvent);
            }
        }
    }

    /**
     * Cuts at the last "|". Callers pass a non-empty string ending in "|"; with no "|", the index
     * would be -1 and substring would throw.
     */
    private String trimString(String str) {
        int position = str.lastIndexOf("|");
        return str.substring(0, position);
    }
}
