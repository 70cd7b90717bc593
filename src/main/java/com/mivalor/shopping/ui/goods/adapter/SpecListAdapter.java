/*
 * Lists product spec groups, each with a name and a TagFlowLayout of its values. A tap on a value
 * goes to the adapter's item click listener with the value id and the group position, unless the
 * value is both disabled and flagged last. Selected values are preselected and drawn with the
 * checked style, and disabled values in the final group are greyed.
 */
package com.mivalor.shopping.ui.goods.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.common.utils.JZUtils;
import com.mivalor.shopping.ui.goods.bean.SpecItemBean;
import com.mivalor.shopping.ui.goods.bean.SpecListBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 描述：规格列表
 */
public class SpecListAdapter extends BaseAdapter<SpecListBean> {
    public SpecListAdapter(Context context, List<SpecListBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void onBind(BaseHolder holder, SpecListBean bean, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(JZUtils.safeStr(bean.getName()));
        TagFlowLayout flowLayout = holder.getView(R.id.fl_list);
        //事件
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout parent) {
                //不可选
                if (bean.getValues().get(i).isIs_disable() && bean.getValues().get(i).isLast()) {
                    return false;
                }
                //回调方法
                onItemClickListener.onItemClick(flowLayout, bean.getValues().get(i).getValue_id(), position);
                return true;
            }
        });
        //适配器
        TagAdapter<SpecItemBean> tagAdapter = new TagAdapter<SpecItemBean>(bean.getValues()) {
            @Override
            public View getView(FlowLayout parent, int i, SpecItemBean item) {
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_spec, flowLayout, false);
                textView.setText(JZUtils.safeStr(item.getName()));
                //最后一组规格中的不可选项
                if (item.isIs_disable() && position == data.size() - 1) {
                    textView.setTextColor(Color.parseColor("#999999"));
                    textView.setBackgroundResource(R.drawable.shape_spec_uncheck);
                } else {
                    if (item.isSelected()) {
                        textView.setTextColor(Color.parseColor("#C72322"));
                        textView.setBackgroundResource(R.drawable.shape_spec_checked);
                    } else {
                        textView.setTextColor(Color.parseColor("#000000"));
                    }
                }
                return textView;
            }

            @Override
            public void onSelected(int i, View view) {
                super.onSelected(i, view);
                Log.d("测试", "1111111111111");
            }

            @Override
            public void unSelected(int i, View view) {
                super.unSelected(i, view);
                Log.d("测试", "2222222222222");
            }
        };
        // Values marked selected in the bean are handed to the tag adapter's selected list before
        // the adapter is attached to the layout.
        for (int i = 0; i < bean.getValues().size(); i++) {
            if (bean.getValues().get(i).isSelected()) {
                tagAdapter.setSelectedList(i);
            }
        }
        flowLayout.setAdapter(tagAdapter);
    }
}
