package com.telnera.mercurydrug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ImageView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void gridShowsTheTwelveOptionsWithTheirIcons() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridview);

        assertEquals(12, grid.getAdapter().getCount());
        String[] labels = {"Store Locator", "Suki Savers", "Featured Products", "Free Clinics", "Flu and Penumonia Vaccines",
                "Resbakuna Centers", "24/7 Delivery", "E-Gift", "Diabetes Care Corners", "Suki Card", "Store Advisories", "Ask Us"};
        int[] icons = {R.drawable.store_locator, R.drawable.suki_savers, R.drawable.featured_product_icon,
                R.drawable.free_clinics, R.drawable.flu_and_pnemonia, R.drawable.resbakuna_centers, R.drawable.delivery,
                R.drawable.gift_icon, R.drawable.diabetes_care, R.drawable.suki_card_mem_icon,
                R.drawable.store_advisories_icon, R.drawable.ask_us_icon};
        for (int i = 0; i < 12; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(labels[i], Screens.text(cell, R.id.gridText));
            assertEquals(icons[i], shadowOf(((ImageView) cell.findViewById(R.id.gridImage)).getDrawable()).getCreatedFromResId());
        }
    }
}
