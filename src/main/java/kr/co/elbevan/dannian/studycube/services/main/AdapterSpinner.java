/*
 * Serves a list of text labels to a Spinner. getView draws the closed spinner and getDropDownView
 * draws each open row, both through label with a different platform layout. The list is held by
 * reference, not copied, so changes made by the caller appear after notifyDataSetChanged.
 */
package kr.co.elbevan.dannian.studycube.services.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 정렬 스피너 어댑터. getItem returns the label, which MainActivity compares.
 */
public class AdapterSpinner extends BaseAdapter {
    Context mContext;
    ArrayList<String> mData;

    public AdapterSpinner(Context context, ArrayList<String> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id stays tied to a label only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return label(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return label(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    private View label(int layout, int position, View convertView, ViewGroup parent) {
        // Both platform layouts have a TextView as their root, which makes the cast below valid. A
        // recycled view is relabelled instead of being inflated again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layout, parent, false);
        }
        ((TextView) convertView).setText(mData.get(position));
        return convertView;
    }
}
