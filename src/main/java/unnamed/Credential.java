/*
 * Plain holder for a label and a hint string, both null until their setters are called.
 */
package unnamed;

public final class Credential {

    private String label;
    private String hint;

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getHint() {
        return hint;
    }

    public final void setHint(String hint) {
        this.hint = hint;
    }
}
