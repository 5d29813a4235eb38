/*
 * Value holder for one share row: its display label, its icon drawable resource and the kind value
 * that ShareAdapter switches on.
 */
package app.share;

public class ShareOption {
    public String label;
    public int iconRes;
    public int kind;

    public ShareOption(String label, int iconRes, int kind) {
        this.label = label;
        this.iconRes = iconRes;
        this.kind = kind;
    }
}
