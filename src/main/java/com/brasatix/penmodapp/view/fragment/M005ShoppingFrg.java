/*
 * Shows the shop page given by HomeActivity in a WebView, with a progress dialog shown on each
 * load and dismissed when the page finishes. Links are followed inside the WebView only when they
 * stay on the shop's host; other links are cancelled. The last URL followed is kept in link, and
 * the floating button hands that URL to CommonUtils.goToLink.
 */
package com.brasatix.penmodapp.view.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.presenter.M005ShoppingPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.base.BaseFragment;
import com.brasatix.penmodapp.view.dialog.M006ProgessLoadDialog;
import com.brasatix.penmodapp.view.event.OnShoppingCallBack;

public class M005ShoppingFrg extends BaseFragment<M005ShoppingPresenter> implements OnShoppingCallBack, View.OnClickListener {
    public static final String TAG = M005ShoppingFrg.class.getName();
    private WebView mWvShop;
    private M006ProgessLoadDialog loadDialog;
    /**
     * Starts as the activity's shop link and is replaced by every in-shop URL followed, so the
     * goto button opens the page last navigated to.
     */
    private String link;

    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    protected void onAfterInit() {
        WebSettings webSettings = mWvShop.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Every page is fetched from the network rather than from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        mWvShop.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWvShop.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWvShop.setScrollbarFadingEnabled(true);
        mWvShop.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Closes the dialog opened by the initial showDialog call or by
                // shouldOverrideUrlLoading.
                loadDialog.dismiss();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only pages of the shop site itself (its exact host) are loaded inside the WebView
                if (!url.startsWith("https://store.example") || !"store.example".equals(Uri.parse(url).getHost())) {
                    // Returning true cancels the navigation, and nothing else loads it, so a tap
                    // on an outside link leaves the current page as it is.
                    return true;
                }

                loadDialog.show();
                link = url;
                view.loadUrl(url);
                // The page is loaded by the explicit loadUrl above, so true stops the WebView from
                // loading it a second time.
                return true;
            }
        });

        ((HomeActivity) context).showDialog(loadDialog);

        // Relies on initView having created loadDialog and mWvShop before this runs.
        link = ((HomeActivity) context).getLinkShop();
        mWvShop.loadUrl(link);
    }

    @Override
    protected void initView() {
        ((HomeActivity) context).setVisibleMenuBar(View.VISIBLE);
        ((HomeActivity) context).setOptionMenu(R.id.navigation_shop);

        loadDialog = new M006ProgessLoadDialog(context, R.style.theme_dialog_normal);
        mWvShop = findViewById(R.id.wv_shop);

        findViewById(R.id.fab_goto, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m005_shopping_layout;
    }

    @Override
    protected M005ShoppingPresenter createPresenter() {
        return new M005ShoppingPresenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_goto:
                CommonUtils.goToLink(context, link);
                break;
        }
    }
}
