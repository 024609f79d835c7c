/*
 * Computes daily calorie needs from age, weight in kilograms and height in centimetres, following
 * the same flow as the English-units page. The button runs validate, then compute, which picks a
 * BMR formula by the recorded gender position. setActivity then scales it by the recorded activity
 * position before printResult or printBmr fill the five rows. Only the input units, the
 * coefficients and the result labels differ.
 */
package com.telnera.mercurydrug.caloriecounter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.Validation;

public class CalorieMetricFragment extends Fragment {

    private Spinner spGender;
    private Spinner spActivity;
    private EditText txtAge;
    private EditText txtWeight;
    private EditText txtCentimeter;
    private TextView txtResult1;
    private TextView txtResult2;
    private TextView txtResult3;
    private TextView txtResult4;
    private TextView txtResult5;
    private Button btnCompute;
    private ArrayAdapter<CharSequence> genderAdapter;
    private ArrayAdapter<CharSequence> activityAdapter;
    /**
     * Default 0 matches the first spinner entry; the listeners below overwrite these, and
     * positions follow the entry order of R.array.gender and R.array.calorie_calculator_activity.
     */
    private int mGenderPosition = 0;
    private int mActivityPosition = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calorie_metric, container, false);

        txtAge = (EditText)view.findViewById(R.id.txtAge);
        txtWeight = (EditText)view.findViewById(R.id.txtWeight);
        txtCentimeter = (EditText)view.findViewById(R.id.txtCentimeter);
        txtResult1 = (TextView) view.findViewById(R.id.txtResult1);
        txtResult2 = (TextView)view.findViewById(R.id.txtResult2);
        txtResult3 = (TextView)view.findViewById(R.id.txtResult3);
        txtResult4 = (TextView)view.findViewById(R.id.txtResult4);
        txtResult5 = (TextView)view.findViewById(R.id.txtResult5);
        btnCompute = (Button)view.findViewById(R.id.btnCompute);

        spGender = (Spinner)view.findViewById(R.id.spGender);
        // Entries come from the same R.array.gender resource as the English page, so positions
        // mean the same on both pages.
        genderAdapter = ArrayAdapter.createFromResource(this.getContext(), R.array.gender, android.R.layout.simple_spinner_item);
        genderAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spGender.setAdapter(genderAdapter);

        spActivity = (Spinner)view.findViewById(R.id.spActivity);
        activityAdapter = ArrayAdapter.createFromResource(this.getContext(), R.array.calorie_calculator_activity, android.R.layout.simple_spinner_item);
        activityAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spActivity.setAdapter(activityAdapter);

        // Results update only through this button; spinner or field changes alone leave them
        // untouched.
        btnCompute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                compute();
            }
        });

        // Stores the index for the next compute; the result rows are not recomputed here.
        spGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mGenderPosition = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spActivity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mActivityPosition = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return view;
    }

    /**
     * An invalid field makes this return before any parsing, which leaves earlier results on
     * screen.
     */
    public void compute(){
        float bmr = 0.0f;
        if(!validate()) return;

        double weight = Double.parseDouble(String.valueOf(txtWeight.getText()));
        // Height arrives directly in centimetres here, so unlike the English page there is no
        // conversion step.
        double height = Double.parseDouble(String.valueOf(txtCentimeter.getText()));
        int age  = Integer.parseInt(String.valueOf(txtAge.getText()));
        // Mifflin-St Jeor BMR with kilograms and centimeters
        switch (mGenderPosition){
            case 0:
                bmr =  (float)((10*weight)+(6.25*height)-(5.0f*age)+5);
                break;
            case 1:
                // Example: 70 kg, 175 cm, age 30 at position 1 gives 700 + 1093.75 - 150 - 161 =
                // 1482.75.
                bmr =  (float)((10*weight)+(6.25*height)-(5.0f*age)-161);
                break;
        }

       setActivity(bmr);
    }

    /**
     * Position 0 keeps the bare BMR; positions 1 to 5 apply factors from 1.2 to 1.9. Example:
     * 1482.75 at position 3 gives 1482.75 × 1.55 ≈ 2298.26.
     */
    public void setActivity(float bmr){

        switch (mActivityPosition) {
            case 0:
                printBmr(bmr);
                break;
            case 1:
                printResult(bmr * 1.2f);
                break;
            case 2:
                printResult(bmr * 1.375f);
                break;
            case 3:
                printResult(bmr * 1.55f);
                break;
            case 4:
                printResult(bmr * 1.725f);
                break;
            case 5:
                printResult(bmr * 1.9f);
                break;
        }

    }

    /**
     * Rows show the value plus 0, -500, -1000, +500 and +1000, each rounded to a whole number by
     * %.0f; for 2298.26 they read 2298, 1798, 1298, 2798 and 3298.
     */
    public void printResult(float value){
        txtResult1.setText(String.format("%s %.0f %s", this.getString(R.string.you_need), value, this.getString(R.string.to_maintain_kg)));
        txtResult2.setText(String.format("%s %.0f %s", this.getString(R.string.you_need), value-500, this.getString(R.string.to_lose_kg)));
        txtResult3.setText(String.format("%s %.0f %s", this.getString(R.string.you_need), value-1000, this.getString(R.string.to_lose_1kg)));
        txtResult4.setText(String.format("%s %.0f %s", this.getString(R.string.you_need), value+500, this.getString(R.string.to_gain_kg)));
        txtResult5.setText(String.format("%s %.0f %s", this.getString(R.string.you_need), value+1000, this.getString(R.string.to_gain_1kg)));
    }

    /**
     * Blanks rows 2 to 5 so that no targets from a previous activity-based run sit beside the BMR.
     */
    public void printBmr(float value){
        txtResult1.setText(String.format("%s %.0f %s", this.getString(R.string.bmr_equal), value, this.getString(R.string.calories_per_day)));
        txtResult2.setText("");
        txtResult3.setText("");
        txtResult4.setText("");
        txtResult5.setText("");
    }

    /**
     * Returns true only when the age, weight and centimetre fields all pass
     * Validation.validateFields; the counter just records whether any of them failed.
     */
    public boolean validate(){
        int result = 0;
        if(!Validation.validateFields(txtAge.getText().toString())) result++;
        if(!Validation.validateFields(txtWeight.getText().toString())) result++;
        if(!Validation.validateFields(txtCentimeter.getText().toString())) result++;
        if(result != 0) return false;
        else return true;
    }

}
