/*
 * Binds a list of PgHome items to list rows, giving category entries and ordinary entries
 * different row layouts. getViewTypeCount and getItemViewType tell the list there are two kinds of
 * row, so getView can reuse a recycled row without checking which layout it holds. getView then
 * fills in the id, name, new badge and lock state on every call, because a reused row still holds
 * the previous item's values.
 */
package com.belrelia.ukhan.nepali_ukhan_2018;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class PgHomeListAdapter extends BaseAdapter{

    Context context;
    /**
     * Read directly on every call: getCount, getItem, getItemViewType and getView all index into
     * this list by position.
     */
    ArrayList<PgHome> homeList;

    public PgHomeListAdapter(Context context, ArrayList<PgHome> homeList) {
        this.context=context;
        this.homeList = homeList;
    }

    @Override
    public int getCount() {
        return homeList.size();
    }

    @Override
    public Object getItem(int position) {
       return homeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Must return a value from 0 to getViewTypeCount()-1: categories (IsCat "1") are type 1,
        // everything else is type 0.
        return homeList.get(position).GetIsCat().equals("1") ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PgHome HomeListItems = homeList.get(position);
        // A row is inflated only when no view is offered for reuse. The layout then depends on
        // whether this item is a category; the view types make sure that a row offered for reuse
        // has the same kind.
        if (convertView==null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if(HomeListItems.GetIsCat().equals("1")){
                convertView = inflater.inflate(R.layout.homelistview_layout_cat,null);
            }
            else{
                convertView = inflater.inflate(R.layout.homelistview_layout,null);
            }
        }
        TextView Id = convertView.findViewById(R.id.etxt_Id);
        Id.setText(String.valueOf(HomeListItems.GetId()));
        TextView Name = convertView.findViewById(R.id.Name);
        if(HomeListItems.GetIsCat().equals("1")){
            Name.setText(HomeListItems.GetName());
        }
        else
        {
            String Cat_Name=HomeListItems.GetName();
            // Only ordinary entries are shortened: a 20-character name becomes its first 15
            // characters plus an ellipsis, 16 in all, while a name of exactly 15 stays whole.
            if (HomeListItems.GetName().length()>15)
            {
                Cat_Name=Cat_Name.substring(0,15) + "…";
                Name.setText(Cat_Name);
            }
            else
            {
                Name.setText(HomeListItems.GetName());
            }
        }
        TextView IsNew = convertView.findViewById(R.id.tv_isNew);
        // Both text and visibility are set in each branch so that a reused row does not keep the
        // badge of the item it showed before.
        if(HomeListItems.GetIsNew().equals("1"))
        {
            IsNew.setText("NEW");
            IsNew.setVisibility(View.VISIBLE);
        }
        else
        {
            IsNew.setText("");
            IsNew.setVisibility(View.GONE);
        }
        TextView tv_Islock = convertView.findViewById(R.id.etxt_Islock);
        // The raw IsShow string is copied into this view, and the same value also drives the lock
        // icon below, which shows only for "1".
        tv_Islock.setText(HomeListItems.GetIsShow());
        ImageView IsLock = convertView.findViewById(R.id.iv_lock);
        if(HomeListItems.GetIsShow().equals("1"))
        {
            IsLock.setVisibility(View.VISIBLE);
        }
        else
        {
            IsLock.setVisibility(View.GONE);
        }

        return convertView;
    }

    }
