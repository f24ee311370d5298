// Stand-in for the host's AttributeModifier (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    public enum Operation { ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL }
    public final UUID id; public final String name; public final double amount; public final Operation operation;
    public AttributeModifier(UUID id, String name, double amount, Operation operation) { this.id = id; this.name = name; this.amount = amount; this.operation = operation; }
}
