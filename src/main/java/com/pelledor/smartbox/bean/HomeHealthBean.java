package com.pelledor.smartbox.bean;

/**
 * A tile of the older home screen's health grid: the drawable it shows.
 */
public class HomeHealthBean {
    private int imageResource;

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }
}
