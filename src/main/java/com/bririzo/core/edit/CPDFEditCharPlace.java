/*
 * A character position given by four indices (section, line, run and char), compared and hashed by
 * value across all four, so equal places share a hash and clone gives an independent copy.
 */
package com.bririzo.core.edit;

import java.util.Objects;

public class CPDFEditCharPlace {

    public int section_index;

    public int line_index;

    public int run_index;

    public int char_index;


    public CPDFEditCharPlace(int section_index, int line_index, int run_index, int char_index) {
        this.section_index = section_index;
        this.line_index = line_index;
        this.run_index = run_index;
        this.char_index = char_index;
    }

    @Override
    public boolean equals(Object o){
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CPDFEditCharPlace that = (CPDFEditCharPlace) o;
        // All four indices must match. For example, places (0,1,2,3) and (0,1,2,4) differ only in
        // char index and are unequal.
        return section_index == that.section_index && line_index == that.line_index && run_index == that.run_index && char_index == that.char_index;
    }

    @Override
    public CPDFEditCharPlace clone() {
        // Builds a new object with the same four ints, so changing the copy's public fields leaves
        // the source unchanged.
        return new CPDFEditCharPlace(this.section_index, this.line_index, this.run_index, this.char_index);
    }

    @Override
    public int hashCode() {
        return Objects.hash(section_index, line_index, run_index, char_index);
    }

    @Override
    public String toString() {
        return "CPDFEditCharPlace{" +
                "section_index=" + section_index +
                ", line_index=" + line_index +
                ", run_index=" + run_index +
                ", char_index=" + char_index +
                '}';
    }
}
