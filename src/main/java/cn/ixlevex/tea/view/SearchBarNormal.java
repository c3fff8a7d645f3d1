/*
 * Wraps one EditText that fills the width and turns the keyboard's search action into a call on
 * the listener held in onSearchListener.
 */
package cn.ixlevex.tea.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * 搜索栏：单行输入框，按下软键盘的搜索键时把输入内容（去掉首尾空白）交给 OnSearchListener。
 */
public class SearchBarNormal extends FrameLayout {

    public interface OnSearchListener {
        void onSearch(String keyword);
    }

    private final EditText searchEt;
    private OnSearchListener onSearchListener;

    public SearchBarNormal(Context context) {
        this(context, null);
    }

    public SearchBarNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchEt = new EditText(context);
        searchEt.setSingleLine();
        searchEt.setHint("搜索");
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            // Without a listener, or for any other action, it returns false and the editor's
            // default handling runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && onSearchListener != null) {
                // The keyword is read at submit time and may be an empty string when the box is
                // blank or holds only spaces.
                onSearchListener.onSearch(searchEt.getText().toString().trim());
                return true;
            }
            return false;
        });
        addView(searchEt, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }
}
