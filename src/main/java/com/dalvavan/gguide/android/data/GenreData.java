/*
 * Pairs one first-level genre string with a growable list of second-level genre strings; addGenre2
 * appends to whichever list is current, and setmGenre2 replaces that list.
 */
package com.dalvavan.gguide.android.data;

import java.util.ArrayList;

public class GenreData {

    private String mGenre1;
    private ArrayList<String> mGenre2;

    private static final int INITIAL_CAPACITY = 3;

    public GenreData() {
        mGenre2 = new ArrayList<String>(INITIAL_CAPACITY);
    }

    public String getmGenre1() {
        return mGenre1;
    }

    public void setmGenre1(String mGenre1) {
        this.mGenre1 = mGenre1;
    }

    public ArrayList<String> getmGenre2() {
        return mGenre2;
    }

    public void setmGenre2(ArrayList<String> mGenre2) {
        this.mGenre2 = mGenre2;
    }

    public void addGenre2(String genre2) {
        mGenre2.add(genre2);
    }
}
