package jp.co.miletro.ggm.android.model.talent;

/**
 * One line of a talent's career: the kind of work and the work.
 */
public class TalentBiography {
    private String workKind;
    private String work;

    public String getWorkKind() {
        return workKind;
    }

    public String getWork() {
        return work;
    }
}
