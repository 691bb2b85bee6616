// Bukkit API stand-in: 36 slots (0-8 the hotbar), then armour slots 36-39: boots, leggings, chestplate, helmet.
package org.bukkit.inventory;

public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36];
    private final ItemStack[] armor = new ItemStack[4];
    private int heldItemSlot;

    public ItemStack getItem(int slot) { return slot < 36 ? contents[slot] : armor[slot - 36]; }

    public void setItem(int slot, ItemStack item) {
        if (slot < 36) {
            contents[slot] = item;
        } else {
            armor[slot - 36] = item;
        }
    }

    public int getHeldItemSlot() { return heldItemSlot; }
    /**
     * Accepts any slot here; Bukkit throws for one outside 0-8.
     */
    public void setHeldItemSlot(int slot) { heldItemSlot = slot; }
    public ItemStack[] getContents() { return contents.clone(); }
    public ItemStack[] getArmorContents() { return armor.clone(); }
    public void setBoots(ItemStack item) { armor[0] = item; }
    public void setLeggings(ItemStack item) { armor[1] = item; }
    public void setChestplate(ItemStack item) { armor[2] = item; }
    public void setHelmet(ItemStack item) { armor[3] = item; }
    public void setContents(ItemStack[] items) { System.arraycopy(items, 0, contents, 0, contents.length); }
    public void setArmorContents(ItemStack[] items) { System.arraycopy(items, 0, armor, 0, armor.length); }

    public void clear() { java.util.Arrays.fill(contents, null); }
}
