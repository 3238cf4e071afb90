package unnamed;

public final class TextLine {
    private String value;

    /**
     * Starts as an empty string, so getText stays non-null until setText(null) is called.
     */
    public TextLine() {
        this.value = "";
    }

    public final String getText() {
        return this.value;
    }

    public final void setText(String value) {
        this.value = value;
    }
}
