/*
 * Robolectric tests for the home screen: a fresh MainActivity is built before each test, and its
 * twelve-cell grid is checked for labels and icons, for the screen or browser intent each cell
 * starts, for the toast shown without a connection, and for the Ask Us dialog that checks its form
 * before sending mail. Each tap is followed by reading the next started intent from the activity's
 * shadow, so taps and intents stay paired in order. The last test checks that setting up the
 * activity alone launches nothing.
 */
package com.telnera.mercurydrug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.telnera.mercurydrug.events.EventsActivity;
import com.telnera.mercurydrug.httpquery.ReturnListSelectedActivity;
import com.telnera.mercurydrug.model.Category;
import com.telnera.mercurydrug.promos.ProductListActivity;
import com.telnera.mercurydrug.storelocator.StoreLocatorActivity;
import com.telnera.mercurydrug.sukicardmembership.SukiCardMembershipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Built anew in start() before every test, so no taps, dialogs or started intents carry over
     * between tests.
     */
    private MainActivity activity;
    private GridView grid;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = activity.findViewById(R.id.gridview);
    }

    @Test
    public void gridShowsTheTwelveOptionsWithTheirIcons() {
        assertEquals(12, grid.getAdapter().getCount());
        String[] labels = {"Store Locator", "Suki Savers", "Featured Products", "Free Clinics", "Flu and Penumonia Vaccines",
                "Resbakuna Centers", "24/7 Delivery", "E-Gift", "Diabetes Care Corners", "Suki Card", "Store Advisories", "Ask Us"};
        int[] icons = {R.drawable.store_locator, R.drawable.suki_savers, R.drawable.featured_product_icon,
                R.drawable.free_clinics, R.drawable.flu_and_pnemonia, R.drawable.resbakuna_centers, R.drawable.delivery,
                R.drawable.gift_icon, R.drawable.diabetes_care, R.drawable.suki_card_mem_icon,
                R.drawable.store_advisories_icon, R.drawable.ask_us_icon};
        // Cells are built with no view to recycle; each icon is identified by the resource ID its
        // shadow drawable was created from, so a wrong icon fails even when the label is right.
        for (int i = 0; i < 12; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(labels[i], Screens.text(cell, R.id.gridText));
            assertEquals(icons[i], shadowOf(((ImageView) cell.findViewById(R.id.gridImage)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void eachOptionOpensItsScreen() {
        // One expected target for each of cells 0 to 10; null marks the cell that opens an
        // external page with ACTION_VIEW. Cell 11 opens a dialog and is covered by the Ask Us
        // tests.
        Class<?>[] screens = {StoreLocatorActivity.class, ReturnListSelectedActivity.class, ProductListActivity.class,
                ReturnListSelectedActivity.class, ReturnListSelectedActivity.class, ReturnListSelectedActivity.class,
                ReturnListSelectedActivity.class, null, ReturnListSelectedActivity.class, SukiCardMembershipActivity.class,
                EventsActivity.class};
        // Titles are indexed by cell but read only for document-screen cells (1, 3, 4, 5, 6 and
        // 8), all below the array's nine entries, so the null slots and the shorter length are
        // never reached.
        String[] titles = {null, "Suki Savers", null, "Free Clinics", "Flu and Pneumonia", "Resbakuna Centers", "Delivery",
                null, "Diabetes Care Corners"};
        for (int i = 0; i < screens.length; i++) {
            Screens.tapItem(grid, i);
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (screens[i] == null) {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals("https://giftaway.ph/pharmacy-store", started.getDataString());
                continue;
            }
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (screens[i] == ReturnListSelectedActivity.class) {
                assertEquals(titles[i], started.getStringExtra("title"));
                assertTrue(started.getStringExtra("link").startsWith("https://media.example/app/events/"));
            }
            if (i == 1) {
                // For cell 1 the started intent is replayed into the document screen to check that
                // the screen loads the PDF link percent-encoded inside the embedded viewer URL.
                Activity pdf = Robolectric.buildActivity(ReturnListSelectedActivity.class, started).setup().get();
                WebView webView = pdf.findViewById(R.id.webView1);
                assertEquals("https://docs.google.com/gview?embedded=true&url=https%3A%2F%2Fmedia.example%2Fapp%2Fevents%2FSuki_Savers.pdf",
                        shadowOf(webView).getLastLoadedUrl());
            }
            if (i == 2) {
                Category featured = (Category) started.getSerializableExtra("product");
                assertEquals("featured", featured.getCategory());
                // The featured category's link must equal the category_featured_link string
                // resource.
                assertEquals(activity.getString(R.string.category_featured_link), featured.getLink());
            }
        }
    }

    @Test
    public void withoutConnectionTheOptionsOnlyTellSo() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, cells 0 to 10 must each start nothing and show the no-connection
        // toast; the toast is reset before each tap so the latest toast belongs to that tap.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (int i = 0; i <= 10; i++) {
            ShadowToast.reset();
            Screens.tapItem(grid, i);
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("There is no Internet Connection."));
        }
    }

    @Test
    public void askUsOptionAndActionBarButtonShowTheDialog() {
        // Cell 11 and the action-bar btnAskUs button both show a dialog; the first is dismissed so
        // that the second check sees a newly shown one.
        Screens.tapItem(grid, 11);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        activity.findViewById(R.id.btnAskUs).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void askUsChecksItsFieldsThenMailsSupport() {
        activity.findViewById(R.id.btnAskUs).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText first = dialog.findViewById(R.id.txtFirstName);
        EditText middle = dialog.findViewById(R.id.txtMiddleName);
        EditText last = dialog.findViewById(R.id.txtLastName);
        EditText email = dialog.findViewById(R.id.txtEmail);
        EditText message = dialog.findViewById(R.id.txtMessage);
        CheckBox agreement = dialog.findViewById(R.id.checkBoxAgreement);
        View submit = dialog.findViewById(R.id.btnSubmit);

        // Submitting the empty form sets an error on each of the five text fields at once.
        submit.performClick();
        assertEquals("First Name should not be empty !", first.getError().toString());
        assertEquals("Middle Name should not be empty !", middle.getError().toString());
        assertEquals("Last Name should not be empty !", last.getError().toString());
        assertEquals("Email should be valid!", email.getError().toString());
        assertEquals("Message should not be empty!", message.getError().toString());

        first.setText("Ana");
        middle.setText("Reyes");
        last.setText("Cruz");
        // An address with no further domain part is still rejected; the fuller address set below
        // passes.
        email.setText("ana.cruz@mail");
        message.setText("Do you sell insulin pens?");
        submit.performClick();
        assertEquals("Email should be valid!", email.getError().toString());

        email.setText("ana.cruz@mail.example");
        submit.performClick();
        // With every text field valid, the unchecked agreement alone blocks sending, so nothing is
        // started for result yet.
        assertEquals("Please check the box", agreement.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        agreement.setChecked(true);
        submit.performClick();
        // Sending starts a chooser for result wrapping an ACTION_SEND intent to the support
        // address, with subject Feedback and a body that puts each field after its label; the
        // dialog is closed once it is sent.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@pharmacy.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("First Name: Ana \n Middle Name: Reyes \n Last Name: Cruz \n Email: ana.cruz@mail.example \n"
                + " Message: Do you sell insulin pens?", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());

        // Delivering RESULT_OK for the chooser makes the activity show the thank-you toast.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Thank you! We received your message"));
    }

    @Test
    public void updateCheckFindsNoUpdateAndStartsNoFlow() {
        // Setting up the activity alone must start no activity, either for result or plainly.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
