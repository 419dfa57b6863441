// Stands in for the Bukkit server API.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {
	private final ItemStack result;
	private final Map<Character,Material> ingredients = new HashMap<>();
	private String[] rows;
	
	public ShapedRecipe(NamespacedKey key, ItemStack result){
		this.result = result;
	}
	
	public void shape(String... rows){
		this.rows = rows;
	}
	
	public void setIngredient(char key, Material ingredient){
		ingredients.put(key, ingredient);
	}
	
	// The result for a 3x3 grid, row by row, or null where the grid does not match
	public ItemStack craft(Material[] grid){
		for(int i = 0; i < 9; i++)
			if(ingredients.get(rows[i/3].charAt(i%3)) != grid[i])
				return null;
		return result;
	}
}
