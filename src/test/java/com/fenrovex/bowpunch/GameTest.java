/*
 * Drives whole games through the console: Game.arena builds a1 with a lobby, two spawns and a
 * leave point, Game.play puts bob, carol and dave in it and starts it, and "wait" runs 20
 * scheduler ticks a second. The tests then check chat, "show" output and Stats.yml for countdowns,
 * deaths, wins, draws, double jumps and thrown TNT.
 */
package com.fenrovex.bowpunch;

import static com.fenrovex.bowpunch.Game.has;
import static com.fenrovex.bowpunch.Game.lacks;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GameTest {

    @TempDir
    File dir;

    @Test
    void countdownStartsTheGameWithTheKit() throws Exception {
        Game g = new Game(dir);
        g.arena("min_players: 4", "min_players: 2");
        g.run("join bob", "join carol", "join dave", "bob /bp join a1", "carol /bp join a1");
        // Three seconds into the countdown, bob's level bar reads level 8 with exp 0.2.
        has(g.run("wait 3", "bob show"), "level 8, exp 0.2");
        // Dave never joined a1 but still hears the start, since broadcast_start keeps its default,
        // true.
        has(g.run("wait 7.5"), "[dave] The arena a1 is starting!");
        String bob = g.run("bob show");
        // Level 5 and the sidebar scores of 5 are the five lives, and 4:00 is the default
        // 240-second game limit.
        has(bob, "ADVENTURE at world ", "level 5", "slot 0: BOW x1 {ARROW_KNOCKBACK=3, DURABILITY=100, ARROW_INFINITE=1}",
                "slot 9: ARROW x1", "slot 39: DIAMOND_HELMET", "effect SPEED 1", "effect JUMP 1", "a1 - 4:00", "bob: 5", "carol: 5");
        // Both spawns, at x 10 and x 20, pass this check, so either spawn is accepted.
        assertEquals(0, g.player("bob").getLocation().getX() % 10);
    }

    @Test
    void tooFewAfterTheCountdownWaitAgain() throws Exception {
        Game g = new Game(dir);
        g.arena("min_players: 4", "min_players: 2");
        g.run("join bob", "join carol", "bob /bp join a1", "carol /bp join a1", "wait 3", "carol /bp leave");
        // At 11 seconds the countdown has ended with bob alone, so he is told and stays in the
        // lobby.
        has(g.run("wait 8", "bob show"), "[bob] There are not enough players to start the game!", "bob: ADVENTURE at world 0.0 64.0 5.0");
    }

    @Test
    void forceStartDuringTheCountdownKeepsRunning() throws Exception {
        Game g = new Game(dir);
        g.arena("min_players: 4", "min_players: 2", "broadcast_start: true", "broadcast_start: false");
        g.run("join bob", "join carol", "join dave", "bob /bp join a1", "carol /bp join a1", "wait 2");
        String start = g.run("alice /bp start a1");
        has(start, "[bob] The arena a1 is starting!");
        lacks(start, "[dave] The arena");
        // Twelve seconds carry past the point where the countdown would have ended, yet the forced
        // game keeps running without a time-out.
        String later = g.run("wait 12", "bob show");
        lacks(later, "time ran out");
        has(later, "bob: ADVENTURE");
    }

    @Test
    void aGamePlayedOut() throws Exception {
        Game g = new Game(dir);
        g.arena();
        g.play();
        // One point of void damage costs carol a life, so her score goes from 5 to 4.
        has(g.run("carol damage VOID 1", "carol show"), "[bob] carol fell into the void.", "carol: SPECTATOR", "carol: 4");
        has(g.run("wait 7", "carol show"), "carol: ADVENTURE", "level 4", "slot 0: BOW");
        has(g.run("bob hit carol 5", "bob hit carol 25", "wait 7"), "[dave] bob destroyed carol.");
        has(g.run("dave shoot carol 30", "wait 7"), "[bob] dave sniped carol.");
        has(g.run("carol damage LAVA 1", "wait 7"), "[bob] carol tried to swim in lava.");
        has(g.run("carol damage LIGHTNING 30", "wait 7", "carol show"), "[bob] carol was struck by lightning.", "carol: SPECTATOR");
        // Dave's fifth death, on the next line, leaves bob as the only player with lives.
        g.run("dave damage VOID 1", "wait 7", "dave damage VOID 1", "wait 7", "dave damage VOID 1", "wait 7", "dave damage VOID 1", "wait 7");
        has(g.run("dave damage VOID 1"), "[alice] bob has won on arena: a1");
        // bob's kill is the melee one and dave's the arrow one; void, lava and lightning give no
        // kill, though all five of carol's deaths count.
        assertEquals(1, g.stat("bob", "wins"));
        assertEquals(1, g.stat("bob", "kills"));
        assertEquals(1, g.stat("bob", "gamesplayed"));
        assertEquals(1, g.stat("dave", "kills"));
        assertEquals(5, g.stat("carol", "deaths"));
        assertEquals(1, g.stat("carol", "losses"));
        assertEquals(1, g.stat("dave", "losses"));
        // Eleven seconds after the win the arena has reset: bob is in the lobby with level 0, the
        // watch in slot 8 and no kit.
        has(g.run("wait 11", "bob show"), "bob: ADVENTURE at world 0.0 64.0 5.0", "level 0", "slot 8: WATCH", "bob: 0");
        lacks(g.run("bob show"), "slot 0:");
    }

    @Test
    void aTimeOutIsADrawAndCanKickEveryone() throws Exception {
        Game g = new Game(dir);
        g.arena("game_time_limit: 240", "game_time_limit: 3", "kick_from_arena_after_game: false", "kick_from_arena_after_game: true");
        g.play();
        has(g.run("wait 5"), "[bob] The game ended in a draw because time ran out!");
        String bob = g.run("wait 11", "bob show");
        has(bob, "bob: SURVIVAL at world 30.0 64.0 0.0");
        lacks(bob, "sidebar");
        // A draw counts as a game played, but as neither a win nor a loss.
        assertEquals(1, g.stat("bob", "gamesplayed"));
        assertEquals(0, g.stat("bob", "wins") + g.stat("bob", "losses"));
    }

    @Test
    void leavingNamesThePlayerWithLivesWinner() throws Exception {
        Game g = new Game(dir);
        g.arena();
        g.run("join erin", "erin /bp join a1");
        g.play();
        // erin wins a first game and leaves it with her lives before the arena resets.
        has(g.run("bob /bp leave", "carol /bp leave", "dave /bp leave"), "[alice] erin has won on arena: a1");
        g.run("erin /bp leave", "wait 11", "bob /bp join a1", "carol /bp join a1", "dave /bp join a1", "alice /bp start a1");
        // Five void deaths take all of bob's lives; then carol leaves, so dave wins.
        for (int i = 0; i < 5; i++) {
            g.run("bob damage VOID 1", "wait 7");
        }
        has(g.run("carol /bp leave"), "[alice] dave has won on arena: a1");
    }

    @Test
    void doubleJumpBoostsThenWaitsForTheCooldown() throws Exception {
        Game g = new Game(dir);
        g.arena("double_jump: false", "double_jump: true");
        g.run("join bob", "join carol", "bob /bp join a1", "carol /bp join a1");
        has(g.run("bob jump"), "bob does not fly, velocity 0.00,0.00,0.00");
        // Yaw 270 faces +x, so the boost shows in x alone.
        g.run("alice /bp start a1", "bob tp 10 64 0 270 0");
        has(g.run("bob jump"), "[bob] hears ENTITY_IRONGOLEM_ATTACK", "bob does not fly, velocity 1.75,0.00,0.00");
        has(g.run("wait 5", "bob jump"), "bob does not fly, velocity 1.75,0.00,0.00");
        // Eight seconds after the first boost the cooldown is over, and the reading rises from
        // 1.75 to 3.50.
        has(g.run("wait 3", "bob jump"), "bob does not fly, velocity 3.50,0.00,0.00");
    }

    @Test
    void thrownTntKillsAreCreditedToTheThrower() throws Exception {
        Game g = new Game(dir);
        g.arena("- 9;ARROW:1", "- 9;ARROW:1\n- 2;TNT:3");
        g.play();
        double x = g.player("bob").getLocation().getX();
        has(g.run("bob hold 2", "bob click", "bob show"), "slot 2: TNT x2");
        // x was read before bob moved, so carol stands beside the throw point while bob and dave
        // are 20 and 40 blocks off.
        g.run("carol tp " + x + " 64 1", "dave tp " + (x + 40) + " 64 0", "bob tp " + (x + 20) + " 64 0");
        has(g.run("wait 4"), "TNT exploded", "[dave] bob blew up carol.");
        assertEquals(1, g.stat("bob", "kills"));
    }
}
