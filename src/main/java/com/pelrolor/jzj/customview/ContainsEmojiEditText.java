/*
 * Strips emoji from the text after every edit, whether typed or pasted, and shows one short toast
 * for each edit that removed something. All three constructors call init, which installs a
 * TextWatcher that walks the text by code point and deletes every one that isEmoji matches.
 */
package com.pelrolor.jzj.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Toast;

/**
 * 不接受Emoji表情的输入框：输入或粘贴的表情会被去掉。
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            // Set while this watcher is deleting, because a delete on the Editable calls
            // afterTextChanged again from inside the loop; the nested call returns at once instead
            // of scanning the same text a second time.
            boolean filtering;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //删除时会再次回调，此时跳过
                if (filtering) {
                    return;
                }
                filtering = true;
                boolean removed = false;
                // i moves only past kept code points, because after a delete the next character
                // slides into position i. Example: "a😀b" becomes "ab", with i taking the values 0,
                // 1, 1, 2.
                for (int i = 0; i < s.length(); ) {
                    // codePointAt joins a surrogate pair, so an emoji above 0xFFFF is tested and
                    // removed as one unit of two chars, never half of it.
                    int cp = Character.codePointAt(s, i);
                    if (isEmoji(cp)) {
                        s.delete(i, i + Character.charCount(cp));
                        removed = true;
                    } else {
                        i += Character.charCount(cp);
                    }
                }
                filtering = false;
                if (removed) {
                    Toast.makeText(getContext(), "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * True for the four listed ranges and three single code points; every other code point,
     * including letters, digits and CJK text, is kept.
     */
    private static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)   // 表情、图形符号、国旗
                || (cp >= 0x2600 && cp <= 0x27BF) // 杂项符号、装饰符号
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || (cp >= 0xE0020 && cp <= 0xE007F)
                || cp == 0x200D || cp == 0xFE0F || cp == 0x20E3;
    }
}
