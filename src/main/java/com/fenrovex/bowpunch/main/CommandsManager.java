/*
 * Handles the /bowpunch and /bp commands. Player senders are split by permission: "bow.admin"
 * holders are dispatched on the number of arguments to arena setup, sign registration, config
 * reload and game control, while "bow.join" holders may only join or leave. Arena names are
 * resolved through Main's case-insensitive isActiveArena and getActiveArena, changes are written
 * through the config helper classes, and Main's in-memory state is updated beside them. Joining is
 * raised as a PlayerJoinArenaEvent rather than handled here, and non-player senders can only
 * create arenas.
 */
package com.fenrovex.bowpunch.main;

import com.fenrovex.bowpunch.configs.ArenaConfig;
import com.fenrovex.bowpunch.configs.OtherSignConfig;
import com.fenrovex.bowpunch.configs.SettingsConfig;
import com.fenrovex.bowpunch.configs.SignConfig;
import com.fenrovex.bowpunch.custom.PlayerJoinArenaEvent;
import com.fenrovex.bowpunch.manager.Arena;

import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Holds no fields, so the two instances Main registers, one per command label, behave the same.
 */
public class CommandsManager implements CommandExecutor {

    /**
     * Lists the commands. The admin block appears for holders of "bow.admin", the node that allows
     * the admin commands in onCommand.
     */
    public void sendHelp(Player p) {
        p.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "BowPunch Plugin");
        p.sendMessage(ChatColor.BLUE + "You can use /bp or /bowpunch");
        p.sendMessage(ChatColor.BLUE + "/bp help " + ChatColor.GRAY + "Open help menu");
        p.sendMessage(ChatColor.BLUE + "/bp join <arena> " + ChatColor.GRAY + "Join into an arena");
        p.sendMessage(ChatColor.BLUE + "/bp leave " + ChatColor.GRAY + "Leave an arena");
        if (p.hasPermission("bow.admin")) {
            p.sendMessage(ChatColor.BLUE + "/bp create <arena> " + ChatColor.GRAY + "Creates an arena");
            p.sendMessage(ChatColor.BLUE + "/bp setlobby <arena> " + ChatColor.GRAY + "Sets the lobby of the arena");
            p.sendMessage(ChatColor.BLUE + "/bp addspawn <arena> " + ChatColor.GRAY + "Adds a spawn location");
            p.sendMessage(ChatColor.BLUE + "/bp removespawn <number> <arena> " + ChatColor.GRAY + "Removes spawn location");
            p.sendMessage(ChatColor.BLUE + "/bp setleave " + ChatColor.GRAY + "Sets the location when players leave an arena");
            p.sendMessage(ChatColor.BLUE + "/bp start <arena> " + ChatColor.GRAY + "Starts the arena");
            p.sendMessage(ChatColor.BLUE + "/bp addsign <arena> " + ChatColor.GRAY + "Adds the sign you are looking at");
            p.sendMessage(ChatColor.BLUE + "/bp sign <Leave/Stats> " + ChatColor.GRAY + "Makes the sign you are looking at");
            p.sendMessage(ChatColor.BLUE + "/bp reload " + ChatColor.GRAY + "Reloads the config");
        }
    }

    /**
     * Reports whether parseInt accepts the whole string: "12" and "-3" give true, while "", "1.5",
     * "abc", null and values outside int range such as "3000000000" give false, because parseInt
     * throws NumberFormatException for each of them.
     */
    public static boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Player senders get the full command set; the else branch at the end handles the console
        // and other non-player senders.
        if (sender instanceof Player) {
            Player p = (Player) sender;
            // The label is the alias actually typed, so both registered command names reach the
            // same handling; any other label falls through to the final return with no reply.
            if (label.equalsIgnoreCase("bowpunch") || label.equalsIgnoreCase("bp")) {
                // Admins are checked first, so a player holding both bow.admin and bow.join always
                // takes the admin path, which also contains join and leave.
                if (p.hasPermission("bow.admin")) {
                    //bp help <page>
                    //bp join <arena>
                    //bp leave
                    //bp create <arena>
                    //bp setlobby <arena>
                    //bp addspawn <arena>
                    //bp removespawn <number> <arena>
                    //bp setleave
                    //bp start <arena>
                    //bp addsign <arena>
                    //bp sign <leave/stats>
                    //bp reload
                    switch (args.length) {
                        // One-word subcommands; any other single word, including "help", shows the
                        // help list.
                        case 1:
                            if (args[0].equalsIgnoreCase("reload")) {
                                // Reloads the four config files through their accessors; the arena
                                // list in memory is not rebuilt, so arenas added to the arena file
                                // by hand only appear once setupArenas runs again.
                                Main.getArenaConfig().reloadConfig();
                                Main.getSignConfig().reloadConfig();
                                Main.getSettingsConfig().reloadConfig();
                                Main.getMessagesConfig().reloadConfig();
                                p.sendMessage(ChatColor.GREEN + "The configs have been reloaded!");
                            } else if (args[0].equalsIgnoreCase("setleave")) {
                                // Stores the admin's current position as the leave location, which
                                // Main.onDisable later sends players to.
                                SettingsConfig.setLeave(p.getLocation());
                                p.sendMessage(ChatColor.GREEN + "You set the leave location!");
                            } else if (args[0].equalsIgnoreCase("leave")) {
                                // A player not in Main.players gets no reply; for a mapped player
                                // the arena's removePlayer does the work.
                                if (Main.players.containsKey(p.getUniqueId())) {
                                    Main.players.get(p.getUniqueId()).removePlayer(p);
                                }
                            } else {
                                sendHelp(p);
                            }
                            break;
                        // Two-word subcommands, all taking an arena name except help and sign.
                        case 2:
                            // "add" is accepted as shorthand for addspawn.
                            if (args[0].equalsIgnoreCase("addspawn") || args[0].equalsIgnoreCase("add")) {
                                if (Main.isActiveArena(args[1])) {
                                    Arena arena = Main.getActiveArena(args[1]);
                                    // The stored name from arena.getName() is used rather than the
                                    // typed text, so typing "Forest" for arena "forest" writes
                                    // under "forest"; the returned number is what the player is
                                    // told and later types for removespawn.
                                    int spawn = ArenaConfig.addSpawn(arena.getName(), p.getLocation());
                                    p.sendMessage(ChatColor.GREEN + "You added spawn #" + spawn + " to the arena: " + args[1]);
                                } else {
                                    p.sendMessage(ChatColor.RED + args[1] + " is not a valid arena!\nCheck your seplling/capitalization");
                                }
                            } else if (args[0].equalsIgnoreCase("join")) {
                                // No arena check happens here, so what to do with an unknown name
                                // is left to the listeners of the event.
                                PlayerJoinArenaEvent joinevent = new PlayerJoinArenaEvent(p, args[1]);
                                Bukkit.getServer().getPluginManager().callEvent(joinevent);
                            } else if (args[0].equalsIgnoreCase("help")) {
                                if (args[1].equalsIgnoreCase("2")) {
                                    sendHelp(p);
                                } else {
                                    sendHelp(p);
                                }
                            } else if (args[0].equalsIgnoreCase("sign")) {
                                // The raw HashSet cast picks a getTargetBlock overload for the
                                // null argument; with null only air counts as transparent, so the
                                // first non-air block within 100 blocks is tested.
                                if (p.getTargetBlock((HashSet) null, 100).getState() instanceof Sign) {
                                    Sign sign = (Sign) p.getTargetBlock((HashSet) null, 100).getState();
                                    // Only "leave" and "stats", in any case, are accepted; any
                                    // other type shows help and registers nothing.
                                    if (args[1].equalsIgnoreCase("leave")) {
                                        // The sign is stored with an upper-case type tag, LEAVE
                                        // here and STATS below.
                                        OtherSignConfig.addSign(sign, "LEAVE");
                                        p.sendMessage(ChatColor.GREEN + "That sign is now a leave sign!");
                                    } else if (args[1].equalsIgnoreCase("stats")) {
                                        OtherSignConfig.addSign(sign, "STATS");
                                        p.sendMessage(ChatColor.GREEN + "That sign is now a stats sign!");
                                    } else {
                                        sendHelp(p);
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You must be looking at a sign!");
                                }
                            } else if (args[0].equalsIgnoreCase("setlobby")) {
                                if (Main.isActiveArena(args[1])) {
                                    Arena arena = Main.getActiveArena(args[1]);
                                    ArenaConfig.setLobby(arena.getName(), p.getLocation());
                                    p.sendMessage(ChatColor.GREEN + "You set the lobby location for the arena: " + arena.getName());
                                } else {
                                    p.sendMessage(ChatColor.RED + args[1] + " is not a valid arena!\nCheck your capitalization");
                                }
                            } else if (args[0].equalsIgnoreCase("addsign")) {
                                // The sign test runs before the arena test, so a player looking
                                // away gets the sign message even when the arena name is also
                                // wrong.
                                if (p.getTargetBlock((HashSet) null, 100).getState() instanceof Sign) {
                                    if (Main.isActiveArena(args[1])) {
                                        Sign sign = (Sign) p.getTargetBlock((HashSet) null, 100).getState();
                                        Arena arena = Main.getActiveArena(args[1]);
                                        SignConfig.addSign(arena.getName(), sign);
                                        // updateSigns is called right after the sign is saved, as
                                        // setupArenas does for every arena at startup.
                                        arena.updateSigns();
                                        p.sendMessage(ChatColor.GREEN + "You added a sign for the arena " + args[1]);
                                    } else {
                                        p.sendMessage(ChatColor.RED + args[1] + " is not a valid arena!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You must be looking at a sign!");
                                }
                            } else if (args[0].equalsIgnoreCase("create")) {
                                // Names are compared without case, so "Arena1" is refused when
                                // "arena1" exists; a new arena is saved through ArenaConfig and
                                // added to the in-memory list under the typed name.
                                if (Main.isActiveArena(args[1])) {
                                    p.sendMessage(ChatColor.RED + args[1] + " is already an arena!");
                                } else {
                                    ArenaConfig.addArena(args[1]);
                                    Main.getArenas().add(new Arena(args[1]));
                                    p.sendMessage(ChatColor.GREEN + "Added the arena: " + args[1]);
                                }
                            } else if (args[0].equalsIgnoreCase("remove")) {
                                // Only the config entry is removed; the Arena object stays in
                                // Main.getArenas(), so the arena stays usable until the list is
                                // rebuilt on restart, as the second message says.
                                if (Main.isActiveArena(args[1])) {
                                    ArenaConfig.removeArena(args[1]);
                                    p.sendMessage(ChatColor.GREEN + "Removed the arena: " + args[1]);
                                    p.sendMessage(ChatColor.GREEN + "You need to restart the server to make it effective");
                                } else {
                                    p.sendMessage(ChatColor.RED + args[1] + " is not an arena!");
                                }
                            } else if (args[0].equalsIgnoreCase("start")) {
                                if (Main.isActiveArena(args[1])) {
                                    // startGame is called straight away, with no player-count or
                                    // state check in this handler.
                                    Main.getActiveArena(args[1]).startGame();
                                    p.sendMessage(ChatColor.GREEN + "You force started the arena: " + args[1]);
                                } else {
                                    p.sendMessage(ChatColor.RED + args[1] + " is not a valid arena!\nCheck your seplling/capitalization");
                                }
                            } else {
                                sendHelp(p);
                            }
                            break;
                        case 3:
                            // With three words, "remove" means spawn removal, while the two-word
                            // "remove" deletes an arena; any other three-word command ends without
                            // a reply. Example: "/bp removespawn 2 forest" passes index 1.
                            if (args[0].equalsIgnoreCase("removespawn") || args[0].equalsIgnoreCase("remove")) {
                                // isInteger guarantees that the parseInt below cannot throw; "0"
                                // still passes and becomes index -1.
                                if (isInteger(args[1])) {
                                    if (Main.isActiveArena(args[2])) {
                                        Arena arena = Main.getActiveArena(args[2]);
                                        // Spawns are numbered from 1, as addspawn reports them.
                                        ArenaConfig.removeSpawn(arena.getName(), Integer.parseInt(args[1]) - 1);
                                        p.sendMessage(ChatColor.GREEN + "Removed spawn #" + args[1] + " for arena" + arena.getName());
                                    } else {
                                        sendHelp(p);
                                    }
                                } else {
                                    sendHelp(p);
                                }
                            }
                            break;
                        // No arguments, or four and more, show the help list.
                        default:
                            sendHelp(p);
                            break;
                    }
                } else if (p.hasPermission("bow.join")) {
                    if (args.length == 1) {
                        if (args[0].equalsIgnoreCase("leave")) {
                            if (Main.players.containsKey(p.getUniqueId())) {
                                Main.players.get(p.getUniqueId()).removePlayer(p);
                            }
                        }
                    } else if (args.length == 2) {
                        if (args[0].equalsIgnoreCase("join")) {
                            PlayerJoinArenaEvent joinevent = new PlayerJoinArenaEvent(p, args[1]);
                            Bukkit.getServer().getPluginManager().callEvent(joinevent);
                        }
                    }
                }
            }
        } else {
            // Console and other non-player senders can only create arenas; words after the name
            // are ignored, an existing name is skipped silently, and success prints one line to
            // standard output.
            if (args.length >= 2 && args[0].equalsIgnoreCase("create")) {
                if (!Main.isActiveArena(args[1])) {
                    ArenaConfig.addArena(args[1]);
                    Main.getArenas().add(new Arena(args[1]));
                    System.out.println("Arena created");
                }
            }
        }
        // Always returns true: every reply is sent above, so Bukkit adds no usage text.
        return true;
    }

}
