package app.base.adapter;

/**
 * One row of a MultiTypeAdapter: its view type and the data its holder binds.
 */
public class ListItem {
    public int type;
    public Object data;

    public ListItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
