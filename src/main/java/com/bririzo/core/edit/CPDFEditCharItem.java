package com.bririzo.core.edit;

import android.graphics.PointF;

import java.util.Objects;

/**
 * Represents a character item within an edit place, including its low and high points.
 */
public class CPDFEditCharItem {

    /**
     * Public and mutable. place drives equals and hashCode, so changing it while the item is in a
     * hash set or map makes the entry unreachable.
     */
    public CPDFEditCharPlace place;
    public PointF lowPoint;
    public PointF highPoint;


    /**
     * Creates a character item for the given place.
     * @param place The place of the character.
     */
    public CPDFEditCharItem(CPDFEditCharPlace place){
        // lowPoint and highPoint stay null here, and clone reads both. They must be assigned
        // before an item built this way is cloned.
        this.place = place;
    }

    /**
     * Creates a character item for the given place with its low and high points.
     * @param place The place of the character.
     * @param lowPoint The low point.
     * @param highPoint The high point.
     */
    public CPDFEditCharItem(CPDFEditCharPlace place, PointF lowPoint, PointF highPoint) {
        this.place = place;
        this.lowPoint = lowPoint;
        this.highPoint = highPoint;
    }

    /**
     * Null when the item was built with the place-only constructor.
     */
    public PointF getHighPoint() {
        return highPoint;
    }

    /**
     * Retrieves the low point of the character item.
     * @return The low point.
     */
    public PointF getLowPoint() {
        return lowPoint;
    }

    /**
     * Retrieves the place associated with the character item.
     * @return The place.
     */
    public CPDFEditCharPlace getPlace() {
        return place;
    }


    /**
     * Checks if this CPDFEditCharItem object is equal to another object.
     * @param o The object to compare.
     * @return True if the objects are equal, false otherwise.
     */
    @Override
    public boolean equals(Object o){
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CPDFEditCharItem item = (CPDFEditCharItem) o;
        // Points are ignored, so two items at the same place are equal even when their points
        // differ. place must be non-null.
        return place.equals(item.place);
    }

    /**
     * Deep copy: the points and the place are new objects, so changes to the copy don't reach this
     * item. Both points must be non-null, because PointF.set reads them.
     */
    @Override
    public CPDFEditCharItem clone() {
        PointF newLowPoint = new PointF();
        newLowPoint.set(this.lowPoint);
        PointF newHighPoint = new PointF();
        newHighPoint.set(this.highPoint);
        CPDFEditCharPlace newCharPlace = this.place.clone();
        return new CPDFEditCharItem(newCharPlace, newLowPoint, newHighPoint);
    }

    /**
     * Generates a hash code for this CPDFEditCharItem object.
     * @return The hash code value.
     */
    @Override
    public int hashCode() {
        // Only the place takes part in equals, so only it takes part here.
        return Objects.hash(place);
    }

    /**
     * Returns a string representation of the object
     * @return The string representation of the object.
     */
    @Override
    public String toString() {
        return "CPDFEditCharItem{" +
                "place=" + place +
                ", lowPoint=" + lowPoint +
                ", highPoint=" + highPoint +
                '}';
    }
}
