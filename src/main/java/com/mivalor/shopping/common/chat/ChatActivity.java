/*
 * Runs a one-to-one chat screen on the Tencent IM V2 SDK for the peer whose id comes in the launch
 * extras. initView binds views, loads both users' profiles and a first page of history, and
 * registers a message listener that onDestroy removes. Each received, loaded or sent message is
 * turned into a ChatMessageBean by getModel and appended to messageBeanList, which backs the
 * adapter. Text goes out as a custom message tagged "text". An image is captured through
 * TakePhoto, uploaded by the presenter, and its returned URL is sent as a custom message tagged
 * "image". Permission prompts lead back through onRequestPermissionsResult to the same capture
 * call.
 */
package com.mivalor.shopping.common.chat;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseActivity;
import com.mivalor.shopping.common.base.BaseBean;
import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.common.interf.BackListener;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.common.utils.LogUtil;
import com.mivalor.shopping.common.utils.SPUtils;
import com.mivalor.shopping.common.utils.TakePhotoUtil;
import com.mivalor.shopping.common.utils.ToastUtils;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.http.request.ResponseBean;
import com.mivalor.shopping.utils.DialogUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.PermissionManager.TPermissionType;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * 聊天页面
 */
public class ChatActivity extends BaseActivity<RMainPresenter, RMainModel> implements IMainView, TakePhoto.TakeResultListener,
        InvokeListener {
    /**
     * Peer id from the extras. It filters incoming messages, names the history and send target,
     * and tells the peer's profile apart from the user's own.
     */
    String userId;
    @BindView(R.id.rl_zhanwei)
    RelativeLayout rlZhanwei;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.rv_list)
    SwipeMenuRecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Null until a history page arrives. It then holds the element taken from the end of that
     * page, and it is passed as the anchor of the next history request.
     */
    private V2TIMMessage lastMsg;
    /**
     * Added in initView and removed in onDestroy, so a closed screen no longer receives messages.
     */
    private V2TIMAdvancedMsgListener msgListener;
    /**
     * The adapter is built over messageBeanList itself, so every append to the list must be
     * followed by notifyDataSetChanged.
     */
    private ChatMessageAdapter adapter;
    private List<ChatMessageBean> messageBeanList;
    /**
     * Filled asynchronously by loadUserInfo. Until then getModel keeps the avatar carried by the
     * message itself.
     */
    private V2TIMUserFullInfo myInfo, userInfo;
    private TakePhotoUtil takePhotoUtil;
    private TakePhoto takePhoto;
    /**
     * Set by invoke() when TakePhoto must wait for a permission. onRequestPermissionsResult hands
     * it back so the pending call can resume.
     */
    protected InvokeParam invokeParam;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // With no extras, userId stays null.
            userId = extras.getString(Constants.intentKey);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        //通过getTakePhoto初始化
        getTakePhoto().onCreate(savedInstanceState);
        takePhotoUtil = new TakePhotoUtil(this);
        // The soft input mode is left unchanged; keyboard space is made by the placeholder view
        // sized in initSoftKeyBoardListener.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        initSoftKeyBoardListener();
        initRv();
        loadUserInfo();
        loadMessageList();
        // 添加消息监听器
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                // Messages of other conversations are not this chat's.
                if (!userId.equals(msg.getUserID())) {
                    return;
                }
                // getModel reads userInfo, so a peer message that arrives after the profile has
                // loaded shows the peer's profile avatar.
                ChatMessageBean chatMessageBean = getModel(msg);
                LogUtil.d("消息type"+msg.getOfflinePushInfo());
                // Each new bean records the time of the message shown just above it. The first
                // bean in an empty list gets none.
                if (messageBeanList.size() > 0) {
                    chatMessageBean.setLastTimeStamp(messageBeanList.get(messageBeanList.size() - 1).getTimeStamp());
                }
                messageBeanList.add(chatMessageBean);
                adapter.notifyDataSetChanged();
                scrollToBottom();
            }
        });
    }

    /**
     * Asks for two profiles in one call: the user's own id, stored under "userId", and the peer's.
     */
    private void loadUserInfo() {
        List<String> userList = new ArrayList();
        userList.add(SPUtils.getString(mContext, "userId", ""));
        userList.add(userId);
        V2TIMManager.getInstance().getUsersInfo(userList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                // Any profile whose id matches the peer is userInfo; every other result is taken
                // as the user's own. For example, results for ids "a" and "b" with userId "b" give
                // userInfo = b and myInfo = a.
                for (V2TIMUserFullInfo info : v2TIMUserFullInfos) {
                    if (userId.equals(info.getUserID())) {
                        userInfo = info;
                    } else {
                        myInfo = info;
                    }
                }
                tv_title.setText(userInfo.getNickName());
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * Fetches up to 20 one-to-one history messages, starting from lastMsg. Both outcomes end the
     * refresh indicator.
     */
    private void loadMessageList() {
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, 20, lastMsg, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                if (v2TIMMessages.size() > 0) {
                    // The anchor is taken before reversing, from the end of the page as it
                    // arrives. Reversing then gives the order in which the page is appended.
                    lastMsg = v2TIMMessages.get(v2TIMMessages.size() - 1);
                    Collections.reverse(v2TIMMessages);
                    for (int i = 0; i < v2TIMMessages.size(); i++) {
                        V2TIMMessage v2TIMMessage = v2TIMMessages.get(i);
                        ChatMessageBean chatMessageBean = getModel(v2TIMMessage);
                        // Within a page, each message after the first records its predecessor's
                        // timestamp. The first message of the page records none.
                        if (i > 0) {
                            chatMessageBean.setLastTimeStamp(v2TIMMessages.get(i - 1).getTimestamp());
                        }
                        messageBeanList.add(chatMessageBean);
                    }
                    // scrollToBottom notifies the adapter as well, so the list is refreshed both
                    // before and after the scroll.
                    scrollToBottom();
                    adapter.notifyDataSetChanged();
                }
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(int i, String s) {
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Maps an SDK message to a display bean. Text elements and custom messages whose data reads
     * "text" become type 1. Image elements and other custom messages become type 3, with the
     * content taken from the first image URL or from the custom description. A custom message sent
     * by sendCustomMessage("image", url) is traced this way: its data "image" is not "text", so it
     * gets type 3, and its message is the url.
     */
    private ChatMessageBean getModel(V2TIMMessage v2TIMMessage) {
        ChatMessageBean chatMessageBean = new ChatMessageBean();
        chatMessageBean.setMineSend(v2TIMMessage.isSelf());
        chatMessageBean.setAvatarUrl(v2TIMMessage.getFaceUrl());
        // The user's own avatar comes from local preferences and not from the message.
        chatMessageBean.setUserUrl(SPUtils.getString(mContext, "avatar_url", ""));
        chatMessageBean.setTimeStamp(v2TIMMessage.getTimestamp());
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            chatMessageBean.setType(1);
            chatMessageBean.setMessage(v2TIMMessage.getTextElem().getText());
        } else if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            chatMessageBean.setType(3);
            chatMessageBean.setMessage(v2TIMMessage.getImageElem().getImageList().get(0).getUrl());
        } else if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            // The custom data bytes are decoded with the platform default charset and compared to
            // the tag that sendCustomMessage encoded.
            if (new String(v2TIMMessage.getCustomElem().getData()).equals("text")) {
                chatMessageBean.setType(1);
            } else {
                chatMessageBean.setType(3);
            }
            chatMessageBean.setMessage(v2TIMMessage.getCustomElem().getDescription());
        }
        // For peer messages, the profile avatar from loadUserInfo replaces the message's own face
        // URL once that profile is known.
        if (!v2TIMMessage.isSelf()) {
            if (userInfo != null) {
                chatMessageBean.setAvatarUrl(userInfo.getFaceUrl());
            }
        }
        return chatMessageBean;
    }

    /**
     * Creates the list and the adapter that later callbacks append to; it has to run before
     * anything loads.
     */
    private void initRv() {
        messageBeanList = new ArrayList();
        adapter = new ChatMessageAdapter(mContext, messageBeanList, R.layout.item_chat_message);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_list.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pulling to refresh only closes the indicator here.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 监听键盘变化
     */
    private void initSoftKeyBoardListener() {
        //注册软键盘输入的监听
        SoftKeyBoardListener keyBoardListener = new SoftKeyBoardListener(this);
        // The placeholder below the input area takes the keyboard's height while the keyboard is
        // shown and collapses to zero when it hides, so the input stays above the keyboard.
        keyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // 键盘弹起
                ViewGroup.LayoutParams params = rlZhanwei.getLayoutParams();
                params.height = height;
                rlZhanwei.setLayoutParams(params);
                // Scrolls so the newest message stays visible above the raised keyboard.
                scrollToBottom();
            }

            @Override
            public void keyBoardHide(int height) {
                // 键盘收起
                ViewGroup.LayoutParams params = rlZhanwei.getLayoutParams();
                params.height = 0;
                rlZhanwei.setLayoutParams(params);
            }
        });
    }

    /**
     * 发送文本消息
     */
    private void sendTextMessage() {
        // Empty input sends nothing.
        if (TextUtils.isEmpty(et_content.getText().toString())) {
            return;
        }
        sendCustomMessage("text", et_content.getText().toString());
    }

    /**
     * The type tag goes out as the custom data and the text or URL as the description. These are
     * the two fields getModel's custom branch reads back.
     */
    private void sendCustomMessage(String type, String message) {
        // 使用 createCustomMessage 方法构造试图发送的消息对象。
        V2TIMMessage customMessage = V2TIMManager.getMessageManager().createCustomMessage(type.getBytes(), message, "".getBytes());
// 使用 sendMessage 方法发送消息。
        V2TIMManager.getMessageManager().sendMessage(customMessage, userId, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // The bean is built from the sent message the SDK returns. It records the previous
                // bean's timestamp just as received messages do.
                ChatMessageBean chatMessageBean = getModel(v2TIMMessage);
                if (messageBeanList.size() > 0) {
                    chatMessageBean.setLastTimeStamp(messageBeanList.get(messageBeanList.size() - 1).getTimeStamp());
                }
                sendMessageSuccess(chatMessageBean);
            }

            @Override
            public void onError(int code, String s) {
                // On failure the input is not cleared, so typed text remains for another try.
                ToastUtils.toastLong(mContext, "发送失败");
            }
        });
    }

    /**
     * 消息发送成功
     */
    private void sendMessageSuccess(ChatMessageBean chatMessageBean) {
        // The bean is always marked as the user's own, whatever isSelf reported.
        chatMessageBean.setMineSend(true);
        messageBeanList.add(chatMessageBean);
        adapter.notifyDataSetChanged();
        scrollToBottom();
        // The input is cleared only after a successful send.
        et_content.setText("");
    }

    /**
     * 滚动到底
     */
    private void scrollToBottom() {
        // Jumps to the last bean in the list, which is the newest because all appends go to the
        // end.
        rv_list.scrollToPosition(messageBeanList.size() - 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Detaches the listener registered in initView so this destroyed screen no longer receives
        // messages.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        super.onDestroy();
    }

    @Override
    public void resultInfo(Object model) {

    }

    @Override
    public void resultInfo(Object model, String url) {
        // "uploadImage" is the key for the upload started in takeSuccess. Its result carries the
        // hosted image URL, which is then sent as an "image" message.
        switch (url) {
            case "uploadImage":
                // The model is expected to be a ResponseBean whose result is a BaseBean holding
                // the URL.
                BaseBean uploaded = (BaseBean) ((ResponseBean) model).getResult();
                sendCustomMessage("image", uploaded.getUrl());
                break;
        }
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_photo, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                sendTextMessage();
                break;
            case R.id.iv_photo:
                DialogUtils.showPhotoSelectorDialog(this, new BackListener() {
                    @Override
                    public void onBackListener(Object tag) {
                        // The selector dialog reports "camera" or "photo". Each case leads to
                        // takePhotoUtil.takePhoto, with 1 for the camera and 0 for the album.
                        switch ((String) tag) {
                            case "camera":
                                //调用相机
                                if (Build.VERSION.SDK_INT > 22) {
                                    if (ContextCompat.checkSelfPermission(mContext,
                                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                            && ContextCompat.checkSelfPermission(mContext,
                                            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                            && ContextCompat.checkSelfPermission(mContext,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                                        // A non-cancelable explanation comes first, and its OK
                                        // button makes the actual permission request with request
                                        // code 1, which onRequestPermissionsResult handles.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.BasicDialogStyle);
                                        // 点击对话框以外的区域是否让对话框消失
                                        final AlertDialog dialog = builder.setTitle("请允许示例商城使用您的以下权限")
                                                .setIcon(R.drawable.camera)
                                                .setMessage("1、拍照权限\n" +
                                                        " 该权限将用于拍摄照片和视频、完成扫描二维码、上传头像、意见反馈、联系客服等场景。\n" +
                                                        "2、访问图片、照片权限\n" +
                                                        "该权限将用于将浏览商品时的截图或其他功能中的图片保存到手机中；读取访问您本地设备上的图片、照片用于浏览、播放、意见反馈、二维码扫描等场景。")
                                                .setCancelable(false)
                                                // 设置确定按钮
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        ActivityCompat.requestPermissions(ChatActivity.this,
                                                                new String[]{
                                                                        Manifest.permission.CAMERA,
                                                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                                1);
                                                    }
                                                }).create();
                                        dialog.show();
                                        // Shrinks the message text of the shown dialog to 14.
                                        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                                        textView.setTextSize(14);
                                    } else {

                                        // Camera capture starts directly here.
                                        takePhotoUtil.takePhoto(1, getTakePhoto());
                                    }

                                } else {

                                    takePhotoUtil.takePhoto(1, getTakePhoto());
                                }
                                break;
                            case "photo":
                                if (Build.VERSION.SDK_INT > 22) {
                                    //在这里先判断大于6.0才允许去做相关的权限设置
                                    if (ContextCompat.checkSelfPermission(mContext,
                                            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                            && ContextCompat.checkSelfPermission(mContext,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                                        // Same explanation flow as the camera case, asking only
                                        // for the storage permissions under request code 1.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.BasicDialogStyle);

                                        final AlertDialog dialog = builder.setTitle("请允许示例商城访问您的图片、照片")
                                                .setIcon(R.drawable.camera)
                                                .setMessage("该权限将用于将浏览商品时的截图或其他功能中的图片保存到手机中；" +
                                                        "读取访问您本地设备上的图片、照片用于浏览、播放、意见反馈、二维码扫描等场景。")
                                                .setCancelable(false)
                                                // 设置确定按钮
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        ActivityCompat.requestPermissions(ChatActivity.this,
                                                                new String[]{
                                                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                                },
                                                                1);
                                                    }
                                                }).create();
                                        dialog.show();
                                        //修改字体大小
                                        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                                        textView.setTextSize(14);
                                    } else {
                                        // Album capture starts directly here.
                                        takePhotoUtil.takePhoto(0, getTakePhoto());
                                    }

                                } else {
                                    takePhotoUtil.takePhoto(0, getTakePhoto());
                                }
                                break;
                        }
                    }

                    @Override
                    public void onBackListener() {

                    }

                });

                break;
        }


    }

    @Override
    public void fail(Object msg) {

    }

    @Override
    public void takeSuccess(TResult result) {
        // Uploads the picked or captured image by its original path. The presenter's answer comes
        // back through resultInfo under "uploadImage".
        mPresenter.uploadImage(mContext, result.getImage().getOriginalPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {

    }

    /**
     * Created lazily, once. The proxy built by TakePhotoInvocationHandler routes TakePhoto calls
     * through invoke() on this activity so that permissions are checked first.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        // TakePhoto receives the activity result before the superclass does, so camera and album
        // results reach takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public TPermissionType invoke(InvokeParam invokeParam) {
        // A WAIT result means a permission request is pending. The call parameters are kept so
        // handlePermissionsResult can resume the call later.
        TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to TakePhoto with the saved invokeParam before the code-1 handling
        // below.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        // Request code 1 is the one used by both explanation dialogs in onClick.
        if (requestCode == 1) {
            // Only the first permission is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The camera dialog lists CAMERA first, so granting it opens the camera (1). The
                // album dialog lists READ_EXTERNAL_STORAGE first, so granting it opens the album
                // (0).
                if (permissions[0].equals(Manifest.permission.CAMERA)) {
                    takePhotoUtil.takePhoto(1, getTakePhoto());
                } else {
                    takePhotoUtil.takePhoto(0, getTakePhoto());
                }
            }
        }
    }
}
