// Stand-in for the Bukkit server API (not Minecraft): what can shoot a projectile.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
