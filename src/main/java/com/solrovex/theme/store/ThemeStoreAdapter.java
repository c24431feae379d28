package com.solrovex.theme.store;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hiwhatsapp.R;
import com.solrovex.theme.model.Theme;
import com.solrovex.util.ResourceUtils;

import java.util.List;

/**
 * One row per saved theme: its action bar colour, when it was saved, and a mark on the chosen one.
 */
public class ThemeStoreAdapter extends BaseAdapter {

    private final Context context;
    private final List<Theme> themes;

    public ThemeStoreAdapter(Context context, List<Theme> themes) {
        this.context = context;
        this.themes = themes;
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public Object getItem(int position) {
        return themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.mods_theme_store_item, parent, false);
        Theme theme = themes.get(position);
        view.findViewById(ResourceUtils.getId("mods_swatch")).setBackgroundColor(Color.parseColor(theme.actionBar.getTintColor()));
        ((TextView) view.findViewById(ResourceUtils.getId("mods_name"))).setText(DateUtils.formatDateTime(context, theme.getLocalThemeCreateTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        // Each screen sets only the mark it shows: the store the applied theme, the video call
        // screen the chosen background.
        view.findViewById(ResourceUtils.getId("mods_mark")).setVisibility(theme.isThemeSelected || theme.isVideoCallSelected ? View.VISIBLE : View.GONE);
        return view;
    }
}
