/*
 * Bottom-sheet dialog where the user types a trick name and hands it to the home activity. Each
 * time it is shown, it empties the typed name, collapses the sheet and puts back the guide text
 * and hint, which the setters can change before a show. Tapping the filter view passes the text to
 * HomeActivity.setSearchNameTut and hides the sheet. The callback registered in onShown turns the
 * hidden state into a dismiss. The fields are filled in initView, so initView must run before
 * onShown.
 */
package com.brasatix.penmodapp.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.api.FilmEntity;
import com.brasatix.penmodapp.presenter.M002SearchHowToPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.event.OnSearchHowToCallBack;

import java.util.List;

public class M002SearchHowToDialog extends BaseDialog<M002SearchHowToPresenter> implements OnSearchHowToCallBack, View.OnClickListener {

    private BottomSheetBehavior bottomSheetBehavior;
    private RecyclerView mRvAddFilm;
    private List<FilmEntity> datas;
    private EditText mEdtName;
    private TextView mTvGuild;
    /**
     * Guide text shown on each show; setGuildString replaces it, and the new text appears the next
     * time onShown runs.
     */
    private String guildString = "Enter trick's name and press search.";
    /**
     * Hint for the name field; like the guide text, a value set through setEditString shows from
     * the next show on.
     */
    private String  editString = "Enter trick's name";
    /**
     * Last submitted name; onShown empties it before writing it to the field, so the field opens
     * blank on every show.
     */
    private String searchName = "";

    public M002SearchHowToDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.m002_search_how_to_dialog;
    }

    @Override
    protected M002SearchHowToPresenter createPresenter() {
        return new M002SearchHowToPresenter(this);
    }

    @Override
    protected void onShown() {
        searchName = "";
        // The sheet opens collapsed on every show. The callback below turns the hidden state into
        // dismiss(), so onClick closes the dialog just by hiding the sheet.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        mTvGuild.setText(guildString);
        mEdtName.setText(searchName);
        mEdtName.setHint(editString);
        // Drops focus so the name field does not start out focused on a show.
        mEdtName.clearFocus();
    }

    @Override
    protected void initView() {
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.ll_botom_sheet));
        // The two views passed with this are the ones onClick switches on.
        findViewById(R.id.cl_bottomsheet, this);
        findViewById(R.id.tv_filter, this);
        mTvGuild = findViewById(R.id.tv_info);
        mEdtName = findViewById(R.id.edt_name);
        customFont();
        mEdtName.setTypeface(CommonUtils.getTypeface("fonts/MontserratAlternates-Regular.otf"));
    }

    @Override
    public void onClick(View v) {
        // A background tap and a filter tap both reach the hide call below, but only the filter
        // tap saves the name; any other id returns before hiding.
        switch (v.getId()) {
            case R.id.cl_bottomsheet:
                break;
            case R.id.tv_filter:
                // Only an explicit filter tap records the name; hiding by a background tap leaves
                // searchName empty and the activity unchanged.
                searchName = mEdtName.getText().toString();
                ((HomeActivity)context).setSearchNameTut(searchName);
                break;
            default:
                return;
        }
        // Hiding the sheet leads to dismiss through the callback set in onShown.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void customFont() {
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", findViewById(R.id.tv_filter));
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Light.otf", findViewById(R.id.tv_info));
    }

    public void setEditString(String editString) {
        this.editString = editString;
    }

    public void setGuildString(String guildString) {
        this.guildString = guildString;
    }
}
