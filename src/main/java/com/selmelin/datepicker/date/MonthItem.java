/*
 * One month entry: year, month number and whether it is the lunar leap month.
 */
package com.selmelin.datepicker.date;

public class MonthItem {
    public int year;
    public int month;
    public boolean leap;
    public MonthItem(int y,int m,boolean l){
        this.year = y;
        this.month = m;
        this.leap = l;
    }
}
