package com.brasatix.penmodapp.view.model;

/**
 * One tricks-and-tips article: its name, author, picture and the link opened in the shop tab.
 */
public class TricksTipsModel {
    private String author;
    private String image;
    private String link;
    private String name;

    public String getAuthor() {
        return author;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }
}
