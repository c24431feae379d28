package com.solrovex.theme.diy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hiwhatsapp.R;
import com.solrovex.theme.color.ColorPickerActivity;
import com.solrovex.theme.model.Theme;
import com.solrovex.util.ResourceUtils;

/**
 * A page of the theme editor: one row per colour, each with its swatch. A tap on a row picks a new
 * colour through ColorPickerActivity, and refresh() draws the rows again.
 */
public abstract class RefreshableFragment extends Fragment {

    /**
     * The store's theme when KEY_FROM names a theme store, else the DiyThemeSession theme.
     */
    protected Theme theme;

    private ViewGroup rows;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        String from = args == null ? null : args.getString(DiyThemeMainActivity.KEY_FROM);
        if (DiyThemeMainActivity.FROM_LOCAL_THEME_STORE.equalsIgnoreCase(from) || DiyThemeMainActivity.FROM_ONLINE_THEME_STORE.equalsIgnoreCase(from)) {
            theme = (Theme) args.getSerializable(DiyThemeMainActivity.KEY_DATA);
        } else {
            theme = DiyThemeSession.getInstance().getTheme();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mods_theme_page, container, false);
        rows = (ViewGroup) view.findViewById(ResourceUtils.getId("mods_rows"));
        refresh();
        return view;
    }

    /**
     * The pager may select a page before its view exists; onCreateView draws the rows then.
     */
    public void refresh() {
        if (rows == null) {
            return;
        }
        rows.removeAllViews();
        addRows();
    }

    /**
     * Adds the page's rows through addColorRow.
     */
    protected abstract void addRows();

    /**
     * Sets the field that requestCode names to color; false when the code is not this page's.
     */
    protected abstract boolean setColor(int requestCode, String color);

    protected void addColorRow(int textId, String color, final int requestCode) {
        View row = getLayoutInflater().inflate(R.layout.mods_theme_color_row, rows, false);
        ((TextView) row.findViewById(ResourceUtils.getId("mods_name"))).setText(textId);
        // A colour without a default, such as the conversation row colour, stays null, and an image
        // file name shows no swatch.
        if (color != null && color.startsWith("#")) {
            row.findViewById(ResourceUtils.getId("mods_swatch")).setBackgroundColor(Color.parseColor(color));
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started from the activity, which hands every result to both pages.
                getActivity().startActivityForResult(new Intent(getActivity(), ColorPickerActivity.class), requestCode);
            }
        });
        rows.addView(row);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty colour means the picker closed without a choice.
        String color = data == null ? null : data.getStringExtra("color");
        if (!TextUtils.isEmpty(color) && setColor(requestCode, color)) {
            refresh();
        }
    }
}
