package com.fenrovex.bowpunch.custom;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a player asks to join an arena; ArenaEvents decides whether they get in.
 */
public class PlayerJoinArenaEvent extends Event {

    /**
     * getHandlers and the static getHandlerList must return this one list, because Bukkit finds an
     * event's handlers through the static method.
     */
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final String arena;

    public PlayerJoinArenaEvent(Player player, String arena) {
        this.player = player;
        this.arena = arena;
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * The arena name as typed.
     */
    public String getArena() {
        return arena;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
