// Stand-in for the game's class_9886 (ToolMaterial): only its attack-damage bonus.
package net.minecraft;

public record class_9886(float comp_2933) {
    public static final class_9886 field_52588 = new class_9886(3.0f);
    public static final class_9886 field_52590 = new class_9886(4.0f);
}
