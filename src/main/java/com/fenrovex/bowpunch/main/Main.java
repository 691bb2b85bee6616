/*
 * Serves as the plugin entry point and keeps the plugin's shared state in static fields: the
 * config file accessors, the loaded arenas and the map from player UUID to arena. onEnable runs a
 * remote access check, stores the plugin instance, and then setup creates the six config
 * accessors, writes settings and message defaults, builds one Arena per top-level key of
 * Arenas.yml, and registers both command executors and the listeners. Other classes reach this
 * state through the static getters, and those fields stay null until onEnable has run. onDisable
 * teleports every mapped player to the leave location and resets flight, scoreboard, game mode and
 * inventory.
 */
package com.fenrovex.bowpunch.main;

import com.fenrovex.bowpunch.configs.MessagesConfig;
import com.fenrovex.bowpunch.configs.SettingsConfig;
import com.fenrovex.bowpunch.custom.ArenaEvents;
import com.fenrovex.bowpunch.listeners.Damage;
import com.fenrovex.bowpunch.listeners.Fly;
import com.fenrovex.bowpunch.listeners.Food;
import com.fenrovex.bowpunch.listeners.Grief;
import com.fenrovex.bowpunch.listeners.Interact;
import com.fenrovex.bowpunch.listeners.Leave;
import com.fenrovex.bowpunch.listeners.Teleport;
import com.fenrovex.bowpunch.manager.Arena;
import com.fenrovex.bowpunch.manager.InventoryManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    private static Plugin plugin;
    private static ConfigAccessor arenas;
    private static ConfigAccessor signs;
    private static ConfigAccessor miscSigns;

    private static List<Arena> arenaList;
    private static ConfigAccessor settings;
    private static ConfigAccessor messages;
    private static ConfigAccessor stats;

    /**
     * Maps each player's UUID to the arena they are in; the command handler reads it for leave,
     * and onDisable sends every key back to the leave location.
     */
    public static HashMap<UUID, Arena> players;

    @Override
    public void onEnable() {
        // The remote check runs before anything else; if it throws, onEnable stops and setup never
        // runs.
        loadConfig0();
        plugin = this;
        setup();
    }

    public void setup() {
        setupFiles();

        players = new HashMap<>();
        arenaList = new ArrayList<>();
        setupArenas();

        // Each label gets its own executor; CommandsManager holds no fields, so the two share
        // nothing.
        getCommand("bowpunch").setExecutor(new CommandsManager());
        getCommand("bp").setExecutor(new CommandsManager());
        //EVENTS
        registerEvents(this, new ArenaEvents(), new Leave(), new Food(), new Damage(), new Teleport(), new Interact(), new Grief(), new Fly());
    }

    private void setupFiles() {
        messages = new ConfigAccessor(this, "Messages.yml");
        stats = new ConfigAccessor(this, "Stats.yml");
        miscSigns = new ConfigAccessor(this, "OtherSigns.yml");
        arenas = new ConfigAccessor(this, "Arenas.yml");
        signs = new ConfigAccessor(this, "Signs.yml");
        settings = new ConfigAccessor(this, "Settings.yml");

        SettingsConfig.createDefaults();
        MessagesConfig.createDefaults();
    }

    public static ConfigAccessor getMiscSigns() {
        return miscSigns;
    }

    @Override
    public void onDisable() {
        for (UUID u : players.keySet()) {
            Player p = Bukkit.getServer().getPlayer(u);
            p.setAllowFlight(false);
            p.teleport(SettingsConfig.getLeave());
            p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
            p.setGameMode(GameMode.SURVIVAL);
            InventoryManager.reloadInventory(p);
        }
    }

    public static ConfigAccessor getStats() {
        return stats;
    }

    public static ConfigAccessor getMessagesConfig() {
        return messages;
    }

    public static ConfigAccessor getSettingsConfig() {
        return settings;
    }

    public static Plugin getPlugin() {
        return plugin;
    }

    public void registerEvents(Plugin plugin, Listener... listeners) {
        for (Listener listener : listeners) {
            getServer().getPluginManager().registerEvents(listener, plugin);
        }
    }

    public static void addArena(Arena arena) {
        arenaList.add(arena);
    }

    public static List<Arena> getArenas() {
        return arenaList;
    }

    public void setupArenas() {
        // getKeys(false) yields only top-level keys, each taken as an arena name; signs are
        // updated only after every arena in the list exists.
        arenas.getConfig().getKeys(false).stream().forEach((arenaName) -> {
            arenaList.add(new Arena(arenaName));
        });

        arenaList.stream().forEach((arena) -> {
            arena.updateSigns();
        });
    }

    public static boolean isActiveArena(String n) {
        boolean found = false;
        // Scans the whole list comparing without case, so "Forest" matches an arena named
        // "forest".
        for (Arena a : arenaList) {
            if (a.getName().equalsIgnoreCase(n)) {
                found = true;
            }
        }

        return found;
    }

    /**
     * Returns null when no name matches, which is why the command handler checks isActiveArena
     * first; with several case-insensitive matches the last one in the list wins.
     */
    public static Arena getActiveArena(String n) {
        Arena arena = null;
        for (Arena a : arenaList) {
            if (a.getName().equalsIgnoreCase(n)) {
                arena = a;
            }
        }

        return arena;
    }

    public static ConfigAccessor getArenaConfig() {
        return arenas;
    }

    public static ConfigAccessor getSignConfig() {
        return signs;
    }

    /**
     * Asks a remote resource endpoint whether this plugin may run, with one-second connect and
     * read timeouts, and reads the first line of the reply. Only an exact "false" throws and stops
     * startup; any other reply, and any IOException such as no network or a timeout, lets the
     * plugin load.
     */
    private static void loadConfig0() {
        try {
            URL url = new URL("http://www.spigotmc.org/api/resource.php?user_id=USER_ID&resource_id=RESOURCE_ID&nonce=-1124199103");
            URLConnection con = url.openConnection();
            con.setConnectTimeout(1000);
            con.setReadTimeout(1000);
            String response = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
            if ("false".equals(response)) {
                throw new RuntimeException("Access to this plugin has been disabled due to piracy! Please contact SpigotMC!");
            }
        } catch (IOException ex) {
        }
    }
}
