/*
 * Feeds a list with one row per step-count record. setData swaps in a new list and tells the
 * attached view to redraw, after which getCount, getItem and getView read from that list by
 * position. Each row shows the record's date, its step count and a distance figure derived from
 * the steps.
 */
package com.telnera.mercurydrug.stepcounter.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.model.StepCounter;

import java.util.ArrayList;
import java.util.List;

public class StepHistoryAdapter extends BaseAdapter {

    private Context mContext;
    private List<StepCounter> mStepCounters = new ArrayList<>();

    private TextView txtDate;
    private TextView txtSteps;
    private TextView txtDistance;

    public StepHistoryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps a reference to the given list rather than copying it, so later changes to that list
     * appear on the next redraw.
     */
    public void setData(List<StepCounter> stepCounters) {
        mStepCounters = stepCounters;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mStepCounters.size();
    }

    @Override
    public Object getItem(int position) {
        return mStepCounters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on each call, and the three TextView fields are pointed at that
        // row's views every time.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.step_history_items, parent, false);

        final StepCounter stepCounter = mStepCounters.get(position);
        Log.e("ADAPTER", stepCounter.getDate());

        txtDate = (TextView) itemView.findViewById(R.id.txtDate);
        txtSteps = (TextView) itemView.findViewById(R.id.txtSteps);
        txtDistance = (TextView) itemView.findViewById(R.id.txtDistance);

        txtDate.setText(stepCounter.getDate());
        txtSteps.setText(String.valueOf(stepCounter.getSteps()));

        // Distance is steps times 0.000762, printed with two decimals; for example, 1000 steps
        // gives 0.762, shown as 0.76.
        float distance = (float) (stepCounter.getSteps() * 0.000762);
        txtDistance.setText(String.format("%.2f", distance));

        return itemView;
    }
}
