/*
 * Lists TemperatureModel entries as rows with a time and a type label, reusing rows through an
 * ItemView holder stored in the view tag. The type label comes from
 * CaseData.getTemperatureTypeStr, which is given the numeric Type as a string plus the context.
 * updateListView swaps in a new list and asks the list to redraw.
 */
package com.welneren.tangyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.TemperatureModel;
import com.welneren.tangyuan.utils.CaseData;

import java.util.List;

//体温异常适配器
public class TemperatureListAdapter extends BaseAdapter {
    private List<TemperatureModel> list;
    private Context context;

    public TemperatureListAdapter(Context context, List<TemperatureModel> list) {
        this.context = context;
        this.list = list;
    }

    public void updateListView(List<TemperatureModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        ItemView itemView;
        if (convertView == null) {
            itemView = new ItemView();
            view = LayoutInflater.from(context).inflate(R.layout.temperature_list_item_layout, null);
            itemView.Time_TextView = view.findViewById(R.id.Time_TextView);
            itemView.Type_TextView = view.findViewById(R.id.Type_TextView);
            view.setTag(itemView);
        } else {
            view = convertView;
            itemView = (ItemView) view.getTag();
        }

        // Any exception while filling the row is printed and the row is still returned, with
        // whatever text its views already held.
        try {
            itemView.Time_TextView.setText(list.get(position).Time);
            // Type + "" turns the number into text, so a Type of 2 is passed as "2"; a new
            // CaseData is built for every row drawn.
            itemView.Type_TextView.setText(new CaseData().getTemperatureTypeStr(list.get(position).Type + "", context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    static final class ItemView {
        TextView Time_TextView;
        TextView Type_TextView;
    }

}
