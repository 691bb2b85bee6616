package com.fenrovex.bowpunch.main;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One YAML file in the plugin's data folder, read on first use and written back on save.
 */
public class ConfigAccessor {

    private final JavaPlugin plugin;
    private final File configFile;
    private FileConfiguration fileConfiguration;

    public ConfigAccessor(JavaPlugin plugin, String fileName) {
        this.plugin = plugin;
        this.configFile = new File(plugin.getDataFolder(), fileName);
    }

    /**
     * Reads the file again, so edits made on disk take effect.
     */
    public void reloadConfig() {
        // A missing file loads as an empty configuration rather than throwing.
        fileConfiguration = YamlConfiguration.loadConfiguration(configFile);
    }

    public FileConfiguration getConfig() {
        // Nothing is read until first use, so building an accessor touches no disk.
        if (fileConfiguration == null) {
            reloadConfig();
        }
        return fileConfiguration;
    }

    /**
     * A save that fails is logged, not thrown.
     */
    public void saveConfig() {
        try {
            // getConfig loads first, so saving before any read writes the file's own contents
            // back.
            getConfig().save(configFile);
        } catch (IOException ex) {
            plugin.getLogger().log(Level.SEVERE, "Could not save " + configFile, ex);
        }
    }
}
