/*
 * Plain holder for one content item's title, body, code, date, author and source, filled through
 * setters.
 */
package unnamed;

public final class ItemData {

    private String title = "";
    private String body = "";
    private int code = 0;
    private String date = "";
    private String author = "";
    private String source = "";

    public ItemData() {
        // The constructor sets code to -1, overriding the field's initial 0, until setCode is
        // called.
        code = -1;
    }

    public final String getTitle() {
        // When Constants.subscriberId is non-empty, getTitle returns it instead of the stored
        // title, so setTitle has no visible effect then.
        if (!"".equals(Constants.subscriberId)) {
            return Constants.subscriberId;
        }

        return title;
    }

    public final void setTitle(String s) {
        title = s;
    }

    public final String getBody() {
        return body;
    }

    public final void setBody(String s) {
        body = s;
    }

    public final int getCode() {
        return code;
    }

    public final void setCode(int c) {
        code = c;
    }

    public final String getDate() {
        return date;
    }

    public final void setDate(String s) {
        date = s;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setAuthor(String s) {
        author = s;
    }

    public final String getSource() {
        return source;
    }

    public final void setSource(String s) {
        source = s;
    }
}
