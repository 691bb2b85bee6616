/*
 * Turns damage to players who are in an arena into the game's own death handling. onAttack runs
 * first and records in lastDamage the player behind each hit: the melee attacker, an arrow's
 * shooter, or the player mapped to primed TNT in Interact.tntList. onDamage then cancels fall
 * damage and treats void, lava and otherwise lethal hits as deaths, restoring full health, calling
 * Kill.player and adding a death. For most causes, if lastDamage names an attacker, that player is
 * credited with a kill and a kill message is broadcast; otherwise a death message is. Outside the
 * INGAME stage both handlers cancel the damage.
 */
package com.fenrovex.bowpunch.listeners;

import com.fenrovex.bowpunch.configs.ArenaConfig;
import com.fenrovex.bowpunch.configs.MessagesConfig;
import com.fenrovex.bowpunch.configs.SettingsConfig;
import com.fenrovex.bowpunch.configs.Stats;
import com.fenrovex.bowpunch.main.Main;
import com.fenrovex.bowpunch.manager.Arena;
import com.fenrovex.bowpunch.manager.GameStage;
import com.fenrovex.bowpunch.manager.Kill;

import java.util.HashMap;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class Damage implements Listener {

    /**
     * Maps a victim to the last player credited with hurting them in game. An entry is removed
     * only when a kill is credited, so deaths by drowning, lightning or an unlisted cause leave it
     * in place, and a later death can still credit that player.
     */
    public static HashMap<Player, Player> lastDamage = new HashMap<Player, Player>();

    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        if (!(e.getEntity() instanceof Player)) {
            return;
        }
        Player player = (Player) e.getEntity();
        if (!Main.players.containsKey(player.getUniqueId())) {
            return;
        }
        Arena arena = Main.players.get(player.getUniqueId());

        // Each lethal case below sets the damage to 0 and health to 20, so the player is handled
        // by Kill.player instead of dying.
        if (arena.getStage().equals(GameStage.INGAME)) {
            if (e.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
                e.setCancelled(true);
            } else if (e.getCause().equals(EntityDamageEvent.DamageCause.VOID)) {
                // Any void damage counts as a death at once, whatever the player's health. The
                // player is moved to the first arena spawn before Kill.player runs.
                e.setDamage(0);
                player.setHealth(20.0);
                player.teleport(arena.getSpawns().get(0));
                Stats.setDeaths(player, Stats.getDeaths(player) + 1);
                Kill.player(player);
                if (lastDamage.containsKey(player)) {
                    arena.broadcast(MessagesConfig.getKill("VOID", lastDamage.get(player).getName(), player.getName()));
                    Stats.setKills(lastDamage.get(player), Stats.getKills(lastDamage.get(player)) + 1);
                    lastDamage.remove(player);
                } else {
                    arena.broadcast(MessagesConfig.getDeath("VOID", player.getName()));
                }
            } else if (e.getCause().equals(EntityDamageEvent.DamageCause.LAVA)) {
                // With lavaInstant off, lava only counts once a hit would be lethal, and the
                // player is not teleported here. With it on, any lava damage is handled like the
                // void.
                if (!SettingsConfig.lavaInstant()) {
                    // Compares health with the raw damage from getDamage, before armour or other
                    // reductions. E.g. 3.0 health and a 4.0 hit counts as lethal even if armour
                    // would have cut the hit to 2.0.
                    if (player.getHealth() <= e.getDamage()) {
                        e.setDamage(0);
                        player.setHealth(20.0);
                        Kill.player(player);
                        Stats.setDeaths(player, Stats.getDeaths(player) + 1);
                        if (lastDamage.containsKey(player)) {
                            arena.broadcast(MessagesConfig.getKill("LAVA", lastDamage.get(player).getName(), player.getName()));
                            Stats.setKills(lastDamage.get(player), Stats.getKills(lastDamage.get(player)) + 1);
                            lastDamage.remove(player);
                        } else {
                            arena.broadcast(MessagesConfig.getDeath("LAVA", player.getName()));
                        }
                    }
                } else {
                    e.setDamage(0);
                    player.setHealth(20.0);
                    player.teleport(arena.getSpawns().get(0));
                    Stats.setDeaths(player, Stats.getDeaths(player) + 1);
                    Kill.player(player);
                    if (lastDamage.containsKey(player)) {
                        arena.broadcast(MessagesConfig.getKill("LAVA", lastDamage.get(player).getName(), player.getName()));
                        Stats.setKills(lastDamage.get(player), Stats.getKills(lastDamage.get(player)) + 1);
                        lastDamage.remove(player);
                    } else {
                        arena.broadcast(MessagesConfig.getDeath("LAVA", player.getName()));
                    }
                }
            } else {
                // The same lethal test applies to every other cause; a non-lethal hit falls
                // through and is applied normally.
                if (player.getHealth() <= e.getDamage()) {
                    e.setDamage(0);
                    player.setHealth(20.0);
                    Kill.player(player);
                    Stats.setDeaths(player, Stats.getDeaths(player) + 1);
                    // Drowning and lightning give a plain death message and credit nobody, even if
                    // lastDamage has an entry.
                    if (e.getCause().equals(EntityDamageEvent.DamageCause.DROWNING)) {
                        arena.broadcast(MessagesConfig.getDeath("DROWNING", player.getName()));
                    } else if (e.getCause().equals(EntityDamageEvent.DamageCause.FIRE) || e.getCause().equals(EntityDamageEvent.DamageCause.FIRE_TICK)) {
                        if (lastDamage.containsKey(player)) {
                            arena.broadcast(MessagesConfig.getKill("FIRE", lastDamage.get(player).getName(), player.getName()));
                            Stats.setKills(lastDamage.get(player), Stats.getKills(lastDamage.get(player)) + 1);
                            lastDamage.remove(player);
                        } else {
                            arena.broadcast(MessagesConfig.getDeath("FIRE", player.getName()));
                        }
                    } else if (e.getCause().equals(EntityDamageEvent.DamageCause.LAVA)) {
                        if (lastDamage.containsKey(player)) {
                            arena.broadcast(MessagesConfig.getKill("LAVA", lastDamage.get(player).getName(), player.getName()));
                            Stats.setKills(lastDamage.get(player), Stats.getKills(lastDamage.get(player)) + 1);
                            lastDamage.remove(player);
                        } else {
                            arena.broadcast(MessagesConfig.getDeath("LAVA", player.getName()));
                        }
                    } else if (e.getCause().equals(EntityDamageEvent.DamageCause.LIGHTNING)) {
                        arena.broadcast(MessagesConfig.getDeath("LIGHTNING", player.getName()));
                    } else if (e.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK)) {
                        if (lastDamage.containsKey(player)) {
                            arena.broadcast(MessagesConfig.getKill("MELEE", lastDamage.get(player).getName(), player.getName()));
                            Stats.setKills(lastDamage.get(player), Stats.getKills(lastDamage.get(player)) + 1);
                            lastDamage.remove(player);
                        } else {
                            arena.broadcast(MessagesConfig.getDeathMisc(player.getName()));
                        }
                    } else if (e.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_EXPLOSION)) {
                        if (lastDamage.containsKey(player)) {
                            arena.broadcast(MessagesConfig.getKill("TNT", lastDamage.get(player).getName(), player.getName()));
                            Stats.setKills(lastDamage.get(player), Stats.getKills(lastDamage.get(player)) + 1);
                            lastDamage.remove(player);
                        } else {
                            arena.broadcast(MessagesConfig.getDeath("TNT", player.getName()));
                        }
                    } else if (e.getCause().equals(EntityDamageEvent.DamageCause.PROJECTILE)) {
                        if (lastDamage.containsKey(player)) {
                            arena.broadcast(MessagesConfig.getKill("ARROW", lastDamage.get(player).getName(), player.getName()));
                            Stats.setKills(lastDamage.get(player), Stats.getKills(lastDamage.get(player)) + 1);
                            lastDamage.remove(player);
                        } else {
                            arena.broadcast(MessagesConfig.getDeathMisc(player.getName()));
                        }
                    } else {
                        // Any other lethal cause gets the generic message and credits nobody.
                        arena.broadcast(MessagesConfig.getDeathMisc(player.getName()));
                    }
                }
            }
        } else {
            // Outside a game all damage is cancelled, and void or lava also sends the player back
            // to the arena lobby (the first spawn without lobbies) and puts out any fire.
            if (e.getCause().equals(EntityDamageEvent.DamageCause.VOID) || e.getCause().equals(EntityDamageEvent.DamageCause.LAVA)) {
                if (SettingsConfig.useLobbies()) {
                    player.teleport(ArenaConfig.getLobby(arena.getName()));
                } else {
                    player.teleport(ArenaConfig.getSpawns(arena.getName()).get(0));
                }
                // Fire is cleared so the player does not keep burning after being moved out of
                // lava.
                player.setFireTicks(0);
            }
            e.setCancelled(true);
        }
    }

    /**
     * Runs at the lowest priority, before onDamage handles the same event, so a lethal hit is
     * credited to this attacker.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onAttack(EntityDamageByEntityEvent e) {
        if (!(e.getEntity() instanceof Player)) {
            return;
        }
        Player victim = (Player) e.getEntity();
        if (!Main.players.containsKey(victim.getUniqueId())) {
            return;
        }
        // Hits are recorded only in game. The put replaces any earlier attacker, so the most
        // recent one gets the kill.
        if (Main.players.get(victim.getUniqueId()).getStage().equals(GameStage.INGAME)) {
            if (e.getDamager() instanceof Player) {
                Player attacker = (Player) e.getDamager();
                lastDamage.put(victim, attacker);
            } else if (e.getDamager() instanceof Arrow) {
                Arrow arrow = (Arrow) e.getDamager();
                // Arrows from non-player shooters are ignored and leave any older entry unchanged.
                if (arrow.getShooter() instanceof Player) {
                    Player attacker = (Player) arrow.getShooter();
                    lastDamage.put(victim, attacker);
                }
            } else if (e.getDamager() instanceof TNTPrimed) {
                // Primed TNT counts only if Interact.tntList maps that entity to a player; other
                // TNT is not recorded.
                if (Interact.tntList.containsKey(e.getDamager())) {
                    lastDamage.put(victim, Interact.tntList.get(e.getDamager()));
                }
            }
        } else {
            // Outside INGAME, entity hits are also cancelled here, at the lowest priority, before
            // later listeners see the event.
            e.setCancelled(true);
        }
    }
}
