/*
 * Supplies a list widget with deal-record rows from item_lv_deal_record. When showAll is false,
 * the rows are limited to the first three. getView reuses the holder stored in a recycled row's
 * tag, or inflates a new one. It fills the picture, the name, a detail line that drops an empty
 * regTime, the date with the city, and a price in 万 that treats a null askPrice as zero.
 */
package com.selraren.usedcar.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.utils.DisplayUtils;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.DealRecordVo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DealRecordAdapter extends BaseAdapter {

  private List<DealRecordVo.Data.Content> dealList;
  /**
   * When false, getCount caps the rows at three. getItem and getView still index the full list,
   * but the widget never asks for positions past the count.
   */
  private boolean showAll;

  public DealRecordAdapter(List<DealRecordVo.Data.Content> dealList, boolean showAll) {
    this.dealList = dealList;
    this.showAll = showAll;
  }

  @Override
  public int getCount() {
    // For example, with five records a non-showAll list shows three, with two it shows two, and an
    // empty list shows none.
    if (showAll) {
      return dealList.size();
    }

    int realSize = 0;
    if (dealList.size() > 3) {
      realSize = 3;
    } else {
      realSize = dealList.size();
    }

    return realSize;
  }

  @Override
  public Object getItem(int position) {
    return dealList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    // A fresh row gets its holder stored in the tag. A recycled one returns it, and every view
    // below is rewritten because it still shows the previous record.
    if (convertView == null) {
      convertView = View.inflate(AppContext.getContext(), R.layout.item_lv_deal_record, null);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    DealRecordVo.Data.Content dealRecord = dealList.get(position);
    if (!TextUtils.isEmpty(dealRecord.picUrl)) {
      String imagePath = dealRecord.picUrl;
      // The image is resized to 120x100 dp in pixels before centerCrop, which requires the resize.
      // The memory cache stays enabled here, unlike in the collection adapters.
      Picasso.with(AppContext.getContext()).load(imagePath)
          .config(Bitmap.Config.RGB_565)
          .placeholder(R.drawable.vin_brand_default)
          .error(R.drawable.vin_brand_default)
          .resize(DisplayUtils.dip2px(AppContext.getContext(), 120), DisplayUtils.dip2px(AppContext.getContext(), 100))
          .centerCrop()
          .into(viewHolder.ivRecordChildPic);
    } else {
      // Without this cancel, a load started for the row's previous record could replace the
      // default image after it is set.
      Picasso.with(AppContext.getContext()).cancelRequest(viewHolder.ivRecordChildPic);
      viewHolder.ivRecordChildPic.setImageResource(R.drawable.vin_brand_default);
    }

    viewHolder.tvRecordChildName.setText(dealRecord.trimName);
    // If regTime is "2015" and mileage is 3.5, the line is "2015 | 3.5万公里". With an empty regTime
    // it is just "3.5万公里".
    String detailInfo = !TextUtils.isEmpty(dealRecord.regTime) ? (dealRecord.regTime + " | " + dealRecord.mileage + "万公里") : (dealRecord.mileage + "万公里");
    viewHolder.tvRecordChildDetail.setText(detailInfo);

    if (TextUtils.isEmpty(dealRecord.offDate)) {
      viewHolder.tvRecordChildPicAbove.setVisibility(View.GONE);
    } else {
      viewHolder.tvRecordChildPicAbove.setVisibility(View.GONE);
    }

    // Concatenation prints a null offDate or city as null, for example "null [city]".
    String dateAndAddress = dealRecord.offDate + " [" + dealRecord.city + "]";
    viewHolder.tvRecordChildDateAndAddress.setText(dateAndAddress);

    // A null askPrice shows as 0.0. Otherwise 125000 gives 12.5, which is passed as "12.5" to
    // formatPriceNumber before "万" is appended.
    double price = dealRecord.askPrice == null ? 0.0 : (1.0 * dealRecord.askPrice.intValue()) / 10000;
    String priceInfo = MyUtils.formatPriceNumber(String.valueOf(price)).concat("万");
    viewHolder.tvRecordChildPrice.setText(priceInfo);

    return convertView;
  }


  static class ViewHolder {
    @BindView(R.id.iv_record_child_pic)
    ImageView ivRecordChildPic;
    @BindView(R.id.tv_record_child_name)
    TextView tvRecordChildName;
    @BindView(R.id.tv_record_child_detail)
    TextView tvRecordChildDetail;
    @BindView(R.id.tv_car_channel)
    TextView tvRecordChildPrice;
    @BindView(R.id.tv_record_child_price)
    TextView tvRecordChildDateAndAddress;
    @BindView(R.id.iv_record_child_pic_above)
    ImageView tvRecordChildPicAbove;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
