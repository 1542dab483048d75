/*
 * Serializable pair of an int image id and a source string, with plain getters and setters so it
 * can be put in a Bundle or Intent.
 */
package com.brasatix.penmodapp.view.model;

import java.io.Serializable;

public class BackgroundModel implements Serializable {
    private int idImage;
    private String src;

    public int getIdImage() {
        return idImage;
    }

    public String getSrc() {
        return src;
    }

    public void setIdImage(int idImage) {
        this.idImage = idImage;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
