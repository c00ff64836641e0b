/*
 * Draws 27 index labels in equal rows down the view and turns the vertical touch position into a
 * row index. While a finger moves, each change of row highlights the new row, notifies the
 * listener once and shows the letter in the optional overlay TextView. Lifting or cancelling
 * clears the highlight and hides the overlay. The selected index in choose is shared by touch
 * handling and drawing, and every touch event triggers a redraw.
 */
package com.brivanor.banyarcar.view.sort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A column of index letters; touching one reports it and shows it in the given TextView.
 */
public class SideBar extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * -1 means no row is selected.
     */
    private int choose = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The height is split evenly, e.g. 540px over 27 rows gives 20px per row.
        float rowHeight = getHeight() / (float) LETTERS.length;
        // Text takes 80% of the row height or of the view width, whichever is smaller.
        paint.setTextSize(Math.min(rowHeight * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.rgb(255, 122, 34) : Color.GRAY);
            // The baseline sits a fifth of a row above each row's bottom, e.g. y=16 for row 0 with
            // 20px rows.
            canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * (i + 1) - rowHeight * 0.2f, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Scales y to a row, e.g. y=250 on a 540px view gives 250/540*27 = 12.5, truncated to 12
        // ("M"). Touches below the bottom give 27 or more and are ignored. Truncation toward zero
        // maps anything within one row above the top to 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        } else if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textView != null) {
                textView.setText(LETTERS[index]);
                textView.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Consumes every event, so the bar receives the rest of the gesture and views beneath it
        // get none.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
