// Bukkit API stand-in: a loaded plugin.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {
    Server getServer();
}
