/*
 * Checks that ContainsEmojiEditText keeps plain text with spaces and digits without showing a
 * toast. It also checks that the escaped characters are dropped both from setText and from a later
 * insert into its Editable, and that the refusal toast then shows.
 */
package com.pelrolor.jzj.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelrolor.jzj.AppTestBase;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ContainsEmojiEditTextTest extends AppTestBase {

    @Test
    public void refusesEmoji() {
        ContainsEmojiEditText ed = new ContainsEmojiEditText(RuntimeEnvironment.getApplication());
        ed.setText("张三 138");
        assertEquals("张三 138", ed.getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());

        ed.setText("好酒\uD83D\uDE00\uD83C\uDF77!");
        assertEquals("好酒!", ed.getText().toString());
        ed.getText().insert(1, "\u2764\uFE0F");
        assertEquals("好酒!", ed.getText().toString());
        assertEquals("不支持输入Emoji表情符号", ShadowToast.getTextOfLatestToast());
    }
}
