/*
 * An EditText that remembers where its text and hint came from, either a string resource id or a
 * string array plus index, so reloadLanguage can read them again from the current resources after
 * the language changes. The constructors take the ids from layout attributes, and each setter
 * updates the fields to match the text it sets.
 */
package com.alberen.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.alberen.app.utils.ViewUtil;

public class AppEditText extends EditText implements LanguageView{
    /**
     * Resource id of the current text; 0 means there is none. reloadLanguage uses it only when it
     * is positive, and it takes priority over the array.
     */
    private int textId;

    /**
     * Set only from the layout's hint attribute; no setter changes it.
     */
    private int hintId;

    /**
     * String array and index used for text set through setTextByArrayAndIndex; they are read only
     * while textId is not positive.
     */
    private int arrResId;
    private int arrResIndex;

    public static final String XMLNS = "http://schemas.android.com/apk/res/android";

    public AppEditText(Context context) {
        super(context, null);

        initView(null);
    }

    public AppEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(attrs);
    }

    public AppEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // 记录布局中引用的文字和提示资源 id，以便切换语言时重新加载
        if(attrs != null) {
            String textAttr = attrs.getAttributeValue(XMLNS, "text");
            if (textAttr != null && textAttr.length() >= 2) {
                // Drops the first character of the attribute value and passes the rest to
                // ViewUtil.string2int as the resource id.
                textId = ViewUtil.string2int(textAttr.substring(1));
            }

            String hintAttr = attrs.getAttributeValue(XMLNS, "hint");
            if (hintAttr != null && hintAttr.length() >= 2) {
                hintId = ViewUtil.string2int(hintAttr.substring(1));
            }
        }
    }

    public void setTextById(int resId) {
        this.textId = resId;
        setText(resId);
    }

    /**
     * Clearing textId and the array id stops reloadLanguage from replacing this literal text with
     * an earlier resource string.
     */
    public void setTextWithString(String text) {
        textId = 0;
        arrResId = 0;
        setText(text);
    }

    public void setTextByArrayAndIndex(int arrResId, int index) {
        // Clearing textId makes reloadLanguage take the array branch. An index outside the array
        // throws here, uncaught.
        textId = 0;
        this.arrResId = arrResId;
        this.arrResIndex = index;
        setText(getContext().getResources().getStringArray(arrResId)[index]);
    }

    public void reloadLanguage() {
        try {
            if (textId > 0) {
                setText(textId);
            } else if(arrResId > 0){
                setText(getContext().getResources().getStringArray(arrResId)[arrResIndex]);
            }

            if(hintId > 0) {
                setHint(hintId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
