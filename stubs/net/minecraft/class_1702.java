// Stand-in for the game's class_1702 (HungerManager).
package net.minecraft;

public class class_1702 {
    /**
     * Nothing here drains food or saturation, unlike the game.
     */
    private int foodLevel = 20;
    private float saturation = 5.0f;

    public void method_7580(int food) {
        foodLevel = food;
    }

    public void method_7581(float saturation) {
        this.saturation = saturation;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

}
