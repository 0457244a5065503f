// Stand-in for the game's class_1309 (LivingEntity): health from attributes, status effects, equipment, damage pipeline.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, Double> attributes;
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private float absorption;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        if (type.attributes == null) {
            throw new IllegalStateException("No default attributes for " + type);
        }
        attributes = new HashMap<>(type.attributes.values);
        health = method_6063();
    }

    public double getAttribute(class_6880<class_1320> attribute) {
        return attributes.getOrDefault(attribute, attribute.value().fallback());
    }

    @Override
    public void tick() {
        effects.values().removeIf(effect -> !effect.tick());
        super.tick();
    }

    @Override
    void move() {
        method_6007();
    }

    /** Movement step: moves by velocity, then the mob AI runs. */
    public void method_6007() {
        super.move();
        tickAi();
    }

    void tickAi() {
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.MAIN_HAND ? class_1304.field_6173 : class_1304.field_6171);
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(health, method_6063()));
    }

    public float method_6063() {
        return (float) getAttribute(class_5134.field_23716);
    }

    public void method_6073(float amount) {
        absorption = amount;
    }

    public class_1293 getEffect(class_6880<class_1291> effect) {
        return effects.get(effect);
    }

    public boolean method_6092(class_1293 effect) {
        // This replaces any effect of the same type and always returns true, whereas the game
        // merges it with an existing effect and can refuse it.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean method_37222(class_1293 effect, class_1297 source) {
        return method_6092(effect);
    }

    public boolean method_6012() {
        boolean any = !effects.isEmpty();
        effects.clear();
        return any;
    }

    /** Pushes the entity away from (x, z), the direction back towards the source. */
    public void method_6005(double strength, double x, double z) {
        strength *= 1 - getAttribute(class_5134.field_23718);
        if (strength > 0) {
            // Velocity only loses the scaled direction, whereas the game halves horizontal
            // velocity first and lifts an entity on the ground.
            method_18799(method_18798().method_1020(new class_243(x, 0, z).method_1029().method_1021(strength)));
        }
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0;
    }

    /** Invulnerability (which void damage bypasses), ALLOW_DAMAGE, health, AFTER_DAMAGE, then death and AFTER_DEATH. */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (!method_5805() || isInvulnerable() && !source.method_49708(class_8111.OUT_OF_WORLD)) {
            return false;
        }
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        // Health drops by the full amount here, with no armor, absorption or hurt cooldown as in
        // the game.
        method_6033(health - amount);
        ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, amount, amount, false);
        if (health <= 0) {
            method_6078(source);
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        }
        return true;
    }

    /** Death: the body is removed at once (players stay until they respawn). */
    public void method_6078(class_1282 source) {
        if (!(this instanceof class_1657)) {
            method_31472();
        }
    }
}
