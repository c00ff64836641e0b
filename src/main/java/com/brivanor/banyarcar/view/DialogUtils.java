/*
 * Each public builder inflates a layout, wires its close controls to dismiss, and passes it to
 * show. show first closes whatever this helper showed before, so one instance has at most one of
 * its dialogs open at a time. The plain message layout serves the hard-rescue notice, the offline
 * notice and the fee dialog, which adds a second button to it. The cancel dialog's confirm button
 * is kept so the caller can attach its own action after building. isShowing and dismiss act only
 * on the last dialog built.
 */
package com.brivanor.banyarcar.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivanor.banyarcar.R;
import com.brivanor.banyarcar.bean.response.MoneyBean;
import com.brivanor.banyarcar.bean.response.ServiceLineBean;
import com.brivanor.banyarcar.databinding.DialogCancelBinding;
import com.brivanor.banyarcar.databinding.DialogHelpBinding;
import com.brivanor.banyarcar.databinding.DialogWaitLongTimeBinding;
import com.brivanor.banyarcar.util.NavManager;
import com.brivanor.banyarcar.util.NightModeSharedPre;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Builds the app's dialogs in the style of ScanDialog; one helper holds the last dialog it
 * showed.
 */
public class DialogUtils {
    /**
     * The last dialog shown; replaced on every show.
     */
    private Dialog dialog;
    /**
     * Set only by getCancelDialog. It stays null until that runs and still holds the old button
     * after other dialogs are built.
     */
    private Button submit;

    private void show(Activity activity, View view) {
        // Closing the previous dialog first keeps it from staying open once its reference is
        // overwritten.
        dismiss();
        // When the saved theme flag is false the night background is applied; the flag is read
        // afresh for each dialog.
        if (!new NightModeSharedPre(activity).getTheme()) {
            view.setBackgroundResource(R.drawable.dialog_night_shape);
        }
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        dialog.show();
    }

    private View.OnClickListener dismissOnClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
    }

    public void getCancelDialog(Activity activity) {
        DialogCancelBinding binding = DialogCancelBinding.inflate(activity.getLayoutInflater());
        binding.btCancel.setOnClickListener(dismissOnClick());
        // This method leaves the confirm button without a listener; the caller fetches it with
        // getSubmit and sets one.
        submit = binding.btSubmit;
        show(activity, binding.getRoot());
    }

    /**
     * The cancel dialog's confirm button.
     */
    public Button getSubmit() {
        return submit;
    }

    public void getWaitLongTimeDialog(Activity activity) {
        DialogWaitLongTimeBinding binding = DialogWaitLongTimeBinding.inflate(activity.getLayoutInflater());
        binding.btClose.setOnClickListener(dismissOnClick());
        show(activity, binding.getRoot());
    }

    /**
     * The service staff of the order with their hotline; without data only the tips show.
     */
    public void getHelpDialog(Activity activity, ServiceLineBean bean) {
        DialogHelpBinding binding = DialogHelpBinding.inflate(activity.getLayoutInflater());
        if (bean != null && bean.data != null) {
            binding.tvServiceName.setText(bean.data.service_name);
            binding.tvCall.setText(bean.data.service_line);
            // service_sex "2" picks one icon; any other value, null included, picks the other.
            binding.ivServiceGender.setImageResource(TextUtils.equals(bean.data.service_sex, "2") ? R.mipmap.mic_orange_1 : R.mipmap.map_cursor);
            // The same placeholder shows while loading, on failure and for an empty URL.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.mipmap.driver)
                    .showImageOnFail(R.mipmap.driver)
                    .showImageOnLoading(R.mipmap.driver)
                    .build();
            ImageLoader.getInstance().displayImage(bean.data.service_head_pic, binding.ivHead, options);
        } else {
            // Without data, the name row, call icon and number are hidden.
            binding.llServiceName.setVisibility(View.GONE);
            binding.ivCall.setVisibility(View.GONE);
            binding.tvCall.setVisibility(View.GONE);
        }
        // A tap anywhere on the content closes the dialog.
        binding.getRoot().setOnClickListener(dismissOnClick());
        show(activity, binding.getRoot());
    }

    public void getHardRescueDialog(Activity activity) {
        message(activity, "困境救援", activity.getString(R.string.hard_rescue_tips));
    }

    public void getPhoneOrderDialog(Activity activity) {
        message(activity, "网络已断开", activity.getString(R.string.phone_order_tips));
    }

    /**
     * The fee rule of one rescue type, with a button to the full fee page for the types that page
     * shows. Towing (1) reads the truck rates, the other types the other rates.
     */
    public void getMoneyDialog(final Activity activity, final int index, MoneyBean moneyBean) {
        String[] titles = {"拖车救援", "更换备胎", "紧急送油", "紧急送水"};
        // Index 1 to 4 picks its title, e.g. 2 gives the second entry; any other index falls back
        // to the generic title.
        String title = index >= 1 && index <= titles.length ? titles[index - 1] : "收费标准";
        String tips;
        // Only index 1 reads the truck rates; every other index, out-of-range ones included, reads
        // the other rates. moneyBean and its data must be non-null.
        if (index == 1) {
            tips = "起步价 : " + moneyBean.data.truck_initiate_rate + "元 ( 15km内 )\n里程费 : " + moneyBean.data.truck_amount + "元/km ( 15km外 )";
        } else {
            tips = "起步价 : " + moneyBean.data.other_initiate_rate + "元 ( 15km内 )\n里程费 : " + moneyBean.data.other_amount + "元/km ( 15km外 )";
        }
        View view = message(activity, title, tips);
        // Only indexes 1 to 3 get the details button; index 4 and out-of-range values show just
        // the message.
        if (index < 1 || index > 3) {
            return;
        }
        Button details = (Button) view.findViewById(R.id.bt_submit);
        details.setText("费用明细");
        details.setVisibility(View.VISIBLE);
        details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed before navigating so it does not stay over the fee page.
                dismiss();
                NavManager.gotoMoney(activity, index);
            }
        });
    }

    /**
     * The dialog is already visible when the view is returned, so callers change its buttons on a
     * showing dialog.
     */
    private View message(Activity activity, String title, String tips) {
        View view = View.inflate(activity, R.layout.dialog_message, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_tips)).setText(tips);
        view.findViewById(R.id.bt_cancel).setOnClickListener(dismissOnClick());
        show(activity, view);
        return view;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        // Does nothing when no dialog was built or the last one is already closed.
        if (isShowing()) {
            dialog.dismiss();
        }
    }
}
