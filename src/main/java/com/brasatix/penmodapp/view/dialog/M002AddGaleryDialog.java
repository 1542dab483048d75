/*
 * Lets the user mark mods or materials from HomeActivity's lists in one shared adapter and saves
 * the marked ids to the "galery" shared preferences when add is tapped. Each showing reloads the
 * saved id strings and both lists and builds a new adapter with this dialog as its click handler.
 * congigView then switches between the mod and material category: it restyles the two toggles,
 * resets the list through filterGaleryAdd and rebuilds the type chips. Adapter taps reach
 * onClickAdd, which edits the in-memory strings idModAdd and idMatAdd; only tv_add writes them
 * back. Because filterGaleryAdd reloads both strings from preferences, switching category or type
 * drops marks not yet saved from them.
 */
package com.brasatix.penmodapp.view.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.Material;
import com.brasatix.penmodapp.manager.entity.Mod;
import com.brasatix.penmodapp.presenter.M002AddGaleryPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.adapter.AddGaleryAdapter;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.event.OnAddGaleryCallBack;

import java.util.ArrayList;
import java.util.List;

public class M002AddGaleryDialog extends BaseDialog<M002AddGaleryPresenter>
        implements OnAddGaleryCallBack, View.OnClickListener, AddGaleryAdapter.OnClickAddGalery {
    private BottomSheetBehavior bottomSheetBehavior;
    private ChipGroup cgType;
    private RecyclerView mRvAddGalery;
    private TextView mTvMod;
    private TextView mTvMat;
    /**
     * Full lists from the activity; filtering builds sublists from them and falls back to them.
     */
    private List<Mod> datas;
    private List<Material> dataMaterials;
    /**
     * Loaded from preferences, toggled by onClickAdd and written back only by tv_add; idMatAdd
     * below follows the same rule for materials.
     */
    private String idModAdd;
    /**
     * "mod" selects mods and any other value selects materials; it defaults to "mod" when null or
     * empty and keeps its value between showings.
     */
    private String category;
    private AddGaleryAdapter adapter;
    /**
     * Opened in onShown; onClick and filterGaleryAdd use it, so they depend on onShown having run.
     */
    private SharedPreferences preferences;
    private String idMatAdd;

    public M002AddGaleryDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m002_add_galery_dialog;
    }

    @Override
    protected M002AddGaleryPresenter createPresenter() {
        return new M002AddGaleryPresenter(this);
    }

    @Override
    protected void onShown() {
        cgType.clearCheck();
        // Each key holds one id string, and the empty default means nothing has been saved yet.
        preferences = context.getSharedPreferences("galery", Context.MODE_PRIVATE);
        idModAdd = preferences.getString("KEY_MOD_GALERY_SHARE_PREPRENCES", "");
        idMatAdd = preferences.getString("KEY_MATERIAL_GALERY_SHARE_PREPRENCES", "");
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    M002AddGaleryDialog.this.dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        // Both lists are re-read on each showing, and a fresh adapter receives both, so a category
        // switch only changes its mode.
        datas = ((HomeActivity) context).getModList();
        dataMaterials = ((HomeActivity) context).getMaterialList();

        adapter = new AddGaleryAdapter(context, datas);
        adapter.setDataMateriral(dataMaterials);
        adapter.setEvent(this);
        mRvAddGalery.setAdapter(adapter);
        // The category survives dismissal, so a dialog reopened later returns to the last category
        // chosen.
        if (category == null || category.isEmpty()) {
            category = "mod";
        }

        congigView();
    }

    private void congigView() {
        // The active toggle is made unclickable so that tapping it again does nothing; an empty
        // filter value makes filterGaleryAdd show the whole list.
        if ("mod".equals(category)) {
            mTvMod.getBackground().setLevel(2);
            mTvMod.setTextColor(context.getResources().getColor(R.color.white));
            mTvMod.setClickable(false);
            mTvMat.setClickable(true);

            mTvMat.getBackground().setLevel(1);
            mTvMat.setTextColor(context.getResources().getColor(R.color.button_skill));
            filterGaleryAdd("", 0);
        } else {
            mTvMod.getBackground().setLevel(1);
            mTvMod.setTextColor(context.getResources().getColor(R.color.button_skill));

            mTvMat.getBackground().setLevel(2);
            mTvMat.setTextColor(context.getResources().getColor(R.color.white));
            mTvMod.setClickable(true);
            mTvMat.setClickable(false);
            filterGaleryAdd("", 1);
        }
        // Type chips are rebuilt to match the category now selected.
        setGroupType();
    }

    @Override
    protected void initView() {
        CardView bottomSheetLayout = findViewById(R.id.ll_botom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        findViewById(R.id.cl_bottomsheet, this);

        mRvAddGalery = findViewById(R.id.rv_add);
        CommonUtils.configDefaultRecycleView(15, 20, mRvAddGalery, context);
        cgType = findViewById(R.id.cg_type);
        customFont();
        mTvMod = findViewById(R.id.tv_mod, this);
        mTvMat = findViewById(R.id.tv_mat, this);
        findViewById(R.id.tv_add, this);

    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor;
        switch (v.getId()) {
            // A background tap saves nothing but still reaches the hide after the switch.
            case R.id.cl_bottomsheet:
                break;
            // Both strings are stored together, and apply writes them asynchronously before the
            // sheet hides.
            case R.id.tv_add:
                editor = preferences.edit();
                editor.putString("KEY_MOD_GALERY_SHARE_PREPRENCES", idModAdd);
                editor.putString("KEY_MATERIAL_GALERY_SHARE_PREPRENCES", idMatAdd);
                editor.apply();
                break;

            // Category toggles return early so the sheet stays open.
            case R.id.tv_mod:
                category = "mod";
                congigView();
                return;

            case R.id.tv_mat:
                category = "material";
                congigView();
                return;

            default:
                return;
        }
        // Reached only through the two cases that break.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Takes effect at the next onShown, which calls congigView; a call while the dialog is showing
     * does not restyle it.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    // Toggles the id in the chosen list, stored as " id_" entries.
    @Override
    public void onClickAdd(String id, int typeViewMod) {
        // Example: id "7" becomes " 7_"; with idModAdd " 3_", the first tap gives " 3_ 7_" and a
        // second tap returns it to " 3_". The delimiters stop " 7_" matching inside " 17_". Any
        // typeViewMod other than 0 or 1 changes nothing.
        id = " " + id + "_";
        switch (typeViewMod) {
            case 0:
                idModAdd = idModAdd.contains(id)
                        ? idModAdd.replace(id, "")
                        : idModAdd + id;
                break;

            case 1:
                idMatAdd = idMatAdd.contains(id)
                        ? idMatAdd.replace(id, "")
                        : idMatAdd + id;
                break;
        }
    }

    /**
     * Chips come from CommonUtils.getDataType given only the current category's list, with null
     * for the other; each chip filters the adapter by its type and stays checked.
     */
    private void setGroupType() {
        if ("mod".equals(category)) {
            cgType.clearCheck();
            cgType.removeAllViews();
            final String[] types = CommonUtils.getDataType(((HomeActivity) context).getModList(), null);
            for (final String type : types) {
                final Chip chip = new Chip(this.context);
                chip.setText(type);
                chip.setTypeface(CommonUtils.getTypeface("fonts/MontserratAlternates-Regular.otf"));
                chip.setChipBackgroundColorResource(R.color.button_galery);
                chip.setHeight(30);
                chip.setChipCornerRadius(30);
                chip.setCloseIconVisible(false);
                chip.setCheckable(true);
                chip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filterGaleryAdd(type, 0);
                        chip.setChecked(true);
                    }
                });
                cgType.addView(chip);
            }
        } else {
            cgType.clearCheck();
            cgType.removeAllViews();
            final String[] types = CommonUtils.getDataType(null, ((HomeActivity) context).getMaterialList());
            for (final String type : types) {
                final Chip chip = new Chip(this.context);
                chip.setText(type);
                chip.setTypeface(CommonUtils.getTypeface("fonts/MontserratAlternates-Regular.otf"));
                chip.setChipBackgroundColorResource(R.color.button_galery);
                chip.setHeight(30);
                chip.setChipCornerRadius(30);
                chip.setCloseIconVisible(false);
                chip.setCheckable(true);
                chip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filterGaleryAdd(type, 1);
                        chip.setChecked(true);
                    }
                });
                cgType.addView(chip);
            }
        }
    }

    private void filterGaleryAdd(String value, int typeViewMat) {
        // Does nothing until onShown has set an adapter.
        if (mRvAddGalery.getAdapter() != null) {
            // Reloading here resets toggles that have not been saved to the stored state.
            idModAdd = preferences.getString("KEY_MOD_GALERY_SHARE_PREPRENCES", "");
            idMatAdd = preferences.getString("KEY_MATERIAL_GALERY_SHARE_PREPRENCES", "");
            AddGaleryAdapter adapter = (AddGaleryAdapter) mRvAddGalery.getAdapter();
            switch (typeViewMat) {
                case 0:
                    List<Mod> modTemp = new ArrayList<>();
                    // Example: a type matching two of five mods shows those two; an empty value,
                    // or a type with no matches, shows all five rather than an empty list.
                    if (value != null && !value.isEmpty()) {
                        for (Mod data : datas) {
                            if (value.equals(data.getModType())) {
                                modTemp.add(data);
                            }
                        }
                    }
                    if (modTemp.size() != 0) {
                        adapter.setData(modTemp);
                    } else {
                        adapter.setData(datas);
                    }
                    // Tells the shared adapter which of its two lists to display.
                    adapter.setTypeModMaterial(0);
                    break;

                case 1:
                    // Same filter-and-fallback rule, applied to materials.
                    List<Material> materialTemp = new ArrayList<>();
                    if (value != null && !value.isEmpty()) {
                        for (Material data : dataMaterials) {
                            if (value.equals(data.getMaterialType())) {
                                materialTemp.add(data);
                            }
                        }
                    }
                    if (materialTemp.size() != 0) {
                        adapter.setDataMateriral(materialTemp);
                    } else {
                        adapter.setDataMateriral(dataMaterials);
                    }
                    adapter.setTypeModMaterial(1);
                    break;
            }
            // Redraws everything, because both the data and the mode may have changed.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Bold is applied to add and the headings, light to the info text, and medium to the two
     * category toggles.
     */
    private void customFont() {
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf",
                findViewById(R.id.tv_add),
                findViewById(R.id.tv_type),
                findViewById(R.id.tv_cate));

        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Light.otf",
                findViewById(R.id.tv_info));

        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Medium.otf",
                findViewById(R.id.tv_mod),
                findViewById(R.id.tv_mat));
    }
}
