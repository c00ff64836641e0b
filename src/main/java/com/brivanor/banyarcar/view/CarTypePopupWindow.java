/*
 * Shows a popup pinned to the right of the screen that lists car makes; picking one writes its
 * name into the given TextView and closes the popup. The constructor themes the views, fills the
 * list and shows the popup at once, so the data must already be loaded when it is built. Entries
 * with HOT equal to 1 go into a three-column grid that serves as the list's header, and the rest
 * form the letter-indexed list, whose positions are therefore one ahead of carList.
 */
package com.brivanor.banyarcar.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivanor.banyarcar.R;
import com.brivanor.banyarcar.adapter.HotCarAdapter;
import com.brivanor.banyarcar.adapter.SortAdapter;
import com.brivanor.banyarcar.bean.response.CarTypeBean;
import com.brivanor.banyarcar.util.NightModeSharedPre;
import com.brivanor.banyarcar.view.sort.SideBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarTypePopupWindow {
    private PopupWindow mPopupWindow;
    private Context context;//上下文
    private TextView textView;
    private CarTypeBean carTypeBean;
    private SortAdapter adapter;
    private SideBar sideBar;
    private TextView dialog;
    private ListView sortListView;
    private boolean isNight;

    public CarTypePopupWindow(Context context, final TextView textView,CarTypeBean data) {
        this.context = context;
        this.textView=textView;
        this.carTypeBean=data;
        // Read before findView because the theming there depends on it; it is not re-read while
        // the popup is open.
        isNight=new NightModeSharedPre(context).getTheme();
        View view = View.inflate(context, R.layout.layout_car_type, null);
        findView(view);
        initViews();
        // The last argument makes the popup focusable; the background drawable below is set so
        // that outside touches can dismiss it.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // The TextView is only the anchor that supplies the window; gravity alone decides the
        // position, with zero offsets.
        mPopupWindow.showAtLocation(textView, Gravity.RIGHT, 0, 0);
    }

    private void findView(View view) {
        RelativeLayout linearLayout = (RelativeLayout) view.findViewById(R.id.linear);
        RelativeLayout rela= (RelativeLayout) view.findViewById(R.id.real_right);
        TextView tv_split= (TextView) view.findViewById(R.id.tv_split);
        TextView tv= (TextView) view.findViewById(R.id.tv);
        // Both branches style the same five views, so a view themed in one branch needs a matching
        // line in the other.
        if (isNight){
            linearLayout.setBackgroundResource(R.color.white);
            rela.setBackgroundResource(R.color.white);
            tv.setTextColor(view.getContext().getResources().getColor(R.color.text_666));
            tv_split.setBackgroundResource(R.color.ccc);
            tv_split.setTextColor(view.getContext().getResources().getColor(R.color.text_666));
        }else{
            linearLayout.setBackgroundResource(R.color.night_bt);
            rela.setBackgroundResource(R.color.night_color);
            tv.setTextColor(view.getContext().getResources().getColor(R.color.white));
            tv_split.setBackgroundResource(R.color.rescue_split);
            tv_split.setTextColor(view.getContext().getResources().getColor(R.color.white));
        }
        sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        dialog = (TextView) view.findViewById(R.id.dialog);
        sortListView = (ListView) view.findViewById(R.id.country_lvcountry);
    }

    private void initViews() {
        // Captured by both listeners; it is filled below, before the popup is shown, so no touch
        // can reach it empty.
        final List<CarTypeBean.CarType> carList=new ArrayList<>();
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置，列表第一项是热门车型的头部
                for (int i=0;i<carList.size();i++){
                    String l=carList.get(i).FIRST_LETTER;
                    if (TextUtils.equals(l, s)) {
                        sortListView.setSelection(i + 1);
                        break;
                    }
                }
            }
        });
        for (int i=0;i<carTypeBean.data.size();i++){
            // Non-hot entries keep the order they have in data, which is the order the side bar
            // searches.
            if (carTypeBean.data.get(i).HOT != 1) {
                carList.add(carTypeBean.data.get(i));
            }
        }
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //列表第一项是热门车型的头部，所以位置减一
                textView.setText(carList.get(position-1).MAKE_NAME);
                mPopupWindow.dismiss();
            }
        });
        adapter=new SortAdapter(context,carList);
        sortListView.setAdapter(adapter);
        View headView=LayoutInflater.from(context).inflate(R.layout.layout_grid,null);
        RecyclerView rv_hot_car= (RecyclerView) headView.findViewById(R.id.rv_hot_car);
        GridLayoutManager layoutManager=new GridLayoutManager(context,3);
        rv_hot_car.setLayoutManager(layoutManager);
        final List<CarTypeBean.CarType> hotCar=new ArrayList<>();
        for (int i=0;i<carTypeBean.data.size();i++){
            if (carTypeBean.data.get(i).HOT==1) {
                hotCar.add(carTypeBean.data.get(i));
            }
        }
        // The grid has no header, so its positions index hotCar directly.
        HotCarAdapter hotCarAdapter=new HotCarAdapter(hotCar);
        hotCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                textView.setText(hotCar.get(position).MAKE_NAME);
                mPopupWindow.dismiss();
            }
        });
        rv_hot_car.setAdapter(hotCarAdapter);
        // Passing false for isSelectable keeps the header from producing item clicks at position
        // 0.
        sortListView.addHeaderView(headView, null, false);

    }

    /**
     * The popup is already showing when this returns; callers can use it to dismiss it or listen
     * for dismissal.
     */
    public PopupWindow getmPopupWindow() {
        return mPopupWindow;
    }
}
