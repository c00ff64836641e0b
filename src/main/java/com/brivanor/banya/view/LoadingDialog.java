package com.brivanor.banya.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.brivanor.banyarcar.R;

/**
 * A spinner shown while a request runs; dismissing it when it is not showing does nothing.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }
}
