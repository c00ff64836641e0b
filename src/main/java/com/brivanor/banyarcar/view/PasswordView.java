/*
 * Four-box verification code entry with its own on-screen digit keypad, a status tip line, a
 * next/resend button, a title and a close icon. Keypad presses fill the boxes left to right
 * through currentIndex, and backspace walks them back. When the fourth box receives a digit, the
 * four values are joined and passed to SubmitCallBack.submit; the close icon calls gone. setPhone
 * must be called before any tip is shown, because the tips mask part of that number. Colours and
 * images follow the stored theme, which initView reads once.
 */
package com.brivanor.banyarcar.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivanor.banyarcar.R;
import com.brivanor.banyarcar.util.NightModeSharedPre;

import java.util.ArrayList;
import java.util.List;

public class PasswordView extends RelativeLayout {
    private View view;
    private TextView tvTips;
    private Button btNext;
    private String TAG = this.getClass().getSimpleName();
    /**
     * Index of the last filled box: -1 when all are empty, up to 3; the next digit goes to
     * currentIndex + 1.
     */
    private int currentIndex = -1;
    private EditText[] tvList;
    private RelativeLayout real;
    private ImageView ivClose;
    private TextView tv_title;

    private boolean isCanClick = true;
    private String phone;
    private Context mContext;
    /**
     * Stored theme flag; throughout this class the false case selects the night resources.
     */
    boolean night;


    public void setSubmitCallBack(SubmitCallBack submitCallBack) {
        this.submitCallBack = submitCallBack;
    }

    public SubmitCallBack submitCallBack;

    private RelativeLayout[] realList;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Order matters: initView sets view, tvList and night, and keyboard and setOnFinishInput
        // both read them.
        initView(context);
        keyboard();
        setOnFinishInput();
        addView(view);


    }

    private void initView(Context context) {
        view = View.inflate(context, R.layout.layout_login, null);
        tvTips = (TextView) view.findViewById(R.id.tv_tips);
        btNext = (Button) view.findViewById(R.id.bt_next);
        real = (RelativeLayout) view.findViewById(R.id.real);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        iv_mic_big = (ImageView) view.findViewById(R.id.iv_mic_big);
        RelativeLayout relaRoot = (RelativeLayout) view.findViewById(R.id.rela_root);
        tvList = new EditText[4];
        tvList[0] = (EditText) view.findViewById(R.id.et_pass1);
        tvList[1] = (EditText) view.findViewById(R.id.et_pass2);
        tvList[2] = (EditText) view.findViewById(R.id.et_pass3);
        tvList[3] = (EditText) view.findViewById(R.id.et_pass4);


        realList = new RelativeLayout[4];
        realList[0] = (RelativeLayout) view.findViewById(R.id.real1);
        realList[1] = (RelativeLayout) view.findViewById(R.id.real2);
        realList[2] = (RelativeLayout) view.findViewById(R.id.real3);
        realList[3] = (RelativeLayout) view.findViewById(R.id.real4);

        // An empty click listener makes this container clickable, so taps on it are consumed
        // instead of reaching views beneath.
        real.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitCallBack != null) {
                    submitCallBack.gone();
                }
            }
        });

        NightModeSharedPre nightModeSharedPre = new NightModeSharedPre(mContext);

        night = nightModeSharedPre.getTheme();
        if (!night) {
            int size = tvList.length;
            for (int i = 0; i < size; i++) {
                tvList[i].setTextColor(context.getResources().getColor(R.color.white));
            }
            int size2 = realList.length;
            for (int i = 0; i < size2; i++) {
                realList[i].setBackgroundResource(R.drawable.release_f2_oranger_night_shape);
            }
            relaRoot.setBackgroundResource(R.drawable.dialog_f8_rd_night_shape);
            btNext.setBackgroundResource(R.drawable.login_radius_night_grey);
            btNext.setTextColor(context.getResources().getColor(R.color.ccc));
            ivClose.setBackgroundResource(R.drawable.popup_close_night_selector);
            ivClose.setImageResource(R.mipmap.back_white);
            tv_title.setTextColor(getResources().getColor(R.color.white));
        } else {
            ivClose.setImageResource(R.mipmap.back_grey);
            tv_title.setTextColor(getResources().getColor(R.color.black));
        }
    }

    private void keyboard() {
        List<View> ivs = new ArrayList<View>();
        Resources res = getResources();
        String packageNume = mContext.getPackageName();

        for (int i = 1; i < 13; i++) {
            int id = res.getIdentifier("iv" + i, "id", packageNume);
            ivs.add(this.view.findViewById(id));

            //夜间模式
            if (!night) {
                int ids;
                // In night style every key except the 10th and 12th gets the
                // night_keyboard_num_<i> image; the 11th then has it replaced by the 0 image,
                // because that key types 0.
                if (i != 10 && i != 12 && i != 10) {
                    ids = res.getIdentifier("night_keyboard_num_" + i, "mipmap", packageNume);
                    AppCompatImageView image = (AppCompatImageView) this.view.findViewById(id);
                    image.setImageResource(ids);
                }
                if (i == 11) {
                    AppCompatImageView image = (AppCompatImageView) this.view.findViewById(id);
                    image.setImageResource(R.mipmap.night_keyboard_num_0);
                }
            }
        }

        // The 10th key (index 9) is hidden and its listener below does nothing, which leaves a
        // blank slot in the grid.
        ivs.get(9).setVisibility(INVISIBLE);

        for (int i = 0; i < 12; i++) {

            final int finalI = i;
            ivs.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (finalI == 9) {
                    } else {
                        // Indexes 0 to 8 type 1 to 9 and index 10 types 0.
                        if (finalI < 11 && finalI != 9) {
                            if (currentIndex >= -1 && currentIndex < 4) {
                                // Moving past the last box is clamped back to 3, and a box that
                                // already holds a digit is left as is; with all four filled
                                // (currentIndex 3), a further digit changes nothing.
                                currentIndex++;
                                if (currentIndex == 4) {
                                    currentIndex = 3;
                                }
                                Log.e(TAG, "onItemClick: " + currentIndex);
                                Log.e(TAG, "onItemClick: " + tvList[currentIndex].getText().toString());
                                if (TextUtils.isEmpty(tvList[currentIndex].getText().toString())) {
                                    if (finalI == 10) {
                                        tvList[currentIndex].setText(0 + "");
                                    } else {
                                        tvList[currentIndex].setText((finalI + 1) + "");
                                    }

                                    // Any digit turns an error tip back into the sent-to message.
                                    setCodeTips();
                                }
                                tvList[currentIndex].requestFocus();
                            }
                        } else if (finalI == 11) {
                            // Backspace runs only when some box is filled. It clears the box at
                            // currentIndex and steps back, e.g. from 0 to -1, where the focus call
                            // reads tvList[-1] and the catch absorbs the exception.
                            if (currentIndex - 1 >= -1) {
                                tvList[currentIndex].setText("");
                                if (currentIndex > -1) {
                                    currentIndex--;
                                }
                                try {
                                    tvList[currentIndex].requestFocus();
                                } catch (Exception e) {
                                }
                            }
                            // Runs even when nothing was deleted, so backspace on empty boxes
                            // still restores the sent-to tip.
                            setCodeTips();
                        }
                    }
                }
            });
        }
    }

    private void setCodeTips() {

        // Rewrites the tip only when it is not already the sent-to message, which is how the grey
        // style returns after an error. For phone 12345678901 the tip ends in 123****8901: the
        // first three characters, four stars, then everything from index 7. A phone shorter than
        // seven characters makes substring throw.
        if (!tvTips.getText().toString().contains("验证码已发送至")) {
            String tips = "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            tvTips.setText(tips);
            tvTips.setTextColor(mContext.getResources().getColor(R.color.text_999));
            if (night) {
                tvTips.setBackgroundResource(R.drawable.white);
            } else {
                tvTips.setBackgroundResource(R.color.night_bt);
            }
            isCanClick = true;
        }
    }

    public void setOnFinishInput() {
        // Only the fourth box is watched, and a single character there means the boxes were filled
        // in order, so the code is assembled and submitted. Clearing that box leaves length 0 and
        // submits nothing.
        tvList[3].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 1) {
                    String strPassword = "";
                    // Joins boxes 0 to 3 in order, trimming each, e.g. 1, 2, 3, 4 gives "1234".
                    for (int i = 0; i < tvList.length; i++) {
                        strPassword += tvList[i].getText().toString().trim();
                    }
                    Log.e("tag", "afterTextChanged: " + strPassword);
                    if (submitCallBack != null) {
                        submitCallBack.submit(strPassword);
                    }
                }
            }
        });
    }

    /**
     * Returns the internal array; text set directly on its boxes does not move currentIndex.
     */
    public EditText[] getEt() {
        return tvList;
    }

    public Button getBtNext() {
        return btNext;
    }

    public ImageView getIvMic() {
        return iv_mic_big;
    }

    private ImageView iv_mic_big;

    /**
     * 验证码错误提示，并清空之前输入的值
     */
    public void setErrorTipsInfo(String str) {

        // Red text on the error background; the next digit or backspace swaps it back through
        // setCodeTips.
        tvTips.setText(str);
        tvTips.setTextColor(mContext.getResources().getColor(R.color.red));
        tvTips.setBackgroundResource(R.drawable.bg_error_tip);

        // Resend stays off only while its countdown runs; once it has ended it stays available.
        if (!btNext.getText().toString().equals("重新获取")) {
            isCanClick = false;
            // The greyed drawable depends on the stored theme, and the false case takes the night
            // variant.
            if (night) {
                btNext.setBackgroundResource(R.drawable.login_radius_grey);
            } else {
                btNext.setBackgroundResource(R.drawable.login_radius_night_grey);
            }

            btNext.setClickable(false);
        }

        int size = tvList.length;
        for (int i = 0; i < size; i++) {
            tvList[i].setText("");
        }
        // Resetting to -1 makes the next digit land in the first box.
        currentIndex = -1;
        tvList[0].requestFocus();
    }

    /**
     * Shows a neutral tip and re-enables the next button, which undoes the disabled state set by
     * setErrorTipsInfo.
     */
    public void setTipsInfo(String str) {
        tvTips.setText(str);
        tvTips.setTextColor(mContext.getResources().getColor(R.color.text_999));
        if (night) {
            tvTips.setBackgroundResource(R.drawable.white);
        } else {
            tvTips.setBackgroundResource(R.color.night_bt);
        }
        isCanClick = true;
        btNext.setBackgroundResource(R.drawable.login_next_selector);
        btNext.setClickable(true);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Writes the masked sent-to tip unconditionally, unlike setCodeTips; setPhone must first
     * supply at least seven characters.
     */
    public void getCodeAfter() {
        String tips = "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        tvTips.setText(tips);
        tvTips.setTextColor(mContext.getResources().getColor(R.color.text_999));
        if (night) {
            tvTips.setBackgroundResource(R.drawable.white);
        } else {
            tvTips.setBackgroundResource(R.color.night_bt);
        }
    }

    /**
     * Clears all boxes and the position; clearing the fourth box does not trigger a submit, since
     * its length becomes 0.
     */
    public void setText() {
        for (EditText x : tvList) {
            x.setText("");
        }
        currentIndex = -1;
        tvList[0].requestFocus();
    }

    public void setTitle(String title) {
            tv_title.setText(title);
    }

    /**
     * Receives the assembled code when input completes, and a notice when the close icon is
     * tapped.
     */
    public interface SubmitCallBack {
        void submit(String code);

        void gone();
    }
}
