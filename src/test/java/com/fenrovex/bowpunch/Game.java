package com.fenrovex.bowpunch;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Console;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * The stand-in server in a fresh folder, with the plugin loaded as the console loads it.
 */
class Game {

    private final File folder;
    private Console console;

    Game(File folder) throws Exception {
        this.folder = folder;
        start();
    }

    /** Starts a server in the folder; the lines run before the plugin is loaded. */
    void start(String... before) throws Exception {
        console = new Console(folder);
        run(before);
        // The plugin is loaded from the compiled classes folder, the same way the console loads a
        // jar.
        console.getServer().loadPlugin(new File("target/classes"));
        // Load messages are discarded, so the first run returns only the output of its own lines.
        console.getServer().takeOutput();
    }

    String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            out.append(console.run(line));
        }
        return out.toString();
    }

    Player player(String name) {
        return console.getServer().getPlayer(name);
    }

    Path file(String name) {
        return new File(folder, "plugins/BowPunch/" + name).toPath();
    }

    String read(String name) throws IOException {
        return new String(Files.readAllBytes(file(name)), StandardCharsets.UTF_8);
    }

    void edit(String name, String from, String to) throws IOException {
        String text = read(name);
        // The test fails when the text is absent, so a changed default cannot make an edit
        // silently do nothing.
        assertTrue(text.contains(from), from);
        // replace changes every occurrence, not just the first.
        Files.write(file(name), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    int stat(String player, String stat) {
        // Stats.yml is read from disk each time, keyed by UUID, so only saved stats count and the
        // player must be known to the server.
        return YamlConfiguration.loadConfiguration(file("Stats.yml").toFile()).getInt(player(player).getUniqueId() + "." + stat);
    }

    /**
     * alice, an op, makes the arena a1 after changing Settings.yml by the given pairs: lobby at 0 64
     * 5, spawns at 10 64 0 and 20 64 0, leave point at 30 64 0. She ends at 0 64 0.
     */
    void arena(String... settings) throws IOException {
        run("join alice", "op alice");
        for (int i = 0; i < settings.length; i += 2) {
            // The arguments are from, to pairs; an odd count throws at the last index.
            edit("Settings.yml", settings[i], settings[i + 1]);
        }
        // The reload applies the edited Settings.yml before the arena is built.
        run("alice /bp reload", "alice /bp create a1", "alice tp 0 64 5", "alice /bp setlobby a1", "alice tp 10 64 0",
                "alice /bp addspawn a1", "alice tp 20 64 0", "alice /bp addspawn a1", "alice tp 30 64 0",
                "alice /bp setleave", "alice tp 0 64 0");
    }

    /** bob, carol and dave join a1 and alice starts it. */
    String play() {
        return run("join bob", "join carol", "join dave", "bob /bp join a1", "carol /bp join a1", "dave /bp join a1",
                "alice /bp start a1");
    }

    static void has(String text, String... parts) {
        for (String part : parts) {
            assertTrue(text.contains(part), "no \"" + part + "\" in:\n" + text);
        }
    }

    static void lacks(String text, String part) {
        assertFalse(text.contains(part), "\"" + part + "\" in:\n" + text);
    }
}
