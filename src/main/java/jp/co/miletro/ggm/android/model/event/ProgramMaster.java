package jp.co.miletro.ggm.android.model.event;

/**
 * The series an event belongs to (JSON program_info).
 */
public class ProgramMaster {
    private String program_title;

    public String getProgramTitle() {
        return program_title;
    }
}
