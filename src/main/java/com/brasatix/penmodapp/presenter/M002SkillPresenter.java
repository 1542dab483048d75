package com.brasatix.penmodapp.presenter;

import android.content.Context;

import com.brasatix.penmodapp.manager.entity.SkillAndSkillType;
import com.brasatix.penmodapp.manager.entity.api.ListFilmEntity;
import com.brasatix.penmodapp.service.YoutubeApi;
import com.brasatix.penmodapp.view.event.OnSkillCallBack;

import java.util.ArrayList;
import java.util.List;

public class M002SkillPresenter extends BasePresenter<OnSkillCallBack> {
    private static final String TAG_FILM = "M002_SKILL_FILM";

    public M002SkillPresenter(OnSkillCallBack view) {
        super(view);
    }

    /**
     * Fetches the videos of the comma-joined ids; they come back through view.showFilm.
     */
    public void getFilmFromList(Context context, String ids) {
        // No saved id: no film to fetch
        if (ids.isEmpty()) {
            mView.showFilm(new ListFilmEntity());
            return;
        }
        callRequest(YoutubeApi.get().getVideos("snippet,statistics", ids, YoutubeApi.key()), TAG_FILM);
    }

    /**
     * Keeps the skills whose name contains the keyword, in any case, and shows them.
     */
    public void startSearch(List<SkillAndSkillType> skillList, String keyword) {
        List<SkillAndSkillType> res = new ArrayList<>();
        for (SkillAndSkillType skill : skillList) {
            if (skill.getName().toLowerCase().contains(keyword.toLowerCase())) {
                res.add(skill);
            }
        }
        mView.showViewSearch(res);
    }

    @Override
    public void handleSuccess(Object object, String tag) {
        switch (tag) {
            case TAG_FILM:
                mView.showFilm((ListFilmEntity) object);
                break;
        }
    }
}
