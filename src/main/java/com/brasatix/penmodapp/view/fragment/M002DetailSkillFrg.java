/*
 * Lists either the basic or the advanced tricks from HomeActivity's skill list, sorted by name,
 * and lets the user filter them or open one in a detail dialog. initView reads the basic flag and
 * builds mDetailSkillList. onAfterInit then sorts that list and binds it to a fresh adapter, so
 * initView has to run first. The filter dialog leaves its choices on HomeActivity. When it closes,
 * they are read back and applied to the full list through the presenter.
 */
package com.brasatix.penmodapp.view.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.SkillAndSkillType;
import com.brasatix.penmodapp.presenter.M002DetailSkillPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.adapter.SkillAdapter;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.base.BaseFragment;
import com.brasatix.penmodapp.view.dialog.M002DetailSkillDialog;
import com.brasatix.penmodapp.view.dialog.M002FilterTrickDialog;
import com.brasatix.penmodapp.view.event.OnDetailSkillCallBack;

import java.util.Collections;
import java.util.List;

public class M002DetailSkillFrg extends BaseFragment<M002DetailSkillPresenter> implements OnDetailSkillCallBack,
    SkillAdapter.OnClickSkillListener, View.OnClickListener {
  public static final String KEY_DATA_YOUTUBE = "KEY_DATA_YOUTUBE";
  public static final String TAG = M002DetailSkillFrg.class.getName();
  private static final String NAME_SORT = "Name";
  private static final String LEVEL_SORT = "Level";
  private static final String TYPE_SORT = "Type";
  private TextView mTvTitle;
  private RecyclerView mRvDetailSkill;
  private FloatingActionButton mBtFilter;
  private ImageView mIvBack;

  private SkillAdapter adapter;
  private BaseDialog m002DetailSkillDialog;
  private BaseDialog m002FilterTrickDialog;
  private List<SkillAndSkillType> mDetailSkillList;
  private List<SkillAndSkillType> mFilterDetailSkillList;
  private boolean isFilter;
  private int isBasic;

  private void customFont() {
    CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", findViewById(R.id.tv_title));
    CommonUtils.setFontToTextView("fonts/MontserratAlternates-Italic.otf", findViewById(R.id.tv_infor));
  }

  /**
   * isBasic equal to 1 picks the basic list; any other value, including 0, gives the advanced
   * list.
   */
  private void getDetailSkillList() {
    mDetailSkillList = (isBasic == 1) ?
        CommonUtils.getBasicSkillList(((HomeActivity) context).getSkillList())
        :
        CommonUtils.getAdvancedSkillList(((HomeActivity) context).getSkillList());
  }

  @Override
  protected int getLayoutId() {
    return R.layout.m002_skill_detail_frg;
  }

  @Override
  protected M002DetailSkillPresenter createPresenter() {
    return new M002DetailSkillPresenter(this);
  }

  @Override
  protected void onAfterInit() {
    // Depends on mTvTitle and mDetailSkillList, both set in initView.
    mTvTitle.setText((isBasic == 1) ? "Basic tricks" : "Advanced tricks");
    // Sorts in place with String.compareTo, which is case-sensitive: "Zigzag" comes before "arc"
    // because capitals order first. A null name would throw here.
    Collections.sort(mDetailSkillList, (skill1, skill2) ->
        skill1.getName().compareTo(skill2.getName()));
    // A new adapter replaces any earlier one each time this runs.
    adapter = new SkillAdapter(context, mDetailSkillList);
    adapter.setOnClickSkillListener(this);
    mRvDetailSkill.setAdapter(adapter);
  }

  @Override
  protected void initView() {
    ((HomeActivity) context).setVisibleMenuBar(1);
    isBasic = ((HomeActivity) context).getIsBasic();
    getDetailSkillList();
    mTvTitle = findViewById(R.id.tv_title);
    mRvDetailSkill = findViewById(R.id.rv_detail_list);
    CommonUtils.configDefaultRecycleView(30, 55, 60, mRvDetailSkill, context);
    mBtFilter = findViewById(R.id.fab_sort, this);
    mIvBack = findViewById(R.id.fab_back, this);
    customFont();
    ImageView iv_bg = findViewById(R.id.iv_bg);
    CommonUtils.downloadImageToView(context, iv_bg, "file:///android_asset/images/bg/spin1.PNG");
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.fab_back:
        ((HomeActivity) context).onBackPressed();
        break;
      case R.id.fab_sort:
        if (m002FilterTrickDialog == null) {
          m002FilterTrickDialog = new M002FilterTrickDialog(context,
              R.style.Animation_Design_BottomSheetDialog);
          m002FilterTrickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
              String typeFilter = ((HomeActivity) context).getTypeFilter();
              // A null type means no filter was chosen, and the list on screen stays as it is.
              if (typeFilter != null) {
                int levelFilter = ((HomeActivity) context).getLevelFilter();
                String nameFilter = ((HomeActivity) context).getNameFilter();
                // Filters always start from the full sorted list, not the last result, so they
                // replace each other instead of stacking. For example, filtering by one type and
                // then another shows the second type's skills taken from the full list.
                mFilterDetailSkillList = presenter.filterData(mDetailSkillList,
                    typeFilter,
                    levelFilter,
                    nameFilter);
                RecyclerView.Adapter adapterRv = mRvDetailSkill.getAdapter();
                // No adapter is bound until onAfterInit runs; before that, the filtered result is
                // kept only in mFilterDetailSkillList.
                if (adapterRv != null) {
                  ((SkillAdapter) adapterRv).setData(mFilterDetailSkillList);
                  mRvDetailSkill.getAdapter().notifyDataSetChanged();
                }
              }
            }
          });
        }
        if (!m002FilterTrickDialog.isShowing()) {
          ((HomeActivity) context).showDialog(m002FilterTrickDialog);
        }
        break;
    }
  }

  @Override
  public void onClickSkill(SkillAndSkillType skill) {
    // Created once and reused. The chosen skill is stored on HomeActivity before the dialog is
    // shown. A tap while it is showing changes nothing.
    if (m002DetailSkillDialog == null)
    {
      m002DetailSkillDialog = new M002DetailSkillDialog(context);
    }
    if (!m002DetailSkillDialog.isShowing())
    {
      ((HomeActivity) context).setChooseSkill(skill);
      ((HomeActivity) context).showDialog(m002DetailSkillDialog);
    }
  }
}
