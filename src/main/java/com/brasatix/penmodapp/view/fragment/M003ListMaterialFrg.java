/*
 * Shows the materials of the material type that HomeActivity holds as current. onAfterInit reads
 * that type and sets the title and info text right away. It then asks ModManager for the type's
 * materials. The adapter is only built in the result callback, so the list stays empty until that
 * result arrives. Tapping a material stores it on the activity and shows a full-screen detail
 * dialog; the back button goes back through the activity.
 */
package com.brasatix.penmodapp.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.ModManager;
import com.brasatix.penmodapp.manager.entity.Material;
import com.brasatix.penmodapp.manager.event.ActionExecuteDB;
import com.brasatix.penmodapp.presenter.M003ListMaterialPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.adapter.MaterialAdapter;
import com.brasatix.penmodapp.view.adapter.ModAdapter;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.base.BaseFragment;
import com.brasatix.penmodapp.view.dialog.M003DetailMaterialDialog;
import com.brasatix.penmodapp.view.event.OnCallListMaterialCallBack;
import com.brasatix.penmodapp.view.model.TypeViewModel;

import java.util.List;

public class M003ListMaterialFrg extends BaseFragment<M003ListMaterialPresenter>
        implements OnCallListMaterialCallBack, ModAdapter.OnClickListener, View.OnClickListener {

    public static final String TAG = M003ListMaterialFrg.class.getName();
    private RecyclerView mRvMaterialList;
    private TextView mTvTitle, mTvInfo;
    private List<Material> mData;
    private ImageView mIvBg;
    private BaseDialog m003DetailMaterialDialog;

    private TypeViewModel data;

    private void customFont() {
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf",
                mTvTitle);

        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf",
                mTvInfo);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.m003_list_material;
    }

    @Override
    protected void onAfterInit() {
        data = ((HomeActivity) context).getCurrentMaterialType();
        // The type id selects which materials are loaded; each result replaces mData and installs
        // a fresh adapter.
        ModManager.getInstance().getMaterialsByTypeID(data.getId(), new ActionExecuteDB<List<Material>>() {
            @Override
            public void onResult(List<Material> materials) {
                mData = materials;
                MaterialAdapter adapter = new MaterialAdapter(context, mData);
                // Taps on a material row arrive back in onClickShowMaterialDialog.
                adapter.setEvent(M003ListMaterialFrg.this);
                mRvMaterialList.setAdapter(adapter);
            }
        });

        mTvTitle.setText(data.getName());
        // Set without waiting for the query, since they come from the type already read from the
        // activity.
        mTvInfo.setText(data.getInfor());

    }

    @Override
    protected void initView() {
        ((HomeActivity) context).setVisibleMenuBar(1);

        mRvMaterialList = findViewById(R.id.rv_material_list);
        CommonUtils.configDefaultRecycleView(30, 55, 60, mRvMaterialList, context);

        // Registers this fragment as the click listener for the back button.
        findViewById(R.id.fab_back, this);
        mTvTitle = findViewById(R.id.tv_title);
        mTvInfo = findViewById(R.id.tv_info);
        mIvBg = findViewById(R.id.iv_bg);
        customFont();

        ImageView imageView = findViewById(R.id.iv_bg);
        CommonUtils.downloadImageToView(context, imageView, "file:///android_asset/images/bg/mod4.PNG");


    }

    @Override
    protected M003ListMaterialPresenter createPresenter() {
        return new M003ListMaterialPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_back:
                ((HomeActivity) context).onBackPressed();
                break;

        }
    }

    @Override
    public void onClickShowMaterialDialog(Material material) {
        // Created once with its dialog style and reused for later taps.
        if (m003DetailMaterialDialog == null) {
            m003DetailMaterialDialog = new M003DetailMaterialDialog(context, R.style.theme_dialog_2);
        }
        if (!m003DetailMaterialDialog.isShowing()) {
            ((HomeActivity) context).setVisibleMenuBar(1);
            ((HomeActivity) context).setCurrentMaterial(material);
            ((HomeActivity) context).showDialog(m003DetailMaterialDialog);
            // Full-screen sizing is applied after the dialog has been shown.
            CommonUtils.setFullscreenDialog(m003DetailMaterialDialog);
        }
    }
}
