// Stand-in for the Bukkit server API (not Minecraft): the handler list an event declares. The stand-in's
// PluginManager keeps all handlers in one list and matches them by event type, so this one holds none.
package org.bukkit.event;

public class HandlerList {
}
