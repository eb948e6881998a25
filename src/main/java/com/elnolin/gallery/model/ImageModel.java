/*
 * Serializable holder for a response with a numeric code, a message, a time string and a list of
 * BannerModel entries, read and written through plain getters and setters.
 */
package com.elnolin.gallery.model;

import java.io.Serializable;
import java.util.List;

public class ImageModel implements Serializable {

    private int code;
    private String msg;
    private String time;
    /**
     * Stays null until setData is called, so callers must handle a missing list.
     */
    private List<BannerModel> data;

    public int getCode() {
        return code;
    }

    public List<BannerModel> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<BannerModel> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
