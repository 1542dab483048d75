/*
 * One date group for the gallery: the stored date key and the image URI strings saved under it.
 */
package com.brasatix.penmodapp.view.model;

import java.util.List;

public class CustomModModel {
    private String date;
    private List<String> lsSrcImg;

    public CustomModModel() {
    }

    public CustomModModel(String date, List<String> lsSrcImg) {
        this.date = date;
        this.lsSrcImg = lsSrcImg;
    }

    public String getDate() {
        return date;
    }

    public List<String> getLsSrcImg() {
        return lsSrcImg;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The gallery passes a fixed-size list from Arrays.asList here, so adding to or removing from
     * the list that getLsSrcImg returns throws UnsupportedOperationException.
     */
    public void setLsSrcImg(List<String> lsSrcImg) {
        this.lsSrcImg = lsSrcImg;
    }
}
