/*
 * Checks the ways into arena a1, by /bp join or by its sign, and the ways out, by command, leave
 * sign, watch or quitting. It also checks what the arena guards while a player waits in it.
 * Leavers are checked for their level, exp, items, place and game mode coming back.
 */
package com.fenrovex.bowpunch;

import static com.fenrovex.bowpunch.Game.has;
import static com.fenrovex.bowpunch.Game.lacks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JoinLeaveTest {

    @TempDir
    File dir;

    @Test
    void joinByCommandAndSign() throws Exception {
        Game g = new Game(dir);
        g.arena("max_players: 12", "max_players: 2");
        // b1 gets no lobby or spawns, so joining it fails with the same message as an unknown
        // name.
        g.run("sign 0 65 2", "alice /bp addsign a1", "alice /bp create b1", "join bob", "join carol", "join dave");
        g.player("bob").setLevel(3);
        has(g.run("bob /bp join nosuch"), "[bob] That is not a valid arena!");
        // Joining clears bob's level 3 and gives him the watch named LEAVE in slot 8.
        has(g.run("bob click", "wait 1", "bob show"), "[bob] bob joined the arena.", "ADVENTURE at world 0.0 64.0 5.0",
                "level 0", "slot 8: WATCH x1 \"LEAVE\"", "sidebar: a1 - 0:00", "bob: 0");
        has(g.run("bob /bp join b1"), "[bob] That is not a valid arena!");
        // The sign is redrawn with 2/2 players.
        has(g.run("carol /bp join a1", "block 0 65 2"), "[bob] carol joined the arena.", "[a1 | 2/2 | WAITING | ]");
        // With a1 full at max_players 2, only bow.joinfull lets dave in.
        has(g.run("dave click"), "[dave] You do not have permission to join full games!");
        has(g.run("perm dave bow.joinfull", "dave /bp join a1"), "[dave] dave joined the arena.");
    }

    @Test
    void leaveByCommandSignWatchAndQuitting() throws Exception {
        Game g = new Game(dir);
        // Commands on leave are turned on, and bob's "Unknown command" is expected from them.
        g.arena("execute_commands_on_leave: false", "execute_commands_on_leave: true");
        g.run("sign 2 65 0", "alice tp 0 64 0 270 0", "alice /bp sign leave");
        List<Player> players = new ArrayList<>();
        for (String name : new String[] {"bob", "carol", "dave", "erin"}) {
            g.run("join " + name);
            Player p = g.player(name);
            p.setLevel(4);
            p.setExp(0.5f);
            p.getInventory().setItem(3, new ItemStack(Material.STONE, 1));
            g.run(name + " /bp join a1");
            players.add(p);
        }
        // There is one way out for each player: the command, the leave sign, the watch held in
        // slot 8, and quitting.
        String out = g.run("wait 1", "bob /bp leave", "carol tp 0 64 0 270 0", "carol click", "dave hold 8", "dave click", "quit erin");
        has(out, "[carol] bob left the arena.", "[dave] carol left the arena.", "[erin] dave left the arena.", "[bob] Unknown command");
        // Every player, the quitter too, gets back their level, exp and stone, loses the watch and
        // ends at x 30.
        for (Player p : players) {
            assertEquals(4, p.getLevel(), p.getName());
            assertEquals(0.5f, p.getExp(), p.getName());
            assertEquals(Material.STONE, p.getInventory().getItem(3).getType(), p.getName());
            assertNull(p.getInventory().getItem(8), p.getName());
            assertEquals(30, p.getLocation().getX(), p.getName());
            assertEquals(GameMode.SURVIVAL, p.getGameMode(), p.getName());
        }
    }

    @Test
    void arenaProtection() throws Exception {
        Game g = new Game(dir);
        g.arena();
        String out = g.run("join bob", "join carol", "bob /bp join a1", "bob tp 40 64 0", "bob damage VOID 5", "bob hunger",
                "bob break", "bob place", "bob drop", "bob /spawn", "bob /msg carol hi", "bob spectate carol", "bob show");
        // /spawn is blocked, while /msg is let through and gets the console's Unknown command. The
        // last line shows that neither the tp to x 40 nor spectating moved bob from the lobby.
        has(out, "bob takes no damage", "bob food 20", "[bob] No breaking blocks in game!", "[bob] No placing blocks in game!",
                "[bob] No dropping items in game!", "[bob] That command is not allowed in game!", "[bob] Unknown command",
                "bob at world 0.0 64.0 5.0");
        lacks(out, "bob broke");
    }

    @Test
    void withoutLobbiesPlayersWaitOnTheFirstSpawn() throws Exception {
        Game g = new Game(dir);
        // Without lobbies, the joiner waits at the first spawn, 10 64 0, where he is held in place
        // and takes no damage.
        g.arena("use_lobbies: true", "use_lobbies: false");
        has(g.run("join bob", "bob /bp join a1", "bob tp 40 64 0", "bob damage LAVA 5", "bob show"),
                "bob takes no damage", "at world 10.0 64.0 0.0");
    }

    @Test
    void lateJoinerSpectates() throws Exception {
        Game g = new Game(dir);
        g.arena();
        g.play();
        has(g.run("join erin", "erin /bp join a1", "erin show"),
                "[erin] You joined late, so you are spectating until the next game!", "erin: SPECTATOR at world 10.0 64.0 0.0");
    }

    @Test
    void statsSignShowsTheBoardForAWhile() throws Exception {
        Game g = new Game(dir);
        g.run("join bob", "stop");
        g.edit("Settings.yml", "stats_board_time: 10", "stats_board_time: 3");
        // Stats are keyed by UUID, so bob must keep the same UUID across the restart.
        Files.write(g.file("Stats.yml"), (g.player("bob").getUniqueId() + ":\n  kills: 3\n  wins: 2\n").getBytes());
        g.start("sign -2 65 0");
        g.run("join alice", "op alice", "alice tp 0 64 0 90 0", "alice /bp sign stats", "join bob", "bob tp 0 64 0 90 0");
        // Each line's text carries the value, and the score after it only orders the lines, from 4
        // down to 0.
        has(g.run("bob click", "bob show"), "sidebar: bob", "Kills: 3: 4", "Deaths: 0: 3", "Games: 0: 2", "Wins: 2: 1", "Losses: 0: 0");
        // With stats_board_time 3, the board goes away between two and three seconds.
        has(g.run("wait 2", "bob show"), "Kills: 3");
        lacks(g.run("wait 1", "bob show"), "sidebar");
    }
}
