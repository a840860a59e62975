// Stand-in for the Bukkit API, not the real one: only what Timy calls.
// A player keeps what it was given, and the stand-in server prints it as [NAME] ...
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

    public final List<String> messages = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    private final String name;
    private final PlayerInventory inventory;
    private int level;
    private float exp;

    public Player(String name) {
        this.name = name;
        this.inventory = new PlayerInventory(this);
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return new Location();
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        print(message);
    }

    /**
     * Location, volume and pitch are ignored here, and only the sound is recorded and printed,
     * whereas Bukkit plays it at that location.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound);
        print("sound " + sound);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public float getExp() {
        return exp;
    }

    public void setExp(float exp) {
        this.exp = exp;
        print("level " + level + " exp " + exp);
    }

    public void print(String line) {
        System.out.println("[" + name + "] " + line);
    }
}
