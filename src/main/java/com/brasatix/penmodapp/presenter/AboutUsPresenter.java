/*
 * Builds the data for the about-us screen as a fixed list of two team entries. Each entry is a
 * name with its Instagram, YouTube, Twitter and Facebook links from LinkEnum. No request or
 * database is involved.
 */
package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.util.LinkEnum;
import com.brasatix.penmodapp.view.event.OnAboutUsCallBack;
import com.brasatix.penmodapp.view.model.InfoUsModel;

import java.util.ArrayList;
import java.util.List;

public class AboutUsPresenter extends BasePresenter<OnAboutUsCallBack> {

    public AboutUsPresenter(OnAboutUsCallBack view) {
        super(view);
    }

    /**
     * One page per team member, each with its four social links.
     */
    public List<InfoUsModel> createDataInfoUs() {
        List<InfoUsModel> list = new ArrayList<>();
        // The list order is the page order: Spin Team comes before Mod Team.
        list.add(createInfo("Spin Team", LinkEnum.INSTA_SPIN_TEAM, LinkEnum.YOUTUBE_SPIN_TEAM,
                LinkEnum.TWITTER_SPIN_TEAM, LinkEnum.FACEBOOK_SPIN_TEAM));
        list.add(createInfo("Mod Team", LinkEnum.INSTA_MOD_TEAM, LinkEnum.YOUTUBE_MOD_TEAM,
                LinkEnum.TWITTER_MOD_TEAM, LinkEnum.FACEBOOK_MOD_TEAM));
        return list;
    }

    /**
     * Argument order matters, because the four LinkEnum values go to the Instagram, YouTube,
     * Twitter and Facebook setters in that order.
     */
    private InfoUsModel createInfo(String name, LinkEnum insta, LinkEnum youtube, LinkEnum twitter, LinkEnum facebook) {
        InfoUsModel model = new InfoUsModel();
        model.setName(name);
        model.setInstaLink(insta);
        model.setYoutubeLink(youtube);
        model.setTwiLink(twitter);
        model.setFaceLink(facebook);
        return model;
    }
}
