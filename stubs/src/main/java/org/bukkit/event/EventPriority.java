// Bukkit API stand-in: the order in which handlers of one event run, LOWEST first.
package org.bukkit.event;

/**
 * Only two of Bukkit's six priorities exist in this stub.
 */
public enum EventPriority {
    LOWEST, NORMAL
}
