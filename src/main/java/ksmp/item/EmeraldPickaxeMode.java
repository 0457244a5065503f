/*
 * Three pickaxe modes whose labels equal their names; next() steps FORTUNE, VEIN, STRIP and back
 * to FORTUNE.
 */
package ksmp.item;

public enum EmeraldPickaxeMode {
    FORTUNE("FORTUNE"),
    VEIN("VEIN"),
    STRIP("STRIP");

    private final String label;

    EmeraldPickaxeMode(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public EmeraldPickaxeMode next() {
        return switch (this) {
            case FORTUNE -> VEIN;
            case VEIN -> STRIP;
            case STRIP -> FORTUNE;
        };
    }
}
