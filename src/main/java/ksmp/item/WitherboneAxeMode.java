/*
 * Two axe modes whose label equals the constant name; next alternates between them.
 */
package ksmp.item;

public enum WitherboneAxeMode {
    GOD("GOD"),
    COMBAT("COMBAT");

    private final String label;

    WitherboneAxeMode(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public WitherboneAxeMode next() {
        return this == GOD ? COMBAT : GOD;
    }
}
