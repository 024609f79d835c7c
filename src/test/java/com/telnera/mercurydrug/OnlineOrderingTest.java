/*
 * Robolectric tests for online ordering: the order list, the new-order wizard (terms, customer,
 * recipient, items, branch, checkout), editing from the checkout, the credit card form, field
 * checks and item deletion. The screens hand a RawCheckout to one another as a serializable extra
 * under the check_out_tag string, and the helpers here press the action-bar next button, fill
 * fields, add products through the add dialog or pick a branch. State shared across screens lives
 * in the app's shared preferences under app_data: a saved customer ID makes the order list load
 * that customer's orders, and a submitted checkout leaves customer, recipient and product
 * histories that the next order offers. Robolectric gives each test a fresh application, so these
 * preferences start empty in every test.
 */
package com.telnera.mercurydrug;

import static com.telnera.mercurydrug.Screens.follow;
import static com.telnera.mercurydrug.Screens.tapItem;
import static com.telnera.mercurydrug.Screens.text;
import static com.telnera.mercurydrug.Screens.waitFor;
import static com.telnera.mercurydrug.Screens.waitForItems;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.telnera.mercurydrug.model.Branch;
import com.telnera.mercurydrug.model.CreditCard;
import com.telnera.mercurydrug.model.OrderItem;
import com.telnera.mercurydrug.model.RawCheckout;
import com.telnera.mercurydrug.model.Recipient;
import com.telnera.mercurydrug.model.Store;
import com.telnera.mercurydrug.model.User;
import com.telnera.mercurydrug.orderonline.BranchSelectionActivity;
import com.telnera.mercurydrug.orderonline.CheckoutActivity;
import com.telnera.mercurydrug.orderonline.CreditCardActivity;
import com.telnera.mercurydrug.orderonline.CustomerInformationActivity;
import com.telnera.mercurydrug.orderonline.OrderDetailsActivity;
import com.telnera.mercurydrug.orderonline.OrderItemsActivity;
import com.telnera.mercurydrug.orderonline.OrderListActivity;
import com.telnera.mercurydrug.orderonline.RecipientInformationActivity;
import com.telnera.mercurydrug.orderonline.TermsAndConditionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OnlineOrderingTest {

    /**
     * Each wizard screen keeps its next button in the action bar's custom view, so the click goes
     * through getSupportActionBar rather than the content view.
     */
    private static void next(AppCompatActivity activity) {
        activity.getSupportActionBar().getCustomView().findViewById(R.id.btnNext).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns null when the field carries no error, so assertNull can check that an optional field
     * passed.
     */
    private static String error(View view) {
        CharSequence error = ((TextView) view).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Reads from the preferences file named by R.string.app_data, using the string resource under
     * key as the preference key; null when nothing was saved.
     */
    private static String saved(int key) {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getString(R.string.app_data), Context.MODE_PRIVATE).getString(app.getString(key), null);
    }

    /**
     * Opens the add-product dialog, fills description and quantity, and taps add; whether the item
     * is kept is decided by the screen's own checks, which the tests assert afterwards.
     */
    private static void addProduct(OrderItemsActivity activity, String description, String quantity) {
        activity.findViewById(R.id.btnAddProduct).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtProductDescription)).setText(description);
        ((EditText) dialog.findViewById(R.id.txtQuantity)).setText(quantity);
        dialog.findViewById(R.id.btnAdd).performClick();
    }

    private static ListView items(Activity activity) {
        return activity.findViewById(R.id.listView);
    }

    /**
     * Reads the description of a freshly built row; the items, checkout and details screens all
     * list their items with a txtProductDescription field.
     */
    private static String itemText(ListView list, int position) {
        return text(list.getAdapter().getView(position, null, list), R.id.txtProductDescription);
    }

    /**
     * Lets the branch screen load its spinners, picks a region (its first city and store come
     * with it), then goes on.
     */
    private static CheckoutActivity pickBranch(BranchSelectionActivity activity, int region, String... stores) {
        // The first wait checks the default region's stores, so the spinners are filled before a
        // region is chosen; region 0 is already selected and needs no change.
        waitForItems(activity.findViewById(R.id.spBranch), "Quezon Avenue", "Cubao Plaza");
        if (region != 0) {
            ((Spinner) activity.findViewById(R.id.spRegion)).setSelection(region);
        }
        // Waits for the chosen region's stores to replace the default ones, so next does not run
        // while the branch spinner still holds the old list.
        waitForItems(activity.findViewById(R.id.spBranch), stores);
        next(activity);
        return follow(activity, CheckoutActivity.class);
    }

    /** The orders list asks for a next page whenever its end shows; waits until no page is loading. */
    private static void waitForNoLoading() {
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Builds a complete checkout as the wizard leaves it: a customer with a birth date in M/d/yyyy
     * form, one recipient, one item of quantity 20, and a branch whose Store is parsed from JSON
     * holding only its branch name, which the checkout shows as the pick-up branch.
     */
    private static RawCheckout order() {
        User user = new User();
        user.setCostumerFirstName("Ana");
        user.setCostumerLastName("Cruz");
        user.setMailingAddress("12 Mabini Street, Makati");
        user.setEmail("ana.cruz@mail.example");
        user.setContactNumber1("0917 000 0001");
        user.setContactNumber2("");
        user.setBirthDate("5/17/1990");
        user.setGender("Female");
        user.setCivilStatus("Married");
        Recipient recipient = new Recipient();
        recipient.setRecipientName("Ben Santos");
        recipient.setRecipientAddress("7 Rizal Avenue, Manila");
        recipient.setRecipientContactNumber1("0918 000 0002");
        recipient.setRecipientContactNumber2("");
        OrderItem item = new OrderItem();
        item.setProductDescription("Paracetamol 500 mg");
        item.setProductQty(20);
        ArrayList<OrderItem> items = new ArrayList<>();
        items.add(item);
        Branch branch = new Branch();
        branch.setStore(new Gson().fromJson("{\"branch\":\"Ayala Center\"}", Store.class));

        RawCheckout checkout = new RawCheckout();
        checkout.setUser(user);
        checkout.setRecipient(recipient);
        checkout.setOrderItems(items);
        checkout.setBranch(branch);
        return checkout;
    }

    /**
     * Puts the checkout under the key from the check_out_tag string resource, the key the order
     * screens read it from.
     */
    private static Intent with(RawCheckout checkout) {
        return new Intent().putExtra(RuntimeEnvironment.getApplication().getString(R.string.check_out_tag), checkout);
    }

    private static void submitAndClose(CheckoutActivity checkout) {
        next(checkout);
        // The wait ends only when the latest shown dialog has a btnClose button, so no other
        // dialog shown during submitting can end it early.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnClose) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        Intent home = shadowOf(checkout).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Masking with FLAG_ACTIVITY_CLEAR_TOP checks that this flag is set, whatever other flags
        // the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void ordersListPagesThroughTheSavedCustomersOrdersAndOpensDetails() {
        // With no customer ID saved, the list is empty right after setup and is checked without
        // waiting.
        OrderListActivity empty = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        assertEquals(0, items(empty).getAdapter().getCount());

        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the list built next already sees the saved ID.
        app.getSharedPreferences(app.getString(R.string.app_data), Context.MODE_PRIVATE).edit()
                .putString(app.getString(R.string.uid), "demo-customer").commit();
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ListView list = items(activity);
        // The first page holds ten orders.
        waitFor(() -> list.getAdapter().getCount() == 10);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Order No. 000001", text(first, R.id.txtOrderNumber));
        assertEquals("Delivered", text(first, R.id.txtOrderStatus));
        assertEquals("2026-06-01 10:00", text(first, R.id.txtDateCreated));
        assertEquals("PHP 100.50", text(first, R.id.txtTotalPrice));

        // Selecting the last row brings the list's end into view, which loads the next page; the
        // count goes from 10 to 12, so the second page holds two orders.
        list.setSelection(9);
        waitFor(() -> list.getAdapter().getCount() == 12);
        waitForNoLoading();

        // Row 11 is the last order, number 12, and its details screen shows its total with a
        // thousands separator.
        tapItem(list, 11);
        OrderDetailsActivity details = follow(activity, OrderDetailsActivity.class);
        assertEquals("Order No. 000012", text(details, R.id.txtOrderNumber));
        assertEquals("Pending", text(details, R.id.txtOrderStatus));
        assertEquals("PHP 1,200.50", text(details, R.id.txtTotalPrice));
        assertEquals("Ana Cruz", text(details, R.id.txtRecipientName));
        assertEquals("Ayala Center", text(details, R.id.txtPickUpBranch));
        assertEquals("Vitamin C 500 mg", itemText(items(details), 0));
    }

    @Test
    public void newOrderWizardSubmitsAndTheOrderIsListedWithItsBranch() {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // With no saved customer, the list's action-bar button reads New order and starts the
        // wizard at the terms screen.
        assertEquals("New order", text(list.getSupportActionBar().getCustomView(), R.id.btnNext));
        next(list);
        TermsAndConditionsActivity terms = follow(list, TermsAndConditionsActivity.class);
        terms.findViewById(R.id.btnProceed).performClick();

        CustomerInformationActivity customer = follow(terms, CustomerInformationActivity.class);
        type(customer, R.id.txtFirstName, "Ana");
        type(customer, R.id.txtLastName, "Cruz");
        type(customer, R.id.txtMailingAddress, "12 Mabini Street, Makati");
        type(customer, R.id.txtEmail, "ana.cruz@mail.example");
        type(customer, R.id.txtContactNumber1, "0917 000 0001");
        customer.findViewById(R.id.txtDate).performClick();
        // DatePicker months count from 0, so month 4 appears as 5 in the field's month/day/year
        // text.
        android.app.DatePickerDialog picker = Screens.datePicker(customer);
        picker.updateDate(1990, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The field is set by the positive button's callback, so the test waits for the text
        // instead of reading it at once.
        waitFor(() -> "5/17/1990".equals(text(customer, R.id.txtDate)));
        next(customer);

        RecipientInformationActivity recipient = follow(customer, RecipientInformationActivity.class);
        type(recipient, R.id.txtFirstName, "Ben Santos");
        type(recipient, R.id.txtAddress, "7 Rizal Avenue, Manila");
        type(recipient, R.id.txtContactNumber1, "0918 000 0002");
        next(recipient);

        OrderItemsActivity orderItems = follow(recipient, OrderItemsActivity.class);
        addProduct(orderItems, "Paracetamol 500 mg", "20");
        assertEquals(1, items(orderItems).getAdapter().getCount());
        next(orderItems);

        // Region 1 is chosen, and the checkout shows that region's first store as the pick-up
        // branch.
        CheckoutActivity checkout = pickBranch(follow(orderItems, BranchSelectionActivity.class), 1,
                "San Fernando Downtown", "Angeles Plaza");
        assertEquals("Ana Cruz", text(checkout, R.id.txtCustomerName));
        assertEquals("5/17/1990", text(checkout, R.id.txtCustomerBirthdate));
        assertEquals("Ben Santos", text(checkout, R.id.txtRecipientName));
        assertEquals("San Fernando Downtown", text(checkout, R.id.txtPickUpBranch));
        assertEquals("Paracetamol 500 mg", itemText(items(checkout), 0));
        submitAndClose(checkout);
        // Submitting saves a customer ID, which is what lets the order list below load orders.
        assertNotNull(saved(R.string.uid));

        // The new list holds only the order just submitted, still pending, with the branch,
        // recipient and quantity chosen in the wizard.
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        waitFor(() -> items(orders).getAdapter().getCount() == 1);
        waitForNoLoading();
        assertEquals("Pending", text(items(orders).getAdapter().getView(0, null, items(orders)), R.id.txtOrderStatus));
        tapItem(items(orders), 0);
        OrderDetailsActivity details = follow(orders, OrderDetailsActivity.class);
        assertEquals("San Fernando Downtown", text(details, R.id.txtPickUpBranch));
        assertEquals("Ben Santos", text(details, R.id.txtRecipientName));
        assertEquals("20", text(items(details).getAdapter().getView(0, null, items(details)), R.id.txtQuantity));
    }

    @Test
    public void checkoutEditsComeBackWithTheChangeAndSubmitSavesTheHistories() {
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, with(order())).setup().get();
        assertEquals("Ayala Center", text(checkout, R.id.txtPickUpBranch));

        // Each edit button opens one wizard screen prefilled from the checkout, and its next
        // button starts a new checkout carrying the change; checkout is reassigned each time so
        // later reads use the newest screen.
        checkout.findViewById(R.id.btnCustomerInfo).performClick();
        CustomerInformationActivity customer = follow(checkout, CustomerInformationActivity.class);
        // The saved civil status is preselected in the spinner.
        assertEquals("Married", ((Spinner) customer.findViewById(R.id.spCivilStatus)).getSelectedItem());
        type(customer, R.id.txtLastName, "Reyes");
        next(customer);
        checkout = follow(customer, CheckoutActivity.class);
        assertEquals("Ana Reyes", text(checkout, R.id.txtCustomerName));

        checkout.findViewById(R.id.btnRecipientInfo).performClick();
        RecipientInformationActivity recipient = follow(checkout, RecipientInformationActivity.class);
        assertEquals("Ben Santos", text(recipient, R.id.txtFirstName));
        type(recipient, R.id.txtAddress, "9 Taft Avenue, Manila");
        next(recipient);
        checkout = follow(recipient, CheckoutActivity.class);
        assertEquals("9 Taft Avenue, Manila", text(checkout, R.id.txtRecipientAddress));

        checkout.findViewById(R.id.btnOrderItem).performClick();
        OrderItemsActivity orderItems = follow(checkout, OrderItemsActivity.class);
        addProduct(orderItems, "Vitamin C 500 mg", "2");
        next(orderItems);
        checkout = follow(orderItems, CheckoutActivity.class);
        // The added product joins the one already in the order, giving two items.
        assertEquals(2, items(checkout).getAdapter().getCount());

        checkout.findViewById(R.id.btnPickUpBranch).performClick();
        // Region 0 keeps the default region, so its first store becomes the branch; the customer
        // edit made earlier survives the branch change.
        checkout = pickBranch(follow(checkout, BranchSelectionActivity.class), 0, "Quezon Avenue", "Cubao Plaza");
        assertEquals("Quezon Avenue", text(checkout, R.id.txtPickUpBranch));
        assertEquals("Ana Reyes", text(checkout, R.id.txtCustomerName));

        submitAndClose(checkout);

        // the next order offers what this one saved
        CustomerInformationActivity nextCustomer = Robolectric.buildActivity(CustomerInformationActivity.class).setup().get();
        // A new customer form is prefilled from the last submitted customer, including the edited
        // last name and the birth date.
        assertEquals("Reyes", text(nextCustomer, R.id.txtLastName));
        assertEquals("5/17/1990", text(nextCustomer, R.id.txtDate));

        RecipientInformationActivity nextRecipient = Robolectric.buildActivity(RecipientInformationActivity.class,
                with(new RawCheckout())).setup().get();
        // The recipient history holds one entry, and tapping it fills the form with its name and
        // the edited address.
        nextRecipient.findViewById(R.id.btnHistory).performClick();
        ListView recipients = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals(1, recipients.getAdapter().getCount());
        tapItem(recipients, 0);
        assertEquals("Ben Santos", text(nextRecipient, R.id.txtFirstName));
        assertEquals("9 Taft Avenue, Manila", text(nextRecipient, R.id.txtAddress));

        OrderItemsActivity nextItems = Robolectric.buildActivity(OrderItemsActivity.class, with(new RawCheckout())).setup().get();
        View productHistory = nextItems.findViewById(R.id.btnProductHistory);
        // The product history button shows once products were saved; it lists both items in order,
        // and tapping the second opens the add dialog prefilled with its description and quantity.
        assertEquals(View.VISIBLE, productHistory.getVisibility());
        productHistory.performClick();
        ListView products = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals(2, products.getAdapter().getCount());
        tapItem(products, 1);
        Dialog addDialog = ShadowDialog.getLatestDialog();
        assertEquals("Vitamin C 500 mg", ((TextView) addDialog.findViewById(R.id.txtProductDescription)).getText().toString());
        assertEquals("2", ((TextView) addDialog.findViewById(R.id.txtQuantity)).getText().toString());
    }

    @Test
    public void creditCardFormChecksItsFieldsThenGoesToTheCheckout() {
        // The card screen receives the checkout and passes it on to the checkout screen together
        // with the card.
        CreditCardActivity card = Robolectric.buildActivity(CreditCardActivity.class, with(order())).setup().get();
        // Next with every field empty sets six errors and starts nothing.
        next(card);
        assertEquals("Cardholders Name should not be empty !", error(card.findViewById(R.id.txtCardholderName)));
        assertEquals("Cardholders Address should not be empty !", error(card.findViewById(R.id.txtCardholderAddress)));
        assertEquals("Card Number should not be empty !", error(card.findViewById(R.id.txtCardNumber)));
        assertEquals("Issuing Bank should not be empty !", error(card.findViewById(R.id.txtIssuingBank)));
        assertEquals("Credit Card Security Code should not be empty !", error(card.findViewById(R.id.txtCreditCardSecurityCode)));
        assertEquals("Date of Expiry should not be empty !", error(card.findViewById(R.id.txtDate)));
        assertNull(shadowOf(card).getNextStartedActivity());

        type(card, R.id.txtCardholderName, "Ana Cruz");
        type(card, R.id.txtCardholderAddress, "12 Mabini Street, Makati");
        type(card, R.id.txtCardNumber, "4111111111111111");
        type(card, R.id.txtIssuingBank, "Example Bank");
        type(card, R.id.txtCreditCardSecurityCode, "123");
        ((TextView) card.findViewById(R.id.txtDate)).setText("12/31/2028");
        next(card);
        // peek checks that the creditCard extra holds a CreditCard while leaving the intent queued
        // for follow.
        assertTrue(shadowOf(card).peekNextStartedActivity().getSerializableExtra("creditCard") instanceof CreditCard);
        CheckoutActivity checkout = follow(card, CheckoutActivity.class);
        assertEquals("Ana Cruz", text(checkout, R.id.txtCustomerName));
        assertEquals("Ayala Center", text(checkout, R.id.txtPickUpBranch));
    }

    @Test
    public void aReplyThatComesAfterTheCheckoutIsGoneIsDropped() throws InterruptedException {
        ActivityController<CheckoutActivity> controller = Robolectric.buildActivity(CheckoutActivity.class, with(order())).setup();
        next(controller.get());
        // The checkout is destroyed right after submitting, before its reply can arrive.
        controller.pause().stop().destroy();
        // For three seconds the main looper is drained about every 20 ms, giving the reply time to
        // come back and be delivered.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // No customer ID is saved, which shows the late reply was dropped rather than handled.
        assertNull(saved(R.string.uid));
    }

    @Test
    public void customerRecipientAndProductFormsCheckTheirFields() {
        CustomerInformationActivity customer = Robolectric.buildActivity(CustomerInformationActivity.class).setup().get();
        // An address with no @ part fails the email check, while every other required field is
        // left empty.
        type(customer, R.id.txtEmail, "ana.cruz");
        next(customer);
        assertEquals("First Name should not be empty !", error(customer.findViewById(R.id.txtFirstName)));
        assertEquals("Last Name should not be empty !", error(customer.findViewById(R.id.txtLastName)));
        assertEquals("Mailing Address should not be empty", error(customer.findViewById(R.id.txtMailingAddress)));
        assertEquals("Email should be valid!", error(customer.findViewById(R.id.txtEmail)));
        assertEquals("Contact number should not be empty!", error(customer.findViewById(R.id.txtContactNumber1)));
        // The second contact number is optional and gets no error.
        assertNull(error(customer.findViewById(R.id.txtContactNumber2)));
        assertNull(shadowOf(customer).getNextStartedActivity());
        type(customer, R.id.txtFirstName, "Ana");
        // btnClear empties the form fields.
        customer.findViewById(R.id.btnClear).performClick();
        assertEquals("", text(customer, R.id.txtFirstName));

        RecipientInformationActivity recipient = Robolectric.buildActivity(RecipientInformationActivity.class,
                with(new RawCheckout())).setup().get();
        // Next on an empty recipient form sets three errors and starts nothing.
        next(recipient);
        assertEquals("Name should not be empty !", error(recipient.findViewById(R.id.txtFirstName)));
        assertEquals("Mailing Address should not be empty", error(recipient.findViewById(R.id.txtAddress)));
        assertEquals("Contact number should not be empty!", error(recipient.findViewById(R.id.txtContactNumber1)));
        assertNull(shadowOf(recipient).getNextStartedActivity());

        OrderItemsActivity orderItems = Robolectric.buildActivity(OrderItemsActivity.class, with(new RawCheckout())).setup().get();
        // With no saved products the history button is hidden.
        assertEquals(View.GONE, orderItems.findViewById(R.id.btnProductHistory).getVisibility());
        // A missing quantity shows a toast and a missing description adds nothing either, so the
        // list stays empty and next starts no screen.
        addProduct(orderItems, "Paracetamol 500 mg", "");
        assertEquals("Please fill up! ", ShadowToast.getTextOfLatestToast());
        addProduct(orderItems, "", "3");
        assertEquals(0, items(orderItems).getAdapter().getCount());
        next(orderItems);
        assertNull(shadowOf(orderItems).getNextStartedActivity());
    }

    @Test
    public void deletingTheFirstAndTheLastItemRemovesThoseItems() {
        OrderItemsActivity orderItems = Robolectric.buildActivity(OrderItemsActivity.class, with(new RawCheckout())).setup().get();
        addProduct(orderItems, "Paracetamol 500 mg", "20");
        addProduct(orderItems, "Vitamin C 500 mg", "2");
        addProduct(orderItems, "Baby Wipes", "1");
        ListView list = items(orderItems);

        // Tapping a row asks for confirmation, and the positive button deletes it: deleting row 0
        // of three items leaves the second and third, then deleting the new row 1 (the third item)
        // leaves only the second.
        tapItem(list, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Vitamin C 500 mg", itemText(list, 0));

        tapItem(list, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("Vitamin C 500 mg", itemText(list, 0));
    }
}
