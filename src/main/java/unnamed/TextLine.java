package unnamed;

public final class TextLine {
    private String value;

    /**
     * Starts as an empty string, so getValue stays non-null until setValue(null) is called.
     */
    public TextLine() {
        this.value = "";
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
