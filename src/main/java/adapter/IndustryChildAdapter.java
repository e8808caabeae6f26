/*
 * A ListView adapter that shows the titles of a list callers assign directly and enlarges the
 * title at selectedPosition. It uses the view-holder pattern, keeping the text view in the row's
 * tag so recycled rows skip findViewById.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.GroupIndustryBean;

import java.util.List;

public class IndustryChildAdapter extends BaseAdapter {
    /**
     * While this is null the adapter reports zero rows and getItem returns null. After replacing
     * or changing it, call notifyDataSetChanged so the list redraws.
     */
    public List<GroupIndustryBean> industries;
    /**
     * -1 means no row is selected, so every title is drawn at 16.
     */
    public int selectedPosition = -1;

    @Override
    public GroupIndustryBean getItem(int position) {
        return industries != null ? industries.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return industries != null ? industries.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        IndustryChildViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_industry_child, parent, false);
            holder = new IndustryChildViewHolder();
            holder.textView = view.findViewById(R.id.item_industry);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (IndustryChildViewHolder) view.getTag();
        }

        holder.textView.setText(industries.get(position).getTitle());
        // Both branches set the size because a recycled row may still carry the 20 of a previously
        // selected row.
        if (position == selectedPosition) {
            holder.textView.setTextSize(20);
        } else {
            holder.textView.setTextSize(16);
        }
        return view;
    }

    public static class IndustryChildViewHolder {
        public CheckedTextView textView;
    }
}
