// Stand-in for the game's class_7225 (RegistryWrapper); the stand-in's registries are static, so lookups carry nothing.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}
