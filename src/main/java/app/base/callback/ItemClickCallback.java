package app.base.callback;

/**
 * A tap on one list item, with the item's data.
 */
public interface ItemClickCallback {
    void onItemClick(Object data);
}
