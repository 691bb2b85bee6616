/*
 * Builds the kits that players carry. lobbyTools gives only the named leave watch. player wipes
 * the inventory and rebuilds the in-game kit from config item strings, a fixed enchanted diamond
 * helmet, the configured potion effects and the same watch, with the level bar set to the player's
 * lives.
 */
package com.fenrovex.bowpunch.manager;

import com.fenrovex.bowpunch.configs.MessagesConfig;
import com.fenrovex.bowpunch.configs.SettingsConfig;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Equip
{
   //Function for setting an items name
   public static void setName(ItemStack item, String name)
   {
      // The meta is changed on a copy and set back, because editing the returned meta alone does
      // not change the item.
      ItemMeta meta = item.getItemMeta();
      meta.setDisplayName(name);
      item.setItemMeta(meta);
   }

   //Equip the lobby tools for an arena
   public static void lobbyTools(Player player)
   {
      ItemStack leave = new ItemStack(Material.WATCH, 1);
      setName(leave, MessagesConfig.getLeave());
      // Slot 8 is the last hotbar slot.
      player.getInventory().setItem(8, leave);
   }

   //Get equipment for the player as assigned in the config. Syntax is Slot;Material:Amount:Enchantment1:Level1:Enchantment2:Level2...
   @SuppressWarnings("deprecation")
   public static void player(Player player, int lives)
   {
      //Clear inventory
      player.setExp(0f);
      // The level bar shows lives, so startGame and Respawn use it as a lives counter.
      player.setLevel(lives);
      
      player.getInventory().clear();
      player.getInventory().setHelmet(null);
      player.getInventory().setChestplate(null);
      player.getInventory().setLeggings(null);
      player.getInventory().setBoots(null);
      
      for(String item : SettingsConfig.getInventory())
      {
         String[] slots = item.split(";");
         
         // An entry without exactly one ';' is skipped.
         if(slots.length != 2)
         {
            continue;
         }
         
         String[] args = slots[1].split(":");
         
         // Args must be Material and Amount followed by Enchantment:Level pairs, so an odd count
         // is skipped. Example: '0;BOW:1:ARROW_DAMAGE:3' gives 4 args, which puts a bow of amount
         // 1 with that enchantment at level 3 into slot 0.
         if(args.length % 2 == 1)
         {
            continue;
         }
         
         ItemStack stack = new ItemStack(Material.getMaterial(args[0]), Integer.parseInt(args[1]));
         
         for(int i = 2; i < args.length; i++)
         {
            // args[i++] reads the enchantment name and moves i to its level; the loop's own i++
            // then moves on to the next pair.
            stack.addUnsafeEnchantment(Enchantment.getByName(args[i++]), Integer.parseInt(args[i]));
         }
         
         player.getInventory().setItem(Integer.parseInt(slots[0]), stack);
      }
      
      ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET, 1);
      helmet.addUnsafeEnchantment(Enchantment.DURABILITY, 100);
      helmet.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 10);
      helmet.addUnsafeEnchantment(Enchantment.PROTECTION_PROJECTILE, 5);

      player.getInventory().setHelmet(helmet);

      SettingsConfig.getIngamePotionEffects().stream().forEach((effect) -> {
         player.addPotionEffect(effect);
      });

      ItemStack leave = new ItemStack(Material.WATCH, 1);
      setName(leave, MessagesConfig.getLeave());
      // The watch is set after the config items, so it replaces any configured item in slot 8.
      player.getInventory().setItem(8, leave);
      player.setGameMode(GameMode.ADVENTURE);
   }
}
