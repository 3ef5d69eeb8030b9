/*
 * Runs the app from its launcher intent under Robolectric and works the main screen the way a user
 * would, through its buttons, list rows and dialogs. Setup clears the labs' static instances so
 * that each test begins with empty tables. Helpers write tasks and the running total straight into
 * storage before the app starts, then read results back from the labs, the shared preferences and
 * the rows on screen. Each click is followed by running the main looper until it is idle, so that
 * posted work such as dismissing dialogs and refreshing the list finishes before anything is
 * checked.
 */
package com.elrivio.zenlight.earncredits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrivio.zenlight.earncredits.model.CompletedCredits;
import com.elrivio.zenlight.earncredits.model.CompletedLab;
import com.elrivio.zenlight.earncredits.model.CreditLab;
import com.elrivio.zenlight.earncredits.model.Credits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** The menu's jobs, driven through its real buttons and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    private Context context;
    private Activity menu;

    /** Each test has a fresh app and database files, so the labs' shared instances go too. */
    static void resetLabs() throws Exception {
        // The labs are accessed by their private field names, so renaming either field makes
        // getDeclaredField throw and every test fails in setup.
        for (Field shared : new Field[]{CreditLab.class.getDeclaredField("sCreditLab"),
                CompletedLab.class.getDeclaredField("sCompletedLab")}) {
            shared.setAccessible(true);
            // A null target is correct here because the fields are static, and a null value makes
            // the next get call build a new lab.
            shared.set(null, null);
        }
    }

    @Before
    public void setUp() throws Exception {
        resetLabs();
        context = RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the intent names, as the system does. */
    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // setup runs the create, start and resume steps, so the views exist and the list is filled
        // when this returns.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup();
    }

    /** Starts the manifest's launcher activity, as the launcher does. */
    private ActivityController<? extends Activity> startApp() throws Exception {
        ActivityController<? extends Activity> controller =
                start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Helpers such as click and total look up views in this activity, so startApp must run
        // before they are used.
        menu = controller.get();
        return controller;
    }

    private static void idle() {
        // Clicks and dialog buttons can post work to the main thread, and this runs all of it now,
        // so the checks that follow see the finished result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        menu.findViewById(id).performClick();
        idle();
    }

    private String total() {
        return ((TextView) menu.findViewById(R.id.total_credit_text_view)).getText().toString();
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Fills the open dialog's fields in order and presses the given button. */
    private static AlertDialog answer(int button, int[] ids, String... values) {
        // This is the dialog opened most recently, so it must be called after the click that opens
        // the wanted dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Fields are filled in the order the ids are given, so values needs at least as many
        // entries as ids, and an empty id array just presses the button.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) dialog.findViewById(ids[i])).setText(values[i]);
        }
        dialog.getButton(button).performClick();
        idle();
        return dialog;
    }

    /**
     * Order matches the values given to answer: description, then notes, then credits. The notes
     * end up as the task's status.
     */
    private static final int[] TASK = {R.id.description_edit_text, R.id.notes_edit_text, R.id.credits_edit_text};
    /**
     * Order for a purchase: occasion, then date, then cost. The date ends up as the record's
     * status.
     */
    private static final int[] SHOP = {R.id.occasion_edit_text, R.id.date_edit_text, R.id.cost_edit_text};

    private void storeTask(String description, String notes, String credits) {
        Credits task = new Credits();
        task.setmDescription(description);
        task.setmStatus(notes);
        task.setmTotal(credits);
        CreditLab.get(context).addCredit(task);
    }

    private void storeTotal(String total) {
        // commit writes at once rather than in the background, so the total is in place before the
        // app reads it at start.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("creditData", total).commit();
    }

    private List<CompletedCredits> history() {
        return CompletedLab.get(context).getCompletedTasks();
    }

    @Test
    public void startShowsTotalAndStoredTasks() throws Exception {
        storeTask("Run", "5 km", "10");
        startApp();

        RecyclerView tasks = list(menu, R.id.list_recyclerview);
        // With no stored total the screen shows "0".
        assertEquals("0", total());
        assertEquals(1, tasks.getChildCount());
        assertEquals("Run", text(tasks, 0, R.id.description_text));
        assertEquals("5 km", text(tasks, 0, R.id.status_text));
        assertEquals("10", text(tasks, 0, R.id.total_text));
        System.out.println(menu.getClass().getSimpleName() + " is up: total " + total() + ", tasks "
                + tasks.getChildCount() + ", first task " + text(tasks, 0, R.id.description_text));
    }

    @Test
    public void addTaskStoresItOrAsksAgainForAnEmptyField() throws Exception {
        startApp();

        click(R.id.add_item);
        // The notes field is empty, so the task is refused.
        AlertDialog first = answer(DialogInterface.BUTTON_POSITIVE, TASK, "Read", "", "5");
        assertEquals("Please fill out all options", ShadowToast.getTextOfLatestToast());
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // After a refusal a new dialog is opened rather than the old one kept, and its fields
        // start empty.
        assertNotSame(first, again);
        assertTrue(again.isShowing());
        assertEquals("", ((EditText) again.findViewById(R.id.description_edit_text)).getText().toString());
        assertEquals(0, CreditLab.get(context).getCredits().size());

        answer(DialogInterface.BUTTON_POSITIVE, TASK, "Read", "Chapter 3", "5");
        assertEquals(1, CreditLab.get(context).getCredits().size());
        assertEquals("Chapter 3", CreditLab.get(context).getCredits().get(0).getmStatus());
        assertEquals("Read", text(list(menu, R.id.list_recyclerview), 0, R.id.description_text));
    }

    @Test
    public void finishTaskAddsItsCreditsAndRecordsIt() throws Exception {
        storeTask("Run", "5 km", "10");
        startApp();
        View row = list(menu, R.id.list_recyclerview).getChildAt(0);

        row.findViewById(R.id.finish_button).performClick();
        // Cancelling the confirmation changes nothing: the total stays 0, the task stays, and
        // nothing is recorded.
        answer(DialogInterface.BUTTON_NEGATIVE, new int[0]);
        assertEquals("0", total());
        assertEquals(1, CreditLab.get(context).getCredits().size());
        assertEquals(0, history().size());

        row.findViewById(R.id.finish_button).performClick();
        answer(DialogInterface.BUTTON_POSITIVE, new int[0]);
        // The task's 10 credits are added to 0, the task leaves the list and the table, and the
        // record stores the amount with a plus sign.
        assertEquals("10", total());
        assertEquals(0, list(menu, R.id.list_recyclerview).getChildCount());
        assertEquals(0, CreditLab.get(context).getCredits().size());
        assertEquals("Run", history().get(0).getmDescription());
        assertEquals("5 km", history().get(0).getmStatus());
        assertEquals("+10", history().get(0).getmTotal());
    }

    @Test
    public void longPressDeletesTaskWithoutCredit() throws Exception {
        storeTotal("7");
        storeTask("Run", "5 km", "10");
        startApp();

        list(menu, R.id.list_recyclerview).getChildAt(0).performLongClick();
        // Removing by long press gives no credits, so the stored 7 is unchanged and no history
        // record is made.
        answer(DialogInterface.BUTTON_POSITIVE, new int[0]);
        assertEquals(0, list(menu, R.id.list_recyclerview).getChildCount());
        assertEquals(0, CreditLab.get(context).getCredits().size());
        assertEquals("7", total());
        assertEquals(0, history().size());
    }

    @Test
    public void shopSpendsCreditsOnlyWhenTheyAreThere() throws Exception {
        storeTotal("50");
        startApp();

        click(R.id.shop_button);
        answer(DialogInterface.BUTTON_POSITIVE, SHOP, "Cinema", "Friday", "30");
        // 50 minus 30 leaves 20, and the purchase is recorded as "-30" with the date as its
        // status.
        assertEquals("20", total());
        assertEquals("Friday", history().get(0).getmStatus());
        assertEquals("-30", history().get(0).getmTotal());

        click(R.id.shop_button);
        answer(DialogInterface.BUTTON_POSITIVE, SHOP, "Dinner", "Saturday", "21");
        // 21 is more than the 20 left, so nothing is spent or recorded.
        assertEquals("Not Enough Credits!", ShadowToast.getTextOfLatestToast());
        assertEquals("20", total());
        assertEquals(1, history().size());

        click(R.id.shop_button);
        // An empty date is refused before any cost check, and a new dialog is opened for another
        // try.
        AlertDialog empty = answer(DialogInterface.BUTTON_POSITIVE, SHOP, "Dinner", "", "20");
        assertEquals("Please fill out all options", ShadowToast.getTextOfLatestToast());
        assertNotSame(empty, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, history().size());

        answer(DialogInterface.BUTTON_POSITIVE, SHOP, "Dinner", "Saturday", "20");
        // A cost equal to the total is allowed: 20 minus 20 leaves 0 and a second record is added.
        assertEquals("0", total());
        assertEquals(2, history().size());
    }

    @Test
    public void totalAndTasksAreKeptAcrossRestarts() throws Exception {
        storeTask("Run", "5 km", "10");
        storeTask("Swim", "1 km", "15");
        // Destroying the first run shows that starting again reads tasks and the total from
        // storage.
        startApp().pause().stop().destroy();

        ActivityController<? extends Activity> first = startApp();
        list(menu, R.id.list_recyclerview).getChildAt(0).findViewById(R.id.finish_button).performClick();
        answer(DialogInterface.BUTTON_POSITIVE, new int[0]);
        // Finishing the first task during the second run adds its 10 credits and stores them, so
        // the third run shows 10 and only the second task, Swim.
        first.pause().stop().destroy();

        startApp();
        RecyclerView tasks = list(menu, R.id.list_recyclerview);
        assertEquals("10", total());
        assertEquals(1, tasks.getChildCount());
        assertEquals("Swim", text(tasks, 0, R.id.description_text));
    }

    @Test
    public void historyListsFinishedTasksAndPurchasesInOrder() throws Exception {
        storeTask("Run", "5 km", "10");
        startApp();

        click(R.id.history);
        // The history screen is opened from the intent the menu sent, as the system would start
        // it, and the record table is still empty at this point.
        Activity empty = start(shadowOf(menu).getNextStartedActivity()).get();
        assertEquals(0, list(empty, R.id.completed_recyclerview).getChildCount());

        list(menu, R.id.list_recyclerview).getChildAt(0).findViewById(R.id.finish_button).performClick();
        answer(DialogInterface.BUTTON_POSITIVE, new int[0]);
        click(R.id.shop_button);
        answer(DialogInterface.BUTTON_POSITIVE, SHOP, "Cinema", "Friday", "4");

        click(R.id.history);
        // The history activity is started anew so it reads the records as they stand now.
        Activity shown = start(shadowOf(menu).getNextStartedActivity()).get();
        RecyclerView records = list(shown, R.id.completed_recyclerview);
        // Records appear in the order they were made: the finished task first, with "+10", then
        // the purchase, with "-4".
        assertEquals(2, records.getChildCount());
        assertEquals("Run", text(records, 0, R.id.description_text));
        assertEquals("5 km", text(records, 0, R.id.status_text));
        assertEquals("+10", text(records, 0, R.id.total_text));
        assertEquals("Cinema", text(records, 1, R.id.description_text));
        assertEquals("Friday", text(records, 1, R.id.status_text));
        assertEquals("-4", text(records, 1, R.id.total_text));
    }
}
