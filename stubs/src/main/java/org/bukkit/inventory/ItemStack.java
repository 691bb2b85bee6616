// Bukkit API stand-in: a stack of items with a display name and enchantments.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private String displayName;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Material type, int amount) {
        if (type == null) {
            throw new IllegalArgumentException("Material cannot be null");
        }
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }

    /** A copy; changes take effect through setItemMeta. */
    public ItemMeta getItemMeta() {
        // Never null here, unlike Bukkit, where air has no meta.
        ItemMeta meta = new ItemMeta();
        meta.setDisplayName(displayName);
        return meta;
    }

    /**
     * Always true here; Bukkit gives false for meta unfit for the type.
     */
    public boolean setItemMeta(ItemMeta meta) {
        displayName = meta.getDisplayName();
        return true;
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        if (enchantment == null) {
            throw new IllegalArgumentException("Enchantment cannot be null");
        }
        enchantments.put(enchantment, level);
    }

    @Override
    public String toString() {
        return type + " x" + amount + (displayName == null ? "" : " \"" + displayName + "\"") + (enchantments.isEmpty() ? "" : " " + enchantments);
    }
}
