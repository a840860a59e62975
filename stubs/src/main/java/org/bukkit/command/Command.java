// Stand-in for the Bukkit API, not the real one: only what Timy calls.
package org.bukkit.command;

public class Command {
}
