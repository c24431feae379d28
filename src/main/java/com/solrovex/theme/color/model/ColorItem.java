package com.solrovex.theme.color.model;

/**
 * A preset colour of the colour picker.
 */
public class ColorItem {

    private final String color;

    public ColorItem(String color) {
        this.color = color;
    }

    /**
     * The colour as "#RRGGBB".
     */
    public String getColor() {
        return color;
    }
}
