// Bukkit API stand-in: the server that loads a plugin from its plugin.yml, keeps the online players, one world,
// the scheduler, the event bus and the plugin's commands, and collects what it prints for the console.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File folder;
    private final World world = new World("world");
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final StringBuilder output = new StringBuilder();
    private final CommandSender console = new CommandSender() {
        public String getName() { return "CONSOLE"; }
        public void sendMessage(String message) { print("[console] " + ChatColor.stripColor(message)); }
        public boolean hasPermission(String node) { return true; }
    };

    public Server(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> yml;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            yml = new Yaml().load(in);
        }
        String name = (String) yml.get("name");
        ((Map<String, Object>) yml.getOrDefault("commands", new HashMap<>())).keySet()
                .forEach(c -> commands.put(c.toLowerCase(), new PluginCommand(c)));
        ((Map<String, Map<String, Object>>) yml.getOrDefault("permissions", new HashMap<>()))
                .forEach((node, p) -> permissionDefaults.put(node, String.valueOf(p.get("default"))));
        // Loading here also enables the plugin at once, where Bukkit's PluginManager.loadPlugin
        // only loads it and enabling is a separate step.
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(folder, "plugins/" + name));
        plugins.add(plugin);
        print("Enabling " + name);
        plugin.onEnable();
        return plugin;
    }

    public void stop() {
        plugins.forEach(JavaPlugin::onDisable);
        plugins.clear();
        print("Server stopped");
    }

    public void print(String line) { output.append(line).append('\n'); }

    public void error(String what, Throwable ex) {
        Throwable cause = ex instanceof InvocationTargetException ? ex.getCause() : ex;
        print("error: " + what + ": " + cause);
        cause.printStackTrace();
    }

    public String takeOutput() {
        String text = output.toString();
        output.setLength(0);
        return text;
    }

    public World getWorld() { return world; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public PluginManager getPluginManager() { return pluginManager; }
    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }
    public CommandSender getConsoleSender() { return console; }
    public Collection<Player> getOnlinePlayers() { return players.values(); }
    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }

    /** A permission's default from plugin.yml ("true", "op", "false"), or "null" when it is not declared. */
    public String getPermissionDefault(String node) { return String.valueOf(permissionDefaults.get(node)); }
    /**
     * Only the one world named "world" exists here, so every other name gives null.
     */
    public World getWorld(String name) { return world.getName().equals(name) ? world : null; }

    /** Null once the player has quit. */
    public Player getPlayer(UUID uuid) {
        return players.values().stream().filter(p -> p.getUniqueId().equals(uuid)).findFirst().orElse(null);
    }

    /**
     * An exact, case-sensitive lookup, where Bukkit's getPlayer(String) also finds an online
     * player by a case-insensitive start of the name.
     */
    public Player getPlayer(String name) { return players.get(name); }

    public int broadcastMessage(String message) {
        players.values().forEach(p -> p.sendMessage(message));
        return players.size();
    }

    public Player join(String name) {
        Player player = new Player(this, name, new Location(world, 0, 64, 0));
        players.put(name, player);
        print(name + " joined the server");
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName());
        player.setOnline(false);
        print(player.getName() + " left the server");
    }

    /** A command without its '/'. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException ex) {
            error("/" + line, ex);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            return false;
        }
    }

    public void command(Player player, String line) {
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, "/" + line);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            dispatchCommand(player, line);
        }
    }

    /** Damage that no listener cancels lowers health; at 0 the player dies and comes back at the spawn. Spectators take none. */
    public void damage(EntityDamageEvent event) {
        Player player = (Player) event.getEntity();
        if (player.getGameMode() == GameMode.SPECTATOR) {
            print(player.getName() + " is a spectator and takes no damage");
            return;
        }
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            print(player.getName() + " takes no damage");
            return;
        }
        player.setHealth(Math.max(0, player.getHealth() - event.getDamage()));
        print(player.getName() + " takes " + event.getDamage() + " " + event.getCause() + " damage, health " + player.getHealth());
        // At 0 health this fires no PlayerDeathEvent and puts the player back at once at 0, 64, 0
        // with full health, where Bukkit fires the death event and respawns only when the client
        // asks.
        if (player.getHealth() == 0) {
            print(player.getName() + " died");
            player.setHealth(20);
            player.teleport(new Location(world, 0, 64, 0));
        }
    }
}
