/*
 * Backs a list view directly with the list it is given, kept without copying. Row views are
 * recycled, so getView sets visibility and text on every call, not only on inflate.
 */
package com.brivanor.banyarcar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivanor.banyarcar.R;
import com.brivanor.banyarcar.bean.response.CarTypeBean;

import java.util.List;

/**
 * The car makes in the list's own order, each row headed by its FIRST_LETTER where the letter
 * changes.
 */
public class SortAdapter extends BaseAdapter {
    private final Context context;
    private final List<CarTypeBean.CarType> list;

    public SortAdapter(Context context, List<CarTypeBean.CarType> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_sort, parent, false);
        }
        TextView letter = (TextView) view.findViewById(R.id.tv_letter);
        TextView name = (TextView) view.findViewById(R.id.tv_name);
        CarTypeBean.CarType item = list.get(position);
        // Headers depend on the row above, so the list must already be grouped by letter: letters
        // A, A, B show headers on rows 0 and 2, but A, B, A shows three. TextUtils.equals treats
        // two nulls as equal.
        boolean first = position == 0 || !TextUtils.equals(item.FIRST_LETTER, list.get(position - 1).FIRST_LETTER);
        // Set each time because a recycled row may still carry the previous row's visibility.
        letter.setVisibility(first ? View.VISIBLE : View.GONE);
        letter.setText(item.FIRST_LETTER);
        name.setText(item.MAKE_NAME);
        return view;
    }
}
