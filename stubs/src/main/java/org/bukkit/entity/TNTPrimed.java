// Bukkit API stand-in: lit TNT. It stays where it is spawned; its blast hurts the players within RADIUS blocks.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class TNTPrimed extends Entity {
    public static final int FUSE_TICKS = 80;
    public static final double RADIUS = 4;

    public TNTPrimed(Location location) {
        super(UUID.randomUUID(), location);
        Bukkit.getScheduler().scheduleSyncDelayedTask(null, this::explode, FUSE_TICKS);
    }

    /**
     * Fires no explosion events and breaks no blocks, unlike Bukkit; only nearby players take
     * damage.
     */
    private void explode() {
        Bukkit.getServer().print("TNT exploded at " + getLocation());
        for (Player p : new ArrayList<>(Bukkit.getServer().getOnlinePlayers())) {
            double distance = p.getLocation().distance(getLocation());
            if (distance < RADIUS) {
                Bukkit.getServer().damage(new EntityDamageByEntityEvent(this, p, DamageCause.ENTITY_EXPLOSION, 8 * (RADIUS - distance)));
            }
        }
    }
}
