/*
 * Holds chosen genre and subgenre ids, both starting at "-1", plus their names.
 */
package app.animation;

// 最小の内部状態（ロジックは含めない）
public final class GenreSelection {
    public String selectedId = "-1";
    public String selectedName = null;
    public String subId = "-1";
    public String subName = null;
}
