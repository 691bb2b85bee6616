// Bukkit API stand-in: an arrow and who shot it.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.projectiles.ProjectileSource;

public class Arrow extends Entity {
    private final ProjectileSource shooter;

    public Arrow(ProjectileSource shooter, Player target) {
        super(UUID.randomUUID(), target.getLocation());
        this.shooter = shooter;
    }

    public ProjectileSource getShooter() { return shooter; }
}
