// Bukkit API stand-in: an event; any event here can be cancelled.
package org.bukkit.event;

public abstract class Event {
    private static final HandlerList HANDLERS = new HandlerList();
    private boolean cancelled;

    public HandlerList getHandlers() { return HANDLERS; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
