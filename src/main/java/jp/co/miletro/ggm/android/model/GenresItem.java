/*
 * Holds two id and name string pairs, g1 and g2, as public fields that can also be read and
 * replaced through getters and setters. Nothing is validated, so any value may be null.
 */
package jp.co.miletro.ggm.android.model;

public class GenresItem {

    public String g1Id;
    public String g1;
    public String g2Id;
    public String g2;

    public GenresItem(String g1Id, String g1, String g2Id, String g2) {
        this.g1Id = g1Id;
        this.g1 = g1;
        this.g2Id = g2Id;
        this.g2 = g2;
    }

    public String getG1() {
        return g1;
    }

    public String getG1Id() {
        return g1Id;
    }

    public String getG2() {
        return g2;
    }

    public String getG2Id() {
        return g2Id;
    }

    public void setG1(String g1) {
        this.g1 = g1;
    }

    public void setG1Id(String g1Id) {
        this.g1Id = g1Id;
    }

    public void setG2(String g2) {
        this.g2 = g2;
    }

    public void setG2Id(String g2Id) {
        this.g2Id = g2Id;
    }
}
