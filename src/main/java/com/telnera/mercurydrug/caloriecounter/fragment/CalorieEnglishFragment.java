/*
 * Computes daily calorie needs from age, weight in pounds and height given as feet plus inches.
 * The compute button runs validate, then compute, which parses the fields and picks a BMR formula
 * by the gender spinner position. setActivity then scales it by the activity spinner position and
 * hands it to printResult or printBmr to fill the five result rows. The spinner listeners only
 * record positions into fields that are read when compute runs.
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

public class CalorieEnglishFragment extends Fragment {

    private Spinner spGender;
    private Spinner spActivity;
    private EditText txtAge;
    private EditText txtWeight;
    private EditText txtFeet;
    private EditText txtInches;
    private TextView txtResult1;
    private TextView txtResult2;
    private TextView txtResult3;
    private TextView txtResult4;
    private TextView txtResult5;
    private Button btnCompute;
    private ArrayAdapter<CharSequence> genderAdapter;
    private ArrayAdapter<CharSequence> activityAdapter;
    /**
     * Both start at 0, matching a spinner's first entry, and the spinner listeners overwrite them;
     * their meaning follows the entry order of R.array.gender and
     * R.array.calorie_calculator_activity.
     */
    private int mGenderPosition = 0;
    private int mActivityPosition = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calorie_english, container, false);

        txtAge = (EditText)view.findViewById(R.id.txtAge);
        txtWeight = (EditText)view.findViewById(R.id.txtWeight);
        txtFeet = (EditText)view.findViewById(R.id.txtFeet);
        txtInches = (EditText)view.findViewById(R.id.txtInches);
        txtResult1 = (TextView) view.findViewById(R.id.txtResult1);
        txtResult2 = (TextView)view.findViewById(R.id.txtResult2);
        txtResult3 = (TextView)view.findViewById(R.id.txtResult3);
        txtResult4 = (TextView)view.findViewById(R.id.txtResult4);
        txtResult5 = (TextView)view.findViewById(R.id.txtResult5);
        btnCompute = (Button)view.findViewById(R.id.btnCompute);

        spGender = (Spinner)view.findViewById(R.id.spGender);
        genderAdapter = ArrayAdapter.createFromResource(this.getContext(), R.array.gender, android.R.layout.simple_spinner_item);
        genderAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spGender.setAdapter(genderAdapter);

        spActivity = (Spinner)view.findViewById(R.id.spActivity);
        activityAdapter = ArrayAdapter.createFromResource(this.getContext(), R.array.calorie_calculator_activity, android.R.layout.simple_spinner_item);
        activityAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spActivity.setAdapter(activityAdapter);

        // Results are computed only when this button is pressed; editing a field alone updates
        // nothing.
        btnCompute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                compute();
            }
        });

        // Records the choice for the next compute; changing gender alone doesn't refresh the
        // results.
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
     * Returns without touching the result rows if any field fails validation, so earlier results
     * stay on screen.
     */
    public void compute(){
        float bmr = 0.0f;
        if(!validate()) return;

        double weight = Double.parseDouble(String.valueOf(txtWeight.getText()));
        // Feet must parse as a whole number while inches may be fractional; for example 5 ft and
        // 10.5 in gives 60 + 10.5 = 70.5 inches.
        double height = convertToInches(Integer.parseInt(String.valueOf(txtFeet.getText()))) + Double.parseDouble(String.valueOf(txtInches.getText()));
        int age  = Integer.parseInt(String.valueOf(txtAge.getText()));
        // Mifflin-St Jeor BMR with pounds and inches
        switch (mGenderPosition){
            case 0:
                // 4.536 and 15.88 are the metric coefficients of 10 per kg and 6.25 per cm
                // restated per pound and per inch. Example: 150 lb, 70 in, age 30 at position 0
                // gives 680.4 + 1111.6 - 150 + 5 = 1647.
                bmr =  (float)((4.536f * weight) + (15.88f * height) - (5.0f * age) + 5);
                break;
            case 1:
                bmr =  (float)((4.536f * weight) + (15.88f * height) - (5.0f * age) - 161);
                break;
        }

        setActivity(bmr);
    }

    /**
     * Position 0 shows the bare BMR; positions 1 to 5 multiply it by an activity factor rising
     * from 1.2 to 1.9 before targets are printed. Example: a BMR of 1647 at position 1 gives 1647
     * × 1.2 = 1976.4.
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
     * Each row prints the maintenance value shifted by 0, -500, -1000, +500 or +1000 and rounded
     * by %.0f; for 1976.4 the rows show 1976, 1476, 976, 2476 and 2976.
     */
    public void printResult(float value){
        txtResult1.setText(String.format("%s %.0f %s", this.getString(R.string.you_need), value, this.getString(R.string.to_maintain)));
        txtResult2.setText(String.format("%s %.0f %s", this.getString(R.string.you_need), value-500, this.getString(R.string.to_lose_1lb)));
        txtResult3.setText(String.format("%s %.0f %s", this.getString(R.string.you_need), value-1000, this.getString(R.string.to_lose_2lb)));
        txtResult4.setText(String.format("%s %.0f %s", this.getString(R.string.you_need), value+500, this.getString(R.string.to_gain_1lb)));
        txtResult5.setText(String.format("%s %.0f %s", this.getString(R.string.you_need), value+1000, this.getString(R.string.to_gain_2lb)));
    }

    /**
     * Rows 2 to 5 are cleared so that targets from an earlier activity-based result don't stay
     * beside the bare BMR.
     */
    public void printBmr(float value){
        txtResult1.setText(String.format("%s %.0f %s", this.getString(R.string.bmr_equal), value, this.getString(R.string.calories_per_day)));
        txtResult2.setText("");
        txtResult3.setText("");
        txtResult4.setText("");
        txtResult5.setText("");
    }

    /**
     * Counts failing fields rather than stopping at the first, but only zero versus nonzero
     * matters: true means all four fields passed Validation.validateFields.
     */
    public boolean validate(){
        int result = 0;
        if(!Validation.validateFields(txtAge.getText().toString())) result++;
        if(!Validation.validateFields(txtWeight.getText().toString())) result++;
        if(!Validation.validateFields(txtFeet.getText().toString())) result++;
        if(!Validation.validateFields(txtInches.getText().toString())) result++;
        if(result!=0) return false;
        else return true;
    }

    /**
     * Feet to inches; for example 5 becomes 60.
     */
    public int convertToInches(int value){
        return value * 12;
    }

}
