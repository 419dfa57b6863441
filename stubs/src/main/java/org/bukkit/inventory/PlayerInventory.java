// Stands in for the Bukkit server API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PlayerInventory {
	private final String owner;
	private final List<ItemStack> stacks = new ArrayList<>();
	
	public PlayerInventory(String owner){
		this.owner = owner;
	}
	
	// An item joins a stack of the same type and name
	public void addItem(ItemStack... items){
		for(ItemStack item: items){
			ItemStack stack = stacks.stream().filter(s -> s.type == item.type
					&& Objects.equals(s.getItemMeta().getDisplayName(), item.getItemMeta().getDisplayName())).findFirst().orElse(null);
			if(stack == null)
				stacks.add(stack = item);
			else
				stack.setAmount(stack.getAmount()+item.getAmount());
			System.out.println(owner+" has "+stack);
		}
	}
	
	// The first stack that is not empty
	public ItemStack getItemInMainHand(){
		return stacks.stream().filter(s -> s.getAmount() > 0).findFirst().orElse(null);
	}
}
