package com.fenrovex.bowpunch.listeners;

import com.fenrovex.bowpunch.configs.MessagesConfig;
import com.fenrovex.bowpunch.configs.OtherSignConfig;
import com.fenrovex.bowpunch.configs.SignConfig;
import com.fenrovex.bowpunch.configs.Stats;
import com.fenrovex.bowpunch.custom.PlayerJoinArenaEvent;
import com.fenrovex.bowpunch.main.Main;
import com.fenrovex.bowpunch.manager.Arena;
import com.fenrovex.bowpunch.manager.GameStage;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Right-clicks: arena, leave and stats signs, the leave watch, and TNT thrown in a game.
 */
public class Interact implements Listener {

    /**
     * Thrown TNT mapped to the player who threw it, so Damage can credit its kills.
     */
    public static HashMap<TNTPrimed, Player> tntList = new HashMap<TNTPrimed, Player>();

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        // Only right clicks go on; left clicks and physical actions return at once.
        if (e.getAction() != Action.RIGHT_CLICK_BLOCK && e.getAction() != Action.RIGHT_CLICK_AIR) {
            return;
        }
        Player player = e.getPlayer();
        // getClickedBlock is null only for air clicks, so the action is tested before the block is
        // read.
        if (e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getState() instanceof Sign) {
            Sign sign = (Sign) e.getClickedBlock().getState();
            // An arena sign joins through the same event as /bp join, so its checks apply.
            if (SignConfig.isSign(sign)) {
                Bukkit.getServer().getPluginManager().callEvent(new PlayerJoinArenaEvent(player, SignConfig.getSignArenaName(sign)));
                return;
            }
            if (OtherSignConfig.isSign(sign)) {
                if (OtherSignConfig.getType(sign).equals("LEAVE") && Main.players.containsKey(player.getUniqueId())) {
                    Main.players.get(player.getUniqueId()).removePlayer(player);
                } else if (OtherSignConfig.getType(sign).equals("STATS") && !Main.players.containsKey(player.getUniqueId())) {
                    // A player in an arena keeps the arena's sidebar.
                    Stats.sendStats(player, player);
                }
                // A registered sign always ends here, even when its action was skipped, so the
                // held item is not used as well.
                return;
            }
        }
        // From here the player must be in an arena, found by UUID in Main.players, and must hold
        // an item.
        if (!Main.players.containsKey(player.getUniqueId()) || e.getItem() == null) {
            return;
        }
        Arena arena = Main.players.get(player.getUniqueId());
        // The watch counts only with the leave name from Messages.yml; a watch without a display
        // name gives null and fails equals.
        if (e.getItem().getType() == Material.WATCH && MessagesConfig.getLeave().equals(e.getItem().getItemMeta().getDisplayName())) {
            e.setCancelled(true);
            arena.removePlayer(player);
        } else if (e.getItem().getType() == Material.TNT && arena.getStage().equals(GameStage.INGAME)) {
            // One TNT from the stack is thrown, lit, along the player's line of sight.
            e.setCancelled(true);
            // It spawns at the player's feet, with the unit look direction as its velocity.
            TNTPrimed tnt = player.getWorld().spawn(player.getLocation(), TNTPrimed.class);
            tnt.setVelocity(player.getLocation().getDirection());
            tntList.put(tnt, player);
            ItemStack hand = e.getItem();
            hand.setAmount(hand.getAmount() - 1);
            // A stack of one leaves an empty hand rather than an item of amount zero.
            player.setItemInHand(hand.getAmount() > 0 ? hand : null);
        }
    }
}
