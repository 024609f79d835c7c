/*
 * Shows a date picker dialog preset to today and writes the chosen date into the host activity's
 * txtDate view as month/day/year.
 */
package com.telnera.mercurydrug.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.telnera.mercurydrug.R;

import java.util.Calendar;
import java.util.Locale;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        Locale locale = activity.getResources().getConfiguration().locale;
        // Making the resource locale the default means the Calendar below and the dialog text use
        // the app's configured locale; this changes the default for the whole process.
        Locale.setDefault(locale);
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
    }

    /**
     * Example: month 11 and day 31 produce "12/31/" followed by the year. There is no zero
     * padding, so month 0 and day 5 give "1/5/".
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // month is zero-based
        String mdate =  (month + 1) + "/" + day + "/" + year;
        // The fragment reaches into its activity's layout, so the host must contain a TextView
        // with id txtDate.
        TextView txtDate = (TextView) getActivity().findViewById(R.id.txtDate);
        txtDate.setText(mdate);
    }
}
