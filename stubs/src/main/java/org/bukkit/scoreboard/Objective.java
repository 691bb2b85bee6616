// Bukkit API stand-in: an objective: a name, a title and entries with scores.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
    private final Scoreboard board;
    private final String name;
    private String displayName;
    private DisplaySlot slot;
    final Map<String, Integer> scores = new LinkedHashMap<>();

    Objective(Scoreboard board, String name) {
        this.board = board;
        this.name = name;
        this.displayName = name;
    }

    public String getName() { return name; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public DisplaySlot getDisplaySlot() { return slot; }

    public void setDisplaySlot(DisplaySlot slot) {
        if (slot != null) {
            board.clearSlot(slot);
        }
        this.slot = slot;
    }

    public Score getScore(String entry) { return new Score(this, entry); }
    public Map<String, Integer> getScores() { return scores; }
    /**
     * Methods still work after this here; Bukkit's throw IllegalStateException on an unregistered
     * objective.
     */
    public void unregister() { board.objectives.remove(this); }
}
