// Stand-in for the Bukkit API, not the real one: only what Timy calls.
package org.bukkit;

public enum Sound {
    BLOCK_NOTE_BLOCK_BELL, BLOCK_NOTE_BLOCK_BIT, BLOCK_END_PORTAL_SPAWN
}
