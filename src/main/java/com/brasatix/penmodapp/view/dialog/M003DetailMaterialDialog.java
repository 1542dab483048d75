/*
 * Bottom-sheet detail view for the material that HomeActivity currently holds. onShown reads that
 * material and fills in the name, weight, price and info text. It then loads the main image,
 * lights star icons up to the material's level and fills a pager of extra images, with a dots
 * indicator, from presenter.getDataLink. The sheet cannot be hidden, because a hidden state is
 * turned back into collapsed. Tapping a pager image swaps the main image, and curLink skips the
 * reload when the link is unchanged. The add button checks a gallery string kept in shared
 * preferences, and the order button dismisses and opens the shopping fragment with the material's
 * order link.
 */
package com.brasatix.penmodapp.view.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.Material;
import com.brasatix.penmodapp.presenter.DetailMaterialPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.adapter.MoreImageAdapter;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.event.OnDetailMaterialCallBack;
import com.brasatix.penmodapp.view.fragment.M005ShoppingFrg;
import com.brasatix.penmodapp.view.model.ImageModel;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.tiagosantos.enchantedviewpager.EnchantedViewPager;

import java.util.ArrayList;
import java.util.List;

public class M003DetailMaterialDialog extends BaseDialog<DetailMaterialPresenter> implements OnDetailMaterialCallBack, View.OnClickListener, MoreImageAdapter.OnHandleImageListener {

    private Material data;
    private ImageView mIvMaterial;
    private TextView mTvInfoWeightMaterial;
    private TextView mTvInfoMaterial;
    private TextView mTvNameMaterial;
    private TextView mTvMoneyMate;
    /**
     * The five star views, in the order initView adds them; star i is lit when i is less than the
     * material's level.
     */
    List<ImageView> imageViews = new ArrayList<>();
    private BottomSheetBehavior bottomSheetBehavior;
    private RelativeLayout mRlContent;
    private TextView mTvMoreImage;
    private EnchantedViewPager mVpBack;
    private DotsIndicator mDot;
    /**
     * Link of the image now shown in mIvMaterial. onShown sets it to the main image, and
     * onClickImage compares against it.
     */
    private String curLink = "";
    private TextView mTvOrder;

    public M003DetailMaterialDialog(Context context) {
        super(context);
    }

    public M003DetailMaterialDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m003_detail_material_layout;
    }

    @Override
    protected DetailMaterialPresenter createPresenter() {
        return new DetailMaterialPresenter(this);
    }

    @Override
    protected void onShown() {
        // HomeActivity must hold a current material before the dialog is shown; a null material
        // fails on the next line.
        data = ((HomeActivity) context).getCurrentMaterial();
        mTvNameMaterial.setText(data.getName());
        mTvInfoWeightMaterial.setText("- weight: " + data.getWeight() + "g");
        // A zero price leaves the label empty instead of showing $0.
        mTvMoneyMate.setText(data.getPrice() != 0 ? "$" + data.getPrice() : "");
        mTvInfoMaterial.setText("- " + data.getInfor());
        mTvMoreImage.setText("More images about this " + data.getMaterialType());
        CommonUtils.downloadImageToView(context, mIvMaterial, "https://store.example" + data.getLink() + ".jpg");
        // Worked example: level 3 gives ic_star2 at indices 0, 1 and 2, and ic_star1 at 3 and 4. A
        // level of 0 or less lights none, and 5 or more lights all five.
        for (int i = 0; i < imageViews.size(); i++) {
            if (i < data.getLevel())
                imageViews.get(i).setImageResource(R.drawable.ic_star2);
            else imageViews.get(i).setImageResource(R.drawable.ic_star1);
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A hidden state is turned straight back into collapsed, so swiping down never
                // closes this dialog; only the back and order buttons dismiss it.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        // A new pager adapter is built on every show, with this dialog as its image-tap listener.
        List<ImageModel> datas = presenter.getDataLink(data);
        MoreImageAdapter adapter = new MoreImageAdapter(context, datas);
        adapter.setOnHandleImageListener(this);
        mVpBack.setAdapter(adapter);
        mDot.setViewPager(mVpBack);
        // Reset to the main image on each show, so a pager tap on that same link does not download
        // it again.
        curLink = "https://store.example" + data.getLink() + ".jpg";
        mTvOrder.setText("Order this " + data.getMaterialType().toLowerCase());
    }

    @Override
    protected void initView() {
        mTvNameMaterial = findViewById(R.id.tv_name_mate);
        mTvMoneyMate = findViewById(R.id.tv_money_mate);
        mTvInfoWeightMaterial = findViewById(R.id.tv_info_weight);
        mTvInfoMaterial = findViewById(R.id.tv_infor);
        mIvMaterial = findViewById(R.id.iv_mate);
        imageViews.add(findViewById(R.id.iv_star_1));
        imageViews.add(findViewById(R.id.iv_star_2));
        imageViews.add(findViewById(R.id.iv_star_3));
        imageViews.add(findViewById(R.id.iv_star_4));
        imageViews.add(findViewById(R.id.iv_star_5));
        mRlContent = findViewById(R.id.rl_content);
        findViewById(R.id.fab_back, this);
        findViewById(R.id.ll_order, this);
        mTvOrder = findViewById(R.id.tv_order);
        findViewById(R.id.iv_add, this);
        findViewById(R.id.tr_moreimage);
        // customFont uses the three text fields assigned above and looks up tv_moreimage by
        // itself, so it does not depend on fields assigned later in this method.
        customFont();
        findViewById(R.id.cl_bottomsheet, this);
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.ll_botom_sheet));
        mTvMoreImage = findViewById(R.id.tv_moreimage);
        mVpBack = findViewById(R.id.vp_background);
        mDot = findViewById(R.id.dot_viewpager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_back:
                dismiss();
                break;
            case R.id.cl_bottomsheet:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            case R.id.iv_add:
                clickAdd();
                break;
            case R.id.ll_order:
                // The order link is stored on the activity before the shopping fragment is shown.
                dismiss();
                ((HomeActivity)context).setLinkShop(data.getLinkOrder());
                ((HomeActivity)context).showFragment(M005ShoppingFrg.TAG);
                break;
        }
    }

    private void clickAdd() {
        // The gallery is kept as one string under a fixed key; it is null until something has been
        // saved, and that value is passed as it is to both helpers below.
        SharedPreferences sharedPreferences = context.getSharedPreferences("galery", Context.MODE_PRIVATE);
        String galery = sharedPreferences.getString("KEY_MATERIAL_GALERY_SHARE_PREPRENCES", null);
        // If the id is already in the gallery, an info dialog is shown. Otherwise the confirm
        // helper gets the editor, the current string, the id and the key, so any saving happens
        // there.
        if (CommonUtils.checkExistIdGalery(galery, data.getId())) {
            CommonUtils.showDialogExist(context);
        } else {
            CommonUtils.showDialogCormfirm(context, sharedPreferences.edit(), galery, data.getId(), "KEY_MATERIAL_GALERY_SHARE_PREPRENCES");
        }
    }

    private void customFont() {
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", mTvNameMaterial, mTvMoneyMate);
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Medium.otf", findViewById(R.id.tv_information), findViewById(R.id.tv_moreimage), findViewById(R.id.tv_order));
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf", mTvInfoWeightMaterial, mTvInfoMaterial);
    }

    @Override
    public void onClickImage(String link) {
        // Equal links skip the download. The sheet collapses either way, so the main image is in
        // view after a tap.
        if (!curLink.equals(link)) {
            curLink = link;
            CommonUtils.downloadImageToView(context, mIvMaterial, link);
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
