/*
 * One day's date and step count; with no setters, JSON fills it.
 */
package com.telnera.mercurydrug.model;

public class StepCounter {

    private String date;
    private int steps;

    public String getDate() {
        return date;
    }

    public int getSteps() {
        return steps;
    }
}
