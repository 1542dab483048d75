/*
 * Holds one video of the videos response along with two values kept only in memory for the
 * screens.
 */
package com.brasatix.penmodapp.manager.entity.api;

import java.util.List;

/**
 * A video of the videos response (id, snippet, statistics). choose and listComment are local and
 * never read from or written to JSON.
 */
public class FilmEntity {
    /**
     * The video's id; together with snippet and statistics it covers every Film column except
     * type.
     */
    private String id;
    private Snippet snippet;
    private Statistics statistics;
    /**
     * Both transient fields are false and null after parsing and change only through their
     * setters.
     */
    private transient boolean choose;
    private transient List<SnippetTopLevelComment> listComment;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public void setSnippet(Snippet snippet) {
        this.snippet = snippet;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    public void setStatistics(Statistics statistics) {
        this.statistics = statistics;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public List<SnippetTopLevelComment> getListComment() {
        return listComment;
    }

    public void setListComment(List<SnippetTopLevelComment> listComment) {
        // Stores the given list reference as it is; no copy is made and no entries are removed
        // here.
        this.listComment = listComment;
    }
}
