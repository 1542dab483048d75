/*
 * Shows the mods of the mod type that HomeActivity holds as current. onAfterInit sets the title
 * and info text from that type and queries ModManager by its id. The adapter is installed when the
 * query result comes back, so the list stays empty until then. Tapping a mod stores it on the
 * activity and switches to M003DetailModFrg, which reads it back as the current mod.
 */
package com.brasatix.penmodapp.view.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.ModManager;
import com.brasatix.penmodapp.manager.entity.Mod;
import com.brasatix.penmodapp.manager.event.ActionExecuteDB;
import com.brasatix.penmodapp.presenter.M003ListModPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.adapter.ModAdapter;
import com.brasatix.penmodapp.view.base.BaseFragment;
import com.brasatix.penmodapp.view.event.OnListModCallBack;
import com.brasatix.penmodapp.view.model.TypeViewModel;

import java.util.List;

public class M003ListModFrg extends BaseFragment<M003ListModPresenter>
        implements OnListModCallBack, ModAdapter.OnClickListener, View.OnClickListener {

    public static final String TAG = M003ListModFrg.class.getName();
    private RecyclerView mRvModList;
    private TextView mTvTitle, mTvInfo;
    private List<Mod> mData;
    private ImageView mIvBg;

    private TypeViewModel data;

    private void customFont() {
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf",
                mTvTitle);

        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf",
                mTvInfo);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.m003_list_mod;
    }

    @Override
    protected void onAfterInit() {
        data = ((HomeActivity) context).getCurrentModType();
        // The query is keyed by the type id; every result replaces mData and installs a new
        // adapter that reports taps to onClickShow.
        ModManager.getInstance().getModByTypeIDWithoutImage(data.getId(), new ActionExecuteDB<List<Mod>>() {
            @Override
            public void onResult(List<Mod> mods) {
                mData = mods;
                ModAdapter adapter = new ModAdapter(context, mData);
                adapter.setEvent(M003ListModFrg.this);
                mRvModList.setAdapter(adapter);
            }
        });
        // Filled immediately from the type, independent of when the query returns.
        mTvTitle.setText(data.getName());
        mTvInfo.setText(data.getInfor());

    }

    @Override
    protected void initView() {
        ((HomeActivity) context).setVisibleMenuBar(1);

        mRvModList = findViewById(R.id.rv_mod_list);
        CommonUtils.configDefaultRecycleView(30, 55, 60, mRvModList, context);

        // Registers this fragment as the click listener for the back button.
        findViewById(R.id.fab_back, this);
        mTvTitle = findViewById(R.id.tv_title);
        mTvInfo = findViewById(R.id.tv_info);
        mIvBg = findViewById(R.id.iv_bg);
        customFont();

        ImageView imageView = findViewById(R.id.iv_bg);
        // Background is loaded from the app's bundled assets.
        CommonUtils.downloadImageToView(context, imageView, "file:///android_asset/images/bg/mod3.PNG");


    }

    @Override
    protected M003ListModPresenter createPresenter() {
        return new M003ListModPresenter(this);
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
    @SuppressLint("CommitPrefEdits")
    public void onClickShow(Mod data) {
        ((HomeActivity) context).setCurrentMod(data);
        ((HomeActivity) context).showFragment(M003DetailModFrg.TAG);
        ((HomeActivity) context).setVisibleMenuBar(1);
    }
}
