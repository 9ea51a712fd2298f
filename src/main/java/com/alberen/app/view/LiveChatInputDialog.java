/*
 * Shows a bottom-anchored chat input dialog that filters and length-limits typed text and passes a
 * valid message to a listener. The constructor caches the input method manager, hint text and a
 * photo helper, onCreate inflates the layout and wires the send and camera buttons, and onStart
 * resizes the window each time the dialog is shown. Sending goes through preSendMessage, which
 * checks network, emptiness and length before calling the listener, clearing the field and
 * dismissing. dismiss hides the keyboard before closing so it does not stay open over the
 * activity.
 */
package com.alberen.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.alberen.app.R;
import com.alberen.app.utils.PhotoHelper;

/**
 * 聊天输入弹出框
 */

public class LiveChatInputDialog extends Dialog implements View.OnClickListener {

    /**
     * 最大输入字数
     */
    private final static int MAX_CHAT_INPUT_LENGTH = 1000;
    /**
     * 最小输入字数
     */
    private final static int MIN_CHAT_INPUT_LENGTH = 1;

    /**
     * Receives the text on send; while it is null a valid message is neither sent nor cleared and
     * the dialog stays open.
     */
    private OnTextSendListener mOnTextSendListener;

    /**
     * Supplies display metrics, configuration and strings for the dialog's checks and toasts.
     */
    private Activity mActivity;

    private InputMethodManager mInputMethodManager;

    private TextView mSendBtn;
    private ImageView mCamera;
    private EditText mEditText;
    private String mHintStr;
    private PhotoHelper photoHelper;

    public LiveChatInputDialog(Activity activity) {
        super(activity, R.style.live_customDialog);
        mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mHintStr = activity.getResources().getString(R.string.live_input_chat_hint);
        mActivity = activity;
        // Built once per dialog and reused by each camera click.
        photoHelper = new PhotoHelper(activity);
    }

    public void setOnTextSendListener(OnTextSendListener listener) {
        mOnTextSendListener = listener;
    }


    private void showTextToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setWindow();
    }

    /**
     * Last orientation seen by setWindow; starts at -1 so the first call always records the
     * current value.
     */
    private int orientation = -1;

    /**
     * Runs on every onStart, so the width is taken from the current display each time the dialog
     * reappears, for example after rotation.
     */
    private void setWindow() {
        Configuration configuration = mActivity.getResources().getConfiguration();
        int or = configuration.orientation;
        if (or != orientation) {
            orientation = or;
        }
        try {
            /*dialog布局显示*/
            Window win = getWindow();
            DisplayMetrics dm = new DisplayMetrics();
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // First sizes the window to the full display width in pixels, then the layout params
            // below switch it to MATCH_PARENT width and WRAP_CONTENT height, pinned to the bottom
            // with no dimming behind it.
            win.setLayout(dm.widthPixels, getWindow().getAttributes().height);
            // Removing the decor padding lets the input bar reach the screen edges.
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0f;
            win.setAttributes(lp);
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            win.setSoftInputMode(0x4 | 0x30);
        } catch (Exception e) {
            // Any failure while configuring the window is rethrown as an unchecked exception
            // carrying only the original message.
            throw new RuntimeException(e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.live_chat_input_view);
        mSendBtn = findViewById(R.id.tv_send_btn);
        mEditText = findViewById(R.id.et_comment_input);
        mCamera = findViewById(R.id.camera);
        mEditText.setHint(mHintStr);
        // Filters are installed before focus and the text listener so every typed character passes
        // through them.
        setEditTextInputSpace(mEditText);
        mEditText.requestFocus();
        mSendBtn.setOnClickListener(this);
        mCamera.setOnClickListener(this);

        // The send button is enabled only while the trimmed text has at least one character; text
        // made only of tabs, for example, leaves it disabled.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() > 0) {
                    mSendBtn.setEnabled(true);
                } else {
                    mSendBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Setting null text fires onTextChanged with empty text, so the send button starts
        // disabled.
        mEditText.setText(null);
    }

    /**
     * Replaces the field's filters with a 1000-character cap followed by the space filter.
     */
    private void setEditTextInputSpace(EditText editText) {
        /*空格及换行过滤*/
        final InputFilter SpaceFilter = new InputFilter() {

            public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
                // Rejects an inserted chunk only when it is exactly one space or exactly one
                // newline; returning null keeps other input unchanged, so pasted text like "a b"
                // keeps its space.
                if (src.equals(" ") || src.toString().contentEquals("\n")) {
                    return "";
                }
                return null;
            }
        };

        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_CHAT_INPUT_LENGTH), SpaceFilter});
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send_btn) {
            preSendMessage();
        }else if (v.getId()==R.id.camera){
            // Starts image selection through the helper; the chosen image comes back outside this
            // dialog under the live photo request code.
            photoHelper.chooseChatImage(PhotoHelper.REQUEST_CODE_LIVE_TAKE_PHOTO, true);//打开相册选择图片
        }
    }

    /**
     * Checks run in order: network, empty text, more than 1000 characters, fewer than 1; the first
     * failure shows a toast and leaves the typed text in place.
     */
    private void preSendMessage() {
        if (!NetworkUtils.isConnected()) {
            showTextToast(mActivity.getResources().getString(R.string.live_message_input_no_net));
            return;
        }
        String msg = mEditText.getText().toString();
        if (!TextUtils.isEmpty(msg)) {
            // The length filter caps typed input at 1000, so this mainly guards text that reached
            // the field by other means.
            if (MAX_CHAT_INPUT_LENGTH < msg.length()) {
                showTextToast(mActivity.getResources().getString(R.string.live_message_input_over_max_limit));
                return;
            }

            if (MIN_CHAT_INPUT_LENGTH > msg.length()) {
                showTextToast(mActivity.getResources().getString(R.string.live_message_input_less_min_limit));
                return;
            }

            // The field is cleared and the dialog closed only after the listener has run.
            if (null != mOnTextSendListener) {
                mOnTextSendListener.onTextSend(msg);
                mEditText.setText("");
                dismiss();
            }
        } else {
            showTextToast(mActivity.getResources().getString(R.string.live_message_input_no_msg));
        }
    }

    @Override
    public void dismiss() {
        // Hides the keyboard using the edit text's window token while that window still exists,
        // then closes the dialog.
        if (mInputMethodManager != null) {
            mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0); //强制隐藏键盘
        }
        super.dismiss();
    }

    /**
     * Called with the raw field text, which can still hold leading or trailing spaces since only
     * single-space inserts are filtered.
     */
    public interface OnTextSendListener {

        /**
         * 发送聊天消息
         *
         * @param msg 消息
         */
        void onTextSend(String msg);
    }
}
