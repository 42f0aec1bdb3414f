package app.search;

/**
 * Receives the actions of a SearchHeader: a touch on its text field and the keyboard's search
 * key.
 */
public interface SearchHeaderListener {
    void onHeaderTouched();

    void onSearch();
}
