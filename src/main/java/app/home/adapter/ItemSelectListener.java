package app.home.adapter;

/**
 * A click on a cell of a filter row, by position.
 */
public interface ItemSelectListener {
    void onItemSelected(int position);
}
