// Stand-in for the host's AttributeInstance (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

/** value = (base + additions) x (1 + base multipliers) x each total multiplier. */
public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double base;
    public AttributeInstance(Attribute attribute) { this.attribute = attribute; base = attribute.defaultValue; }
    public Attribute getAttribute() { return attribute; }
    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }
    public void m_22125_(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.id)) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(modifier.id, modifier);
    }
    public void m_22120_(UUID id) { modifiers.remove(id); }
    public void m_22100_(double value) { base = value; }
    public double m_22115_() { return base; }
    public double getValue() {
        double v = base, mb = 1, mt = 1;
        for (AttributeModifier m : modifiers.values()) switch (m.operation) {
            case ADDITION -> v += m.amount;
            case MULTIPLY_BASE -> mb += m.amount;
            case MULTIPLY_TOTAL -> mt *= 1 + m.amount;
        }
        // The result is not clamped to the attribute's range. The game sanitizes it, for example
        // keeping max health between 1 and 1024.
        return v * mb * mt;
    }
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag(); tag.m_128359_("Name", attribute.name); tag.putDouble("Base", base);
        ListTag list = new ListTag();
        for (AttributeModifier m : modifiers.values()) {
            CompoundTag t = new CompoundTag(); t.m_128362_("UUID", m.id); t.m_128359_("Name", m.name); t.putDouble("Amount", m.amount); t.m_128405_("Operation", m.operation.ordinal()); list.add(t);
        }
        tag.m_128365_("Modifiers", list);
        return tag;
    }
    public void load(CompoundTag tag) {
        base = tag.getDouble("Base"); modifiers.clear();
        ListTag list = tag.m_128437_("Modifiers", 10);
        for (int i = 0; i < list.size(); i++) { CompoundTag t = list.m_128728_(i); m_22125_(new AttributeModifier(t.m_128342_("UUID"), t.m_128461_("Name"), t.getDouble("Amount"), AttributeModifier.Operation.values()[t.m_128451_("Operation")])); }
    }
}
