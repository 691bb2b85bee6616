// Bukkit API stand-in: an entity: where it is and how it moves.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
    private final UUID uuid;
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);

    public Entity(UUID uuid, Location location) {
        this.uuid = uuid;
        this.location = location;
    }

    public UUID getUniqueId() { return uuid; }
    public Location getLocation() { return location; }
    public World getWorld() { return location.getWorld(); }

    /**
     * Fires no teleport event, which Bukkit does for a player.
     */
    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public Vector getVelocity() { return new Vector(0, 0, 0).add(velocity); }
    public void setVelocity(Vector velocity) { this.velocity = velocity; }
}
