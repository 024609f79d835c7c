/*
 * Computes body mass index from pounds, feet and inches and shows it with a weight category. The
 * button runs compute, which returns early unless validate accepts all three fields. It then
 * converts the height to total inches, applies the imperial factor of 703 and passes the result to
 * printResult. The view fields are set in onCreateView, and compute relies on them.
 */
package com.telnera.mercurydrug.bmicalculator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.Validation;

public class BMIEnglishFragment extends Fragment {

    private EditText txtWeight;
    private EditText txtFeet;
    private EditText txtInches;

    private TextView txtResult;

    private Button btnCompute;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_english,container, false);

        txtWeight = (EditText)view.findViewById(R.id.txtWeight);
        txtFeet = (EditText)view.findViewById(R.id.txtFeet);
        txtInches = (EditText)view.findViewById(R.id.txtInches);
        txtResult = (TextView)view.findViewById(R.id.txtResult);
        btnCompute = (Button)view.findViewById(R.id.btnCompute);

        btnCompute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compute();
            }
        });


        return view;
    }

    public void compute() {

        if(!validate()) return;

        // Total inches; for example, 5 ft 6 in gives 60 + 6 = 66.
        double inches = convert(Double.parseDouble(txtFeet.getText().toString()));
        inches += Double.parseDouble(txtInches.getText().toString());

        double weight = Double.parseDouble(String.valueOf(txtWeight.getText()));

        // BMI = pounds × 703 / inches². For example, 150 lb at 66 in gives 105450 / 4356 ≈ 24.2. A
        // height of zero gives an infinite value, which falls into the last band.
        float value = (float) (weight * 703 / (float)Math.pow(inches,2));
        printResult(value);
    }

    public void printResult(float value) {

        // The bands are: below 18.5 underweight, below 25 normal, below 30 overweight, otherwise
        // obese. The value is shown with one decimal, so the 24.2 example reads as normal.
        if (value < 18.5) {
            txtResult.setText(String.format("%.1f, %s", value, getString(R.string.string_underweight)));
        } else if (value < 25) {
             txtResult.setText(String.format("%.1f, %s", value, getString(R.string.string_normal_weight)));
        } else if (value < 30) {
            txtResult.setText(String.format("%.1f, %s", value, getString(R.string.string_overweight)));
        } else {
            txtResult.setText(String.format("%.1f, %s", value, getString(R.string.string_obese)));
        }
    }


    public boolean validate(){
        // Every field is checked and failures are counted, but only whether the count is zero
        // matters.
        int error = 0;

        if(!Validation.validateFields(txtWeight.getText().toString())) {
            error += 1;
        }

        if (!Validation.validateFields(txtFeet.getText().toString())) {
            error += 1;
        }

        if(!Validation.validateFields(txtInches.getText().toString())) {
            error += 1;
        }

        return (error == 0) ;
    }



    public double convert(double feet) {
        // Multiplies by 12 to turn feet into inches.
        return feet * 12;
    }

}
