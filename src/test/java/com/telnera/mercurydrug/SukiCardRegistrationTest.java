/*
 * Robolectric tests for the membership registration form, which is reached by pressing proceed on
 * the membership information screen before each test. The region, city and branch spinners load in
 * a cascade from the branches server: a region selection refills the cities, and a city selection
 * refills the branches. Other tests check the fixed spinners and the date picker. They also check
 * submit validation of every field and both checkboxes, the mail intent the form sends, clearing
 * the form, empty server lists, and the screen closing on a server error.
 */
package com.telnera.mercurydrug;

import static com.telnera.mercurydrug.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.telnera.mercurydrug.sukicardmembership.RegistrationActivity;
import com.telnera.mercurydrug.sukicardmembership.SukiCardMembershipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Runs on Robolectric, so the registration screen, its spinners and its dialogs work inside the
 * JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class SukiCardRegistrationTest {

    private RegistrationActivity activity;

    /**
     * The proceed button starts the registration screen, and `follow` checks that class and builds
     * it.
     */
    @Before
    public void open() {
        SukiCardMembershipActivity info = Robolectric.buildActivity(SukiCardMembershipActivity.class).setup().get();
        info.findViewById(R.id.btnProceed).performClick();
        activity = Screens.follow(info, RegistrationActivity.class);
    }

    private Spinner spinner(int id) {
        return activity.findViewById(id);
    }

    /**
     * Finds the spinner by id, then waits until it offers exactly these items in this order.
     */
    private void waitForItems(int id, String... items) {
        Screens.waitForItems(spinner(id), items);
    }

    /**
     * Sets a field's text directly, without any key events.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns null when no error is set. It also works for checkboxes, because `CheckBox` is a
     * `TextView`.
     */
    private String error(int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void regionCityAndBranchSpinnersCascadeFromTheBranchesServer() {
        // The first region starts selected, so the cities of that region and the branches of its
        // first city load without any tap.
        waitForItems(R.id.spRegion, "NCR", "Central Luzon");
        waitForItems(R.id.spCity, "Quezon City", "Makati");
        waitForItems(R.id.spBranch, "Quezon Avenue", "Cubao Plaza");

        // Selecting the second region replaces both the city list and the branch list.
        spinner(R.id.spRegion).setSelection(1);
        waitForItems(R.id.spCity, "Pampanga", "Bulacan");
        waitForItems(R.id.spBranch, "San Fernando Downtown", "Angeles Plaza");
        // Changing only the city refills the branches. Here the second city has one branch.
        spinner(R.id.spCity).setSelection(1);
        waitForItems(R.id.spBranch, "Malolos Crossing");
    }

    @Test
    public void fixedSpinnersOfferTheirListsAndTheBirthDateIsPicked() {
        waitForItems(R.id.spBranch, "Quezon Avenue", "Cubao Plaza");
        assertEquals("A+", spinner(R.id.spBloodType).getAdapter().getItem(0).toString());
        // The blood-type spinner offers eight entries, with "A+" at position 0.
        assertEquals(8, spinner(R.id.spBloodType).getAdapter().getCount());
        assertEquals("Female", spinner(R.id.spGender).getAdapter().getItem(1).toString());
        assertEquals("Married", spinner(R.id.spCivilStatus).getAdapter().getItem(1).toString());

        activity.findViewById(R.id.txtDate).performClick();
        DatePickerDialog picker = Screens.datePicker(activity);
        // The month passed to `updateDate` is zero-based, so 4 means May. The field then shows
        // month 4 + 1 = 5, as "5/17/1990".
        picker.updateDate(1990, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "5/17/1990".equals(Screens.text(activity, R.id.txtDate)));
    }

    @Test
    public void submitChecksEveryFieldAndBothBoxesThenMailsTheForm() {
        waitForItems(R.id.spBranch, "Quezon Avenue", "Cubao Plaza");
        // With every field empty, submit marks each one with its own error. The email field gets
        // the validity message instead of an empty-field message.
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals("First Name should not be empty !", error(R.id.txtFirstName));
        assertEquals("Last Name should not be empty !", error(R.id.txtLastName));
        assertEquals("Middle Initial should not be empty", error(R.id.txtMiddleName));
        assertEquals("Street Number should not be empty", error(R.id.txtStreetNumber));
        assertEquals("Street Name should not be empty", error(R.id.txtStreetName));
        assertEquals("Barangay should not be empty", error(R.id.txtBarangay));
        assertEquals("Town/City should not be empty", error(R.id.txtCity));
        assertEquals("Province should not be empty", error(R.id.txtProvince));
        assertEquals("Zip Code should not be empty", error(R.id.txtZipCode));
        assertEquals("Home Phone Number should not be empty", error(R.id.txtHomeNumber));
        assertEquals("Mobile Phone Number should not be empty", error(R.id.txtMobileNumber));
        assertEquals("Email should be valid!", error(R.id.txtEmail));

        type(R.id.txtFirstName, "Ana");
        type(R.id.txtLastName, "Cruz");
        type(R.id.txtMiddleName, "R");
        type(R.id.txtStreetNumber, "12");
        type(R.id.txtStreetName, "Mabini Street");
        type(R.id.txtBarangay, "Poblacion");
        type(R.id.txtCity, "Makati");
        type(R.id.txtProvince, "Metro Manila");
        type(R.id.txtZipCode, "1210");
        type(R.id.txtHomeNumber, "(02) 8123 4567");
        type(R.id.txtMobileNumber, "0917 123 4567");
        // A value with no at-sign and no domain still fails the email check.
        type(R.id.txtEmail, "ana.cruz");
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Email should be valid!", error(R.id.txtEmail));

        type(R.id.txtEmail, "ana.cruz@mail.example");
        ((CheckBox) activity.findViewById(R.id.checkBoxAgreement)).setChecked(true);
        activity.findViewById(R.id.btnSubmit).performClick();
        assertNull(error(R.id.checkBoxAgreement));
        assertEquals("Please check the box", error(R.id.checkBoxPersonalData));
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((CheckBox) activity.findViewById(R.id.checkBoxPersonalData)).setChecked(true);
        activity.findViewById(R.id.btnSubmit).performClick();
        // The started intent wraps the send intent in `EXTRA_INTENT`, so the mail fields are read
        // from the inner intent.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("membership@pharmacy.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body lists each field as "Label: value" followed by a space and a newline. Spinners
        // the test never touched contribute their current selection, such as "A+" for blood type.
        assertTrue(body, body.startsWith("Region: NCR \n City: Quezon City \n Branch: Quezon Avenue \n First Name: Ana \n"
                + " Last Name: Cruz \n Middle Initial: R \n Gender: Male \n Civil Status: Single \n Blood Type: A+ \n"));
        assertTrue(body, body.contains("Zip Code: 1210 \n Home Phone Number: (02) 8123 4567 \n"
                + " Mobile Phone Number: 0917 123 4567 \n Email Address: ana.cruz@mail.example \n"));

        // Clear empties the text fields; only first name and email are checked.
        activity.findViewById(R.id.btnClear).performClick();
        assertEquals("", Screens.text(activity, R.id.txtFirstName));
        assertEquals("", Screens.text(activity, R.id.txtEmail));
    }

    @Test
    public void emptyListsFromTheBranchesServerLeaveTheirSpinnersEmpty() {
        waitForItems(R.id.spBranch, "Quezon Avenue", "Cubao Plaza");
        // An empty city list empties the city spinner and also the branch spinner that depends on
        // it.
        activity.insertCities(new ArrayList<>());
        assertEquals(0, spinner(R.id.spCity).getCount());
        assertEquals(0, spinner(R.id.spBranch).getCount());
        activity.insertRegions(new ArrayList<>());
        assertEquals(0, spinner(R.id.spRegion).getCount());
    }

    @Test
    public void anErrorFromTheBranchesServerClosesTheScreen() {
        waitForItems(R.id.spBranch, "Quezon Avenue", "Cubao Plaza");
        // The test expects the branches server to answer this region name with an error, after
        // which the activity finishes.
        activity.loadCities("Atlantis");
        waitFor(activity::isFinishing);
    }
}
