/*
 * Shows the member's QR-code card with avatar, nickname and member ID, and offers saving it as an
 * image, copying the ID and opening a share page. initView sends two independent requests, and
 * resultInfo handles each by its tag: "mineCode" fills infoBean and draws the card, and
 * "isRecommendationOfficer" decides whether the share icon is shown. The save action renders the
 * bound card layout to a bitmap and stores it in the album.
 */
package com.mivalor.shopping.ui.mine.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseActivity;
import com.mivalor.shopping.common.constants.WebConstants;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.common.utils.JZUtils;
import com.mivalor.shopping.common.utils.WebUtils;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.http.request.ResponseBean;
import com.mivalor.shopping.ui.home.bean.IsRecommendationOfficerBean;
import com.mivalor.shopping.ui.mine.bean.MineCodeBean;

public class MineCodeActivity extends BaseActivity<RMainPresenter, RMainModel> implements IMainView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.rl_photo)
    RelativeLayout rl_photo;
    @BindView(R.id.ll_save)
    LinearLayout ll_save;
    /**
     * Null until the "mineCode" result arrives; copying the ID checks this before use.
     */
    private MineCodeBean infoBean;
    private IsRecommendationOfficerBean isRecommendationOfficerBean;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_code;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Both requests are sent together and may complete in either order, since each result
        // updates only its own views.
        mPresenter.mineCode(mContext);
        tv_title.setText("我的二维码名片");
        mPresenter.isRecommendationOfficer(mContext);
    }

    private void setUI() {
        tv_nick.setText(infoBean.getNick_name());
        tv_id.setText("ID:" + infoBean.getMember_code());
        // Glide loads the avatar asynchronously and shows the default avatar image if loading
        // fails.
        Glide.with(mContext).load(infoBean.getAvatar_url()).apply(new RequestOptions()
                .error(R.mipmap.avatar_default)).into(iv_head);
        // Keeps the text after the first comma, the base64 payload of a data-URI-style value, so
        // the string must contain a comma.
        String base64 = infoBean.getQrcode_base64().split(",")[1];
        byte[] image = Base64.decode(base64,Base64.DEFAULT);
        // decodeByteArray returns null for bytes it cannot decode, which leaves the image view
        // empty.
        Bitmap bitmap = BitmapFactory.decodeByteArray(image,0,image.length);
        iv_code.setImageBitmap(bitmap);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void resultInfo(Object data) {

    }

    @Override
    public void resultInfo(Object data, String tag) {
        switch (tag){
            case "mineCode":
                infoBean = (MineCodeBean) ((ResponseBean) data).getResult();
                setUI();
                break;
            case "isRecommendationOfficer":
                isRecommendationOfficerBean = (IsRecommendationOfficerBean) ((ResponseBean) data).getResult();
                System.out.println("isRecommendationOfficer"+isRecommendationOfficerBean.toString());
                // A value of "0" shows the share icon, and any other value hides it.
                if(isRecommendationOfficerBean.getIsRecommendationOfficer().equals("0"))
                {
                    iv_right.setVisibility(View.VISIBLE);
                }else {
                    iv_right.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void fail(Object data) {

    }

    @Override
    @OnClick({R.id.iv_back,R.id.iv_right, R.id.ll_save,R.id.ll_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // Opens the code-share web page through the shared web helper.
                WebUtils.openWeb(mContext, WebConstants.WEB_CODE_SHARE);
                break;
            case R.id.ll_save:
                saveImageToAlbum();
                break;
            case R.id.ll_copy:
                // Tapping copy before the code result has arrived does nothing.
                if (infoBean != null) {
                    JZUtils.copyString(mContext, infoBean.getMember_code());
                }
                break;
        }
    }

    private void saveImageToAlbum() {
        // Captures rl_photo as currently drawn, so it should be tapped only after the card has
        // been filled in; a null bitmap skips saving.
        Bitmap bitmap = JZUtils.viewToBitMap(rl_photo);
        if (bitmap != null) {
            JZUtils.saveImageToAlbum(this, bitmap);
        }
    }
}
