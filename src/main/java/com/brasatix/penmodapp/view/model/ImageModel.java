/*
 * Serializable holder for two image source strings, src and srcLow, with getters and setters only.
 */
package com.brasatix.penmodapp.view.model;

import java.io.Serializable;

public class ImageModel implements Serializable {
    private String src;
    private String srcLow;

    public String getSrc() {
        return src;
    }

    public String getSrcLow() {
        return srcLow;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSrcLow(String srcLow) {
        this.srcLow = srcLow;
    }
}
