/*
 * Drives the reminder list, the add and edit reminder screen and the consultation log screen under
 * Robolectric. Each test logs in its own account and checks both what the screens show and what
 * the backend stores. Every screen is built through controller, which records it in opened so
 * closeScreens can tear down whatever a test leaves alive. events and event read the backend over
 * HTTP with the token the app saved at login, so a tap on a screen can be compared with the stored
 * reminder record. Between taps, AppTestSupport.waitUntil lets the main looper and pending
 * requests make progress.
 */
package com.pelledor.smartbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.pelledor.smartbox.AppTestSupport.layout;
import static com.pelledor.smartbox.AppTestSupport.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fy.baselibrary.utils.KVUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelledor.smartbox.activity.AddLifeRemindActivity;
import com.pelledor.smartbox.activity.DiagnoseActivity;
import com.pelledor.smartbox.activity.LifeRemindActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Life reminders and the consultation log, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RemindersAndLogTest {
    /**
     * Context used by controller to make each intent explicit.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built during a test, in creation order; closeScreens walks it after the
     * test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startBackend() {
        // Runs before each test so that login and the HTTP helpers have a backend to talk to.
        AppTestSupport.backend();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            // Screens a test already destroyed are skipped, so the pause, stop and destroy
            // sequence runs only on live screens, in lifecycle order.
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    // ---- life reminders

    @Test
    public void remindersAreListedAddedAndDeleted() {
        // Each test uses a different account so reminders from one test never show in another's
        // list; this account's list loads with one reminder, which the first wait expects.
        AppTestSupport.login("13700002101");
        ActivityController<LifeRemindActivity> listScreen = controller(LifeRemindActivity.class, new Intent());
        LifeRemindActivity list = listScreen.get();
        RecyclerView rows = list.findViewById(R.id.rv_life_remind);
        AppTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(AppTestSupport.texts(row(rows, "早饭后吃降压药")).containsAll(List.of("08:00", "每天")));

        list.findViewById(R.id.tv_add).performClick();
        // Pausing the list while the add screen is in front makes the later resume the step that
        // reloads it and shows the new reminder.
        listScreen.pause();
        // getNextStartedActivity returns the intent the tap started; open builds the real screen
        // from it, extras included.
        AddLifeRemindActivity add = open(AddLifeRemindActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("添加提醒", text(add, R.id.tv_title));
        AppTestSupport.byId(add, "layout_type").performClick();
        choose(1); // 运动
        assertEquals("运动", text(add, R.id.tv_type));
        // custom repeat left with 取消 keeps the reminder at 永不
        AppTestSupport.byId(add, "layout_repeat").performClick();
        choose(3); // 自定义
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals("永不", text(add, R.id.tv_repeat));
        ((EditText) add.findViewById(R.id.et_remark)).setText("下午散步");
        add.findViewById(R.id.tv_save).performClick();
        AppTestSupport.waitUntil(add::isFinishing);

        // Looks the reminder up in the backend by its description and fails if it was not stored.
        JsonObject added = event("下午散步");
        // The second type entry is stored as eventType "1", and a reminder left at 永不 is stored
        // with eventRepeat "0".
        assertEquals("1", added.get("eventType").getAsString());
        assertEquals("0", added.get("eventRepeat").getAsString());
        // The test never set time or date, so whatever defaults the screen showed must be exactly
        // what it sent; the finishing screen's views can still be read.
        assertEquals(text(add, R.id.tv_time), added.get("time").getAsString());
        assertEquals(text(add, R.id.tv_date), added.get("date").getAsString());

        listScreen.resume();
        AppTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        // the one-time reminder, kept with its date's weekday, opens for editing as 永不
        row(rows, "下午散步").performClick();
        assertEquals("永不", text(open(AddLifeRemindActivity.class, shadowOf(list).getNextStartedActivity()), R.id.tv_repeat));
        // Deletes the reminder the account started with through its row's delete view; afterwards
        // the list and the backend both hold only the new reminder.
        row(rows, "早饭后吃降压药").findViewById(R.id.tv_delete).performClick();
        AppTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, events().size());
        assertEquals("下午散步", events().get(0).getAsJsonObject().get("desc").getAsString());
    }

    @Test
    public void aReminderWithoutItsTypeIsRefusedAndNothingIsSent() {
        AppTestSupport.login("13700002102");
        // The mode extra set to 1 opens the add screen on its own, without the list behind it.
        AddLifeRemindActivity add = open(AddLifeRemindActivity.class, new Intent().putExtra("mode", 1));
        add.findViewById(R.id.tv_save).performClick();
        // A condition that is already true only idles the looper once, so work posted by the click
        // runs.
        AppTestSupport.waitUntil(() -> true);

        AppTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(List.of("请选择提醒类型"), AppTestSupport.texts(ShadowToast.getLatestToast().getView()));
        assertFalse(add.isFinishing());
        // The count is still the single reminder the account started with, which shows that the
        // refused save sent nothing.
        assertEquals(1, events().size());
    }

    @Test
    public void aWeeklyReminderKeepsItsChosenDaysWhenEdited() {
        AppTestSupport.login("13700002103");
        AddLifeRemindActivity add = open(AddLifeRemindActivity.class, new Intent().putExtra("mode", 1));
        AppTestSupport.byId(add, "layout_type").performClick();
        choose(0); // 吃药
        AppTestSupport.byId(add, "layout_repeat").performClick();
        choose(3); // 自定义
        checkDays(0, 2, 4); // 周一 周三 周五
        assertEquals("每周一/每周三/每周五", text(add, R.id.tv_repeat));
        ((EditText) add.findViewById(R.id.et_remark)).setText("吃钙片");
        add.findViewById(R.id.tv_save).performClick();
        AppTestSupport.waitUntil(add::isFinishing);
        JsonObject saved = event("吃钙片");
        // A custom weekly repeat is stored as "2", with the days as strings counted from 1, so
        // dialog indexes 0, 2 and 4 are stored as "1", "3" and "5".
        assertEquals("2", saved.get("eventRepeat").getAsString());
        assertEquals("[\"1\",\"3\",\"5\"]", saved.get("repeatContent").toString());

        // the list shows the days; its row opens the reminder for editing with the days kept
        LifeRemindActivity list = open(LifeRemindActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.rv_life_remind);
        // Two rows: the reminder the account started with and the one just saved.
        AppTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        View row = row(rows, "吃钙片");
        assertTrue(AppTestSupport.texts(row).contains("周一/周三/周五"));
        row.performClick();
        AddLifeRemindActivity edit = open(AddLifeRemindActivity.class, shadowOf(list).getNextStartedActivity());
        // Opening the screen from a list row switches its title to edit mode and fills in the
        // saved type and days.
        assertEquals("修改提醒", text(edit, R.id.tv_title));
        assertEquals("吃药", text(edit, R.id.tv_type));
        assertEquals("每周一/每周三/每周五", text(edit, R.id.tv_repeat));
        ((EditText) edit.findViewById(R.id.et_remark)).setText("晚饭后吃钙片");
        edit.findViewById(R.id.tv_save).performClick();
        AppTestSupport.waitUntil(edit::isFinishing);

        JsonObject updated = event("晚饭后吃钙片");
        // The same eId, with the count still at 2, shows the save updated the existing record
        // instead of adding a second one.
        assertEquals(saved.get("eId").getAsString(), updated.get("eId").getAsString());
        assertEquals("2", updated.get("eventRepeat").getAsString());
        assertEquals("[\"1\",\"3\",\"5\"]", updated.get("repeatContent").toString());
        assertEquals(2, events().size());
    }

    // ---- the consultation log

    @Test
    public void theConsultationLogListsTheFamilysRecords() {
        AppTestSupport.login("13700002301");
        DiagnoseActivity log = open(DiagnoseActivity.class, new Intent());
        RecyclerView rows = log.findViewById(R.id.rv_diagnose);
        // The family has two records, and the wait lasts until both are loaded.
        AppTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        // Forces a layout pass so that the RecyclerView has child views to read.
        layout(rows);
        String summary = AppTestSupport.texts(rows.getChildAt(0)).get(0);
        // The summary is the assertion message, so a failure prints the actual text.
        assertTrue(summary, summary.startsWith("问诊时间: 20") && summary.endsWith("就诊人: 爸爸"));
        // The empty-state view stays hidden while records exist.
        assertEquals(View.GONE, log.findViewById(R.id.tv_empty).getVisibility());
    }

    // ---- helpers

    private <T extends Activity> ActivityController<T> controller(Class<T> cls, Intent intent) {
        // Setting the class makes the intent explicit, so both a captured started-activity intent
        // and a bare new Intent open cls.
        intent.setClass(app, cls);
        // setup takes the screen through create, start and resume, and makes it visible.
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        opened.add(screen);
        // Idles once so that work posted during creation runs before the caller inspects the
        // screen.
        AppTestSupport.waitUntil(() -> true);
        return screen;
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        return controller(cls, intent).get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks an entry of the single-choice dialog on screen. */
    private static void choose(int index) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // A fresh item view is passed with the index as both position and id, which fires the
        // dialog's item listener as a real tap would.
        items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
        AppTestSupport.waitUntil(() -> true);
    }

    /** Checks days in the multi-choice dialog on screen and confirms. */
    private static void checkDays(int... indexes) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        for (int index : indexes) {
            // Each click toggles one day; the dialog stays open until it is confirmed.
            items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
        }
        // Confirming applies the checked days to the screen's repeat label.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> true);
    }

    /** The reminders the backend keeps for the logged-in user's family. */
    private static JsonArray events() {
        try {
            // The path is appended directly to the app.backend property, so that property must end
            // with a slash.
            HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("app.backend")
                    + "v1/health/screen/app/getEventList").openConnection();
            // Sends the token the app saved at login, so the backend answers for the account that
            // is currently logged in.
            http.setRequestProperty("token", KVUtil.getKVSaveStr("LoginToken"));
            try (InputStream in = http.getInputStream()) {
                // Reads the whole body as UTF-8 JSON; the reminders sit under data.list.
                JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                return answer.getAsJsonObject("data").getAsJsonArray("list");
            }
        } catch (java.io.IOException e) {
            // Any I/O failure becomes a test failure rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    private static JsonObject event(String desc) {
        for (JsonElement e : events()) {
            if (desc.equals(e.getAsJsonObject().get("desc").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // The message includes the whole list, fetched again, so a failure shows what the backend
        // does hold.
        throw new AssertionError("no reminder " + desc + " in " + events());
    }
}
