/*
 * Backs a list of dealer quotes for one car model. Each row shows the dealer's short name, its
 * address, its quoted price in units of ten thousand, and a guide price shared by all rows, drawn
 * with a strike-through. getView reuses recycled rows through the ViewHolder stored in each row's
 * tag, so inflation and view lookup happen once per row view.
 */
package com.selraren.usedcar.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.QuoteDealerInfoVo;

import java.util.List;

public class DealerInfoAdapter extends BaseAdapter {

    private List<QuoteDealerInfoVo.Data> dealerList;
    /**
     * Guide price in base units, the same for every row; getView divides it by 10000 each time it
     * binds a row.
     */
    private double msrp;

    public DealerInfoAdapter(List<QuoteDealerInfoVo.Data> dealerList, double msrp) {
        this.dealerList = dealerList;
        this.msrp = msrp;
    }

    @Override
    public int getCount() {
        return dealerList.size();
    }

    @Override
    public Object getItem(int position) {
        return dealerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder is kept in the tag for later reuse.
        if (convertView == null) {
            convertView = View.inflate(AppContext.getContext(), R.layout.item_lv_dealer_info, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        QuoteDealerInfoVo.Data dealer = dealerList.get(position);

        holder.tvDealerName.setText(dealer.abbrDealerName);

        holder.tvDealerAddress.setText(dealer.dealerAddress);

        // A String quote marks a dealer without a price and shows fixed placeholder text. Any
        // other value is cast to double, so it must hold a Double: for example, 256000.0 becomes
        // "25.6" before formatting and the 万 suffix.
        if (dealer.quotePrice instanceof String) {
            holder.tvDealerPrice.setText("暂无报价");
        } else {
            double price = (double) dealer.quotePrice;
            String priceStr = MyUtils.formatPriceNumber(String.valueOf(price / 10000)).concat("万");
            holder.tvDealerPrice.setText(priceStr);
        }

        // Rebuilt on every bind from the same msrp; for example, 199800 gives "19.98" before
        // formatting. The strike-through flag is ORed into the existing paint flags, so a recycled
        // row that already has it keeps its other flags and is unchanged.
        String msrpStr = "指导价：" + MyUtils.formatPriceNumber(String.valueOf(msrp / 10000)).concat("万");
        holder.tvDealerMsrp.setText(msrpStr);
        // 目的是设置线穿过文字
        holder.tvDealerMsrp.setPaintFlags(holder.tvDealerMsrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        return convertView;
    }

    /**
     * Holds one row's four text views, filled by ButterKnife.bind through the generated binding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_item_dealer_name)
        TextView tvDealerName;
        @BindView(R.id.tv_dealer_item_quote_price)
        TextView tvDealerPrice;
        @BindView(R.id.tv_item_dealer_msrp)
        TextView tvDealerMsrp;
        @BindView(R.id.tv_item_dealer_address)
        TextView tvDealerAddress;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
