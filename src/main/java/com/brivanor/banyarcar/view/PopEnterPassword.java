/*
 * Full-width popup that hosts the PasswordView layout over a translucent dark background and
 * passes the phone number straight to that view for its tips. It is not focusable, and outside
 * touches are consumed instead of dismissing it. Callers reach the inner view through getPwdView
 * to set callbacks and text.
 */
package com.brivanor.banyarcar.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brivanor.banyarcar.R;

public class PopEnterPassword extends PopupWindow {
    private Activity mContext;
    private View mMenuView;
    private PasswordView pwdView;

    @SuppressWarnings("deprecation")
    public PopEnterPassword(Activity context, String phone) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.login_enter_password, null);
        pwdView = (PasswordView) mMenuView.findViewById(R.id.pwd_view);
        pwdView.setPhone(phone);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setAnimationStyle(R.style.pop_add_ainm);
        ColorDrawable dw = new ColorDrawable(0x66000000);
        setBackgroundDrawable(dw);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for outside touches while the popup is not focusable stops
                // PopupWindow from handling them, so tapping outside does not close it; every
                // other event passes through.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE){
                    if (!isFocusable()){
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public PasswordView getPwdView() {
        return pwdView;
    }
}
