/*
 * Shows a grid of colours supplied by ColorData through ColorGridAdapter. Tapping one returns that
 * item's colour in a "color" extra with RESULT_OK to the activity that started this one, then
 * finishes. onStop also sets a result, with an empty "color", which matters only for finishes that
 * happen after the screen has been stopped.
 */
package com.solrovex.theme.color;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hiwhatsapp.R;
import com.solrovex.base.BaseActivity;
import com.solrovex.layout.LayoutUtils;
import com.solrovex.themes.ThemeManager;
import com.solrovex.util.ResourceUtils;
import com.solrovex.theme.color.model.ColorItem;
import com.solrovex.theme.model.Theme;

public class ColorPickerActivity extends BaseActivity {

    private GridView mColorsGridView;

    private ColorGridAdapter colorPickerAdapter;

    private int requestCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutUtils.getLayout(R.layout.activity_color_picker));
        mColorsGridView = (GridView) findViewById(ResourceUtils.getId("mColorsGridView"));

        colorPickerAdapter = new ColorGridAdapter(this, ColorData.getColorItems());
        mColorsGridView.setAdapter(colorPickerAdapter);
        mColorsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes straight into the adapter, so the item is the one
                // drawn in the tapped cell.
                ColorItem colorItem =(ColorItem) colorPickerAdapter.getItem(position);
                Intent data = new Intent();
                data.putExtra("color", colorItem.getColor());
                setResult(RESULT_OK, data);
                finish();
            }
        });

        View back = findViewById(ResourceUtils.getId("mods_back"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes with whatever result is pending: none on a first visit, or the empty
                // one recorded by onStop.
                finish();
            }
        });
    }

    /**
     * Records an empty "color" with RESULT_OK each time the screen stops. A tap has already
     * finished with its own result by then, so this only becomes the reply if the user later
     * returns and leaves without picking.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Intent data = new Intent();
        data.putExtra("color", "");
        setResult(RESULT_OK, data);
    }

    /**
     * Tints only when a theme with an action bar exists. Otherwise the back arrow and title keep
     * their layout colours.
     */
    @Override
    public void updateTheme() {
        Theme theme = ThemeManager.getInstance().getCurrentTheme();
        if (theme != null && theme.actionBar != null) {
            ImageView back = (ImageView) findViewById(ResourceUtils.getId("mods_back"));
            back.setColorFilter(Color.parseColor(theme.actionBar.textColor));
            TextView title = (TextView) findViewById(ResourceUtils.getId("themeStoreTitle"));
            title.setTextColor(Color.parseColor(theme.actionBar.textColor));
        }
    }
}
