/*
 * Binds a list of CarTypeBean.CarType items to grid cells built from R.layout.item_grid, loading
 * each item's img_url into the cell's image view with Glide.
 */
package com.brivanor.banyarcar.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.brivanor.banyarcar.R;
import com.brivanor.banyarcar.bean.response.CarTypeBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HotCarAdapter extends BaseQuickAdapter<CarTypeBean.CarType,BaseViewHolder> {

    public HotCarAdapter(@Nullable List<CarTypeBean.CarType> data) {
        super(R.layout.item_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarTypeBean.CarType item) {
        ImageView imageView = helper.getView(R.id.iv_car);
        // Glide shows the common_car mipmap in the cell while img_url is still loading.
        Glide.with(mContext).load(item.img_url).placeholder(R.mipmap.common_car).into(imageView);
    }

}
