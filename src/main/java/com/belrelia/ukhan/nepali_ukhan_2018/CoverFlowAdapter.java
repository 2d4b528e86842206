/*
 * Feeds a list of Cursoul_data entries to an AdapterView, one row per entry, showing each entry's
 * name in a row's tv_ukhan text view. The list is read on every call and is not copied, so the
 * count and the rows always follow the list that was passed in.
 */
package com.belrelia.ukhan.nepali_ukhan_2018;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter for the cover flow in Home2Activity. Each entry's text is shown in item_coverflow.
 */
public class CoverFlowAdapter extends BaseAdapter {

    Context context;
    ArrayList<Cursoul_data> data;

    public CoverFlowAdapter(Context context, ArrayList<Cursoul_data> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Cursoul_data getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an entry only while the list
        // keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and only refilled. Only a new row is inflated, with
        // attachToRoot false because the AdapterView adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coverflow, parent, false);
        }
        TextView text = convertView.findViewById(R.id.tv_ukhan);
        text.setText(getItem(position).getName());
        return convertView;
    }
}
