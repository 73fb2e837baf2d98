/*
 * Full-screen image browser. launch puts a list of image locations and a start index into the
 * Intent, and initAfterSetContentView reads them back, fills the ViewPager through PhotosAdapter
 * and keeps an "n/total" counter up to date. Each page is a zoomable PhotoView that Picasso fills
 * while bypassing its memory cache. Tapping a photo, or dragging down by more than 200 pixels,
 * closes the activity. dispatchTouchEvent keeps the down point in lastX/lastY so the matching up
 * event can measure the drag.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.utils.MyLog;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoBrowseActiviy extends BaseActivity {


  @BindView(R.id.vp_photos)
  ViewPager vpPhotos;

  @BindView(R.id.tv_current_image)
  TextView tvCurrentImage;

  /**
   * 图片资源ArrayList
   */
  private ArrayList<String> imagesList;

  /**
   * 记录上一次滑动坐标
   */
  private int lastX;
  private int lastY;

  /**
   * The extra keys must match the ones read in initAfterSetContentView, so the activity expects to
   * be started through this method.
   */
  public static void launch(Activity activity, ArrayList<String> imagesList,int position) {
    Intent intent = new Intent(activity, PhotoBrowseActiviy.class);
    intent.putStringArrayListExtra("imageBrowsePhotos",imagesList);
    intent.putExtra("imageBrowsePosition",position);
    activity.startActivity(intent);
  }

  @Override
  protected void initAfterSetContentView() {
    imagesList=getIntent().getStringArrayListExtra("imageBrowsePhotos");
    // Falls back to the first page when no position was passed.
    final int pos=getIntent().getIntExtra("imageBrowsePosition",0);
    PhotosAdapter photosAdapter=new PhotosAdapter();
    vpPhotos.setAdapter(photosAdapter);
    // The page listener is added only after this jump, so the counter text for the first page is
    // set directly below.
    vpPhotos.setCurrentItem(pos);
    // Evaluated left to right, so the int addition happens before string concatenation: pos 2 with
    // 5 images gives 3 and then "3/5".
    tvCurrentImage.setText(pos+1+"/"+imagesList.size());
    vpPhotos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        tvCurrentImage.setText(position+1+"/"+imagesList.size());
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // The raw action is compared without masking, so only plain down and up events match; move and
    // multi-pointer actions skip the switch.
    int action = ev.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        lastX = (int) ev.getX();
        lastY = (int) ev.getY();
        MyLog.d("photo view slide start：x=" + lastX  + "，y=" + lastY);
        break;

      case MotionEvent.ACTION_UP:

        int x = (int) ev.getX();
        int y = (int) ev.getY();

        // Only dy decides whether to close. For example, down at y=300 and up at y=550 gives
        // dy=250 > 200, so the activity finishes and the up event is consumed. A drag upward or
        // sideways keeps dy ≤ 200 and is passed on.
        int dx = x - lastX;
        int dy = y - lastY;
        // Swiping down far enough closes the browser
        if (dy > 200) {
          finish();
          return true;
        } else {
          MyLog.d("photo view slide end：x=" + x  + "，y=" + y);
          MyLog.d("photo view slide distance：dx=" + dx  + "，dy=" + dy);
          lastX = x;
          lastY = y;
        }
        break;

    }

    // Passing every other event on lets the ViewPager and PhotoView still receive the down and
    // move events they need for paging and zooming.
    return super.dispatchTouchEvent(ev);
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_photo_browse;
  }

  @Override
  protected String getActivityTitle() {
    // An empty title, since this screen shows only the photo and the counter.
    return "";
  }

  /**
   * Serves one page per list entry; the page key is the PhotoView itself, so isViewFromObject is
   * an identity check.
   */
  class PhotosAdapter extends PagerAdapter {
    @Override
    public int getCount() {
      return imagesList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

      PhotoView photoView = new PhotoView(PhotoBrowseActiviy.this);

      ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      photoView.setLayoutParams(lp);

      // Tapping the photo closes the browser
      photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener(){
        @Override
        public void onPhotoTap(View view, float x, float y) {
          finish();

        }
      });

      container.addView(photoView);
      // NO_CACHE and NO_STORE make Picasso neither read from nor write to its memory cache, so a
      // page that is recreated after being paged away loads its image again.
      Picasso.with(AppContext.getContext()).load(imagesList.get(position)).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(photoView);
      return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // Removes the same PhotoView that instantiateItem returned as the page key.
      container.removeView((PhotoView) object);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // MobclickAgent's onResume and onPause are paired so that the analytics session covers the
    // time this screen is visible.
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }
}
