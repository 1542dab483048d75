/*
 * Gives dialogs a fixed setup order, using theme_dialog by default. Every constructor stores the
 * context and creates the presenter. onCreate removes the title, allows cancelling on an outside
 * touch, sets the layout and calls initView. show then calls onShown.
 */
package com.brasatix.penmodapp.view.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.presenter.BasePresenter;
import com.brasatix.penmodapp.view.event.OnCallBackToView;

public abstract class BaseDialog<T extends BasePresenter> extends Dialog implements OnCallBackToView {
    /**
     * Holds BaseDialog's own class name, not that of a subclass.
     */
    public static final String TAG = BaseDialog.class.getName();
    protected T presenter;

    protected Context context;

    public BaseDialog(Context context) {
        super(context, R.style.theme_dialog);
        // init runs inside the BaseDialog constructor, before a subclass's field initializers and
        // constructor body, so createPresenter cannot rely on subclass fields.
        this.init(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.init(context);
    }

    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.init(context);
    }

    private void init(Context context) {
        this.context = context;

        // create presenter if need
        this.presenter = createPresenter();
    }

    /**
     * Get layout view
     */
    protected abstract int getLayoutId();

    protected abstract T createPresenter();

    /**
     * initialize all things here
     */
    protected abstract void initView();

    public <G extends View> G findViewById(int resId, View.OnClickListener event) {
        View view = findViewById(resId);
        if (view != null && event != null) {
            view.setOnClickListener(event);
        }

        return (G) view;
    }

    /**
     * Called after the dialog is shown; subclasses may override it
     */
    protected void onShown() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set dialog style
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // allow the user to cancel the dialog by touching outside
        this.setCanceledOnTouchOutside(true);

        // set content view
        setContentView(getLayoutId());

        initView();
    }

    @Override
    public void show() {
        super.show();
        // onCreate runs during the first show, so the views set up in initView exist by the time
        // onShown is called.
        onShown();
    }
}
