/*
 * Builds and immediately shows a focusable numeric keypad popup anchored to the right of the given
 * EditText, and edits that field's text at its cursor. Twelve key views named iv1 to iv12 are
 * looked up by resource name. Each key's list index decides its action: indexes 0 to 8 type 1 to
 * 9, index 10 types 0, index 11 deletes, and index 9 closes the popup.
 */
package com.brivanor.banyarcar.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.brivanor.banyarcar.R;

import java.util.ArrayList;
import java.util.List;

public class KeyboardNumPopupWindow {
    private PopupWindow mPopupWindow;
    private Context context;
    private List<View> ivs;
    private String TAG = this.getClass().getSimpleName();
    private EditText etPhone;


    public KeyboardNumPopupWindow(final EditText etPhone) {
        ivs = new ArrayList<View>();
        this.etPhone = etPhone;
        context = etPhone.getContext();

        View popupView = View.inflate(context, R.layout.layout_num_keyboard, null);

        Resources res = context.getResources();
        String packageNume = context.getPackageName();

        // Keys are fetched by name, so the layout must define iv1 through iv12; list index i holds
        // key iv(i+1).
        for (int i = 1; i < 13; i++) {
            int id = res.getIdentifier("iv" + i, "id", packageNume);
            View view = popupView.findViewById(id);
            ivs.add(popupView.findViewById(id));
        }
        for (int i = 0; i < 12; i++) {
            final int finalI = i;
            // These listeners read mPopupWindow, which is assigned only at the end of the
            // constructor; clicks cannot arrive before the popup is shown.
            ivs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (finalI == 9) {
                        mPopupWindow.dismiss();
                    } else {
                        Editable editable = etPhone.getText();
                        int start = etPhone.getSelectionStart();
                        if (finalI == 11) {
                            if (editable != null && editable.length() > 0) {
                                // Backspace removes the one character before the cursor; at
                                // position 0 nothing precedes it, so nothing is deleted.
                                if (start > 0) {
                                    editable.delete(start - 1, start);
                                }
                            }
                        } else {
                            String temp = "";
                            // Index 9 never reaches here, so finalI + 1 equal to 10 means index
                            // 10, the key that types 0; e.g. index 4 inserts "5".
                            if (finalI + 1 == 10) {
                                temp = 0 + "";
                            } else {
                                temp = (finalI + 1) + "";
                            }
                            editable.insert(start, temp);
                        }
                    }
                }
            });
        }

        // Replaces the listener the loop gave index 9 with one that only dismisses.
        ivs.get(9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // With a background drawable set, the outside-touchable popup closes when touched outside;
        // it is wrap width and full height.
        mPopupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.showAtLocation(etPhone, Gravity.RIGHT, 0, 0);
    }


}
