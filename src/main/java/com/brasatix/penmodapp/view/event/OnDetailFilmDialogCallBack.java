/*
 * View callback that must accept a list of top-level comments through showComment, besides the
 * base hooks.
 */
package com.brasatix.penmodapp.view.event;

import com.brasatix.penmodapp.manager.entity.api.SnippetTopLevelComment;

import java.util.List;

public interface OnDetailFilmDialogCallBack extends OnCallBackToView{

    void showComment(List<SnippetTopLevelComment> commentList);
}
