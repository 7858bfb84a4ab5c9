/*
 * Holds a list of Monthly entries; the getter returns the same list object that was stored, not a
 * copy.
 */
package com.cytara.walknearn.model;

import java.util.List;

public class CurrentMonth {


    public List<Monthly> monthlyList;

    public CurrentMonth(List<Monthly> monthlyList) {
        this.monthlyList = monthlyList;
    }

    public List<Monthly> getMonthlyList() {
        return monthlyList;
    }
}
