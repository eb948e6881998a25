package com.elnolin.gallery.model;

import java.io.Serializable;
import java.util.List;

/**
 * The api/photos/getType reply: data lists the tag names, and is null until set.
 */
public class TagsModel implements Serializable {

    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
