// Stand-in for the Bukkit API, not the real one: only what Timy calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class PlayerInventory {

    public final List<ItemStack> items = new ArrayList<>();
    private final Player holder;

    public PlayerInventory(Player holder) {
        this.holder = holder;
    }

    public void addItem(ItemStack... added) {
        for (ItemStack item : added) {
            items.add(item);
            holder.print("item " + item.getType());
        }
    }
}
