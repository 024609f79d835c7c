/*
 * Helpers that drive Robolectric screens the way a person would and read back what they show. The
 * polling waits drain the main looper between checks, so results posted by background work reach
 * the views before the condition is tested. `follow` takes the intent a screen last started,
 * checks its target class and builds that activity from it. The other helpers find the date-picker
 * dialog fragment, tap list rows and read the text of views.
 */
package com.telnera.mercurydrug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What a person does and sees on the screens, for the tests. */
public final class Screens {

    private Screens() {
    }

    /** Lets the main thread run while the app waits for a server, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 15 seconds from the first call. If the condition never holds by then,
        // the loop ends and the test fails with the message below.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // `idle` runs every task already queued on the main looper. Without it, callbacks
            // posted by loading code would never run, and the condition could not change.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The 20 ms pause gives background threads time to finish between polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // This restores the interrupt flag so the status is kept. Polling then goes on
                // until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("the screen did not show what was awaited");
    }

    /** Waits until the spinner offers just these items, then lets it report its selection. */
    public static void waitForItems(Spinner spinner, String... items) {
        waitFor(() -> {
            // A missing adapter or a different count means the list is not loaded yet, so polling
            // continues.
            if (spinner.getAdapter() == null || spinner.getAdapter().getCount() != items.length) {
                return false;
            }
            for (int i = 0; i < items.length; i++) {
                // Items must match by `toString` in exactly this order. For example, the same two
                // names swapped keep the wait going.
                if (!items[i].equals(spinner.getAdapter().getItem(i).toString())) {
                    return false;
                }
            }
            return true;
        });
        // Advancing the looper clock by 100 ms also runs tasks posted with a delay inside that
        // window, not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The activity that the given one started last, now started itself. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // `getNextStartedActivity` removes the intent from the queue. A second call sees the next
        // intent started, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        // The intent must name an explicit component, because its class name is compared with the
        // expected type.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Passing the same intent keeps its extras readable. `setup` takes the new activity
        // through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The date picker that a tap on a date field opened. */
    public static DatePickerDialog datePicker(FragmentActivity activity) {
        // The tag is the resource id written as a decimal string, not the resource's text. Only a
        // fragment added under that same string is found.
        String tag = String.valueOf(R.string.date_picker);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // The fragment can be registered before its dialog is created and shown, so a second wait
        // covers that gap.
        waitFor(() -> fragment.getDialog() != null && fragment.getDialog().isShowing());
        return (DatePickerDialog) fragment.getDialog();
    }

    /**
     * Lays out the list's children, clicks the row view built by the adapter (using the position
     * as the id), then runs the work the click queued on the main looper.
     */
    public static void tapItem(AdapterView<?> list, int position) {
        shadowOf(list).populateItems();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the text of a view in an activity; the view must be a `TextView` or the cast throws.
     */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Works like the activity version, but searches inside a single view such as a list row or an
     * info window.
     */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
