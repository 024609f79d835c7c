/*
 * Drives the BMI and calorie calculator screens through their real fragments under Robolectric and
 * checks the step history adapter's rows. The page helper finds a tab's fragment view. compute and
 * calories fill that view's fields by id, click btnCompute and read the result text. The asserted
 * values sit on band edges or on traced formula results.
 */
package com.telnera.mercurydrug;

import static com.telnera.mercurydrug.Screens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnera.mercurydrug.bmicalculator.BMICalculatorActivity;
import com.telnera.mercurydrug.bmicalculator.fragment.BMIEnglishFragment;
import com.telnera.mercurydrug.bmicalculator.fragment.BMIMetricFragment;
import com.telnera.mercurydrug.caloriecounter.CalorieCalculatorActivity;
import com.telnera.mercurydrug.caloriecounter.fragment.CalorieEnglishFragment;
import com.telnera.mercurydrug.caloriecounter.fragment.CalorieMetricFragment;
import com.telnera.mercurydrug.model.StepCounter;
import com.telnera.mercurydrug.stepcounter.adapter.StepHistoryAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /**
     * Returns the view of the first fragment of the given type, failing the test when none is
     * attached.
     */
    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static String compute(View page, String... fields) {
        // Three values on a page with txtFeet are weight, feet and inches; otherwise they are
        // weight and centimeters, so metric calls pass two.
        int[] ids = fields.length == 3 && page.findViewById(R.id.txtFeet) != null
                ? new int[]{R.id.txtWeight, R.id.txtFeet, R.id.txtInches}
                : new int[]{R.id.txtWeight, R.id.txtCentimeter};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) page.findViewById(ids[i])).setText(fields[i]);
        }
        page.findViewById(R.id.btnCompute).performClick();
        return text(page, R.id.txtResult);
    }

    @Test
    public void bmiOfBothTabsWithTheBandEdges() {
        BMICalculatorActivity activity = Robolectric.buildActivity(BMICalculatorActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Tabs and pager stay linked both ways: selecting a tab moves the pager, and moving the
        // pager selects the tab.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());

        View english = page(activity, BMIEnglishFragment.class);
        // 150 lb at 66 in gives 703 × 150 / 66² ≈ 24.21, shown as 24.2.
        assertEquals("24.2, Normal weight", compute(english, "150", "5", "6"));
        // An empty weight must leave the earlier result text unchanged.
        assertEquals("24.2, Normal weight", compute(english, "", "5", "6"));

        View metric = page(activity, BMIMetricFragment.class);
        // 70 / 1.7² ≈ 24.22 and 70.5 / 1.7² ≈ 24.39, so one decimal is kept.
        assertEquals("24.2, Normal weight", compute(metric, "70", "170"));
        assertEquals("24.4, Normal weight", compute(metric, "70.5", "170"));
        // 73 / 2² = 18.25 shows as 18.3 yet stays Underweight, so bands use the unrounded value;
        // 18.5 starts Normal weight.
        assertEquals("18.3, Underweight", compute(metric, "73", "200"));
        assertEquals("18.5, Normal weight", compute(metric, "74", "200"));
        // 24.75 and 25.0 straddle Overweight, and 29.75 and 30.0 straddle Obese; each edge value
        // belongs to the higher band.
        assertEquals("24.8, Normal weight", compute(metric, "99", "200"));
        assertEquals("25.0, Overweight", compute(metric, "100", "200"));
        assertEquals("29.8, Overweight", compute(metric, "119", "200"));
        assertEquals("30.0, Obese", compute(metric, "120", "200"));
    }

    /**
     * Fills age, weight and height by id, picks spinner positions for gender and activity, clicks
     * compute and returns the five result rows; fields needs one value per id.
     */
    private static String[] calories(View page, int gender, int activity, String... fields) {
        int[] ids = page.findViewById(R.id.txtFeet) != null
                ? new int[]{R.id.txtAge, R.id.txtWeight, R.id.txtFeet, R.id.txtInches}
                : new int[]{R.id.txtAge, R.id.txtWeight, R.id.txtCentimeter};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) page.findViewById(ids[i])).setText(fields[i]);
        }
        ((Spinner) page.findViewById(R.id.spGender)).setSelection(gender);
        ((Spinner) page.findViewById(R.id.spActivity)).setSelection(activity);
        page.findViewById(R.id.btnCompute).performClick();
        int[] rows = {R.id.txtResult1, R.id.txtResult2, R.id.txtResult3, R.id.txtResult4, R.id.txtResult5};
        String[] texts = new String[rows.length];
        for (int i = 0; i < rows.length; i++) {
            texts[i] = text(page, rows[i]);
        }
        return texts;
    }

    @Test
    public void caloriesShowTheBmrAloneOrTheFiveTargets() {
        CalorieCalculatorActivity activity = Robolectric.buildActivity(CalorieCalculatorActivity.class).setup().get();
        View english = page(activity, CalorieEnglishFragment.class);

        // The values fit male BMR = 10 × kg + 6.25 × cm − 5 × age + 5: 68.04 kg and 177.8 cm give
        // ≈ 1646.6, and activity 1 multiplies that by 1.2.
        String[] maleTargets = calories(english, 0, 1, "30", "150", "5", "10");
        assertEquals("You need 1976 calories per day to maintain your weight", maleTargets[0]);
        // Each lb per week moves the maintenance figure by 500 calories.
        assertEquals("You need 1476 calories per day to lose 1 lb per week", maleTargets[1]);
        assertEquals("You need 976 calories per day to lose 2 lb per week", maleTargets[2]);
        assertEquals("You need 2476 calories per day to gain 1 lb per week", maleTargets[3]);
        assertEquals("You need 2976 calories per day to gain 2 lb per week", maleTargets[4]);

        String[] maleBmr = calories(english, 0, 0, "30", "150", "5", "10");
        // Activity 0 shows the BMR alone and leaves the later rows empty.
        assertEquals("BMR = 1647 calories per day", maleBmr[0]);
        assertEquals("", maleBmr[1]);
        assertEquals("", maleBmr[4]);
        // Females use −161 instead of +5, so ≈ 1480.6 shows as 1481; the empty age must leave that
        // text.
        assertEquals("BMR = 1481 calories per day", calories(english, 1, 0, "30", "150", "5", "10")[0]);
        assertEquals("BMR = 1481 calories per day", calories(english, 1, 0, "", "150", "5", "10")[0]);

        View metric = page(activity, CalorieMetricFragment.class);
        // Female metric BMR is 700 + 1093.75 − 150 − 161 = 1482.75; activity 3 multiplies it by
        // 1.55 to ≈ 2298, and each kg per week moves that by 1000.
        String[] femaleTargets = calories(metric, 1, 3, "30", "70", "175");
        assertEquals("You need 2298 calories per day to maintain your weight", femaleTargets[0]);
        assertEquals("You need 1298 calories per day to lose 1 kg per week", femaleTargets[2]);
        assertEquals("You need 3298 calories per day to gain 1 kg per week", femaleTargets[4]);
        assertEquals("BMR = 1649 calories per day", calories(metric, 0, 0, "30", "70", "175")[0]);
        // Male metric BMR of 1648.75 shows as 1649; activity 5 multiplies it by 1.9 to ≈ 3133.
        assertEquals("You need 3133 calories per day to maintain your weight", calories(metric, 0, 5, "30", "70", "175")[0]);
    }

    @Test
    public void stepHistoryRowsShowDateStepsAndDistance() {
        StepHistoryAdapter adapter = new StepHistoryAdapter(RuntimeEnvironment.getApplication());
        // Gson fills StepCounter's private fields from the keys date and steps, with no setters
        // needed.
        List<StepCounter> days = new Gson().fromJson("[{\"date\":\"2026-06-01\",\"steps\":10000},{\"date\":\"2026-06-02\",\"steps\":4321}]",
                new TypeToken<List<StepCounter>>() { }.getType());
        adapter.setData(days);
        ListView list = new ListView(RuntimeEnvironment.getApplication());

        assertEquals(2, adapter.getCount());
        View row = adapter.getView(1, null, list);
        assertEquals("2026-06-02", text(row, R.id.txtDate));
        assertEquals("4321", text(row, R.id.txtSteps));
        // Distance is steps × 0.000762 to two decimals: 4321 gives 3.2926, shown as 3.29.
        assertEquals("3.29", text(row, R.id.txtDistance));
        assertEquals("7.62", text(adapter.getView(0, null, list), R.id.txtDistance));
    }
}
