/*
 * Home screen: shows a grid of feature tiles and routes each tap to a screen, an external browser
 * page or an Ask Us dialog, and on start asks Google Play for an immediate in-app update. onCreate
 * wires the grid and builds the dialog once through askUs; the dialog's submit button calls
 * validate, which builds an email intent whose chooser result returns to onActivityResult under
 * REQUEST_CODE. The update flow returns to the same method under UPDATE_REQUEST_CODE, so the two
 * codes must stay distinct. Every tile except Ask Us checks network availability and shows a toast
 * instead of navigating when offline.
 */
package com.telnera.mercurydrug;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.telnera.mercurydrug.adapters.GridAdapter;
import com.telnera.mercurydrug.events.EventsActivity;
import com.telnera.mercurydrug.httpquery.ReturnListSelectedActivity;
import com.telnera.mercurydrug.model.Category;
import com.telnera.mercurydrug.promos.ProductListActivity;
import com.telnera.mercurydrug.storelocator.StoreLocatorActivity;
import com.telnera.mercurydrug.sukicardmembership.SukiCardMembershipActivity;

public class MainActivity extends TransitionActivity implements AdapterView.OnItemClickListener {
    /**
     * Request code for the email chooser; onActivityResult shows the thank-you toast when this
     * code comes back.
     */
    private final int REQUEST_CODE = 800;
    /**
     * Request code for the Play immediate-update flow, matched in onActivityResult.
     */
    private final int UPDATE_REQUEST_CODE = 11;
    /**
     * Tile labels; each label's index is also the case number onItemClick switches on, so
     * reordering labels requires renumbering those cases.
     */
    static final String[] OPTIONS = new String[]{"Store Locator", "Suki Savers", "Featured Products", "Free Clinics", "Flu and Penumonia Vaccines",
            "Resbakuna Centers", "24/7 Delivery", "E-Gift", "Diabetes Care Corners", "Suki Card", "Store Advisories", "Ask Us"};
    /**
     * Tile icons, read by index alongside OPTIONS, so both arrays must keep the same length and
     * order.
     */
    static final int[] IMAGES = {R.drawable.store_locator, R.drawable.suki_savers, R.drawable.featured_product_icon,
            R.drawable.free_clinics, R.drawable.flu_and_pnemonia, R.drawable.resbakuna_centers,
            R.drawable.delivery, R.drawable.gift_icon, R.drawable.diabetes_care, R.drawable.suki_card_mem_icon, R.drawable.store_advisories_icon, R.drawable.ask_us_icon};
    GridView gridView;


    private ImageView btnAskUs;
    private CheckBox checkBoxAgreement;
    /**
     * Ask Us form fields, bound once in askUs and read back in validate.
     */
    private EditText textFistName, textMiddleName, textLastName, textEmail, textMessage;
    private Button btnSubmit;
    /**
     * A single dialog instance reused for every showing, so its fields keep their text between
     * openings.
     */
    private Dialog dialogAskUs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        // setDisplayOptions replaces all display flags, so only the custom actionbar view is
        // shown.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        setContentView(R.layout.gridview);

        btnAskUs = (ImageView) findViewById(R.id.btnAskUs);

        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(new GridAdapter(this, OPTIONS, IMAGES));
        gridView.setOnItemClickListener(this);

        // Must run before either click listener can fire, because both the header button and tile
        // 11 call show on dialogAskUs, which is null until askUs builds it.
        askUs();

        btnAskUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAskUs.show();
            }
        });

        // Queries Google Play asynchronously; no failure listener is attached, so a failed query
        // does nothing.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // Both conditions are required: an update must be available and Play must also
                // allow the IMMEDIATE, blocking full-screen flow for it.
                if (appUpdateInfo.updateAvailability()== UpdateAvailability.UPDATE_AVAILABLE &&
                      appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)){
                    try {
                        // Play shows its update screen and later reports back through
                        // onActivityResult with UPDATE_REQUEST_CODE.
                        appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo, AppUpdateType.IMMEDIATE, MainActivity.this, UPDATE_REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes not listed here fall through with no action.
        switch (requestCode) {
            // This toast appears for any resultCode, since the chooser's outcome is not checked.
            case REQUEST_CODE:
                Toast.makeText(getApplicationContext(), " Thank you! We received your message and you will get an email reply the soonest.", Toast.LENGTH_LONG).show();
                break;

            case UPDATE_REQUEST_CODE:
                //handle result code
                Toast.makeText(getApplicationContext(), "Start Download", Toast.LENGTH_SHORT).show();
                // The toast above appears for every result; only a non-OK result is also logged
                // with the code appended, for example "Update flow failed0" when the user cancels
                // (RESULT_CANCELED is 0).
                if (resultCode != RESULT_OK) {
                    Log.d("updateTAG", "Update flow failed" + resultCode);
                }
                break;
        }


    }


    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        // position is the tile index in OPTIONS, so case 0 is "Store Locator" and case 11 is "Ask
        // Us"; the cases are listed out of order but each index from 0 to 11 appears once.
        switch (position) {
            case 0:
                // CheckNetwork is consulted on every tap; when offline the toast shows and the
                // user stays on this screen.
                if (CheckNetwork.isInternetAvailable(MainActivity.this)) {
                    Intent i = new Intent(MainActivity.this, StoreLocatorActivity.class);
                    startActivity(i);
                } else {
                    Toast.makeText(MainActivity.this, "There is no Internet Connection. Internet is needed for this feature", Toast.LENGTH_SHORT).show();
                }
                break;

            case 4:
                if (CheckNetwork.isInternetAvailable(MainActivity.this)) {
                    // The target screen receives a document link under "link" and a heading under
                    // "title"; cases 1, 3, 5, 6 and 8 pass the same two extras.
                    Intent fnp = new Intent(MainActivity.this, ReturnListSelectedActivity.class);
                    fnp.putExtra("link", "https://media.example/app/events/flu_schedule.pdf");
                    fnp.putExtra("title", "Flu and Pneumonia");
                    MainActivity.this.startActivity(fnp);
                } else {
                    Toast.makeText(MainActivity.this, "There is no Internet Connection. Inernet is needed for this feature", Toast.LENGTH_SHORT).show();
                }
                break;

            case 1:
                if (CheckNetwork.isInternetAvailable(MainActivity.this)) {
                    Intent sukiSavers = new Intent(MainActivity.this, ReturnListSelectedActivity.class);
                    sukiSavers.putExtra("link", "https://media.example/app/events/Suki_Savers.pdf");
                    sukiSavers.putExtra("title", "Suki Savers");
                    MainActivity.this.startActivity(sukiSavers);
                } else {
                    Toast.makeText(MainActivity.this, "There is no Internet Connection. Inernet is needed for this feature", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (CheckNetwork.isInternetAvailable(MainActivity.this)) {
                    // Featured products reuse the product-list screen by passing a Category built
                    // from string resources under the "product" extra.
                    Category featuredCat = new Category();
                    featuredCat.setCategory(getString(R.string.category_featured_name));
                    featuredCat.setLink(getString(R.string.category_featured_link));

                    Intent productList = new Intent(MainActivity.this, ProductListActivity.class);
                    productList.putExtra("product", featuredCat);
                    startActivity(productList);
                } else {
                    Toast.makeText(MainActivity.this, "There is no Internet Connection. Internet is needed for this feature", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                if (CheckNetwork.isInternetAvailable(MainActivity.this)) {
                    Intent fc = new Intent(MainActivity.this, ReturnListSelectedActivity.class);
                    fc.putExtra("link", "https://media.example/app/events/BK_Clinics.pdf");
                    fc.putExtra("title", "Free Clinics");
                    MainActivity.this.startActivity(fc);

                } else {
                    Toast.makeText(MainActivity.this, "There is no Internet Connection. Inernet is needed for this feature", Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                if (CheckNetwork.isInternetAvailable(MainActivity.this)) {
                    Intent rv = new Intent(MainActivity.this, ReturnListSelectedActivity.class);
                    rv.putExtra("link", "https://media.example/app/events/Covid_Vaccine.pdf");
                    rv.putExtra("title", "Resbakuna Centers");
                    MainActivity.this.startActivity(rv);
                } else {
                    Toast.makeText(MainActivity.this, "There is no Internet Connection. Inernet is needed for this feature", Toast.LENGTH_SHORT).show();
                }
                break;
            case 6:
                if (CheckNetwork.isInternetAvailable(MainActivity.this)) {
                    Intent dv = new Intent(MainActivity.this, ReturnListSelectedActivity.class);
                    dv.putExtra("link", "https://media.example/app/events/We_Deliver.pdf");
                    dv.putExtra("title", "Delivery");
                    MainActivity.this.startActivity(dv);
                } else {
                    Toast.makeText(MainActivity.this, "There is no Internet Connection. Inernet is needed for this feature", Toast.LENGTH_SHORT).show();
                }
                break;
            case 7:
                if (CheckNetwork.isInternetAvailable(MainActivity.this)) {
                    // Hands the URL to whichever installed app handles ACTION_VIEW rather than
                    // opening a screen of this app.
                    Intent carousel = new Intent(Intent.ACTION_VIEW);
                    carousel.setData(Uri.parse("https://giftaway.ph/pharmacy-store"));
                    startActivity(carousel);
                } else {
                    Toast.makeText(MainActivity.this, "There is no Internet Connection. Internet is needed for this feature", Toast.LENGTH_SHORT).show();
                }
                break;
            case 8:
                if (CheckNetwork.isInternetAvailable(MainActivity.this)) {
                    Intent diabetesCare = new Intent(MainActivity.this, ReturnListSelectedActivity.class);
                    diabetesCare.putExtra("link", "https://media.example/app/events/Diabetes_Care.pdf");
                    diabetesCare.putExtra("title", "Diabetes Care Corners");
                    MainActivity.this.startActivity(diabetesCare);
                } else {
                    Toast.makeText(MainActivity.this, "There is no Internet Connection. Inernet is needed for this feature", Toast.LENGTH_SHORT).show();
                }
                break;
            case 9:
                if (CheckNetwork.isInternetAvailable(MainActivity.this)) {
                    Intent sukiCard = new Intent(MainActivity.this, SukiCardMembershipActivity.class);
                    startActivity(sukiCard);
                } else {
                    Toast.makeText(MainActivity.this, "There is no Internet Connection. Internet is needed for this feature", Toast.LENGTH_SHORT).show();
                }
                break;
            case 10:
                if (CheckNetwork.isInternetAvailable(MainActivity.this)) {
                    Intent storeAdvisories = new Intent(MainActivity.this, EventsActivity.class);
                    startActivity(storeAdvisories);
                } else {
                    Toast.makeText(MainActivity.this, "There is no Internet Connection. Internet is needed for this feature", Toast.LENGTH_SHORT).show();
                }
                break;
            // Ask Us needs no connection check because submission goes through a local email app.
            case 11: {
                dialogAskUs.show();
            }
            break;
            // Positions past 11 cannot occur while OPTIONS has twelve entries; if they did, the
            // tap would do nothing.
            default:
                break;
        }

    }


    private void askUs() {
        // Called once from onCreate; every later show reuses this dialog and the views looked up
        // below.
        dialogAskUs = new Dialog(this);
        dialogAskUs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the ask_us_layout's own background define the
        // dialog's visible shape.
        dialogAskUs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogAskUs.setContentView(R.layout.ask_us_layout);
        // Cancelable lets the back key close the form without submitting.
        dialogAskUs.setCancelable(true);

        textFistName = (EditText) dialogAskUs.findViewById(R.id.txtFirstName);
        textMiddleName = (EditText) dialogAskUs.findViewById(R.id.txtMiddleName);
        textLastName = (EditText) dialogAskUs.findViewById(R.id.txtLastName);
        textEmail = (EditText) dialogAskUs.findViewById(R.id.txtEmail);
        textMessage = (EditText) dialogAskUs.findViewById(R.id.txtMessage);
        checkBoxAgreement = (CheckBox) dialogAskUs.findViewById(R.id.checkBoxAgreement);
        btnSubmit = (Button) dialogAskUs.findViewById(R.id.btnSubmit);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All checking and sending happens in validate; the dialog stays open unless every
                // check passes.
                validate();
            }
        });
    }

    private void validate() {
        // Counting errors instead of returning early marks every invalid field with its message in
        // a single tap.
        int validationError = 0;

        if (!Validation.validateFields(textFistName.getText().toString())) {
            textFistName.setError("First Name should not be empty !");
            validationError++;
        }


        if (!Validation.validateFields(textLastName.getText().toString())) {
            textLastName.setError("Last Name should not be empty !");
            validationError++;
        }

        // The middle name is required like the others, so a blank middle name blocks sending.
        if (!Validation.validateFields(textMiddleName.getText().toString())) {
            textMiddleName.setError("Middle Name should not be empty !");
            validationError++;
        }

        // Empty text and text not matching the platform email pattern both fail here.
        if (!Validation.validateEmail(textEmail.getText().toString())) {
            textEmail.setError("Email should be valid!");
            validationError++;
        }

        if (!Validation.validateFields(textMessage.getText().toString())) {
            textMessage.setError("Message should not be empty!");
            validationError++;
        }

        if (validationError == 0) {

            // The agreement box is checked only after every field is valid, so its error may first
            // appear on a later tap once the fields are fixed; returning here keeps the dialog
            // open.
            if(!checkBoxAgreement.isChecked()){
                checkBoxAgreement.setError("Please check the box");
                return;
            }

            String bodyText = getBodyText(textFistName.getText().toString(), textMiddleName.getText().toString(),
                    textLastName.getText().toString(), textEmail.getText().toString(),
                    textMessage.getText().toString());

            Intent email = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type steers the chooser toward email apps.
            email.setType("message/rfc822");
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@pharmacy.example"});
            email.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
            email.putExtra(Intent.EXTRA_TEXT, bodyText);

            try {
                // Closing the chooser triggers the REQUEST_CODE branch of onActivityResult.
                this.startActivityForResult(Intent.createChooser(email, "Send mail..."), REQUEST_CODE);

            } catch (ActivityNotFoundException ex) {
                Toast toastEx = Toast.makeText(getApplicationContext(), "There are no email clients installed.", Toast.LENGTH_SHORT);
                toastEx.show();
            }
            // Dismissal runs even when no email client exists; the typed text survives because the
            // same dialog is shown again next time.
            dialogAskUs.dismiss();
        }
    }

    private String getBodyText(String firstName, String middleName, String lastName, String email, String message) {

        // Each line after the first starts with a space because of the " \n " separators, for
        // example "First Name: A \n Middle Name: B \n ...".
        return String.format("First Name: %s \n Middle Name: %s \n Last Name: %s \n Email: %s \n Message: %s",
                firstName, middleName, lastName, email, message);
    }

}
