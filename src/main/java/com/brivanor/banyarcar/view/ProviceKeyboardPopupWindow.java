/*
 * Shows a focusable popup keyboard of 32 keys anchored to the right of a TextView, and lets the
 * user pick one key's label as that TextView's text. Keys tv1 to tv32 are looked up by resource
 * name. The first 31 are choices that copy their label and close the popup, and the 32nd only
 * closes it. The key whose label equals the TextView's current text is marked, and colours follow
 * the stored theme read once at construction.
 */
package com.brivanor.banyarcar.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivanor.banyarcar.R;
import com.brivanor.banyarcar.util.NightModeSharedPre;

import java.util.ArrayList;
import java.util.List;

public class ProviceKeyboardPopupWindow {
    private TextView tvProvice;
    private List<TextView> tvs;
    private PopupWindow mPopupWindow;
    private Context context;

    public ProviceKeyboardPopupWindow(final TextView tvProvice) {
        tvs = new ArrayList<>();
        this.tvProvice = tvProvice;
        context = tvProvice.getContext();
        NightModeSharedPre nightModeSharedPre = new NightModeSharedPre(context);
        boolean night = nightModeSharedPre.getTheme();
        View popupView = View.inflate(context, R.layout.layout_provice_key, null);
        LinearLayout linearLayout = (LinearLayout) popupView.findViewById(R.id.linear);
        // The false theme value selects the night styling here and below.
        if (!night) {
            linearLayout.setBackgroundResource(R.mipmap.night_bg);
        }



        Resources res = tvProvice.getResources();
        String packageNume = context.getPackageName();

        // Needs ids tv1 to tv32 in the layout; list index i holds tv(i+1).
        for (int i = 1; i < 33; i++) {
            int id = res.getIdentifier("tv" + i, "id", packageNume);
            tvs.add((TextView) popupView.findViewById(id));
            if (!night) {
                tvs.get(i - 1).setBackgroundResource(R.drawable.provice_key_night_selector);
            }

        }


        for (int i = 0; i < 31; i++) {
            String provice = tvProvice.getText().toString();
            if (!night) {
                tvs.get(i).setTextColor(res.getColor(R.color.white));

                // In night style the current choice is marked by setting it selected; otherwise
                // its text turns orange.
                if (TextUtils.equals(provice, tvs.get(i).getText().toString())) {
                    tvs.get(i).setClickable(true);
                    tvs.get(i).setSelected(true);
                }
            } else {
                //选中状态
                if (TextUtils.equals(provice, tvs.get(i).getText().toString())) {
                    tvs.get(i).setTextColor(context.getResources().getColor(R.color.orange));
                }
            }

            final int finalI = i;
            tvs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads mPopupWindow, which is assigned only after this loop;
                    // clicks cannot arrive before the popup is shown.
                    tvProvice.setText(tvs.get(finalI).getText().toString());
                    mPopupWindow.dismiss();
                }
            });
        }

        tvs.get(31).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });


        //夜间模式
        if (!night) {
            // Text is white while pressed and orange on release; returning false lets the click
            // listener still receive the tap and close the popup.
            tvs.get(31).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            tvs.get(31).setTextColor(context.getResources().getColor(R.color.white));
                            break;

                        case MotionEvent.ACTION_UP:
                            tvs.get(31).setTextColor(context.getResources().getColor(R.color.orange));
                            break;


                    }
                    return false;
                }
            });
        }
        // Wrap width, full height and focusable; with a background drawable set, the
        // outside-touchable popup closes when touched outside.
        mPopupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.showAtLocation(tvProvice, Gravity.RIGHT, 0, 0);
    }


}
