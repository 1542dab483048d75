/*
 * Fixes the creation order for subclass activities and manages fragments in one container.
 * onCreate is final: it sets the layout, calls createPresenter, runs initView and then
 * onAfterInit, so subclasses hook in only through those methods. The showFragment variants build a
 * fragment by reflection from a class name and replace the container content with it. Each variant
 * uses that same name as the fragment tag and, where added, as the back-stack entry name.
 * onBackPressed later reads that name to choose between popping and finishing.
 */
package com.brasatix.penmodapp.view.base;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.presenter.BasePresenter;
import com.brasatix.penmodapp.view.event.OnCallBackToView;
import com.brasatix.penmodapp.view.fragment.M002SkillFrg;
import com.brasatix.penmodapp.view.fragment.M003ModFrg;
import com.brasatix.penmodapp.view.fragment.M004GaleryFrg;

public abstract class BaseActivity<T extends BasePresenter>
        extends AppCompatActivity implements OnCallBackToView {

    /**
     * Get layout view
     */
    protected abstract int getLayoutId();

    /**
     * color is a color resource id, resolved through getResources, not a packed color value.
     */
    public void changeStatusBarColor(int color) {
        Window window = this.getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        window.setStatusBarColor(getResources().getColor(color));
    }

    protected abstract T createPresenter();

    /**
     * initialize all things here
     */
    protected abstract void initView();

    protected abstract int getFragmentContainerId();



    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so that views looked up there already exist.
        setContentView(getLayoutId());

        // Create presenter
        createPresenter();

        this.initView();

        // when on create view finished, do the last thing
        onAfterInit();
    }

    protected void onAfterInit() {

    }

    /**
     * Casts to whatever type the caller expects without checking, so a mismatch shows up as
     * ClassCastException at the call site; a missing view returns null and no listener is
     * attached.
     */
    public <G extends View> G findViewById(int resId, View.OnClickListener event) {
        View view = findViewById(resId);
        if (view != null && event != null) {
            view.setOnClickListener(event);
        }

        return (G) view;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so that the scale animations replace the default closing
        // transition.
        overridePendingTransition(R.anim.act_open_scale, R.anim.act_close_scale);
    }

    /**
     * Returns the newest entry's name only when there are at least two entries; with zero or one
     * entry it returns null.
     */
    public String getTopBackStackName() {
        int count = getSupportFragmentManager().getBackStackEntryCount();

        if(count > 1) {
            return getSupportFragmentManager().getBackStackEntryAt(count -1).getName();
        }

        return null;
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // If the top entry is one of the three tab tags, the activity finishes; otherwise the top
        // entry is popped. Example: for the stack [M002SkillFrg.TAG, X], X is popped. With a
        // single entry the name is null, which matches no tag, so that entry is popped.
        if (fm.getBackStackEntryCount() > 0) {
            String name = getTopBackStackName();
            if(!M002SkillFrg.TAG.equals(name)
                    && !M003ModFrg.TAG.equals(name)
                    && !M004GaleryFrg.TAG.equals(name)) {
                fm.popBackStackImmediate();
                return;
            }

            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the fragment of the given class name and adds it to the back stack
     */
    public void showFragment(String clsFrag) {
        try {
            // Needs a class that extends BaseFragment and has a public no-argument constructor;
            // any failure, including a wrong name, is printed and nothing is shown.
            BaseFragment baseFragment = (BaseFragment)Class.forName(clsFrag).getConstructor().newInstance();
            // The four animations are enter, exit, pop enter and pop exit, so the fade also plays
            // when the entry is popped.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                    .replace(getFragmentContainerId(), baseFragment, clsFrag)
                    .addToBackStack(clsFrag).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves no back-stack entry, so pressing back does not restore the replaced fragment.
     */
    public void showFragmentNotAddToBackStack(String clsFrag) {
        try {
            BaseFragment baseFragment = (BaseFragment)Class.forName(clsFrag).getConstructor().newInstance();
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                    .replace(getFragmentContainerId(), baseFragment, clsFrag)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFragmentWithShareElement(String oldFrag, String clsFrag, View shareEl, String transitionName) {
        try {
            BaseFragment baseFragment = (BaseFragment)Class.forName(clsFrag).getConstructor().newInstance();
            // oldFrag must be the tag of a fragment currently in the manager; otherwise this is
            // null, the next call throws, and the catch leaves the screen unchanged.
            BaseFragment oldbaseFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(oldFrag);

            // 1. Exit for Previous Fragment
            Transition sharedElementTransition = TransitionInflater.from(this)
                    .inflateTransition(R.transition.change_image_transition);
            Transition explodeTransition = TransitionInflater.from(this).
                    inflateTransition(R.transition.explode);

            // Both fragments receive the same Transition objects, so they share the image-change
            // and explode transitions.
            oldbaseFragment.setSharedElementReturnTransition(sharedElementTransition);
            oldbaseFragment.setExitTransition(explodeTransition);

            // 2. Enter for Current Fragment
            baseFragment.setSharedElementEnterTransition(sharedElementTransition);
            baseFragment.setEnterTransition(explodeTransition);

            getSupportFragmentManager().beginTransaction()
                    .replace(getFragmentContainerId(), baseFragment, clsFrag)
                    .addSharedElement(shareEl, transitionName)
                    .addToBackStack(clsFrag).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFragmentWithTransition(String clsFrag) {
        try {
            BaseFragment baseFragment = (BaseFragment)Class.forName(clsFrag).getConstructor().newInstance();
            Transition explodeTransition = TransitionInflater.from(this).
                    inflateTransition(R.transition.explode);
            baseFragment.setEnterTransition(explodeTransition);
            getSupportFragmentManager().beginTransaction()
                    .replace(getFragmentContainerId(), baseFragment, clsFrag)
                    .addToBackStack(clsFrag).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialog(BaseDialog baseDialog) {
        // A null dialog is ignored.
        if(baseDialog != null) {
            baseDialog.show();
        }
    }
}
