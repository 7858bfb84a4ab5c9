/*
 * Groups one day's HourRecord entries under its date string. readRecords returns the live list, so
 * anything added through it lands in this group.
 */
package model;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of locally stored steps. `date` ("dd-MM-yyyy") is the field queried by name.
 */
public class RecordGroup {
    public String date;
    /**
     * Kept in ascending hour order.
     */
    public List<HourRecord> records = new ArrayList<>();

    public RecordGroup(String date) {
        this.date = date;
    }

    public String readDate() {
        return date;
    }

    public List<HourRecord> readRecords() {
        return records;
    }
}
