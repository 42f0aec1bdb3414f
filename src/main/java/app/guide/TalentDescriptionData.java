package app.guide;

/**
 * One row of a talent's profile table: a heading such as "趣味" and its text.
 */
public final class TalentDescriptionData {
    public final String title;
    public final String text;

    public TalentDescriptionData(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
