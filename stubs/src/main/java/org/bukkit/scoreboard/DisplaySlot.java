// Stand-in for the Bukkit server API (not Minecraft): where an objective is shown.
package org.bukkit.scoreboard;

public enum DisplaySlot {
    SIDEBAR
}
