/*
 * Binds a list of BackupItem to the platform two-line row, name above and formatted size below.
 * The list is held by reference, and setData swaps it and asks the view to draw again.
 */
package com.solrovex.backup.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrovex.backup.model.BackupItem;

import java.util.List;

/**
 * Lists backup files by name and size.
 */
public class BackupListAdapter extends BaseAdapter {

    private final Context context;

    private List<BackupItem> data;

    public BackupListAdapter(Context context, List<BackupItem> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Without notifyDataSetChanged the view would keep drawing the old rows; the list must not be
     * null, since getCount reads its size.
     */
    public void setData(List<BackupItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BackupItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates a row only when there is none to recycle; a recycled row just gets new
            // texts.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        BackupItem item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.name);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(Formatter.formatFileSize(context, item.size));
        return convertView;
    }
}
