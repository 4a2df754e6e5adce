package com.taltatia.common.dialog.botdialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltatia.common.R;

import java.util.List;

/**
 * BottomListDialog's rows: one text per row, in list order.
 */
public class BottomListAdapter extends BaseAdapter {
    private final List<String> items;

    public BottomListAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bottom_dialog_item, parent, false);
        ((TextView) view.findViewById(R.id.item_text)).setText(items.get(position));
        return view;
    }
}
