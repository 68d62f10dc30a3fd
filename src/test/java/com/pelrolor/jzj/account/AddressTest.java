/*
 * Drives the address book screens through Robolectric against the test server's seeded account,
 * whose list the helper expects to show exactly two addresses. addresses() opens the list the way
 * the settings screen does and keeps its ActivityController. Keeping the controller lets backTo()
 * pause and resume the list so it reloads after an editor closes. rows() and row() make the
 * ListView build its item views before counting or reading them. withText() and popup() reach into
 * the latest popup window for the area, delete and cancel choices, and each test walks one flow
 * and checks what the list shows afterwards.
 */
package com.pelrolor.jzj.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.AddressManagerActivity;
import com.pelrolor.jzj.acivity.CreatNewAddressActivity;
import com.pelrolor.jzj.acivity.SettingActivity;
import com.pelrolor.jzj.entity.ConfirmOrderAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J14/J15: the address list from the settings screen, adding, editing and deleting an address; picking one for an order. */
public class AddressTest extends AccountScreens {

    /** The address list as the settings screen opens it, kept resumable: it reloads on each return. */
    private static ActivityController<AddressManagerActivity> addresses() throws Exception {
        loginSeeded();
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.tv_address);
        // The settings screen only requests the start; the test takes that Intent and builds the
        // activity itself, so the extras are exactly the ones settings sent.
        Intent intent = shadowOf(setting).getNextStartedActivity();
        // The settings path passes an empty "type" extra; pickAddressForAnOrder passes "select"
        // instead and gets a result back from a row click.
        assertEquals("", intent.getStringExtra("type"));
        // setup() runs create, start and resume, and the returned controller is what backTo()
        // later uses to replay pause and resume.
        ActivityController<AddressManagerActivity> list = Robolectric.buildActivity(AddressManagerActivity.class, intent).setup();
        // The rows come from a server reply, so the count is polled until both seeded addresses
        // show.
        waitFor(() -> rows(list.get()) == 2);
        return list;
    }

    private static ListView listView(Activity list) {
        return list.findViewById(R.id.listview);
    }

    private static int rows(Activity list) {
        ListView lv = listView(list);
        // Robolectric does not lay out a ListView's children by itself; populateItems() creates
        // the item views from the adapter so getChildCount() matches the rows it holds.
        shadowOf(lv).populateItems();
        return lv.getChildCount();
    }

    private static View row(Activity list, int i) {
        // Called only so the item views exist; without it getChildAt(i) could return null.
        rows(list);
        return listView(list).getChildAt(i);
    }

    private static View withText(View v, String text) {
        // Depth-first search that returns the first TextView whose text equals text exactly, or
        // null if none does; it is used where a popup button has no id to look up.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Back on the list after an editor closed: it reloads until row i shows this name. */
    private static void backTo(ActivityController<AddressManagerActivity> list, int i, String name) throws Exception {
        // The list reloads on resume, so pausing and resuming it reproduces a return from the
        // editor.
        list.pause().resume();
        // The count is checked first so row(i) is never read before the reloaded data has that
        // many rows.
        waitFor(() -> rows(list.get()) > i && name.equals(text(row(list.get(), i), R.id.tv_name)));
    }

    @Test
    public void addAddress() throws Exception {
        ActivityController<AddressManagerActivity> list = addresses();
        click(list.get(), R.id.btn_add_address);
        CreatNewAddressActivity add = next(list.get(), CreatNewAddressActivity.class);
        assertEquals("新建收货地址", text(add, R.id.tv_title));

        // Saving the empty form fails on the missing name first, and the toast is read at once
        // because no request is made.
        click(add, R.id.btn_save_address);
        assertEquals("请填写收货人姓名", toast());
        type(add, R.id.ed_name, "李四");
        type(add, R.id.ed_phonenum, "13912345678");
        click(add, R.id.tv_area);
        // The area picker's confirm button is found by its label; confirming the picker's default
        // choice is enough to fill the area field.
        withText(popup().getContentView(), "确定").performClick();
        idle();
        // The test does not choose a particular area, so the text shown is kept and compared with
        // the list row later.
        String area = text(add, R.id.tv_area);
        assertFalse(area.isEmpty());
        type(add, R.id.ed_address, "人民路8号");
        click(add, R.id.tv_school);
        click(add, R.id.btn_save_address);
        waitFinished(add);

        // The new address is expected as the third row, index 2, after the two seeded ones.
        backTo(list, 2, "李四");
        View row = row(list.get(), 2);
        assertEquals("李四", text(row, R.id.tv_name));
        assertEquals(area, text(row, R.id.tv_address));
        // A newly added address has tv_mr hidden; editThenDeleteAddress checks that row 0 has it
        // shown.
        assertEquals(View.GONE, row.findViewById(R.id.tv_mr).getVisibility());
    }

    @Test
    public void editThenDeleteAddress() throws Exception {
        ActivityController<AddressManagerActivity> list = addresses();
        assertEquals(View.VISIBLE, row(list.get(), 0).findViewById(R.id.tv_mr).getVisibility());
        // Row 1 is the second seeded address, whose street must appear preloaded in the editor.
        row(list.get(), 1).findViewById(R.id.tv_edit).performClick();
        CreatNewAddressActivity edit = next(list.get(), CreatNewAddressActivity.class);
        assertEquals("编辑收货地址", text(edit, R.id.tv_title));
        assertEquals("深南大道100号", text(edit, R.id.ed_address));

        // A seven-digit number is refused before any request, which is why the toast is read
        // straight away rather than waited for.
        type(edit, R.id.ed_phonenum, "1391234");
        click(edit, R.id.btn_save_address);
        assertEquals("请填写正确手机号码", toast());
        type(edit, R.id.ed_phonenum, "13912345678");
        type(edit, R.id.ed_name, "王大明");
        click(edit, R.id.btn_save_address);
        waitFinished(edit);
        backTo(list, 1, "王大明");
        assertEquals("13912345678", text(row(list.get(), 1), R.id.tv_phone));

        // a delete called off leaves save an edit
        row(list.get(), 0).findViewById(R.id.tv_edit).performClick();
        CreatNewAddressActivity kept = next(list.get(), CreatNewAddressActivity.class);
        // Pressing cancel in the delete popup must leave the editor open, so the save below can
        // still finish it.
        click(kept, R.id.tv_delete);
        popup().getContentView().findViewById(R.id.tv_cancle).performClick();
        click(kept, R.id.btn_save_address);
        waitFinished(kept);
        backTo(list, 1, "王大明");
        // Both addresses remain after the cancelled delete.
        assertEquals(2, rows(list.get()));

        row(list.get(), 0).findViewById(R.id.tv_edit).performClick();
        CreatNewAddressActivity delete = next(list.get(), CreatNewAddressActivity.class);
        click(delete, R.id.tv_delete);
        assertEquals("确定要删除该收货地址?", text(popup().getContentView(), R.id.tv_content));
        // tv_add in the delete popup confirms the delete, and the editor then finishes by itself.
        popup().getContentView().findViewById(R.id.tv_add).performClick();
        waitFinished(delete);
        // Deleting row 0 moves the edited address up to index 0, leaving a single row.
        backTo(list, 0, "王大明");
        assertEquals(1, rows(list.get()));
    }

    @Test
    public void saveAddressWithoutNetworkSaysSo() throws Exception {
        ActivityController<AddressManagerActivity> list = addresses();
        row(list.get(), 1).findViewById(R.id.tv_edit).performClick();
        CreatNewAddressActivity edit = next(list.get(), CreatNewAddressActivity.class);
        // Replies already in flight are awaited first, so stopping the server affects the save
        // request and not earlier ones.
        waitForReplies();
        server.stop();
        click(edit, R.id.btn_save_address);
        waitForToast("网络异常，请稍后重试");
        // A failed save must leave the editor open.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void pickAddressForAnOrder() throws Exception {
        loginSeeded();
        // With type "select" the list acts as a picker, and a row click finishes it with a result.
        AddressManagerActivity pick = start(AddressManagerActivity.class, new Intent().putExtra("type", "select"));
        waitFor(() -> rows(pick) == 2);
        // Position 1 is the second seeded address, which has id "2".
        shadowOf(listView(pick)).performItemClick(1);
        assertTrue(pick.isFinishing());
        assertEquals(1, shadowOf(pick).getResultCode());
        // The picker answers with result code 1 and an "address" extra holding JSON, decoded here
        // with Gson into ConfirmOrderAddress.
        ConfirmOrderAddress address = new Gson().fromJson(shadowOf(pick).getResultIntent().getStringExtra("address"), ConfirmOrderAddress.class);
        assertEquals("2", address.getId());
        assertEquals("深南大道100号", address.getAddr());
    }
}
