/*
 * Covers the admin side: creating and removing arenas, setting the lobby, spawns and leave point,
 * making signs, help and reload, and what a stop and restart keep. Replies are checked along with
 * Arenas.yml, Settings.yml, Signs.yml and OtherSigns.yml, read back as text.
 */
package com.fenrovex.bowpunch;

import static com.fenrovex.bowpunch.Game.has;
import static com.fenrovex.bowpunch.Game.lacks;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SetupTest {

    @TempDir
    File dir;

    @Test
    void stopRestoresPlayersAndStartLoadsArenasAndSigns() throws Exception {
        Game g = new Game(dir);
        g.arena();
        g.run("sign 0 65 2", "alice /bp addsign a1", "join bob");
        Player bob = g.player("bob");
        bob.setLevel(7);
        bob.getInventory().setItem(3, new ItemStack(Material.STONE, 1));
        g.run("bob /bp join a1");
        assertEquals(0, bob.getLevel());
        // Stopping the server gives bob back level 7 and the stone, and sends him to the leave
        // point.
        g.run("stop");
        assertEquals(7, bob.getLevel());
        assertEquals(Material.STONE, bob.getInventory().getItem(3).getType());
        assertEquals(30, bob.getLocation().getX());

        // A new server starts on the same folder; the sign exists before the plugin loads and is
        // redrawn as a1's with 0 of 12 players.
        g.start("sign 0 65 2");
        has(g.run("block 0 65 2"), "[a1 | 0/12 | WAITING | ]");
        has(g.run("join bob", "bob /bp join a1", "bob show"), "[bob] bob joined the arena.", "at world 0.0 64.0 5.0");
    }

    @Test
    void helpShowsAdminCommandsToBowAdminOnly() throws Exception {
        Game g = new Game(dir);
        g.run("join ann", "perm ann bow.admin", "join bob");
        has(g.run("ann /bp help"), "[ann] /bp create <arena> Creates an arena", "[ann] /bp reload Reloads the config");
        // Without bow.admin, bob gets no output at all.
        assertEquals("", g.run("bob /bp help"));
    }

    @Test
    void arenaSetUp() throws Exception {
        Game g = new Game(dir);
        g.run("join alice", "op alice");
        // Names clash regardless of case, so A1 is refused.
        has(g.run("alice /bp create a1", "alice /bp create A1"), "Added the arena: a1", "A1 is already an arena!");
        g.run("/bp create c1");
        has(g.read("Arenas.yml"), "c1: {}");
        has(g.run("alice /bp remove c1"), "Removed the arena: c1");
        has(g.run("alice /bp remove nosuch"), "nosuch is not an arena!");
        has(g.run("alice /bp create nosuch"), "Added the arena: nosuch");
        // The lobby is stored as world,1,64,2.5,0,0: whole numbers lose ".0", while 2.5 keeps its
        // fraction.
        g.run("alice tp 1 64 2.5", "alice /bp setlobby a1");
        has(g.run("alice tp 10 64 0", "alice /bp addspawn a1", "alice tp 20 64 0", "alice /bp addspawn a1"),
                "You added spawn #1 to the arena: a1", "You added spawn #2 to the arena: a1");
        // Removing spawn #1 drops the spawn at x 10 and keeps the one at x 20; setleave stores
        // alice's spot, 20 64 0.
        has(g.run("alice /bp removespawn 1 a1", "alice /bp setleave"), "Removed spawn #1");
        String arenas = g.read("Arenas.yml");
        has(arenas, "lobby: world,1,64,2.5,0,0", "- world,20,64,0,0,0");
        lacks(arenas, "world,10,64");
        lacks(arenas, "c1");
        has(g.read("Settings.yml"), "leave_location: world,20,64,0,0,0");
    }

    @Test
    void signsAreDrawnStoredAndGuarded() throws Exception {
        Game g = new Game(dir);
        g.arena();
        // The signs stand at +2 z, +2 x and -2 x from alice, and yaw 0, 270 and 90 face each of
        // them.
        g.run("sign 0 65 2", "sign 2 65 0", "sign -2 65 0");
        has(g.run("alice /bp addsign a1", "alice tp 0 64 0 270 0", "alice /bp sign leave", "alice tp 0 64 0 90 0", "alice /bp sign stats"),
                "That sign is now a leave sign!", "That sign is now a stats sign!");
        has(g.read("OtherSigns.yml"), "world,2,65,0,0,0: LEAVE", "world,-2,65,0,0,0: STATS");
        has(g.run("alice tp 0 64 0 180 0", "alice /bp addsign a1"), "You must be looking at a sign!");

        // bob is in no arena, yet he is still refused the break, and the block at 0 65 2 stays a
        // sign.
        has(g.run("join bob", "bob break", "block 0 65 2"), "[bob] No breaking blocks in game!", "SIGN_POST");
        // alice's breaks remove the records of the stats sign and the arena sign from
        // OtherSigns.yml, Signs.yml and Arenas.yml.
        has(g.run("alice tp 0 64 0 90 0", "alice break"), "[alice] You removed that sign!");
        has(g.run("alice tp 0 64 0 0 0", "alice break"), "[alice] You removed that sign!");
        lacks(g.read("OtherSigns.yml"), "STATS");
        lacks(g.read("Signs.yml"), "world,0,65,2");
        lacks(g.read("Arenas.yml"), "world,0,65,2");
    }

    @Test
    void reloadReadsEditedMessages() throws Exception {
        Game g = new Game(dir);
        g.arena();
        // The edit is made on disk and shows up once /bp reload has run.
        g.edit("Messages.yml", "{PLAYER} joined the arena.", "{PLAYER} is here.");
        has(g.run("alice /bp reload"), "The configs have been reloaded!");
        has(g.run("join bob", "bob /bp join a1"), "[bob] bob is here.");
    }
}
