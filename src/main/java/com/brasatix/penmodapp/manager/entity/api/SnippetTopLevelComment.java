package com.brasatix.penmodapp.manager.entity.api;

import java.util.Objects;

/**
 * What a comment says and who wrote it. Two comments with the same fields are equal, so a repeated
 * comment is shown once.
 */
public class SnippetTopLevelComment {
    private String authorDisplayName;
    private String authorProfileImageUrl;
    private String textDisplay;
    private String likeCount;
    private String publishedAt;

    public String getAuthorDisplayName() {
        return authorDisplayName;
    }

    public String getAuthorProfileImageUrl() {
        return authorProfileImageUrl;
    }

    public String getTextDisplay() {
        return textDisplay;
    }

    /**
     * The API sends a number; it is kept as its digits.
     */
    public String getLikeCount() {
        return likeCount;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SnippetTopLevelComment)) {
            return false;
        }
        SnippetTopLevelComment other = (SnippetTopLevelComment) o;
        return Objects.equals(authorDisplayName, other.authorDisplayName)
                && Objects.equals(authorProfileImageUrl, other.authorProfileImageUrl)
                && Objects.equals(textDisplay, other.textDisplay)
                && Objects.equals(likeCount, other.likeCount)
                && Objects.equals(publishedAt, other.publishedAt);
    }

    @Override
    public int hashCode() {
        return Objects.hash(authorDisplayName, authorProfileImageUrl, textDisplay, likeCount, publishedAt);
    }
}
