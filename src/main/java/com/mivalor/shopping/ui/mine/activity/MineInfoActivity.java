/*
 * Shows a user profile (id, nickname, description, phone, gender, avatar) and saves edits back
 * through the presenter. The profile is fetched on every resume; the "userInfo" result in
 * resultInfo stores it in infoBean and fills the views via setupUI. Typing in either text field
 * restarts a one-second timer (mRunnable), whose message to mHandler calls updateInfo, while
 * gender clicks call updateInfo at once. A new avatar goes through a choice dialog, a permission
 * step, TakePhoto capture, compression and upload; the "uploadImage" result then stores the new
 * URL in infoBean and saves the profile with it. infoBean and inputIndex are the state these paths
 * share.
 */
package com.mivalor.shopping.ui.mine.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseActivity;
import com.mivalor.shopping.common.base.BaseBean;
import com.mivalor.shopping.common.interf.BackListener;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.common.utils.StringUtil;
import com.mivalor.shopping.common.utils.TakePhotoUtil;
import com.mivalor.shopping.common.utils.ToastUtils;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.http.request.ResponseBean;
import com.mivalor.shopping.ui.mine.bean.MineInfoBean;
import com.mivalor.shopping.utils.DialogUtils;

import java.util.HashMap;
import java.util.Map;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * Presenter results arrive through IMainView's resultInfo, photo outcomes through the TakePhoto
 * result callbacks, and InvokeListener's invoke decides whether a TakePhoto call may run yet under
 * the current permissions.
 */
public class MineInfoActivity extends BaseActivity<RMainPresenter, RMainModel> implements IMainView, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_head)
    RoundedImageView iv_head;

    @BindView(R.id.tv_id)
    TextView tv_id;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.et_info)
    EditText et_info;

    @BindView(R.id.et_nick)
    EditText et_nick;

    @BindView(R.id.rb_boy)
    RadioButton rb_boy;

    @BindView(R.id.rb_girl)
    RadioButton rb_girl;

    /**
     * Null until the first "userInfo" result arrives; updateInfo returns early while it is null,
     * and the upload result writes the avatar URL into it.
     */
    private MineInfoBean infoBean;

    /**
     * Created lazily by getTakePhoto(), so every use goes through that method rather than this
     * field.
     */
    private TakePhoto takePhoto;
    /**
     * Held only while a permission check answers WAIT, so handlePermissionsResult can continue the
     * pending TakePhoto call.
     */
    protected InvokeParam invokeParam;
    private TakePhotoUtil takePhotoUtil;
    /**
     * Sent by mRunnable, but handleMessage does not read msg.what, so both codes lead to the same
     * updateInfo call.
     */
    private static final int NICK_EDIT_OK = 1000;
    private static final int INFO_EDIT_OK = 1001;
    private static final int NICK_INPUT = 1;
    private static final int INFO_INPUT = 2;
    /**
     * Records which text field changed last: NICK_INPUT, INFO_INPUT, or -1 before any change, in
     * which case mRunnable sends nothing.
     */
    private int inputIndex = -1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_info;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run first, because every step below reads the bound view fields.
        ButterKnife.bind(this);
        // Lets TakePhoto restore its saved state when the activity is recreated, for example while
        // the camera app was open.
        getTakePhoto().onCreate(savedInstanceState);
        takePhotoUtil = new TakePhotoUtil(this);
        tv_title.setText("个人信息");
        initEditText();
    }

    private void initEditText() {
        et_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The setText calls in setupUI also fire these watchers; setupUI then cancels the
                // save they schedule, so only the user's edits are saved.
                inputIndex = INFO_INPUT;
                // Cancelling the pending save before posting a new one debounces typing: keys at
                // 0, 300 and 700 ms leave a single save at 1700 ms.
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, 1000);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_nick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputIndex = NICK_INPUT;
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, 1000);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Called only from the "userInfo" result, so infoBean is set by then; the watchers fire on
     * each setText below, which is why the pending save is cancelled at the end.
     */
    private void setupUI() {
        tv_id.setText(infoBean.getMember_id());
        et_nick.setText(infoBean.getNick_name());
        et_info.setText(infoBean.getDescription());
        tv_phone.setText(infoBean.getTelephone());
        // 1 checks the boy button; any other value, including 0, checks the girl button.
        if (infoBean.getGender() == 1) {
            rb_boy.setChecked(true);
        } else {
            rb_girl.setChecked(true);
        }
        Glide.with(mContext)
                .load(infoBean.getAvatar_url())
                .apply(new RequestOptions().error(R.mipmap.avatar_default))
                .into(iv_head);
        // The profile just shown is no edit to save.
        mHandler.removeCallbacks(mRunnable);
    }

    /**
     * Sends the full profile, not just the field that changed. For example, a one-character
     * nickname shows the 2-12 toast when inputIndex is NICK_INPUT; with INFO_INPUT that first
     * check is skipped and the same name fails the 2-20 check below.
     */
    private void updateInfo() {
        if ((inputIndex == NICK_INPUT) && (et_nick.getText().toString().length() < 2 || et_nick.getText().toString().length() > 12)) {
            showToast("昵称字数请控制在2-12位");
            return;
        }
        // Nothing to save until a profile has loaded, because the avatar URL comes from infoBean.
        if (infoBean == null) {
            return;
        }
        // Applies whatever inputIndex is, with a wider upper bound: a 15-character nickname passes
        // here when the last edit was the description.
        if (et_nick.getText().toString().length() < 2 || et_nick.getText().toString().length() > 20) {
            ToastUtils.toastLong(mContext, "昵称格式错误");
        } else {
            // Builds the profile from the stored avatar URL and the current view values; gender is
            // sent as 1 for boy and 2 otherwise.
            Map<String, Object> map = new HashMap<>();
            map.put("avatar_url", infoBean.getAvatar_url());
            map.put("nick_name", et_nick.getText().toString());
            map.put("description", et_info.getText().toString());
            map.put("gender", rb_boy.isChecked() ? 1 : 2);
            // The map goes through StringUtil.getSign, and that result, not the raw map, is what
            // the presenter receives.
            mPresenter.updateInfo(mContext, StringUtil.getSign(map));
        }
    }

    @Override
    public void initPresenter() {
        // Must link the view and model before any presenter call, since the results come back
        // through resultInfo on this activity.
        mPresenter.setVM(this, mModel);
    }

    @OnClick({R.id.iv_back, R.id.rl_head, R.id.tv_phone, R.id.rb_boy, R.id.rb_girl})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_head:
                // The dialog's listener receives the chosen source as a String; only "camera" and
                // "photo" lead anywhere.
                DialogUtils.showPhotoSelectorDialog(MineInfoActivity.this, new BackListener() {
                    @Override
                    public void onBackListener() {

                    }

                    @Override
                    public void onBackListener(Object o) {
                        switch ((String) o) {
                            case "camera":
                                // Runtime permissions exist from API 23; below that they are
                                // granted at install, so the photo flow starts directly.
                                if (Build.VERSION.SDK_INT > 22) {
                                    // The explanation dialog appears only when all three
                                    // permissions are denied; otherwise takePhoto is called, and
                                    // the proxied TakePhoto's own check in invoke still applies.
                                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                            && ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                            && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                                        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext, R.style.BasicDialogStyle);
                                        dialog.setTitle("请允许央淘使用您的以下权限")
                                                .setIcon(R.drawable.camera)
                                                .setMessage("1、拍照权限\n " +
                                                        "该权限将用于拍摄照片和视频、完成扫描二维码、上传头像、意见反馈、联系客服等场景。\n" +
                                                        "2、访问图片、照片权限\n" +
                                                        "该权限将用于将浏览商品时的截图或其他功能中的图片保存到手机中；读取访问您本地设备上的图片、照片用于浏览、播放、意见反馈、二维码扫描等场景。")
                                                .setCancelable(false)
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        // Request code 1 is what onRequestPermissionsResult
                                                        // looks for; CAMERA is listed first so that handler
                                                        // resumes in camera mode.
                                                        ActivityCompat.requestPermissions(MineInfoActivity.this,
                                                                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                                1);
                                                    }
                                                });
                                        AlertDialog alertDialog = dialog.create();
                                        // The message view exists only after show(), so its text
                                        // size can be changed only after this call.
                                        alertDialog.show();
                                        ((TextView) alertDialog.findViewById(android.R.id.message)).setTextSize(14f);
                                    } else {
                                        // Mode 1 is used for the "camera" choice.
                                        takePhotoUtil.takePhoto(1, getTakePhoto());
                                    }
                                } else {
                                    takePhotoUtil.takePhoto(1, getTakePhoto());
                                }
                                break;
                            case "photo":
                                if (Build.VERSION.SDK_INT > 22) {
                                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                            && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                                        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext, R.style.BasicDialogStyle);
                                        dialog.setTitle("请允许央淘访问您的图片、照片")
                                                .setIcon(R.drawable.camera)
                                                .setMessage("该权限将用于将浏览商品时的截图或其他功能中的图片保存到手机中；" +
                                                        "读取访问您本地设备上的图片、照片用于浏览、播放、意见反馈、二维码扫描等场景。")
                                                .setCancelable(false)
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        // READ_EXTERNAL_STORAGE comes first here, so
                                                        // onRequestPermissionsResult resumes in gallery
                                                        // mode.
                                                        ActivityCompat.requestPermissions(MineInfoActivity.this,
                                                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                                1);
                                                    }
                                                });
                                        AlertDialog alertDialog = dialog.create();
                                        alertDialog.show();
                                        ((TextView) alertDialog.findViewById(android.R.id.message)).setTextSize(14f);
                                    } else {
                                        // Mode 0 is used for the "photo" choice.
                                        takePhotoUtil.takePhoto(0, getTakePhoto());
                                    }
                                } else {
                                    takePhotoUtil.takePhoto(0, getTakePhoto());
                                }
                                break;
                        }
                    }
                });
                break;
            case R.id.rb_boy:
            case R.id.rb_girl:
                // Saves at once with the new gender; inputIndex is left unchanged, so the 2-12
                // nickname check runs only if the nickname was the last field edited.
                updateInfo();
                break;
        }
    }

    @Override
    public void resultInfo(Object o, String sign) {
        // The sign string tells which presenter request this result answers.
        switch (sign) {
            case "userInfo":
                ResponseBean bean = (ResponseBean) o;
                // Replaces the stored profile on every resume, and setupUI then overwrites any
                // unsaved text in the fields.
                infoBean = (MineInfoBean) bean.getResult();
                setupUI();
                break;
            case "uploadImage":
                ResponseBean bean2 = (ResponseBean) o;
                // Depends on a profile already loaded by "userInfo"; the new URL is stored first
                // so that updateInfo sends it in avatar_url.
                infoBean.setAvatar_url(((BaseBean) bean2.getResult()).getUrl());
                Glide.with(mContext).load(((BaseBean) bean2.getResult()).getUrl()).into(iv_head);
                updateInfo();
                break;
        }
    }

    @Override
    public void resultInfo(Object o) {
    }

    @Override
    public void fail(Object o) {

    }

    @Override
    public void takeSuccess(TResult result) {
        // The original image is compressed, and that file's path, not the original, is uploaded.
        String imgPath = TakePhotoUtil.compressImage(result.getImage().getOriginalPath(), mContext);
        mPresenter.uploadImage(mContext, imgPath);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The invocation handler wraps TakePhotoImpl so that calls on the returned proxy are
            // checked through invoke() first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto reads the camera or gallery result here and then calls takeSuccess, takeFail
        // or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT answer is kept, because only then is a permission request still open for the
        // call.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets TakePhoto finish or drop its own pending call before the activity's request-code-1
        // handling below.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        // an interrupted request delivers empty arrays
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The first requested permission shows which dialog made the request: CAMERA means
            // camera mode 1, anything else gallery mode 0.
            if (permissions[0].equals(Manifest.permission.CAMERA)) {
                takePhotoUtil.takePhoto(1, getTakePhoto());
            } else {
                takePhotoUtil.takePhoto(0, getTakePhoto());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the camera or gallery, so the server
        // profile is shown again each time.
        mPresenter.userInfo(mContext);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops any pending save and queued message, so updateInfo does not run after the
            // activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Created during construction on the main thread, so it runs on that thread's looper; every
     * message it gets, whatever its what code, triggers updateInfo.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateInfo();
        }
    };

    /**
     * Runs one second after the last keystroke and forwards the last edited field as a message;
     * with inputIndex at -1 it does nothing.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            switch (inputIndex) {
                case NICK_INPUT:
                    mHandler.sendEmptyMessage(NICK_EDIT_OK);
                    break;
                case INFO_INPUT:
                    mHandler.sendEmptyMessage(INFO_EDIT_OK);
                    break;
            }
        }
    };
}
