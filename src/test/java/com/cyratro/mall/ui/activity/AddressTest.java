/*
 * Drives the address screens the way a user would, then checks both what they show and the stub
 * server's "contacts" records. Each test logs in and launches ManageAddressActivity or
 * EditAddressActivity with the extras the app passes. It then taps rows, dialogs and the area
 * picker. Every test shares the static server from MallTestCase, which is reset before each test,
 * so a test may edit records before a screen loads them. A screen started by another is launched
 * here from the captured intent, and its result is handed back with receiveResult. The order is
 * launch, act, wait for finishing, hand back, and the caller only reacts after that last step.
 */
package com.cyratro.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyratro.mall.AppContext;
import com.cyratro.mall.MallTestCase;
import com.cyratro.mall.R;
import com.cyratro.mall.entity.NewAddressData;
import com.cyratro.mall.entity.TypeAddressData;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Delivery addresses: list, choose, delete; add, edit, delete one, area picker. */
public class AddressTest extends MallTestCase {

    /**
     * Fails with ClassCastException if the id is not a TextView, and with NullPointerException if
     * no view has it.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tap(View view) {
        // Idling the main looper runs the work the click posted, such as showing a dialog or
        // resetting ButterKnife's debounce, before the test looks at the result.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<JSONObject> contacts() {
        // The records are edited in place by the tests below, for example to clear isDefault, so a
        // change here is what the app loads next.
        return server.state().records("contacts");
    }

    private static JSONObject contact(String id) {
        // Linear search that returns null when no record has the id; the delete checks rely on
        // that null.
        for (JSONObject c : contacts()) if (id.equals(c.getString("id"))) return c;
        return null;
    }

    /** c1's addresses, opened the way the app opens them, the list loaded. */
    private static ManageAddressActivity openList(Intent intent, int rows) throws Exception {
        login();
        ManageAddressActivity list = launch(ManageAddressActivity.class, intent);
        RecyclerView rv = list.findViewById(R.id.rv_manage_address);
        // Both counts must match: row() uses findViewHolderForAdapterPosition, which gives null
        // for a position that has not been laid out yet.
        await(() -> rv.getAdapter().getItemCount() == rows && rv.getChildCount() == rows);
        return list;
    }

    private static View row(ManageAddressActivity list, int position) {
        return ((RecyclerView) list.findViewById(R.id.rv_manage_address)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the latest dialog's content. */
    private static String dialogText() {
        // The content text is looked up through the window's decor view; this relies on the latest
        // dialog being the one just opened.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content);
    }

    private static void dialogTap(int id) {
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    @Test
    public void choosingAnAddressWhenNoneIsDefaultMakesItCurrentAndDefault() throws Exception {
        // Clearing isDefault on every record sets up the case of a customer with no default,
        // before the list loads.
        for (JSONObject c : contacts()) c.put("isDefault", 0);
        // With extra_choice_address set to true, a row tap finishes the list with that address as
        // its result, as the checks below show.
        ManageAddressActivity list = openList(new Intent().putExtra("extra_choice_address", true), 2);
        assertEquals("王小", text(row(list, 1), R.id.tv_name));
        tap(row(list, 1));
        await(list::isFinishing);
        assertEquals(115, shadowOf(list).getResultCode());
        NewAddressData chosen = (NewAddressData) shadowOf(list).getResultIntent().getSerializableExtra("extra_choice_address");
        assertEquals("ct2", chosen.getId());
        // The choice also becomes the app's current address, and the server record gains isDefault
        // 1 while its other fields stay as they were.
        assertEquals("ct2", AppContext.getInstance().getAddress().getId());
        JSONObject ct2 = contact("ct2");
        assertEquals(1, ct2.getIntValue("isDefault"));
        assertEquals("王小", ct2.getString("name"));
        assertEquals("13800000021", ct2.getString("mobile"));
        assertEquals("漕溪北路8号", ct2.getString("address"));
    }

    @Test
    public void deletingKeepsTheDefaultAndTheLastAddress() throws Exception {
        ManageAddressActivity list = openList(new Intent(), 2);
        // Row 0 is the default address, marked by the prefix of its address text.
        assertTrue(text(row(list, 0), R.id.tv_address).startsWith("默认 上海市"));
        // Long-pressing the default opens an alert with default_delete instead of a confirmation;
        // btn_alert closes it without deleting anything.
        row(list, 0).performLongClick();
        assertEquals(list.getString(R.string.default_delete), dialogText());
        dialogTap(R.id.btn_alert);
        // The non-default row asks for confirmation, and btn_positive sends the delete.
        row(list, 1).performLongClick();
        assertEquals("确定删除选中地址？", dialogText());
        dialogTap(R.id.btn_positive);
        RecyclerView rv = list.findViewById(R.id.rv_manage_address);
        await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(list.getString(R.string.delete_success), latestToast());
        assertNull(contact("ct2"));
        // With one address left, even that one can't be deleted: the dialog shows default_must and
        // the server still has exactly one record for c1.
        row(list, 0).performLongClick();
        assertEquals(list.getString(R.string.default_must), dialogText());
        assertEquals(1, contacts().stream().filter(c -> "c1".equals(c.getString("customerId"))).count());
    }

    /** Picks the areas named in the picker the form opened, and hands the choice back to the form. */
    private static void pickArea(EditAddressActivity form, String... names) throws Exception {
        // The tap only starts the picker; the test launches it itself from the started intent.
        tap(form.findViewById(R.id.tv_area));
        Intent pick = nextStarted();
        AddressListActivity areas = launch(AddressListActivity.class, pick);
        ListView view = areas.findViewById(R.id.lv_address);
        for (String name : names) {
            // The levels load asynchronously, so the adapter is polled until an item has the name;
            // the one-element array carries the index out of the lambda, and the last match wins.
            int[] at = {-1};
            await(() -> {
                for (int i = 0; i < view.getAdapter().getCount(); i++) {
                    if (name.equals(((TypeAddressData.City) view.getAdapter().getItem(i)).getName())) at[0] = i;
                }
                return at[0] >= 0;
            });
            // Clicking one level loads the next, so the following name is searched for in the
            // refreshed list.
            view.performItemClick(null, at[0], at[0]);
        }
        // After the last level the picker finishes, and its result is delivered to the form under
        // the intent that started it.
        await(areas::isFinishing);
        shadowOf(form).receiveResult(pick, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
    }

    private static void type(EditAddressActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void addEditAndDeleteAnAddressFromTheList() throws Exception {
        ManageAddressActivity list = openList(new Intent(), 2);
        RecyclerView rv = list.findViewById(R.id.rv_manage_address);
        tap(list.findViewById(R.id.tv_add));
        Intent add = nextStarted();
        EditAddressActivity form = launch(EditAddressActivity.class, add);
        type(form, R.id.edt_name, "王三");
        type(form, R.id.edt_tel, "13800000031");
        pickArea(form, "上海市", "徐汇区");
        // The picked names are joined by two spaces.
        assertEquals("上海市  徐汇区", text(form.getWindow().getDecorView(), R.id.tv_area));
        type(form, R.id.edt_address, "宜山路2号");
        tap(form.findViewById(R.id.tv_save));
        await(form::isFinishing);
        assertEquals(form.getString(R.string.add_success), latestToast());
        // The new record is appended, so it is the last one.
        JSONObject added = contacts().get(contacts().size() - 1);
        assertEquals("王三", added.getString("name"));
        assertEquals("13800000031", added.getString("mobile"));
        assertEquals("310104", added.getString("areapathid"));
        assertEquals("徐汇区", added.getString("area"));
        // The list already has a default, so the new address is not saved as one.
        assertEquals(0, added.getIntValue("isDefault"));
        // Handing the form's result code back makes the list reload, which then shows three rows.
        shadowOf(list).receiveResult(add, shadowOf(form).getResultCode(), null);
        await(() -> rv.getAdapter().getItemCount() == 3);

        // 编辑 on the second row: a new name
        await(() -> rv.getChildCount() == 3);
        tap(row(list, 1).findViewById(R.id.tv_edit));
        Intent edit = nextStarted();
        EditAddressActivity editForm = launch(EditAddressActivity.class, edit);
        // The edit form restores the area from the address passed in the intent.
        assertEquals("上海市  徐汇区", text(editForm.getWindow().getDecorView(), R.id.tv_area));
        type(editForm, R.id.edt_name, "王小二");
        tap(editForm.findViewById(R.id.tv_save));
        await(editForm::isFinishing);
        assertEquals(editForm.getString(R.string.edit_success), latestToast());
        // The id comes from the address the edit intent carried.
        String editedId = ((NewAddressData) edit.getSerializableExtra("extra_choice_address")).getId();
        assertEquals("王小二", contact(editedId).getString("name"));
        assertEquals("310104", contact(editedId).getString("areapathid"));

        // and deleted from its form
        EditAddressActivity again = launch(EditAddressActivity.class, edit);
        tap(again.findViewById(R.id.tv_delete_address));
        dialogTap(R.id.btn_positive);
        await(again::isFinishing);
        assertEquals(again.getString(R.string.delete_success), latestToast());
        assertNull(contact(editedId));
    }

    @Test
    public void aNewAddressWithNoDefaultYetIsSavedAsTheDefault() throws Exception {
        login();
        // as the list opens the form when the user has no default address: its switch is on
        EditAddressActivity form = launch(EditAddressActivity.class, new Intent());
        type(form, R.id.edt_name, "王三");
        type(form, R.id.edt_tel, "13800000031");
        pickArea(form, "上海市", "徐汇区");
        type(form, R.id.edt_address, "宜山路2号");
        tap(form.findViewById(R.id.tv_save));
        await(form::isFinishing);
        // The form was opened with no extra, and the record it saves has isDefault 1.
        assertEquals(1, contacts().get(contacts().size() - 1).getIntValue("isDefault"));
    }

    @Test
    public void theFormChecksPhoneNameAndAddressAndKeepsTheDefault() throws Exception {
        login();
        EditAddressActivity form = launch(EditAddressActivity.class, new Intent().putExtra("extra_default_address", true));
        // Each row holds name, phone, address and the expected toast; every field is retyped on
        // each pass, so nothing is left over from the previous row.
        Object[][] cases = {
                {"王三", "", "宜山路2号", R.string.tel_null},
                {"王三", "1380000003", "宜山路2号", R.string.tel_erro},
                {"", "13800000031", "宜山路2号", R.string.name_null},
                {"王三", "13800000031", "宜山路2号", R.string.address_null},
        };
        for (Object[] c : cases) {
            type(form, R.id.edt_name, (String) c[0]);
            type(form, R.id.edt_tel, (String) c[1]);
            type(form, R.id.edt_address, (String) c[2]);
            tap(form.findViewById(R.id.tv_save));
            // The phone in the second row is one digit short, and the last row fills every text
            // field yet still fails, since no area was ever picked.
            assertEquals(form.getString((Integer) c[3]), latestToast());
        }
        // No failed save reached the server, so it still has its three records.
        assertEquals(3, contacts().size());

        // the default address: its switch can't be turned off, and it can't be deleted
        NewAddressData ct1 = com.alibaba.fastjson.JSON.parseObject(contact("ct1").toJSONString(), NewAddressData.class);
        EditAddressActivity edit = launch(EditAddressActivity.class, new Intent().putExtra("extra_choice_address", ct1));
        View swb = edit.findViewById(R.id.swb);
        long t = SystemClock.uptimeMillis();
        // A raw ACTION_DOWN at (5, 5) reaches the switch's touch handling; the toast and its
        // unchanged checked state show the default can't be switched off.
        swb.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(edit.getString(R.string.default_change_address), latestToast());
        assertTrue(((android.widget.CompoundButton) swb).isChecked());
        // Deleting the default shows default_delete and leaves the form open.
        tap(edit.findViewById(R.id.tv_delete_address));
        assertEquals(edit.getString(R.string.default_delete), dialogText());
        assertFalse(edit.isFinishing());
    }
}
