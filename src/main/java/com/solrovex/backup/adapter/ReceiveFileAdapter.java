/*
 * Holds the received files for the receive screen and binds each to a two-line row of name and
 * size. It keeps its own list, rebuilt by setData from the given one without its null entries.
 * getData hands that list back as an ArrayList, the type ReceiveService.restore takes.
 */
package com.solrovex.backup.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrovex.backup.model.FileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the received files by name and size.
 */
public class ReceiveFileAdapter extends BaseAdapter {

    private final Context context;

    private ArrayList<FileInfo> data = new ArrayList<>();

    public ReceiveFileAdapter(Context context, List<FileInfo> data) {
        this.context = context;
        // A null list leaves the adapter empty instead of failing in setData's loop.
        if (data != null) {
            setData(data);
        }
    }

    /**
     * Keeps the real files only: the list has a null entry for each uri that could not be read.
     */
    public void setData(List<FileInfo> files) {
        // A new list on each call, so the caller's list is left as it was; for example [a, null,
        // b] gives two rows, a then b.
        data = new ArrayList<>();
        for (FileInfo file : files) {
            if (file != null) {
                data.add(file);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The adapter's own list, not a copy, so changes made to it show only after
     * notifyDataSetChanged.
     */
    public ArrayList<FileInfo> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public FileInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        FileInfo file = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(file.name);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(Formatter.formatFileSize(context, file.size));
        return convertView;
    }
}
