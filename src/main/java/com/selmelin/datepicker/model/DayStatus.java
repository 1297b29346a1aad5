package com.selmelin.datepicker.model;

/**
 * A day's place in the public holiday plan: a plain day, a public holiday or a make-up workday.
 */
public enum DayStatus {
    normal, holiday, workday
}
