// Bukkit API stand-in: the handler list an event declares; PluginManager keeps all handlers, so this holds none.
package org.bukkit.event;

public class HandlerList {
}
