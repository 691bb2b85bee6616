// Bukkit API stand-in: a command from a plugin's plugin.yml, run by its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name) { super(name); }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // Without an executor this returns false; Bukkit falls back to the owning plugin's
        // onCommand.
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
