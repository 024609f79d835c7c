/*
 * Computes body mass index from kilograms and centimetres and shows it with a weight category,
 * mirroring BMIEnglishFragment. The button runs compute, which returns early unless both fields
 * validate. It then converts centimetres to metres, divides the weight by height squared and hands
 * the result to printResult.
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

public class BMIMetricFragment extends Fragment {

    private EditText txtWeight;
    private EditText txtCentimeters;

    private TextView txtResult;

    private Button btnCompute;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_metric,container, false);

        txtWeight = (EditText)view.findViewById(R.id.txtWeight);
        txtCentimeters = (EditText)view.findViewById(R.id.txtCentimeter);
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

        if (!validate()) return;

        float cm = Float.parseFloat(String.valueOf(txtCentimeters.getText()));
        // Converts to metres; for example, 170 cm becomes 1.7.
        float meter = cm / 100;
        // Weight and height both accept decimals. For example, 70 kg at 1.7 m gives 70 / 2.89 ≈ 24.2.
        float value = Float.parseFloat(String.valueOf(txtWeight.getText())) / (float)Math.pow(meter,2);
        printResult(value);

    }

    public void printResult(float value) {
        // Uses the same bands as the English page: under 18.5, under 25, under 30, otherwise
        // obese. The 24.2 example shows as normal.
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
        // Both fields must pass Validation.validateFields before compute parses them.
        int error = 0;

        if(!Validation.validateFields(txtWeight.getText().toString())) {
            error += 1;
        }

        if (!Validation.validateFields(txtCentimeters.getText().toString())) {
            error += 1;
        }



        return (error == 0) ;
    }

}
