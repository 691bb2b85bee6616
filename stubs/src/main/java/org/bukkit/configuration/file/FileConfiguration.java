// Bukkit API stand-in: settings in nested sections, addressed by '.'-separated paths; setting null removes one.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class FileConfiguration {
    protected Map<String, Object> root = new LinkedHashMap<>();

    public abstract void save(File file) throws IOException;

    /** The section holding the path's last part; null when it is missing and create is false. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> section(String path, boolean create) {
        Map<String, Object> map = root;
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length - 1 && map != null; i++) {
            if (create && !(map.get(parts[i]) instanceof Map)) {
                map.put(parts[i], new LinkedHashMap<String, Object>());
            }
            Object next = map.get(parts[i]);
            map = next instanceof Map ? (Map<String, Object>) next : null;
        }
        return map;
    }

    private static String key(String path) { return path.substring(path.lastIndexOf('.') + 1); }

    public Object get(String path) {
        Map<String, Object> map = section(path, false);
        // A section comes back as a raw Map, where Bukkit gives a ConfigurationSection.
        return map == null ? null : map.get(key(path));
    }

    public void set(String path, Object value) {
        if (value != null) {
            section(path, true).put(key(path), value);
        } else if (section(path, false) != null) {
            section(path, false).remove(key(path));
        }
    }

    /**
     * Returns nothing, where Bukkit returns the new section.
     */
    public void createSection(String path) { set(path, new LinkedHashMap<String, Object>()); }

    /** The top-level keys; only those are asked for here. */
    public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(root.keySet()); }
    public boolean contains(String path) { return get(path) != null; }
    public boolean isList(String path) { return get(path) instanceof List; }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List) {
            ((List<?>) get(path)).forEach(o -> list.add(String.valueOf(o)));
        }
        return list;
    }

    public int getInt(String path) { return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0; }
    public long getLong(String path) { return get(path) instanceof Number ? ((Number) get(path)).longValue() : 0; }

    public double getDouble(String path) {
        return get(path) instanceof Number ? ((Number) get(path)).doubleValue() : 0;
    }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
}
