package com.elnolin.gallery.model;

import java.io.Serializable;

/**
 * One photo of an API reply: img is its URL, or a local file path for downloaded photos.
 */
public class BannerModel implements Serializable {

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
