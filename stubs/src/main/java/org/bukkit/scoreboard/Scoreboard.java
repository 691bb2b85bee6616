// Bukkit API stand-in: a scoreboard's objectives.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Scoreboard {
    final List<Objective> objectives = new ArrayList<>();

    public Objective registerNewObjective(String name, String criteria) {
        for (Objective o : objectives) {
            if (o.getName().equals(name)) {
                throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
            }
        }
        Objective o = new Objective(this, name);
        objectives.add(o);
        return o;
    }

    /**
     * A null slot gives the first objective not on display here; Bukkit rejects a null slot.
     */
    public Objective getObjective(DisplaySlot slot) {
        for (Objective o : objectives) {
            if (o.getDisplaySlot() == slot) {
                return o;
            }
        }
        return null;
    }

    public Set<String> getEntries() {
        Set<String> entries = new LinkedHashSet<>();
        objectives.forEach(o -> entries.addAll(o.scores.keySet()));
        return entries;
    }

    public void resetScores(String entry) { objectives.forEach(o -> o.scores.remove(entry)); }

    public void clearSlot(DisplaySlot slot) {
        Objective o = getObjective(slot);
        if (o != null) {
            o.setDisplaySlot(null);
        }
    }
}
