// Bukkit API stand-in: a player's food level is about to change.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * The level is fixed in this stub; Bukkit also offers setFoodLevel and cancelling.
 */
public class FoodLevelChangeEvent extends Event {
    private final Entity entity;
    private final int level;

    public FoodLevelChangeEvent(Entity entity, int level) {
        this.entity = entity;
        this.level = level;
    }

    public Entity getEntity() { return entity; }
    public int getFoodLevel() { return level; }
}
