package com.brasatix.penmodapp.presenter;

import android.content.Context;
import android.widget.ImageView;

import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.event.OnCaptureComboCallBack;

import java.util.Random;

/**
 * Combo share card: picks its background picture.
 */
public class M002CaptureComboDialogPresenter extends BasePresenter<OnCaptureComboCallBack> {
    private static final String[] BACKGROUNDS = {
            "file:///android_asset/images/bg/spin.PNG",
            "file:///android_asset/images/bg/spin1.PNG",
            "file:///android_asset/images/bg/spin2.PNG",
            "file:///android_asset/images/bg/spin4.PNG"};

    public M002CaptureComboDialogPresenter(OnCaptureComboCallBack view) {
        super(view);
    }

    /**
     * Loads one of the bundled skill backgrounds, chosen at random on each call, into the card.
     */
    public void setImageBackground(Context context, ImageView imageView) {
        CommonUtils.downloadImageToView(context, imageView,
                BACKGROUNDS[new Random().nextInt(BACKGROUNDS.length)]);
    }
}
