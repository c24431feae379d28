/*
 * Fills the colour picker grid: each cell is a mods_theme_color_item view painted with its item's
 * colour. Positions serve as ids.
 */
package com.solrovex.theme.color;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hiwhatsapp.R;
import com.solrovex.theme.color.model.ColorItem;

import java.util.List;

/**
 * One swatch per colour in the colour picker's grid.
 */
public class ColorGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<ColorItem> items;

    public ColorGridAdapter(Context context, List<ColorItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused and only repainted, since its background is its only state.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.mods_theme_color_item, parent, false);
        // Color.parseColor throws IllegalArgumentException on text it cannot read, so each item
        // must hold a form like "#RRGGBB".
        view.setBackgroundColor(Color.parseColor(items.get(position).getColor()));
        return view;
    }
}
