// Stand-in for the game's class_1259 (BossBar).
package net.minecraft;

public abstract class class_1259 {
    private float percent = 1.0f;

    public void method_5408(float percent) {
        this.percent = percent;
    }

    public float getPercent() {
        return percent;
    }

    public enum class_1260 {
        field_5783
    }

    public enum class_1261 {
        field_5795
    }
}
