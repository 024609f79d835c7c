/*
 * Robolectric tests for the content screens: advisories, promos, other promos, paged product
 * lists, promo categories and free clinics. Each test builds a screen with
 * Robolectric.buildActivity(...).setup() and waits, through filledList or waitFor, until the
 * adapter that is filled later has rows. It then checks the row texts, taps an item and reads the
 * Intent the screen started from the activity's shadow. Started intents are queued on the shadow,
 * so each tap is followed by reading the next started intent to keep taps and intents paired. SHOP
 * prefixes every product and category link the tests expect.
 */
package com.telnera.mercurydrug;

import static com.telnera.mercurydrug.Screens.follow;
import static com.telnera.mercurydrug.Screens.tapItem;
import static com.telnera.mercurydrug.Screens.text;
import static com.telnera.mercurydrug.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telnera.mercurydrug.bantaykalusugan.BantayKalusuganActivity;
import com.telnera.mercurydrug.bantaykalusugan.BantayKalusuganSelectedActivity;
import com.telnera.mercurydrug.events.EventsActivity;
import com.telnera.mercurydrug.httpquery.ReturnListSelectedActivity;
import com.telnera.mercurydrug.model.Category;
import com.telnera.mercurydrug.promo.PromoActivity;
import com.telnera.mercurydrug.promo.SukiExtraPointsActivity;
import com.telnera.mercurydrug.promo.SukiSabadoSpecialActivity;
import com.telnera.mercurydrug.promos.ProductListActivity;
import com.telnera.mercurydrug.promos.PromosActivity;
import com.telnera.mercurydrug.promos.SukiExtraPointsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    /**
     * Base of the shop links: each expected category link is SHOP plus a path, e.g. SHOP +
     * "featured" for the featured category.
     */
    private static final String SHOP = "https://shop.example/app/index.php/";

    /**
     * Returns the list only once it has an adapter with at least one row; checking the adapter for
     * null first keeps the condition from throwing while the screen is still loading.
     */
    private static ListView filledList(android.app.Activity activity, int id) {
        ListView list = activity.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /**
     * Builds a fresh row with no view to recycle (convertView is null) and reads its textView1,
     * the title field of each list checked through this helper.
     */
    private static String row(ListView list, int position) {
        return text(list.getAdapter().getView(position, null, list), R.id.textView1);
    }

    /**
     * Opens the product list the way the tapped screens in these tests do: a Category carrying a
     * name and a link, passed as the serializable "product" extra.
     */
    private static ProductListActivity productList(String name, String link) {
        Category category = new Category();
        category.setCategory(name);
        category.setLink(link);
        return Robolectric.buildActivity(ProductListActivity.class,
                new Intent().putExtra("product", category)).setup().get();
    }

    @Test
    public void advisoriesListTheServersTitlesAndOpenTheTappedOne() {
        EventsActivity activity = Robolectric.buildActivity(EventsActivity.class).setup().get();
        ListView list = filledList(activity, R.id.listView);

        assertEquals("Store Advisories", text(activity, R.id.listTitle));
        // The list must hold exactly three advisories, though only the first two rows are read.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Holiday store hours", row(list, 0));
        assertEquals("New branch in Malolos", row(list, 1));

        // Taps the second row; the started intent must name the document screen and carry that
        // row's title and PDF link as "title" and "link".
        tapItem(list, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReturnListSelectedActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("New branch in Malolos", opened.getStringExtra("title"));
        assertEquals("https://media.example/app/events/malolos_opening.pdf", opened.getStringExtra("link"));
    }

    @Test
    public void promosOpenTheirPages() {
        PromoActivity activity = Robolectric.buildActivity(PromoActivity.class).setup().get();
        ListView list = filledList(activity, R.id.listView);
        assertEquals("Suki Sabado Special", row(list, 0));

        // Row 0 and row 1 each open their own promo page, and each tap is checked against its page
        // class through follow.
        tapItem(list, 0);
        follow(activity, SukiSabadoSpecialActivity.class);
        tapItem(list, 1);
        follow(activity, SukiExtraPointsActivity.class);
    }

    @Test
    public void otherPromosOpenProductsCategoriesOrTheirDocument() {
        PromosActivity activity = Robolectric.buildActivity(PromosActivity.class).setup().get();
        ListView list = filledList(activity, R.id.listView);
        assertEquals("Other Store Promo", text(activity, R.id.listTitle));
        assertEquals("Rainy Season Deals", row(list, 0));

        // Each of the first four rows leads somewhere different: row 0 to the document screen with
        // its PDF link, row 1 to a product list for the featured category, row 2 to the promo
        // category list with its title and promocat URL, and row 3 to a product list for the
        // promolist category.
        tapItem(list, 0);
        Intent document = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReturnListSelectedActivity.class.getName(), document.getComponent().getClassName());
        assertEquals("https://media.example/app/promos/rainy_season.pdf", document.getStringExtra("link"));

        tapItem(list, 1);
        // For row 1 only the Category extra is read, and its link must be SHOP + "featured".
        Category featured = (Category) shadowOf(activity).getNextStartedActivity().getSerializableExtra("product");
        assertEquals("featured", featured.getCategory());
        assertEquals(SHOP + "featured", featured.getLink());

        tapItem(list, 2);
        Intent categories = shadowOf(activity).getNextStartedActivity();
        assertEquals(SukiExtraPointsListActivity.class.getName(), categories.getComponent().getClassName());
        assertEquals("Suki Extra Points", categories.getStringExtra("title"));
        assertEquals(SHOP + "promocat/extrapoints", categories.getStringExtra("promocat"));

        tapItem(list, 3);
        Intent promoList = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), promoList.getComponent().getClassName());
        assertEquals("promolist", ((Category) promoList.getSerializableExtra("product")).getCategory());
    }

    @Test
    public void productsOfACategoryArePagedWithTheirTexts() {
        ProductListActivity featured = productList("featured", SHOP + "featured");
        ViewPager pager = featured.findViewById(R.id.view_pager);
        // The pager gets its adapter only after the products arrive, so the page count is read
        // after waiting.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        // instantiateItem builds the view for page 0, so its text fields can be read without
        // swiping.
        View page = (View) pager.getAdapter().instantiateItem(pager, 0);
        assertEquals("Vitamin C 500 mg", text(page, R.id.txtLine1));
        assertEquals("PHP 450.00", text(page, R.id.txtPrice));
        assertEquals("June 1, 2026 - June 30, 2026", text(page, R.id.txtDates));

        // A second category built from a productlist link gets its own two pages; page 1 holds the
        // second product.
        ProductListActivity vitamins = productList("Vitamins", SHOP + "productlist/vitamins");
        ViewPager vitaminPager = vitamins.findViewById(R.id.view_pager);
        waitFor(() -> vitaminPager.getAdapter() != null);
        assertEquals(2, vitaminPager.getAdapter().getCount());
        assertEquals("Vitamin B Complex", text((View) vitaminPager.getAdapter().instantiateItem(vitaminPager, 1), R.id.txtLine1));
    }

    @Test
    public void promoCategoriesShowDatesAndOpenTheirProducts() {
        // The category screen reads its title, its PDF link and its promocat URL from these three
        // extras.
        Intent intent = new Intent().putExtra("title", "Suki Extra Points")
                .putExtra("link", "https://media.example/app/promos/extra_points.pdf")
                .putExtra("promocat", SHOP + "promocat/extrapoints");
        SukiExtraPointsListActivity activity = Robolectric.buildActivity(SukiExtraPointsListActivity.class, intent).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recyclerView);
        // Both conditions are needed: three items must be loaded and the RecyclerView must have
        // laid out children, because getChildAt returns only views that are already attached.
        waitFor(() -> recycler.getAdapter().getItemCount() == 3 && recycler.getChildCount() > 0);

        assertEquals("Suki Extra Points", text(activity, R.id.promoTitle));
        assertEquals("June 1, 2026", text(activity, R.id.startDate));
        assertEquals("June 30, 2026", text(activity, R.id.endDate));
        assertEquals("Vitamins", text(recycler.getChildAt(0), R.id.textView1));

        // Clicking the second child opens a product list whose Category carries that row's name
        // and its productlist link.
        recycler.getChildAt(1).performClick();
        Category category = (Category) shadowOf(activity).getNextStartedActivity().getSerializableExtra("product");
        assertEquals("Baby Care", category.getCategory());
        assertEquals(SHOP + "productlist/babycare", category.getLink());
    }

    @Test
    public void emptyRepliesOpenTheDocumentInstead() {
        PromosActivity promos = Robolectric.buildActivity(PromosActivity.class).setup().get();
        // Row 5 of the other promos opens a product list whose reply is empty; instead of showing
        // pages, that screen starts the document screen by itself.
        tapItem(filledList(promos, R.id.listView), 5);
        ProductListActivity products = follow(promos, ProductListActivity.class);
        // The wait is needed because the empty reply comes in after setup; peek leaves the intent
        // queued, so follow can still read it.
        waitFor(() -> shadowOf(products).peekNextStartedActivity() != null);
        WebView page = follow(products, ReturnListSelectedActivity.class).findViewById(R.id.webView1);
        // The WebView loads the PDF through the docs.google.com viewer, with the PDF URL
        // percent-encoded as its url parameter.
        assertEquals("https://docs.google.com/gview?embedded=true&url=https%3A%2F%2Fmedia.example%2Fapp%2Fpromos%2Fallergy_season.pdf",
                shadowOf(page).getLastLoadedUrl());

        // A promo category screen whose reply has no categories finishes itself and opens its own
        // "link" extra as a document.
        Intent intent = new Intent().putExtra("title", "Back to School")
                .putExtra("link", "https://media.example/app/promos/back_to_school.pdf")
                .putExtra("promocat", SHOP + "promocat/backtoschool");
        SukiExtraPointsListActivity categories = Robolectric.buildActivity(SukiExtraPointsListActivity.class, intent).setup().get();
        // isFinishing turning true marks that the empty reply was handled.
        waitFor(categories::isFinishing);
        Intent document = shadowOf(categories).getNextStartedActivity();
        assertEquals(ReturnListSelectedActivity.class.getName(), document.getComponent().getClassName());
        assertEquals("https://media.example/app/promos/back_to_school.pdf", document.getStringExtra("link"));
    }

    @Test
    public void clinicsListTheirSchedules() {
        BantayKalusuganActivity activity = Robolectric.buildActivity(BantayKalusuganActivity.class).setup().get();
        ListView list = filledList(activity, R.id.listView);
        assertEquals("Blood Sugar Screening", row(list, 1));

        // Tapping the first clinic opens its detail screen, whose schedule list loads separately
        // and shows a store name, telephone number and date for each row.
        tapItem(list, 0);
        BantayKalusuganSelectedActivity clinic = follow(activity, BantayKalusuganSelectedActivity.class);
        assertEquals("Blood Pressure Check", text(clinic, R.id.textViewTitle));
        ListView schedule = filledList(clinic, R.id.listView);
        assertEquals(2, schedule.getAdapter().getCount());
        View first = schedule.getAdapter().getView(0, null, schedule);
        assertEquals("Quezon Avenue", text(first, R.id.textViewStoreName));
        assertEquals("(02) 8000 1011", text(first, R.id.textViewTelephoneNumber));
        assertEquals("July 4, 2026", text(first, R.id.textViewDate));
    }
}
