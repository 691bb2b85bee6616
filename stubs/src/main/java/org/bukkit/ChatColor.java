// Bukkit API stand-in: chat colour codes.
package org.bukkit;

public enum ChatColor {
    BLACK('0'), GRAY('7'), BLUE('9'), GREEN('a'), RED('c'), YELLOW('e'), BOLD('l'), STRIKETHROUGH('m');

    public static final char COLOR_CHAR = '\u00A7';
    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "" + COLOR_CHAR + code; }

    /** Turns altChar followed by a colour code (0-9, a-f, k-o, r) into a colour. */
    public static String translateAlternateColorCodes(char altChar, String text) {
        char[] c = text.toCharArray();
        for (int i = 0; i < c.length - 1; i++) {
            if (c[i] == altChar && "0123456789abcdefklmnorABCDEFKLMNOR".indexOf(c[i + 1]) >= 0) {
                c[i] = COLOR_CHAR;
                c[i + 1] = Character.toLowerCase(c[i + 1]);
            }
        }
        return new String(c);
    }

    /**
     * Strips § and any next character; Bukkit strips only valid codes.
     */
    public static String stripColor(String text) { return text == null ? null : text.replaceAll(COLOR_CHAR + ".", ""); }
}
