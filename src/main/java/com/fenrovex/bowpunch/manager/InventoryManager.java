/*
 * Keeps a player's own inventory, armor, level and exp in four static maps keyed by UUID while
 * they play. saveInventory stores these and strips the player; reloadInventory puts them back and
 * drops the entries. Potion effects are removed both times and never stored.
 */
package com.fenrovex.bowpunch.manager;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class InventoryManager
{
   /**
    * Only an entry in SAVES lets reloadInventory run at all.
    */
   public static final HashMap<UUID, ItemStack[]> SAVES = new HashMap<UUID, ItemStack[]>();
   public static final HashMap<UUID, ItemStack[]> ARMOR = new HashMap<UUID, ItemStack[]>();
   public static final HashMap<UUID, Integer> LEVEL = new HashMap<UUID, Integer>();
   public static final HashMap<UUID, Float> EXP = new HashMap<UUID, Float>();

   public static void saveInventory(Player player)
   {
      SAVES.put(player.getUniqueId(), player.getInventory().getContents());
      ARMOR.put(player.getUniqueId(), player.getInventory().getArmorContents());
      LEVEL.put(player.getUniqueId(), player.getLevel());
      EXP.put(player.getUniqueId(), player.getExp());

      // The stored values are cleared from the player, so the arena kit starts from an empty
      // state.
      player.setExp(0f);
      player.setLevel(0);

      player.getActivePotionEffects().stream().forEach((effect) -> {
         player.removePotionEffect(effect.getType());
      });

      player.getInventory().clear();
      player.getInventory().setHelmet(null);
      player.getInventory().setChestplate(null);
      player.getInventory().setLeggings(null);
      player.getInventory().setBoots(null);

      player.updateInventory();
   }

   public static void reloadInventory(Player player)
   {
      // Without a saved inventory nothing happens, so a player who was never saved, or is reloaded
      // twice, keeps what they have.
      if(!SAVES.containsKey(player.getUniqueId()))
      {
         return;
      }

      player.getActivePotionEffects().stream().forEach((effect) -> {
         player.removePotionEffect(effect.getType());
      });

      // Clearing first ensures no arena items remain next to the restored contents.
      player.getInventory().clear();
      player.getInventory().setHelmet(null);
      player.getInventory().setChestplate(null);
      player.getInventory().setLeggings(null);
      player.getInventory().setBoots(null);

      player.getInventory().setContents(SAVES.get(player.getUniqueId()));
      // Each entry is removed once used, so a later save starts fresh.
      SAVES.remove(player.getUniqueId());

      if(ARMOR.containsKey(player.getUniqueId()))
      {
         player.getInventory().setArmorContents(ARMOR.get(player.getUniqueId()));
      }
      ARMOR.remove(player.getUniqueId());

      if(LEVEL.containsKey(player.getUniqueId()))
      {
         player.setLevel(LEVEL.get(player.getUniqueId()));
      }
      LEVEL.remove(player.getUniqueId());

      if(EXP.containsKey(player.getUniqueId()))
      {
         player.setExp(EXP.get(player.getUniqueId()));
      }
      EXP.remove(player.getUniqueId());

      // Sends the restored inventory to the player's client.
      player.updateInventory();
   }
}
