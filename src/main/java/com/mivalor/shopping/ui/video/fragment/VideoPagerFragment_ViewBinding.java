/*
 * Connects VideoPagerFragment's view fields to the views in its layout. The constructor finds each
 * view by id and casts it to the field's type, failing at once if a required view is absent or of
 * another type. unbind clears the four fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.mivalor.shopping.ui.video.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivalor.shopping.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VideoPagerFragment_ViewBinding implements Unbinder {
  private VideoPagerFragment target;

  public VideoPagerFragment_ViewBinding(VideoPagerFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VideoPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
