// Bukkit API stand-in: an online player, acted by the console.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

public class Player extends Entity implements CommandSender, ProjectileSource {
    private final Server server;
    private final String name;
    private final Set<String> granted = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private boolean op, online = true, allowFlight, flying;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private int foodLevel = 20, level;
    private float exp;
    private Scoreboard scoreboard;

    /** The UUID follows from the name, as on a server in offline mode. */
    public Player(Server server, String name, Location location) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), location);
        this.server = server;
        this.name = name;
        this.scoreboard = server.getScoreboardManager().getMainScoreboard();
    }

    @Override
    public String getName() { return name; }

    @Override
    public void sendMessage(String message) { server.print("[" + name + "] " + ChatColor.stripColor(message)); }

    /** True for an op, a granted node, or a node whose plugin.yml default allows it. */
    @Override
    public boolean hasPermission(String node) {
        // A "not op" default is not recognized, so ops get such a node and others don't, the
        // reverse of Bukkit.
        String def = server.getPermissionDefault(node);
        return granted.contains(node) || "true".equals(def) || op && !"false".equals(def);
    }

    public void grant(String node) { granted.add(node); }
    public void setOp(boolean op) { this.op = op; }
    public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
    public double getHealth() { return health; }
    public void setHealth(double health) { this.health = health; }
    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public float getExp() { return exp; }
    public void setExp(float exp) { this.exp = exp; }
    public boolean getAllowFlight() { return allowFlight; }
    public boolean isFlying() { return flying; }
    /** Nothing burns in the stand-in. */
    public void setFireTicks(int fireTicks) { }
    public PlayerInventory getInventory() { return inventory; }
    public Scoreboard getScoreboard() { return scoreboard; }
    public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
    public void updateInventory() { }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
        flying &= allowFlight;
    }

    /**
     * Flying without allowed flight is silently refused here, where Bukkit throws an
     * IllegalArgumentException.
     */
    public void setFlying(boolean flying) { this.flying = flying && allowFlight; }
    public ItemStack getItemInHand() { return inventory.getItem(inventory.getHeldItemSlot()); }
    public void setItemInHand(ItemStack item) { inventory.setItem(inventory.getHeldItemSlot(), item); }
    public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }

    /**
     * Location, volume and pitch are ignored, so the player always hears the sound.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.print("[" + name + "] hears " + sound);
    }

    public Location getEyeLocation() { return getLocation().add(new Vector(0, 1.62, 0)); }

    /** The first block on the line of sight that is not air, or the last within the distance. */
    public Block getTargetBlock(HashSet<?> transparent, int maxDistance) {
        Location eye = getEyeLocation();
        Block block = eye.getBlock();
        // The transparent set is ignored and only air is seen through, as Bukkit does when the set
        // is null.
        for (double d = 0; d <= maxDistance && block.getType() == Material.AIR; d += 0.05) {
            block = eye.add(eye.getDirection().multiply(d)).getBlock();
        }
        return block;
    }
}
