package com.brasatix.penmodapp.util;

/**
 * Social links of the about-us pages. Instagram values start with "https://www.instagram.com/" and
 * Twitter values with "https://twitter.com/", because CommonUtils cuts the user name after them.
 */
public enum LinkEnum {
    INSTA_SPIN_TEAM("https://www.instagram.com/example_spin_team"),
    YOUTUBE_SPIN_TEAM("https://www.youtube.com/c/ExampleSpinTeam"),
    TWITTER_SPIN_TEAM("https://twitter.com/example_spin_team"),
    FACEBOOK_SPIN_TEAM("https://www.facebook.com/example.spin.team"),

    INSTA_MOD_TEAM("https://www.instagram.com/example_mod_team"),
    YOUTUBE_MOD_TEAM("https://www.youtube.com/c/ExampleModTeam"),
    TWITTER_MOD_TEAM("https://twitter.com/example_mod_team"),
    FACEBOOK_MOD_TEAM("https://www.facebook.com/example.mod.team");

    private final String value;

    LinkEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
