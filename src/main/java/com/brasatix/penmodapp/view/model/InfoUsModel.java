/*
 * Serializable holder for a name and four LinkEnum values, one for each social link field. Each
 * field stays null until its setter is called, and each getter returns exactly the value last set,
 * with no checks or defaults.
 */
package com.brasatix.penmodapp.view.model;

import com.brasatix.penmodapp.util.LinkEnum;

import java.io.Serializable;

public class InfoUsModel implements Serializable {
    private String name;
    private LinkEnum instaLink;
    private LinkEnum youtubeLink;
    private LinkEnum twiLink;
    private LinkEnum faceLink;

    public LinkEnum getFaceLink() {
        return faceLink;
    }

    public LinkEnum getInstaLink() {
        return instaLink;
    }

    public String getName() {
        return name;
    }

    public LinkEnum getTwiLink() {
        return twiLink;
    }

    public LinkEnum getYoutubeLink() {
        return youtubeLink;
    }

    public void setFaceLink(LinkEnum faceLink) {
        this.faceLink = faceLink;
    }

    public void setInstaLink(LinkEnum instaLink) {
        this.instaLink = instaLink;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTwiLink(LinkEnum twiLink) {
        this.twiLink = twiLink;
    }

    public void setYoutubeLink(LinkEnum youtubeLink) {
        this.youtubeLink = youtubeLink;
    }
}
