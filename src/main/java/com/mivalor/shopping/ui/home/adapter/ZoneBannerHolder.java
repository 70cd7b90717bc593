/*
 * Builds one banner page from a ZonePageBean split into a left and a right column of tiles. Each
 * column is drawn in one of three layouts chosen by its item count: one big image, a row of two
 * mid images, or a row of three small images, with the other layouts of that column hidden. Each
 * image view gets a click listener tied to a fixed item index. A click goes either to openZone,
 * which opens a web address built from the item's function code, or to the item's h5_url through
 * WebUtils.openWeb.
 */
package com.mivalor.shopping.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ms.banner.holder.BannerViewHolder;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.constants.WebConstants;
import com.mivalor.shopping.common.utils.WebUtils;
import com.mivalor.shopping.ui.home.bean.ZoneItemBean;
import com.mivalor.shopping.ui.home.bean.ZonePageBean;

import java.util.List;

public class ZoneBannerHolder implements BannerViewHolder<ZonePageBean> {
    @Override
    public View createView(Context context, int i, final ZonePageBean bean) {
        // Inflated with no parent view, so the page is returned detached, and parent-dependent
        // layout attributes of the layout root are not applied here.
        View inflate = LayoutInflater.from(context).inflate(R.layout.banner_zone, null);
        LinearLayout ll_left_mid = inflate.findViewById(R.id.ll_left_mid);
        LinearLayout ll_left_small = inflate.findViewById(R.id.ll_left_small);
        LinearLayout ll_right_mid = inflate.findViewById(R.id.ll_right_mid);
        LinearLayout ll_right_small = inflate.findViewById(R.id.ll_right_small);

        RoundedImageView iv_left_big = inflate.findViewById(R.id.iv_left_big);
        RoundedImageView iv_left_mid1 = inflate.findViewById(R.id.iv_left_mid1);
        RoundedImageView iv_left_mid2 = inflate.findViewById(R.id.iv_left_mid2);
        RoundedImageView iv_left_small1 = inflate.findViewById(R.id.iv_left_small1);
        RoundedImageView iv_left_small2 = inflate.findViewById(R.id.iv_left_small2);
        RoundedImageView iv_left_small3 = inflate.findViewById(R.id.iv_left_small3);
        RoundedImageView iv_right_big = inflate.findViewById(R.id.iv_right_big);
        RoundedImageView iv_right_mid1 = inflate.findViewById(R.id.iv_right_mid1);
        RoundedImageView iv_right_mid2 = inflate.findViewById(R.id.iv_right_mid2);
        RoundedImageView iv_right_small1 = inflate.findViewById(R.id.iv_right_small1);
        RoundedImageView iv_right_small2 = inflate.findViewById(R.id.iv_right_small2);
        RoundedImageView iv_right_small3 = inflate.findViewById(R.id.iv_right_small3);
        // functions must hold at least two lists, or get throws IndexOutOfBoundsException. Index 0
        // feeds the left column and index 1 the right. Both lists are read later by the anonymous
        // listeners.
        final List<ZoneItemBean> left = bean.getFunctions().get(0);
        final List<ZoneItemBean> right = bean.getFunctions().get(1);

        // Every layout of both columns is hidden first, so only the one picked by the loops below
        // becomes visible. A column whose list is empty or has more than three items shows
        // nothing.
        iv_left_big.setVisibility(View.GONE);
        ll_left_mid.setVisibility(View.GONE);
        ll_left_small.setVisibility(View.GONE);

        iv_right_big.setVisibility(View.GONE);
        ll_right_mid.setVisibility(View.GONE);
        ll_right_small.setVisibility(View.GONE);

        // The layout is picked from the list size, not from k, and item k goes to the slot with
        // the same position. Example: with two left items, ll_left_mid is shown, k=0 loads into
        // iv_left_mid1 and k=1 into iv_left_mid2. With four items no branch matches on any pass
        // and nothing is drawn.
        for (int k = 0; k < left.size(); k++) {
            ZoneItemBean data = left.get(k);
            if (left.size() == 1) {
                iv_left_big.setVisibility(View.VISIBLE);
                Glide.with(context).load(data.getImage_url()).into(iv_left_big);
            } else if (left.size() == 2) {
                ll_left_mid.setVisibility(View.VISIBLE);
                if (k == 0) {
                    Glide.with(context).load(data.getImage_url()).into(iv_left_mid1);
                } else {
                    Glide.with(context).load(data.getImage_url()).into(iv_left_mid2);
                }
            } else if (left.size() == 3) {
                ll_left_small.setVisibility(View.VISIBLE);
                if (k == 0) {
                    Glide.with(context).load(data.getImage_url()).into(iv_left_small1);
                } else if (k == 1) {
                    Glide.with(context).load(data.getImage_url()).into(iv_left_small2);
                } else {
                    Glide.with(context).load(data.getImage_url()).into(iv_left_small3);
                }
            }
        }
        // Same size-based layout choice as the left loop, applied to the right list and the
        // right-hand views.
        for (int k = 0; k < right.size(); k++) {
            ZoneItemBean data = right.get(k);
            if (right.size() == 1) {
                iv_right_big.setVisibility(View.VISIBLE);
                Glide.with(context).load(data.getImage_url()).into(iv_right_big);
            } else if (right.size() == 2) {
                ll_right_mid.setVisibility(View.VISIBLE);
                if (k == 0) {
                    Glide.with(context).load(data.getImage_url()).into(iv_right_mid1);
                } else {
                    Glide.with(context).load(data.getImage_url()).into(iv_right_mid2);
                }
            } else if (right.size() == 3) {
                ll_right_small.setVisibility(View.VISIBLE);
                if (k == 0) {
                    Glide.with(context).load(data.getImage_url()).into(iv_right_small1);
                } else if (k == 1) {
                    Glide.with(context).load(data.getImage_url()).into(iv_right_small2);
                } else {
                    Glide.with(context).load(data.getImage_url()).into(iv_right_small3);
                }
            }
        }

        // Listeners are set on all twelve images whatever their visibility. Each reads the index
        // matching its slot: big reads 0, mid1 and mid2 read 0 and 1, and small1 to small3 read 0
        // to 2. A click therefore works only when that column's list is at least that long.
        iv_left_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A redirect_type equal to the text 002 opens a zone page by function code, and
                // any other value opens the item's h5_url. redirect_type must be non-null, because
                // equals is called on it. Each listener below repeats this branch with its own
                // list and index.
                if (left.get(0).getRedirect_type().equals("002")) {
                    openZone(context, left.get(0).getFunction_code());
                } else {
                    WebUtils.openWeb(context, left.get(0).getH5_url());
                }
            }
        });
        iv_left_mid1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (left.get(0).getRedirect_type().equals("002")) {
                    openZone(context, left.get(0).getFunction_code());
                } else {
                    WebUtils.openWeb(context, left.get(0).getH5_url());
                }
            }
        });
        iv_left_mid2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (left.get(1).getRedirect_type().equals("002")) {
                    openZone(context, left.get(1).getFunction_code());
                } else {
                    WebUtils.openWeb(context, left.get(1).getH5_url());
                }
            }
        });
        iv_left_small1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (left.get(0).getRedirect_type().equals("002")) {
                    openZone(context, left.get(0).getFunction_code());
                } else {
                    WebUtils.openWeb(context, left.get(0).getH5_url());
                }
            }
        });
        iv_left_small2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (left.get(1).getRedirect_type().equals("002")) {
                    openZone(context, left.get(1).getFunction_code());
                } else {
                    WebUtils.openWeb(context, left.get(1).getH5_url());
                }
            }
        });
        // Reads index 2, so a click here needs a left list of three items; with fewer, get throws
        // IndexOutOfBoundsException.
        iv_left_small3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (left.get(2).getRedirect_type().equals("002")) {
                    openZone(context, left.get(2).getFunction_code());
                } else {
                    WebUtils.openWeb(context, left.get(2).getH5_url());
                }
            }
        });
        iv_right_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (right.get(0).getRedirect_type().equals("002")) {
                    openZone(context, right.get(0).getFunction_code());
                } else {
                    WebUtils.openWeb(context, right.get(0).getH5_url());
                }
            }
        });
        iv_right_mid1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (right.get(0).getRedirect_type().equals("002")) {
                    openZone(context, right.get(0).getFunction_code());
                } else {
                    WebUtils.openWeb(context, right.get(0).getH5_url());
                }
            }
        });
        iv_right_mid2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (right.get(1).getRedirect_type().equals("002")) {
                    openZone(context, right.get(1).getFunction_code());
                } else {
                    WebUtils.openWeb(context, right.get(1).getH5_url());
                }
            }
        });
        iv_right_small1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (right.get(0).getRedirect_type().equals("002")) {
                    openZone(context, right.get(0).getFunction_code());
                } else {
                    WebUtils.openWeb(context, right.get(0).getH5_url());
                }
            }
        });
        iv_right_small2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (right.get(1).getRedirect_type().equals("002")) {
                    openZone(context, right.get(1).getFunction_code());
                } else {
                    WebUtils.openWeb(context, right.get(1).getH5_url());
                }
            }
        });
        iv_right_small3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (right.get(2).getRedirect_type().equals("002")) {
                    openZone(context, right.get(2).getFunction_code());
                } else {
                    WebUtils.openWeb(context, right.get(2).getH5_url());
                }
            }
        });
        return inflate;
    }

    /**
     * Appends ?fcode= and the code to one of two base addresses and opens the result with
     * WebUtils.openFullWeb. fcode must be non-null. Example: groupBuy opens WEB_GROUP plus
     * ?fcode=groupBuy, while abc opens WEB_HOME_ZONE plus ?fcode=abc.
     */
    private void openZone(Context context, String fcode) {
        // Only the exact, case-sensitive code groupBuy goes to WEB_GROUP; every other code goes to
        // WEB_HOME_ZONE.
        if (fcode.equals("groupBuy")) {
            WebUtils.openFullWeb(context, WebConstants.WEB_GROUP + "?fcode=" + fcode);
        } else {
            WebUtils.openFullWeb(context, WebConstants.WEB_HOME_ZONE + "?fcode=" + fcode);
        }
    }
}
