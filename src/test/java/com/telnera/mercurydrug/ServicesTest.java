/*
 * Robolectric tests for the service, inquiry, career and form screens. Each test builds a screen,
 * reads row text from its lists through the adapter, and taps rows. Each started intent is turned
 * into the next activity with `follow`, which checks the target class. The mail screens are also
 * driven through their send button, with an empty message and then a filled one. The intent that
 * the send button starts carries the actual `ACTION_SEND` intent in `EXTRA_INTENT`.
 */
package com.telnera.mercurydrug;

import static com.telnera.mercurydrug.Screens.follow;
import static com.telnera.mercurydrug.Screens.tapItem;
import static com.telnera.mercurydrug.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.telnera.mercurydrug.careers.CareerFormActivity;
import com.telnera.mercurydrug.careers.CareersActivity;
import com.telnera.mercurydrug.inquiries.InquiriesActivity;
import com.telnera.mercurydrug.inquiries.SendMailActivity;
import com.telnera.mercurydrug.orderonline.OrderListActivity;
import com.telnera.mercurydrug.services.DocTalkActivity;
import com.telnera.mercurydrug.services.MercuryCitiCardActivity;
import com.telnera.mercurydrug.services.MercuryGiftCertificatesActivity;
import com.telnera.mercurydrug.services.MercuryMyWalletActivity;
import com.telnera.mercurydrug.services.PharMrsActivity;
import com.telnera.mercurydrug.services.PriceInquiryActivity;
import com.telnera.mercurydrug.services.ServicesActivity;
import com.telnera.mercurydrug.services.gamotpadala.CallOrderPickUpDeliverAcitivity;
import com.telnera.mercurydrug.services.gamotpadala.CallOrderPickUpDeliverAnywhereAcitivity;
import com.telnera.mercurydrug.services.gamotpadala.GamotPadalaActivity;
import com.telnera.mercurydrug.services.sukicard.GuidelinesActivity;
import com.telnera.mercurydrug.services.sukicard.HowToEarnPointsActivity;
import com.telnera.mercurydrug.services.sukicard.RewardsActivity;
import com.telnera.mercurydrug.services.sukicard.SukiCardActivity;
import com.telnera.mercurydrug.sukicardmembership.SukiCardMembershipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs on Robolectric, so activities, views and intents work inside the JVM without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * Builds the row fresh from the adapter, with no recycled view, and reads its `textView1`. The
     * result therefore does not depend on what the list has laid out.
     */
    private static String row(ListView list, int position) {
        return text(list.getAdapter().getView(position, null, list), R.id.textView1);
    }

    /** Taps each row of the list in turn and checks the screen it opens. */
    private static void opens(Activity activity, ListView list, Class<?>... screens) {
        // The count must equal the number of expected screens, so every row is tapped and no extra
        // row goes unchecked.
        assertEquals(screens.length, list.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            tapItem(list, i);
            // `asSubclass` throws if a class passed in is not an activity. Because `follow`
            // consumes each intent, every tap is checked against its own started screen.
            follow(activity, screens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void servicesOpenTheirPages() {
        ServicesActivity activity = Robolectric.buildActivity(ServicesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        // Positions are zero-based, so position 3 is the fourth row.
        assertEquals("Mercury Drug MyWallet", row(list, 3));
        opens(activity, list, GamotPadalaActivity.class, SukiCardActivity.class, MercuryCitiCardActivity.class,
                MercuryMyWalletActivity.class, MercuryGiftCertificatesActivity.class, InquiriesActivity.class);

        // `opens` has already consumed every earlier intent, so this tap's intent is the next one.
        // Position 4 matches the fifth class passed to `opens` above.
        tapItem(list, 4);
        assertEquals("Mercury Drug Gift Certificates", text(follow(activity, MercuryGiftCertificatesActivity.class), R.id.textViewTitle));
    }

    @Test
    public void gamotPadalaShowsItsPointsAndOptions() {
        GamotPadalaActivity activity = Robolectric.buildActivity(GamotPadalaActivity.class).setup().get();
        ListView points = activity.findViewById(R.id.listView);
        assertEquals(6, points.getAdapter().getCount());
        assertEquals("No service fee", row(points, 2));
        // The points list is disabled, so its rows only inform and cannot be tapped.
        assertFalse(points.isEnabled());

        ListView options = activity.findViewById(R.id.listView2);
        assertEquals("Order Online", row(options, 0));
        opens(activity, options, OrderListActivity.class, CallOrderPickUpDeliverAcitivity.class,
                CallOrderPickUpDeliverAnywhereAcitivity.class);
    }

    @Test
    public void sukiCardShowsItsPointsAndOptions() {
        SukiCardActivity activity = Robolectric.buildActivity(SukiCardActivity.class).setup().get();
        ListView points = activity.findViewById(R.id.listView);
        assertEquals(4, points.getAdapter().getCount());
        assertEquals("No PIN or signature is required for purchases", row(points, 3));

        ListView options = activity.findViewById(R.id.listView2);
        assertEquals("How to Apply", row(options, 0));
        opens(activity, options, SukiCardMembershipActivity.class, HowToEarnPointsActivity.class, RewardsActivity.class,
                GuidelinesActivity.class);
    }

    @Test
    public void inquiryDesksMailTheirMessageAndRefuseAnEmptyOne() {
        InquiriesActivity activity = Robolectric.buildActivity(InquiriesActivity.class).setup().get();
        ListView desks = activity.findViewById(R.id.listView);
        // Each pair holds the expected recipient and subject for the desk at the same list
        // position.
        String[][] expected = {{"info@drugstore.example", "Dear DocTalk"}, {"info@drugstore.example", "Dear PharMrs"},
                {"prices@drugstore.example", "How Much"}};
        for (int i = 0; i < expected.length; i++) {
            tapItem(desks, i);
            SendMailActivity mail = follow(activity, SendMailActivity.class);
            assertEquals(expected[i][1], text(mail, R.id.txtSubject));

            // An empty message must set an error on the field and start nothing, as the
            // `assertNull` below checks.
            mail.findViewById(R.id.btnSend).performClick();
            EditText message = mail.findViewById(R.id.txtMessage);
            assertEquals("Message should not be empty!", message.getError().toString());
            assertNull(shadowOf(mail).getNextStartedActivity());

            message.setText("Is this medicine in stock?");
            mail.findViewById(R.id.btnSend).performClick();
            // The started intent wraps the send intent in `EXTRA_INTENT`, so the mail fields are
            // read from the inner intent.
            Intent send = shadowOf(mail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            // The recipient arrives as a one-element array, which is the form `EXTRA_EMAIL` takes.
            assertArrayEquals(new String[]{expected[i][0]}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
            assertEquals(expected[i][1], send.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals("Is this medicine in stock?", send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void careersOpenTheirFormsAndTheOnlineApplication() {
        CareersActivity activity = Robolectric.buildActivity(CareersActivity.class).setup().get();
        ListView groups = activity.findViewById(R.id.listView);
        assertEquals(3, groups.getAdapter().getCount());

        tapItem(groups, 0);
        CareerFormActivity licensed = follow(activity, CareerFormActivity.class);
        assertEquals("Pharmacists | Civil Engineer | Electrical Engineer | Architects", text(licensed, R.id.textViewFormTitle));
        // For this first group, the qualification text and the requirements list are both hidden.
        assertEquals(View.GONE, licensed.findViewById(R.id.txtQualification).getVisibility());
        assertEquals(View.GONE, licensed.findViewById(R.id.listViewReq).getVisibility());

        // Position 2 is the third group, and position 1 is skipped. This group shows a
        // requirements list with five entries.
        tapItem(groups, 2);
        CareerFormActivity headOffice = follow(activity, CareerFormActivity.class);
        ListView requirements = headOffice.findViewById(R.id.listViewReq);
        assertEquals(View.VISIBLE, requirements.getVisibility());
        assertEquals(5, requirements.getAdapter().getCount());
        // The row text ends with a newline, and the exact-match assertion needs it.
        assertEquals("Human Resource Assistants:\nGraduate of any four-year course\n", row(requirements, 1));

        // Tapping the online-application text starts an `ACTION_VIEW` intent carrying the web
        // address as its data.
        headOffice.findViewById(R.id.textViewOnlineApplication).performClick();
        Intent browser = shadowOf(headOffice).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.mercurydrug.com/job-application.html", browser.getDataString());
    }

    @Test
    public void formPagesShowTheirTitles() {
        // Each page is built on its own, and only its title view is checked.
        assertEquals("DocTalk", text(Robolectric.buildActivity(DocTalkActivity.class).setup().get(), R.id.textViewTitle));
        assertEquals("PharMrs", text(Robolectric.buildActivity(PharMrsActivity.class).setup().get(), R.id.textViewTitle));
        assertEquals("Price Inquiry", text(Robolectric.buildActivity(PriceInquiryActivity.class).setup().get(), R.id.textViewTitle));
    }
}
