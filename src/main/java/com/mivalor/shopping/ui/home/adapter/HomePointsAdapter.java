/*
 * Binds a list of strings to tiles with alternating heights, giving a staggered layout. The
 * constructor precomputes one height per item, and onBind applies the height for the bound
 * position to the tile's root layout.
 */
package com.mivalor.shopping.ui.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @ProjectName: Shopping
 * @Package: com.mivalor.shopping.ui.home.adapter
 * @ClassName: HomePointsAdapter
 */
public class HomePointsAdapter extends BaseAdapter<String> {

    private List<String> mData;

    private List<Integer> mHeigh;


    public HomePointsAdapter(Context context, List<String> mData, int itemLayoutRes) {
        super(context, mData, itemLayoutRes);

        //为了实现排列的效果，每一个大小不一的view，给他定义下高度
        this.mData = mData;
        mHeigh = new ArrayList<>();
        // Heights are fixed for the list size at construction: even positions get 700 and odd ones
        // 900, so 3 items give 700, 900, 700. The values are raw pixels, as they are assigned
        // straight to LayoutParams.height.
        for (int i = 0; i < this.mData.size(); i++) {
            if (i % 2 == 0) {
                mHeigh.add(700);
            } else {
                mHeigh.add(900);
            }
        }
    }


    @Override
    public void onBind(BaseHolder holder, String bean, int position) {
        RelativeLayout rl_home = holder.getView(R.id.rl_home);
        ViewGroup.LayoutParams layoutParams = rl_home.getLayoutParams();
        // position must be below the list size at construction time; otherwise get throws
        // IndexOutOfBoundsException.
        layoutParams.height = mHeigh.get(position);
        rl_home.setLayoutParams(layoutParams);
    }
}
