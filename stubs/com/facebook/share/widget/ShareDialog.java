package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.SharePhotoContent;

/**
 * Stand-in for the Facebook SDK's ShareDialog (sharing is a service behind a Facebook sign-in):
 * it can always show, and show() takes the content and logs how many photos it got (tag
 * "ShareDialog") instead of posting it.
 */
public class ShareDialog {
    private static final String TAG = "ShareDialog";

    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return true;
    }

    public void show(ShareContent content) {
        int photos = content instanceof SharePhotoContent ? ((SharePhotoContent) content).getPhotos().size() : 0;
        Log.i(TAG, "share: " + photos + " photo(s)");
    }
}
