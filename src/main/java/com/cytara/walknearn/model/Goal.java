/*
 * Mutable step-goal option holding a step count, a note and a selected flag that setSelected can
 * switch.
 */
package com.cytara.walknearn.model;

public class Goal {

    public int steps;
    public String notes;
    public boolean selected;

    /**
     * Takes selected first, then steps and notes, which differs from the field order.
     */
    public Goal(boolean selected, int steps, String notes) {
        this.selected = selected;
        this.steps = steps;
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    public int getSteps() {
        return steps;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
