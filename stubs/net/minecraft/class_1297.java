// Stand-in for the game's class_1297 (Entity): position, velocity, rotation, tags, fire; moves by its velocity each tick.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class class_1297 {
    final class_1299<?> type;
    class_1937 world;
    UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private class_243 velocity = class_243.field_1353;
    public boolean field_64356;
    public double field_6017;
    private class_2561 customName;
    private boolean customNameVisible;
    private boolean silent;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean removed;
    private boolean onGround;
    private int fireTicks;
    private final Set<String> commandTags = new HashSet<>();
    public class_268 team;
    final Set<class_3222> trackedBy = new HashSet<>();

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public void tick() {
        // Burning only counts down in this stub, while the game also deals fire damage every 20
        // ticks.
        if (fireTicks > 0) {
            fireTicks--;
        }
        move();
    }

    /**
     * Each tick adds the full velocity with no collision, gravity or drag, unlike the game's
     * movement, and onGround checks only the block just under the position.
     */
    void move() {
        x += velocity.x();
        y += velocity.y();
        z += velocity.z();
        onGround = !world.method_8320(class_2338.method_49637(x, y - 0.01, z)).method_26215();
    }

    public UUID method_5667() {
        return uuid;
    }

    public String method_5845() {
        return uuid.toString();
    }

    public class_2561 method_5477() {
        return customName != null ? customName : class_2561.method_43470(type.toString());
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_5725(class_2338 pos, float yaw, float pitch) {
        method_5808(pos.x() + 0.5, pos.y(), pos.z() + 0.5, yaw, pitch);
    }

    public void method_5665(class_2561 name) {
        customName = name;
    }

    public void method_5880(boolean visible) {
        customNameVisible = visible;
    }

    public void method_5803(boolean silent) {
        this.silent = silent;
    }

    public void method_31472() {
        if (!removed) {
            removed = true;
            world.removeEntity(this);
        }
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public boolean method_5809() {
        return fireTicks > 0 && !method_5753();
    }

    public void method_5646() {
        fireTicks = 0;
    }

    public void method_20803(int ticks) {
        fireTicks = ticks;
    }

    public void method_5639(float seconds) {
        fireTicks = Math.max(fireTicks, (int) (seconds * 20));
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public class_1937 method_73183() {
        return world;
    }

    public class_243 method_73189() {
        return new class_243(x, y, z);
    }

    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    public class_238 method_5829() {
        double half = type.width / 2;
        return new class_238(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public double method_5858(class_1297 other) {
        return method_5649(other.x, other.y, other.z);
    }

    public double method_5649(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    public boolean method_5715() {
        // Always false in this stub, while the game reads the entity's sneaking flag.
        return false;
    }

    public class_2350 method_5735() {
        return class_2350.fromYaw(yaw);
    }

    public Set<String> method_5752() {
        return commandTags;
    }

    public boolean method_5780(String tag) {
        // There is no cap in this stub, while the game refuses a new tag once an entity has 1024.
        return commandTags.add(tag);
    }

    public boolean method_5738(String tag) {
        return commandTags.remove(tag);
    }

    public class_268 method_5781() {
        return team;
    }

    public boolean method_5753() {
        // Always false in this stub, while the game returns true for fire-immune entity types.
        return false;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean hasNoGravity() {
        return noGravity;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_24828() {
        return onGround;
    }

    public boolean method_7325() {
        return false;
    }

    public void method_5982() {
    }

    public void method_5837(class_3222 player) {
    }

    public void method_5742(class_3222 player) {
    }

    /** Entities that are not living are not damaged. */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return false;
    }
}
