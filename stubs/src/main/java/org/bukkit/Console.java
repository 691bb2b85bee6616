// Bukkit API stand-in: the console. It loads the plugin jar given as its argument, then runs lines from standard
// input (see the README) and prints what players are told.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Map;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

public class Console {
    private final Server server;

    public Console(File folder) { server = new Server(folder); }
    public Server getServer() { return server; }

    public static void main(String[] args) throws Exception {
        Console console = new Console(new File("."));
        console.server.loadPlugin(new File(args[0]));
        System.out.print(console.server.takeOutput());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            System.out.print(console.run(line));
        }
        System.out.print(console.run("stop"));
    }

    public String run(String line) {
        try {
            execute(line.trim(), line.trim().split(" +"));
        } catch (RuntimeException ex) {
            server.print("error: " + line + ": " + ex);
        }
        return server.takeOutput();
    }

    private void execute(String line, String[] w) {
        switch (w[0]) {
            case "":
                return;
            case "join":
                server.join(w[1]);
                return;
            case "op":
                player(w[1]).setOp(true);
                return;
            case "perm":
                player(w[1]).grant(w[2]);
                return;
            case "quit":
                server.quit(player(w[1]));
                return;
            case "sign":
                block(w).setType(Material.SIGN_POST);
                return;
            case "block":
                BlockState state = block(w).getState();
                server.print(state.getBlock().getType() + (state instanceof Sign ? " " + lines((Sign) state) : ""));
                return;
            case "wait":
                for (long t = Math.round(Double.parseDouble(w[1]) * 20); t > 0; t--) {
                    server.getScheduler().tick();
                }
                return;
            case "stop":
                server.stop();
                return;
            default:
        }
        if (w[0].startsWith("/")) {
            server.dispatchCommand(server.getConsoleSender(), line.substring(1));
            return;
        }
        Player p = player(w[0]);
        if (w[1].startsWith("/")) {
            server.command(p, line.substring(line.indexOf('/') + 1));
            return;
        }
        act(p, w);
    }

    private void act(Player p, String[] w) {
        String name = p.getName();
        Block target = p.getTargetBlock(null, 5);
        switch (w[1]) {
            case "tp":
                float yaw = w.length > 6 ? Float.parseFloat(w[5]) : 0, pitch = w.length > 6 ? Float.parseFloat(w[6]) : 0;
                p.teleport(new Location(p.getWorld(), number(w[2]), number(w[3]), number(w[4]), yaw, pitch));
                return;
            case "hold":
                p.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
                return;
            case "click":
                boolean air = target.getType() == Material.AIR;
                call(new PlayerInteractEvent(p, air ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, p.getItemInHand(), air ? null : target));
                return;
            case "break":
                if (!call(new BlockBreakEvent(target, p))) {
                    server.print(name + " broke " + target.getType());
                    target.setType(Material.AIR);
                }
                return;
            case "place":
                if (!call(new BlockPlaceEvent(p.getLocation().getBlock(), p))) {
                    p.getLocation().getBlock().setType(Material.STONE);
                    server.print(name + " placed STONE");
                }
                return;
            case "drop":
                if (!call(new PlayerDropItemEvent(p))) {
                    server.print(name + " dropped " + p.getItemInHand());
                    p.setItemInHand(null);
                }
                return;
            case "damage":
                server.damage(new EntityDamageEvent(p, DamageCause.valueOf(w[2]), number(w[3])));
                return;
            case "hit":
                server.damage(new EntityDamageByEntityEvent(p, player(w[2]), DamageCause.ENTITY_ATTACK, number(w[3])));
                return;
            case "shoot":
                server.damage(new EntityDamageByEntityEvent(new Arrow(p, player(w[2])), player(w[2]), DamageCause.PROJECTILE, number(w[3])));
                return;
            case "jump":
                if (p.getAllowFlight() && !call(new PlayerToggleFlightEvent(p, !p.isFlying()))) {
                    p.setFlying(!p.isFlying());
                }
                server.print(name + (p.isFlying() ? " flies" : " does not fly") + ", velocity " + p.getVelocity());
                return;
            case "hunger":
                if (!call(new FoodLevelChangeEvent(p, p.getFoodLevel() - 1))) {
                    p.setFoodLevel(p.getFoodLevel() - 1);
                }
                server.print(name + " food " + p.getFoodLevel());
                return;
            case "spectate":
                // This fires the teleport event whatever the player's game mode, while a real
                // server raises a SPECTATE teleport only for a player in spectator mode.
                if (!call(new PlayerTeleportEvent(p, PlayerTeleportEvent.TeleportCause.SPECTATE))) {
                    p.teleport(player(w[2]).getLocation());
                }
                server.print(name + " at " + p.getLocation());
                return;
            case "show":
                show(p);
                return;
            default:
                throw new IllegalArgumentException("unknown verb " + w[1]);
        }
    }

    private void show(Player p) {
        server.print(p.getName() + ": " + p.getGameMode() + " at " + p.getLocation());
        server.print("  health " + p.getHealth() + ", food " + p.getFoodLevel() + ", level " + p.getLevel() + ", exp " + p.getExp());
        server.print("  flight " + (p.getAllowFlight() ? "allowed" : "not allowed") + (p.isFlying() ? ", flying" : "") + ", velocity " + p.getVelocity());
        for (int slot = 0; slot < 40; slot++) {
            if (p.getInventory().getItem(slot) != null) {
                server.print("  slot " + slot + ": " + ChatColor.stripColor(p.getInventory().getItem(slot).toString()));
            }
        }
        p.getActivePotionEffects().forEach(e -> server.print("  effect " + e));
        Objective sidebar = p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        if (sidebar != null) {
            server.print("  sidebar: " + ChatColor.stripColor(sidebar.getDisplayName()));
            sidebar.getScores().entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                    .forEach(e -> server.print("    " + ChatColor.stripColor(e.getKey()) + ": " + e.getValue()));
        }
    }

    private boolean call(Event event) {
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    private Player player(String name) {
        Player p = server.getPlayer(name);
        if (p == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return p;
    }

    private Block block(String[] w) {
        return server.getWorld().getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
    }

    private static String lines(Sign sign) {
        return ChatColor.stripColor("[" + sign.getLine(0) + " | " + sign.getLine(1) + " | " + sign.getLine(2) + " | " + sign.getLine(3) + "]");
    }

    private static double number(String s) { return Double.parseDouble(s); }
}
