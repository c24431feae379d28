/*
 * Builds the colour picker's preset list from a fixed table of "#RRGGBB" strings, keeping the
 * table's order.
 */
package com.solrovex.theme.color;

import com.solrovex.theme.color.model.ColorItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The colour picker's preset colours.
 */
public class ColorData {

    private static final String[] COLORS = {
            "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5",
            "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50",
            "#8BC34A", "#CDDC39", "#FFEB3B", "#FFC107", "#FF9800",
            "#FF5722", "#795548", "#9E9E9E", "#607D8B", "#000000",
            "#FFFFFF"
    };

    public static List<ColorItem> getColorItems() {
        // A new list on each call, so a caller may change it without touching the presets.
        List<ColorItem> items = new ArrayList<>();
        for (String color : COLORS) {
            items.add(new ColorItem(color));
        }
        return items;
    }
}
