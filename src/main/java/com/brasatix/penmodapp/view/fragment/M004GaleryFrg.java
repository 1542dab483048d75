/*
 * Shows the user's picked images grouped by the day they were added, using a private
 * SharedPreferences file as the only store: each key is a date string and each value is that day's
 * image URIs joined by STRING_CONCAT. The add button checks the storage-read permission, requests
 * it if missing, then opens a chooser for image content. The returned URI is appended under
 * today's key. Tapping an image opens one reused viewer dialog. handleDelete removes a URI from
 * its date's value. After every add or delete, the adapter is refilled from storage, so the stored
 * values, not the adapter's list, decide what is shown.
 */
package com.brasatix.penmodapp.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.presenter.M004GaleryPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.adapter.CustomModAdapter;
import com.brasatix.penmodapp.view.adapter.ImageCustomModAdapter;
import com.brasatix.penmodapp.view.base.BaseFragment;
import com.brasatix.penmodapp.view.dialog.M004ViewImageDialog;
import com.brasatix.penmodapp.view.event.OnGaleryCallBack;
import com.brasatix.penmodapp.view.model.CustomModModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class M004GaleryFrg extends BaseFragment<M004GaleryPresenter> implements OnGaleryCallBack, View.OnClickListener, ImageCustomModAdapter.OnImageCustomListener, M004ViewImageDialog.OnClickView {
    public static final String TAG = M004GaleryFrg.class.getName();
    /**
     * Separator between URIs inside one stored value; a URI that itself contained this text would
     * be cut into pieces when the value is split on read.
     */
    public static final String STRING_CONCAT = "SPINEE1521";
    /**
     * Serves as both the permission request code and the activity request code; the two uses are
     * told apart by which callback receives it.
     */
    private static final int PICK_IMAGE = 1521;

    private RecyclerView mRvModMaterial;
    private CustomModAdapter adapter;
    private SharedPreferences preferences;
    /**
     * Created on the first image tap and reused afterwards, so its uri and date are overwritten on
     * each tap.
     */
    private M004ViewImageDialog m004ViewImageDialog;

    private void customFont() {
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Black.otf", findViewById(R.id.tv_title));
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Italic.otf", findViewById(R.id.tv_info));
    }

    /**
     * Builds one group per stored key, in whatever order getAll's map yields, so groups are not
     * sorted by date here.
     */
    private List<CustomModModel> getDataCustomMod() {
        List<CustomModModel> lsData = new ArrayList<>();
        SharedPreferences preferences = context.getSharedPreferences("CUSTOM_MOD_SHARE_PREPRENCES", Context.MODE_PRIVATE);
        Map<String, ?> map = preferences.getAll();
        for(Map.Entry<String, ?> item : map.entrySet()){
            // A date whose last photo was deleted holds "" and shows no group.
            if ("".equals(item.getValue())) continue;
            CustomModModel model = new CustomModModel();
            model.setDate(item.getKey());
            // Example: a value "x"+SEP+"y" gives the list [x, y]; Arrays.asList makes it
            // fixed-size, so the adapter cannot add to or remove from it.
            model.setLsSrcImg(Arrays.asList(item.getValue().toString().split(STRING_CONCAT)));
            lsData.add(model);
        }

        return lsData;
    }

    /**
     * Appends a URI to today's entry unless it is already one of the stored URIs, then refreshes
     * the list from storage.
     */
    private void saveImgURI(String imgUri) {
        SharedPreferences preferences = context.getSharedPreferences("CUSTOM_MOD_SHARE_PREPRENCES", Context.MODE_PRIVATE);
        // The empty default covers the first pick of the day, when today has no key yet.
        String oldData = preferences.getString(CommonUtils.getCurrentDate(), "");
        // Only today's value is checked, so a URI already stored under an earlier date is still
        // added under today; splitting "" gives [""], which no real URI matches.
        if (!Arrays.asList(oldData.split(STRING_CONCAT)).contains(imgUri)) {
            // The separator goes only between items: the first pick stores "u1", the second stores
            // "u1"+SEP+"u2".
            if (!"".equals(oldData)) {
                oldData = oldData + STRING_CONCAT;
            }
            oldData = oldData + imgUri;
            // apply() updates the in-memory preferences at once, so the getDataCustomMod call just
            // below already reads the new value even though the disk write is asynchronous.
            preferences.edit().putString(CommonUtils.getCurrentDate(), oldData).apply();

            List<CustomModModel> lsData = getDataCustomMod();
            CustomModAdapter adapter = (CustomModAdapter) mRvModMaterial.getAdapter();
            adapter.setData(lsData);
            adapter.notifyDataSetChanged();

            mRvModMaterial.setAdapter(adapter);
        }
    }

    @Override
    protected void onAfterInit() {

        // Needs mRvModMaterial, which initView assigns, so it must run after initView.
        List<CustomModModel> lsDataCustom = getDataCustomMod();
        adapter = new CustomModAdapter(context, lsDataCustom);
        // Routes the adapter's image taps to clickImage on this fragment.
        adapter.setEvent(this);
        mRvModMaterial.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        ((HomeActivity) context).setVisibleMenuBar(View.VISIBLE);
        ((HomeActivity) context).setOptionMenu(R.id.navigation_galery);

        mRvModMaterial = findViewById(R.id.rv_mod_material);
        CommonUtils.configDefaultRecycleView(mRvModMaterial, context, RecyclerView.VERTICAL, 1, 30, 40);

        customFont();

        findViewById(R.id.fab_add, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m004_galery_frg;
    }

    @Override
    protected M004GaleryPresenter createPresenter() {
        return new M004GaleryPresenter(this);
    }

    @Override
    public void clickImage(Uri uri, String keyDate) {
        if (m004ViewImageDialog == null) {
            m004ViewImageDialog = new M004ViewImageDialog(context);
        }
        // Both values are set on every tap, so a delete from the dialog always targets the image
        // tapped last.
        m004ViewImageDialog.setUri(uri);
        m004ViewImageDialog.setDate(keyDate);
        m004ViewImageDialog.setEvent(this);

        // Skips a second show while the dialog is still open, as on a fast double tap.
        if (!m004ViewImageDialog.isShowing()) {
            ((HomeActivity) context).showDialog(m004ViewImageDialog);
            CommonUtils.setScreenDialogCustom(m004ViewImageDialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void handleDelete(Uri uri, String keyDate) {
        if (keyDate == null || uri == null) {
            return;
        }
        String imgUri = uri.toString();
        SharedPreferences preferences = context.getSharedPreferences("CUSTOM_MOD_SHARE_PREPRENCES", Context.MODE_PRIVATE);
        String oldData = preferences.getString(keyDate, "");
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and remove
        // would throw UnsupportedOperationException.
        List<String> lsUri = new ArrayList<>(Arrays.asList(oldData.split(STRING_CONCAT)));
        // remove drops only the first equal URI and returns false when the URI is not stored, in
        // which case nothing is written or refreshed.
        if (lsUri.remove(imgUri)) {
            // Example with value "a"+SEP+"b"+SEP+"c": deleting b stores "a"+SEP+"c". An entry
            // holding just this URI becomes the empty string, and the key itself is kept.
            oldData = TextUtils.join(STRING_CONCAT, lsUri);
            preferences.edit().putString(keyDate, oldData).apply();

            List<CustomModModel> lsData = getDataCustomMod();
            CustomModAdapter adapter = (CustomModAdapter) mRvModMaterial.getAdapter();
            adapter.setData(lsData);
            adapter.notifyDataSetChanged();

            mRvModMaterial.setAdapter(adapter);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick changes nothing.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            saveImgURI(data.getData().toString());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_add:
                // Without the permission, the picker is not opened here;
                // onRequestPermissionsResult opens it once the user grants access.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, PICK_IMAGE);
                    return;
                }

                Intent galleryIntent = new Intent();
                galleryIntent.setType("image/*");
                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                // The chosen image comes back to onActivityResult under PICK_IMAGE.
                startActivityForResult(Intent.createChooser(galleryIntent, "Select Picture"), PICK_IMAGE);

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        if (requestCode == PICK_IMAGE) {
            // An empty result array, as when the request is interrupted, is handled as a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent galleryIntent = new Intent();
                galleryIntent.setType("image/*");
                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(galleryIntent, "Select Picture"), PICK_IMAGE);
            } else {
                // A denial only shows this warning; the picker is not opened and nothing is
                // retried.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("NO ACCESS PERMISSIONS")
                        .setContentText("Please access permissions to use this feature!")
                        .setConfirmText("OK")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sweetAlertDialog.cancel();
                            }
                        })
                        .setCancelable(true);
                sweetAlertDialog.show();
            }
        }
    }
}
