/*
 * Gives tiles for a string list staggered heights. The constructor records one height per item,
 * and onBind sets the bound position's height on the tile's root RelativeLayout.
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
 * @ClassName: HomeRecentAdapter
 */
public class HomeRecentAdapter extends BaseAdapter<String> {

    private List<String> mData;

    private List<Integer> mHeigh;

    public HomeRecentAdapter(Context context, List<String> mData, int itemLayoutRes) {
        super(context, mData, itemLayoutRes);

        //为了实现排列的效果，每一个大小不一的view，给他定义下高度
        this.mData = mData;
        mHeigh = new ArrayList<>();
        // The loop runs once over the list as it is at construction: even indexes get 700 px and
        // odd ones 900 px. For example, 4 items give 700, 900, 700, 900.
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
        // The position must have an entry in mHeigh; items beyond the original list size throw
        // IndexOutOfBoundsException.
        layoutParams.height = mHeigh.get(position);
        rl_home.setLayoutParams(layoutParams);
    }
}
